/*
 * Concrete binding for the keyboard theme screen. It turns a ThreeStateHolder's three
 * ObservableBoolean fields into the visibility of two rows and three dividers, and attaches one
 * click listener to eight views. Setters and observable callbacks only OR bits into dirtyFlags and
 * call requestRebind. executeBindings later snapshots and clears the flags under the instance
 * lock, then applies only the groups whose bits are set. Bits 0x1, 0x2 and 0x4 track the first,
 * second and third observables, 0x8 the click listener, 0x10 the view model, and 0x20 a full
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardViewPreview;

import state.ThreeStateHolder;

public final class KeyboardPreviewBindingImpl extends KeyboardPreviewBinding {

    /**
     * Maps layout ids to slots 14 through 32 of the mapBindings array; slots 0 to 13 are filled
     * from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(com.dorvivio.android.font.simprosys.stylishfonts.R.id.toolbar, 15);
        sViewsWithIds.put(R.id.ivSelectedDefault, 16);
        sViewsWithIds.put(R.id.ivSelectedCustom, 17);
        sViewsWithIds.put(R.id.rcTheme, 18);
        sViewsWithIds.put(R.id.vwShadow, 19);
        sViewsWithIds.put(R.id.rlBottom, 20);
        sViewsWithIds.put(R.id.imgBackground, 21);
        sViewsWithIds.put(R.id.imgBackgroundOverlay, 22);
        sViewsWithIds.put(R.id.relHeader, 23);
        sViewsWithIds.put(R.id.llControlBase, 24);
        sViewsWithIds.put(R.id.llControl, 25);
        sViewsWithIds.put(R.id.recKeyboardFonts, 26);
        sViewsWithIds.put(R.id.keyboardBlack, 27);
        sViewsWithIds.put(R.id.tvThemeUnlockMessage, 28);
        sViewsWithIds.put(R.id.imgWatchVideo, 29);
        sViewsWithIds.put(R.id.tvThemeWatchVideo, 30);
        sViewsWithIds.put(R.id.imgBuy, 31);
        sViewsWithIds.put(R.id.tvThemeBuyPremium, 32);
    }


    public KeyboardPreviewBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 33 slots: 14 tagged views in slots 0 to 13, plus the 19 ids mapped above.
        this(component, view, mapBindings(component, view, 33, null, sViewsWithIds));
    }

    private KeyboardPreviewBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] arr) {
        // Beyond the images and lists, rlFirst to rlFifth come from slots 11, 9, 10, 13 and 12.
        // dividerFirst to dividerThird come from 6, 7 and 8, and dividerFourth from the id-mapped
        // slot 19.
        super(component, view, (CardView) arr[2], (CardView) arr[1], (ImageView) arr[21], (ImageView) arr[22], (AppCompatImageView) arr[5], (AppCompatImageView) arr[4], (AppCompatImageView) arr[17], (AppCompatImageView) arr[16], (AppCompatImageView) arr[3], (StylishLatinKeyboardViewPreview) arr[27], (LinearLayout) arr[25], (RecyclerView) arr[18], (RecyclerView) arr[26], (RelativeLayout) arr[11], (RelativeLayout) arr[9], (RelativeLayout) arr[10], (RelativeLayout) arr[13], (RelativeLayout) arr[12], (MaterialToolbar) arr[15], (View) arr[6], (View) arr[7], (View) arr[8], (View) arr[19]);
        // These locals re-cast the same slots under the layout's id names; a view of an unexpected
        // type makes its cast throw ClassCastException here.
        AppBarLayout appBarLayout = (AppBarLayout) arr[14];
        CardView cardUiThemeOne = (CardView) arr[2];
        CardView cardUiThemeTwo = (CardView) arr[1];
        ImageView imgBackground = (ImageView) arr[21];
        ImageView imgBackgroundOverlay = (ImageView) arr[22];
        AppCompatImageView imgBuy = (AppCompatImageView) arr[31];
        AppCompatImageView ivSelectedCustom = (AppCompatImageView) arr[5];
        AppCompatImageView ivSelectedDefault = (AppCompatImageView) arr[4];
        AppCompatImageView imgWatchVideo = (AppCompatImageView) arr[29];
        AppCompatImageView iconOne = (AppCompatImageView) arr[17];
        AppCompatImageView iconTwo = (AppCompatImageView) arr[16];
        AppCompatImageView iconThree = (AppCompatImageView) arr[3];
        StylishLatinKeyboardViewPreview keyboardBlack = (StylishLatinKeyboardViewPreview) arr[27];
        LinearLayout llControl = (LinearLayout) arr[25];
        LinearLayout llControlBase = (LinearLayout) arr[24];
        RecyclerView rcTheme = (RecyclerView) arr[18];
        RecyclerView recKeyboardFonts = (RecyclerView) arr[26];
        RelativeLayout relHeader = (RelativeLayout) arr[23];
        RelativeLayout rlCustom = (RelativeLayout) arr[11];
        RelativeLayout rlDefault = (RelativeLayout) arr[9];
        RelativeLayout rlCompressStrip = (RelativeLayout) arr[10];
        RelativeLayout rlBottom = (RelativeLayout) arr[20];
        RelativeLayout rlWatchVideo = (RelativeLayout) arr[13];
        RelativeLayout rlBuyPremium = (RelativeLayout) arr[12];
        MaterialToolbar toolbar = (MaterialToolbar) arr[15];
        AppCompatTextView tvThemeBuyPremium = (AppCompatTextView) arr[32];
        AppCompatTextView tvThemeUnlockMessage = (AppCompatTextView) arr[28];
        AppCompatTextView tvThemeWatchVideo = (AppCompatTextView) arr[30];
        View viewCustom = (View) arr[6];
        View viewDefault = (View) arr[7];
        View viewTransparent = (View) arr[8];
        View vwShadow = (View) arr[19];
        // Mapping is by position. arr[5] becomes imageFirst and arr[4] imageSecond. arr[17] and
        // arr[16] become imageThird and imageFourth, and arr[3] becomes imageFifth.
        // themeList gets arr[18] and keyboardFontsList gets arr[26].
        // Tags are cleared only on views from tagged slots. Views found by id, such as imageThird
        // and imageFourth, are left as they are.
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageFifth.setTag(null);
        ((RelativeLayout) arr[0]).setTag(null);
        this.rlFirst.setTag(null);
        this.rlSecond.setTag(null);
        this.rlThird.setTag(null);
        this.rlFourth.setTag(null);
        this.rlFifth.setTag(null);
        this.dividerFirst.setTag(null);
        this.dividerSecond.setTag(null);
        this.dividerThird.setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding from its root view.
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 0x20, so the first executeBindings applies listeners and visibilities
        // in full.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask executeBindings checks, so a full invalidation rebinds
            // every group.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int what, Object target, int state) {
        androidx.databinding.ObservableBoolean obs;
        // what is the local field id given to updateRegistration: 0 for first, 1 for second, 2 for
        // third. Returning true tells the framework to schedule a rebind.
        switch (what) {
            case 0:
                obs = (androidx.databinding.ObservableBoolean) target;
                switch (state) {
                    // State 0 is the whole-object change that ObservableBoolean.set reports; any
                    // other property id is ignored and returns false.
                    case 0:
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                        return true;
                }
                return false;
            case 1:
                obs = (androidx.databinding.ObservableBoolean) target;
                return onSecondObservableChanged(state);
            case 2:
                obs = (androidx.databinding.ObservableBoolean) target;
                return onThirdObservableChanged(state);
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener viewListener) {
        this.clickListener = viewListener;
        synchronized (this) {
            // 0x8 is tested together with 0x20 in mask 0x28, the group that sets the click
            // listeners.
            dirtyFlags |= 8;
        }
        // Notifies observers that property id 3 changed, the same id that setVariable routes to
        // this setter.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setViewModel(ThreeStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of masks 0x31, 0x32 and 0x34, so a new view model re-reads all three
            // observables.
            dirtyFlags |= 0x10;
        }
        // Property id 5, matching the viewModel branch of setVariable.
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Handles local field 2 the same way case 0 of onFieldChange handles field 0; bit 0x4 selects
     * the divider group.
     */
    public final boolean onThirdObservableChanged(int state) {
        switch (state) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 1; bit 0x2 selects the rlFirst visibility group.
     */
    public final boolean onSecondObservableChanged(int state) {
        switch (state) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and gets its own rebind instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        ThreeStateHolder ThreeStateHolder = this.viewModel;
        boolean isSelected1 = false;
        int cardUiThemeTwoGONE = 0;
        boolean isSelected2 = false;
        int viewDefaultVISIBLE = 0;
        boolean isSelected3 = false;
        int rlCustomVISIBLE = 0;
        androidx.databinding.ObservableBoolean ThreeStateHolderObservableFirst = null;
        androidx.databinding.ObservableBoolean ThreeStateHolderObservableThird = null;
        androidx.databinding.ObservableBoolean ThreeStateHolderObservableSecond = null;
        // 0x37 covers the three observable bits, the view model and full invalidation, so a
        // click-listener change alone skips all observable reads.
        if ((dirtyFlags & 0X37) != 0) {
            // 0x31 means the first observable, the view model or a full invalidation.
            if ((dirtyFlags & 0X31) != 0) {
                if (ThreeStateHolder != null) {
                    ThreeStateHolderObservableFirst = (androidx.databinding.ObservableBoolean) ThreeStateHolder.first;
                }
                // Registers the current observable as local field 0, replacing any earlier one.
                // Null unregisters, so a null holder or field leaves isSelected3 false.
                updateRegistration(0, ThreeStateHolderObservableFirst);
                if (ThreeStateHolderObservableFirst != null) {
                    isSelected3 = ThreeStateHolderObservableFirst.get();
                }
                if ((dirtyFlags & 0X31) != 0) {
                    if (isSelected3) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
                // Example: first.get() true gives VISIBLE for rlSecond; false gives GONE, which
                // removes it from layout.
                rlCustomVISIBLE = isSelected3 ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0X32) != 0) {
                if (ThreeStateHolder != null) {
                    ThreeStateHolderObservableSecond = (androidx.databinding.ObservableBoolean) ThreeStateHolder.second;
                }
                updateRegistration(1, ThreeStateHolderObservableSecond);
                if (ThreeStateHolderObservableSecond != null) {
                    isSelected1 = ThreeStateHolderObservableSecond.get();
                }
                if ((dirtyFlags & 0X32) != 0) {
                    if (isSelected1) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                // The result, VISIBLE when second is true and GONE otherwise, is applied to
                // rlFirst.
                cardUiThemeTwoGONE = isSelected1 ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0X34) != 0) {
                if (ThreeStateHolder != null) {
                    ThreeStateHolderObservableThird = (androidx.databinding.ObservableBoolean) ThreeStateHolder.third;
                }
                updateRegistration(2, ThreeStateHolderObservableThird);
                if (ThreeStateHolderObservableThird != null) {
                    isSelected2 = ThreeStateHolderObservableThird.get();
                }
                if ((dirtyFlags & 0X34) != 0) {
                    if (isSelected2) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // Unlike the other two, false gives INVISIBLE here, so the dividers keep their
                // space in the layout.
                viewDefaultVISIBLE = isSelected2 ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // 0x28 means the click listener changed or a full invalidation. rlFirst, rlSecond,
        // imageThird, imageFourth and the dividers get no listener from this binding.
        if ((dirtyFlags & 0X28) != 0) {
            this.cardFirst.setOnClickListener(clickListener);
            this.cardSecond.setOnClickListener(clickListener);
            this.imageFirst.setOnClickListener(clickListener);
            this.imageSecond.setOnClickListener(clickListener);
            this.imageFifth.setOnClickListener(clickListener);
            this.rlThird.setOnClickListener(clickListener);
            this.rlFourth.setOnClickListener(clickListener);
            this.rlFifth.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0X32) != 0) {
            // Example: after setViewModel the flags hold 0x10, which matches mask 0x32, so rlFirst
            // is updated even if second did not change.
            this.rlFirst.setVisibility(cardUiThemeTwoGONE);
        }

        if ((dirtyFlags & 0X31) != 0) {
            this.rlSecond.setVisibility(rlCustomVISIBLE);
        }

        // All three dividers share the third observable's value.
        if ((dirtyFlags & 0X34) != 0) {
            this.dividerFirst.setVisibility(viewDefaultVISIBLE);
            this.dividerSecond.setVisibility(viewDefaultVISIBLE);
            this.dividerThird.setVisibility(viewDefaultVISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setViewModel((ThreeStateHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
