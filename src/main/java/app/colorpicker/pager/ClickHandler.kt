/*
 * Routes click events for three different UI elements through one listener, and its integer type
 * both picks the branch and decides how target and data are cast. Type 0 forwards a suggestion
 * row's current position to the SuggestionAdapter listener. Type 1 confirms the custom color
 * dialog of JalviLixEditorActivity and applies the activity's selectedColor to whichever property
 * the string key in data names. Any other type starts loading an image sticker through
 * ImageStickerAdapter. Callers must pass a target and data that match the type, because each
 * branch casts them without checks.
 */
package app.colorpicker.pager

import android.view.View
import android.widget.Toast
import app.jalvilix.adapters.ImageStickerAdapter
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import stickers.BorderSticker

// type 0: suggestion item, 1: color dialog confirm, otherwise: image sticker item
class ClickHandler(
    private val type: Int,
    private val target: Any,
    private val data: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The rapid-click guard drops taps that come too quickly. bindingAdapterPosition
                // is read at tap time, so the position is the row's place when tapped rather than
                // when it was bound.
                if (!AdsHelper.isRapidClick()) {
                    (target as SuggestionAdapter).listener?.onItemSelected((data as SuggestionAdapter.SuggestionViewHolder).bindingAdapterPosition)
                }
            }
            1 -> {
                (target as JalviLixEditorActivity).let { activity ->
                    if (activity.selectedColor == 0) {
                        // A selectedColor of 0 counts as nothing picked, so fully transparent
                        // black cannot be confirmed here. The dialog stays open in that case
                        // because dismiss is only reached in the else branch.
                        Toast.makeText(
                            activity.context,
                            activity.getResources().getString(R.string.textPleaseSelectColor),
                            0
                        )
                            .show()
                    } else {
                        data.let {
                            // data is the key naming which property the dialog edits. An unmatched
                            // key applies nothing but still reaches the dismiss call below.
                            when (it) {
                                "bgColor" -> {
                                    // Each case follows the same pattern: store the color in the
                                    // matching adapter, apply it to the view or sticker, redraw,
                                    // and move that adapter's selection to position 0.
                                    activity.bgColorAdapter!!.selectedColor =
                                        activity.selectedColor
                                    // Marks the design as changed by tagging saveButton with "1"
                                    // and setting isEdited.
                                    activity.saveButton.tag = "1"
                                    activity.isEdited = true
                                    // Clearing the image resource lets the solid background color
                                    // show instead of a previously chosen picture.
                                    activity.backgroundImage.setImageResource(0)
                                    activity.backgroundImage.setBackgroundColor(activity.selectedColor)
                                    activity.bgColorAdapter!!.setSelectedPosition(0)
                                    // -1 leaves no gradient selected, since a solid color now
                                    // replaces it. notifyDataSetChanged redraws the rows so the
                                    // old highlight disappears.
                                    activity.gradientAdapter!!.selectedPosition = -1
                                    activity.gradientAdapter!!.notifyDataSetChanged()
                                }
                                "textColor" -> {
                                    activity.textColorAdapter.setSelectedColor(activity.selectedColor)
                                    activity.currentTextSticker.textColor = activity.selectedColor
                                    activity.currentTextSticker.setTextColor(activity.selectedColor, 0)
                                    // Changing sticker properties does not redraw the view by
                                    // itself, so invalidate is needed to show the new color.
                                    activity.stickerView.invalidate()
                                    activity.textColorAdapter.setSelectedPosition(0)
                                }
                                "shadowColor" -> {
                                    activity.shadowColorAdapter.setSelectedColor(activity.selectedColor)
                                    activity.currentTextSticker.shadowColor = activity.selectedColor
                                    // Shadow radius and offsets are read from the current seek bar
                                    // positions, so only the color changes and the other shadow
                                    // settings are kept.
                                    activity.currentTextSticker.setShadow(
                                        activity.shadowRadiusSeekBar.progress,
                                        activity.shadowDxSeekBar.progress,
                                        activity.shadowDySeekBar.progress,
                                        activity.selectedColor,
                                        0
                                    )
                                    activity.stickerView.invalidate()
                                    activity.shadowColorAdapter.setSelectedPosition(0)
                                }
                                "strokeColor" -> {
                                    activity.strokeColorAdapter.setSelectedColor(activity.selectedColor)
                                    activity.currentTextSticker.strokeColor = activity.selectedColor
                                    // Stroke width is likewise taken from its seek bar, so only
                                    // the color changes.
                                    activity.currentTextSticker.setStroke(
                                        activity.selectedColor,
                                        activity.strokeWidthSeekBar.progress,
                                        0
                                    )
                                    activity.stickerView.invalidate()
                                    activity.strokeColorAdapter.setSelectedPosition(0)
                                }
                                "textBaseColor" -> {
                                    activity.highlightColorAdapter.setSelectedColor(activity.selectedColor)
                                    activity.currentTextSticker.backgroundColor = activity.selectedColor
                                    // Padding and corner radius are read from their seek bars, so
                                    // the highlight keeps its shape while it is recolored.
                                    activity.currentTextSticker.setTextBackground(
                                        activity.selectedColor,
                                        0,
                                        activity.backgroundPaddingSeekBar.progress,
                                        activity.backgroundRadiusSeekBar.progress
                                    )
                                    activity.stickerView.invalidate()
                                    activity.highlightColorAdapter.setSelectedPosition(0)
                                }
                                "overlay" -> {
                                    activity.overlayColorAdapter.selectedColor= activity.selectedColor
                                    // The overlay is not a sticker, so its color is applied
                                    // directly to overlayView.
                                    activity.overlayView.setBackgroundColor(activity.selectedColor)
                                    activity.overlayColorAdapter.setSelectedPosition(0)
                                }
                                "addImageBorderColor" -> {
                                    activity.borderColorAdapter.setSelectedColor(activity.selectedColor)
                                    // Expects the current sticker to be a BorderSticker; any other
                                    // sticker type makes this cast throw ClassCastException.
                                    val currentSticker = activity.stickerView.currentSticker as BorderSticker
                                    currentSticker.borderColor = activity.selectedColor
                                    // Border color, paint color and border shadow color are set
                                    // together, and the width is reset to 0 as part of this
                                    // update.
                                    currentSticker.borderWidth = 0
                                    currentSticker.borderPaint.color=activity.selectedColor
                                    (activity.stickerView.currentSticker as BorderSticker).borderShadowColor = activity.selectedColor
                                    activity.stickerView.invalidate()
                                    activity.borderColorAdapter.setSelectedPosition(0)
                                }

                            }
                        }
                        // Reached only for a non-zero color, after the matching key has been
                        // applied.
                        activity.colorDialog!!.dismiss()
                    }
                }
            }
            else -> {
                // The loading view acts as a busy flag. While it is visible a load for this row is
                // running, so further taps start no second task.
                val holder = data as ImageStickerAdapter.ImageViewHolder
                if (holder.loadingView.visibility != View.VISIBLE) {
                    // adapterPosition is read at tap time to pick this row's image path from the
                    // adapter's list.
                    val path: String =
                        (target as ImageStickerAdapter).images[holder.adapterPosition].image
                    // ImageLoadTask is an inner class of the adapter, so it is created on the
                    // target instance. It receives this row's loading view and the image path.
                    target.ImageLoadTask(
                        holder.loadingView,
                        path
                    ).execute()
                }
            }
        }
    }
}
