/*
 * A message-maker canvas: a StickerView of text and border stickers over a background image, with
 * option panels that showPanel swaps so one shows at a time. Button clicks go to handleClick and
 * all seekbars to a single JalviLixSeekBarListener. pickImage opens the gallery, and
 * handleActivityResult takes its answer and the later crop result. Sticker and frame categories
 * come from ApiClient, are cached in PrefsHelper and shown through tab adapters. Text edits, added
 * text, new backgrounds and stickers set saveButton's tag to "1" and isEdited; onBackPressed
 * checks the tag before leaving, and SaveDialogListener clears both after saving.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.AppSettingsDialogListener;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.PermissionRequestListener;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.connectivity.ConnectivityReceiver;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.widget.sticker.StickerView;
import com.google.gson.Gson;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import app.billing2.DispatchRunnable;
import app.callback.CallbackRunnable;
import app.colorpicker.pager.ClickHandler;
import app.jalvilix.adapters.BackgroundColorAdapter;
import app.jalvilix.adapters.ColorSwatchAdapter;
import app.jalvilix.adapters.FilterAdapter;
import app.jalvilix.adapters.FontAdapter;
import app.jalvilix.adapters.ImageStickerAdapter;
import app.jalvilix.adapters.PatternAdapter;
import app.jalvilix.adapters.StickerAdapter;
import app.jalvilix.adapters.StickerTabAdapter;
import app.jalvilix.adapters.StyleTabAdapter;
import model.CategoryItem;
import model.FrameCategory;
import model.FrameItem;
import model.FramesResponse;
import model.StickersResponse;
import models.GradientBackground;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stickers.BorderSticker;
import stickers.TextSticker;
import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

/**
 * The message maker: a picture editor with a greeting text sticker on a canvas, text styling,
 * backgrounds (colour, gradient, photo with filters), an overlay, image stickers and frames from
 * the app's server, and saving to the preview screen.
 */
public class JalviLixEditorActivity extends AppCompatActivity {
    /**
     * Kept so the anonymous Retrofit callbacks below can hand this activity to PrefsHelper and to
     * showStickers and showFrames.
     */
    public JalviLixEditorActivity context;
    /**
     * Created in onCreate; pickImage launches the gallery through it, choosing the result listener
     * by request code.
     */
    public ActivityResultHelper<Intent, ActivityResult> activityLauncher;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * editor is in the foreground.
     */
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * The sticker under selection decides which option panels show and what the back button does
     * first.
     */
    public StickerView stickerView;
    /**
     * previewLayout is what SaveDialogListener draws into the saved picture; editorCanvas receives
     * the touch and global layout listeners.
     */
    public FrameLayout editorCanvas, previewLayout, alphaView;
    public ImageView backgroundImage, frameBannerImage, backButton;
    public View overlayView, saveButton, panelContainer;
    /**
     * Seven of these, textEditPanel through borderPanel, form the set that showPanel toggles. A
     * new panel must be added to that array or it will stay visible beside the others.
     */
    public LinearLayout textOptionsBar, textEditPanel, fontPanel, colorPanel, backgroundPanel, stickerPanel, framePanel,
            borderPanel, bottomBar, imageListLayout, stickerListLayout, editOptionsView;
    public EditText textInput;
    public RecyclerView fontRecycler, textColorRecycler, patternRecycler, strokeColorRecycler, shadowColorRecycler,
            highlightColorRecycler, backgroundColorRecycler, gradientRecycler, borderColorRecycler, labelColorRecycler,
            stickerCategoryRecycler, imageRecyclerView, frameCategoryRecycler, stickerRecyclerView, filterRecyclerView;
    /**
     * All sixteen share one JalviLixSeekBarListener attached in onCreate; a new seekbar needs
     * adding to that loop too.
     */
    public SeekBar viewAlphaSeekBar, stickerAlphaSeekBar, stickerStrokeSeekBar, stickerStyleSeekBar,
            firstAdjustSeekBar, secondAdjustSeekBar, thirdAdjustSeekBar, shadowRadiusSeekBar, shadowDxSeekBar,
            shadowDySeekBar, strokeWidthSeekBar, backgroundPaddingSeekBar, backgroundRadiusSeekBar,
            letterSpacingSeekBar, lineSpacingSeekBar, textAlphaSeekBar;

