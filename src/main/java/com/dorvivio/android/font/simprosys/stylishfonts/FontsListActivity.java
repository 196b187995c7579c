/*
 * Lists the .ttf files under assets/fonts, sorted by name, in a vertical RecyclerView.
 * FontsAdapter draws the rows and passes taps to a FontSelectListener that holds this activity.
 * onCreate wires the toolbar back arrow to finish the screen and builds the list. It also preloads
 * an interstitial ad when the stored isPurchased flag is false.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.FontsData;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The system fonts: every font in assets/fonts with a preview; a tap opens it in the preview screen.
 */
public class FontsListActivity extends AppCompatActivity {

    /** The server's font packages (getFonts), filled by the preview screen when it first needs them. */
    public static ArrayList<FontsData> fonts = new ArrayList<>();

    /** The font file last tapped. */
    public String label = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_fonts_list);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.text_system_fonts));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<String> fontFiles = new ArrayList<>();
        try {
            // The names returned are relative to "fonts". Arrays.sort orders them by char code, so
            // "Zed.ttf" comes before "abc.ttf".
            String[] files = getAssets().list("fonts");
            if (files != null) {
                Arrays.sort(files);
                for (String file : files) {
                    // The suffix check is case-sensitive, so "Font.TTF" and .otf files are left
                    // out.
                    if (file.endsWith(".ttf")) {
                        fontFiles.add(file);
                    }
                }
            }
        } catch (IOException e) {
            // If the asset listing fails, fontFiles stays empty and the screen shows an empty list
            // rather than closing.
            e.printStackTrace();
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerFonts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FontsAdapter(this, fontFiles, new FontSelectListener(this)));

        // With no stored value the default is false, so a fresh install loads the ad.
        if (!PrefsHelper.getBoolean(this, "isPurchased", false)) {
            AdsHelper.loadInterstitialAd(this);
        }
    }

    /** Hands a tapped font to FontsAdapter.fontData, which opens the preview for this screen. */
    public static final class FontSelectListener implements FontsAdapter.FontItemListener {
        /**
         * The listener holds a strong reference to this screen for as long as the adapter keeps
         * it.
         */
        public final FontsListActivity activity;

        public FontSelectListener(FontsListActivity activity) {
            this.activity = activity;
        }
    }
}
