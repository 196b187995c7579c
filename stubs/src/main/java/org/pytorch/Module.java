/*
 * Stand-in for PyTorch Mobile's org.pytorch.Module (org.pytorch:pytorch_android_lite). No model runs:
 * forward() answers like a 21-class segmentation model (output dict key "out", shape [1,21,H,W],
 * class 15 = person) with a mask computed from the picture itself: pixels far from the picture's
 * border colour score as foreground (class 15), the others as background (class 0).
 */
package org.pytorch;

import java.util.HashMap;
import java.util.Map;

public class Module {
    /** Number of classes in the output, as in the 21-class segmentation models. */
    public static final int CLASSES = 21;
    /** The foreground class ("person"). */
    public static final int FOREGROUND = 15;
    /** Distance from the border colour, in normalized units, above which a pixel is foreground. */
    public static final float THRESHOLD = 1.0f;

    private boolean destroyed;

    Module() {
    }

    /** Takes a [1,3,H,W] float tensor, gives a dict {"out": [1,21,H,W] scores}. */
    public IValue forward(IValue... inputs) {
        if (destroyed) {
            throw new IllegalStateException("Module destroyed");
        }
        Tensor input = inputs[0].toTensor();
        long[] shape = input.shape();
        int h = (int) shape[2];
        int w = (int) shape[3];
        int plane = w * h;
        float[] data = input.getDataAsFloatArray();

        // The border colour: the mean of the pixels on the picture's edge.
        float[] border = new float[3];
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (y == 0 || x == 0 || y == h - 1 || x == w - 1) {
                    for (int c = 0; c < 3; c++) {
                        border[c] += data[c * plane + y * w + x];
                    }
                    count++;
                }
            }
        }
        for (int c = 0; c < 3; c++) {
            border[c] /= Math.max(1, count);
        }

        float[] scores = new float[CLASSES * plane];
        for (int i = 0; i < CLASSES * plane; i++) {
            scores[i] = -100f;
        }
        for (int i = 0; i < plane; i++) {
            float d0 = data[i] - border[0];
            float d1 = data[plane + i] - border[1];
            float d2 = data[2 * plane + i] - border[2];
            float distance = (float) Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
            scores[i] = THRESHOLD - distance;
            scores[FOREGROUND * plane + i] = distance - THRESHOLD;
        }
        Map<String, IValue> out = new HashMap<>();
        out.put("out", IValue.from(Tensor.fromBlob(scores, new long[]{1, CLASSES, h, w})));
        return IValue.dictStringKeyFrom(out);
    }

    /** Frees the module; later forward() calls fail as with the real one. */
    public void destroy() {
        destroyed = true;
    }
}
