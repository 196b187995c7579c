/*
 * Tutorial screen that previews two bundled stylish fonts and is left through Got it, back or the
 * toolbar arrow. Without the fromMenu extra, leaving sets the tutorialVivo flag to false and opens
 * FontsListActivity. With it, the screen just finishes and returns to whatever opened it.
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

public class TutorialVivoActivity extends AppCompatActivity {

	public Button gotItButton;
	public TextView fontPreview1, fontPreview2;

	@Override
	public final void onBackPressed() {
        Intent intent;
        // Menu visits, marked by fromMenu, leave the tutorialVivo preference unchanged.
        if (!getIntent().hasExtra("fromMenu")) {
            PrefsHelper.putBoolean(this,"tutorialVivo",false);
            intent = new Intent(TutorialVivoActivity.this, FontsListActivity.class);
            startActivity(intent);
        }
        finish();
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
		setContentView(R.layout.activity_tutorial_vivo);

		MaterialToolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar arrow through onBackPressed, so it also updates the flag and
                // navigation.
                onBackPressed();
            }
        });

		fontPreview1 = findViewById(R.id.fontPreview1);
		fontPreview2 = findViewById(R.id.fontPreview2);
		// Both typefaces load from fonts/ in assets and are set bold; the files must be packaged
		// there or createFromAsset fails.
		Typeface tpFace1 = Typeface.createFromAsset(getAssets(), "fonts/stylish1.ttf");
		fontPreview1.setTypeface(tpFace1,Typeface.BOLD);
		Typeface tpFace2 = Typeface.createFromAsset(getAssets(), "fonts/stylish2.ttf");
		fontPreview2.setTypeface(tpFace2,Typeface.BOLD);

		gotItButton = findViewById(R.id.btnGotit);
        gotItButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Same branch as onBackPressed, so the button and the back key end in the same
                // state.
                if (!getIntent().hasExtra("fromMenu")) {
                    PrefsHelper.putBoolean(TutorialVivoActivity.this,"tutorialVivo",false);
                    Intent intent = new Intent(TutorialVivoActivity.this, FontsListActivity.class);
                    startActivity(intent);
                }
                finish();
			}

		});
        ButtonStyler.style(gotItButton);
	}

    @Override
    public final boolean onSupportNavigateUp() {
        // Runs the back logic, which finishes the activity, before the default up handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
