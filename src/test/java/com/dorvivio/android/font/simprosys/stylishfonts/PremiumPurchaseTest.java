/*
 * Exercises the remove-ads and AI-plan purchase screens against a test BillingClient, where
 * setTestPurchase picks which product, if any, a purchase completes with. With none set, a buy
 * ends in the cancel toast and nothing is stored. Before each test a local receiver records every
 * themeUnlocked broadcast, and after each test the test purchase is cleared so it cannot carry
 * into the next test. open and buy both drain the main looper so queued billing callbacks have run
 * before the asserts. The subscription test also polls the AppServer, whose report arrives on
 * another thread.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard_old.PremiumActivityGPT;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

/** The remove-ads and AI-subscription purchase screens, opened from the theme gallery's lock. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    /**
     * The same application instance serves the broadcast registration, the preferences and the
     * string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the action of each unlock broadcast in arrival order; empty means no unlock was
     * announced.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void listenForUnlock() {
        // A new receiver is registered for each test on the app-wide LocalBroadcastManager, so it
        // only sees broadcasts sent during that test.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("themeUnlocked"));
    }

    @After
    public void storeForgetsPurchases() {
        // null means no purchase will complete, which is the state the cancel-path test relies on.
        BillingClient.setTestPurchase(null);
    }

    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        // Runs the tasks the screen posted during setup, such as filling in the prices, before the
        // caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void buy(Activity screen) {
        // leyRemove is the buy button on both purchase screens; idling afterwards lets the
        // purchase result reach the screen.
        screen.findViewById(R.id.leyRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryLockOpensThePlansScreenOnlyWhileTheAiWriterIsOn() {
        ThemeActivity gallery = Robolectric.buildActivity(ThemeActivity.class, new Intent(app, ThemeActivity.class)).setup().get();
        AdsHelper.isFirstClick = true;
        gallery.binding.rlFourth.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        // With a stored registerResponse whose enableFunction is 1, the same lock tile leads to
        // the AI plan screen instead of the remove-ads screen it opened above.
        PrefsHelper.putString(app, "registerResponse", "{\"enableFunction\":1}");
        AdsHelper.isFirstClick = true; // a tap after a pause: the app's double-tap guard lets it through
        gallery.binding.rlFourth.performClick();
        assertEquals(PremiumActivityGPT.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsPricesAndUnpaidLeavesIsPurchasedFalse() {
        PremiumActivityGPT gpt = open(PremiumActivityGPT.class);
        assertEquals("$1.99", ((TextView) gpt.findViewById(R.id.txtMonthly)).getText().toString());
        assertEquals("$0.99", ((TextView) gpt.findViewById(R.id.txtYearly)).getText().toString());
        assertEquals("$2.99", ((TextView) gpt.findViewById(R.id.txtLifetime)).getText().toString());
        buy(gpt);
        assertEquals(app.getString(R.string.text_cancel_purchase), ShadowToast.getTextOfLatestToast());

        PremiumActivity removeAds = open(PremiumActivity.class);
        buy(removeAds);
        assertEquals(app.getString(R.string.text_cancel_purchase), ShadowToast.getTextOfLatestToast());
        // The false default means an absent key also reads as not purchased, so the assert holds
        // unless a true was written.
        assertFalse(PrefsHelper.getBoolean(app, "isPurchased", false));
        // A cancelled purchase leaves both screens open.
        assertFalse(gpt.isFinishing() || removeAds.isFinishing());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void removeAdsPurchaseIsAcknowledgedAndUnlocks() {
        PremiumActivity screen = open(PremiumActivity.class);
        BillingClient.setTestPurchase("removeads");
        buy(screen);
        // A completed purchase writes isPurchased, acknowledges it, sends exactly one unlock
        // broadcast and closes the screen.
        assertTrue(PrefsHelper.getBoolean(app, "isPurchased", false));
        assertTrue(BillingClient.getTestPurchase("removeads").isAcknowledged());
        assertEquals(List.of("themeUnlocked"), broadcasts);
        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.textPremiumSucess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriptionSetsGptPremiumAndReportsItToTheServer() throws Exception {
        AppServer server = AppServer.ensureStarted();
        PremiumActivityGPT screen = open(PremiumActivityGPT.class);
        // Choosing the weekly plan first is what makes the report carry basicweekly at 218.
        screen.findViewById(R.id.relWeekly).performClick();
        BillingClient.setTestPurchase("basic_membership");
        buy(screen);
        assertTrue(PrefsHelper.getBoolean(app, "isPurchased", false));
        // getInt takes the default before the key; 1 marks the AI premium as active.
        assertEquals(1, PrefsHelper.getInt(app, 0, "isGPTPremium"));
        assertTrue(BillingClient.getTestPurchase("basic_membership").isAcknowledged());
        assertEquals(List.of("themeUnlocked"), broadcasts);
        assertEquals(app.getString(R.string.textPremiumSucess2), ShadowToast.getTextOfLatestToast());

        Map<String, String> report = null;
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, since the report is sent off
        // the main thread.
        for (int i = 0; i < 200 && report == null; i++) {
            // The server thread appends to this list, so it is read under its lock.
            synchronized (server.received) {
                for (Map<String, String> form : server.received) {
                    if ("updatePurchase".equals(form.get("action"))) report = form;
                }
            }
            if (report == null) Thread.sleep(50);
        }
        // On failure the message lists every form the server received, to show what came instead.
        assertTrue("updatePurchase not received: " + server.received, report != null);
        assertEquals("openai-api-v2.php", report.get("path"));
        assertEquals("basicweekly", report.get("purchasePlan"));
        // The token sent must be the one from the acknowledged test purchase.
        assertEquals(BillingClient.getTestPurchase("basic_membership").getPurchaseToken(), report.get("purchaseToken"));
    }
}
