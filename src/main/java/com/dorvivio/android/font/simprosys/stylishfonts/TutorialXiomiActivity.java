/*
 * Tutorial screen that previews one bundled stylish font and exits through Got it, back or the
 * toolbar arrow. Without the fromMenu extra, exiting sets tutorialXiomi to false and opens
 * FontsListActivity; with it, the screen only finishes.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public class TutorialXiomiActivity extends AppCompatActivity {

	public Button gotItButton;
	public TextView fontPreview;

    @Override
    public final void onBackPressed() {
        Intent intent;
        // fromMenu is tested by presence only, so any value skips the flag update and the
        // navigation.
        if (!getIntent().hasExtra("fromMenu")) {
            PrefsHelper.putBoolean(this,"tutorialXiomi",false);
            intent = new Intent(TutorialXiomiActivity.this, FontsListActivity.class);
            startActivity(intent);
        }
        finish();
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
		setContentView(R.layout.activity_tutorial_xiomi);

		MaterialToolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar navigation uses the same back logic.
                onBackPressed();
            }
        });

		fontPreview = findViewById(R.id.fontPreview);
		// Loads the font from assets and draws the preview in bold.
		Typeface tpFace = Typeface.createFromAsset(getAssets(),"fonts/stylish3.ttf");    // xiomi stylish3 
		fontPreview.setTypeface(tpFace,Typeface.BOLD);

		gotItButton = findViewById(R.id.btnGotit);
		gotItButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Duplicates the onBackPressed branch, so a change to exit behavior must be made
                // in both places.
                if (!getIntent().hasExtra("fromMenu")) {
                    PrefsHelper.putBoolean(TutorialXiomiActivity.this,"tutorialXiomi",false);
                    Intent intent = new Intent(TutorialXiomiActivity.this, FontsListActivity.class);
                    startActivity(intent);
                }
                finish();
			}

		});
        ButtonStyler.style(gotItButton);
	}

    @Override
    public final boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity before super handles up navigation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
