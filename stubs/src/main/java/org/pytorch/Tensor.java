/*
 * Stand-in for PyTorch Mobile's org.pytorch.Tensor (org.pytorch:pytorch_android_lite): a float tensor
 * kept in a plain array with its shape.
 */
package org.pytorch;

public class Tensor {
    private final float[] data;
    private final long[] shape;

    private Tensor(float[] data, long[] shape) {
        this.data = data;
        this.shape = shape;
    }

    public static Tensor fromBlob(float[] data, long[] shape) {
        return new Tensor(data, shape);
    }

    public long[] shape() {
        return shape.clone();
    }

    public float[] getDataAsFloatArray() {
        // Gives the stored array itself, where the real Tensor gives a copy.
        return data;
    }
}
