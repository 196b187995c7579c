/*
 * Replacement of uCrop's crop screen (com.yalantis.ucrop:ucrop, not served here). It shows the
 * picture in the real vanniktech CropImageView with the crop window held to the requested aspect
 * ratio; OK writes the cropped part, scaled to fit the maximum size, as a JPEG to the output Uri
 * and returns it. Failures return UCrop.RESULT_ERROR with the Throwable.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.canhub.cropper.CropImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    CropImageView cropView;
    Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropImageView(this);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1f));
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        root.addView(doneButton, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        // The whole picture is decoded at full size; real uCrop samples large pictures down when
        // loading.
        try {
            Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            InputStream in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) throw new IllegalArgumentException("Not a picture: " + source);
            cropView.setImageBitmap(bitmap);
            float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            if (x > 0 && y > 0) {
                cropView.setAspectRatio(Math.round(x * 100), Math.round(y * 100));
                cropView.setFixedAspectRatio(true);
            }
        } catch (Exception e) {
            fail(e);
            return;
        }
        doneButton.setOnClickListener(v -> crop());
    }

    /** Writes the crop window's part of the picture to the output Uri and returns it. */
    void crop() {
        Intent intent = getIntent();
        try {
            int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            // Crops and writes on the main thread; real uCrop does this in a background task.
            Bitmap cropped = cropView.getCroppedImage(maxWidth, maxHeight,
                    maxWidth > 0 && maxHeight > 0 ? CropImageView.RequestSizeOptions.RESIZE_INSIDE
                            : CropImageView.RequestSizeOptions.NONE);
            Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // The callers pass file Uris (Uri.fromFile); other Uris go through the resolver.
            OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
