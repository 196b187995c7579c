/*
 * Shows the image whose path arrives in the "path" intent extra, together with its folder name,
 * and a banner ad unless "isPurchased" is set. Sharing builds an ACTION_SEND intent for that file,
 * either to one package when it is installed or through the general chooser. onCreate must run
 * first, because the share methods read filePath and the activity field it sets.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import java.io.File;

public class JalviLixPreviewActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final int defaultValue = 0;
    public AppCompatImageView backButton, previewImage, whatsappShareButton, facebookShareButton, instagramShareButton, snapchatShareButton, shareButton;
    public AppCompatTextView pathText;
    public String filePath;
    public boolean enabled = true;
    /**
     * Set to this in onCreate and used as the FileProvider context when sharing.
     */
    public JalviLixPreviewActivity activity;

    public final void shareImage() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // From API 24 the file is exposed through a FileProvider Uri under the authority
        // "<package>.provider". Earlier versions use a plain file Uri.
        Uri uriFile = Build.VERSION.SDK_INT >= 24 ? androidx.core.content.FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(filePath)) : Uri.fromFile(new File(this.filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uriFile);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public final void shareToPackage(String packageName) {
        boolean installed;
        try {
            // getPackageInfo throws when the package is not installed, which sends the share to
            // the general chooser instead.
            getPackageManager().getPackageInfo(packageName, 1);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        if (!installed) {
            shareImage();
        } else {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // Restricting the intent to one package targets that app. Any failure while
                // building or starting it also falls back to shareImage.
                intent.setPackage(packageName);
                Uri uriFile = Build.VERSION.SDK_INT >= 24 ? androidx.core.content.FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(filePath)) : Uri.fromFile(new File(this.filePath));
                intent.putExtra(Intent.EXTRA_STREAM, uriFile);
                startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                shareImage();
            }
        }
    }

    public final View.OnClickListener createShareClickListener() {
        // Each button receives its own listener instance, built with this activity and the value
        // 3.
        return new com.applovin.impl.mediation.debugger.ui.a.l_2(this, 3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PrefKeys.init(this);
        setContentView(R.layout.activity_message_maker_preview);
        this.activity = this;
        // Installs a VM policy built with no checks enabled, replacing any policy in force.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        backButton = findViewById(R.id.ivBack);
        previewImage = findViewById(R.id.ivPreview);
        pathText = findViewById(R.id.tvPath);
        whatsappShareButton = findViewById(R.id.ivWhatsappShare);
        facebookShareButton = findViewById(R.id.ivFacebookShare);
        instagramShareButton = findViewById(R.id.ivInstagramShare);
        snapchatShareButton = findViewById(R.id.ivSnapchatShare);
        shareButton = findViewById(R.id.ivShare);

        backButton.setOnClickListener(createShareClickListener());
        whatsappShareButton.setOnClickListener(createShareClickListener());
        facebookShareButton.setOnClickListener(createShareClickListener());
        instagramShareButton.setOnClickListener(createShareClickListener());
        snapchatShareButton.setOnClickListener(createShareClickListener());
        shareButton.setOnClickListener(createShareClickListener());

        this.filePath = getIntent().getStringExtra("path");
        // The "path" extra must be present. For ".../Photo/IMG_x.jpg" the text reads "File : <app
        // name>/Photo/".
        this.pathText.setText("File : " + getString(R.string.app_name) + "/" + new File(this.filePath).getParentFile().getName() + "/");
        this.previewImage.setImageBitmap(BitmapFactory.decodeFile(this.filePath));
        LinearLayout layoutAd = findViewById(R.id.adslayout);
        // Clears the ad container first, then fills it only for users whose "isPurchased" flag is
        // false.
        layoutAd.removeAllViews();
        if (!PrefsHelper.getBoolean(JalviLixPreviewActivity.this, "isPurchased", false)) {
            AdsHelper.loadAdaptiveBanner(JalviLixPreviewActivity.this, findViewById(R.id.adslayout));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
