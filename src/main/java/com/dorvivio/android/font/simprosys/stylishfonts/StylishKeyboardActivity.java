/*
 * Keyboard setup screen. Its buttons open the system input-method settings, the input-method
 * picker and the keyboard language screen, and an optional row opens the AI keyboard tutorial.
 * Each time the screen resumes, it checks whether one of this app's input methods is enabled and
 * shows a done mark if so. Going back counts exits in preferences and asks for an in-app review on
 * the fourth exit of each cycle, then finishes.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import ads.AdConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class StylishKeyboardActivity extends AppCompatActivity {

    public RelativeLayout relAi;
    public ImageView imgKeyboardDone;
    public TextView btnSetKeyboard;
    public TextView btnAddKeyboard;
    public TextView btnChangeLanguage;
    public TextView txtHurrah;
    /**
     * SHA-1 digest of the signing certificate. onCreate computes it and onResume passes it to
     * Utility.verifySignature.
     */
    public String appSignature = "";

    @Override
    public void onBackPressed() {

        // The counter defaults to 1 and goes up by one per back press. With nothing stored, the
        // first three presses store 2, 3 and 4. The fourth press finds 4, requests a review and
        // stores 1 again.
        if (PrefsHelper.getInt(this, 1, "reviewShowCounter") == 4) {
            // reviewRequested records whether this exit asked for a review, and the else branch
            // clears it.
            AdConfig.reviewRequested = true;
            ReviewManager manager = ReviewManagerFactory.create(this);
            // The flow request is asynchronous, and the review sheet is launched only if the
            // request succeeded.
            manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                        manager.launchReviewFlow(StylishKeyboardActivity.this, reviewInfo).addOnCompleteListener(new VoidCompletionListener());
                    }
                }
            });
            PrefsHelper.putInt(this, 1, "reviewShowCounter");
        } else {
            int counter = PrefsHelper.getInt(this, 1, "reviewShowCounter");
            counter = counter + 1;
            PrefsHelper.putInt(this, counter, "reviewShowCounter");
            AdConfig.reviewRequested = false;
        }
        // finish() runs right after the request is queued and does not wait for the review task.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_stylish_keyboard);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        // The toolbar arrow goes through onBackPressed, so it counts toward the review cycle as
        // well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        relAi = findViewById(R.id.relAi);
        imgKeyboardDone = findViewById(R.id.imgKeyboardDone);
        btnSetKeyboard = findViewById(R.id.btnSetKeyboard);
        btnAddKeyboard = findViewById(R.id.btnAddKeyboard);
        btnChangeLanguage = findViewById(R.id.btnChangeLanguage);
        txtHurrah = findViewById(R.id.txtHurrah);

        // Utility.isFeatureEnabled decides whether the AI keyboard row and its text appear.
        if (Utility.isFeatureEnabled(this)) {
            relAi.setVisibility(View.VISIBLE);
            txtHurrah.setVisibility(View.VISIBLE);
        } else {
            relAi.setVisibility(View.GONE);
            txtHurrah.setVisibility(View.GONE);
        }
        relAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StylishKeyboardActivity.this, TutorialAiKeyboardActivity.class));
            }
        });

        btnAddKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK opens the system settings screen in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ButtonStyler.style(btnAddKeyboard);
        btnSetKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Shows the system dialog for choosing the current input method.
                imeManager.showInputMethodPicker();
            }
        });
        ButtonStyler.style(btnSetKeyboard);

        btnChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StylishKeyboardActivity.this, KeyboardSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ButtonStyler.style(btnChangeLanguage);
        try {
            // Computes the same digest as the splash screen: SHA-1 of each signing certificate,
            // Base64 with line breaks removed, keeping the last certificate.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                appSignature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                appSignature = appSignature.trim();
                appSignature = appSignature.replace("\n", "");
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String pkgName = this.getPackageName();
        boolean isEnabled = false;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only enabled input methods are listed. Any entry from this app's package counts, whether
        // or not it is the current keyboard.
        List<InputMethodInfo> inputMethodLists = inputMethodManager.getEnabledInputMethodList();
        for (InputMethodInfo info : inputMethodLists) {
            if (info.getPackageName().equals(pkgName)) {
                isEnabled = true;
            }
        }

        // The done mark is updated on every resume, so it reflects changes the user made in system
        // settings while away.
        if (!isEnabled) {
            if (imgKeyboardDone != null)
                imgKeyboardDone.setVisibility(View.GONE);
        } else {
            if (imgKeyboardDone != null)
                imgKeyboardDone.setVisibility(View.VISIBLE);
            // Verification runs only when the keyboard is enabled and the fontsKeyboardSet flag
            // (default false) is stored as true.
            if (PrefsHelper.getBoolean(this, "fontsKeyboardSet", false))
                Utility.verifySignature(this, appSignature);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already finished the activity, and the superclass result is returned
        // unchanged.
        return super.onSupportNavigateUp();
    }
}
