/*
 * Tutorial screen that shows a stored help text and a Got it button. The user can leave by the
 * back key, the toolbar arrow or the button, and each of these finishes the screen. If the screen
 * was not opened with the fromMenu extra, leaving also stores tutorialOppo as false and opens
 * FontsListActivity.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

public class TutorialOppoActivity extends AppCompatActivity {

    public TextView txtMoreInfo;
    public Button btnGotit;

    @Override
    public void onBackPressed() {

        // Only whether fromMenu is present matters, not its value. Without it, leaving hands on to
        // the font list.
        if (!getIntent().hasExtra("fromMenu")) {
            // Clears the tutorialOppo flag before the font list opens.
            PrefsHelper.putBoolean(this, "tutorialOppo", false);
            Intent intent = new Intent(this, FontsListActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_tutorial_oppo);

        txtMoreInfo = findViewById(R.id.txtMoreInfo);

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

        // The help text comes from the moreInfo preference. With nothing stored, the view gets an
        // empty string.
        txtMoreInfo.setText(PrefsHelper.getString(TutorialOppoActivity.this, "moreInfo", ""));

        btnGotit = findViewById(R.id.btnGotit);
        btnGotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the steps of onBackPressed, so the button and the back key update the
                // flag and open the font list in the same way.
                if (!getIntent().hasExtra("fromMenu")) {
                    PrefsHelper.putBoolean(TutorialOppoActivity.this, "tutorialOppo", false);
                    Intent intent = new Intent(TutorialOppoActivity.this, FontsListActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        ButtonStyler.style(btnGotit);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
