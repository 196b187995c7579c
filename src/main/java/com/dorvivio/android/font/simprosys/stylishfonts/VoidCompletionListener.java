package com.dorvivio.android.font.simprosys.stylishfonts;

/**
 * Completion is ignored.
 */
public final class VoidCompletionListener implements ta.a_2<Void> {
    @Override
    public void a(ta.p_2 task) {
    }
}
