/*
 * Unpacks an ActivityResult into its result code and data intent and forwards them to the editor's
 * handleActivityResult under a request code chosen by mode, so one class serves two launchers.
 * CategoryOrColorListener installs a mode 0 instance as the listener of each new
 * ImageStickerAdapter.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import androidx.activity.result.ActivityResult;

import app.jalvilix.adapters.ImageStickerAdapter;

public final class ActivityResultListener implements ImageStickerAdapter.ImageStickerListener, ActivityResultHelper.ResultCallback {
    // 1 forwards results as request 101, any other value as request 103.
    public final int mode;
    /**
     * The owning editor; every result goes to it, and the listener keeps no other state.
     */
    public final JalviLixEditorActivity activity;

    public ActivityResultListener(JalviLixEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        JalviLixEditorActivity editor = this.activity;
        switch (this.mode) {
            case 1: {
                // The cast expects an ActivityResult; any other object raises ClassCastException.
                ActivityResult activityResult = (ActivityResult) result;
                editor.handleActivityResult(101, activityResult.getResultCode(), activityResult.getData());
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                editor.handleActivityResult(103, activityResult.getResultCode(), activityResult.getData());
                return;
            }
        }
    }
}
