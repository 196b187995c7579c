package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

/**
 * Completion callback that deliberately ignores the task result.
 */
public final class NoOpVoidCallback implements ta.a_2<Void> {
    @Override
    public final void a(ta.p_2 task) {
    }
}
