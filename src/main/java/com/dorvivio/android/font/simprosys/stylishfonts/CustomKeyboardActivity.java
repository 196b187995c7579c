/*
 * Runs a keyboard theme editor whose preview keyboard shows each change at once: font style,
 * layout language, keyboard background, key background, key text color and key sound. Edits never
 * touch the committed settings directly. onCreate copies each committed key in the
 * "StylishFontText" preferences to a working key ending in "1", every handler writes only those,
 * and savePreferences copies them back and broadcasts "refreshKeyboard". refreshKeyboardFonts
 * reloads fontStyles through a per-language loader, picks a layout XML and relabels the keys from
 * the selected style's characters. applyBackground and applyColorTheme redraw from the working
 * keys, and the saved flag decides whether leaving asks to save.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.FontStyleAdapter;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardViewPreview;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.yalantis.ucrop.UCrop;

import base.BaseActivity;

import broadcast.LocalBroadcaster;

import compat.DrawableResources;

import utils.LocaleHelper;
import utils.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.AdFlags;
import listeners.CustomColorCallback;
import listeners.GalleryCallback;
import listeners.GradientCallback;
import listeners.InterstitialLoadCallback;
import listeners.KeyBackgroundTabConfig;
import listeners.KeyColorCallback;
import listeners.KeyColorTabConfig;
import listeners.SolidColorCallback;

import keyboards.CustomKeyboard;

import model.FontStyle;

import adapters.BackgroundAdapter;
import adapters.KeyColorAdapter;
import adapters.KeyPagerAdapter;

import theme.ThemeUtils;

/**
 * Implements the keyboard action listener only so the preview view can register this activity in
 * onCreate. Every callback it requires is left empty, so the preview never produces text or key
 * feedback. All state lives in public fields, and each panel writes the working preference keys
 * rather than keeping its own copy.
 */
public class CustomKeyboardActivity extends BaseActivity implements KeyboardView.OnKeyboardActionListener {

    /**
     * Layout shown in the preview. refreshKeyboardFonts replaces it with a new CustomKeyboard
     * whenever the language or the englishOnly flag of the chosen style calls for another XML
     * layout, and then rewrites the labels of its keys in place.
     */
    public CustomKeyboard keyboard;
    /**
     * Panel containers. hideAllPanels sets languageLayout, backgroundLayout and settingLayout to
     * GONE before a toolbar icon shows one of them again; soundLayout and resetLayout only get
     * click listeners.
     */
    public LinearLayout languageLayout, backgroundLayout, settingLayout, soundLayout, resetLayout;
    /**
     * Language rows. Each one gets a click listener in onCreate that stores one language code in
     * the working keys and calls updateLanguageSelection.
     */
    public LinearLayout englishLayout, hindiLayout, germanLayout, russianLayout, portugueseLayout, frenchLayout, spanishLayout, arabicLayout, indonesianLayout, italianaLayout, bahasaMelayuLayout, turkishLayout, persianLayout;
    public StylishLatinKeyboardViewPreview keyboardPreview;
    public ImageView backgroundImage;
    public ImageView backgroundOverlayImage, languageNewImage, keyColorImage;
    /**
     * Markers under the bottom-bar icons. hideAllPanels makes them all INVISIBLE, which keeps
     * their layout space, and the handler of the chosen icon makes its own marker VISIBLE again.
     */
    public ImageView keyboardBackgroundIndicator, keyBackgroundIndicator, keyColorIndicator, languageIndicator, settingIndicator;
    /**
     * Bottom-bar icons with white and black image variants; hideAllPanels sets the white ones and
     * the clicked icon switches itself to black.
     */
    public ImageView keyboardBackgroundImage, keyBackgroundImage, resetThemeImage, soundImage;
    /**
     * Radio icons for the thirteen language rows. updateLanguageSelection sets all of them to
     * unchecked and then checks the one matching the working language.
     */
    public ImageView englishImage, hindiImage, germanImage, russianImage, portugueseImage, frenchImage, spanishImage, arabicImage, indonesianImage, italianaImage, bahasaMelayuImage, turkishImage, persianImage;
    public TextView saveText;
    /**
     * Sized to the preview keyboard's measured height by the layout listener in onCreate; its
     * empty click listener makes it clickable.
     */
    public FrameLayout dummyFrame;

    /**
     * Its background circle and icon are tinted in applyColorTheme with the key background and key
     * text colors.
     */
    public AppCompatImageButton languageButton;

    /**
     * Converts dp to pixels as densityDpi / 160 * dp. At 480 dpi, 55 dp becomes 3.0 * 55 = 165 px;
     * the callers cast the float result to int, which drops any fraction.
     */
    public static float dpToPx(float dp, Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
    }

    /**
     * Starts true and is set false by every edit handler. onBackPressed asks whether to save only
     * while it is false, and the save button sets it true again.
     */
    public boolean saved = true;
    /**
     * Staging list that each loader clears and refills from the JSON assets before copying it into
     * fontStyles.
     */
    public ArrayList<FontStyle> availableFontStyles = new ArrayList<>();
    /**
     * Handed to FontStyleAdapter in onCreate. The loaders clear and refill this one object instead
     * of assigning a new list, and the index stored under defaultKeyboardStyle1 counts positions
     * in it.
     */
    public ArrayList<FontStyle> fontStyles = new ArrayList<>();
    /**
     * Gets textColor and the two key drawables from applyColorTheme, and is notified by
     * refreshKeyboardFonts after each reload.
     */
    public FontStyleAdapter fontListAdapter;
    public RecyclerView fontRecyclerView;
    /**
     * The entry of fontStyles at the stored style index, flagged selected. Its character array
     * labels the preview keys unless it has languageSupport, in which case fontStyles entry 0
     * supplies them.
     */
    public FontStyle currentStyle;

