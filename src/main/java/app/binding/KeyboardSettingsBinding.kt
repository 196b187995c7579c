/*
 * Binds a keyboard settings screen's views to three kinds of state: four listener variables,
 * thirteen ObservableBoolean language selections from a LanguagePickerState, and eleven
 * ObservableBoolean toggles plus one ObservableInt layout mode from an ActionListener. Each setter
 * or observable change ORs one bit into mDirtyFlags and schedules a rebind. executeBindings then
 * takes and clears the flags under a lock and touches only the views whose mask overlaps them. Bit
 * 29, set by invalidateAll, is part of every mask, so a full invalidation refreshes everything.
 * Slot numbers given to updateRegistration, the bits set in onFieldChange and the masks in
 * executeBindings must stay in step.
 */
package app.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardViewPreview
import app.keyboard.ui.ViewStyler
import ui.ActionListener
import ui.LanguagePickerState
import zd.CornerStyle

/**
 * The array comes from mapBindings, and each index is cast to the view type the layout places
 * there. The order of these casts in the argument list, not the index numbers, decides which
 * MainBinding property each view becomes. A view of the wrong type at an index fails with a
 * ClassCastException during construction, while a null passes these nullable casts.
 */
class KeyboardSettingsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MainBinding(bindingComponent, root,
    bindings[6] as FrameLayout?,
    bindings[32] as ImageView?,
    bindings[70] as ImageView?,
    bindings[71] as ImageView?,
    bindings[40] as ImageView?,
    bindings[18] as ImageView?,
    bindings[28] as ImageView?,
    bindings[78] as AppCompatImageView?,
    bindings[22] as ImageView?,
    bindings[77] as AppCompatImageView?,
    bindings[20] as ImageView?,
    bindings[34] as ImageView?,
    bindings[38] as ImageView?,
    bindings[76] as AppCompatImageView?,
    bindings[36] as ImageView?,
    bindings[26] as ImageView?,
    bindings[24] as ImageView?,
    bindings[30] as ImageView?,
    bindings[42] as ImageView?,
    bindings[55] as AppCompatImageView?,
    bindings[52] as AppCompatImageView?,
    bindings[46] as AppCompatImageView?,
    bindings[49] as AppCompatImageView?,
    bindings[44] as AppCompatImageView?,
    bindings[75] as AppCompatImageView?,
    bindings[80] as StylishLatinKeyboardViewPreview?,
    bindings[31] as LinearLayout?,
    bindings[39] as LinearLayout?,
    bindings[17] as LinearLayout?,
    bindings[27] as LinearLayout?,
    bindings[21] as LinearLayout?,
    bindings[19] as LinearLayout?,
    bindings[33] as LinearLayout?,
    bindings[37] as LinearLayout?,
    bindings[35] as LinearLayout?,
    bindings[25] as LinearLayout?,
    bindings[23] as LinearLayout?,
    bindings[29] as LinearLayout?,
    bindings[41] as LinearLayout?,
    bindings[16] as LinearLayout?,
    bindings[7] as LinearLayout?,
    bindings[14] as CardView?,
    bindings[74] as LinearLayout?,
    bindings[61] as LinearLayout?,
    bindings[59] as LinearLayout?,
    bindings[57] as LinearLayout?,
    bindings[63] as LinearLayout?,
    bindings[65] as LinearLayout?,
    bindings[8] as CardView?,
    bindings[12] as CardView?,
    bindings[10] as CardView?,
    bindings[79] as RecyclerView?,
    bindings[4] as RelativeLayout?,
    bindings[5] as RelativeLayout?,
    bindings[15] as SwitchCompat?,
    bindings[9] as SwitchCompat?,
    bindings[13] as SwitchCompat?,
    bindings[11] as SwitchCompat?,
    bindings[1] as View?,
    bindings[2] as View?,
    bindings[3] as View?,
    bindings[94] as ViewPager2?
 ) {
    // Reusable wrapper handed to the four switches. It is created on the first bind that has a
    // non-null checkListener and then kept, with only its inner listener replaced on later binds.
    var checkListener2: CheckChangeListener? = null
    // Bitmask of pending work. Bits 0 to 24 mark observable slots, 25 to 28 the four listener
    // variables, and 29 a full invalidation. It starts at -1, so hasPendingBindings is true before
    // init, and invalidateAll then narrows it to bit 29. Every write happens inside
    // synchronized(this).
    var mDirtyFlags = -1L

    // keyboardPanel is visible in layout modes 1, 2 and 3 and gone otherwise, including when no
    // layout mode is bound and mode stays 0.
    val keyboardPanel: RelativeLayout
    // dividerOne follows icon24Active, dividerTwo icon22Active, dividerThree and dividerFour
    // icon21Active, and dividerFive icon20Active. Each one is gone (8) while its flag is false.
    val dividerOne: View
    val dividerTwo: View
    // frameBottom is gone unless imageOneActive is true. frameThree and frameFour share one
    // visibility driven by imageTwoActive.
    val frameBottom: FrameLayout
    val dividerThree: View
    val frameThree: FrameLayout
    val dividerFour: View
    val frameFour: FrameLayout
    val dividerFive: View
    // Each image is tinted by its own ActionListener flag: imageOne to imageFive follow
    // imageOneActive to imageFiveActive.
    val imageOne: AppCompatImageView
    val imageTwo: AppCompatImageView
    val imageThree: AppCompatImageView
    val imageFour: AppCompatImageView
    val imageFive: AppCompatImageView
    // The Save wrapper at the toolbar's end, found by id; its visibility follows headerVisible.
    val relHeader: RelativeLayout = bindings[72] as RelativeLayout

    // mapBindings walks the root into an array of 97 slots, indices 0 to 96. VIEW_IDS places the
    // views it lists, found by id, at 67 to 96.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 97, null, VIEW_IDS)
    )

    // relHeader must stay declared above this block, because property initializers and init blocks
    // run in source order and this block reads it.
    init {
        // Views that are not kept as fields are still type-checked.
        bindings[67] as AppBarLayout?
        bindings[96] as CardView?
        bindings[95] as LinearLayout?
        bindings[73] as LinearLayout?
        bindings[72] as RelativeLayout?
        bindings[69] as RelativeLayout?
        bindings[68] as MaterialToolbar?
        bindings[88] as TextView?
        bindings[92] as TextView?
        bindings[81] as TextView?
        bindings[86] as TextView?
        bindings[83] as TextView?
        bindings[82] as TextView?
        bindings[89] as TextView?
        bindings[91] as TextView?
        bindings[90] as TextView?
        bindings[85] as TextView?
        bindings[84] as TextView?
        bindings[87] as TextView?
        bindings[93] as TextView?
        this.frame.setTag(null as Any?)
        // Bound views get a null tag. Only the thirteen language rows below keep a value.
        this.icon1.setTag(null as Any?)
        this.icon4.setTag(null as Any?)
        this.icon5.setTag(null as Any?)
        this.icon6.setTag(null as Any?)
        this.icon8.setTag(null as Any?)
        this.icon10.setTag(null as Any?)
        this.icon11.setTag(null as Any?)
        this.icon12.setTag(null as Any?)
        this.icon14.setTag(null as Any?)
        this.icon15.setTag(null as Any?)
        this.icon16.setTag(null as Any?)
        this.icon17.setTag(null as Any?)
        this.icon18.setTag(null as Any?)
        this.icon19.setTag(null as Any?)
        this.icon20.setTag(null as Any?)
        this.icon21.setTag(null as Any?)
        this.icon22.setTag(null as Any?)
        this.icon23.setTag(null as Any?)
        // Each language row is tagged with a language code, which a click handler can read from
        // the clicked view through its tag. These tags are set only here, and executeBindings
        // never changes them.
        this.rowOne.setTag("ar")
        this.rowTwo.setTag("ms")
        this.rowThree.setTag("en")
        this.rowFour.setTag("fr")
        this.rowFive.setTag("de")
        this.rowSix.setTag("hi")
        this.rowSeven.setTag("in")
        this.rowEight.setTag("it")
        this.rowNine.setTag("fa")
        this.rowTen.setTag("pt")
        this.rowEleven.setTag("ru")
        this.rowTwelve.setTag("es")
        this.rowThirteen.setTag("tr")
        this.rowFourteen.setTag(null as Any?)
        this.rowFifteen.setTag(null as Any?)
        this.cardTop.setTag(null as Any?)
        this.rowSeventeen.setTag(null as Any?)
        this.rowEighteen.setTag(null as Any?)
        this.rowNineteen.setTag(null as Any?)
        this.rowTwenty.setTag(null as Any?)
        this.rowTwentyOne.setTag(null as Any?)
        this.cardA.setTag(null as Any?)
        this.cardB.setTag(null as Any?)
        this.cardC.setTag(null as Any?)
        (bindings[0] as RelativeLayout?)!!.setTag(null as Any?)
        // These non-null casts throw if the layout lacks the view, so a layout without indices 43
        // to 66 cannot be used with this binding.
        this.keyboardPanel = bindings[43] as RelativeLayout
        this.keyboardPanel.setTag(null as Any?)
        this.dividerOne = bindings[45] as View
        this.dividerOne.setTag(null as Any?)
        this.dividerTwo = bindings[47] as View
        this.dividerTwo.setTag(null as Any?)
        this.frameBottom = bindings[48] as FrameLayout
        this.frameBottom.setTag(null as Any?)
        this.dividerThree = bindings[50] as View
        this.dividerThree.setTag(null as Any?)
        this.frameThree = bindings[51] as FrameLayout
        this.frameThree.setTag(null as Any?)
        this.dividerFour = bindings[53] as View
        this.dividerFour.setTag(null as Any?)
        this.frameFour = bindings[54] as FrameLayout
        this.frameFour.setTag(null as Any?)
        this.dividerFive = bindings[56] as View
        this.dividerFive.setTag(null as Any?)
        this.imageOne = bindings[58] as AppCompatImageView
        this.imageOne.setTag(null as Any?)
        this.imageTwo = bindings[60] as AppCompatImageView
        this.imageTwo.setTag(null as Any?)
        this.imageThree = bindings[62] as AppCompatImageView
        this.imageThree.setTag(null as Any?)
        this.imageFour = bindings[64] as AppCompatImageView
        this.imageFour.setTag(null as Any?)
        this.imageFive = bindings[66] as AppCompatImageView
        this.imageFive.setTag(null as Any?)
        this.relHeader.setTag(null as Any?)
        this.relativeA.setTag(null as Any?)
        this.relativeB.setTag(null as Any?)
        this.switch1.setTag(null as Any?)
        this.switch2.setTag(null as Any?)
        this.switch3.setTag(null as Any?)
        this.switch4.setTag(null as Any?)
        this.dividerA.setTag(null as Any?)
        this.dividerB.setTag(null as Any?)
        this.dividerC.setTag(null as Any?)
        // Stores this binding on the root under R.id.dataBinding, where data binding's lookup from
        // a root view finds it.
        root.setTag(R.id.dataBinding, this as Any?)
        // Called last, after every view field is assigned, so the bind it schedules can reach all
        // of them.
        invalidateAll()
    }

    // Assigns exactly bit 29 instead of OR-ing it in, which replaces any pending bits. Nothing is
    // lost, because every mask tested in executeBindings includes 0x20000000. The rebind is
    // requested outside the lock.
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 536870912L
        }
        requestRebind()
    }

    // Returns true while any bit is set, including the initial -1.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // Called when a registered observable changes, where localFieldId is the slot passed to
    // updateRegistration in executeBindings. Slots 0 to 23 hold ObservableBoolean and slot 24
    // holds the ObservableInt layoutMode. Each accepted change sets bit 1 shl localFieldId, and
    // the method returns true only when a bit was set.
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is imageOneActive. Observable fields report a whole-value change with fieldId
            // 0, so any other id is ignored and nothing is marked.
            0 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            // Slots 1 to 24 delegate to onChangeFieldN, which apply the same fieldId rule with
            // their own bit.
            1 -> {
                observable as ObservableBoolean?
                return onChangeField1(fieldId)
            }
            2 -> {
                observable as ObservableBoolean?
                return onChangeField2(fieldId)
            }
            3 -> {
                observable as ObservableBoolean?
                return onChangeField3(fieldId)
            }
            4 -> {
                observable as ObservableBoolean?
                return onChangeField4(fieldId)
            }
            5 -> {
                observable as ObservableBoolean?
                return onChangeField5(fieldId)
            }
            6 -> {
                observable as ObservableBoolean?
                return onChangeField6(fieldId)
            }
            7 -> {
                observable as ObservableBoolean?
                return onChangeField7(fieldId)
            }
            8 -> {
                observable as ObservableBoolean?
                return onChangeField8(fieldId)
            }
            9 -> {
                observable as ObservableBoolean?
                return onChangeField9(fieldId)
            }
            10 -> {
                observable as ObservableBoolean?
                return onChangeField10(fieldId)
            }
            11 -> {
                observable as ObservableBoolean?
                return onChangeField11(fieldId)
            }
            12 -> {
                observable as ObservableBoolean?
                return onChangeField12(fieldId)
            }
            13 -> {
                observable as ObservableBoolean?
                return onChangeField13(fieldId)
            }
            14 -> {
                observable as ObservableBoolean?
                return onChangeField14(fieldId)
            }
            15 -> {
                observable as ObservableBoolean?
                return onChangeField15(fieldId)
            }
            16 -> {
                observable as ObservableBoolean?
                return onChangeField16(fieldId)
            }
            17 -> {
                observable as ObservableBoolean?
                return onChangeField17(fieldId)
            }
            18 -> {
                observable as ObservableBoolean?
                return onChangeField18(fieldId)
            }
            19 -> {
                observable as ObservableBoolean?
                return onChangeField19(fieldId)
            }
            20 -> {
                observable as ObservableBoolean?
                return onChangeField20(fieldId)
            }
            21 -> {
                observable as ObservableBoolean?
                return onChangeField21(fieldId)
            }
            22 -> {
                observable as ObservableBoolean?
                return onChangeField22(fieldId)
            }
            23 -> {
                observable as ObservableBoolean?
                return onChangeField23(fieldId)
            }
            24 -> {
                observable as ObservableInt?
                return onChangeField24(fieldId)
            }
        }
        // For an unknown slot, nothing is marked dirty.
        return false
    }

    // Slot 1 (imageFiveActive) sets bit 1, value 2, so the next pass re-reads imageFiveActive and
    // retints imageFive.
    fun onChangeField1(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
            return true
        }
    }

    fun onChangeField2(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
            return true
        }
    }

    fun onChangeField3(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
            return true
        }
    }

    fun onChangeField4(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
            return true
        }
    }

    fun onChangeField5(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
            return true
        }
    }

    fun onChangeField6(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
            return true
        }
    }

    fun onChangeField7(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128L
            return true
        }
    }

    fun onChangeField8(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 256L
            return true
        }
    }

    fun onChangeField9(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512L
            return true
        }
    }

    // Slot 10 (imageThreeActive) sets 1024 = 1 shl 10, which matches the 0x30000400 mask that
    // retints imageThree.
    fun onChangeField10(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1024L
            return true
        }
    }

    fun onChangeField11(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2048L
            return true
        }
    }

    fun onChangeField12(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4096L
            return true
        }
    }

    fun onChangeField13(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8192L
            return true
        }
    }

    // Slot 14 (German selection) sets 16384 = 1 shl 14, which matches mask 0x28004000 for icon8.
    fun onChangeField14(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16384L
            return true
        }
    }

    fun onChangeField15(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32768L
            return true
        }
    }

    fun onChangeField16(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 65536L
            return true
        }
    }

    fun onChangeField17(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 131072L
            return true
        }
    }

    fun onChangeField18(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 262144L
            return true
        }
    }

    fun onChangeField19(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 524288L
            return true
        }
    }

    fun onChangeField20(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1048576L
            return true
        }
    }

    fun onChangeField21(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2097152L
            return true
        }
    }

    fun onChangeField22(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4194304L
            return true
        }
    }

    fun onChangeField23(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8388608L
            return true
        }
    }

    // Slot 24 (layoutMode) sets 16777216 = 1 shl 24. The mask 0x31000000 covers it together with a
    // new actionListener and a full invalidation.
    fun onChangeField24(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16777216L
            return true
        }
    }

    // Each setter stores the value and marks its own bit: checkListener 25, clickListener 26,
    // selectionListener 27, actionListener 28. It then notifies with the same id that setVariable
    // maps to it and schedules a rebind.
    override fun setCheckListener(checkListener: CompoundButton.OnCheckedChangeListener?) {
        this.checkListener = checkListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 33554432L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    // Bit 26 drives only the block that reassigns click listeners on the icons, rows, cards and
    // relativeB.
    override fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 67108864L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    // Bit 27 is in every language mask (0x28...), so a new selectionListener makes all thirteen
    // states be re-read and re-registered.
    override fun setSelectionListener(selectionListener: LanguagePickerState?) {
        this.selectionListener = selectionListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 134217728L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    // Bit 28 is in every ActionListener mask (0x30...), so all eleven flags and layoutMode are
    // re-read and their slots re-registered to the new listener's observables.
    override fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 268435456L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    // The flags are taken and cleared in one locked step, so a change that arrives mid-pass sets a
    // fresh bit for the next pass instead of being lost. The pass has three stages: read values
    // whose masks overlap the flags, derive visibilities while adding local branch bits above bit
    // 29, then write to the views whose masks overlap.
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Listeners are read once into locals, so the whole pass uses one consistent set even if a
        // setter runs meanwhile.
        val checkListener = this.checkListener
        val clickListener = this.clickListener
        val selectionListener = this.selectionListener
        val actionListener = this.actionListener
        val checkListenerWrapper: CheckChangeListener?
        if ((dirtyFlags and 0x22000000L) != 0L && checkListener != null) {
            var wrapper = this.checkListener2
            if (wrapper == null) {
                wrapper = CheckChangeListener()
                this.checkListener2 = wrapper
            }
            // Only the inner listener changes, so the wrapper instance held by the switches stays
            // the same across binds.
            wrapper.listener = checkListener
            checkListenerWrapper = wrapper
        } else {
            checkListenerWrapper = null
        }

        // All default to false, so a null selectionListener or a null state leaves the matching
        // checkbox unchecked.
        var isMalayChecked = false
        var isSpanishChecked = false
        var isTurkishChecked = false
        var isPersianChecked = false
        var isPortugueseChecked = false
        var isEnglishChecked = false
        var isItalianChecked = false
        var isGermanChecked = false
        var isRussianChecked = false
        var isIndonesianChecked = false
        var isArabicChecked = false
        var isHindiChecked = false
        var isFrenchChecked = false
        // 0x28b4db70 is bits 27 and 29 together with the thirteen language slots 4, 5, 6, 8, 9,
        // 11, 12, 14, 15, 18, 20, 21 and 23. When none of these bits is set, every language read
        // is skipped.
        if ((dirtyFlags and 0x28b4db70L) != 0L) {
            // For example, Malay uses 0x28000010, which is bit 29, bit 27 and bit 4 (value 16). It
            // is re-read on a full invalidation, a new selectionListener or its own change.
            if ((dirtyFlags and 0x28000010L) != 0L) {
                val malayState = selectionListener?.malayChecked
                // Re-registers slot 4 on the current state object, so a later change reaches
                // onFieldChange with localFieldId 4.
                updateRegistration(4, malayState)
                if (malayState != null) {
                    isMalayChecked = malayState.get()
                }
            }
            if ((dirtyFlags and 0x28000020L) != 0L) {
                val spanishState = selectionListener?.spanishChecked
                updateRegistration(5, spanishState)
                if (spanishState != null) {
                    isSpanishChecked = spanishState.get()
                }
            }
            if ((dirtyFlags and 0x28000040L) != 0L) {
                val turkishState = selectionListener?.turkishChecked
                updateRegistration(6, turkishState)
                if (turkishState != null) {
                    isTurkishChecked = turkishState.get()
                }
            }
            if ((dirtyFlags and 0x28000100L) != 0L) {
                val persianState = selectionListener?.persianChecked
                updateRegistration(8, persianState)
                if (persianState != null) {
                    isPersianChecked = persianState.get()
                }
            }
            if ((dirtyFlags and 0x28000200L) != 0L) {
                val portugueseState = selectionListener?.portugueseChecked
                updateRegistration(9, portugueseState)
                if (portugueseState != null) {
                    isPortugueseChecked = portugueseState.get()
                }
            }
            if ((dirtyFlags and 0x28000800L) != 0L) {
                val englishState = selectionListener?.englishChecked
                updateRegistration(11, englishState)
                if (englishState != null) {
                    isEnglishChecked = englishState.get()
                }
            }
            if ((dirtyFlags and 0x28001000L) != 0L) {
                val italianState = selectionListener?.italianChecked
                updateRegistration(12, italianState)
                if (italianState != null) {
                    isItalianChecked = italianState.get()
                }
            }
            if ((dirtyFlags and 0x28004000L) != 0L) {
                val germanState = selectionListener?.germanChecked
                updateRegistration(14, germanState)
                if (germanState != null) {
                    isGermanChecked = germanState.get()
                }
            }
            if ((dirtyFlags and 0x28008000L) != 0L) {
                val russianState = selectionListener?.russianChecked
                updateRegistration(15, russianState)
                if (russianState != null) {
                    isRussianChecked = russianState.get()
                }
            }
            if ((dirtyFlags and 0x28040000L) != 0L) {
                val indonesianState = selectionListener?.indonesianChecked
                updateRegistration(18, indonesianState)
                if (indonesianState != null) {
                    isIndonesianChecked = indonesianState.get()
                }
            }
            if ((dirtyFlags and 0x28100000L) != 0L) {
                val arabicState = selectionListener?.arabicChecked
                updateRegistration(20, arabicState)
                if (arabicState != null) {
                    isArabicChecked = arabicState.get()
                }
            }
            if ((dirtyFlags and 0x28200000L) != 0L) {
                val hindiState = selectionListener?.hindiChecked
                updateRegistration(21, hindiState)
                if (hindiState != null) {
                    isHindiChecked = hindiState.get()
                }
            }
            if ((dirtyFlags and 0x28800000L) != 0L) {
                val frenchState = selectionListener?.frenchChecked
                updateRegistration(23, frenchState)
                if (frenchState != null) {
                    isFrenchChecked = frenchState.get()
                }
            }
        }

        // With a null actionListener or a null state, booleans stay false. Each visibility is then
        // recomputed inside its block from that false value.
        var isImageOneActive = false
        var frameBottomVisibility = 0
        var isImageFiveActive = false
        var isIcon20Active = false
        var dividerFiveVisibility = 0
        var headerVisibility = 0
        var isIcon24Active = false
        var dividerOneVisibility = 0
        var isImageThreeActive = false
        var dividersVisibility = 0
        var isImageTwoActive = false
        var frameThreeFourVisibility = 0
        var isImageFourActive = false
        var isIcon21Active = false
        var dividerThreeFourVisibility = 0
        var isIcon22Active = false
        var dividerTwoVisibility = 0
        var layoutMode: ObservableInt? = null
        var mode = 0
        var isModeOne = false
        var rowFifteenVisibility = 0
        var rowFourteenVisibility = 0
        // 0x314b248f covers bits 28 and 29 plus the twelve ActionListener slots 0, 1, 2, 3, 7, 10,
        // 13, 16, 17, 19, 22 and 24.
        if ((dirtyFlags and 0x314b248fL) != 0L) {
            // The extra dirty bits only record which branch each value took.
            val imageOneFlags = dirtyFlags and 0x30000001L
            // For example, imageOneActive false gives 8 (View.GONE), so frameBottom disappears,
            // while true gives 0 (View.VISIBLE).
            if (imageOneFlags != 0L) {
                val imageOneState = actionListener?.imageOneActive
                updateRegistration(0, imageOneState)
                if (imageOneState != null) {
                    isImageOneActive = imageOneState.get()
                }
                // Bits 53 and 52 are written only into the local copy. mDirtyFlags was already
                // cleared, so these branch bits never carry over to another pass.
                if (imageOneFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isImageOneActive) 9007199254740992L else 4503599627370496L)
                }
                frameBottomVisibility = if (!isImageOneActive) 8 else 0
            }
            if ((dirtyFlags and 0x30000002L) != 0L) {
                val imageFiveState = actionListener?.imageFiveActive
                updateRegistration(1, imageFiveState)
                if (imageFiveState != null) {
                    isImageFiveActive = imageFiveState.get()
                }
            }
            val icon20Flags = dirtyFlags and 0x30000004L
            if (icon20Flags != 0L) {
                val icon20State = actionListener?.icon20Active
                updateRegistration(2, icon20State)
                if (icon20State != null) {
                    isIcon20Active = icon20State.get()
                }
                if (icon20Flags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isIcon20Active) 35184372088832L else 17592186044416L)
                }
                dividerFiveVisibility = if (!isIcon20Active) 8 else 0
            }
            val headerFlags = dirtyFlags and 0x30000008L
            if (headerFlags != 0L) {
                val headerState = actionListener?.headerVisible
                updateRegistration(3, headerState)
                var isHeaderVisible = false
                if (headerState != null) {
                    isHeaderVisible = headerState.get()
                }
                if (headerFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isHeaderVisible) 2147483648L else 1073741824L)
                }
                // headerVisibility reaches only relHeader. With no ActionListener bound, the
                // header is gone.
                headerVisibility = if (!isHeaderVisible) 8 else 0
            }
            val icon24Flags = dirtyFlags and 0x30000080L
            if (icon24Flags != 0L) {
                val icon24State = actionListener?.icon24Active
                updateRegistration(7, icon24State)
                if (icon24State != null) {
                    isIcon24Active = icon24State.get()
                }
                if (icon24Flags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isIcon24Active) 2251799813685248L else 1125899906842624L)
                }
                dividerOneVisibility = if (!isIcon24Active) 8 else 0
            }
            if ((dirtyFlags and 0x30000400L) != 0L) {
                val imageThreeState = actionListener?.imageThreeActive
                updateRegistration(10, imageThreeState)
                if (imageThreeState != null) {
                    isImageThreeActive = imageThreeState.get()
                }
            }
            val dividersFlags = dirtyFlags and 0x30002000L
            if (dividersFlags != 0L) {
                val dividersState = actionListener?.dividersVisible
                updateRegistration(13, dividersState)
                var areDividersVisible = false
                if (dividersState != null) {
                    areDividersVisible = dividersState.get()
                }
                if (dividersFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (areDividersVisible) 8589934592L else 4294967296L)
                }
                // Unlike the other flags, false here gives 4 (View.INVISIBLE), so dividerA,
                // dividerB and dividerC keep their space in the layout.
                dividersVisibility = if (!areDividersVisible) 4 else 0
            }
            val imageTwoFlags = dirtyFlags and 0x30010000L
            if (imageTwoFlags != 0L) {
                val imageTwoState = actionListener?.imageTwoActive
                updateRegistration(16, imageTwoState)
                if (imageTwoState != null) {
                    isImageTwoActive = imageTwoState.get()
                }
                if (imageTwoFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isImageTwoActive) 36028797018963968L else 18014398509481984L)
                }
                // One flag controls both frameThree and frameFour.
                frameThreeFourVisibility = if (isImageTwoActive) 0 else 8
            }
            if ((dirtyFlags and 0x30020000L) != 0L) {
                val imageFourState = actionListener?.imageFourActive
                updateRegistration(17, imageFourState)
                if (imageFourState != null) {
                    isImageFourActive = imageFourState.get()
                }
            }
            val icon21Flags = dirtyFlags and 0x30080000L
            if (icon21Flags != 0L) {
                val icon21State = actionListener?.icon21Active
                updateRegistration(19, icon21State)
                if (icon21State != null) {
                    isIcon21Active = icon21State.get()
                }
                if (icon21Flags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isIcon21Active) 34359738368L else 17179869184L)
                }
                // icon21Active also drives icon22 and both dividerThree and dividerFour.
                dividerThreeFourVisibility = if (isIcon21Active) 0 else 8
            }
            val icon22Flags = dirtyFlags and 0x30400000L
            if (icon22Flags != 0L) {
                val icon22State = actionListener?.icon22Active
                updateRegistration(22, icon22State)
                if (icon22State != null) {
                    isIcon22Active = icon22State.get()
                }
                if (icon22Flags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isIcon22Active) 137438953472L else 68719476736L)
                }
                dividerTwoVisibility = if (!isIcon22Active) 8 else 0
            }
            // 0x31000000 is bits 24, 28 and 29: a layoutMode change, a new actionListener or a
            // full invalidation.
            val modeFlags = dirtyFlags and 0x31000000L
            if (modeFlags != 0L) {
                layoutMode = actionListener?.layoutMode
                updateRegistration(24, layoutMode)
                if (layoutMode != null) {
                    // mode stays 0 when no layoutMode is bound, which matches none of 1 to 5. In
                    // that case rowFourteen, rowFifteen and keyboardPanel all end up gone.
                    mode = layoutMode.get()
                }
                val isModeFive = mode == 5
                isModeOne = mode == 1
                val isModeFour = mode == 4
                if (modeFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isModeFive) 562949953421312L else 281474976710656L)
                }
                // Bit 43 marks mode 1 and bit 42 any other mode. Bit 42 is what gates the mode 2
                // check below.
                if ((dirtyFlags and 0x31000000L) != 0L) {
                    if (isModeOne) {
                        dirtyFlags = dirtyFlags or 0x80000000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000000000L
                    }
                }
                if ((dirtyFlags and 0x31000000L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isModeFour) 549755813888L else 274877906944L)
                }
                // Mode 5 shows rowFifteen and hides rowFourteen, mode 4 does the reverse, and any
                // other mode hides both.
                rowFifteenVisibility = if (isModeFive) 0 else 8
                rowFourteenVisibility = if (isModeFour) 0 else 8
            }
        }
        // This block runs only when the mode is not 1. It re-reads layoutMode from actionListener
        // and re-registers slot 24, which yields the same mode as above within this pass.
        val modeTwoFlags = dirtyFlags and 0x40000000000L
        var isModeTwo = false
        if (modeTwoFlags != 0L) {
            if (actionListener != null) {
                layoutMode = actionListener.layoutMode
            }
            updateRegistration(24, layoutMode)
            if (layoutMode != null) {
                mode = layoutMode.get()
            }
            isModeTwo = mode == 2
            if (modeTwoFlags != 0L) {
                if (isModeTwo) {
                    dirtyFlags = dirtyFlags or 0x20000000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x10000000000L
                }
            }
        }
        // Bit 40 means the mode is neither 1 nor 2, and only then does the mode 3 test matter.
        val modeThreeFlags = dirtyFlags and 0x10000000000L
        var modeThreeVisibility = 0
        if (modeThreeFlags != 0L) {
            val isModeThree = mode == 3
            if (modeThreeFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (isModeThree) 140737488355328L else 70368744177664L)
            }
            // Mode 3 gives 0 and any other mode gives 8.
            modeThreeVisibility = if (!isModeThree) 8 else 0
        }
        // For mode 5, the mode is not 1, so bit 42 is set. The mode 2 test then fails and sets bit
        // 40, and the mode 3 test gives 8, so keyboardPanel is gone. For mode 1, the first test
        // gives 0 and the later blocks are skipped.
        val layoutModeFlags = dirtyFlags and 0x31000000L
        // The panel shows in modes 1 and 2, otherwise only in mode 3.
        val keyboardPanelVisibility = if (layoutModeFlags != 0L) {
            if (isModeOne) 0 else if ((dirtyFlags and 0x40000000000L) == 0L || isModeTwo) 0 else modeThreeVisibility
        } else {
            0
        }
        // The background and the row and panel visibilities are written only when the mode bits
        // are dirty. Otherwise the views keep what an earlier pass set.
        if (layoutModeFlags != 0L) {
            // Rounded card background whose bottom edge follows the layout mode.
            val shapeBuilder = ShapeAppearanceModel.Builder()
            // A radius of 32 dp, converted to pixels by AdsHelper.dpToPx, goes on all four corners
            // before the bottom edge treatment is built from mode.
            val cornerRadius = AdsHelper.dpToPx(32).toFloat()
            shapeBuilder.setAllCorners(CornerFamily.ROUNDED, cornerRadius)
            shapeBuilder.setBottomEdge(CornerStyle(mode))
            val backgroundDrawable = MaterialShapeDrawable(shapeBuilder.build())
            // The fill color is resolved from the theme attribute in frame's context each time
            // this block runs, and a new drawable replaces frame's background.
            val context = frame.context
            backgroundDrawable.setFillColor(
                ColorStateList.valueOf(AdsHelper.resolveThemeColor(context, R.attr.themeCustomCardBg))
            )
            frame.background = backgroundDrawable
            rowFourteen.visibility = rowFourteenVisibility
            rowFifteen.visibility = rowFifteenVisibility
            keyboardPanel.visibility = keyboardPanelVisibility
        }
        // Checkbox images use the same masks as the reads above, so a value is applied exactly
        // when it was read. Otherwise the local default of false would overwrite an icon whose
        // state did not change.
        if ((dirtyFlags and 0x28100000L) != 0L) {
            ViewStyler.setCheckboxImage(icon1, isArabicChecked)
        }
        if ((dirtyFlags and 0x28000010L) != 0L) {
            ViewStyler.setCheckboxImage(icon4, isMalayChecked)
        }
        if ((dirtyFlags and 0x28000800L) != 0L) {
            ViewStyler.setCheckboxImage(icon5, isEnglishChecked)
        }
        if ((dirtyFlags and 0x28800000L) != 0L) {
            ViewStyler.setCheckboxImage(icon6, isFrenchChecked)
        }
        if ((dirtyFlags and 0x28004000L) != 0L) {
            ViewStyler.setCheckboxImage(icon8, isGermanChecked)
        }
        if ((dirtyFlags and 0x28200000L) != 0L) {
            ViewStyler.setCheckboxImage(icon10, isHindiChecked)
        }
        if ((dirtyFlags and 0x28040000L) != 0L) {
            ViewStyler.setCheckboxImage(icon11, isIndonesianChecked)
        }
        if ((dirtyFlags and 0x28001000L) != 0L) {
            ViewStyler.setCheckboxImage(icon12, isItalianChecked)
        }
        if ((dirtyFlags and 0x28000100L) != 0L) {
            ViewStyler.setCheckboxImage(icon14, isPersianChecked)
        }
        if ((dirtyFlags and 0x28000200L) != 0L) {
            ViewStyler.setCheckboxImage(icon15, isPortugueseChecked)
        }
        if ((dirtyFlags and 0x28008000L) != 0L) {
            ViewStyler.setCheckboxImage(icon16, isRussianChecked)
        }
        if ((dirtyFlags and 0x28000020L) != 0L) {
            ViewStyler.setCheckboxImage(icon17, isSpanishChecked)
        }
        if ((dirtyFlags and 0x28000040L) != 0L) {
            ViewStyler.setCheckboxImage(icon18, isTurkishChecked)
        }
        // icon19's tint follows icon20Active, not a flag of its own, and dividerFive follows the
        // same flag.
        if ((dirtyFlags and 0x30000004L) != 0L) {
            ViewStyler.applyFontTint(icon19, isIcon20Active)
            dividerFive.visibility = dividerFiveVisibility
        }
        // 0x24000000 is bits 29 and 26. The same listener goes to every clickable view, including
        // the language rows tagged in init, and a null clickListener removes the listeners.
        if ((dirtyFlags and 0x24000000L) != 0L) {
            icon19.setOnClickListener(clickListener)
            icon20.setOnClickListener(clickListener)
            icon21.setOnClickListener(clickListener)
            icon22.setOnClickListener(clickListener)
            icon23.setOnClickListener(clickListener)
            rowOne.setOnClickListener(clickListener)
            rowTwo.setOnClickListener(clickListener)
            rowThree.setOnClickListener(clickListener)
            rowFour.setOnClickListener(clickListener)
            rowFive.setOnClickListener(clickListener)
            rowSix.setOnClickListener(clickListener)
            rowSeven.setOnClickListener(clickListener)
            rowEight.setOnClickListener(clickListener)
            rowNine.setOnClickListener(clickListener)
            rowTen.setOnClickListener(clickListener)
            rowEleven.setOnClickListener(clickListener)
            rowTwelve.setOnClickListener(clickListener)
            rowThirteen.setOnClickListener(clickListener)
            cardTop.setOnClickListener(clickListener)
            rowSeventeen.setOnClickListener(clickListener)
            rowEighteen.setOnClickListener(clickListener)
            rowNineteen.setOnClickListener(clickListener)
            rowTwenty.setOnClickListener(clickListener)
            rowTwentyOne.setOnClickListener(clickListener)
            cardA.setOnClickListener(clickListener)
            cardB.setOnClickListener(clickListener)
            cardC.setOnClickListener(clickListener)
            relativeB.setOnClickListener(clickListener)
        }
        // icon21Active tints both icon20 and icon22 and sets the visibility of dividerThree and
        // dividerFour.
        if ((dirtyFlags and 0x30080000L) != 0L) {
            ViewStyler.applyFontTint(icon20, isIcon21Active)
            ViewStyler.applyFontTint(icon22, isIcon21Active)
            dividerThree.visibility = dividerThreeFourVisibility
            dividerFour.visibility = dividerThreeFourVisibility
        }
        // icon21 follows icon22Active, and icon23 below follows icon24Active.
        if ((dirtyFlags and 0x30400000L) != 0L) {
            ViewStyler.applyFontTint(icon21, isIcon22Active)
            dividerTwo.visibility = dividerTwoVisibility
        }
        if ((dirtyFlags and 0x30000080L) != 0L) {
            ViewStyler.applyFontTint(icon23, isIcon24Active)
            dividerOne.visibility = dividerOneVisibility
        }
        // imageOne's tint and frameBottom's visibility come from the same imageOneActive read.
        if ((dirtyFlags and 0x30000001L) != 0L) {
            frameBottom.visibility = frameBottomVisibility
            ViewStyler.applyFontTint(imageOne, isImageOneActive)
        }
        if ((dirtyFlags and 0x30010000L) != 0L) {
            frameThree.visibility = frameThreeFourVisibility
            frameFour.visibility = frameThreeFourVisibility
            ViewStyler.applyFontTint(imageTwo, isImageTwoActive)
        }
        if ((dirtyFlags and 0x30000400L) != 0L) {
            ViewStyler.applyFontTint(imageThree, isImageThreeActive)
        }
        if ((dirtyFlags and 0x30020000L) != 0L) {
            ViewStyler.applyFontTint(imageFour, isImageFourActive)
        }
        if ((dirtyFlags and 0x30000002L) != 0L) {
            ViewStyler.applyFontTint(imageFive, isImageFiveActive)
        }
        // relHeader's visibility is written only under bits 3, 28 or 29.
        if ((dirtyFlags and 0x30000008L) != 0L) {
            relHeader.visibility = headerVisibility
        }
        // This block runs on bits 29 or 25. With a null checkListener, it sets null on all four
        // switches.
        if ((dirtyFlags and 0x22000000L) != 0L) {
            switch1.setOnCheckedChangeListener(checkListenerWrapper)
            switch2.setOnCheckedChangeListener(checkListenerWrapper)
            switch3.setOnCheckedChangeListener(checkListenerWrapper)
            switch4.setOnCheckedChangeListener(checkListenerWrapper)
        }
        // All three dividers share the single INVISIBLE-or-VISIBLE value from dividersVisible.
        if ((dirtyFlags and 0x30002000L) != 0L) {
            dividerA.visibility = dividersVisibility
            dividerB.visibility = dividersVisibility
            dividerC.visibility = dividersVisibility
        }
    }

    // Maps layout variable ids to setters: 1 is selectionListener, 2 checkListener, 3
    // clickListener and 5 actionListener. It returns false for any other id, including 4. A value
    // of the wrong type fails the cast with a ClassCastException.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setSelectionListener(variable as LanguagePickerState?)
            2 -> setCheckListener(variable as CompoundButton.OnCheckedChangeListener?)
            3 -> setClickListener(variable as View.OnClickListener?)
            5 -> setActionListener(variable as ActionListener?)
            else -> return false
        }
        return true
    }

    // Forwards switch changes to the currently bound listener.
    class CheckChangeListener : CompoundButton.OnCheckedChangeListener {
        /**
         * Set by executeBindings before the wrapper is attached to any switch.
         */
        var listener: CompoundButton.OnCheckedChangeListener? = null

        /**
         * Passes each checked-state change unchanged to the current inner listener.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            this.listener!!.onCheckedChanged(buttonView, isChecked)
        }
    }

    // VIEW_IDS lists views that carry no bound expressions. mapBindings puts each view it finds at
    // the given index, where the constructors cast it.
    companion object {
        /**
         * Indices 67 to 96 are contiguous and must stay below the 97 slots that mapBindings is
         * told to allocate.
         */
        val VIEW_IDS = SparseIntArray().apply {
            put(R.id.appbar, 67)
            put(R.id.toolbar, 68)
            put(R.id.rlBottom, 69)
            put(R.id.imgBackground, 70)
            put(R.id.imgBackgroundOverlay, 71)
            put(R.id.relHeader, 72)
            put(R.id.llControlBase, 73)
            put(R.id.llControl, 74)
            put(R.id.ivSetting, 75)
            put(R.id.imgKaomoji, 76)
            put(R.id.imgGif, 77)
            put(R.id.imgGPT, 78)
            put(R.id.recKeyboardFonts, 79)
            put(R.id.keyboardBlack, 80)
            put(R.id.txtEnglish, 81)
            put(R.id.txtHindi, 82)
            put(R.id.txtGerman, 83)
            put(R.id.txtRussian, 84)
            put(R.id.txtPortuguese, 85)
            put(R.id.txtFrench, 86)
            put(R.id.txtSpanish, 87)
            put(R.id.txtArabic1, 88)
            put(R.id.txtIndonesian, 89)
            put(R.id.txtPersian, 90)
            put(R.id.txtItaliana, 91)
            put(R.id.txtBahasaMelayu, 92)
            put(R.id.txtTurkish, 93)
            put(R.id.viewPagerBackground, 94)
            put(R.id.llBgOption, 95)
            put(R.id.cvTab, 96)
        }
    }
}
