/*
 * Tests the watch-a-video unlock for locked keyboard styles and premium themes. Setup runs the
 * main looper, then clears the static ad state on StylishFontsApplication (rewarded ad, loading
 * flags, listener), which would otherwise carry over between tests. One helper starts the keyboard
 * service on a text field and picks its first pro style; another opens the theme gallery on its
 * first premium theme. Tests open VideoAdsActivity from the lock and run the main thread. They
 * then check the flag stored under the name plus "Unlocked", its fifteen-day expiry, and the
 * messages shown when there is no ad or no network.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.VideoAdsActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeItem;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Watch a video to unlock a locked style or theme. */
@RunWith(RobolectricTestRunner.class)
public class VideoUnlockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noAdHeldOrLoading() {
        // Runs any queued work first, so it executes before the fields are reset rather than
        // after.
        shadowOf(Looper.getMainLooper()).idle();
        StylishFontsApplication.rewardedAd = null;
        StylishFontsApplication.isRewardedAdLoading = false;
        StylishFontsApplication.isUnityAdLoaded = false;
        StylishFontsApplication.isUnityAdLoading = false;
        StylishFontsApplication.rewardedAdListener = null;
    }

    private Intent videoIntent(String styleName) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
        // context, not from an activity.
        return new Intent(app, VideoAdsActivity.class).putExtra("currentFontName", styleName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * One shared field, so a test can restart input on the same EditorInfo after an unlock.
     */
    private final EditorInfo field = new EditorInfo();

    /** The keyboard shown on a text field, with the first locked (pro) style picked in its strip. */
    private NewStylishKeyboard keyboardOnLockedStyle() {
        PrefsHelper.putBoolean(app, "canReview", false);
        NewStylishKeyboard keyboard = Robolectric.buildService(NewStylishKeyboard.class).create().get();
        keyboard.onInitializeInterface(); // as Android does before it makes the input view
        keyboard.onCreateInputView();
        field.inputType = InputType.TYPE_CLASS_TEXT;
        keyboard.onStartInputView(field, false);
        keyboard.binding.executePendingBindings(); // the next frame, once the view shows in the IME window
        int pro = 0;
        while (!keyboard.getFontsList().get(pro).getPro()) pro++;
        AdsHelper.isFirstClick = true; // a tap after a pause: the app's double-tap guard lets it through
        // Picking a pro style shows the lock panel (layoutSection2).
        keyboard.getStyleAdapter().getListener().onItemClick(pro);
        return keyboard;
    }

    /** The theme gallery with its first premium theme picked. */
    private ThemeActivity galleryOnLockedTheme() {
        ThemeActivity gallery = Robolectric.buildActivity(ThemeActivity.class, new Intent(app, ThemeActivity.class)).setup().get();
        int locked = 0;
        while (!(gallery.getThemeItems().get(locked) instanceof ThemeItem) || !Boolean.TRUE.equals(((ThemeItem) gallery.getThemeItems().get(locked)).isPremium())) locked++;
        gallery.themeAdapter.getClickListener().onItemSelected(locked);
        return gallery;
    }

    @Test
    public void rewardUnlocksTheLockedStyleInTheKeyboard() {
        NewStylishKeyboard keyboard = keyboardOnLockedStyle();
        assertEquals(View.VISIBLE, keyboard.binding.layoutSection2.getVisibility());

        // The lock's "watch a video" opens the video screen while the ad is still loading.
        StylishFontsApplication.refreshTheme();
        AdsHelper.isFirstClick = true;
        keyboard.binding.layoutDialog.performClick();
        // The keyboard is a service, so its tap starts the video screen through the application;
        // the intent is read from the app's shadow.
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The screen waits for the ad instead of closing.
        assertTrue(video.isUnlockPending);
        // Running the main looper completes the pending unlock: the screen finishes and
        // "FullwidthUnlocked" is stored.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(video.isFinishing());
        assertTrue(PrefsHelper.getBoolean(app, "FullwidthUnlocked", false));
        // Restarting input on the same field makes the keyboard check the lock again, and now the
        // lock panel is hidden.
        keyboard.onStartInputView(field, false);
        assertEquals(View.GONE, keyboard.binding.layoutSection2.getVisibility());
    }

    @Test
    public void rewardUnlocksTheLockedThemeInTheGallery() {
        ThemeActivity gallery = galleryOnLockedTheme();
        // The second value of the toggle state is true while the picked theme is locked.
        assertTrue(gallery.getToggleState().second.get());

        StylishFontsApplication.refreshTheme();
        shadowOf(Looper.getMainLooper()).idle();
        AdsHelper.isFirstClick = true;
        gallery.binding.rlFifth.performClick();
        // The gallery is an activity, so the started intent is read from its own shadow.
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isFinishing());
        // Selecting the same theme again rereads its lock, which is now open.
        gallery.themeAdapter.getClickListener().onItemSelected(gallery.getSelectedIndex());
        assertFalse(gallery.getToggleState().second.get());
    }

    @Test
    public void anUnlockLocksAgainAfterFifteenDays() {
        // 16 × 24 × 60 × 60 × 1000 = 1,382,400,000 ms, stored as a decimal string: one day past
        // the fifteen-day limit.
        String sixteenDaysAgo = "" + (System.currentTimeMillis() - 16L * 24 * 60 * 60 * 1000);
        // These two names are the ones the first locked style and the first premium theme use, so
        // the stored flags apply to both helpers.
        for (String name : new String[] {"Fullwidth", "Candy"}) {
            PrefsHelper.putBoolean(app, name + "Unlocked", true);
            PrefsHelper.putString(app, name + "UnlockedTime", sixteenDaysAgo);
        }
        // The flags are stored true, yet the lock shows again because the unlock time is older
        // than fifteen days.
        assertEquals(View.VISIBLE, keyboardOnLockedStyle().binding.layoutSection2.getVisibility());
        assertTrue(galleryOnLockedTheme().getToggleState().second.get());
    }

    @Test
    public void withoutNetworkOrAdItClosesWithItsMessage() {
        // With no ad held and none loading, the screen closes at once with the video-error toast.
        VideoAdsActivity noAd = Robolectric.buildActivity(VideoAdsActivity.class, videoIntent("Fullwidth")).setup().get();
        assertTrue(noAd.isFinishing());
        assertEquals(app.getString(R.string.textThemeVideoError), ShadowToast.getTextOfLatestToast());

        StylishFontsApplication.refreshTheme();
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network, the screen shows the network message instead of the video error.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoAdsActivity offline = Robolectric.buildActivity(VideoAdsActivity.class, videoIntent("Fullwidth")).setup().get();
        assertTrue(offline.isFinishing());
        assertEquals(app.getString(R.string.text_network_issue), ShadowToast.getTextOfLatestToast());
        // Neither failure stores the unlock.
        assertFalse(PrefsHelper.getBoolean(app, "FullwidthUnlocked", false));
    }

    @Test
    public void anAdThatFailsToLoadClosesTheWaitingScreen() {
        // Marks a load as in progress, so the screen waits instead of closing.
        StylishFontsApplication.isRewardedAdLoading = true;
        VideoAdsActivity video = Robolectric.buildActivity(VideoAdsActivity.class, videoIntent("Fullwidth")).setup().get();
        assertTrue(video.isUnlockPending && !video.isFinishing());
        // A load failure passed through RewardedAdLoadCallbackImpl reaches the waiting screen,
        // which closes with the same toast as when no ad is held.
        new RewardedAdLoadCallbackImpl().onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        assertTrue(video.isFinishing());
        assertEquals(app.getString(R.string.textThemeVideoError), ShadowToast.getTextOfLatestToast());
    }
}
