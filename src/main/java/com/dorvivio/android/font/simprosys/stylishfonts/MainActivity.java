/*
 * Home screen that wires its buttons to the app's other screens and starts several flows in
 * onCreate. A one-time privacy dialog comes first; only if it was answered before are the keyboard
 * hint card's buttons set up and the card shown. Users without the remove-ads flag then go through
 * ads consent and native ad loading, and a billing connection is opened for them. A flexible
 * in-app update check runs for everyone. mainContent becomes visible through continueAfterConsent,
 * which the purchased path, the consent-failure path and loadNativeAds all call. While the hint
 * card is showing, onResume refreshes it, and onDestroy ends billing and unregisters the update
 * listener.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.getstarted.GetStartedActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishTextActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the keyboard set-up hints, the app's screens, the privacy and consent steps before
 * ads, the remove-ads purchase check, the in-app update and the exit dialog.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public static final String NATIVE_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The update flow's result returns to this activity under this request code.
     */
    public static final int UPDATE_REQUEST_CODE = 1001;

    /** Native ads loaded once consent allows them, kept for the lists that show them. */
    public static ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public FirebaseAnalytics firebaseAnalytics;
    public Dialog closeDialog;
    public View keyboardHintLayout;
    public View mainContent;
    public TextView btnHintActivate, btnHintSelect;

    public BillingClient billingClient;
    public int counter = 0;
    public ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_main);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));

        mainContent = findViewById(R.id.layMainContent);
        keyboardHintLayout = findViewById(R.id.layKeyboardHint);
        btnHintActivate = findViewById(R.id.btnHintActivate);
        btnHintSelect = findViewById(R.id.btnHintSelect);

        findViewById(R.id.btnStylishText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StylishTextActivity.class));
            }
        });
        findViewById(R.id.btnStylishBio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StylishBioActivity.class));
            }
        });
        findViewById(R.id.btnStylishKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StylishKeyboardActivity.class));
            }
        });
        findViewById(R.id.btnSystemFonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemFonts();
            }
        });
        findViewById(R.id.btnFaq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FAQActivity.class));
            }
        });
        findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GetStartedActivity.class);
                intent.putExtra("isFromAbout", true);
                startActivity(intent);
            }
        });
        View aiKeyboard = findViewById(R.id.btnAiKeyboard);
        // The button is hidden, not just disabled, when the feature is off; its click listener is
        // attached either way.
        aiKeyboard.setVisibility(Utility.isFeatureEnabled(this) ? View.VISIBLE : View.GONE);
        aiKeyboard.setOnClickListener(new TutorialClickListener(this));

        // The exit dialog is built once here and shown only from onBackPressed.
        closeDialog = new Dialog(this);
        closeDialog.setContentView(R.layout.dialog_exit);
        closeDialog.findViewById(R.id.btnRate).setOnClickListener(new RateAppClickListener(this));
        closeDialog.findViewById(R.id.btnExit).setOnClickListener(new DismissAndFinishListener(this));

        // The old privacy dialog comes first; the keyboard cards are set up once it is answered.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("policyShown", false)) {
            setupKeyboardViews();
        } else {
            // The dialog can't be cancelled, so the user must agree or decline. Those listeners
            // decide what follows, because setupKeyboardViews is not called on this path.
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.text_privacy_title))
                    .setMessage(getResources().getString(R.string.text_privacy_message))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.text_privacy_agree), new ConsentGrantClickListener(this))
                    .setNegativeButton(getResources().getString(R.string.text_privacy_decline), new ConsentRevokeClickListener(this))
                    .show();
        }

        // This check runs in the same onCreate while the privacy dialog may still be open; it does
        // not wait for an answer.
        if (PrefsHelper.getBoolean(this, "isPurchased", false)) {
            continueAfterConsent();
        } else {
            // Ads were already started with consent in this process: no need to ask again.
            if (StylishFontsApplication.isMobileAdsInitialized.get()) {
                loadNativeAds();
            } else {
                requestConsent();
            }
            // Billing starts only for users without the flag, so billingClient stays null for
            // purchased users.
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            billingClient.startConnection(new BillingConnectListener(this));
        }
        checkForUpdate();
    }

    /** Asks for ads consent (UMP); ConsentDismissListener then starts the ads or carries on without. */
    public void requestConsent() {
        ConsentInformation consentInformation = AdsHelper.getConsentInformation(this);
        // The request marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation.requestConsentInfoUpdate(this, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(MainActivity.this, new ConsentDismissListener(MainActivity.this));
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // If the consent update fails, the content still appears, but no ads are
                        // loaded on this path.
                        continueAfterConsent();
                    }
                });
    }

    /** Called once Mobile Ads is initialised with consent: loads the native ads, then carries on. */
    public void loadNativeAds() {
        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_AD_UNIT_ID)
                .forNativeAd(new NativeAdLoadedListener())
                .withAdListener(new AdLoadFailureLogger())
                .build();
        // This asks for up to three native ads; NativeAdLoadedListener receives each ad and
        // AdLoadFailureLogger receives failures.
        adLoader.loadAds(new AdRequest.Builder().build(), 3);
        // Called right after starting the load, so the content shows without waiting for the ads.
        continueAfterConsent();
    }

    /** Shows the screen's content once the consent step is over, whether ads are allowed or not. */
    public void continueAfterConsent() {
        // Repeated calls leave the view visible and change nothing else.
        mainContent.setVisibility(View.VISIBLE);
    }

    /** Sets up the keyboard hints: activate the keyboard, then pick it, until both are done. */
    public void setupKeyboardViews() {
        btnHintActivate.setOnClickListener(new ActivateKeyboardHintListener(this));
        btnHintSelect.setOnClickListener(new KeyboardPickerHintListener(this));
        findViewById(R.id.btnHintClose).setOnClickListener(new HideViewClickListener(this));
        // The card is shown first, then updateKeyboardHint hides the steps already done, or the
        // whole card if both are.
        keyboardHintLayout.setVisibility(View.VISIBLE);
        updateKeyboardHint();
    }

    /**
     * enabled means any enabled input method belongs to this package; selected means the default
     * input method id starts with this package plus "/". The activate button shows only while not
     * enabled, and the select button only while enabled but not selected. Enabled but not
     * selected, for example, shows just the select button. When both hold the card hides, and
     * onResume won't reopen it because it refreshes only a visible card.
     */
    public void updateKeyboardHint() {
        boolean enabled = false;
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imeManager.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(getPackageName())) {
                enabled = true;
            }
        }
        String current = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The id looks like "pkg/.Service"; matching up to the slash stops a package whose name
        // merely begins with ours from counting.
        boolean selected = current != null && current.startsWith(getPackageName() + "/");
        btnHintActivate.setVisibility(enabled ? View.GONE : View.VISIBLE);
        btnHintSelect.setVisibility(enabled && !selected ? View.VISIBLE : View.GONE);
        if (enabled && selected) {
            keyboardHintLayout.setVisibility(View.GONE);
        }
    }

    /** The system fonts list, through the manufacturer's tutorial the first time. */
    public void openSystemFonts() {
        // A tutorial screen and its preference key are chosen from Build.MANUFACTURER, compared
        // ignoring case. Two manufacturer names share one tutorial, and any other maker gets the
        // generic one.
        Class<?> tutorial;
        String key;
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            tutorial = TutorialXiomiActivity.class;
            key = "tutorialXiomi";
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo") || Build.MANUFACTURER.equalsIgnoreCase("realme")) {
            tutorial = TutorialOppoActivity.class;
            key = "tutorialOppo";
        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            tutorial = TutorialVivoActivity.class;
            key = "tutorialVivo";
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            tutorial = TutorialSamsungActivity.class;
            key = "tutorialSamsung";
        } else {
            tutorial = TutorialOtherActivity.class;
            key = "tutorialOther";
        }
        // The key defaults to true, so the tutorial keeps opening until something stores false;
        // this method never writes that key.
        if (PrefsHelper.getBoolean(this, key, true)) {
            startActivity(new Intent(this, tutorial));
        } else {
            startActivity(new Intent(this, FontsListActivity.class));
        }
    }

    /** Checks the remove-ads purchase: an owned "removeads" marks the app purchased. */
    public void queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // Only completed purchases (state PURCHASED, not pending) that contain removeads
                // set the flag. Nothing here clears it, and an empty list changes nothing.
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && purchase.getProducts().contains("removeads")) {
                        PrefsHelper.putBoolean(MainActivity.this, "isPurchased", true);
                    }
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Instead of reading the list passed in, every purchase update re-queries all in-app
        // purchases.
        queryPurchases();
    }

    /** Flexible in-app update: once downloaded, a snackbar offers the restart (ToolbarActionListener). */
    public void checkForUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener is kept in a field so onDestroy can unregister this same instance.
        installStateListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // LENGTH_INDEFINITE keeps the snackbar on screen until its restart action is
                    // used or it is dismissed.
                    Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.text_update_downloaded), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getResources().getString(R.string.text_restart), new ToolbarActionListener(MainActivity.this))
                            .show();
                }
            }
        };
        appUpdateManager.registerListener(installStateListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                // Only a flexible update is started; if the store allows only an immediate update,
                // nothing happens.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, MainActivity.this, UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have enabled or selected the keyboard in system settings while away, so the
        // hint state is rechecked. A hidden card stays hidden.
        if (keyboardHintLayout.getVisibility() == View.VISIBLE) {
            updateKeyboardHint();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; the exit dialog's buttons decide what happens.
        closeDialog.show();
    }

    @Override
    public void onDestroy() {
        // billingClient is null when onCreate took the purchased path.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        super.onDestroy();
    }
}
