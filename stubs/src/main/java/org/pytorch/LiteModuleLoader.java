/*
 * Stand-in for PyTorch Mobile Lite's org.pytorch.LiteModuleLoader (org.pytorch:pytorch_android_lite),
 * whose native code can't run here and whose model the app keeps hidden. It reads no model file: the
 * Module it returns computes a simple foreground mask from the picture itself (see Module).
 */
package org.pytorch;

public final class LiteModuleLoader {
    private LiteModuleLoader() {
    }

    /** Returns the stand-in module; the file at modelPath is not read. */
    public static Module load(String modelPath) {
        return new Module();
    }
}
