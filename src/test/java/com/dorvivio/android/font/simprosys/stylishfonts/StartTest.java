package com.dorvivio.android.font.simprosys.stylishfonts;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppServer.ensureStarted();
    }

    @Test
    public void explore() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launch=" + launch);
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class, launch).setup().get();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(500, MILLISECONDS);
            System.out.println(i + " navigated=" + splash.navigated + " next=" + shadowOf(splash).peekNextStartedActivity()
                + " w=" + splash.frameLayout.getWidth() + " vis=" + splash.frameLayout.getVisibility());
        }
    }
}
