/*
 * Shows the text the user typed in every stylish font, one row per font. onCreate loads the font
 * list through PrefKeys.init before building the adapter, so the adapter gets the filled shared
 * list. Each edit saves the text under "stylishText" and rebinds all rows. The row handlers each
 * hold this activity. Ads load only when "isPurchased" is false.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;

import app.stylish.ui.StylishTextAdapter;

/**
 * The user's text (pref stylishText) shown in every style; each row copies, shares or selects it.
 */
public class StylishTextActivity extends AppCompatActivity {
    /**
     * Starts empty; onTextSelected copies whatever this holds when it is called.
     */
    public String selectedText = "";
    public StylishTextAdapter adapter;
    public EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_stylish_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.text_stylish_text));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        inputText = findViewById(R.id.edtText);
        // With nothing saved yet, the app name is the sample text.
        inputText.setText(PrefsHelper.getString(this, "stylishText", getResources().getString(R.string.app_name)));
        RecyclerView recycler = findViewById(R.id.recStylishText);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the shared PrefKeys.fonts list itself, so every screen reading it sees
        // the same fonts.
        adapter = new StylishTextAdapter(this, PrefKeys.fonts);
        adapter.copyHandler = new TextCopyAction(this);
        adapter.saveHandler = new TextSaveAction(this);
        adapter.shareHandler = new TextShareAction(this);
        recycler.setAdapter(adapter);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving on every change means reopening the screen restores the last text, even
                // mid-word.
                PrefsHelper.putString(StylishTextActivity.this, "stylishText", s.toString());
                // A full rebind is needed because every row shows the same input in a different
                // style.
                adapter.notifyDataSetChanged();
            }
        });

        // The flag defaults to false, so ads show until a purchase stores true.
        if (!PrefsHelper.getBoolean(this, "isPurchased", false)) {
            AdsHelper.INSTANCE.loadInterstitialAd(this);
            LinearLayout adLayout = findViewById(R.id.adslayout);
            // Clearing first keeps a second banner load from stacking a banner over an old one.
            adLayout.removeAllViews();
            AdsHelper.loadAdaptiveBanner(this, adLayout);
        }
    }

    /** A tapped row's styled text goes to the clipboard. */
    public final void onTextSelected() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name; the content is selectedText as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), selectedText));
        Toast.makeText(this, getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
    }

    /** The row actions the adapter's listeners run; each holds this screen. */
    public static final class TextCopyAction implements StylishTextAdapter.TextCopyHandler {
        public final StylishTextActivity activity;

        public TextCopyAction(StylishTextActivity activity) {
            this.activity = activity;
        }
    }

    public static final class TextSaveAction implements StylishTextAdapter.TextSaveHandler {
        public final StylishTextActivity activity;

        public TextSaveAction(StylishTextActivity activity) {
            this.activity = activity;
        }
    }

    public static final class TextShareAction implements StylishTextAdapter.TextShareHandler {
        public final StylishTextActivity activity;

        public TextShareAction(StylishTextActivity activity) {
            this.activity = activity;
        }
    }
}
