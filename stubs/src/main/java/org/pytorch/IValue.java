/*
 * Stand-in for PyTorch Mobile's org.pytorch.IValue (org.pytorch:pytorch_android_lite): holds a Tensor
 * or a dict of String to IValue, the two kinds the stand-in Module takes and gives.
 */
package org.pytorch;

import java.util.Map;

public class IValue {
    private final Object value;

    private IValue(Object value) {
        this.value = value;
    }

    public static IValue from(Tensor tensor) {
        return new IValue(tensor);
    }

    public static IValue dictStringKeyFrom(Map<String, IValue> map) {
        return new IValue(map);
    }

    public boolean isTensor() {
        return value instanceof Tensor;
    }

    public Tensor toTensor() {
        return (Tensor) value;
    }

    @SuppressWarnings("unchecked")
    public Map<String, IValue> toDictStringKey() {
        return (Map<String, IValue>) value;
    }
}