    public FontAdapter fontAdapter;
    /**
     * showTextStickerOptions checks only fontAdapter for null before selecting rows in
     * patternAdapter and the text, stroke, shadow and highlight colour adapters.
     */
    public ColorSwatchAdapter textColorAdapter, strokeColorAdapter, shadowColorAdapter, highlightColorAdapter,
            borderColorAdapter, bgColorAdapter, overlayColorAdapter;
    /**
     * Its selectedPosition goes to -1 when a cropped photo becomes the background, so no gradient
     * shows as chosen.
     */
    public BackgroundColorAdapter gradientAdapter;
    public PatternAdapter patternAdapter;
    public FilterAdapter bgImageAdapter;
    public StyleTabAdapter imageCategoryAdapter;
    public ImageStickerAdapter imageStickerAdapter;
    public StickerTabAdapter stickerTabAdapter;
    public StickerAdapter stickerAdapter;

    /**
     * When fontList is present and not empty, its first entry is the typeface a newly added text
     * sticker gets.
     */
    public ArrayList<String> fontList, colorList, patternList;
    public ArrayList<GradientBackground> gradientList;
    // Indexes into colorList (never 0, the custom entry) for the first background.
    public int[] defaultColorIndices = {1, 2, 3, 4, 5, 6};
    public ArrayList<CategoryItem> stickerList;
    public ArrayList<FrameCategory> frameList;
    public ArrayList<FrameItem> stickerPaths;
    public List<ThumbnailItem> filterItems;
    /**
     * The background photo, taken from the crop screen's result in handleActivityResult.
     */
    public Bitmap selectedBitmap;
    public File tempFile;
    /**
     * Reset to 0 each time openColorPicker builds a dialog.
     */
    public int selectedColor;
    public AlertDialog colorDialog;
    /**
     * stickerSize is the screen width in pixels, set in onCreate.
     */
    public int stickerSize, canvasWidth, canvasHeight;
    /**
     * isEdited is kept in step with saveButton's tag: both are set on edits and both are cleared
     * after a successful save.
     */
    public boolean isFirstLayout = true, hasSelectedTab, isEdited;
    // The gallery request (101 background, 102 sticker) whose picture the crop screen returns as 103.
    public int imagePickRequest;
    /**
     * The text sticker that textInput edits; the text watcher writes to it only when it is
     * non-null.
     */
    public TextSticker currentTextSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalvilix_editor);
        context = this;
        activityLauncher = new ActivityResultHelper<>(this, new ActivityResultContracts.StartActivityForResult());
        // Full display width in pixels, read once; a later rotation does not update it.
        stickerSize = getResources().getDisplayMetrics().widthPixels;
        // A fixed name in the app's cache directory, so each use of it writes over the same file.
        tempFile = new File(getCacheDir(), "IMG_temp.jpg");

        stickerView = findViewById(R.id.stickerView);
        editorCanvas = findViewById(R.id.editorCanvas);
        previewLayout = findViewById(R.id.previewLayout);
        alphaView = findViewById(R.id.alphaView);
        backgroundImage = findViewById(R.id.backgroundImage);
        frameBannerImage = findViewById(R.id.frameBannerImage);
        backButton = findViewById(R.id.backButton);
        overlayView = findViewById(R.id.overlayView);
        panelContainer = findViewById(R.id.panelContainer);
        saveButton = findViewById(R.id.saveButton);
        textOptionsBar = findViewById(R.id.textOptionsBar);
        textEditPanel = findViewById(R.id.textEditPanel);
        fontPanel = findViewById(R.id.fontPanel);
        colorPanel = findViewById(R.id.colorPanel);
        backgroundPanel = findViewById(R.id.backgroundPanel);
        stickerPanel = findViewById(R.id.stickerPanel);
        framePanel = findViewById(R.id.framePanel);
        borderPanel = findViewById(R.id.borderPanel);
        bottomBar = findViewById(R.id.bottomBar);
        imageListLayout = findViewById(R.id.imageListLayout);
        stickerListLayout = findViewById(R.id.stickerListLayout);
        editOptionsView = findViewById(R.id.editOptionsView);
        textInput = findViewById(R.id.textInput);
        fontRecycler = findViewById(R.id.fontRecycler);
        textColorRecycler = findViewById(R.id.textColorRecycler);
        patternRecycler = findViewById(R.id.patternRecycler);
        strokeColorRecycler = findViewById(R.id.strokeColorRecycler);
        shadowColorRecycler = findViewById(R.id.shadowColorRecycler);
        highlightColorRecycler = findViewById(R.id.highlightColorRecycler);
        backgroundColorRecycler = findViewById(R.id.backgroundColorRecycler);
        gradientRecycler = findViewById(R.id.gradientRecycler);
        borderColorRecycler = findViewById(R.id.borderColorRecycler);
        labelColorRecycler = findViewById(R.id.labelColorRecycler);
        stickerCategoryRecycler = findViewById(R.id.stickerCategoryRecycler);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        frameCategoryRecycler = findViewById(R.id.frameCategoryRecycler);
        stickerRecyclerView = findViewById(R.id.stickerRecyclerView);
        filterRecyclerView = findViewById(R.id.filterRecyclerView);
        viewAlphaSeekBar = findViewById(R.id.viewAlphaSeekBar);
        stickerAlphaSeekBar = findViewById(R.id.stickerAlphaSeekBar);
        stickerStrokeSeekBar = findViewById(R.id.stickerStrokeSeekBar);
        stickerStyleSeekBar = findViewById(R.id.stickerStyleSeekBar);
        firstAdjustSeekBar = findViewById(R.id.firstAdjustSeekBar);
        secondAdjustSeekBar = findViewById(R.id.secondAdjustSeekBar);
        thirdAdjustSeekBar = findViewById(R.id.thirdAdjustSeekBar);
        shadowRadiusSeekBar = findViewById(R.id.shadowRadiusSeekBar);
        shadowDxSeekBar = findViewById(R.id.shadowDxSeekBar);
        shadowDySeekBar = findViewById(R.id.shadowDySeekBar);
        strokeWidthSeekBar = findViewById(R.id.strokeWidthSeekBar);
        backgroundPaddingSeekBar = findViewById(R.id.backgroundPaddingSeekBar);
        backgroundRadiusSeekBar = findViewById(R.id.backgroundRadiusSeekBar);
        letterSpacingSeekBar = findViewById(R.id.letterSpacingSeekBar);
        lineSpacingSeekBar = findViewById(R.id.lineSpacingSeekBar);
        textAlphaSeekBar = findViewById(R.id.textAlphaSeekBar);

        // One listener instance serves every seekbar and tells them apart itself.
        JalviLixSeekBarListener seekBarListener = new JalviLixSeekBarListener(this);
        for (SeekBar seekBar : new SeekBar[]{viewAlphaSeekBar, stickerAlphaSeekBar, stickerStrokeSeekBar, stickerStyleSeekBar,
                firstAdjustSeekBar, secondAdjustSeekBar, thirdAdjustSeekBar, shadowRadiusSeekBar, shadowDxSeekBar,
                shadowDySeekBar, strokeWidthSeekBar, backgroundPaddingSeekBar, backgroundRadiusSeekBar,
                letterSpacingSeekBar, lineSpacingSeekBar, textAlphaSeekBar}) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
        // One listener, built with this activity and 7, is shared by the fourteen buttons below;
        // handleClick separates them by view id.
        View.OnClickListener clickListener = new com.applovin.impl.a.a.b_2(this, 7);
        for (int id : new int[]{R.id.backButton, R.id.saveButton, R.id.btnAddText, R.id.btnBackground, R.id.btnStickers,
                R.id.btnFrames, R.id.btnEditText, R.id.btnFont, R.id.btnColor, R.id.btnTextDone, R.id.btnPickPhoto,
                R.id.btnPickSticker, R.id.btnCloseImages, R.id.btnCloseStickers}) {
            findViewById(id).setOnClickListener(clickListener);
        }
        editorCanvas.setOnTouchListener(new CanvasTouchListener(this));
        // Registered here because the canvas has no size until its first layout pass.
        editorCanvas.getViewTreeObserver().addOnGlobalLayoutListener(new JalviLixLayoutListener(this));
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The equality check matters because showTextStickerOptions calls
                // textInput.setText with the sticker's own text, which fires this watcher. Without
                // the check, merely selecting a sticker would mark the picture edited.
                if (currentTextSticker != null && !s.toString().equals(currentTextSticker.text)) {
                    currentTextSticker.setText(s.toString());
                    stickerView.invalidate();
                    saveButton.setTag("1");
                    isEdited = true;
                }
            }
        });
        // The interstitial is preloaded only without the isPurchased flag; SaveDialogListener
        // checks the same flag before showing it.
        if (!PrefsHelper.getBoolean(this, "isPurchased", false)) {
            AdsHelper.loadInterstitialAd(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static field, so it is set on each resume and cleared on pause to stop the receiver
        // calling into a paused activity.
        ConnectivityReceiver.mConnectivityListener = new ConnectivityListener(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectivityReceiver.mConnectivityListener = null;
        // Must pair with the registerReceiver in onResume, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
    }

    /** Shows one option panel in place of the others. */
    public void showPanel(View panel) {
        // Passing null hides all seven panels and the container. Passing a view outside this array
        // hides the seven but leaves the container visible.
        for (View view : new View[]{textEditPanel, fontPanel, colorPanel, backgroundPanel, stickerPanel, framePanel, borderPanel}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
        panelContainer.setVisibility(panel == null ? View.GONE : View.VISIBLE);
    }

    /** The click handler of the editor's buttons (reached through com.applovin.impl.a.a.b_2 kind 7). */
    public static void handleClick(JalviLixEditorActivity activity, View view) {
        int id = view.getId();
        // The close buttons go through onBackPressed so they unwind the same layers, in the same
        // order, as the system back button.
        if (id == R.id.backButton || id == R.id.btnCloseImages || id == R.id.btnCloseStickers) {
            activity.onBackPressed();
        } else if (id == R.id.saveButton) {
            // Cleared first, so no sticker is selected when the dialog's save draws previewLayout.
            activity.stickerView.clearSelection();
            new AlertDialog.Builder(activity).setMessage(R.string.msgSavePicture)
                    .setPositiveButton(R.string.textSave, new SaveDialogListener(activity))
                    .setNegativeButton(R.string.textCancel, null).show();
        } else if (id == R.id.btnAddText) {
            TextSticker textSticker = new TextSticker(activity);
            textSticker.setText(activity.getString(R.string.textNewText));
            // Without a font list the sticker keeps its default typeface rather than failing on
            // get(0).
            if (activity.fontList != null && !activity.fontList.isEmpty()) {
                textSticker.setTypeface(com.dorvivio.android.font.simprosys.stylishfonts.canvastext.TypefaceCache.loadTypeface(activity, activity.fontList.get(0)), 0);
            }
            // Added as soon as the button is tapped, and the picture counts as edited even before
            // any text is changed.
            activity.stickerView.addStickerNow(textSticker, 1);
            activity.saveButton.setTag("1");
            activity.isEdited = true;
        } else if (id == R.id.btnBackground) {
            activity.stickerView.clearSelection();
            activity.showPanel(activity.backgroundPanel);
        } else if (id == R.id.btnStickers) {
            activity.stickerView.clearSelection();
            activity.showPanel(activity.stickerPanel);
        } else if (id == R.id.btnFrames) {
            activity.stickerView.clearSelection();
            activity.showPanel(activity.framePanel);
        } else if (id == R.id.btnEditText) {
            activity.showPanel(activity.textEditPanel);
        } else if (id == R.id.btnFont) {
            // The keyboard opened for textInput is hidden before switching to the font panel; the
            // colour branch below does the same.
            activity.hideKeyboard();
            activity.showPanel(activity.fontPanel);
        } else if (id == R.id.btnColor) {
            activity.hideKeyboard();
            activity.showPanel(activity.colorPanel);
        } else if (id == R.id.btnTextDone) {
            activity.stickerView.clearSelection();
        } else if (id == R.id.btnPickPhoto) {
            // The code is passed all the way through: the permission request and
            // handleActivityResult both use 101 for a background photo and 102 for a sticker.
            activity.pickImage(101);
        } else if (id == R.id.btnPickSticker) {
            activity.pickImage(102);
        }
    }

    /** Opens the gallery for a background photo (101) or an image sticker (102), asking for the read permission first. */
    public void pickImage(int requestCode) {
        // From API 33, images are read under READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog or the direct request both carry the same 101 or 102 code,
            // which onRequestPermissionsResult uses to retry.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                new AlertDialog.Builder(this).setMessage(R.string.msgPermissionGallery)
                        .setPositiveButton(R.string.textOk, new PermissionRequestListener(this, new String[]{permission}, requestCode)).show();
            } else {
                Utility.requestPermissions(this, new String[]{permission}, requestCode);
            }
            // Nothing is launched yet; a grant resumes the pick from onRequestPermissionsResult.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 101 goes to ActivityResultListener and any other code to GalleryResultListener, both
        // built with this activity and 1.
        if (requestCode == 101) {
            activityLauncher.launch(intent, new ActivityResultListener(this, 1));
        } else {
            activityLauncher.launch(intent, new GalleryResultListener(this, 1));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // pickImage hands its 101 or 102 code to the permission request, so a grant reruns it for
        // the same purpose, and this time the check passes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage(requestCode);
        } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            new AlertDialog.Builder(this).setMessage(R.string.msgPermissionSettings)
                    .setPositiveButton(R.string.textSettings, new AppSettingsDialogListener(this))
                    .setNegativeButton(R.string.textCancel, null).show();
        }
    }

    /**
     * Results of the gallery and crop screens: 101 a background photo and 102 an image sticker were
     * picked (both go to the crop screen), 103 the cropped background and 104 the cropped sticker.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop changes nothing, including imagePickRequest.
        if (resultCode != RESULT_OK) {
            return;
        }
        if ((requestCode == 101 || requestCode == 102) && data != null) {
            // Remembers which pick started the flow, because the crop screen's 103 does not say
            // whether it was a background or a sticker.
            imagePickRequest = requestCode;
        }
        if (requestCode == 103 && imagePickRequest == 102) {
            // A 103 after a sticker pick is rerun as 104. resultCode is still RESULT_OK, so the
            // first guard passes again and the 104 branch adds the sticker.
            handleActivityResult(104, resultCode, data);
        } else if (requestCode == 101 && data != null && data.getData() != null) {
            // The chosen picture's handling runs off the main thread on a new single-thread
            // executor; the sticker branch below does the same.
            Executors.newSingleThreadExecutor().execute(new CallbackRunnable(0, this, data.getData()));
        } else if (requestCode == 102 && data != null && data.getData() != null) {
            Executors.newSingleThreadExecutor().execute(new com.applovin.exoplayer2.b.g0_2(0, this, data.getData()));
        } else if (requestCode == 103 && CropActivity.currentBitmap != null) {
            // The eraser's output, when present, wins over the plain crop; the sticker branch
            // below makes the same choice.
            selectedBitmap = CropActivity.resultBitmap != null ? CropActivity.resultBitmap : CropActivity.currentBitmap;
            // Clears any background colour left from a colour or gradient choice, so it does not
            // show around the photo.
            backgroundImage.setBackgroundColor(0);
            backgroundImage.setImageBitmap(selectedBitmap);
            // Deselects both the colour and the gradient lists, since a photo now stands in for
            // either.
            bgColorAdapter.setSelectedPosition(-1);
            gradientAdapter.selectedPosition = -1;
            gradientAdapter.notifyDataSetChanged();
            saveButton.setTag("1");
            isEdited = true;
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 16));
        } else if (requestCode == 104 && CropActivity.currentBitmap != null) {
            Bitmap bitmap = CropActivity.resultBitmap != null ? CropActivity.resultBitmap : CropActivity.currentBitmap;
            int side = Utility.dpToPx(150);
            // Scales the longer side to 150 dp and keeps the aspect ratio with integer division.
            // With side 450, a 600×300 bitmap gives 450×225, and a 300×600 bitmap gives 225×450.
            int width = bitmap.getWidth() >= bitmap.getHeight() ? side : bitmap.getWidth() * side / bitmap.getHeight();
            int height = bitmap.getWidth() >= bitmap.getHeight() ? bitmap.getHeight() * side / bitmap.getWidth() : side;
            stickerView.addSticker(new BorderSticker(new BitmapDrawable(getResources(), bitmap)), width, height, bitmap.getWidth(), bitmap.getHeight());
            saveButton.setTag("1");
            isEdited = true;
        }
    }

    /** The custom colour dialog for one property (bgColor, textColor, shadowColor, strokeColor, textBaseColor, overlay, addImageBorderColor). */
    public void openColorPicker(String key) {
        // Reset for each dialog so a colour from an earlier dialog does not carry over.
        selectedColor = 0;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_editor_color, null);
        ColorWheelView colorWheel = view.findViewById(R.id.editorColorWheel);
        BrightnessSliderView brightnessSlider = view.findViewById(R.id.editorBrightnessSlider);
        // Binding makes the slider follow the wheel's hue; subscribing delivers the combined
        // colour to SliderChangeListener.
        brightnessSlider.bind(colorWheel);
        brightnessSlider.subscribe(new SliderChangeListener(this));
        // The key goes to the Done handler so it knows which property the chosen colour is for.
        view.findViewById(R.id.editorColorDone).setOnClickListener(new ClickHandler(1, this, key));
        // Held in a field so code outside this method can reach the open dialog.
        colorDialog = new AlertDialog.Builder(this).setView(view).create();
        colorDialog.show();
    }

    /**
     * Builds a SHA-1 digest of each signing certificate, Base64-encoded with line breaks removed.
     * With several signatures, the last one's value is returned; an exception leaves whatever was
     * computed before it.
     */
    public String getHashKey() {
        String hashKey = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                hashKey = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT).trim().replace("\n", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashKey;
    }

    /** Fetches the sticker categories when none are shown yet, caches them and shows them; a failed try is repeated twice. */
    public void fetchStickers(int attempt) {
        // Once categories are loaded, later calls and any pending retries return without a
        // request.
        if (stickerList != null && !stickerList.isEmpty()) {
            return;
        }
        // Sends the signature hash, the action name, the device language, the app version and the
        // package name.
        ApiClient.getService().getStickers(getHashKey(), "getSticker", getResources().getConfiguration().locale.getLanguage(),
                Utility.getAppVersion(this), getPackageName()).enqueue(new Callback<StickersResponse>() {
            @Override
            public void onResponse(Call<StickersResponse> call, Response<StickersResponse> response) {
                StickersResponse body = response.body();
                // Only an HTTP success with status "1" and data is used. Any other reply is
                // dropped without retry, because retries happen only in onFailure.
                if (response.isSuccessful() && body != null && "1".equals(body.getStatus()) && body.getData() != null) {
                    PrefsHelper.putString(context, "stickerResponse", new Gson().toJson(body.getData()));
                    // The fetch time is stored as milliseconds in a string next to the cached
                    // data.
                    PrefsHelper.putString(context, "stickerResponseTime", "" + Calendar.getInstance().getTimeInMillis());
                    stickerList = new ArrayList<>(body.getData().getCategory());
                    showStickers(context);
                }
            }

            @Override
            public void onFailure(Call<StickersResponse> call, Throwable t) {
                // Started from 0, failures at attempts 0 and 1 retry and a failure at 2 stops:
                // three requests at most.
                if (attempt < 2) {
                    fetchStickers(attempt + 1);
                }
            }
        });
    }

    /** Fetches the frame categories when none are shown yet, caches them and shows them; a failed try is repeated twice. */
    public void fetchFrames(int attempt) {
        if (frameList != null && !frameList.isEmpty()) {
            return;
        }
        ApiClient.getService().getFrames(getHashKey(), "getFrames", Utility.getAppVersion(this), getPackageName())
                .enqueue(new Callback<FramesResponse>() {
                    @Override
                    public void onResponse(Call<FramesResponse> call, Response<FramesResponse> response) {
                        FramesResponse body = response.body();
                        if (response.isSuccessful() && body != null && "1".equals(body.getStatus()) && body.getDataFrame() != null) {
                            // Unlike stickers, the whole response is cached, banner icon path
                            // included.
                            PrefsHelper.putString(context, "frameResponse", new Gson().toJson(body));
                            PrefsHelper.putString(context, "frameResponseTime", "" + Calendar.getInstance().getTimeInMillis());
                            // Loaded with the application context, so the request is not tied to
                            // this activity's lifecycle.
                            Glide.with(getApplicationContext()).load(body.getIconPath()).into(frameBannerImage);
                            frameList = new ArrayList<>(body.getDataFrame().getFrames());
                            showFrames(context);
                        }
                    }

                    @Override
                    public void onFailure(Call<FramesResponse> call, Throwable t) {
                        if (attempt < 2) {
                            fetchFrames(attempt + 1);
                        }
                    }
                });
    }

    /** Shows the sticker categories as tabs; a tab opens its images. */
    public static void showStickers(JalviLixEditorActivity activity) {
        // A new adapter is built on every call, so selection state from an earlier list is
        // dropped.
        activity.imageCategoryAdapter = new StyleTabAdapter(activity, activity.stickerList);
        activity.imageCategoryAdapter.listener = new CategoryOrColorListener(activity, 0);
        activity.stickerCategoryRecycler.setAdapter(activity.imageCategoryAdapter);
    }

    /** Shows the frame categories as tabs; a tab opens its frames. */
    public static void showFrames(JalviLixEditorActivity activity) {
        activity.stickerTabAdapter = new StickerTabAdapter(activity, activity.frameList);
        activity.stickerTabAdapter.listener = new BorderOrCategoryListener(activity, 0);
        activity.frameCategoryRecycler.setAdapter(activity.stickerTabAdapter);
    }

    /** Shows the text tools for the selected text sticker, set to its values. */
    public static void showTextStickerOptions(JalviLixEditorActivity activity) {
        // currentTextSticker must be set before this runs, because its fields are read without a
        // null check.
        TextSticker sticker = activity.currentTextSticker;
        activity.hideStickerOptions();
        activity.bottomBar.setVisibility(View.GONE);
        activity.textOptionsBar.setVisibility(View.VISIBLE);
        // Keeps whichever of the edit, font or colour panels the user had open; the edit panel
        // opens only when none of the three is showing.
        if (activity.textEditPanel.getVisibility() != View.VISIBLE && activity.fontPanel.getVisibility() != View.VISIBLE
                && activity.colorPanel.getVisibility() != View.VISIBLE) {
            activity.showPanel(activity.textEditPanel);
        }
        // This fires the text watcher, whose equality check keeps it from marking the picture
        // edited.
        activity.textInput.setText(sticker.text);
        // Puts the caret after the last character.
        activity.textInput.setSelection(activity.textInput.getText().length());
        // The float stroke width is cut to an int for the seekbar.
        activity.strokeWidthSeekBar.setProgress((int) sticker.strokePaint.getStrokeWidth());
        activity.letterSpacingSeekBar.setProgress(sticker.letterSpacingProgress);
        activity.lineSpacingSeekBar.setProgress(sticker.lineSpacingProgress);
        activity.textAlphaSeekBar.setProgress(sticker.textAlpha);
        if (activity.fontAdapter != null) {
            activity.fontAdapter.selectedPosition = sticker.fontIndex;
            activity.fontAdapter.notifyDataSetChanged();
            activity.patternAdapter.selectedPosition = sticker.patternIndex;
            activity.patternAdapter.notifyDataSetChanged();
            activity.textColorAdapter.setSelectedPosition(sticker.textColorIndex);
            activity.strokeColorAdapter.setSelectedPosition(sticker.strokeColorIndex);
            activity.shadowColorAdapter.setSelectedPosition(sticker.shadowColorIndex);
            activity.highlightColorAdapter.setSelectedPosition(sticker.backgroundColorIndex);
        }
    }

    /**
     * Undoes showTextStickerOptions: the keyboard goes, the main bar returns and every panel,
     * container included, is hidden.
     */
    public static void hideTextStickerOptions(JalviLixEditorActivity activity) {
        activity.hideKeyboard();
        activity.textOptionsBar.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.showPanel(null);
    }

    /** Shows the border tools for the selected image sticker, set to its values. */
    public static void showBorderStickerOptions(JalviLixEditorActivity activity) {
        // The current sticker must be a BorderSticker; a text sticker here would throw
        // ClassCastException, and no sticker would fail on the first field read.
        BorderSticker sticker = (BorderSticker) activity.stickerView.getCurrentSticker();
        activity.showPanel(activity.borderPanel);
        activity.stickerAlphaSeekBar.setProgress(sticker.opacity);
        activity.stickerStrokeSeekBar.setProgress(sticker.strokeProgress);
        activity.stickerStyleSeekBar.setProgress(sticker.styleProgress);
        if (activity.borderColorAdapter != null) {
            activity.borderColorAdapter.setSelectedPosition(sticker.borderColorIndex);
        }
    }

    public void hideStickerOptions() {
        // Hides only the border panel and leaves the container and the other panels as they are.
        borderPanel.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses textInput's window token, so it works whichever view has focus.
        manager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Each press closes one layer, in this order: the image list, the frame list, the filter
        // list, the sticker selection, the open panel, then the unsaved-work prompt. Only after
        // all of these does it leave.
        if (imageListLayout.getVisibility() == View.VISIBLE) {
            imageListLayout.setVisibility(View.GONE);
            // -1 removes the highlighted tab, since its list is now closed.
            imageCategoryAdapter.selectedIndex = -1;
            imageCategoryAdapter.notifyDataSetChanged();
        } else if (stickerListLayout.getVisibility() == View.VISIBLE) {
            stickerListLayout.setVisibility(View.GONE);
            stickerTabAdapter.selectedIndex = -1;
            stickerTabAdapter.notifyDataSetChanged();
        } else if (filterRecyclerView.getVisibility() == View.VISIBLE) {
            filterRecyclerView.setVisibility(View.GONE);
            editOptionsView.setVisibility(View.VISIBLE);
        } else if (stickerView.getCurrentSticker() != null) {
            stickerView.clearSelection();
        } else if (backgroundPanel.getVisibility() == View.VISIBLE || stickerPanel.getVisibility() == View.VISIBLE
                || framePanel.getVisibility() == View.VISIBLE) {
            showPanel(null);
        } else if ("1".equals(saveButton.getTag())) {
            new AlertDialog.Builder(this).setMessage(R.string.msgExitEditor)
                    .setPositiveButton(R.string.textExit, new ExitDialogListener(this))
                    .setNegativeButton(R.string.textCancel, null).show();
        } else {
            super.onBackPressed();
        }
    }

    /** Confirms saving: draws the picture into a file, then (after an ad) opens the preview. */
    public static final class SaveDialogListener implements DialogInterface.OnClickListener {
        public final JalviLixEditorActivity editorActivity;
        /**
         * Kept on the listener, which is passed to OpenPreviewListener.
         */
        public File savedFile;

        public SaveDialogListener(JalviLixEditorActivity editorActivity) {
            this.editorActivity = editorActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FrameLayout picture = editorActivity.previewLayout;
            // Width and height are at least 1 because createBitmap throws on zero, as when
            // previewLayout has not been laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, picture.getWidth()), Math.max(1, picture.getHeight()), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            // The name has one-second resolution, so two saves within the same second share a
            // name.
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            savedFile = new File(ImageUtils.saveBitmap(editorActivity, bitmap, name, ".jpg"));
            // A save that did not produce the file shows an error and leaves the edited state as
            // it was.
            if (!savedFile.exists()) {
                Toast.makeText(editorActivity, R.string.msgSomethingWrongTryAgain, Toast.LENGTH_SHORT).show();
                return;
            }
            // The picture is marked unedited only after the file exists.
            editorActivity.saveButton.setTag("0");
            editorActivity.isEdited = false;
            // The ad is shown only when the user has not purchased and one is loaded. Otherwise
            // onClose is called directly, so both paths reach the same preview-opening code.
            if (!PrefsHelper.getBoolean(editorActivity, "isPurchased", false) && AdsHelper.isInterstitialAvailable()) {
                AdsHelper.showInterstitialAd(editorActivity, new OpenPreviewListener(this));
            } else {
                new OpenPreviewListener(this).onClose();
            }
        }
    }
}
