/*
 * Follows the app's start from the manifest's launcher activity: splash, the three-page
 * onboarding, the main screen with its consent dialog, keyboard hints and exit dialog, and the
 * splash's cache refresh from the local AppServer. launch builds the splash. follow advances the
 * main looper's clock, takes the next started intent, checks its class and builds that activity
 * from it, so the helpers chain screen to screen as a user would. main() goes the returning-user
 * route and answers the privacy question. setUp resets the consent state, the static ad flag and
 * the picker flag and gives the package a signature, because all of these outlive a single test.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

import appserver.AppServer;
import com.dorvivio.android.font.simprosys.stylishfonts.getstarted.GetStartedActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: splash, onboarding, main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.PickerShadow.class)
public class StartTest {

    /** Records the input-method picker, which Robolectric's own shadow does not. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so it survives between tests; setUp clears it.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    Application app;

    /**
     * Started once before any test, so the splash's requests always have a server to reach.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting consent makes each test meet the consent flow as on a first run.
        UserMessagingPlatform.getConsentInformation(app).reset();
        // true means the consent form is accepted; refusedConsentStillShowsMainContent switches it
        // to false.
        UserMessagingPlatform.setFormAnswer(true);
        // A static flag, so it is reset here or one test's ad start-up would show in the next.
        StylishFontsApplication.isMobileAdsInitialized.set(false);
        PickerShadow.pickerShown = false;
        // an installed app is signed: the splash hashes the certificate for its server requests
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
    }

    /** Launches the launcher activity the manifest names, as the home screen does. */
    SplashActivityNew launch() {
        // Resolved from the manifest the way the home screen does it, rather than naming the class
        // directly.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityNew.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivityNew.class, intent).setup().get();
    }

    /** The screen the activity started: checks its class and starts it with the intent given. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Runs tasks posted with delays of up to 3 s of virtual time, so timed navigation fires
        // before the queue is read.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        // Takes the intent off the queue; a second call would only see later starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The message names the screen that failed to navigate.
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        // A short idle lets tasks the new screen posted during setup run before the caller checks
        // it.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        return activity;
    }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE, applied to
     * the newest AlertDialog.
     */
    static void answerPrivacy(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(Context ctx, String key, String not) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, while the stored value still equals not; an
        // absent key reads as "", so passing "" waits for the key to appear. On timeout it returns
        // quietly and the caller's asserts fail.
        for (int i = 0; i < 100 && PrefsHelper.getString(ctx, key, "").equals(not); i++) Thread.sleep(50);
    }

    @Test
    public void firstRunGoesThroughOnboardingToMain() {
        SplashActivityNew splash = launch();
        GetStartedActivity start = follow(splash, GetStartedActivity.class);
        assertTrue(splash.isFinishing());
        ViewPager2 pager = start.findViewById(R.id.viewPager);
        int pages = pager.getAdapter().getItemCount();
        assertEquals(3, pages);
        // With 3 pages the loop taps Next twice, for i = 1 and i = 2, checking after each tap that
        // the pager moved to page i; the 1000 ms idle lets the page change finish.
        for (int i = 1; i < pages; i++) {
            assertEquals(start.getString(R.string.text_next), start.nextText.getText().toString());
            start.nextText.performClick();
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
            assertEquals(i, pager.getCurrentItem());
        }
        // On the last page the same button reads Get Started and leads to the main screen.
        assertEquals(start.getString(R.string.text_get_started), start.nextText.getText().toString());
        start.nextText.performClick();
        MainActivity main = follow(start, MainActivity.class);
        // The true default makes this pass only if onboarding wrote false.
        assertFalse(PrefsHelper.getBoolean(app, "isGetStarted", true));
        assertEquals(View.VISIBLE, main.mainContent.getVisibility());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // A stored false marks onboarding as done, so the splash skips it.
        PrefsHelper.putBoolean(app, "isGetStarted", false);
        follow(launch(), MainActivity.class);
    }

    @Test
    public void backOnSplashStopsNavigation() {
        SplashActivityNew splash = launch();
        splash.onBackPressed();
        // The full 3 s is run so that any delayed navigation would have fired, which makes the
        // null check meaningful.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashStoresFreshCachesFromServer() throws Exception {
        // Taken before launch, so a stored time at or above it proves the cache was written in
        // this run.
        long before = System.currentTimeMillis();
        launch();
        // Each wait ends once the key holds any non-empty answer.
        waitFor(app, "stickerResponse", "");
        waitFor(app, "frameResponse", "");
        assertTrue(PrefsHelper.getString(app, "stickerResponse", "").contains("\"categoryName\":\"Love\""));
        assertTrue(Long.parseLong(PrefsHelper.getString(app, "stickerResponseTime", "0")) >= before);
        assertTrue(PrefsHelper.getString(app, "frameResponse", "").contains("\"categoryName\":\"Classic\""));
    }

    @Test
    public void splashKeepsStickersUnderThreeDaysOldButRefreshesFramesOverADay() throws Exception {
        AppServer server = AppServer.ensureStarted();
        // Forms already recorded by earlier tests are skipped by starting the check at this count.
        int sent = server.received.size();
        // 2 × 86400000 ms is two days: under the three-day limit for stickers, over the one-day
        // limit for frames.
        String twoDaysOld = "" + (System.currentTimeMillis() - 2 * 86400000L);
        PrefsHelper.putString(app, "stickerResponse", "{\"category\":[]}");
        PrefsHelper.putString(app, "stickerResponseTime", twoDaysOld);
        PrefsHelper.putString(app, "frameResponse", "{}");
        PrefsHelper.putString(app, "frameResponseTime", twoDaysOld);
        launch();
        // Returns once the frame time is no longer the seeded value, meaning the frame refresh was
        // stored.
        waitFor(app, "frameResponseTime", twoDaysOld);
        // The extra wait gives a sticker request, if one were sent, time to reach the server
        // before the check.
        Thread.sleep(300);
        assertTrue(PrefsHelper.getString(app, "frameResponse", "").contains("Classic"));
        assertEquals("{\"category\":[]}", PrefsHelper.getString(app, "stickerResponse", ""));
        assertEquals(twoDaysOld, PrefsHelper.getString(app, "stickerResponseTime", ""));
        // The server thread appends to the list, so the sublist is read under its lock.
        synchronized (server.received) {
            for (Map<String, String> form : server.received.subList(sent, server.received.size())) {
                assertNotEquals("getSticker", form.get("action"));
            }
        }
    }

    @Test
    public void hintButtonsOpenInputMethodSettingsAndPicker() {
        MainActivity main = main();
        // With no keyboard enabled, only the activate button shows.
        assertEquals(View.VISIBLE, main.keyboardHintLayout.getVisibility());
        assertEquals(View.GONE, main.btnHintSelect.getVisibility());

        main.btnHintActivate.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // The user turned the keyboard on in the settings and comes back: now it is to be picked.
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(),
                app.getPackageName() + ".keyboard.StylishKeyboard", "Stylish Fonts", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(ime));
        // onResume is called directly so the screen re-reads the enabled list.
        main.onResume();
        assertEquals(View.GONE, main.btnHintActivate.getVisibility());
        assertEquals(View.VISIBLE, main.btnHintSelect.getVisibility());
        main.btnHintSelect.performClick();
        assertTrue(PickerShadow.pickerShown);

        // Picked: the hints go away.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        main.onResume();
        assertEquals(View.GONE, main.keyboardHintLayout.getVisibility());
    }

    /** The main screen as a later run reaches it, the privacy question answered. */
    MainActivity main() {
        // Skips onboarding, then answers the privacy dialog positively so the screen is ready to
        // use.
        PrefsHelper.putBoolean(app, "isGetStarted", false);
        MainActivity main = follow(launch(), MainActivity.class);
        answerPrivacy(DialogInterface.BUTTON_POSITIVE);
        return main;
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets a click handler's posted work start its activity before the queue is read;
        // the result is null if nothing started.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenOpensItsScreensAndAboutReturnsWithoutRestartingMain() {
        MainActivity main = main();
        assertEquals(StylishTextActivity.class.getName(), click(main, R.id.btnStylishText).getComponent().getClassName());
        assertEquals(StylishBioActivity.class.getName(), click(main, R.id.btnStylishBio).getComponent().getClassName());
        assertEquals(StylishKeyboardActivity.class.getName(), click(main, R.id.btnStylishKeyboard).getComponent().getClassName());
        assertEquals(FAQActivity.class.getName(), click(main, R.id.btnFaq).getComponent().getClassName());
        // the fonts list comes through the manufacturer's tutorial the first time, then directly
        assertEquals(TutorialOtherActivity.class.getName(), click(main, R.id.btnSystemFonts).getComponent().getClassName());
        // Once tutorialOther is false the fonts button goes straight to the fonts list.
        PrefsHelper.putBoolean(app, "tutorialOther", false);
        assertEquals(FontsListActivity.class.getName(), click(main, R.id.btnSystemFonts).getComponent().getClassName());

        main.findViewById(R.id.btnAbout).performClick();
        GetStartedActivity about = follow(main, GetStartedActivity.class);
        about.skipText.performClick();
        assertTrue(about.isFinishing());
        // Skip closes the about screen without starting anything, so the main screen already
        // underneath is shown again.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void backOnMainAsksToExitThenRatesOrFinishes() {
        MainActivity main = main();
        main.onBackPressed();
        // The first back press shows the exit dialog rather than closing the screen.
        assertTrue(main.closeDialog.isShowing());
        main.closeDialog.findViewById(R.id.btnRate).performClick();
        // Rate opens this app's store page, closes the dialog and keeps the main screen open.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.closeDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A second back press and Exit close the dialog and finish the main screen.
        main.closeDialog.findViewById(R.id.btnExit).performClick();
        assertFalse(main.closeDialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedConsentStillShowsMainContent() {
        UserMessagingPlatform.setFormAnswer(false);
        PrefsHelper.putBoolean(app, "isGetStarted", false);
        MainActivity main = follow(launch(), MainActivity.class);
        answerPrivacy(DialogInterface.BUTTON_NEGATIVE);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // After a refusal ads may not be requested and are never initialized, yet the main content
        // is still shown.
        assertFalse(UserMessagingPlatform.getConsentInformation(app).canRequestAds());
        assertFalse(StylishFontsApplication.isMobileAdsInitialized.get());
        assertEquals(View.VISIBLE, main.mainContent.getVisibility());
    }
}
