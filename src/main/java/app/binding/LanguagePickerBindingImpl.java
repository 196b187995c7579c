/*
 * Drives a language picker made of thirteen cards and thirteen check icons. Each card gets a
 * language-code tag and, in executeBindings, one shared click listener. Each icon follows one
 * ObservableBoolean of a LanguagePickerState, whose value is passed to ViewStyler.applyRadioState.
 * setClickListener and setSelectionListener store their value, set a dirty bit and request a
 * rebind. executeBindings then reads and clears the bits, registers for changes to each flag, and
 * updates only the views whose bits are set. A later change to a registered flag comes back
 * through onFieldChange, which marks that flag's bit so the next pass restyles one icon.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.keyboard.ui.ViewStyler;
import ui.LanguagePickerState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class LanguagePickerBindingImpl extends CardsBinding  {

    /**
     * Puts the app bar and the toolbar, both found by id, in slots 27 and 28 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dorvivio.android.font.simprosys.stylishfonts.R.id.appbar, 27);
        viewIdMap.put(com.dorvivio.android.font.simprosys.stylishfonts.R.id.toolbar, 28);
    }

    /**
     * Bits 0 to 12 each mark one language flag, in the order of the registration ids used in
     * executeBindings. Bit 13 (8192) marks the click listener, bit 14 (16384) the selection state,
     * and bit 15 (32768) a full rebind. Every read and write is done under this binding's monitor.
     */
    public long dirtyFlags;

    /**
     * Which language flag drives each icon is set by the applyRadioState calls in executeBindings.
     * For example, checkIcon1 follows portugueseSelected and checkIcon3 follows spanishSelected.
     */
    public final AppCompatImageView checkIcon1;
    public final AppCompatImageView checkIcon10;
    public final AppCompatImageView checkIcon11;
    public final AppCompatImageView checkIcon12;
    public final AppCompatImageView checkIcon13;
    public final AppCompatImageView checkIcon2;
    public final AppCompatImageView checkIcon3;
    public final AppCompatImageView checkIcon4;
    public final AppCompatImageView checkIcon5;
    public final AppCompatImageView checkIcon6;
    public final AppCompatImageView checkIcon7;
    public final AppCompatImageView checkIcon8;
    public final AppCompatImageView checkIcon9;

    public LanguagePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 29 slots. Slot 0 is the root layout, slots 1 to 26 hold the cards and icons,
        // and slots 27 and 28 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, viewIdMap));
    }

    private LanguagePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] data) {
        super(bindingComponent, root,
            (CardView) data[15],
            (CardView) data[1],
            (CardView) data[11],
            (CardView) data[5],
            (CardView) data[3],
            (CardView) data[17],
            (CardView) data[21],
            (CardView) data[23],
            (CardView) data[19],
            (CardView) data[9],
            (CardView) data[7],
            (CardView) data[13],
            (CardView) data[25]);
        // invalidateAll at the end of the constructor replaces this value.
        dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout) data[27];
        final MaterialToolbar materialToolbar = (MaterialToolbar) data[28];
        // each card carries the language code it selects
        this.card1.setTag("ar");
        this.card2.setTag("en");
        this.card3.setTag("fr");
        this.card4.setTag("de");
        this.card5.setTag("hi");
        this.card6.setTag("in");
        this.card7.setTag("it");
        this.card8.setTag("ms");
        this.card9.setTag("fa");
        this.card10.setTag("pt");
        this.card11.setTag("ru");
        this.card12.setTag("es");
        this.card13.setTag("tr");
        // The root and every icon have their binding tags cleared once mapBindings has located
        // them. The cards keep the language codes set above.
        RelativeLayout relativeLayout = (RelativeLayout) data[0];
        relativeLayout.setTag(null);
        this.checkIcon1 = (AppCompatImageView) data[10];
        this.checkIcon1.setTag(null);
        this.checkIcon2 = (AppCompatImageView) data[12];
        this.checkIcon2.setTag(null);
        this.checkIcon3 = (AppCompatImageView) data[14];
        this.checkIcon3.setTag(null);
        this.checkIcon4 = (AppCompatImageView) data[16];
        this.checkIcon4.setTag(null);
        this.checkIcon5 = (AppCompatImageView) data[18];
        this.checkIcon5.setTag(null);
        this.checkIcon6 = (AppCompatImageView) data[2];
        this.checkIcon6.setTag(null);
        this.checkIcon7 = (AppCompatImageView) data[20];
        this.checkIcon7.setTag(null);
        this.checkIcon8 = (AppCompatImageView) data[22];
        this.checkIcon8.setTag(null);
        this.checkIcon9 = (AppCompatImageView) data[24];
        this.checkIcon9.setTag(null);
        this.checkIcon10 = (AppCompatImageView) data[26];
        this.checkIcon10.setTag(null);
        this.checkIcon11 = (AppCompatImageView) data[4];
        this.checkIcon11.setTag(null);
        this.checkIcon12 = (AppCompatImageView) data[6];
        this.checkIcon12.setTag(null);
        this.checkIcon13 = (AppCompatImageView) data[8];
        this.checkIcon13.setTag(null);
        // Registers this binding on its root view under R.id.dataBinding, so
        // DataBindingUtil.getBinding can find it from the view.
        root.setTag(com.dorvivio.android.font.simprosys.stylishfonts.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32768 is bit 15, and that bit is part of every mask in executeBindings. One pass
            // after this call therefore re-registers all thirteen flags, rewires the cards and
            // restyles every icon.
            this.dirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits set by onFieldChange for a changed
            // flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // spanishSelected and 12 is frenchSelected. Each case acts only when fieldId is 0, the id
        // an ObservableBoolean reports when its value changes. It then sets bit localFieldId, i.e.
        // value 1 << localFieldId, and returns true so that a rebind is scheduled. Any other
        // fieldId, or a slot above 12, returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                    return false;
                }
            case 1 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem2Changed(fieldId);
                }
            case 2 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem3Changed(fieldId);
                }
            case 3 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem4Changed(fieldId);
                }
            case 4 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem5Changed(fieldId);
                }
            case 5 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem6Changed(fieldId);
                }
            case 6 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem7Changed(fieldId);
                }
            case 7 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem8Changed(fieldId);
                }
            case 8 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem9Changed(fieldId);
                }
            case 9 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem10Changed(fieldId);
                }
            case 10 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem11Changed(fieldId);
                }
            case 11 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem12Changed(fieldId);
                }
            case 12 :
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    return onItem13Changed(fieldId);
                }
        }
        return false;
    }

    /**
     * Handles arabicSelected (slot 1) by setting value 2. executeBindings tests that bit with mask
     * 49154 and then refreshes checkIcon4.
     */
    public final boolean onItem2Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles indonesianSelected (slot 2) by setting value 4. Mask 49156 then re-reads the flag
     * and restyles checkIcon5.
     */
    public final boolean onItem3Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles englishSelected (slot 3) by setting value 8. Mask 49160 then re-reads the flag and
     * restyles checkIcon6.
     */
    public final boolean onItem4Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles italianSelected (slot 4) by setting value 16. Mask 49168 then re-reads the flag and
     * restyles checkIcon8.
     */
    public final boolean onItem5Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles malaySelected (slot 5) by setting value 32. Mask 49184 then re-reads the flag and
     * restyles checkIcon9.
     */
    public final boolean onItem6Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles russianSelected (slot 6) by setting value 64. Mask 49216 then re-reads the flag and
     * restyles checkIcon13.
     */
    public final boolean onItem7Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles portugueseSelected (slot 7) by setting value 128. Mask 49280 then re-reads the flag
     * and restyles checkIcon1.
     */
    public final boolean onItem8Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles hindiSelected (slot 8) by setting value 256. Mask 49408 then re-reads the flag and
     * restyles checkIcon11.
     */
    public final boolean onItem9Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles turkishSelected (slot 9) by setting value 512. Mask 49664 then re-reads the flag and
     * restyles checkIcon10.
     */
    public final boolean onItem10Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles germanSelected (slot 10) by setting value 1024. Mask 50176 then re-reads the flag
     * and restyles checkIcon12.
     */
    public final boolean onItem11Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles persianSelected (slot 11) by setting value 2048. Mask 51200 then re-reads the flag
     * and restyles checkIcon7.
     */
    public final boolean onItem12Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles frenchSelected (slot 12) by setting value 4096. Mask 53248 then re-reads the flag
     * and restyles checkIcon2.
     */
    public final boolean onItem13Changed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 13 appears only in mask 40960, so a new click listener rewires the cards without
            // re-reading or restyling any language flag.
            this.dirtyFlags |= 8192L;
        }
        // 3 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setSelectionListener(LanguagePickerState selectionListener) {
        this.selectionListener = selectionListener;
        synchronized (this) {
            // Bit 14 is part of every language mask but not of the click mask 40960. A new state
            // object therefore re-registers and re-reads all thirteen flags and leaves the card
            // listeners alone.
            this.dirtyFlags |= 16384L;
        }
        // 5 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared in one locked step. A setter or flag change that
            // lands during this pass therefore sets new bits for the next pass instead of being
            // lost.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        LanguagePickerState selectionListener = this.selectionListener;
        // Each flag starts as false, and that is the value shown when the state object or its
        // observable is null.
        boolean spanishChecked = false;
        boolean arabicChecked = false;
        boolean indonesianChecked = false;
        boolean englishChecked = false;
        boolean italianChecked = false;
        boolean malayChecked = false;
        boolean russianChecked = false;
        boolean portugueseChecked = false;
        boolean hindiChecked = false;
        boolean turkishChecked = false;
        boolean germanChecked = false;
        boolean persianChecked = false;
        boolean frenchChecked = false;
        // 57343 is every bit from 0 to 15 except bit 13. A pass caused only by setClickListener
        // skips all flag reads.
        if ((dirtyFlags & 57343) != 0) {
            if ((dirtyFlags & 49153) != 0) {
                // Example: after setSelectionListener the flags hold 16384, and 16384 & 49153 is
                // not zero. This block runs even though bit 0 is clear, so the new state's
                // observable is picked up.
                ObservableBoolean spanishSelected = (selectionListener != null) ? selectionListener.spanishSelected : null;
                // Moves the change listener for slot 0 onto the current observable and drops it
                // from any earlier one. With null it only unregisters, so changes on a replaced
                // state stop reaching this binding.
                updateRegistration(0, spanishSelected);

                spanishChecked = (spanishSelected != null) ? spanishSelected.get() : false;
            }
            if ((dirtyFlags & 49154) != 0) {
                // If only arabicSelected changed, the flags hold 2. Then 2 & 49154 = 2, while
                // every other language mask gives 0, so only this read and checkIcon4's update
                // run.
                ObservableBoolean arabicSelected = (selectionListener != null) ? selectionListener.arabicSelected : null;
                updateRegistration(1, arabicSelected);

                arabicChecked = (arabicSelected != null) ? arabicSelected.get() : false;
            }
            if ((dirtyFlags & 49156) != 0) {
                ObservableBoolean indonesianSelected = (selectionListener != null) ? selectionListener.indonesianSelected : null;
                updateRegistration(2, indonesianSelected);

                indonesianChecked = (indonesianSelected != null) ? indonesianSelected.get() : false;
            }
            if ((dirtyFlags & 49160) != 0) {
                ObservableBoolean englishSelected = (selectionListener != null) ? selectionListener.englishSelected : null;
                updateRegistration(3, englishSelected);

                englishChecked = (englishSelected != null) ? englishSelected.get() : false;
            }
            if ((dirtyFlags & 49168) != 0) {
                ObservableBoolean italianSelected = (selectionListener != null) ? selectionListener.italianSelected : null;
                updateRegistration(4, italianSelected);

                italianChecked = (italianSelected != null) ? italianSelected.get() : false;
            }
            if ((dirtyFlags & 49184) != 0) {
                ObservableBoolean malaySelected = (selectionListener != null) ? selectionListener.malaySelected : null;
                updateRegistration(5, malaySelected);

                malayChecked = (malaySelected != null) ? malaySelected.get() : false;
            }
            if ((dirtyFlags & 49216) != 0) {
                ObservableBoolean russianSelected = (selectionListener != null) ? selectionListener.russianSelected : null;
                updateRegistration(6, russianSelected);

                russianChecked = (russianSelected != null) ? russianSelected.get() : false;
            }
            if ((dirtyFlags & 49280) != 0) {
                ObservableBoolean portugueseSelected = (selectionListener != null) ? selectionListener.portugueseSelected : null;
                updateRegistration(7, portugueseSelected);

                portugueseChecked = (portugueseSelected != null) ? portugueseSelected.get() : false;
            }
            if ((dirtyFlags & 49408) != 0) {
                ObservableBoolean hindiSelected = (selectionListener != null) ? selectionListener.hindiSelected : null;
                updateRegistration(8, hindiSelected);

                hindiChecked = (hindiSelected != null) ? hindiSelected.get() : false;
            }
            if ((dirtyFlags & 49664) != 0) {
                ObservableBoolean turkishSelected = (selectionListener != null) ? selectionListener.turkishSelected : null;
                updateRegistration(9, turkishSelected);

                turkishChecked = (turkishSelected != null) ? turkishSelected.get() : false;
            }
            if ((dirtyFlags & 50176) != 0) {
                ObservableBoolean germanSelected = (selectionListener != null) ? selectionListener.germanSelected : null;
                updateRegistration(10, germanSelected);

                germanChecked = (germanSelected != null) ? germanSelected.get() : false;
            }
            if ((dirtyFlags & 51200) != 0) {
                ObservableBoolean persianSelected = (selectionListener != null) ? selectionListener.persianSelected : null;
                updateRegistration(11, persianSelected);

                persianChecked = (persianSelected != null) ? persianSelected.get() : false;
            }
            if ((dirtyFlags & 53248) != 0) {
                ObservableBoolean frenchSelected = (selectionListener != null) ? selectionListener.frenchSelected : null;
                updateRegistration(12, frenchSelected);

                frenchChecked = (frenchSelected != null) ? frenchSelected.get() : false;
            }
        }
        // 40960 is bits 15 and 13, set by a full rebind or a new click listener. A null listener
        // is passed on as it is, which replaces any listener the cards held before.
        if ((dirtyFlags & 40960) != 0) {
            this.card1.setOnClickListener(clickListener);
            this.card2.setOnClickListener(clickListener);
            this.card3.setOnClickListener(clickListener);
            this.card4.setOnClickListener(clickListener);
            this.card5.setOnClickListener(clickListener);
            this.card6.setOnClickListener(clickListener);
            this.card7.setOnClickListener(clickListener);
            this.card8.setOnClickListener(clickListener);
            this.card9.setOnClickListener(clickListener);
            this.card10.setOnClickListener(clickListener);
            this.card11.setOnClickListener(clickListener);
            this.card12.setOnClickListener(clickListener);
            this.card13.setOnClickListener(clickListener);
        }
        // Each icon is updated under the same mask as the read of its flag above. An icon is
        // restyled only when its value was freshly read in this pass; otherwise its local would
        // still be the false default.
        if ((dirtyFlags & 49280) != 0) {
            ViewStyler.applyRadioState(this.checkIcon1, portugueseChecked);
        }
        if ((dirtyFlags & 53248) != 0) {
            ViewStyler.applyRadioState(this.checkIcon2, frenchChecked);
        }
        if ((dirtyFlags & 49153) != 0) {

            ViewStyler.applyRadioState(this.checkIcon3, spanishChecked);
        }
        if ((dirtyFlags & 49154) != 0) {

            ViewStyler.applyRadioState(this.checkIcon4, arabicChecked);
        }
        if ((dirtyFlags & 49156) != 0) {

            ViewStyler.applyRadioState(this.checkIcon5, indonesianChecked);
        }
        if ((dirtyFlags & 49160) != 0) {

            ViewStyler.applyRadioState(this.checkIcon6, englishChecked);
        }
        if ((dirtyFlags & 51200) != 0) {

            ViewStyler.applyRadioState(this.checkIcon7, persianChecked);
        }
        if ((dirtyFlags & 49168) != 0) {

            ViewStyler.applyRadioState(this.checkIcon8, italianChecked);
        }
        if ((dirtyFlags & 49184) != 0) {

            ViewStyler.applyRadioState(this.checkIcon9, malayChecked);
        }
        if ((dirtyFlags & 49664) != 0) {

            ViewStyler.applyRadioState(this.checkIcon10, turkishChecked);
        }
        if ((dirtyFlags & 49408) != 0) {

            ViewStyler.applyRadioState(this.checkIcon11, hindiChecked);
        }
        if ((dirtyFlags & 50176) != 0) {

            ViewStyler.applyRadioState(this.checkIcon12, germanChecked);
        }
        if ((dirtyFlags & 49216) != 0) {

            ViewStyler.applyRadioState(this.checkIcon13, russianChecked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 selects the click listener and 5 the selection state, matching the ids their setters
        // pass to notifyPropertyChanged. Any other id returns false, and no cast is attempted.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setSelectionListener((LanguagePickerState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
