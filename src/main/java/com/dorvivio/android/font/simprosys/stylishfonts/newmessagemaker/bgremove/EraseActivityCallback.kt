/*
 * Ignores apply; reset calls resetEdits on the activity's editor, which must already exist.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import app.erase.listeners.EraseEventListener

class EraseActivityCallback(private val activity: EraseActivity) : EraseEventListener {

    override fun onApply() {}
    override fun onReset() {
        activity.editor!!.resetEdits()
    }
}
