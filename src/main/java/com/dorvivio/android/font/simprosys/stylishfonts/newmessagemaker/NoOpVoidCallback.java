/*
 * Completion listener for a result-less Task that ignores the outcome, whether it succeeded or
 * failed.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

public final class NoOpVoidCallback implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
    }
}
