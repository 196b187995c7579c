package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;

/**
 * Shows the AI keyboard hint as an animated GIF.
 */
public class TutorialAiKeyboardActivity extends AppCompatActivity {

    public ImageView imgKeyboardGif;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.apply(this);
        setContentView(R.layout.activity_tutorial_keyboard_ai);

        imgKeyboardGif = findViewById(R.id.imgKeyboardGif);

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

        // Load the hint drawable as an animated GIF.
        com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.b(this).c(this);
        Context context = requestManager.b;
        com.bumptech.glide.b_2 glide = requestManager.a;
        // Requesting d4.c_2 decodes the drawable as an animated image, not a still bitmap.
        com.bumptech.glide.l_2 requestBuilder = new com.bumptech.glide.l_2<>(glide, requestManager, d4.c_2.class, context)
                .w(com.bumptech.glide.m_2.l);
        requestBuilder.x(requestBuilder.C(R.drawable.ai_keyboard_hint)).A(imgKeyboardGif);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the GIF again on each resume so the animation plays from the start; the null check
        // guards against a missing view.
        if (imgKeyboardGif != null) {
            com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.b(TutorialAiKeyboardActivity.this).c(this);
            Context context = requestManager.b;
            com.bumptech.glide.b_2 glide = requestManager.a;
            com.bumptech.glide.l_2 requestBuilder = new com.bumptech.glide.l_2<>(glide, requestManager, d4.c_2.class, context)
                    .w(com.bumptech.glide.m_2.l);
            requestBuilder.x(requestBuilder.C(R.drawable.ai_keyboard_hint)).A(imgKeyboardGif);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
