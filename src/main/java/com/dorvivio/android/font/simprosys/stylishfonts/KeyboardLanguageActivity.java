/*
 * Shows a screen of keyboard language rows, each with a radio-style icon, and records the tapped
 * row as a short language code. Every row's click handler stores its code under
 * "whichLanguageKeyboard", sets "isKeyboardLanguageChanged" to true and then calls
 * updateLanguageSelection. That method reads the flag and code back from the "StylishFontText"
 * preferences, sends a local "refreshKeyboard" broadcast, clears every icon and checks the icon
 * matching the code. onCreate binds all views before making the first updateLanguageSelection
 * call, because that method touches every icon field.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import util.LocaleHelper;

import util.PreferenceHelper;

public class KeyboardLanguageActivity extends BaseActivity {

    /**
     * Clickable rows, one per language; each gets a listener in onCreate that stores that
     * language's code.
     */
    public LinearLayout englishLayout, hindiLayout, germanLayout, russianLayout, portugueseLayout, frenchLayout, spanishLayout
            , arabicLayout, indonesianLayout, italianLayout, bahasaMelayuLayout, turkishLayout, persianLayout;
    /**
     * Radio icons redrawn by updateLanguageSelection; bahasaMelayuImage2 is the Malay icon, while
     * bahasaMelayuImage is bound to the Turkish view and is checked for "tr".
     */
    public ImageView englishImage, hindiImage, germanImage, russianImage, portugueseImage, frenchImage, spanishImage, arabicImage, indonesianImage, italianImage, bahasaMelayuImage2, bahasaMelayuImage, persianImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(this);
        setContentView(R.layout.activity_keyboard_language);

        // Every row and icon must be bound here before updateLanguageSelection runs at the end of
        // onCreate; findViewById gives null for an id missing from the layout, and the later
        // setImageResource or setOnClickListener call on that field would then throw.
        englishLayout = findViewById(R.id.layEnglish);
        persianLayout = findViewById(R.id.layPersian);
        hindiLayout = findViewById(R.id.layHindi);
        germanLayout = findViewById(R.id.layGerman);
        russianLayout = findViewById(R.id.layRussian);
        portugueseLayout = findViewById(R.id.layPortuguese);
        frenchLayout = findViewById(R.id.layFrench);
        spanishLayout = findViewById(R.id.laySpanish);
        arabicLayout = findViewById(R.id.layArabic);
        indonesianLayout = findViewById(R.id.layIndonesian);
        italianLayout = findViewById(R.id.layItaliana);
        bahasaMelayuLayout = findViewById(R.id.layBahasaMelayu);
        turkishLayout = findViewById(R.id.layTurkish);

        englishImage = findViewById(R.id.imgEnglish);
        hindiImage = findViewById(R.id.imgHindi);
        germanImage = findViewById(R.id.imgGerman);
        russianImage = findViewById(R.id.imgRussian);
        portugueseImage = findViewById(R.id.imgPortuguese);
        frenchImage = findViewById(R.id.imgFrench);
        spanishImage = findViewById(R.id.imgSpanish);
        arabicImage = findViewById(R.id.imgArabic);
        indonesianImage = findViewById(R.id.imgIndonesian);
        italianImage = findViewById(R.id.imgItaliana);
        bahasaMelayuImage2 = findViewById(R.id.imgBahasaMelayu);
        // Despite its name, this field holds the imgTurkish view, so a "tr" selection checks it.
        bahasaMelayuImage = findViewById(R.id.imgTurkish);
        persianImage = findViewById(R.id.imgPersian);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.text_language));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each row listener follows the same three steps and differs only in the code string. The
        // flag must be set to true, or updateLanguageSelection would ignore the stored code and
        // show English. Example: tapping Persian stores "fa", sets the flag, and the refresh then
        // checks persianImage.
        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "en");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        persianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "fa");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        hindiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "hi");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        germanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "de");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        russianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "ru");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        portugueseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "pt");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        frenchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "fr");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        spanishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "es");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        arabicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "ar");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        indonesianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indonesian is stored as "in", and the selection chain tests for that same
                // string; any code written here must match its branch there, or the tap falls
                // through to the English default.
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "in");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        italianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "it");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        bahasaMelayuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Malay stores "ms", which the chain maps to bahasaMelayuImage2, not
                // bahasaMelayuImage.
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "ms");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        turkishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turkish stores "tr", which the chain maps to bahasaMelayuImage, the field bound
                // to the Turkish icon.
                PreferenceHelper.putString(KeyboardLanguageActivity.this, "whichLanguageKeyboard", "tr");
                PreferenceHelper.putBoolean(KeyboardLanguageActivity.this, "isKeyboardLanguageChanged", true);
                updateLanguageSelection();
            }
        });
        // Draws the saved selection when the screen opens; this also sends the refresh broadcast
        // on every open, even if nothing has changed.
        updateLanguageSelection();

    }

    /**
     * Redraws the icons from stored preferences instead of from the tapped row, so the screen
     * always shows what was persisted. It is called once from onCreate and after each row tap.
     */
    public void updateLanguageSelection() {
        // English is the starting value and covers the case where no language has ever been
        // chosen.
        String selectedLanguage = "en";
        boolean isKeyboardLanguageChanged = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false);
        // The stored code is read only after a row has been tapped at least once; while the flag
        // is false or absent, any saved code is ignored and English is shown.
        if (isKeyboardLanguageChanged) {
            // If the flag is set but the code key is absent, this falls back to "en".
            selectedLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard", "en");
        }

        // Send Broadcast
        Intent intent = new Intent();
        // The intent has only an action and no extras, so receivers learn that something changed
        // but must read the language themselves. It is sent before the icons are redrawn, on every
        // call.
        intent.setAction("refreshKeyboard");
        broadcast.LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(intent);

        // Resetting all thirteen icons first means exactly one icon is checked once the chain
        // below has run, whatever was checked before.
        englishImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        hindiImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        germanImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        russianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        portugueseImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        frenchImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        spanishImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        arabicImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        indonesianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        italianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        bahasaMelayuImage2.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        bahasaMelayuImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        persianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);


        // Matching uses exact, case-sensitive equals on the code. Example: "fr" checks
        // frenchImage, while "FR" or any unlisted code reaches the final else and checks English.
        if (selectedLanguage.equals("en")) {
            englishImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("hi")) {
            hindiImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("de")) {
            germanImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("ru")) {
            russianImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("pt")) {
            portugueseImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("fr")) {
            frenchImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("es")) {
            spanishImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("ar")) {
            arabicImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("in")) {
            indonesianImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("it")) {
            italianImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("ms")) {
            bahasaMelayuImage2.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("tr")) {
            bahasaMelayuImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("fa")) {
            persianImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else {
            englishImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        }
    }

    /**
     * Up navigation runs the same back handling as the toolbar arrow, then returns whatever the
     * superclass reports.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
