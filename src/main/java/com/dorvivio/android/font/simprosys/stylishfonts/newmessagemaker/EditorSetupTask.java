/*
 * Fills the host activity's font, color, pattern and gradient lists and builds their adapters on
 * the calling thread, then posts one main-thread task that attaches them to the recyclers. That
 * posted task also loads stickers and frames from cached JSON, or asks the activity to fetch them
 * when no cache exists. It then sets every adapter's selection listener and adds a greeting text
 * sticker. Last, it picks a random background color. All state lives in the activity's fields, so
 * the lists must be filled before the adapters are built, and the adapters must exist before the
 * posted task reads them.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;

import app.jalvilix.adapters.BackgroundColorAdapter;
import app.jalvilix.adapters.ColorSwatchAdapter;
import app.jalvilix.adapters.FontAdapter;
import app.jalvilix.adapters.PatternAdapter;
import models.GradientBackground;
import model.FramesResponse;
import model.StickerData;
import stickers.AddStickerTask;
import stickers.TextSticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import androidx.core.view.ViewCompat;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

/**
 * Loads fonts, colors, patterns and gradients in the background, then sets up
 * the editor lists and the first text sticker on the main thread.
 */
public final class EditorSetupTask implements Runnable {

    /**
     * Host whose fields receive every list, adapter and view setting. The task keeps no state of
     * its own.
     */
    public final JalviLixEditorActivity activity;

