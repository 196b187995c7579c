package app.keyboard.ui

import android.content.ContextWrapper
import android.graphics.Bitmap
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import effects.EffectItem
import filters.BitmapFilter

class ViewUpdateTask constructor(
    private val target: ContextWrapper,
    private val argument: Int,
    private val taskType: Int,
) : Runnable {
    override fun run() {
        // Type 0 expects a NewStylishKeyboard target and any other type expects
        // JalviLixEditorActivity. A mismatch throws ClassCastException.
        when (taskType) {
            0 -> {
                val keyboard = target as NewStylishKeyboard
                val adapter = keyboard.suggestionAdapter
                if (adapter != null) {
                    // Errors from updating the adapter are swallowed so a stale highlight cannot
                    // crash the task.
                    try {
                        if (adapter.highlightedPosition != argument) {
                            adapter.highlightedPosition = argument
                            adapter.notifyDataSetChanged()
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
            else -> {
                val activity = target as JalviLixEditorActivity
                // The filter works on a mutable copy so sourceBitmap stays unchanged for later
                // effects.
                val mutableBitmap: Bitmap = activity.sourceBitmap.copy(activity.sourceBitmap.getConfig(), true)
                val kSymbolItem1: EffectItem = activity.effectItems.get(argument)
                val filter: BitmapFilter = kSymbolItem1.filter

                activity.previewImage.setImageBitmap(filter.process(mutableBitmap))
            }
        }
    }

}
