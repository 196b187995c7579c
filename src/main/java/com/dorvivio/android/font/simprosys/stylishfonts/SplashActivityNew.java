/*
 * Splash activity that plays the reveal and logo animations and computes a digest of the app's
 * signing certificate. It also asks the server again for sticker and frame data when the cached
 * copy is missing or too old. onCreate binds the views and registers LayoutRevealListener, whose
 * chained listeners read and write this activity's public fields. One of these is navigated, which
 * stops navigation once the user has backed out. The sticker and frame callbacks receive this
 * activity to handle the network responses.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.animation.Animator;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import ads.AdConfig;

import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import app.billing2.DispatchRunnable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.concurrent.Executors;

public class SplashActivityNew extends AppCompatActivity {

    public TextView txtAppName;
    public TextView txtCompany;
    public FrameLayout frameLayout,frameLayoutDummy;
    public AppCompatImageView imgLogoName;
    public LinearLayout leyBottom;
    public Typeface typeface;
    public String appSignature = "";
    public Animator revealAnimator;
    public ScaleAnimation logoAnimation;
    public boolean navigated;

    @Override
    public void onBackPressed() {

        // Setting navigated before finishing stops a pending delayed navigation from opening the
        // next screen after the user has already left.
        navigated = true;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);

        setContentView(R.layout.activity_splash);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Each signing certificate is hashed with SHA-1 and Base64-encoded. The loop
            // overwrites appSignature, so when there are several certificates the last one wins.
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                appSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                appSignature = appSignature.trim();
                // Base64.DEFAULT adds line breaks, and these two steps remove them so the value
                // goes out as a single request parameter.
                appSignature = appSignature.replace("\n", "");
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        typeface = Typeface.createFromAsset(getAssets(), "appFonts/assistant_regular.ttf");
        txtAppName = findViewById(R.id.txtAppName);
        txtCompany = findViewById(R.id.txtCompany);
        AppCompatImageView imgBackground = findViewById(R.id.imgBackground);
        imgLogoName = findViewById(R.id.imgLogoName);
        leyBottom = findViewById(R.id.leyBottom);
        frameLayout = findViewById(R.id.frameLayout);
        frameLayoutDummy = findViewById(R.id.frameLayoutDummy);

        txtAppName.setTypeface(typeface);
        txtCompany.setTypeface(typeface);

        navigated = false;
        // The reveal needs the frame's measured size, so it starts from the first layout pass
        // instead of directly in onCreate.
        frameLayout.addOnLayoutChangeListener(new LayoutRevealListener(this));
        // Loads the stored ads counter into the shared AdConfig field, using 3 when nothing is
        // stored.
        AdConfig.adsCounter = PrefsHelper.getInt(this, 3, "ADS_COUNTER");
        String stickerResponse = PrefsHelper.getString(this, "stickerResponse", "");
        // A missing time is read as "0". That makes the age equal to the current epoch time, which
        // forces a refresh.
        long dateTime = Long.parseLong(PrefsHelper.getString(this, "stickerResponseTime", "0"));
        long currentDateTime = Calendar.getInstance().getTimeInMillis();

        // Stickers are refreshed after three days, frames after one day.
        long diff = currentDateTime - dateTime;
        // 259200000 ms is 3 × 24 × 3600 × 1000. An empty cached response also triggers the
        // request. The call is enqueued, so the splash does not wait for the result.
        if (stickerResponse.equalsIgnoreCase("") || diff > 259200000L) {
            ApiClient.getService().getStickers(appSignature, "getSticker",
                    getResources().getConfiguration().locale.getLanguage(), Utility.getAppVersion(this),
                    getPackageName()).enqueue(new StickerResponseCallback(this));
        }

        // The stickerResponse variable is reused here to hold the cached frame response.
        stickerResponse = PrefsHelper.getString(this, "frameResponse", "");
        dateTime = Long.parseLong(PrefsHelper.getString(this, "frameResponseTime", "0"));

        // 86400000 ms is 24 × 3600 × 1000. This check reuses the currentDateTime taken above.
        if (stickerResponse.equalsIgnoreCase("") || currentDateTime - dateTime > 86400000L) {
            ApiClient.getService().getFrames(appSignature, "getFrames", Utility.getAppVersion(this), getPackageName())
                    .enqueue(new FrameResponseCallback(this));
        }

        // Runs on a newly created single-thread executor, off the main thread.
        Executors.newSingleThreadExecutor().execute(new DispatchRunnable(this, 15));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the dummy frame whenever the splash leaves the foreground, the same step
        // NavigateRunnable takes before it navigates.
        frameLayoutDummy.setVisibility(View.VISIBLE);
    }
}