    public EditorSetupTask(JalviLixEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Fonts from "newFonts" come first and fonts from "fonts" follow, so a font's index
        // depends on both folders. Entries are stored as asset-relative paths such as
        // "fonts/a.ttf" so that Typeface.createFromAsset can open them later.
        activity.fontList = new ArrayList<>();
        // An IOException from either listing is only logged, and the list keeps whatever entries
        // were added before the failure.
        try {
            String[] newFonts = activity.getAssets().list("newFonts");
            if (newFonts.length > 0) {
                for (String name : newFonts) {
                    activity.fontList.add("newFonts/" + name);
                }
            }
            String[] fonts = activity.getAssets().list("fonts");
            if (fonts.length > 0) {
                for (String name : fonts) {
                    activity.fontList.add("fonts/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.colorList = new ArrayList<>();
        // "Custom Color" always sits at index 0, so real palette colors start at index 1. Every
        // color adapter shares this one list.
        activity.colorList.add("Custom Color");
        String[] colors = activity.getResources().getStringArray(R.array.colors_new);
        Collections.addAll(activity.colorList, colors);

        // Holds bare file names from "pattern_thumb" with no folder prefix, unlike the font paths.
        activity.patternList = new ArrayList<>();
        try {
            String[] patterns = activity.getAssets().list("pattern_thumb");
            if (patterns.length > 0) {
                Collections.addAll(activity.patternList, patterns);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.gradientList = new ArrayList<>();
        String[] gradientColor = activity.getResources().getStringArray(R.array.backgroundGradientColor);
        int[] gradientAngles = activity.getResources().getIntArray(R.array.backgroundGradientAngles);
        // Each color entry is a comma-separated list of color strings, paired by index with the
        // angle array. For example "#ff0000,#0000ff" with angle 45 gives a two-color gradient at
        // 45. The angle array must be at least as long as the color array.
        for (int index = 0; index < gradientColor.length; index++) {
            String[] split = gradientColor[index].split(",");
            GradientBackground gradient = new GradientBackground();
            int[] colorValues = new int[split.length];
            for (int colorIndex = 0; colorIndex < split.length; colorIndex++) {
                colorValues[colorIndex] = Color.parseColor(split[colorIndex].toUpperCase());
            }
            gradient.colors = colorValues;
            gradient.angle = gradientAngles[index];
            activity.gradientList.add(gradient);
        }
        // One ColorSwatchAdapter instance is created per color panel, but they all wrap the same
        // colorList instance.
        activity.fontAdapter = new FontAdapter(activity.context, activity.fontList);
        activity.textColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        activity.patternAdapter = new PatternAdapter(activity.context, activity.patternList);
        activity.strokeColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        activity.shadowColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        activity.highlightColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        activity.bgColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        activity.gradientAdapter = new BackgroundColorAdapter(activity.context, activity.gradientList);
        activity.borderColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        activity.overlayColorAdapter = new ColorSwatchAdapter(activity.context, activity.colorList);
        // Recycler and view changes happen only inside this posted task on the main looper, while
        // the list building above runs on whatever thread called run().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                EditorSetupTask myEditorSetupTask = EditorSetupTask.this;

                // Orientation 0 is horizontal, and false means items are not laid out in reverse.
                myEditorSetupTask.activity.fontRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.fontRecycler.setAdapter(myEditorSetupTask.activity.fontAdapter);
                myEditorSetupTask.activity.textColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.textColorRecycler.setAdapter(myEditorSetupTask.activity.textColorAdapter);
                myEditorSetupTask.activity.patternRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.patternRecycler.setAdapter(myEditorSetupTask.activity.patternAdapter);
                myEditorSetupTask.activity.strokeColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.strokeColorRecycler.setAdapter(myEditorSetupTask.activity.strokeColorAdapter);
                myEditorSetupTask.activity.shadowColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.shadowColorRecycler.setAdapter(myEditorSetupTask.activity.shadowColorAdapter);
                myEditorSetupTask.activity.highlightColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.highlightColorRecycler.setAdapter(myEditorSetupTask.activity.highlightColorAdapter);
                myEditorSetupTask.activity.backgroundColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.backgroundColorRecycler.setAdapter(myEditorSetupTask.activity.bgColorAdapter);
                myEditorSetupTask.activity.gradientRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.gradientRecycler.setAdapter(myEditorSetupTask.activity.gradientAdapter);
                myEditorSetupTask.activity.borderColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.borderColorRecycler.setAdapter(myEditorSetupTask.activity.borderColorAdapter);
                myEditorSetupTask.activity.labelColorRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.labelColorRecycler.setAdapter(myEditorSetupTask.activity.overlayColorAdapter);
                // -1 is opaque white.
                myEditorSetupTask.activity.previewLayout.setBackgroundColor(-1);
                myEditorSetupTask.activity.stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.imageRecyclerView.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                // Cached sticker JSON under "stickerResponse" is parsed into StickerData, and its
                // category list becomes stickerList. An empty string means nothing is cached, so
                // fetchStickers(0) is called instead.
                String stickerJson = PrefsHelper.getString(myEditorSetupTask.activity.context, "stickerResponse", "");
                if (!stickerJson.isEmpty()) {
                    myEditorSetupTask.activity.stickerList = (ArrayList) ((StickerData)
                            new Gson().fromJson(stickerJson, new TypeToken<StickerData>() {
                            }.getType())).getCategory();
                    JalviLixEditorActivity.showStickers(myEditorSetupTask.activity);
                } else {
                    myEditorSetupTask.activity.fetchStickers(0);
                }
                myEditorSetupTask.activity.frameCategoryRecycler.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                myEditorSetupTask.activity.stickerRecyclerView.setLayoutManager(new LinearLayoutManager(myEditorSetupTask.activity.context, 0, false));
                // Same cache-or-fetch choice for frames under "frameResponse". A cached response
                // also supplies the banner icon that Glide loads into frameBannerImage.
                String frameJson = PrefsHelper.getString(myEditorSetupTask.activity.context, "frameResponse", "");
                if (frameJson.isEmpty()) {
                    myEditorSetupTask.activity.fetchFrames(0);
                } else {
                    FramesResponse photoFrameRespModels = (FramesResponse) new Gson().fromJson(frameJson, new TypeToken<FramesResponse>() {
                    }.getType());
                    Glide.with(myEditorSetupTask.activity.getApplicationContext()).load(photoFrameRespModels.getIconPath()).into(myEditorSetupTask.activity.frameBannerImage);
                    myEditorSetupTask.activity.frameList = (ArrayList) photoFrameRespModels.getDataFrame().getFrames();
                    JalviLixEditorActivity.showFrames(myEditorSetupTask.activity);
                }
                // Listeners are assigned only after every adapter exists and is attached, so taps
                // before this point reach no listener.
                myEditorSetupTask.activity.fontAdapter.listener = new FontSelectListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.textColorAdapter.listener = new TextColorListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.patternAdapter.listener = new PatternSelectListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.strokeColorAdapter.listener = new StrokeColorListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.shadowColorAdapter.listener = new ShadowColorListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.highlightColorAdapter.listener = new TextBaseColorListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.bgColorAdapter.listener = new CategoryOrColorListener(myEditorSetupTask.activity, 1);
                myEditorSetupTask.activity.gradientAdapter.listener = new BackgroundImageListener(myEditorSetupTask.activity);
                myEditorSetupTask.activity.borderColorAdapter.listener = new BorderOrCategoryListener(myEditorSetupTask.activity, 1);
                myEditorSetupTask.activity.overlayColorAdapter.listener = new OverlayColorListener(myEditorSetupTask.activity);
                // Field 11 is Calendar.HOUR_OF_DAY (0–23). Hours 0–11 give morning, 12–15
                // afternoon, 16–20 evening and 21–23 night. For example, 14 yields the afternoon
                // string.
                int hour = Calendar.getInstance().get(11);
                String greeting = hour < 12 ? myEditorSetupTask.activity.context.getString(R.string.textGoodMorning) :
                        hour < 16 ? myEditorSetupTask.activity.context.getString(R.string.textGoodAfternoon) : hour < 21 ? myEditorSetupTask.activity.context.getString(R.string.textGoodEvening) :
                                myEditorSetupTask.activity.context.getString(R.string.textGoodNight);
                TextSticker textSticker = new TextSticker(myEditorSetupTask.activity.context);
                textSticker.setText(greeting);
                // The greeting is stored both through setText and in the public text field, so
                // anything reading either sees the same value.
                textSticker.text = greeting;
                textSticker.alignment = Layout.Alignment.ALIGN_CENTER;

                // -16777216 is opaque black (0xFF000000).
                textSticker.setTextColor(-16777216, 0);

                // The bound reduces to fontList.size(), giving an index from 0 to size−1. An empty
                // font list makes nextInt throw. The index is passed along with the typeface so
                // the sticker records which font it uses.
                int fontIndex = new Random().nextInt(myEditorSetupTask.activity.fontList.size() - 1 - 0 + 1) + 0;
                textSticker.setTypeface(Typeface.createFromAsset(myEditorSetupTask.activity.context.getAssets(), myEditorSetupTask.activity.fontList.get(fontIndex)), fontIndex);
                // Resizing follows the text and typeface changes so the sticker's size matches its
                // final content before it is added.
                textSticker.resizeText();
                StickerView stickerView = myEditorSetupTask.activity.stickerView;
                // Add at once when the view is attached, otherwise once it is
                if (ViewCompat.isLaidOut(stickerView)) {
                    stickerView.addStickerNow(textSticker, 1);
                } else {
                    stickerView.post(new AddStickerTask(stickerView, textSticker));
                }
                // Slot is 0–5, so defaultColorIndices needs at least six entries. Each entry must
                // point past index 0, because "Custom Color" is not a string Color.parseColor
                // accepts.
                int colorSlot = new Random().nextInt(6) + 0;
                int colorIndex = myEditorSetupTask.activity.defaultColorIndices[colorSlot];
                // Clearing the image resource lets the background color show through.
                myEditorSetupTask.activity.backgroundImage.setImageResource(0);
                myEditorSetupTask.activity.backgroundImage.setBackgroundColor(Color.parseColor(myEditorSetupTask.activity.colorList.get(colorIndex)));
                // Marks and scrolls to the chosen swatch so the background color panel matches the
                // color shown.
                myEditorSetupTask.activity.bgColorAdapter.setSelectedPosition(colorIndex);
                myEditorSetupTask.activity.backgroundColorRecycler.scrollToPosition(colorIndex);
            }
        });
    }
}
