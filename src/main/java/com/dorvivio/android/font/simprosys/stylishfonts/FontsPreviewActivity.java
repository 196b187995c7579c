package com.dorvivio.android.font.simprosys.stylishfonts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiInterfaceFonts;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ServerResponseFonts;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import ads.AdConfig;
import preview.PreviewTextHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FontsPreviewActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public int fontSize = 25;
    public Button invertButton;
    public Button fontSizeButton;
    public Button vivoInstallButton, redmiInstallButton;
    public EditText typeTextField;
    public TextView previewText;
    public LinearLayout downloadPanel;

    public String defaultText = "";
    public String fontName = "";
    public boolean inverted = true;
    public String installFileName;

    public final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public String signatureHash = "";
    public String downloadedFilePath = "";

    @Override
    public void onBackPressed() {
        // Back closes this screen directly, skipping the default handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        // Permits disk and network work on the main thread for this activity.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectFileUriExposure();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.fonts_preview_activity);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Hashes each signing certificate with SHA-1 and keeps the Base64 of the last one,
            // which loadFontList sends as the signature field. A 20-byte digest encodes to 28
            // characters.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                signatureHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                // Base64.DEFAULT ends its output with a newline, which would otherwise be sent
                // inside the request.
                signatureHash = signatureHash.trim().replace("\n", "");
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        invertButton = findViewById(R.id.btnInvert);
        fontSizeButton = findViewById(R.id.btnFontSize);
        vivoInstallButton = findViewById(R.id.btnVivoInstall);
        redmiInstallButton = findViewById(R.id.btnRedmiInstall);
        typeTextField = findViewById(R.id.edtTypeText);
        previewText = findViewById(R.id.txtTextPreview);

        LinearLayout layMain = findViewById(R.id.layMain);
        downloadPanel = findViewById(R.id.layDownloadPanel);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, "FontsPreviewActivity", null);

        defaultText = PreviewTextHelper.getDefaultText(this);
        previewText.setText(defaultText);
        typeTextField.setText(defaultText);
        // Maps seek-bar progress to dp: 25 / 2.5 = 10, plus 10 gives 20 dp, then scaled by density
        // (40 px at density 2.0). Keep this in step with withSeekBar.
        int size = (int) (fontSize / 2.5);
        size += 10;
        float pixelValue = size * (getResources().getDisplayMetrics().density);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelValue);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras. An empty or missing fontName leaves the default
        // typeface.
        fontName = extras.getString("fontName");
        if (!TextUtils.isEmpty(fontName)) {
            // Loads the font from assets/fonts/ and shows it bold.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
            previewText.setTypeface(typeFace, Typeface.BOLD);
        }

        vivoInstallButton.setVisibility(View.GONE);
        redmiInstallButton.setVisibility(View.GONE);
        // Only vivo and Xiaomi get an install button. Every other device hides the whole download
        // panel.
        if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            vivoInstallButton.setVisibility(View.VISIBLE);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            redmiInstallButton.setVisibility(View.VISIBLE);
        } else {
            downloadPanel.setVisibility(View.GONE);
        }

        invertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true means the next tap switches the preview to white text on black.
                if (inverted == true) {
                    inverted = false;
                    previewText.setBackgroundColor(getResources().getColor(R.color.Black));
                    previewText.setTextColor(getResources().getColor(R.color.White));
                } else {
                    inverted = true;
                    previewText.setBackgroundColor(getResources().getColor(R.color.White));
                    previewText.setTextColor(getResources().getColor(R.color.Black));
                }
            }
        });

        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withSeekBar(fontSizeButton);
            }
        });

        typeTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Whitespace-only input falls back to the default preview text.
                if (typeTextField.getText().toString().trim().equals("")) {
                    previewText.setText(defaultText);
                } else {
                    previewText.setText(typeTextField.getText());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        vivoInstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the shared font list is empty, it is fetched first and the download starts
                // from the callback. Otherwise the download starts at once from the first entry's
                // vivo base URL.
                if (requestStoragePermission()) {
                    try {
                        if (FontsListActivity.fonts.size() == 0) {
                            loadFontList();
                        } else if (FontsListActivity.fonts.size() > 0) {
                            // The asset name's .ttf becomes .itz for the vivo package. A name
                            // without .ttf is used unchanged.
                            String fontName_itz = fontName.replace(".ttf", ".itz");
                            String downloadURL = FontsListActivity.fonts.get(0).getVfont() + "/" + fontName_itz;
                            new FontDownloadTask().execute(downloadURL);
                        } else {
                            Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_font_not_available), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_allow_storage_permission), Toast.LENGTH_SHORT).show();
                }
            }
        });

        redmiInstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestStoragePermission()) {
                    try {
                        if (FontsListActivity.fonts.size() == 0) {
                            loadFontList();
                        } else if (FontsListActivity.fonts.size() > 0) {
                            // Same flow as the vivo button, with the .mtz file taken from the
                            // Xiaomi base URL.
                            String fontName_itz = fontName.replace(".ttf", ".mtz");
                            String downloadURL = FontsListActivity.fonts.get(0).getRFonts() + "/" + fontName_itz;
                            new FontDownloadTask().execute(downloadURL);
                        } else {
                            Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_font_not_available), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_allow_storage_permission), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Preloads an interstitial for the send action unless the purchase flag is set.
        if (!PrefsHelper.getBoolean(this, "isPurchased", false)) {
            AdsHelper.INSTANCE.loadInterstitialAd(this);
        }
    }

    /**
     * On API 23 and later, returns true only when both storage permissions are already granted.
     * Otherwise it requests the missing ones and returns false, so the user must tap again after
     * granting. Below 23, permissions are granted at install.
     */
    public boolean requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // When both are missing, both are requested together under code 100.
            if (ContextCompat.checkSelfPermission(FontsPreviewActivity.this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(FontsPreviewActivity.this, storagePermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FontsPreviewActivity.this, storagePermissions, 100);
            } else if (ContextCompat.checkSelfPermission(FontsPreviewActivity.this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                String[] per = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(FontsPreviewActivity.this, per, 101);
            } else if (ContextCompat.checkSelfPermission(FontsPreviewActivity.this, storagePermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                String[] per = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(FontsPreviewActivity.this, per, 100);
            } else {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    public void loadFontList() {
        final ApiInterfaceFonts apiService = ApiClient.getService();
        progressDialog = ProgressDialog.show(FontsPreviewActivity.this, "",
                getResources().getString(R.string.text_loading), false);
        progressDialog.show();
        String signature = signatureHash;
        String andId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        String oSVersion = Build.VERSION.SDK_INT + "";
        String manufacturer = Build.MANUFACTURER;
        // Capitalizes the first letter, so "xiaomi" becomes "Xiaomi". An empty manufacturer string
        // would throw here.
        manufacturer = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1, manufacturer.length());

        apiService.getFonts(signature, "getFonts", andId, oSVersion, manufacturer,
                Build.MODEL, Utility.getAppVersion(FontsPreviewActivity.this), getPackageName()).enqueue(new Callback<ServerResponseFonts>() {
            @Override
            public void onResponse(Call<ServerResponseFonts> call, Response<ServerResponseFonts> response) {
                // Dismissal errors are ignored so the response is still handled.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
                if (response.isSuccessful()) {
                    ServerResponseFonts serverResponse = response.body();
                    if (serverResponse != null) {
                        if (serverResponse.getStatus() == 1)//success
                        {
                            // Results are appended to the shared list in FontsListActivity. Only
                            // its first entry supplies the download base URLs.
                            int responseSize = serverResponse.getData().size();
                            for (int i = 0; i < responseSize; i++) {
                                FontsListActivity.fonts.add(serverResponse.getData().get(i));
                            }

                            // Only vivo and Xiaomi start a download here. On other devices a
                            // successful response just fills the list.
                            if (FontsListActivity.fonts.size() > 0) {
                                if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                                    String fontName_itz = fontName.replace(".ttf", ".itz");
                                    String downloadURL = FontsListActivity.fonts.get(0).getVfont() + "/" + fontName_itz;
                                    new FontDownloadTask().execute(downloadURL);
                                } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                    String fontName_itz = fontName.replace(".ttf", ".mtz");
                                    String downloadURL = FontsListActivity.fonts.get(0).getRFonts() + "/" + fontName_itz;
                                    new FontDownloadTask().execute(downloadURL);
                                }
                            } else {
                                Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_font_not_available), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_request_fail), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_request_fail), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_request_fail), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ServerResponseFonts> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_network_issue), Toast.LENGTH_LONG).show();
            }
        });
    }

    public final class FontDownloadTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        public String downloadDir;

        @Override
        protected void onProgressUpdate(String... values) {
            // Progress arrives as a decimal string from doInBackground.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(FontsPreviewActivity.this);
                progressDialog.setTitle(getResources().getString(R.string.text_installing));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the user waits until onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(String... fileURL) {
            try {
                URL url = new URL(fileURL[0]);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                long totalSize = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    totalSize = urlConnection.getContentLengthLong();
                }
                // Without a content length (before API 24, or when the server sends none) a
                // 204800-byte estimate is used. Progress is then approximate and passes 100 once
                // more than that arrives: 409600 bytes gives 200.
                if (totalSize <= 0) {
                    totalSize = (200 * 1024);
                }
                InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                // downloadDir and installFileName are set only for vivo and Xiaomi. The install
                // buttons that start this task are shown only on those devices.
                if (Build.MANUFACTURER.trim().equalsIgnoreCase("vivo")) {
                    downloadDir = Environment.getExternalStorageDirectory() + "/.dwd/c/o/m/b/b/k/t/h/e/m/e/F/";
                    installFileName = fontName.replace(".ttf", ".itz");
                } else if (Build.MANUFACTURER.trim().equalsIgnoreCase("Xiaomi")) {
                    File mediaFolder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        mediaFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    } else {
                        mediaFolder = Environment.getExternalStorageDirectory();
                    }
                    downloadDir = mediaFolder.getAbsolutePath() + "/.stylishfonts";
                    installFileName = fontName.replace(".ttf", ".mtz");
                }
                File dir = new File(downloadDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Also written to the activity field that showThemeDialog reads, so the dialog
                // installs the file just downloaded.
                downloadedFilePath = downloadDir + "/" + installFileName;
                File dFile = new File(downloadedFilePath);
                // An earlier copy with the same name is removed so the new download replaces it.
                if (dFile.exists()) {
                    dFile.delete();
                }
                OutputStream outputStream = new FileOutputStream(downloadDir + "/" + installFileName);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 does not overflow for large files before the
                    // division.
                    int progress = (int) ((total * 100) / totalSize);
                    publishProgress("" + progress);
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return getResources().getString(R.string.text_downloading_completed);
            } catch (Exception e) {
                e.printStackTrace();
                return getResources().getString(R.string.text_downloading_failed);
            }
        }

        @Override
        protected void onPostExecute(String fileURL) {
            try {
                progressDialog.dismiss();
                // Failure is detected by comparing with the failure message returned from
                // doInBackground. Any other string counts as success.
                if (!fileURL.equalsIgnoreCase(getResources().getString(R.string.text_downloading_failed))) {
                    if (Build.MANUFACTURER.trim().equalsIgnoreCase("vivo")) {
                        try {
                            //calling the theme
                            Intent intent = getPackageManager().getLaunchIntentForPackage("com.bbk.theme");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivityForResult(intent, 107);
                        } catch (Exception e) {
                            try {
                                //calling the theme
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.setComponent(new ComponentName("com.bbk.theme", "com.bbk.theme.Theme"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivityForResult(intent, 107);
                            } catch (Exception e1) {
                            }
                        }
                        // Shown on vivo even when neither launch succeeds.
                        Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_goto_local), Toast.LENGTH_LONG).show();
                    } else if (Build.MANUFACTURER.trim().equalsIgnoreCase("xiaomi")) {
                        showThemeDialog(FontsPreviewActivity.this);
                    }
                } else {
                    Toast.makeText(FontsPreviewActivity.this, getResources().getString(R.string.text_network_issue), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation also finishes this activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_aboutApp) {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                Intent intent = new Intent(FontsPreviewActivity.this, TutorialXiomiActivity.class);
                intent.putExtra("fromMenu", true);
                startActivity(intent);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo") || Build.MANUFACTURER.equalsIgnoreCase("realme")) {
                Intent intent = new Intent(FontsPreviewActivity.this, TutorialOppoActivity.class);
                intent.putExtra("fromMenu", true);
                startActivity(intent);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                Intent intent = new Intent(FontsPreviewActivity.this, TutorialVivoActivity.class);
                intent.putExtra("fromMenu", true);
                startActivity(intent);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                Intent intent = new Intent(FontsPreviewActivity.this, TutorialSamsungActivity.class);
                intent.putExtra("fromMenu", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(FontsPreviewActivity.this, TutorialOtherActivity.class);
                intent.putExtra("fromMenu", true);
                startActivity(intent);
            }
            return true;
        } else if (id == R.id.action_send) {
            boolean isPurchased = PrefsHelper.getBoolean(FontsPreviewActivity.this, "isPurchased", false);
            if (isPurchased) {
                startActivity(new Intent(FontsPreviewActivity.this, JalviLixEditorActivity.class));

            } else {
                // The counter defaults to 1. When it reaches AdConfig.adsCounter, an interstitial
                // is shown and the counter is reset to 1. If no ad is loaded, the editor opens, a
                // load starts and the counter stays, so the next tap tries again.
                int adCounter = PrefsHelper.getInt(FontsPreviewActivity.this, 1, "interstitialAdCounter");
                if (adCounter >= AdConfig.adsCounter) {
                    if (AdsHelper.isInterstitialAvailable()) {
                        // The editor opens only after the ad closes.
                        AdsHelper.showInterstitialAd(FontsPreviewActivity.this, new AdsHelper.AdsCloseCallback() {
                            @Override
                            public void onClose() {
                                startActivity(new Intent(FontsPreviewActivity.this, JalviLixEditorActivity.class));
                            }
                        });
                        PrefsHelper.putInt(FontsPreviewActivity.this, 1, "interstitialAdCounter");
                    } else {
                        startActivity(new Intent(FontsPreviewActivity.this, JalviLixEditorActivity.class));
                        AdsHelper.loadInterstitialAd(this);
                    }
                } else {
                    // Below the threshold, each tap opens the editor and adds 1 to the counter.
                    startActivity(new Intent(FontsPreviewActivity.this, JalviLixEditorActivity.class));
                    PrefsHelper.putInt(FontsPreviewActivity.this, PrefsHelper.getInt(FontsPreviewActivity.this, 1, "interstitialAdCounter") + 1
                            , "interstitialAdCounter");
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static and given the activity, it reads the downloadedFilePath set by FontDownloadTask. Call
     * it only after a successful download.
     */
    public static void showThemeDialog(final FontsPreviewActivity fontsPreviewActivity) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fontsPreviewActivity);
        alertDialogBuilder.setTitle(fontsPreviewActivity.getResources().getString(R.string.text_attention));
        alertDialogBuilder.setMessage(fontsPreviewActivity.getResources().getString(R.string.text_after_theme));
        // The close button only dismisses the dialog.
        alertDialogBuilder.setNegativeButton(fontsPreviewActivity.getResources().getString(R.string.text_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.setPositiveButton(fontsPreviewActivity.getResources().getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int id) {

                try {
                    File theme = new File(fontsPreviewActivity.downloadedFilePath);
                    Intent intent = new Intent("android.intent.action.MAIN").setClassName
                            (ThemeActivity.THEME_SETTINGS_CLASS_NAME, ThemeActivity.THEME_SETTINGS_TARGET_CLASS_NAME);
                    intent.setData(Uri.fromFile(theme));

                    Bundle extras = new Bundle();
                    extras.putString("sourcePath", fontsPreviewActivity.downloadedFilePath);
                    extras.putString("sourceType", "1050");
                    extras.putString("targetPath", "/sdcard/MIUI/theme/");
                    extras.putString("onlineId", "3");
                    extras.putString("verifyPath", "");
                    extras.putString("useCustomPreviewImage", "true");
                    intent.putExtras(extras);
                    fontsPreviewActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fontsPreviewActivity, fontsPreviewActivity.getResources().getString(R.string.text_network_issue), Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertDialogBuilder.show();
    }

    public void withSeekBar(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_font_size));

        final SeekBar seekBar = new SeekBar(this);

        // set the layout parameters
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        seekBar.setLayoutParams(lparams);
        // Starts at the current size. Progress runs 0 to 100 by SeekBar default, giving 10 to 50
        // dp: 100 / 2.5 + 10 = 50.
        seekBar.setProgress(fontSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as onCreate, applied live while dragging.
                fontSize = seekBar.getProgress();
                int size = (int) (fontSize / 2.5);
                size += 10;
                float pixelValue = size * (getResources().getDisplayMetrics().density);
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        builder.setView(seekBar);
        // The button only dismisses; the size is already applied while dragging.
        builder.setPositiveButton(getResources().getString(R.string.text_ok), new NoOpClickListener());
        builder.show();
    }
}
