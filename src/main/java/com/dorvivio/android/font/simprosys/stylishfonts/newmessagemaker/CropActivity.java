package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;

/**
 * The crop screen: shows the picture handed in through sourceBitmap on a crop view with flip,
 * rotate and seven ratio presets. Its buttons are handled by d_2 kind 6: continue/done return the
 * crop in currentBitmap (with the "ratio" extra unless the bottom presets are hidden), remove sends
 * it to the background eraser, whose result comes back in resultBitmap.
 */
public class CropActivity extends AppCompatActivity {
    // The picture to crop, set by the editor before it opens this screen.
    public static Bitmap sourceBitmap;
    // The picture being cropped (flip and rotate replace it), then the cropped result.
    public static Bitmap currentBitmap;
    // The cropped picture handed to the eraser, then the eraser's result.
    public static Bitmap resultBitmap;

    public Context context;
    public ActivityResultHelper<Intent, ActivityResult> activityLauncher;
    public boolean isBottomHidden;
    public int screenWidth;
    public int screenHeight;
    // The chosen ratio preset ("4:5", ...), empty for free cropping.
    public String lastTag = "";

    public CropImageView cropView;
    public ImageView backButton;
    public ImageView doneButton;
    public TextView flipButton;
    public TextView rotateButton;
    public TextView removeButton;
    public TextView continueButton;
    public View bottomLayout;

    public View freeFrame, frame1_1, frame4_5, storyFrame, frame5_4, frame3_4, frame4_3;
    public ImageView freeIcon, icon1_1, icon4_5, storyIcon, icon5_4, icon3_4, icon4_3;
    public TextView freeLabel, label1_1, label4_5, storyLabel, label5_4, label3_4, label4_3;
    public View freeCard, card1_1, card4_5, storyCard, card5_4, card3_4, card4_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        context = this;
        activityLauncher = new ActivityResultHelper<>(this, new ActivityResultContracts.StartActivityForResult());
        isBottomHidden = getIntent().getBooleanExtra("isBottomHide", false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // This is cleared on every open, so an eraser result from an earlier crop is never taken
        // as this one's.
        resultBitmap = null;

        cropView = findViewById(R.id.cropView);
        backButton = findViewById(R.id.ivBack);
        doneButton = findViewById(R.id.ivDone);
        flipButton = findViewById(R.id.tvFlip);
        rotateButton = findViewById(R.id.tvRotate);
        removeButton = findViewById(R.id.tvRemoveBg);
        continueButton = findViewById(R.id.tvContinue);
        bottomLayout = findViewById(R.id.llRatio);
        freeFrame = findViewById(R.id.llFree);
        frame1_1 = findViewById(R.id.ll1_1);
        frame4_5 = findViewById(R.id.ll4_5);
        storyFrame = findViewById(R.id.llStory);
        frame5_4 = findViewById(R.id.ll5_4);
        frame3_4 = findViewById(R.id.ll3_4);
        frame4_3 = findViewById(R.id.ll4_3);
        freeIcon = findViewById(R.id.ivFree);
        icon1_1 = findViewById(R.id.iv1_1);
        icon4_5 = findViewById(R.id.iv4_5);
        storyIcon = findViewById(R.id.ivStory);
        icon5_4 = findViewById(R.id.iv5_4);
        icon3_4 = findViewById(R.id.iv3_4);
        icon4_3 = findViewById(R.id.iv4_3);
        freeLabel = findViewById(R.id.tvFree);
        label1_1 = findViewById(R.id.tv1_1);
        label4_5 = findViewById(R.id.tv4_5);
        storyLabel = findViewById(R.id.tvStory);
        label5_4 = findViewById(R.id.tv5_4);
        label3_4 = findViewById(R.id.tv3_4);
        label4_3 = findViewById(R.id.tv4_3);
        freeCard = findViewById(R.id.cvFree);
        card1_1 = findViewById(R.id.cv1_1);
        card4_5 = findViewById(R.id.cv4_5);
        storyCard = findViewById(R.id.cvStory);
        card5_4 = findViewById(R.id.cv5_4);
        card3_4 = findViewById(R.id.cv3_4);
        card4_3 = findViewById(R.id.cv4_3);

        // All thirteen views share one d_2 handler of kind 6.
        View[] clickable = {backButton, doneButton, flipButton, rotateButton, removeButton, continueButton,
                freeFrame, frame1_1, frame4_5, storyFrame, frame5_4, frame3_4, frame4_3};
        for (View view : clickable) {
            view.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 6));
        }
        // With the presets hidden, the crop is returned without the "ratio" extra.
        if (isBottomHidden) {
            bottomLayout.setVisibility(View.GONE);
        }

        // These fields are static, so the picture is null when the screen opens without one or is
        // recreated in a new process. Nothing can be cropped then.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // The crop starts on the same bitmap as the source. Flip and rotate replace currentBitmap
        // and leave sourceBitmap as it was.
        currentBitmap = sourceBitmap;
        cropView.setImageBitmap(currentBitmap);
        // Free cropping is the preset shown first (set here, not by a click, which would use up
        // the click interval of the button handler).
        resetButtonStates();
        int select = Utility.getAttrColor(context, R.attr.bottomButtonSelect);
        freeFrame.setActivated(true);
        freeIcon.setColorFilter(select, PorterDuff.Mode.SRC_IN);
        freeLabel.setTextColor(select);
        // Free cropping: the frame can take any shape until a ratio preset is picked.
        cropView.setFixedAspectRatio(false);
    }

    /** Shows every ratio preset as not chosen. */
    public void resetButtonStates() {
        // The four arrays must list the seven presets in the same order, so that index i reaches
        // one preset's frame, icon, label and card.
        View[] frames = {freeFrame, frame1_1, frame4_5, storyFrame, frame5_4, frame3_4, frame4_3};
        ImageView[] icons = {freeIcon, icon1_1, icon4_5, storyIcon, icon5_4, icon3_4, icon4_3};
        TextView[] labels = {freeLabel, label1_1, label4_5, storyLabel, label5_4, label3_4, label4_3};
        View[] cards = {freeCard, card1_1, card4_5, storyCard, card5_4, card3_4, card4_3};
        int normal = Utility.getAttrColor(context, R.attr.bottomButtonNormal);
        for (int i = 0; i < frames.length; i++) {
            frames[i].setActivated(false);
            icons[i].setColorFilter(normal, PorterDuff.Mode.SRC_IN);
            labels[i].setTextColor(normal);
            cards[i].setVisibility(View.VISIBLE);
        }
    }
}
