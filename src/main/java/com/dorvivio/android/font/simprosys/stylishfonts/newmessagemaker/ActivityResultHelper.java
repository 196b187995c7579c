package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import android.content.Intent;

/**
 * This ActivityResultHelper class registers an activity result launcher
 * which saves the callback interface and invokes it with the result
 */
public final class ActivityResultHelper<Input, Result> {
    /**
     * Final launcher to launch the activity result API
     */
    public final androidx.activity.result.ActivityResultLauncher<Input> launcher;
    /**
     * Callback for the API
     */
    public ResultCallback<Result> callback = null;

    /**
     * Registers the contract and forwards each result to the current callback
     *
     * @param activity the caller to register with
     * @param contract the activity result contract
     */
    public ActivityResultHelper(androidx.activity.result.ActivityResultCaller activity, androidx.activity.result.contract.ActivityResultContract<Input, Result> contract) {
        // Registration must happen before the caller is started, so this constructor belongs in
        // field initialization or onCreate.
        launcher = activity.registerForActivityResult(
                contract,
                result -> {
                    // Results arriving before any launch, or after the callback is cleared, are
                    // dropped.
                    if (callback == null) return;
                    callback.onResult((Result) result);
                }
        );
    }

    /**
     * This method launches the intent using callback
     *
     * @param intent   the intent the user created
     * @param callback the callback method to handle result
     */
    public void launch(Intent intent, ResultCallback callback) {
        // Only one callback is kept; a second launch before the first result replaces it, and the
        // first result then goes to the second callback.
        this.callback = callback;
        launcher.launch((Input) intent);
    }

    /**
     * This is a callback interface that receives the activity result
     *
     * @param <O> the type of callback
     */
    public interface ResultCallback<O> {
        void onResult(O result);
    }
}
