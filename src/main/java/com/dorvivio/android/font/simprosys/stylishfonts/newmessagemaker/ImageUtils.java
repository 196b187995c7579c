/*
 * Turns a picked image Uri into a local file path, then decodes a reduced version that fits
 * 960x1280. It redraws that version at the target size, applies the EXIF rotation and writes it as
 * a JPEG in the app's cache. getDataColumn supplies the file path for content-style Uris by
 * querying the "_data" column, and saveBitmap writes an existing bitmap into the same cache
 * folder.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageUtils {
    /**
     * Resolves the file behind the uri, scales and rotates the image and saves a JPEG copy in the cache
     *
     * @param activity Activity context
     * @param uri      The result uri
     * @return path of the saved copy, or null on failure
     */
    public static String getPathFromUri(JalviLixEditorActivity activity, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                // directory plus "/DCIM/a.jpg". Volumes other than "primary" leave path null.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(parts[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Numeric ids are appended to the public downloads content Uri before the "_data"
                // lookup.
                String id = DocumentsContract.getDocumentId(uri);
                // A document id that is not numeric is resolved by querying the uri itself.
                try {
                    path = getDataColumn(activity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
                } catch (NumberFormatException e) {
                    path = getDataColumn(activity, uri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id such as "image:42" selects the images table and looks up row _id 42. Types
                // other than image, video and audio leave contentUri null.
                String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                String type = mediaParts[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = getDataColumn(activity, contentUri, "_id=?", new String[]{mediaParts[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For the Google Photos content authority the last path segment is used directly as
            // the path. Other content Uris go through the "_data" lookup.
            path = "com.google.android.apps.photos.content".equals(uri.getAuthority()) ? uri.getLastPathSegment() : getDataColumn(activity, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }

        // The first decode reads only the image bounds, without pixels, to plan the sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // A null or unreadable path gives no positive bounds, and the method returns null here.
        if (outWidth < 1 || outHeight < 1)
            return null;
        // Both operands are ints, so the ratio is the whole-number quotient: 3000x4000 gives 0 and
        // 4000x3000 gives 1.
        float ratio = outWidth / outHeight;
        float height = outHeight;
        int targetHeight;
        int targetWidth;
        // Fit the target size within 960x1280
        if (!(height > 1280.0f) && !(outWidth > 960.0f)) {
            targetHeight = outHeight;
            targetWidth = outWidth;
        } else if (ratio < 0.75f) {
            targetWidth = (int) (1280.0f / height * outWidth);
            targetHeight = 1280;
        } else {
            targetHeight = ratio > 0.75f ? (int) (960.0f / outWidth * height) : 1280;
            targetWidth = 960;
        }
        int sampleSize;
        if (outHeight <= targetHeight && outWidth <= targetWidth) {
            sampleSize = 1;
        } else {
            // The smaller of the rounded height and width factors is kept. For 4000x3000 against
            // 960x720 both round to 4, so sampleSize is 4.
            sampleSize = Math.round(height / targetHeight);
            int widthRound = Math.round((float) outWidth / targetWidth);
            if (sampleSize >= widthRound) {
                sampleSize = widthRound;
            }
        }
        float totalPixels = outWidth * outHeight;
        float maxPixels = targetWidth * targetHeight * 2;
        // The sample size is raised until the sampled pixel count is at most twice the target
        // area. For 4000x3000, 12,000,000/16 = 750,000, which is under 1,382,400, so it stays at
        // 4.
        while (totalPixels / (sampleSize * sampleSize) > maxPixels)
            sampleSize++;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        float width = targetWidth;
        // After the full decode, options.outWidth and outHeight report the decoded size. The scale
        // factors therefore stretch the sampled image exactly to the target, for example 960/1000
        // = 0.96.
        float scaleX = width / options.outWidth;
        float scaledHeight = targetHeight;
        float scaleY = scaledHeight / options.outHeight;
        float centerX = width / 2.0f;
        float centerY = scaledHeight / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centered on the target center, and the matrix scales it about that
        // same center so it fills the target canvas.
        canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2.0f), centerY - (bitmap.getHeight() / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));
        Bitmap rotatedBitmap;
        try {
            // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees. Any other value leaves
            // an identity matrix, which copies the image unrotated.
            int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 0);
            Matrix rotation = new Matrix();
            if (attributeInt == 6) {
                rotation.postRotate(90.0f);
            } else if (attributeInt == 3) {
                rotation.postRotate(180.0f);
            } else if (attributeInt == 8) {
                rotation.postRotate(270.0f);
            }
            rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotation, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        File file = new File(activity.getCacheDir().getPath(), "/" + activity.getResources().getString(R.string.app_name) + "/Photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The file is named from the current second, for example IMG_20000101_120000TB.jpg, so two
        // calls within the same second target the same file.
        String outputPath = file.getAbsolutePath() + "/IMG_" + timestamp + "TB.jpg";
        try {
            FileOutputStream stream = new FileOutputStream(outputPath);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return outputPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the "_data" string of the first matching row. It returns null when the cursor is
     * null or empty, or when the query or column lookup throws. The cursor is closed in every
     * case.
     */
    public static String getDataColumn(JalviLixEditorActivity activity, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                return cursor.getString(columnIndexOrThrow);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public static String saveBitmap(Activity activity, Bitmap bitmap, String name, String extension) {
        File file = new File(activity.getCacheDir().getPath(), "/" + activity.getResources().getString(R.string.app_name) + "/Photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        String outputPath = file.getAbsoluteFile() + "/IMG_" + name + extension;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
            // Only the exact string ".png" selects lossless PNG. Any other extension is written as
            // JPEG at quality 80.
            if (".png".equals(extension)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the stream opened, because a FileNotFoundException
        // is only logged.
        return outputPath;
    }
}
