/*
 * Tutorial screen with a Got it button and a row that opens the system font-size settings. Its
 * exits follow the same pattern as TutorialOppoActivity but write the tutorialOther flag. How
 * settings are opened depends on the platform level. Up to API 25 it tries two explicit settings
 * components and then the generic display settings. On later levels it starts display settings
 * only after checking that some activity handles them.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public class TutorialOtherActivity extends AppCompatActivity {

    public Button btnGotit;
    public RelativeLayout relFontSize;

    @Override
    public void onBackPressed() {

        // Without the fromMenu extra, leaving clears the tutorialOther flag and opens the font
        // list. With the extra, the screen just closes.
        if (!getIntent().hasExtra("fromMenu")) {
            PrefsHelper.putBoolean(this, "tutorialOther", false);
            Intent intent = new Intent(this, FontsListActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_tutorial_other);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        relFontSize = findViewById(R.id.relFontSize);
        btnGotit = findViewById(R.id.btnGotit);
        btnGotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed, so the button and the back key leave the same way.
                if (!getIntent().hasExtra("fromMenu")) {
                    PrefsHelper.putBoolean(TutorialOtherActivity.this, "tutorialOther", false);
                    Intent intent = new Intent(TutorialOtherActivity.this, FontsListActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        ButtonStyler.style(btnGotit);
        relFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // N_MR1 is API 25 (Android 7.1). On this level and below, explicit settings
                // components are tried first.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.android.settings", "com.android.settings.Display");
                        // startActivity throws when the named component does not exist, and the
                        // catch then moves on to the next candidate.
                        startActivity(intent);
                        Toast.makeText(TutorialOtherActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                        // Second candidate: a vendor font-settings component, tried only when the
                        // stock display component could not be started.
                        try {
                            Intent intent = new Intent();
                            intent.setClassName("com.sec.android.easysettings", "com.sec.android.easysettings.font.FontSetting");
                            startActivity(intent);
                            Toast.makeText(TutorialOtherActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
                        } catch (Exception e2) {
                            // Last candidate: the generic display settings action, the same one
                            // used on newer levels.
                            Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                            startActivity(intent);
                            Toast.makeText(TutorialOtherActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
                        }

                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);

                    PackageManager packageManager = TutorialOtherActivity.this.getPackageManager();
                    // resolveActivity returns null when no installed activity handles the action,
                    // and then a toast is shown instead of starting anything.
                    if (packageManager.resolveActivity(intent, 0) == null) {
                        Toast.makeText(TutorialOtherActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
                    } else {

                        startActivity(intent);
                        // The toast follows each start and points the user to the font size
                        // option.
                        Toast.makeText(TutorialOtherActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already finished the screen before the superclass handles up
        // navigation.
        return super.onSupportNavigateUp();
    }
}
