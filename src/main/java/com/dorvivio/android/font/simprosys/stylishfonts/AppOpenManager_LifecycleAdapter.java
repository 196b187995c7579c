/*
 * Forwards lifecycle events from an owner to an AppOpenManager, calling its onStart when the owner
 * reaches ON_START; if a logger is supplied, the call happens only when the logger approves it,
 * and all other events are ignored.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
      this.appOpenManager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
        MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      // The catch-all pass dispatches nothing here, so only the specific ON_START pass can reach
      // the manager.
      if (onAny) {
        return;
      }
      if (event == Lifecycle.Event.ON_START) {
        if (hasLogger) {
          // bit 1 marks onStart as already dispatched through this logger
          if (!logger.approveCall("onStart", 1)) {
            return;
          }
        }
        appOpenManager.onStart();
      }
    }
  }
