/*
 * Runnable that makes one of two UI updates, chosen by taskType, with argument used as a position.
 * Type 0 moves the keyboard category adapter's selection. Any other type applies the filter of one
 * thumbnail item to a copy of the editor's selected bitmap and shows the result as the background
 * image.
 */
package app.keyboard.ui

import android.content.ContextWrapper
import android.graphics.Bitmap
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.utils.ThumbnailItem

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
                val adapter = keyboard.categoryAdapter2
                if (adapter != null) {
                    try {
                        // The rebind runs only when the position changes, and any exception thrown
                        // while updating is swallowed.
                        if (adapter.selectedPosition != argument) {
                            adapter.selectedPosition = argument
                            adapter.notifyDataSetChanged()
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
            else -> {
                val activity = target as JalviLixEditorActivity
                // The filter runs on a mutable copy, so selectedBitmap itself is never handed to
                // it. A bitmap whose config is null makes the !! throw.
                val mutableBitmap: Bitmap = activity.selectedBitmap.copy(activity.selectedBitmap.getConfig()!!, true)
                // argument must be a valid index into filterItems.
                val kSymbolItem1: ThumbnailItem = activity.filterItems.get(argument)
                val filter: Filter = kSymbolItem1.filter

                activity.backgroundImage.setImageBitmap(filter.processFilter(mutableBitmap))
            }
        }
    }

}
