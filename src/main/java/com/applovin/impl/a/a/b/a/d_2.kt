/*
 * Routes clicks from three screens through one View.OnClickListener, using kind to decide how
 * target is cast: 5 to a keyboard settings screen, 6 to the crop screen and any other value to the
 * erase screen. For the crop screen it mirrors or rotates the shared CropActivity.currentBitmap
 * and switches the crop view's aspect preset, recording it in lastTag. It can also hand the
 * cropped image to the erase screen, or finish with the image and a ratio string. For the erase
 * screen it moves edits between the editor's undo and redo stacks, switches edit modes, starts
 * saving on a background executor, or asks before a reset. Images pass between screens through
 * static fields on CropActivity, so target must be the activity that matches kind or the cast
 * throws ClassCastException.
 */
package com.applovin.impl.a.a.b.a

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.Toast
import app.callbacks.CallbackDispatcher
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.CropActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseView
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove.EraseActivityCallback
import java.util.concurrent.Executors
import app.billing2.TaskDispatcher

// Shared click listener; kind selects which target's click handling runs.
class d_2(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The view argument is compared against the target's own control fields to find which one was
     * tapped. A view that matches none of them, or a mode or preset button that is already active,
     * leaves everything unchanged.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 5 only leaves the keyboard settings screen through its back handling.
            5 -> {
                (target as KeyboardSettingActivity)
                KeyboardSettingActivity.SETTING_FLAG
                target.onBackPressed()
            }

            6 -> {
                val crop = target as CropActivity
                CropActivity.currentBitmap
                // Every crop action runs only when Utility.isClickAllowed() returns true. The view
                // is compared with == against each control in turn, and the first match wins.
                if (Utility.isClickAllowed()) {
                    if (view == crop.backButton) {
                        crop.onBackPressed()
                    } else if (view == crop.flipButton) {
                        val bm = CropActivity.currentBitmap
                        // A negative horizontal scale mirrors the image left to right, and
                        // createBitmap over the full width and height keeps its size, so an
                        // 800x600 image stays 800x600.
                        val matrix = Matrix().apply { preScale(-1f, 1f) }
                        val flipped = Bitmap.createBitmap(
                            bm,
                            0,
                            0,
                            bm.width,
                            bm.height,
                            matrix,
                            true
                        )
                        // The flipped bitmap replaces the shared static, so later flips, rotations
                        // and crops start from the edited image, and the crop view shows it at
                        // once.
                        CropActivity.currentBitmap = flipped
                        crop.cropView.setImageBitmap(flipped)
                    } else if (view == crop.rotateButton) {
                        val bm = CropActivity.currentBitmap
                        // Rotating by 90 degrees swaps the sides, so an 800x600 image becomes
                        // 600x800. Each later tap turns it another quarter, because it starts from
                        // the stored result.
                        val matrix = Matrix().apply { postRotate(90f) }
                        val rotated = Bitmap.createBitmap(
                            bm,
                            0,
                            0,
                            bm.width,
                            bm.height,
                            matrix,
                            true
                        )
                        CropActivity.currentBitmap = rotated
                        crop.cropView.setImageBitmap(rotated)
                    } else if (view == crop.removeButton) {
                        // The cropped image is left in the static resultBitmap for the erase
                        // screen to read, and the launch passes a CallbackDispatcher built on this
                        // crop screen.
                        CropActivity.resultBitmap = crop.cropView.getCroppedImage()
                        val intent = Intent(crop.context, EraseActivity::class.java)
                        crop.activityLauncher.launch(intent, CallbackDispatcher(crop, 4))
                    } else if (view == crop.continueButton) {
                        // When the bottom bar is hidden, the cropped image is stored unscaled and
                        // the result carries no ratio extra.
                        if (crop.isBottomHidden) {
                            CropActivity.currentBitmap = crop.cropView.getCroppedImage()
                            crop.setResult(Activity.RESULT_OK)
                            crop.finish()
                        } else {
                            // Otherwise the crop is scaled to the screen size by
                            // AdsHelper.scaleBitmapToFit, and the !! throws if the crop view
                            // yields null.
                            val croppedBitmap = crop.cropView.getCroppedImage()!!
                            CropActivity.currentBitmap =
                                AdsHelper.scaleBitmapToFit(crop.screenWidth, crop.screenHeight, croppedBitmap)
                            // An empty lastTag means the free frame is chosen, so the ratio is
                            // derived from the scaled result as height over width: a bitmap 1080
                            // wide and 1350 high gives "1:1.25". A preset keeps its own text, such
                            // as "4:5".
                            if (crop.lastTag.isEmpty()) {
                                crop.lastTag =
                                    "1:" + (CropActivity.currentBitmap.height.toFloat() / CropActivity.currentBitmap.width)
                            }
                            val intent = Intent()
                            // The caller gets the ratio under the "ratio" key with RESULT_OK,
                            // while the bitmap itself travels through the static currentBitmap,
                            // not the intent.
                            intent.putExtra("ratio", crop.lastTag)
                            crop.setResult(Activity.RESULT_OK, intent)
                            crop.finish()
                        }
                    } else if (view == crop.doneButton) {
                        // Done takes exactly the same steps as Continue, in both the hidden and
                        // shown bottom-bar cases.
                        if (crop.isBottomHidden) {
                            CropActivity.currentBitmap = crop.cropView.getCroppedImage()
                            crop.setResult(Activity.RESULT_OK)
                            crop.finish()
                        } else {
                            val croppedBitmap = crop.cropView.getCroppedImage()!!
                            CropActivity.currentBitmap =
                                AdsHelper.scaleBitmapToFit(crop.screenWidth, crop.screenHeight, croppedBitmap)
                            if (crop.lastTag.isEmpty()) {
                                crop.lastTag =
                                    "1:" + (CropActivity.currentBitmap.height.toFloat() / CropActivity.currentBitmap.width)
                            }
                            val intent = Intent()
                            intent.putExtra("ratio", crop.lastTag)
                            crop.setResult(Activity.RESULT_OK, intent)
                            crop.finish()
                        }
                    } else if (view == crop.freeFrame && !crop.freeFrame.isActivated) {
                        // Each aspect branch runs only while its frame is not activated, so
                        // tapping the current choice does nothing. resetButtonStates runs first to
                        // clear the previous choice, and then this one is marked, tinted with the
                        // bottomButtonSelect theme color and applied.
                        crop.resetButtonStates()
                        crop.freeFrame.isActivated = true
                        crop.freeIcon.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.freeLabel.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        // Only the free frame makes its card visible; every fixed preset hides its
                        // own card.
                        crop.freeCard.visibility = View.VISIBLE
                        // Clearing lastTag makes Continue or Done compute the ratio from the
                        // cropped bitmap instead of a preset.
                        crop.lastTag = ""
                        // Free mode turns off the fixed ratio, so the crop box can take any shape.
                        crop.cropView.setFixedAspectRatio(false)
                    } else if (view == crop.frame1_1 && !crop.frame1_1.isActivated) {
                        crop.resetButtonStates()
                        crop.frame1_1.isActivated = true
                        crop.icon1_1.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.label1_1.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        crop.card1_1.visibility = View.GONE
                        // The tag text is what Continue or Done return as "ratio", so it has to
                        // match the numbers passed to setAspectRatio just below.
                        crop.lastTag = "1:1"
                        crop.cropView.setFixedAspectRatio(true)
                        crop.cropView.setAspectRatio(1, 1)
                    } else if (view == crop.frame4_5 && !crop.frame4_5.isActivated) {
                        crop.resetButtonStates()
                        crop.frame4_5.isActivated = true
                        crop.icon4_5.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.label4_5.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        crop.card4_5.visibility = View.GONE
                        crop.lastTag = "4:5"
                        crop.cropView.setFixedAspectRatio(true)
                        crop.cropView.setAspectRatio(4, 5)
                    } else if (view == crop.storyFrame && !crop.storyFrame.isActivated) {
                        crop.resetButtonStates()
                        crop.storyFrame.isActivated = true
                        crop.storyIcon.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.storyLabel.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        crop.storyCard.visibility = View.GONE
                        // The story preset is tall, 9 wide to 16 high, and is recorded as "9:16".
                        crop.lastTag = "9:16"
                        crop.cropView.setFixedAspectRatio(true)
                        crop.cropView.setAspectRatio(9, 16)
                    } else if (view == crop.frame5_4 && !crop.frame5_4.isActivated) {
                        crop.resetButtonStates()
                        crop.frame5_4.isActivated = true
                        crop.icon5_4.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.label5_4.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        crop.card5_4.visibility = View.GONE
                        // The 5:4 and 4:3 presets are wider than they are tall, unlike 4:5 and
                        // 3:4.
                        crop.lastTag = "5:4"
                        crop.cropView.setFixedAspectRatio(true)
                        crop.cropView.setAspectRatio(5, 4)
                    } else if (view == crop.frame3_4 && !crop.frame3_4.isActivated) {
                        crop.resetButtonStates()
                        crop.frame3_4.isActivated = true
                        crop.icon3_4.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.label3_4.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        crop.card3_4.visibility = View.GONE
                        crop.lastTag = "3:4"
                        crop.cropView.setFixedAspectRatio(true)
                        crop.cropView.setAspectRatio(3, 4)
                    } else if (view == crop.frame4_3 && !crop.frame4_3.isActivated) {
                        crop.resetButtonStates()
                        crop.frame4_3.isActivated = true
                        crop.icon4_3.setColorFilter(
                            Utility.getAttrColor(
                                crop.context,
                                R.attr.bottomButtonSelect
                            ), PorterDuff.Mode.SRC_IN
                        )
                        crop.label4_3.setTextColor(
                            Utility.getAttrColor(crop.context, R.attr.bottomButtonSelect)
                        )
                        crop.card4_3.visibility = View.GONE
                        crop.lastTag = "4:3"
                        crop.cropView.setFixedAspectRatio(true)
                        crop.cropView.setAspectRatio(4, 3)
                    }
                }
                // Ends the crop case, whether or not any control matched.
                return
            }

            else -> {
                // Any kind other than 5 or 6 lands here, so target must be an EraseActivity.
                // Actions run only when AdsHelper.isRapidClick() returns false, and the controls
                // here are matched by identity with ===.
                val erase = target as EraseActivity
                EraseActivity.DEFAULT_FLAG
                if (!AdsHelper.isRapidClick()) {
                    if (view === erase.backButton) {
                        erase.onBackPressed()
                        return
                    } else if (view === erase.undoButton) {
                        // Undo needs an editor and at least one entry. It pops the newest undo
                        // entry and pushes it onto redo, so 3 undo and 0 redo entries become 2 and
                        // 1.
                        if (erase.editor != null && !erase.editor!!.undoStack.isEmpty()) {
                            val eraseView = erase.editor!!
                            eraseView.redoStack.add(
                                eraseView.undoStack.removeAt(
                                    eraseView.undoStack.size - 1
                                )
                            )
                            // The editor rebuilds its output from the stacks and is redrawn.
                            eraseView.refreshResult()
                            eraseView.invalidate()
                            // Each button is enabled only while its stack has entries. It is
                            // tinted undoRedoSelectColor when its stack is non-empty and
                            // undoRedoNormalColor when it is empty.
                            if (eraseView.undoButton != null) {
                                eraseView.undoButton!!.isEnabled =
                                    !eraseView.undoStack.isEmpty()
                                eraseView.redoButton!!.isEnabled =
                                    !eraseView.redoStack.isEmpty()
                                eraseView.undoButton!!.setColorFilter(if (eraseView.undoStack.isEmpty()) eraseView.undoRedoNormalColor else eraseView.undoRedoSelectColor, PorterDuff.Mode.SRC_IN)
                                eraseView.redoButton!!.setColorFilter(if (eraseView.redoStack.isEmpty()) eraseView.undoRedoNormalColor else eraseView.undoRedoSelectColor, PorterDuff.Mode.SRC_IN)
                            }
                        }
                        return
                    } else if (view === erase.redoButton) {
                        if (erase.editor != null && !erase.editor!!.redoStack.isEmpty()) {
                            val eraseView = erase.editor!!
                            // Redo mirrors undo: the newest redo entry goes back on top of the
                            // undo stack, so 2 undo and 1 redo become 3 and 0, which disables
                            // redo.
                            eraseView.undoStack.add(
                                eraseView.redoStack.removeAt(
                                    eraseView.redoStack.size - 1
                                )
                            )
                            eraseView.refreshResult()
                            eraseView.invalidate()
                            if (eraseView.undoButton != null) {
                                eraseView.undoButton!!.isEnabled =
                                    !eraseView.undoStack.isEmpty()
                                eraseView.redoButton!!.isEnabled =
                                    !eraseView.redoStack.isEmpty()
                                eraseView.undoButton!!.setColorFilter(if (eraseView.undoStack.isEmpty()) eraseView.undoRedoNormalColor else eraseView.undoRedoSelectColor, PorterDuff.Mode.SRC_IN)
                                eraseView.redoButton!!.setColorFilter(if (eraseView.redoStack.isEmpty()) eraseView.undoRedoNormalColor else eraseView.undoRedoSelectColor, PorterDuff.Mode.SRC_IN)
                            }
                        }
                        return
                    } else if (view === erase.doneButton) {
                        if (erase.editor != null) {
                            // Done is disabled and the progress layout shown before the work
                            // starts, so a second tap cannot start another task. The work runs on
                            // a new single-thread executor, off the main thread.
                            erase.doneButton.isEnabled = false
                            erase.progressLayout.visibility = View.VISIBLE
                            Executors.newSingleThreadExecutor().execute(TaskDispatcher(erase, 9))
                        }
                        return
                    } else if (view === erase.zoomLayout && erase.editor != null && erase.editor!!
                            .getMode() !== EraseView.EditMode.ZOOM
                    ) {
                        // Mode buttons act only when an editor exists and is not already in that
                        // mode, and resetModeSelection clears the other buttons before this one is
                        // marked. Zoom opens no sheet and leaves the compare card as it is.
                        erase.resetModeSelection()
                        erase.zoomButton.setSelection(true)
                        erase.zoomText.setSelection(true)
                        if (erase.editor != null) {
                            erase.editor!!.setMode(EraseView.EditMode.ZOOM)
                        }
                        return
                    } else if (view === erase.eraseLayout && erase.editor != null && erase.editor!!
                            .getMode() !== EraseView.EditMode.ERASE
                    ) {
                        erase.resetModeSelection()
                        erase.eraseButton.setSelection(true)
                        erase.eraseText.setSelection(true)
                        // The cursor sheet is expanded when entering erase mode, and the compare
                        // card is shown for it.
                        erase.cursorAdjustSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                        erase.compareCard.visibility = View.VISIBLE
                        if (erase.editor != null) {
                            erase.editor!!.setMode(EraseView.EditMode.ERASE)
                        }
                        return
                    } else if (view === erase.adderLayout && erase.editor != null && erase.editor!!
                            .getMode() !== EraseView.EditMode.RESTORE
                    ) {
                        // Restore mode takes the same steps as erase mode: it expands the cursor
                        // sheet and shows the compare card.
                        erase.resetModeSelection()
                        erase.adderButton.setSelection(true)
                        erase.adderText.setSelection(true)
                        erase.cursorAdjustSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                        erase.compareCard.visibility = View.VISIBLE
                        if (erase.editor != null) {
                            erase.editor!!.setMode(EraseView.EditMode.RESTORE)
                        }
                        return
                    } else if (view === erase.magicLayout && erase.editor != null && erase.editor!!
                            .getMode() !== EraseView.EditMode.MAGIC
                    ) {
                        erase.resetModeSelection()
                        erase.magicButton.setSelection(true)
                        erase.magicText.setSelection(true)
                        // Magic mode expands aClearSheet instead of the cursor sheet.
                        erase.aClearSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                        erase.compareCard.visibility = View.VISIBLE
                        if (erase.editor != null) {
                            erase.editor!!.setMode(EraseView.EditMode.MAGIC)
                        }
                        return
                    } else if (view === erase.resetLayout) {
                        // The test groups as editor == null || (undo empty && redo empty). A reset
                        // is refused with a toast when there is no editor or both stacks are
                        // empty, and one entry on either stack is enough to reach the dialog.
                        if (erase.editor == null || erase.editor!!.undoStack.isEmpty() && erase.editor!!.redoStack.isEmpty()) {
                            Toast.makeText(
                                erase.activity,
                                erase.activity.getString(R.string.msgNoMoreReset),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // No reset happens here. The confirmation dialog uses the textReset
                            // title and msgReset message and is given an EraseActivityCallback
                            // built on this screen.
                            AdsHelper.showAlertDialog(
                                erase.activity,
                                erase.getString(R.string.textReset),
                                erase.getString(R.string.msgReset),
                                EraseActivityCallback(erase)
                            )
                        }
                        return
                    }
                }
            }
        }
    }
}