    /**
     * Rebuilds the preview for the working language and style: reloads fontStyles through that
     * language's loader, picks a layout XML, marks the stored style selected and relabels the
     * keys. It uses keyboardPreview and fontListAdapter, so onCreate reaches it only after both
     * are assigned. It runs on a style click, on a language change through
     * updateLanguageSelection, and on reset.
     */
    public void refreshKeyboardFonts() {

        // While the changed flag is false the stored language code is ignored and English is used,
        // even if whichLanguageKeyboard1 holds another code.
        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        // Codes without their own case fall through to the English loader, and "fr" also takes the
        // English font list while getting its own layout further down. German has no loader
        // method; its three-file load is written out inline here.
        switch (currentLanguage) {
            case "en":
            case "in":
            case "it":
            case "ms":
                loadEnglishFontList();
                break;
            case "de":
                try {
                    // Clearing is the first step inside the try, so it happens even when the asset
                    // then fails to open, and the list never keeps fonts from the previous
                    // language.
                    availableFontStyles.clear();

                    InputStream is;
                    is = getAssets().open("font_list_keyboard_de.json");

                    int size;

                    // The buffer is sized from available() and filled by one read, then decoded as
                    // UTF-8 and parsed as a JSON object.
                    size = is.available();

                    byte[] buffer = new byte[size];

                    is.read(buffer);

                    is.close();

                    String json = null;

                    json = new String(buffer, "UTF-8");

                    JSONObject obj = new JSONObject(json);
                    // Expects a top-level object with a "fonts" array. Each entry must carry all
                    // ten keys read below; a missing key throws, which ends this file's loop at
                    // that entry while the entries added before it stay in the list.
                    JSONArray m_jArry = obj.getJSONArray("fonts");

                    for (int i = 0; i < m_jArry.length(); i++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(i);
                        JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                        boolean reverse = jo_inside.getBoolean("reverse");
                        boolean pro = jo_inside.getBoolean("pro");
                        boolean languageSupport = jo_inside.getBoolean("language_support");
                        boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                        boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                        int supportedVersion = jo_inside.getInt("supported_ver");
                        String prefix = jo_inside.getString("prefix");
                        String postfix = jo_inside.getString("postfix");
                        String name = jo_inside.getString("name");

                        // Copies every JSON field onto a fresh FontStyle. selected always starts
                        // false here and is set later from the stored index.
                        FontStyle fontStyle = new FontStyle();

                        fontStyle.characters = arrayCharacters;
                        fontStyle.selected = false;
                        fontStyle.keyboardFont = isKeyboardFont;
                        fontStyle.languageSupport = languageSupport;
                        fontStyle.name = name;
                        fontStyle.postfix = postfix;
                        fontStyle.prefix = prefix;
                        fontStyle.pro = pro;
                        fontStyle.reverse = reverse;
                        fontStyle.englishOnly = englishOnly;
                        fontStyle.supportedVersion = supportedVersion;
                        // An entry is kept only when its keyboard flag is true and its
                        // supported_ver fits the device: API 26 and up accepts up to 28, API 23 to
                        // 25 up to 26, older devices up to 22. A font with supported_ver 27
                        // appears on an API 30 device but not on API 24.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (supportedVersion <= 28) {
                                if (isKeyboardFont)
                                    availableFontStyles.add(fontStyle);
                            }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (supportedVersion <= 26) {
                                if (isKeyboardFont)
                                    availableFontStyles.add(fontStyle);
                            }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            if (supportedVersion <= 22) {
                                if (isKeyboardFont)
                                    availableFontStyles.add(fontStyle);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure is only logged; the default style and the other two files are
                    // still processed.
                    ex.printStackTrace();
                }

                // Builds the built-in default style and stores it in the shared static
                // LocaleHelper.defaultFontStyle, so anything reading that field afterwards sees
                // the instance made by the latest load.
                FontStyle defaultFontStyle = new FontStyle();
                LocaleHelper.defaultFontStyle = defaultFontStyle;
                LocaleHelper.defaultFontStyle.selected = false;
                // The default is inserted directly and does not pass through the API filters
                // above; its supportedVersion of 20 is below every cutoff they use.
                LocaleHelper.defaultFontStyle.supportedVersion = 20;
                LocaleHelper.defaultFontStyle.reverse = false;
                LocaleHelper.defaultFontStyle.pro = false;
                LocaleHelper.defaultFontStyle.prefix = "";
                LocaleHelper.defaultFontStyle.postfix = "";
                LocaleHelper.defaultFontStyle.name = "default";
                LocaleHelper.defaultFontStyle.languageSupport = false;
                LocaleHelper.defaultFontStyle.englishOnly = false;
                LocaleHelper.defaultFontStyle.keyboardFont = true;

                // Wraps LocaleHelper.defaultCharacters in a JSONArray, so the default style is
                // indexed by the same key-code arithmetic as the fonts from JSON.
                JSONArray array = new JSONArray();
                for (int i = 0; i < LocaleHelper.defaultCharacters.length; i++) {
                    array.put(LocaleHelper.defaultCharacters[i]);
                }
                LocaleHelper.defaultFontStyle.characters = array;
                // Inserted at index 0 ahead of the German fonts, so style index 0 and the
                // languageSupport fallback in the relabel loop both resolve to this default.
                availableFontStyles.add(0, LocaleHelper.defaultFontStyle);

                // Sets currentLanguage again from the same two keys read at the top of the method,
                // giving the same code.
                if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
                    currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
                } else {
                    currentLanguage = "en";
                }

                // Second source: entries of font_list_keyboard_language.json are appended after
                // the German ones, under the same keyboard and version filter.
                try {
                    InputStream is;
                    is = getAssets().open("font_list_keyboard_language.json");
                    int size;
                    size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    String json = null;
                    json = new String(buffer, "UTF-8");
                    JSONObject obj = new JSONObject(json);
                    JSONArray m_jArry = obj.getJSONArray("fonts");

                    for (int i = 0; i < m_jArry.length(); i++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(i);
                        JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                        boolean reverse = jo_inside.getBoolean("reverse");
                        boolean pro = jo_inside.getBoolean("pro");
                        boolean languageSupport = jo_inside.getBoolean("language_support");
                        boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                        boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                        int supportedVersion = jo_inside.getInt("supported_ver");
                        String prefix = jo_inside.getString("prefix");
                        String postfix = jo_inside.getString("postfix");
                        String name = jo_inside.getString("name");

                        FontStyle fontStyle = new FontStyle();

                        fontStyle.characters = arrayCharacters;
                        fontStyle.selected = false;
                        fontStyle.keyboardFont = isKeyboardFont;
                        fontStyle.languageSupport = languageSupport;
                        fontStyle.name = name;
                        fontStyle.postfix = postfix;
                        fontStyle.prefix = prefix;
                        fontStyle.pro = pro;
                        fontStyle.reverse = reverse;
                        fontStyle.englishOnly = englishOnly;
                        fontStyle.supportedVersion = supportedVersion;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (supportedVersion <= 28) {
                                if (isKeyboardFont)
                                    availableFontStyles.add(fontStyle);
                            }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (supportedVersion <= 26) {
                                if (isKeyboardFont)
                                    availableFontStyles.add(fontStyle);
                            }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            if (supportedVersion <= 22) {
                                if (isKeyboardFont)
                                    availableFontStyles.add(fontStyle);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Third source: from the English list only entries with isEnglishOnly true are
                // appended, so the German list ends with those styles. Picking one of them makes
                // refreshKeyboardFonts switch to the plain qwerty layout.
                try {
                    InputStream is;
                    is = getAssets().open("font_list_keyboard_en.json");

                    int size;

                    size = is.available();

                    byte[] buffer = new byte[size];

                    is.read(buffer);

                    is.close();

                    String json = null;

                    json = new String(buffer, "UTF-8");

                    JSONObject obj = new JSONObject(json);
                    JSONArray m_jArry = obj.getJSONArray("fonts");

                    for (int i = 0; i < m_jArry.length(); i++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(i);
                        JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                        boolean reverse = jo_inside.getBoolean("reverse");
                        boolean pro = jo_inside.getBoolean("pro");
                        boolean languageSupport = jo_inside.getBoolean("language_support");
                        boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                        boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                        int supportedVersion = jo_inside.getInt("supported_ver");
                        String prefix = jo_inside.getString("prefix");
                        String postfix = jo_inside.getString("postfix");
                        String name = jo_inside.getString("name");

                        FontStyle fontStyle = new FontStyle();

                        fontStyle.characters = arrayCharacters;
                        fontStyle.selected = false;
                        fontStyle.keyboardFont = isKeyboardFont;
                        fontStyle.languageSupport = languageSupport;
                        fontStyle.name = name;
                        fontStyle.postfix = postfix;
                        fontStyle.prefix = prefix;
                        fontStyle.pro = pro;
                        fontStyle.reverse = reverse;
                        fontStyle.englishOnly = englishOnly;
                        fontStyle.supportedVersion = supportedVersion;
                        // English entries without the isEnglishOnly flag are skipped here whatever
                        // their supported_ver.
                        if (englishOnly) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (supportedVersion <= 28) {
                                    if (isKeyboardFont)
                                        availableFontStyles.add(fontStyle);
                                }
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (supportedVersion <= 26) {
                                    if (isKeyboardFont)
                                        availableFontStyles.add(fontStyle);
                                }
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                if (supportedVersion <= 22) {
                                    if (isKeyboardFont)
                                        availableFontStyles.add(fontStyle);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Publishes the staged list into the adapter's list in one step. For German the
                // order is default, German fonts, shared language fonts, then English-only fonts.
                fontStyles.clear();
                fontStyles.addAll(availableFontStyles);
                break;
            case "ru":
                loadRussianFontList();
                break;
            case "pt":
                loadPortugueseFontList();
                break;
            case "fr":
                loadEnglishFontList();
                break;
            case "es":
                loadSpanishFontList();
                break;
            case "tr":
                loadTurkishFontList();
                break;
            case "hi":
                loadHindiFontList();
                break;
            case "ar":
                loadArabicFontList();
                break;
            case "fa":
                loadPersianFontList();
                break;
            default:
                loadEnglishFontList();
                break;
        }

        // The stored index can point past the end of the freshly loaded list; it then falls back
        // to 0, the first style. Example: index 12 with 9 styles becomes 0.
        int selectedPosition = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyle1", 0);
        if (selectedPosition >= fontStyles.size()) {
            selectedPosition = 0;
        }

        // An English-only style forces the qwerty layout whatever the language; for Russian it
        // also sends relabelling to the non-Russian branch below, because that branch checks
        // englishOnly.
        if (fontStyles.get(selectedPosition).englishOnly) {
            keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty);
        } else {
            // Maps each language code to its layout XML. A code not listed leaves keyboard as it
            // was, which before any change is the qwerty layout made in onCreate.
            switch (currentLanguage) {
                case "en":
                case "in":
                case "it":
                case "ms":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty);
                    break;
                case "hi":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_hindi);
                    break;
                case "de":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_german);
                    break;
                case "ru":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_russian);
                    break;
                case "pt":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_pt);
                    break;
                case "fr":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_french);
                    break;
                case "es":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_es);
                    break;
                case "ar":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_arabic);
                    break;
                case "fa":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_persian);
                    break;
                case "tr":
                    keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty_turkish);
                    break;
            }
        }

        // Installs the chosen layout on the preview before the loop below rewrites its key labels.
        keyboardPreview.setKeyboard(keyboard);

        // Notified once here after the reload and again after the selection flag is set, so the
        // list redraws with both changes.
        fontListAdapter.notifyDataSetChanged();

        // Clears every flag first so only the stored style is left selected.
        for (int i = 0; i < fontStyles.size(); i++) {
            fontStyles.get(i).selected = false;
        }

        // Reads the index again with the same clamp; fontStyles is final for this call by this
        // point.
        selectedPosition = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyle1", 0);
        if (selectedPosition >= fontStyles.size()) {
            selectedPosition = 0;
        }
        // currentStyle is the list's own object, so flagging it selected changes what the adapter
        // shows at that position.
        currentStyle = fontStyles.get(selectedPosition);
        currentStyle.selected = true;

        // Puts the same object back at its own index, so the list entry and currentStyle stay one
        // object.
        fontStyles.set(selectedPosition, currentStyle);

        if (fontListAdapter != null)
            fontListAdapter.notifyDataSetChanged();
        currentStyle = fontStyles.get(selectedPosition);

        // Relabel the preview keys with the characters of the selected font; key codes carry the character index
        for (int i = 0; i < keyboard.getKeys().size(); i++) {
            // Keys with negative codes keep the labels from the layout XML; only codes of 0 or
            // more are considered.
            if (keyboard.getKeys().get(i).codes[0] >= 0) {
                // Russian layouts with a style that is not English-only use codes 1032 to 1063,
                // and those index the character array directly: code 1040 reads entry 40.
                if (currentLanguage.equals("ru") && !currentStyle.englishOnly) {
                    if (keyboard.getKeys().get(i).codes[0] - 1000 >= 32 && keyboard.getKeys().get(i).codes[0] - 1000 < 64) {
                        if (currentStyle.languageSupport) {
                            // For Russian, fontStyles entry 0 is the first entry of the Russian
                            // file, because loadRussianFontList inserts no built-in default.
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1000);

                        } else {
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1000);
                        }
                    }
                } else {
                    // Letter keys 1000 to 1025 read entries 26 to 51: code 1000 reads entry 26 and
                    // code 1025 reads entry 51.
                    if (keyboard.getKeys().get(i).codes[0] - 1000 >= 0 && keyboard.getKeys().get(i).codes[0] - 1000 < 26) {
                        if (currentStyle.languageSupport) {
                            // With languageSupport the style's own array is bypassed and labels
                            // come from fontStyles entry 0, which is the built-in default for the
                            // languages whose loader inserts one.
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1000 + 26);
                        } else {
                            // optString does not throw when the array has no entry at that index,
                            // so a shorter character array still leaves the loop running.
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1000 + 26);
                        }
                    } else if (keyboard.getKeys().get(i).codes[0] - 1500 >= 0 && keyboard.getKeys().get(i).codes[0] - 1500 < 7) {
                        if (currentStyle.languageSupport) {
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1500 + 64);
                        } else {
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1500 + 64);
                        }
                    } else if (keyboard.getKeys().get(i).codes[0] - 1800 >= 0 && keyboard.getKeys().get(i).codes[0] - 1800 < 13) {
                        if (currentStyle.languageSupport) {
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1800 + 67);
                        } else {
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1800 + 67);
                        }
                    } else if (keyboard.getKeys().get(i).codes[0] - 1500 == 7) {
                        if (currentStyle.languageSupport) {
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1500 + 61);
                        } else {
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1500 + 61);
                        }
                    } else if (keyboard.getKeys().get(i).codes[0] - 1600 == 1) {
                        if (currentStyle.languageSupport) {
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1600 + 62);
                        } else {
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1600 + 62);
                        }
                    } else if (keyboard.getKeys().get(i).codes[0] - 1700 == 1) {
                        if (currentStyle.languageSupport) {
                            keyboard.getKeys().get(i).label = fontStyles.get(0).characters.optString(keyboard.getKeys().get(i).codes[0] - 1700 + 62);
                        } else {
                            keyboard.getKeys().get(i).label = currentStyle.characters.optString(keyboard.getKeys().get(i).codes[0] - 1700 + 62);
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives the key text color and key background color from the working preferences and pushes
     * them into fontListAdapter and the language button. Solid colors are stored as decimal color
     * ints and gradients as comma-joined hex lists, of which only the first color is used here. It
     * reads fontListAdapter and languageButton, so onCreate calls it after both are set.
     */
    public void applyColorTheme() {
        // Type defaults to 1 and the value to "0"; with the solid type, a stored 0 means the
        // theme's default color is used.
        int selectedKeyboardTextType = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt(LocaleHelper.keyTextColorTypeKey + "1", 1);
        String selectedKeyboardTextColor = getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyTextColorKey + "1", "0");
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(58.0f);

        // Theme types 0, 1 and 2 choose the fallback colors below; any other theme type leaves a
        // stored 0 as 0.
        int which = ThemeUtils.getThemeType(CustomKeyboardActivity.this);

        int textColor;
        if (selectedKeyboardTextType == LocaleHelper.keyTextColorTypeSolid) {
            // Example: a stored "-16777216" parses to opaque black and is used as is, while a
            // stored "0" is replaced by the theme color, #00ab4a for theme 0.
            textColor = Integer.parseInt(selectedKeyboardTextColor);
            if (textColor == 0) {
                if (which == 0) {
                    textColor = Color.parseColor("#00ab4a");
                } else if (which == 1) {
                    textColor = Color.parseColor("#272727");
                } else if (which == 2) {
                    textColor = Color.parseColor("#FBFBFB");
                }
            }
            textPaint.setColor(textColor);
        } else if (selectedKeyboardTextType == LocaleHelper.keyTextColorTypeGradient) {
            // For a gradient such as "#f92e65,#f97278" the text takes #f92e65.
            textColor = Color.parseColor(selectedKeyboardTextColor.split(",")[0]);
        } else {
            // Any other type gives 0, which as a color int is fully transparent.
            textColor = 0;
        }
        // Set before the key drawables are built, because the selected drawable's stroke reads it
        // back from the adapter.
        fontListAdapter.textColor = textColor;
        // Alpha is stored as a string and cast to int when applied; "255" is opaque and "127.9"
        // would become 127.
        float selectedKeyboardButtonAlpha = Float.parseFloat(getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundAlphaKey + "1", "255"));
        int selectedKeyboardBackgroundType = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundColorTypeKey + "1", 1);
        String selectedKeyboardBackgroundColor = getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundColorKey + "1", "0");
        int backgroundColor;
        // The background color follows the same rule as the text color: a stored 0 under the solid
        // type becomes the theme's color.
        if (selectedKeyboardBackgroundType == LocaleHelper.keyBackgroundColorTypeSolid) {
            backgroundColor = Integer.parseInt(selectedKeyboardBackgroundColor);
            if (backgroundColor == 0) {
                if (which == 0) {
                    backgroundColor = Color.parseColor("#1C1C1C");
                } else if (which == 1) {
                    backgroundColor = Color.parseColor("#FDFDFD");
                } else if (which == 2) {
                    backgroundColor = Color.parseColor("#2D2D2D");
                }
            }
        } else {
            // Every non-solid type is read as a comma list, and only its first color is used.
            backgroundColor = Color.parseColor(selectedKeyboardBackgroundColor.split(",")[0]);
        }
        // Both drawables are flat fills, the same color at both ends, with a fixed 15 px corner
        // radius; the second one is given to the adapter as the selected-key background.
        GradientDrawable orderClassicGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{backgroundColor, backgroundColor});

        GradientDrawable orangeClassicGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{backgroundColor, backgroundColor});
        orderClassicGradient.setCornerRadius(15.0f);
        orderClassicGradient.setAlpha((int) selectedKeyboardButtonAlpha);
        orangeClassicGradient.setAlpha((int) selectedKeyboardButtonAlpha);
        orangeClassicGradient.setCornerRadius(15.0f);
        fontListAdapter.keyBackground = orderClassicGradient;
        fontListAdapter.selectedKeyBackground = orangeClassicGradient;
        // The selected variant adds a 5 px stroke in the text color; with default colors on theme
        // 0 that is a #00ab4a outline on a #1C1C1C key.
        orangeClassicGradient.setStroke(5, fontListAdapter.textColor);

        Drawable drawable = DrawableResources.getDrawable(CustomKeyboardActivity.this, R.drawable.keyboard_header_background_black);
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, backgroundColor);
        // The circle behind the language button takes the key background color and key alpha, and
        // its icon takes the text color, so it matches the rows in the style list.
        Drawable drawableFlag = DrawableResources.getDrawable(CustomKeyboardActivity.this, R.drawable.grey_circle);
        Drawable wrappedFlag = DrawableCompat.wrap(drawableFlag);
        DrawableCompat.setTint(wrappedFlag, backgroundColor);
        Drawable drawableFlag1 = DrawableResources.getDrawable(CustomKeyboardActivity.this, R.drawable.ic_keyboard_language_change);
        Drawable wrappedFlag1 = DrawableCompat.wrap(drawableFlag1);
        DrawableCompat.setTint(wrappedFlag1, textColor);
        wrappedFlag.setAlpha((int) selectedKeyboardButtonAlpha);
        languageButton.setBackgroundDrawable(wrappedFlag);
        languageButton.setImageDrawable(wrappedFlag1);

        // One refresh after all adapter fields are set, so the rows redraw with the new colors
        // together.
        fontListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills fontStyles for Arabic from font_list_keyboard_ar.json, then the shared language list,
     * then the English-only entries of the English list. No built-in default is inserted, so style
     * index 0 and the languageSupport fallback in refreshKeyboardFonts use the first Arabic entry.
     */
    public void loadArabicFontList() {
        try {
            // Cleared before the asset is opened, so a failed open leaves no fonts from the
            // previous language in the staging list.
            availableFontStyles.clear();
            InputStream is = getAssets().open("font_list_keyboard_ar.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            // Reads the "fonts" array of the Arabic asset; each entry must carry all ten keys read
            // below or the loop stops at it.
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // On API 25, an entry with supported_ver 26 passes this filter and one with 28 is
                // dropped; an entry whose keyboard flag is false is dropped on every device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure is only logged; the method carries on with the next asset and keeps what
            // was already added.
            ex.printStackTrace();
        }

        // Updates currentLanguage from the working keys; this does not change which files this
        // loader reads.
        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language list, appended after the Arabic fonts with the same version filter.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // English list again, but only entries flagged isEnglishOnly are taken from it.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // An English entry with isEnglishOnly false is never added here, whatever its
                // supported_ver or keyboard flag.
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Final Arabic order: Arabic fonts, shared fonts, English-only fonts; the stored style
        // index counts from the first Arabic entry.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Used for "en", "in", "it", "ms", "fr" and any unknown code. Reads the whole English list,
     * English-only entries included, inserts the built-in default at index 0 and then appends the
     * shared language list. Unlike the other loaders it makes no separate English-only pass, since
     * the first file already supplied those entries.
     */
    public void loadEnglishFontList() {
        try {
            availableFontStyles.clear();
            // The English asset is the primary source here, so every entry passing the filter is
            // kept whether or not it is English-only.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // On API 22, only entries with supported_ver up to 22 and the keyboard flag pass;
                // on API 28 the limit is 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The built-in default is rebuilt on every load and replaces the shared
        // LocaleHelper.defaultFontStyle.
        FontStyle defaultFontStyle = new FontStyle();
        LocaleHelper.defaultFontStyle = defaultFontStyle;
        LocaleHelper.defaultFontStyle.selected = false;
        LocaleHelper.defaultFontStyle.supportedVersion = 20;
        LocaleHelper.defaultFontStyle.reverse = false;
        LocaleHelper.defaultFontStyle.pro = false;
        LocaleHelper.defaultFontStyle.prefix = "";
        LocaleHelper.defaultFontStyle.postfix = "";
        LocaleHelper.defaultFontStyle.name = "default";
        LocaleHelper.defaultFontStyle.languageSupport = false;
        LocaleHelper.defaultFontStyle.englishOnly = false;
        LocaleHelper.defaultFontStyle.keyboardFont = true;

        JSONArray array = new JSONArray();
        // The default's characters come from LocaleHelper.defaultCharacters, the same array the
        // German branch uses.
        for (int i = 0; i < LocaleHelper.defaultCharacters.length; i++) {
            array.put(LocaleHelper.defaultCharacters[i]);
        }
        LocaleHelper.defaultFontStyle.characters = array;
        // Inserting at index 0 after the English fonts are read puts the default first: with 40
        // English fonts kept, the default is style 0 and they become styles 1 to 40.
        availableFontStyles.add(0, LocaleHelper.defaultFontStyle);

        // Sets currentLanguage from the working keys; the files read by this loader stay the same
        // whatever it holds.
        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language list appended last; failures here keep the default and the English
            // fonts already staged.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // English order: default, English fonts, shared fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Fills fontStyles for Hindi from font_list_keyboard_hi.json, then the shared language list,
     * then English-only entries of the English list. As with Arabic, no default style is inserted,
     * so entry 0 is the first kept Hindi font.
     */
    public void loadHindiFontList() {
        try {
            availableFontStyles.clear();
            // Cleared first so Hindi fonts never mix with a previous language's list even when
            // this asset fails.
            InputStream is = getAssets().open("font_list_keyboard_hi.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // The same three API bands apply to the Hindi entries; for example on API 27 a
                // Hindi font with supported_ver 28 is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // Logged only; the shared and English-only passes still run.
            ex.printStackTrace();
        }

        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language entries follow the Hindi ones, under the same filter.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // English list read once more for its English-only entries; choosing one of those
            // switches the preview to qwerty.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Hindi order: Hindi fonts, shared fonts, English-only fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Fills fontStyles for Persian from font_list_keyboard_fa.json, then the shared language list,
     * then English-only English entries. No built-in default is inserted, so entry 0 is the first
     * kept Persian font.
     */
    public void loadPersianFontList() {
        try {
            availableFontStyles.clear();
            // Persian fonts come first; the staging list was emptied just before.
            InputStream is = getAssets().open("font_list_keyboard_fa.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // A Persian entry with supported_ver 22 is kept on every device, provided its
                // keyboard flag is true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // On failure the Persian part may be partial or empty, but the next two sources still
            // load.
            ex.printStackTrace();
        }

        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language entries are appended after the Persian ones.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Only isEnglishOnly entries of the English list are appended here.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Persian order: Persian fonts, shared fonts, English-only fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Fills fontStyles for Portuguese from font_list_keyboard_pt.json, inserts a built-in default
     * with Portuguese characters at index 0, then appends the shared list and English-only English
     * entries.
     */
    public void loadPortugueseFontList() {
        try {
            availableFontStyles.clear();
            // The Portuguese asset is read before the default is made, so the default can be
            // placed ahead of its fonts.
            InputStream is = getAssets().open("font_list_keyboard_pt.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // The version filter matches the other loaders; an entry with supported_ver 26 is
                // dropped on API 22 but kept on API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure leaves whatever Portuguese fonts were added, and the default is still
            // inserted below.
            ex.printStackTrace();
        }

        FontStyle defaultFontStyle = new FontStyle();
        LocaleHelper.defaultFontStyle = defaultFontStyle;
        LocaleHelper.defaultFontStyle.selected = false;
        LocaleHelper.defaultFontStyle.supportedVersion = 20;
        LocaleHelper.defaultFontStyle.reverse = false;
        LocaleHelper.defaultFontStyle.pro = false;
        LocaleHelper.defaultFontStyle.prefix = "";
        LocaleHelper.defaultFontStyle.postfix = "";
        LocaleHelper.defaultFontStyle.name = "default";
        LocaleHelper.defaultFontStyle.languageSupport = false;
        LocaleHelper.defaultFontStyle.englishOnly = false;
        LocaleHelper.defaultFontStyle.keyboardFont = true;

        JSONArray array = new JSONArray();
        // The default's characters come from LocaleHelper.defaultCharactersPortuguese instead of
        // the English default array.
        for (int i = 0; i < LocaleHelper.defaultCharactersPortuguese.length; i++) {
            array.put(LocaleHelper.defaultCharactersPortuguese[i]);
        }
        LocaleHelper.defaultFontStyle.characters = array;
        // At index 0 this default is what style 0 and the languageSupport fallback pick for
        // Portuguese.
        availableFontStyles.add(0, LocaleHelper.defaultFontStyle);

        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language entries follow the Portuguese fonts.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // English-only entries from the English list close the Portuguese list.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Portuguese order: default, Portuguese fonts, shared fonts, English-only fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Fills fontStyles for Russian from font_list_keyboard_ru.json, then the shared language list,
     * then English-only English entries. With no default inserted, fontStyles entry 0 is the first
     * Russian font, and the Russian labelling branch reads it when a style has languageSupport.
     */
    public void loadRussianFontList() {
        try {
            availableFontStyles.clear();
            // Russian fonts are staged first into the just-cleared list.
            InputStream is = getAssets().open("font_list_keyboard_ru.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // On API 26 and above, Russian entries up to supported_ver 28 are kept if their
                // keyboard flag is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // Logged only; what was staged stays and the next assets are still read.
            ex.printStackTrace();
        }

        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language entries follow the Russian ones.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // English-only entries come last; picking one switches the preview to qwerty and to
            // the non-Russian key ranges.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Russian order: Russian fonts, shared fonts, English-only fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Fills fontStyles for Spanish from font_list_keyboard_es.json, inserts a built-in default
     * with Spanish characters at index 0, then appends the shared list and English-only English
     * entries.
     */
    public void loadSpanishFontList() {
        try {
            availableFontStyles.clear();
            // The Spanish asset is read first so the default can then be placed in front of its
            // fonts.
            InputStream is = getAssets().open("font_list_keyboard_es.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // The same version bands apply: supported_ver 28 passes only from API 26 up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // On failure, the default is still inserted and the other two sources still load.
            ex.printStackTrace();
        }

        FontStyle defaultFontStyle = new FontStyle();
        LocaleHelper.defaultFontStyle = defaultFontStyle;
        LocaleHelper.defaultFontStyle.selected = false;
        LocaleHelper.defaultFontStyle.supportedVersion = 20;
        LocaleHelper.defaultFontStyle.reverse = false;
        LocaleHelper.defaultFontStyle.pro = false;
        LocaleHelper.defaultFontStyle.prefix = "";
        LocaleHelper.defaultFontStyle.postfix = "";
        LocaleHelper.defaultFontStyle.name = "default";
        LocaleHelper.defaultFontStyle.languageSupport = false;
        LocaleHelper.defaultFontStyle.englishOnly = false;
        LocaleHelper.defaultFontStyle.keyboardFont = true;

        JSONArray array = new JSONArray();
        // The default's characters come from LocaleHelper.defaultCharactersSpanish.
        for (int i = 0; i < LocaleHelper.defaultCharactersSpanish.length; i++) {
            array.put(LocaleHelper.defaultCharactersSpanish[i]);
        }
        LocaleHelper.defaultFontStyle.characters = array;
        // As entry 0 this default is both the first style and the languageSupport source for
        // Spanish.
        availableFontStyles.add(0, LocaleHelper.defaultFontStyle);

        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language entries follow the Spanish fonts.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // English-only entries from the English list close the Spanish list.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Spanish order: default, Spanish fonts, shared fonts, English-only fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Fills fontStyles for Turkish from font_list_keyboard_tr.json, inserts a built-in default
     * with Turkish characters at index 0, then appends the shared list and English-only English
     * entries.
     */
    public void loadTurkishFontList() {
        try {
            availableFontStyles.clear();
            // Turkish fonts are staged first into the cleared list.
            InputStream is = getAssets().open("font_list_keyboard_tr.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                // Turkish entries pass under the same API bands; on API 24 the limit is 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            // A failure is logged and the default below is still created.
            ex.printStackTrace();
        }

        FontStyle defaultFontStyle = new FontStyle();
        LocaleHelper.defaultFontStyle = defaultFontStyle;
        LocaleHelper.defaultFontStyle.selected = false;
        LocaleHelper.defaultFontStyle.supportedVersion = 20;
        LocaleHelper.defaultFontStyle.reverse = false;
        LocaleHelper.defaultFontStyle.pro = false;
        LocaleHelper.defaultFontStyle.prefix = "";
        LocaleHelper.defaultFontStyle.postfix = "";
        LocaleHelper.defaultFontStyle.name = "default";
        LocaleHelper.defaultFontStyle.languageSupport = false;
        LocaleHelper.defaultFontStyle.englishOnly = false;
        LocaleHelper.defaultFontStyle.keyboardFont = true;

        JSONArray array = new JSONArray();
        // The default's characters come from LocaleHelper.defaultCharactersTurkish.
        for (int i = 0; i < LocaleHelper.defaultCharactersTurkish.length; i++) {
            array.put(LocaleHelper.defaultCharactersTurkish[i]);
        }
        LocaleHelper.defaultFontStyle.characters = array;
        // Placed at index 0, ahead of every Turkish font.
        availableFontStyles.add(0, LocaleHelper.defaultFontStyle);

        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            currentLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            currentLanguage = "en";
        }

        try {
            // Shared language entries follow the Turkish fonts.
            InputStream is = getAssets().open("font_list_keyboard_language.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (supportedVersion <= 28 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (supportedVersion <= 26 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (supportedVersion <= 22 && isKeyboardFont) {
                        availableFontStyles.add(fontStyle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // English-only entries from the English list close the Turkish list.
            InputStream is = getAssets().open("font_list_keyboard_en.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("fonts");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONArray arrayCharacters = jo_inside.getJSONArray("characters");
                boolean reverse = jo_inside.getBoolean("reverse");
                boolean pro = jo_inside.getBoolean("pro");
                boolean languageSupport = jo_inside.getBoolean("language_support");
                boolean englishOnly = jo_inside.getBoolean("isEnglishOnly");
                boolean isKeyboardFont = jo_inside.getBoolean("keyboard");
                int supportedVersion = jo_inside.getInt("supported_ver");
                String prefix = jo_inside.getString("prefix");
                String postfix = jo_inside.getString("postfix");
                String name = jo_inside.getString("name");

                FontStyle fontStyle = new FontStyle();

                fontStyle.characters = arrayCharacters;
                fontStyle.selected = false;
                fontStyle.keyboardFont = isKeyboardFont;
                fontStyle.languageSupport = languageSupport;
                fontStyle.name = name;
                fontStyle.postfix = postfix;
                fontStyle.prefix = prefix;
                fontStyle.pro = pro;
                fontStyle.reverse = reverse;
                fontStyle.englishOnly = englishOnly;
                fontStyle.supportedVersion = supportedVersion;
                if (englishOnly) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (supportedVersion <= 28 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (supportedVersion <= 26 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (supportedVersion <= 22 && isKeyboardFont) {
                            availableFontStyles.add(fontStyle);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Turkish order: default, Turkish fonts, shared fonts, English-only fonts.
        fontStyles.clear();
        fontStyles.addAll(availableFontStyles);
    }

    /**
     * Swipes over the preview are ignored, in every direction.
     */
    @Override
    public void swipeRight() {

    }


    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Key press and release events from the preview are not handled, so this class gives no
     * feedback for them.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    /**
     * Taps on preview keys produce no text; labels change only through refreshKeyboardFonts.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    /**
     * Text events from the preview are dropped as well.
     */
    @Override
    public void onText(CharSequence text) {

    }

    /**
     * Working language code, set by refreshKeyboardFonts and the loaders from the working keys;
     * empty until the first refresh, and read by the Russian check in the relabel loop.
     */
    public String currentLanguage = "";
    /**
     * Rebuilt on every tap of the key background icon.
     */
    public KeyPagerAdapter keyPagerAdapter;
    /**
     * Shared by the background, key background and key color panels; each of them attaches its own
     * adapter and tab mediator.
     */
    public ViewPager2 backgroundPager;
    public TabLayout backgroundTabs;
    /**
     * Rebuilt by each showBackgroundOptions call, with listeners that write the working background
     * keys.
     */
    public BackgroundAdapter backgroundAdapter;

    /**
     * Handles the two steps of choosing an image background: request 1007 returns the picked
     * image, which is handed to UCrop, and UCrop.REQUEST_CROP returns the crop, which becomes the
     * working background. Only the crop step changes preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Marked unsaved before any file work, so leaving still prompts even if decoding
                // fails.
                saved = false;
                Uri imageUri = UCrop.getOutput(data);
                try {
                    // Preferences are written before decoding, so a bitmap that fails to load
                    // still leaves the working background pointing at this URI, which
                    // applyBackground reopens later.
                    PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", LocaleHelper.keyboardBackgroundTypeImage);
                    PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", "" + imageUri.toString());
                    InputStream is = null;

                    is = getContentResolver().openInputStream(imageUri);

                    // Decoded at full size from the content resolver and shown directly; the
                    // stream is closed once decoding returns.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    backgroundImage.setImageResource(0);
                    backgroundImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // The error is read and dropped; a failed crop changes no preference.
                UCrop.getError(data);
            }
        } else if (requestCode == 1007) {
            if (resultCode == RESULT_OK) {
                try {
                    // Any failure here, such as a result with no data, is caught and ignored, so
                    // no crop starts.
                    Uri inputUri = data.getData();

                    // The crop goes to the cache file that the saved background doesn't use, so a
                    // crop left unsaved never overwrites the saved image.
                    String fileName = getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundValueKey + "", "0").contains("stylishfonts_ck.jpg") ? "stylishfonts_ck_2.jpg" : "stylishfonts_ck.jpg";
                    // Crops to a 16:9 frame, and the result comes back through the REQUEST_CROP
                    // branch above.
                    UCrop.of(inputUri, Uri.fromFile(new File(getCacheDir(), fileName)))
                            .withAspectRatio(16, 9)
                            .start(CustomKeyboardActivity.this);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * With unsaved edits, asks whether to save; both answers close the screen, and only yes
     * commits the working keys. With nothing unsaved it closes at once.
     */
    @Override
    public void onBackPressed() {
        if (!saved) {
            // Create an alert builder
            AlertDialog.Builder builder
                    = new AlertDialog.Builder(this);
            // Not cancelable, so back or an outside touch cannot dismiss it; one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            String message = getResources().getString(R.string.textThemeUnSavedMessage);
            builder
                    .setMessage(message);
            // Set the positive button with yes name
            builder
                    .setPositiveButton(
                            getResources().getString(R.string.text_yes),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // Commits the working keys and broadcasts before the toast and
                                    // before finishing.
                                    savePreferences();
                                    Toast.makeText(CustomKeyboardActivity.this, getResources().getString(R.string.text_keyboard_save), Toast.LENGTH_SHORT).show();
                                    // No ad when isPurchased is set; otherwise one is shown only
                                    // if either interstitial has loaded, and showInterstitialAd
                                    // picks which.
                                    if (!PreferenceHelper.getBoolean(CustomKeyboardActivity.this, "isPurchased", false)) {
                                        boolean isAdmob = interstitialAd != null;
                                        boolean isUnity = unityAdLoaded;
                                        if (isAdmob || isUnity) showInterstitialAd();
                                    }
                                    dialog.dismiss();
                                    // finish runs right after the ad is started.
                                    finish();
                                }
                            });

            // Set the Negative button with No name
            builder
                    .setNegativeButton(
                            getResources().getString(R.string.textNo),
                            new DialogInterface
                                    .OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // Discards edits by closing; the working keys stay in
                                    // preferences but onCreate overwrites them from the committed
                                    // keys next time.
                                    dialog.dismiss();
                                    finish();
                                }
                            });

            // Create and show the Alert dialog
            AlertDialog alertDialog = builder.show();

            // getButton only returns the buttons once the dialog exists, which is why the
            // recoloring follows builder.show.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getAttrColor(CustomKeyboardActivity.this, R.attr.alertButtonColor));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getAttrColor(CustomKeyboardActivity.this, R.attr.alertButtonColor));
        } else {
            finish();
        }
    }

    /**
     * Builds the palettes, seeds the working preferences from the committed ones, wires every
     * panel and control, draws the first preview and requests interstitial ads for users without a
     * purchase. The seeding comes before any drawing call, since every drawing method reads the
     * "1" keys.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(CustomKeyboardActivity.this);
        setContentView(R.layout.activity_custom_keyboard);

        // The palette lists are shared statics, so they are cleared before refilling; re-creating
        // the activity would otherwise append a second copy.
        LocaleHelper.solidColors.clear();
        LocaleHelper.gradientColors.clear();

        // 54 solid colors as hex strings, kept in the order listed here.
        LocaleHelper.solidColors.add("#000000");
        LocaleHelper.solidColors.add("#ffffff");
        LocaleHelper.solidColors.add("#485b7b");
        LocaleHelper.solidColors.add("#ad2e95");
        LocaleHelper.solidColors.add("#f498c2");
        LocaleHelper.solidColors.add("#33797b");
        LocaleHelper.solidColors.add("#648cd4");
        LocaleHelper.solidColors.add("#83d9dc");
        LocaleHelper.solidColors.add("#f7941e");
        LocaleHelper.solidColors.add("#5d5d5d");
        LocaleHelper.solidColors.add("#f15a29");
        LocaleHelper.solidColors.add("#39b54a");
        LocaleHelper.solidColors.add("#fc3241");
        LocaleHelper.solidColors.add("#ff3e68");
        LocaleHelper.solidColors.add("#b77b02");
        LocaleHelper.solidColors.add("#00a79d");
        LocaleHelper.solidColors.add("#de4547");
        LocaleHelper.solidColors.add("#fac670");
        LocaleHelper.solidColors.add("#9ebcba");
        LocaleHelper.solidColors.add("#e5958c");
        LocaleHelper.solidColors.add("#c3a0c0");
        LocaleHelper.solidColors.add("#acc1ff");
        LocaleHelper.solidColors.add("#b0e57c");
        LocaleHelper.solidColors.add("#7c5f5d");
        LocaleHelper.solidColors.add("#d5a069");
        LocaleHelper.solidColors.add("#2f555e");
        LocaleHelper.solidColors.add("#edc7a0");
        LocaleHelper.solidColors.add("#e8a229");
        LocaleHelper.solidColors.add("#efc557");
        LocaleHelper.solidColors.add("#6ea9af");
        LocaleHelper.solidColors.add("#c9b6ca");
        LocaleHelper.solidColors.add("#421f35");
        LocaleHelper.solidColors.add("#4e4b7a");
        LocaleHelper.solidColors.add("#94404f");

        LocaleHelper.solidColors.add("#a899c0");
        LocaleHelper.solidColors.add("#f0adbe");
        LocaleHelper.solidColors.add("#da7b91");
        LocaleHelper.solidColors.add("#8d5f52");
        LocaleHelper.solidColors.add("#c56c42");
        LocaleHelper.solidColors.add("#e67660");
        LocaleHelper.solidColors.add("#f08f7e");
        LocaleHelper.solidColors.add("#ad7b5a");
        LocaleHelper.solidColors.add("#dcd0c4");
        LocaleHelper.solidColors.add("#c4b8ac");
        LocaleHelper.solidColors.add("#f0cc9a");
        LocaleHelper.solidColors.add("#f6d07b");
        LocaleHelper.solidColors.add("#708e8e");
        LocaleHelper.solidColors.add("#added8");
        LocaleHelper.solidColors.add("#9ccbc5");
        LocaleHelper.solidColors.add("#d9e5e1");
        LocaleHelper.solidColors.add("#b6d288");
        LocaleHelper.solidColors.add("#deeec1");
        LocaleHelper.solidColors.add("#cddfa1");
        LocaleHelper.solidColors.add("#a6a890");



        // 42 gradients, each two hex colors joined by a comma, the form onGradientSelected and
        // applyBackground split.
        LocaleHelper.gradientColors.add("#f92e65,#f97278");
        LocaleHelper.gradientColors.add("#033e9c,#14abc0");
        LocaleHelper.gradientColors.add("#8dc63f,#31b46c");
        LocaleHelper.gradientColors.add("#58a0ff,#5966ff");
        LocaleHelper.gradientColors.add("#484848,#a8a8a8");
        LocaleHelper.gradientColors.add("#f7941e,#fc3241");
        LocaleHelper.gradientColors.add("#2de4bf,#339790");
        LocaleHelper.gradientColors.add("#e9995e,#b65535");
        LocaleHelper.gradientColors.add("#ffda50,#ff46da");
        LocaleHelper.gradientColors.add("#5df5ff,#4eaeff");
        LocaleHelper.gradientColors.add("#ceb3fa,#aea5f6");
        LocaleHelper.gradientColors.add("#eddcca,#66a2be");
        LocaleHelper.gradientColors.add("#f1ecb2,#ac6d41");
        LocaleHelper.gradientColors.add("#a0eacf,#014971");
        LocaleHelper.gradientColors.add("#c0ffc8,#859b5b");
        LocaleHelper.gradientColors.add("#ffc9c9,#fa996c");
        LocaleHelper.gradientColors.add("#91dcd8,#55cac4");
        LocaleHelper.gradientColors.add("#eb9699,#e87b97");
        LocaleHelper.gradientColors.add("#fbc259,#fbac20");
        LocaleHelper.gradientColors.add("#00bf8f,#001510");
        LocaleHelper.gradientColors.add("#ff0084,#33001b");
        LocaleHelper.gradientColors.add("#6441A5,#2a0845");
        LocaleHelper.gradientColors.add("#43cea2,#185a9d");
        LocaleHelper.gradientColors.add("#FFA17F,#00223E");
        LocaleHelper.gradientColors.add("#360033,#0b8793");
        LocaleHelper.gradientColors.add("#948E99,#2E1437");
        LocaleHelper.gradientColors.add("#ADD100,#7B920A");
        LocaleHelper.gradientColors.add("#FBD3E9,#BB377D");
        LocaleHelper.gradientColors.add("#614385,#516395");
        LocaleHelper.gradientColors.add("#348F50,#56B4D3");
        LocaleHelper.gradientColors.add("#DA22FF,#9733EE");


        LocaleHelper.gradientColors.add("#603813,#b29f94");
        LocaleHelper.gradientColors.add("#ff6e7f,#bfe9ff");
        LocaleHelper.gradientColors.add("#ec008c,#fc6767");
        LocaleHelper.gradientColors.add("#ee9ca7,#ffdde1");
        LocaleHelper.gradientColors.add("#654ea3,#eaafc8");


        LocaleHelper.gradientColors.add("#FF416C,#FF4B2B");

        LocaleHelper.gradientColors.add("#ad5389,#3c1053");
        LocaleHelper.gradientColors.add("#bc4e9c,#f80759");
        LocaleHelper.gradientColors.add("#CB356B,#BD3F32");

        LocaleHelper.gradientColors.add("#D66D75,#E29587");
        LocaleHelper.gradientColors.add("#4568DC,#B06AB3");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title and back arrow are set after setSupportActionBar on the same toolbar.
        toolbar.setTitle(getResources().getString(R.string.text_diy_keyboard));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);

        // The toolbar arrow goes through onBackPressed, so the unsaved-changes prompt applies
        // there too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fontRecyclerView = findViewById(R.id.recKeyboardFonts);
        languageButton = findViewById(R.id.imgLanguage);

        // Edits are made on working copies of the saved keyboard settings (keys ending in "1")
        PreferenceHelper.putInt(CustomKeyboardActivity.this, "defaultKeyboardStyle1", getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyle", 0));

        // Each committed key is copied to its "1" twin with the same defaults the drawing code
        // uses: background type 1, background value "0", corner radius "15", key alpha "255".
        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyboardBackgroundTypeKey + "", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundValueKey + "", "0"));

        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundOverlayKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundOverlayKey + "", "0"));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyCornerRadiusKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyCornerRadiusKey + "", "15"));
        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundTypeKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundTypeKey + "", 1));

        // Text color type and value are seeded the same way; type 1 with value "0" means the
        // theme's default text color.
        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyTextColorTypeKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyTextColorTypeKey + "", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyTextColorKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyTextColorKey + "", "0"));


        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyboardBackgroundTypeKey + "", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundValueKey + "", "0"));

        // Language code and its changed flag are copied together; a false flag makes every reader
        // use English.
        PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString("whichLanguageKeyboard", "en"));
        PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false));

        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundOverlayKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundOverlayKey + "", "0"));
        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundColorTypeKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundColorTypeKey + "", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundColorKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundColorKey + "", "0"));

        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundAlphaKey + "1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundAlphaKey + "", "255"));
        // Sound defaults to on when the committed key was never written.
        PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isSoundOn1", getSharedPreferences("StylishFontText", MODE_PRIVATE).getBoolean("isSoundOn", true));

        // The adapter wraps fontStyles while it is still empty; the first refresh fills it.
        fontListAdapter = new FontStyleAdapter(CustomKeyboardActivity.this, fontStyles);
        // Taps on the style already selected are ignored. A new pick stores its position as the
        // working index, clears every flag, marks the edit unsaved and refreshes, which flags the
        // new style and relabels the preview keys.
        fontListAdapter.onItemClickListener = new FontStyleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int pos, TextView textViewName) {
                if (!fontStyles.get(pos).selected) {
                    PreferenceHelper.putInt(CustomKeyboardActivity.this, "defaultKeyboardStyle1", pos);
                    for (int i = 0; i < fontStyles.size(); i++) {
                        fontStyles.get(i).selected = false;
                    }
                    saved = false;
                    refreshKeyboardFonts();
                }
            }
        };

        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager keyboardLayoutManager = new LinearLayoutManager(this, 1, false);
        if (fontRecyclerView != null) {
            keyboardLayoutManager.n1(0);
            fontRecyclerView.setItemAnimator(new DefaultItemAnimator());
            fontRecyclerView.setLayoutManager(keyboardLayoutManager);

            fontRecyclerView.setAdapter(fontListAdapter);
            fontRecyclerView.h0(getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyle1", 0));
        }


        // A qwerty layout gives the preview a keyboard before the first refresh, and stays in
        // place for any language code without a layout case.
        keyboard = new CustomKeyboard(CustomKeyboardActivity.this, R.xml.qwerty);
        backgroundPager = findViewById(R.id.viewPagerBackground);
        backgroundTabs = findViewById(R.id.tabBackground);
        keyboardPreview = findViewById(R.id.keyboardBlack);
        dummyFrame = findViewById(R.id.frameDummy);
        saveText = findViewById(R.id.txtSave);
        backgroundImage = findViewById(R.id.imgBackground);
        languageLayout = findViewById(R.id.leyLanguage);
        languageIndicator = findViewById(R.id.imgLanguageIndicator);
        keyColorImage = findViewById(R.id.imgKeyColor);
        languageNewImage = findViewById(R.id.imgLanguageNew);
        keyboardBackgroundIndicator = findViewById(R.id.imgKeyBoardBackgroundIndicator);
        keyBackgroundIndicator = findViewById(R.id.imgKeyBackgroundIndicator);
        settingIndicator = findViewById(R.id.imgSettingIndicator);
        keyColorIndicator = findViewById(R.id.imgKeyColorIndicator);
        keyboardBackgroundImage = findViewById(R.id.imgKeyBoardBackground);
        keyBackgroundImage = findViewById(R.id.imgKeyBackground);
        backgroundOverlayImage = findViewById(R.id.imgBackgroundOverlay);
        resetThemeImage = findViewById(R.id.imgResetTheme);
        soundImage = findViewById(R.id.imgSound);
        soundLayout = findViewById(R.id.laySound);
        resetLayout = findViewById(R.id.layReset);
        // The first layout is installed before the listeners and the first refresh are set up.
        keyboardPreview.setKeyboard(keyboard);


        backgroundLayout = findViewById(R.id.leyBackground);
        settingLayout = findViewById(R.id.leySetting123);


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
        italianaLayout = findViewById(R.id.layItaliana);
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
        italianaImage = findViewById(R.id.imgItaliana);
        bahasaMelayuImage = findViewById(R.id.imgBahasaMelayu);
        turkishImage = findViewById(R.id.imgTurkish);
        persianImage = findViewById(R.id.imgPersian);


        // Registers this activity so the preview has a listener, whose callbacks above all do
        // nothing.
        keyboardPreview.setOnKeyboardActionListener(this);

        // The listener unregisters itself on its first call, so later layouts do not resize the
        // background views.
        keyboardPreview.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Called after layout, so the measured keyboard height is known here

                        keyboardPreview.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        int keyboardWidth;
                        int keyboardHeight;


                        keyboardWidth = keyboardPreview.getMeasuredWidth();
                        keyboardHeight = keyboardPreview.getMeasuredHeight();

                        // Background and overlay span the keyboard plus 55 dp; at 440 dpi a 600 px
                        // keyboard gives 600 + 2.75 * 55 = 751.25, stored as 751 px.
                        backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (keyboardHeight + dpToPx(55f, CustomKeyboardActivity.this))));
                        backgroundOverlayImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (keyboardHeight + dpToPx(55f, CustomKeyboardActivity.this))));

                        // dpToPx of 0 is 0, so the frame is exactly the keyboard's height.
                        dummyFrame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (keyboardHeight + dpToPx(0f, CustomKeyboardActivity.this))));

                    }

                });

        // Commits and broadcasts, then clears the unsaved state so back closes without asking.
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePreferences();
                saved = true;
                Toast.makeText(CustomKeyboardActivity.this, getResources().getString(R.string.text_keyboard_save), Toast.LENGTH_SHORT).show();
                if (!PreferenceHelper.getBoolean(CustomKeyboardActivity.this, "isPurchased", false)) {
                    boolean isAdmob = interstitialAd != null;
                    boolean isUnity = unityAdLoaded;
                    if (isAdmob || isUnity) showInterstitialAd();
                }
            }
        });

        // Flips the working sound key, defaulting to on, and redraws its checkbox; the committed
        // key changes only on save.
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                if (PreferenceHelper.getBoolean(CustomKeyboardActivity.this, "isSoundOn1", true)) {
                    PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isSoundOn1", false);
                } else {
                    PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isSoundOn1", true);
                }
                updateSoundIcon();
            }
        });

        // An empty listener still makes the frame clickable, so taps that land on it stop there.
        dummyFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens the key background panel with a new KeyPagerAdapter built from the working key
        // alpha, corner radius and key background type. Each callback gets this activity; the
        // pager keeps up to 3 pages alive on each side.
        keyBackgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllPanels();
                backgroundLayout.setVisibility(View.VISIBLE);
                backgroundPager.setVisibility(View.VISIBLE);
                backgroundTabs.setVisibility(View.VISIBLE);
                int selectedButtonBackgroundType = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundTypeKey + "1", 1);
                // Corner radius and alpha are stored as strings and truncated to int for the
                // adapter; "15.7" becomes 15.
                float getCornerRadius = Float.parseFloat(getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyCornerRadiusKey + "1", "15"));
                float selectedKeyboardButtonAlpha = Float.parseFloat(getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundAlphaKey + "1", "255"));
                int selectedKeyboardType = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundColorTypeKey + "1", 1);
                String selectedKeyboardColor = getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundColorKey + "1", "0");
                keyBackgroundIndicator.setVisibility(View.VISIBLE);
                keyBackgroundImage.setImageResource(R.drawable.ic_button_icon_black);
                keyPagerAdapter = new KeyPagerAdapter(CustomKeyboardActivity.this);
                keyPagerAdapter.keyAlpha = (int) selectedKeyboardButtonAlpha;
                keyPagerAdapter.cornerRadius = (int) getCornerRadius;
                keyPagerAdapter.keyBackgroundType = selectedButtonBackgroundType;
                keyPagerAdapter.solidColorCallback = new SolidColorCallback(CustomKeyboardActivity.this);
                keyPagerAdapter.gradientCallback = new GradientCallback(CustomKeyboardActivity.this);
                keyPagerAdapter.customColorCallback = new CustomColorCallback(CustomKeyboardActivity.this);
                keyPagerAdapter.galleryCallback = new GalleryCallback(CustomKeyboardActivity.this);
                backgroundPager.setOffscreenPageLimit(3);
                backgroundPager.setAdapter(keyPagerAdapter);

                // A new mediator binds the shared tabs to the new adapter on every tap.
                new TabLayoutMediator(backgroundTabs, backgroundPager, new KeyBackgroundTabConfig(CustomKeyboardActivity.this)).attach();
            }
        });

        keyboardBackgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard background panel is rebuilt from scratch on every tap.
                showBackgroundOptions();
            }
        });

        keyColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Key color panel: the shared pager and tabs get a KeyColorAdapter and its tab
                // configuration.
                hideAllPanels();

                backgroundLayout.setVisibility(View.VISIBLE);


                keyColorIndicator.setVisibility(View.VISIBLE);
                keyColorImage.setImageResource(R.drawable.ic_text_icon_black);
                backgroundPager.setVisibility(View.VISIBLE);
                backgroundTabs.setVisibility(View.VISIBLE);
                // Replaces whatever adapter the shared pager held before.
                KeyColorAdapter keyColorAdapter = new KeyColorAdapter(CustomKeyboardActivity.this);
                keyColorAdapter.keyColorCallback = new KeyColorCallback(CustomKeyboardActivity.this);
                backgroundPager.setAdapter(keyColorAdapter);
                new TabLayoutMediator(backgroundTabs, backgroundPager, new KeyColorTabConfig(CustomKeyboardActivity.this)).attach();
            }
        });

        languageNewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only visibility changes here; the language rows were wired once in onCreate.
                hideAllPanels();
                languageLayout.setVisibility(View.VISIBLE);


                languageIndicator.setVisibility(View.VISIBLE);
                languageNewImage.setImageResource(R.drawable.ic_language_icon_black);
            }
        });

        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each language row does the same three steps: mark unsaved, store the code with
                // the changed flag set so the loaders read it, then reload through
                // updateLanguageSelection, which also resets the style index to 0.
                saved = false;
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "en");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        hindiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "hi" selects loadHindiFontList and the qwerty_hindi layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "hi");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        germanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "de" takes the inline German load in refreshKeyboardFonts and the qwerty_german
                // layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "de");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        russianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "ru" switches the relabel loop to the Russian code range 1032 to 1063 unless the
                // chosen style is English-only.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "ru");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        portugueseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "pt" loads Portuguese fonts with their own default style and the qwerty_pt
                // layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "pt");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        frenchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "fr" loads the English font list but gets the qwerty_french layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "fr");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        spanishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "es" loads Spanish fonts with their own default style and the qwerty_es layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "es");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        arabicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "ar" loads Arabic fonts, with no built-in default, and the qwerty_arabic layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "ar");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        indonesianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "in" shares the English font list and the plain qwerty layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "in");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        italianaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "it" also shares the English font list and qwerty layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "it");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        bahasaMelayuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "ms" likewise uses the English fonts and qwerty layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "ms");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        turkishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "tr" loads Turkish fonts with their own default style and the qwerty_turkish
                // layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "tr");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        persianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saved = false;
                // "fa" loads Persian fonts, with no built-in default, and the qwerty_persian
                // layout.
                PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "fa");
                PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", true);
                updateLanguageSelection();
            }
        });

        // Asks before restoring the working keys to their defaults; the committed keys change only
        // if the user saves afterwards.
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create an alert builder
                AlertDialog.Builder builder
                        = new AlertDialog.Builder(CustomKeyboardActivity.this);

                // Not cancelable, so only Yes or No closes it; No passes a null listener and just
                // dismisses.
                builder.setCancelable(false);
                String message = getResources().getString(R.string.textResetThemeMessage);
                builder
                        .setMessage(message);

                // Set the positive button with yes name
                builder
                        .setPositiveButton(
                                getResources().getString(R.string.text_yes),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {

                                        // Style index, backgrounds, corner radius, text color, key
                                        // colors and alpha go back to the seeding defaults;
                                        // isSoundOn1 is left unchanged.
                                        PreferenceHelper.putInt(CustomKeyboardActivity.this, "defaultKeyboardStyle1", 0);

                                        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", 1);
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", "0");
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundOverlayKey + "1", "0");
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyCornerRadiusKey + "1", "15");
                                        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundTypeKey + "1", 1);
                                        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyTextColorTypeKey + "1", 1);
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyTextColorKey + "1", "0");
                                        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", 1);
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", "0");
                                        // Language returns to "en" with the changed flag false,
                                        // the state a fresh install reads.
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard1", "en");
                                        PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged1", false);
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundOverlayKey + "1", "" + "0");
                                        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundColorTypeKey + "1", 1);
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundColorKey + "1", "" + "0");
                                        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundAlphaKey + "1", "" + "255");

                                        // Redraws in order: radios and fonts, background panel,
                                        // background, colors. updateLanguageSelection already
                                        // refreshes the fonts, so the later refreshKeyboardFonts
                                        // call runs again on the same keys.
                                        updateLanguageSelection();
                                        showBackgroundOptions();
                                        applyBackground();
                                        applyColorTheme();
                                        refreshKeyboardFonts();
                                        // Marked unsaved so leaving prompts before the reset is
                                        // committed or dropped.
                                        saved = false;
                                        dialog.dismiss();
                                    }
                                });

                // Set the Negative button with No name
                builder
                        .setNegativeButton(
                                getResources().getString(R.string.textNo),
                                null);

                // Create and show the Alert dialog
                AlertDialog alertDialog = builder.show();

                // Buttons exist only after show, so their text color is set here.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getAttrColor(CustomKeyboardActivity.this, R.attr.alertButtonColor));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getAttrColor(CustomKeyboardActivity.this, R.attr.alertButtonColor));
            }
        });

        resetThemeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings panel holding the sound and reset rows.
                hideAllPanels();
                settingIndicator.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                resetThemeImage.setImageResource(R.drawable.ic_setting_ck_black);
            }
        });

        // First draw, after every view and the adapter exist. updateLanguageSelection runs first,
        // keeps the stored style index because firstLaunch is still true, and refreshes the fonts
        // before applyColorTheme redraws the adapter.
        updateSoundIcon();
        updateLanguageSelection();
        showBackgroundOptions();
        applyBackground();
        applyColorTheme();

        // Ads are requested only without the isPurchased flag. The Unity load starts only if that
        // SDK is already initialized, and unityLoadListener records the outcome.
        if (!getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isPurchased", false)) {
            // The load callback is given this activity.
            InterstitialAd.load(CustomKeyboardActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    com.google.android.gms.internal.ads.b_2.a(),
                    new InterstitialLoadCallback(this));
            if (UnityAds.isInitialized()) {
                UnityAds.load("Interstitial_Android", unityLoadListener);
            }
        }
    }

    /**
     * True until the first updateLanguageSelection call, which keeps the stored style index; every
     * later call resets it to 0.
     */
    public boolean firstLaunch = true;

    /**
     * Syncs the radio icons to the working language and reloads fonts. After the first call it
     * resets the working style index to 0, so a language switch starts at the first style of the
     * new list.
     */
    public void updateLanguageSelection() {


        String selectedLanguage = "en";
        if (getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false)) {
            selectedLanguage = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard1", "en");
        } else {
            selectedLanguage = "en";
        }

        // On the first call the stored index is kept so the committed style shows on opening; from
        // then on it is reset.
        if (!firstLaunch) {
            PreferenceHelper.putInt(CustomKeyboardActivity.this, "defaultKeyboardStyle1", 0);
        } else {
            firstLaunch = false;
        }
        englishImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        hindiImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        germanImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        russianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        portugueseImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        frenchImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        spanishImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        arabicImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        indonesianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        italianaImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        bahasaMelayuImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        turkishImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);
        persianImage.setImageResource(R.drawable.ic_radio_button_unchecked_24px);

        // Any code outside the thirteen checks English, matching refreshKeyboardFonts, which also
        // falls back to English fonts.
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
            italianaImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("ms")) {
            bahasaMelayuImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("tr")) {
            turkishImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else if (selectedLanguage.equals("fa")) {
            persianImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        } else {
            englishImage.setImageResource(R.drawable.ic_radio_button_checked_black_24dp);
        }
        // Runs after the index reset, so the refresh clamps and selects index 0 on a change.
        refreshKeyboardFonts();
    }

    /**
     * Opens the keyboard background panel with a new BackgroundAdapter. Its color and gradient
     * callbacks draw straight onto backgroundImage and write the working background type and
     * value, which applyBackground reads to draw the same background again.
     */
    public void showBackgroundOptions() {
        hideAllPanels();
        backgroundLayout.setVisibility(View.VISIBLE);
        backgroundPager.setVisibility(View.VISIBLE);
        backgroundTabs.setVisibility(View.VISIBLE);
        keyboardBackgroundIndicator.setVisibility(View.VISIBLE);


        keyboardBackgroundImage.setImageResource(R.drawable.ic_background_icon_black);
        backgroundAdapter = new BackgroundAdapter(CustomKeyboardActivity.this);
        // Overlay opacity is stored as a string and parsed as a float; the default "0" gives the
        // adapter 0.
        backgroundAdapter.overlayAlpha = Float.parseFloat(getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundOverlayKey + "1", "0"));
        backgroundAdapter.colorSelectListener = new BackgroundAdapter.ColorSelectListener() {

            @Override
            public void onColorSelected(int color) {
                // Hides the overlay and clears any image so the plain color shows, then stores the
                // color int as a decimal string, which applyBackground parses back with
                // Integer.parseInt.
                saved = false;
                backgroundOverlayImage.setAlpha(0f);
                backgroundImage.setImageResource(0);
                backgroundImage.setImageBitmap(null);
                backgroundImage.setBackgroundColor(color);
                PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", LocaleHelper.keyboardBackgroundTypeColor);
                PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", "" + color);


            }

            @Override
            public void onGradientSelected(String hex, int gradientPosition) {
                // hex holds one color or two. "#f92e65,#f97278" becomes a top-to-bottom gradient
                // stored under the gradient type; "#000000" alone is stored under the color type
                // as "-16777216".
                String[] hexColors = hex.split(",");
                saved = false;
                backgroundImage.setImageResource(0);
                backgroundOverlayImage.setAlpha(0f);
                backgroundImage.setImageBitmap(null);
                if (hexColors.length > 1) {
                    GradientDrawable orderClassicGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{Color.parseColor(hexColors[0]), Color.parseColor(hexColors[1])});
                    orderClassicGradient.setShape(GradientDrawable.RECTANGLE);

                    backgroundImage.setBackgroundDrawable(orderClassicGradient);
                    PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", LocaleHelper.keyboardBackgroundTypeGradient);
                    PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", hex);
                } else {
                    // A six-digit hex parses with full alpha, so the stored int is never 0 and is
                    // not taken as the theme-default marker by applyBackground.
                    backgroundImage.setBackgroundColor(Color.parseColor(hex));
                    PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey + "1", LocaleHelper.keyboardBackgroundTypeColor);
                    PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey + "1", "" + Color.parseColor(hex));
                }
            }

        };

        backgroundAdapter.imagePickListener = new BackgroundAdapter.ImagePickListener() {
        };
        backgroundAdapter.galleryPickListener = new BackgroundAdapter.GalleryPickListener() {
        };
        backgroundPager.setAdapter(backgroundAdapter);
        // Keeps up to 4 pages alive on each side of the current one.
        backgroundPager.setOffscreenPageLimit(4);
        // Tabs 0, 1 and 2 get icons; any later position is left without one.
        new TabLayoutMediator(backgroundTabs, backgroundPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setIcon(R.drawable.ck_color_icon);
                } else if (position == 1) {
                    tab.setIcon(R.drawable.ck_custom_color_icon);
                } else if (position == 2) {
                    tab.setIcon(R.drawable.ck_gallery_icon);
                }
            }
        }).attach();

    }

    /**
     * Resets the bottom bar: every indicator INVISIBLE, every icon to its white variant, and every
     * panel plus the pager and tabs GONE. Callers then show one panel and set their icon to black,
     * so exactly one tab looks active.
     */
    public void hideAllPanels() {
        keyBackgroundIndicator.setVisibility(View.INVISIBLE);
        keyColorIndicator.setVisibility(View.INVISIBLE);
        languageIndicator.setVisibility(View.INVISIBLE);
        keyboardBackgroundIndicator.setVisibility(View.INVISIBLE);
        settingIndicator.setVisibility(View.INVISIBLE);
        resetThemeImage.setImageResource(R.drawable.ic_setting_ck_white);
        keyboardBackgroundImage.setImageResource(R.drawable.ic_background_icon_white);
        keyBackgroundImage.setImageResource(R.drawable.ic_button_icon_white);
        keyColorImage.setImageResource(R.drawable.ic_text_icon_white);
        languageNewImage.setImageResource(R.drawable.ic_language_icon_white);
        languageLayout.setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        settingLayout.setVisibility(View.GONE);
        backgroundPager.setVisibility(View.GONE);
        backgroundTabs.setVisibility(View.GONE);
    }

    /**
     * Redraws backgroundImage from the working background type and value. The color type parses a
     * decimal int, the gradient type splits two hex colors, and any other type is read as an image
     * URI. Image and overlay are cleared first so an earlier image does not cover a color.
     */
    public void applyBackground() {
        backgroundImage.setImageResource(0);
        backgroundOverlayImage.setAlpha(0f);
        backgroundImage.setImageBitmap(null);
        int which = ThemeUtils.getThemeType(CustomKeyboardActivity.this);
        int selectedKeyboardType = getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt(LocaleHelper.keyboardBackgroundTypeKey + "1", 1);
        String selectedKeyboardColor = getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundValueKey + "1", "0");

        if (selectedKeyboardType == LocaleHelper.keyboardBackgroundTypeColor) {
            String imageLocation = selectedKeyboardColor;
            int color = Integer.parseInt(imageLocation);
            // 0 marks the theme default: theme 0 uses the keyboard_background_black drawable,
            // themes 1 and 2 fixed colors, and any other theme draws nothing new.
            if (color != 0) {
                backgroundImage.setBackgroundColor(color);
            } else {
                if (which == 0) {
                    backgroundImage.setImageResource(R.drawable.keyboard_background_black);
                } else if (which == 1) {
                    color = Color.parseColor("#DFE2E8");
                    backgroundImage.setBackgroundColor(color);
                } else if (which == 2) {
                    color = Color.parseColor("#090909");
                    backgroundImage.setBackgroundColor(color);

                }
            }

        } else if (selectedKeyboardType == LocaleHelper.keyboardBackgroundTypeGradient) {
            String hex = selectedKeyboardColor;
            // A gradient value needs two comma-separated colors; "#43cea2,#185a9d" fades from the
            // first at the top to the second at the bottom.
            String[] hexColors = hex.split(",");
            GradientDrawable orderClassicGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(hexColors[0]), Color.parseColor(hexColors[1])});
            orderClassicGradient.setShape(GradientDrawable.RECTANGLE);
            backgroundImage.setBackgroundDrawable(orderClassicGradient);
        } else {

            InputStream is;

            try {
                is = getContentResolver().openInputStream(Uri.parse(selectedKeyboardColor));
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                backgroundImage.setImageResource(0);
                backgroundImage.setImageBitmap(bitmap);
                // Overlay opacity is restored only for image backgrounds; View.setAlpha takes 0 to
                // 1, and the default "0" hides the overlay.
                float selectedButtonAlpha = Float.parseFloat(getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundOverlayKey + "1", "0"));
                backgroundOverlayImage.setAlpha(selectedButtonAlpha);
            } catch (Exception ex) {
                ex.printStackTrace();
                // If the URI cannot be opened or decoded, the keyboard_background_black drawable
                // is shown instead.
                backgroundImage.setImageResource(R.drawable.keyboard_background_black);
            }
        }
    }

    /**
     * Reads the working sound key, on by default, and shows the matching checkbox image.
     */
    public void updateSoundIcon(){
        if(getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getBoolean("isSoundOn1",true)){
            soundImage.setImageResource(R.drawable.baseline_check_box_24);
        }else{
            soundImage.setImageResource(R.drawable.baseline_check_box_outline_blank_24);
        }
    }
    /**
     * Checked for null before showing; showInterstitialAd prefers it over the Unity ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by unityLoadListener; true only after the Unity interstitial reports loaded.
     */
    public boolean unityAdLoaded = false;


    /**
     * The up arrow goes through the same unsaved-changes prompt as back before the default
     * handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * Copies every working "1" key onto its committed key, then broadcasts "refreshKeyboard"
     * through LocalBroadcaster with whether the committed language changed.
     */
    public void savePreferences(){
        PreferenceHelper.putInt(CustomKeyboardActivity.this, "defaultKeyboardStyle", getSharedPreferences("StylishFontText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyle1", 0));

        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyboardBackgroundTypeKey + "1", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundValueKey + "1", "0"));

        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundOverlayKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundOverlayKey + "1", "0"));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyCornerRadiusKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyCornerRadiusKey + "1", "15"));
        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundTypeKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundTypeKey + "1", 1));

        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyTextColorTypeKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyTextColorTypeKey + "1", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyTextColorKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyTextColorKey + "1", "0"));


        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundTypeKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyboardBackgroundTypeKey + "1", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundValueKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundValueKey + "1", "0"));

        // Computed before the committed language is overwritten by the next statement; afterwards
        // both would match and it would always be false. Committed "en" with working "de" gives
        // true; "EN" against "en" gives false because case is ignored.
        boolean isLanguageChanged = !getSharedPreferences("StylishFontText", MODE_PRIVATE).getString("whichLanguageKeyboard1", "en").equalsIgnoreCase(getSharedPreferences("StylishFontText", MODE_PRIVATE).getString("whichLanguageKeyboard", "en"));
        PreferenceHelper.putString(CustomKeyboardActivity.this, "whichLanguageKeyboard", getSharedPreferences("StylishFontText", MODE_PRIVATE).getString("whichLanguageKeyboard1", "en"));
        PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isKeyboardLanguageChanged", getSharedPreferences("StylishFontText", MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged1", false));


        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyboardBackgroundOverlayKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyboardBackgroundOverlayKey + "1", "0"));
        PreferenceHelper.putInt(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundColorTypeKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getInt(LocaleHelper.keyBackgroundColorTypeKey + "1", 1));
        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundColorKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundColorKey + "1", "0"));

        PreferenceHelper.putString(CustomKeyboardActivity.this, LocaleHelper.keyBackgroundAlphaKey, getSharedPreferences("StylishFontText", MODE_PRIVATE).getString(LocaleHelper.keyBackgroundAlphaKey + "1", "255"));
        // Sound is committed last among the keys, before the broadcast.
        PreferenceHelper.putBoolean(CustomKeyboardActivity.this, "isSoundOn", getSharedPreferences("StylishFontText", MODE_PRIVATE).getBoolean("isSoundOn1", true));

        // Sent only after every key above has been written.
        Intent refreshKeyboardIntent = new Intent();
        refreshKeyboardIntent.setAction("refreshKeyboard");
        refreshKeyboardIntent.putExtra("isLanguageChanged", isLanguageChanged);
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(refreshKeyboardIntent);
    }
    /**
     * Records whether the Unity interstitial is ready; a failed load sets the flag back to false.
     */
    public IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            unityAdLoaded = true;
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            unityAdLoaded = false;
        }
    };
    /**
     * Keeps AdFlags.adClosed false while a Unity ad is on screen and true after it completes or
     * fails to show; clicks are only logged.
     */
    public IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            AdFlags.adClosed = true;
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            AdFlags.adClosed = false;
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            AdFlags.adClosed = true;

        }
    };
    /**
     * The interstitial held in interstitialAd goes first; the Unity ad is shown only when there is
     * none. AdFlags.adClosed is set false before either show call, and nothing is shown when
     * neither ad has loaded.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            AdFlags.adClosed = false;
            interstitialAd.show(CustomKeyboardActivity.this);
        } else if (unityAdLoaded) {
            AdFlags.adClosed = false;
            UnityAds.show(CustomKeyboardActivity.this, "Interstitial_Android", new UnityAdsShowOptions(), unityShowListener);
        }
    }
}
