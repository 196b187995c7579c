package com.dorvivio.android.font.simprosys.stylishfonts;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g_2;
import androidx.lifecycle.n_2;

import tracking.CallTracker;

import java.util.Map;

/**
 * Forwards lifecycle events to the AppOpenManager. Only ON_START reaches it, and the "any event"
 * pass is dropped, so onStart is never forwarded twice for the same event.
 */
public class AppOpenManager_LifecycleAdapter implements g_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
      this.appOpenManager = receiver;
    }

    @Override
    public void a(n_2 owner, Lifecycle.Event event, boolean onAny,
        CallTracker logger) {
      boolean hasLogger = logger != null;
      if (onAny) {
        return;
      }
      // With a logger, onStart runs at most once per logger. Without one, every ON_START goes
      // through.
      if (event == Lifecycle.Event.ON_START) {
        if (hasLogger) {
          // bit 1 marks onStart as already dispatched through this logger
          Integer calls = (Integer) ((Map) logger.calledMethods).get("onStart");
          // A missing entry counts as 0, so the first ON_START sets bit 1 and goes through. The
          // bit is written before the check, so the map keeps it either way.
          int mask = calls != null ? calls : 0;
          boolean wasCalled = (mask & 1) != 0;
          ((Map) logger.calledMethods).put("onStart", mask | 1);
          if (wasCalled) {
            return;
          }
        }
        appOpenManager.onStart();
      }
    }
  }
