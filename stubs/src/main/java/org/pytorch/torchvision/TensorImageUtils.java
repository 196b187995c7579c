/*
 * Stand-in for PyTorch Mobile's org.pytorch.torchvision.TensorImageUtils (org.pytorch:pytorch_android_torchvision_lite),
 * which turns a Bitmap into a normalized [1,3,H,W] float tensor, red, green and blue planes in turn.
 */
package org.pytorch.torchvision;

import org.pytorch.Tensor;

import android.graphics.Bitmap;

public final class TensorImageUtils {
    public static final float[] TORCHVISION_NORM_MEAN_RGB = new float[]{0.485f, 0.456f, 0.406f};
    public static final float[] TORCHVISION_NORM_STD_RGB = new float[]{0.229f, 0.224f, 0.225f};

    private TensorImageUtils() {
    }

    /**
     * Unlike PyTorch, which throws IllegalArgumentException unless both norm arrays hold exactly
     * three values, this stub checks no lengths, and extra values are ignored.
     */
    public static Tensor bitmapToFloat32Tensor(Bitmap bitmap, float[] normMeanRGB, float[] normStdRGB) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int plane = w * h;
        int[] pixels = new int[plane];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] data = new float[3 * plane];
        for (int i = 0; i < plane; i++) {
            int c = pixels[i];
            data[i] = (((c >> 16) & 0xff) / 255.0f - normMeanRGB[0]) / normStdRGB[0];
            data[plane + i] = (((c >> 8) & 0xff) / 255.0f - normMeanRGB[1]) / normStdRGB[1];
            data[2 * plane + i] = ((c & 0xff) / 255.0f - normMeanRGB[2]) / normStdRGB[2];
        }
        return Tensor.fromBlob(data, new long[]{1, 3, h, w});
    }
}
