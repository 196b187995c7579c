/*
 * Runs the background-erase screen: onCreate binds the views of activity_erase, attaches the
 * listeners and then calls init to load the picture. For an image from history, init decodes two
 * files named in the intent and posts work to the editor frame. Otherwise it shows the progress
 * layout with the auto-remove message, records a camera photo file if one was passed, and hands
 * work to a new single-thread executor. The public fields are state shared with LoadCallback,
 * SheetCallback and EraseActivityCallback, and editor stays null until LoadCallback.onReset builds
 * it. onDestroy passes the editor's step files to Utility.deleteFiles and destroys the model.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.bgremove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.v2_2
import androidx.cardview.widget.CardView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import app.erase.listeners.CompareTouchListener
import app.erase.listeners.SeekBarListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import org.pytorch.Module

import java.io.File
import java.util.concurrent.Executors

class EraseActivity : AppCompatActivity() {
    /**
     * Set to this in onCreate before any view lookup; init's error toast and the EraseView built
     * in LoadCallback take their context from it.
     */
    lateinit var activity: Activity

    lateinit var progressLayout: LinearLayout
    lateinit var progressText: AppCompatTextView
    lateinit var backButton: AppCompatImageView
    lateinit var undoButton: AppCompatImageView
    lateinit var redoButton: AppCompatImageView
    lateinit var doneButton: AppCompatImageView
    lateinit var compareButton: BottomAppCompatImageView
    lateinit var compareCard: CardView
    lateinit var previewImage: AppCompatImageView
    lateinit var editorFrame: FrameLayout
    lateinit var zoomLayout: LinearLayout
    lateinit var zoomButton: BottomAppCompatImageView
    lateinit var zoomText: BottomAppCompatTextView
    lateinit var eraseLayout: LinearLayout
    lateinit var eraseButton: BottomAppCompatImageView
    lateinit var eraseText: BottomAppCompatTextView
    lateinit var adderLayout: LinearLayout
    lateinit var adderButton: BottomAppCompatImageView
    lateinit var adderText: BottomAppCompatTextView
    lateinit var magicLayout: LinearLayout
    lateinit var magicButton: BottomAppCompatImageView
    lateinit var magicText: BottomAppCompatTextView
    lateinit var resetLayout: LinearLayout
    lateinit var cursorAdjustLayout: LinearLayout
    /**
     * SheetCallback.onUp expands this sheet for ERASE and RESTORE, and resetModeSelection and
     * SheetCallback.onDown hide it again.
     */
    lateinit var cursorAdjustSheet: BottomSheetBehavior<LinearLayout> 
    lateinit var sizeSeekBar: AppCompatSeekBar
    lateinit var rotationAClearSeekBar: AppCompatSeekBar
    lateinit var rotationSeekBar: AppCompatSeekBar
    lateinit var offsetSeekBar: AppCompatSeekBar
    lateinit var aClearPanel: LinearLayout
    /**
     * Counterpart of cursorAdjustSheet for MAGIC mode; every place that hides either sheet uses
     * the same collapse-then-hide pair.
     */
    lateinit var aClearSheet: BottomSheetBehavior<LinearLayout> 
    lateinit var aClearSeekBar: AppCompatSeekBar

    /**
     * Null until LoadCallback.onReset creates it; resetModeSelection and
     * EraseActivityCallback.onReset read it with !!, so they throw if called before then.
     */
    var editor: EraseView? = null
    /**
     * Decoded from the "main" path on the history route, then replaced in LoadCallback.onReset by
     * the result of scaling it to imageWidth by imageHeight.
     */
    var sourceBitmap: Bitmap? = null
    var cropBitmap: Bitmap? = null
    /**
     * Target size for the scaled bitmaps and the EraseView's screen size; both stay 0 unless they
     * are set before LoadCallback.onReset runs.
     */
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var isDirty: Boolean = false
    /**
     * Set only on the camera route; onBackPressed deletes this file and clears the field, so a
     * later back press does not try to delete it again.
     */
    var photoFile: File? = null
    /**
     * Freed with destroy() in onDestroy when it is not null.
     */
    var model: Module? = null
    var isReady: Boolean = false

    
    /**
     * Clears the selection of whatever mode the editor is in now, so it must run before
     * editor.mode changes. ZOOM only clears its button and label, while ERASE, RESTORE and MAGIC
     * also hide their sheet and the compare card. Any other mode does nothing, and a null editor
     * throws.
     */
    fun resetModeSelection() {
        when (editor!!.mode) {
            EraseView.EditMode.ZOOM -> {
                zoomButton.setSelection(false)
                zoomText.setSelection(false)
            }
            EraseView.EditMode.ERASE -> {
                eraseButton.setSelection(false)
                eraseText.setSelection(false)
                // Collapsing first and then hiding makes the sheet fully hidden from any state.
                cursorAdjustSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                cursorAdjustSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
                // The compare card is shown only while a brush mode is active.
                compareCard.setVisibility(View.GONE)
            }
            EraseView.EditMode.RESTORE -> {
                adderButton.setSelection(false)
                adderText.setSelection(false)
                cursorAdjustSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                cursorAdjustSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
                compareCard.setVisibility(View.GONE)
            }
            EraseView.EditMode.MAGIC -> {
                magicButton.setSelection(false)
                magicText.setSelection(false)
                aClearSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                aClearSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
                compareCard.setVisibility(View.GONE)
            }
            else -> {}
        }
    }

    /**
     * Every failure inside is caught, shown as a short toast and ends the activity, including a
     * missing photoFile extra on the camera route or a history image that cannot be decoded.
     */
    fun init() {
        try {
            if (getIntent().getBooleanExtra("isFromHistory", false)) {
                // While the progress layout is visible, back presses are ignored.
                progressLayout.setVisibility(View.VISIBLE)
                this.sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("main"))
                this.cropBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("crop"))
                val bitmap = this.sourceBitmap
                // The history route needs both bitmaps non-null, each with a width and height of
                // at least 1. For example, a crop file that decodes to null falls through to the
                // throw, and the catch then shows the toast and finishes the activity with the
                // progress layout still shown.
                if (bitmap != null && bitmap.getWidth() >= 1) {
                    val bitmap2 = this.sourceBitmap!!
                    if (bitmap2.getHeight() >= 1) {
                        val bitmap3 = this.cropBitmap
                        if (bitmap3 != null && bitmap3.getWidth() >= 1) {
                            val bitmap4 = this.cropBitmap!!
                            if (bitmap4.getHeight() >= 1) {
                                previewImage.setImageBitmap(this.sourceBitmap)
                                // Queues the work through editorFrame's post, so it runs later on
                                // the UI thread instead of inside onCreate; the return keeps the
                                // other route below from also running.
                                editorFrame.post(androidx.activity.b_2(this, 15))
                                return
                            }
                        }
                    }
                }
                throw Exception("Bitmap null")
            }
            progressLayout.setVisibility(View.VISIBLE)
            progressText.setText(getString(R.string.msgWaitAutoRemoveBg))
            getIntent().getData()
            if (getIntent().getBooleanExtra("isFromCamera", false)) {
                // !! throws when isFromCamera is set without a photoFile extra, and the catch
                // below turns that into the toast and finish.
                val path = getIntent().getStringExtra("photoFile")!!
                this.photoFile = File(path)
            }
            // A new single-thread executor is made on each call and given one task, so the work
            // runs off the UI thread.
            Executors.newSingleThreadExecutor().execute(v2_2(this, 12))
        } catch (exception: Exception) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, getString(R.string.msgSomethingWrongTryAgain), 0).show()
            finish()
        }
    }

    /**
     * Each call returns a new listener built with this activity; onCreate gives one to each of its
     * nine clickable views.
     */
    fun createClickListener(): View.OnClickListener {
        return com.applovin.impl.a.a.b.a.d_2(this, 7)

    }

    // The host's android-all jar marks Activity.findViewById @Nullable (android.jar does not), so the
    // lookups in onCreate are given their views' types here; every id is in activity_erase.
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Comparing with 0 tests against View.VISIBLE. Any camera photo file is deleted, and the field
     * cleared, before the default back handling runs.
     */
    override fun onBackPressed() {
        if (this.progressLayout.getVisibility() != 0) {
            val photo = this.photoFile
            if (photo != null) {
                photo.delete()
                this.photoFile = null
            }
            super.onBackPressed()
        }
    }

    /**
     * Order matters: setContentView must come before the lookups, and every lateinit view must be
     * assigned before init runs. init and its error path touch progressLayout, previewImage and
     * editorFrame, and reading an unassigned one throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefKeys.init(this)
        setContentView(R.layout.activity_erase)
        this.activity = this
        ActivityResultHelper<Intent, ActivityResult>(this, ActivityResultContracts.StartActivityForResult())
        // Replaces the VM policy with one that has no checks enabled, so StrictMode reports no
        // VM-level violations in this process afterwards.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        AdsHelper.loadInterstitialAd(this)
        this.progressLayout = findViewById<LinearLayout>(R.id.llProgress)
        this.progressText = findViewById<AppCompatTextView>(R.id.tvProgressMsg)
        this.backButton = findViewById<AppCompatImageView>(R.id.ivBack)
        this.undoButton = findViewById<AppCompatImageView>(R.id.ivUndo)
        this.redoButton = findViewById<AppCompatImageView>(R.id.ivRedo)
        this.doneButton = findViewById<AppCompatImageView>(R.id.ivDone)
        this.compareCard = findViewById<CardView>(R.id.cvCompare)
        this.compareButton = findViewById<BottomAppCompatImageView>(R.id.ivCompare)
        this.previewImage = findViewById<AppCompatImageView>(R.id.ivPreview)
        this.editorFrame = findViewById<FrameLayout>(R.id.flEditor)
        this.zoomLayout = findViewById<LinearLayout>(R.id.llZoom)
        this.zoomButton = findViewById<BottomAppCompatImageView>(R.id.ivZoom)
        this.zoomText = findViewById<BottomAppCompatTextView>(R.id.tvZoom)
        this.eraseLayout = findViewById<LinearLayout>(R.id.llErase)
        this.eraseButton = findViewById<BottomAppCompatImageView>(R.id.ivErase)
        this.eraseText = findViewById<BottomAppCompatTextView>(R.id.tvErase)
        this.adderLayout = findViewById<LinearLayout>(R.id.llAdder)
        this.adderButton = findViewById<BottomAppCompatImageView>(R.id.ivAdder)
        this.adderText = findViewById<BottomAppCompatTextView>(R.id.tvAdder)
        this.magicLayout = findViewById<LinearLayout>(R.id.llMagic)
        this.magicButton = findViewById<BottomAppCompatImageView>(R.id.ivMagic)
        this.magicText = findViewById<BottomAppCompatTextView>(R.id.tvMagic)
        this.resetLayout = findViewById<LinearLayout>(R.id.llReset)
        this.cursorAdjustLayout = findViewById<LinearLayout>(R.id.llCursorAdjust)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior, so the layout must give llCursorAdjust and llAClear one.
        this.cursorAdjustSheet = BottomSheetBehavior.from(this.cursorAdjustLayout)
        this.sizeSeekBar = findViewById<AppCompatSeekBar>(R.id.sbSize)
        this.rotationAClearSeekBar = findViewById<AppCompatSeekBar>(R.id.sbRotationAClear)
        this.rotationSeekBar = findViewById<AppCompatSeekBar>(R.id.sbRotation)
        this.offsetSeekBar = findViewById<AppCompatSeekBar>(R.id.sbOffset)
        this.aClearPanel = findViewById<LinearLayout>(R.id.llAClear)
        this.aClearSheet = BottomSheetBehavior.from(this.aClearPanel)
        this.aClearSeekBar = findViewById<AppCompatSeekBar>(R.id.sbAClear)
        this.backButton.setOnClickListener(createClickListener())
        this.undoButton.setOnClickListener(createClickListener())
        this.redoButton.setOnClickListener(createClickListener())
        this.doneButton.setOnClickListener(createClickListener())
        this.zoomLayout.setOnClickListener(createClickListener())
        this.eraseLayout.setOnClickListener(createClickListener())
        this.adderLayout.setOnClickListener(createClickListener())
        this.magicLayout.setOnClickListener(createClickListener())
        this.resetLayout.setOnClickListener(createClickListener())
        // Each of the five seek bars gets its own SeekBarListener tied to this activity.
        this.sizeSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        this.offsetSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        this.rotationSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        this.aClearSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        this.rotationAClearSeekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        // The compare card and both sheet panels each get their own CompareTouchListener tied to
        // this activity.
        this.compareCard.setOnTouchListener(CompareTouchListener(this))
        this.cursorAdjustLayout.setOnTouchListener(CompareTouchListener(this))
        this.aClearPanel.setOnTouchListener(CompareTouchListener(this))
        init()
    }

    /**
     * editor is still null if it was never built and model is null if none was set, so both are
     * checked before use.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (editor != null) {
            Utility.deleteFiles(editor!!.fileStoreStep)
        }
        if (model != null) {
            model!!.destroy()
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
