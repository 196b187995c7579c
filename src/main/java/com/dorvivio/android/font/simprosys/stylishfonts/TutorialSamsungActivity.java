/*
 * Tutorial screen that shows the moreInfo text cached from the stickers response and a tappable
 * row that opens the system font size settings. Leaving through Got it, back or the toolbar arrow
 * sets the tutorialSamsung flag to false and opens FontsListActivity. If the activity was started
 * with the fromMenu extra, it only finishes.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public class TutorialSamsungActivity extends AppCompatActivity {

	public RelativeLayout fontSizeLayout;
	public Button gotItButton;

	@Override
	public final void onBackPressed() {
        Intent intent;
        // Only the presence of fromMenu is checked, not its value.
        if (!getIntent().hasExtra("fromMenu")) {
            PrefsHelper.putBoolean(this,"tutorialSamsung",false);
            intent = new Intent(TutorialSamsungActivity.this, FontsListActivity.class);
            startActivity(intent);
        }
        finish();
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
		setContentView(R.layout.activity_tutorial_samsung);

		TextView txtMoreInfo = findViewById(R.id.txtMoreInfo);
		// Empty when no stickers response has been cached yet.
		txtMoreInfo.setText(PrefsHelper.getString(this,"moreInfo",""));

		MaterialToolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit path as the system back key, including the tutorial flag update.
                onBackPressed();
            }
        });

		fontSizeLayout = findViewById(R.id.relFontSize);

		gotItButton = findViewById(R.id.btnGotit);
        gotItButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Mirrors onBackPressed, so tapping Got it and going back have the same effect.
                if (!getIntent().hasExtra("fromMenu")) {
                    PrefsHelper.putBoolean(TutorialSamsungActivity.this,"tutorialSamsung",false);
                    Intent intent = new Intent(TutorialSamsungActivity.this, FontsListActivity.class);
                    startActivity(intent);
                }
                finish();
			}

		});
        ButtonStyler.style(gotItButton);

        fontSizeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// On API 25 and lower, it tries explicit settings activities in turn.
				// startActivity throws when a class is absent, which moves on to the next choice
				// and finally to the generic display settings.
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
					try {
						Intent intent = new Intent();
						intent.setClassName("com.android.settings", "com.android.settings.Display");
						startActivity(intent);
						// The toast follows startActivity, so it appears only when that launch did
						// not throw.
						Toast.makeText(TutorialSamsungActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
					} catch (Exception e) {
				/* fallback for Samsung */
						try {
							Intent intent = new Intent();
							intent.setClassName("com.sec.android.easysettings", "com.sec.android.easysettings.font.FontSetting");
							startActivity(intent);
							Toast.makeText(TutorialSamsungActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
						} catch (Exception e2) {
							startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
							Toast.makeText(TutorialSamsungActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
						}
					}
				} else {
					// Newer versions use only the generic display settings action, checked first
					// with resolveActivity so that a device without a handler gets a toast instead
					// of a crash.
					final Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
					if (getPackageManager().resolveActivity(intent, 0) == null) {
						Toast.makeText(TutorialSamsungActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
					} else {
						startActivity(intent);
						Toast.makeText(TutorialSamsungActivity.this, getResources().getString(R.string.text_go_to_font_size), Toast.LENGTH_LONG).show();
					}
				}
			}

		});
	}

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already finished the activity; super then applies the default up
        // handling.
        return super.onSupportNavigateUp();
    }
}
