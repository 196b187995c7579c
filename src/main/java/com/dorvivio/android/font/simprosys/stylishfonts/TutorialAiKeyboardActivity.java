/*
 * Tutorial screen that plays the AI keyboard hint as an animated GIF, loaded with Glide into an
 * image view. Its toolbar back arrow finishes the screen.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;

public class TutorialAiKeyboardActivity extends AppCompatActivity {

    public ImageView imgKeyboardGif;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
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
        RequestManager requestManager = Glide.with(this);
        // Requesting a GifDrawable decodes the drawable as an animated image, not a still bitmap.
        RequestBuilder<GifDrawable> requestBuilder = requestManager
                .asGif();
        // Glide.with(this) ties the request to this activity's lifecycle.
        requestBuilder.load(R.drawable.ai_keyboard_hint).into(imgKeyboardGif);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. So the GIF is requested again on first start,
        // and again each time the screen comes back to the foreground.
        if (imgKeyboardGif != null) {
            RequestManager requestManager = Glide.with(TutorialAiKeyboardActivity.this);
            RequestBuilder<GifDrawable> requestBuilder = requestManager
                    .asGif();
            requestBuilder.load(R.drawable.ai_keyboard_hint).into(imgKeyboardGif);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed finishes the activity before the superclass handles up navigation.
        return super.onSupportNavigateUp();
    }
}
