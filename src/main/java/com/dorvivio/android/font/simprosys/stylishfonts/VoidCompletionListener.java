/*
 * Completion listener for a void task that ignores the result, including any failure.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class VoidCompletionListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
    }
}
