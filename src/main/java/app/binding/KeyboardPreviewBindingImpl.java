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

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 1, 2 and 4 are the first, second and third observables, 8 the click listener, 0x10 the
     * view model, 0x20 a full rebind (set by B).
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 14);
        // This id comes from a different package's R class than the others.
        sViewsWithIds.put(com.ironsource.sdk.mediation.R.id.toolbar, 15);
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


    public KeyboardPreviewBindingImpl(androidx.databinding.e_2 component, View view) {
        // There are 33 slots: slot 0 is the root, slots 1 to 13 are tagged views and slots 14 to
        // 32 are found by id.
        Object[] arr = ViewDataBinding.D(component, view, 33, null, sViewsWithIds);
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
        // keyboardFontsList gets arr[18] and themeList gets arr[26].
        super(component, view, cardUiThemeOne, cardUiThemeTwo, imgBackground, imgBackgroundOverlay, ivSelectedCustom, ivSelectedDefault, iconOne, iconTwo, iconThree, keyboardBlack, llControl, rcTheme, recKeyboardFonts, rlCustom, rlDefault, rlCompressStrip, rlWatchVideo, rlBuyPremium, toolbar, viewCustom, viewDefault, viewTransparent, vwShadow);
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
        view.setTag(R.id.dataBinding, this);
        B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        F();
    }

    @Override
    public final boolean E(int what, int state, Object target) {
        androidx.databinding.i_2 obs;
        switch (what) {
            case 0:
                obs = (androidx.databinding.i_2) target;
                switch (state) {
                    case 0:
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                        return true;
                }
                return false;
            case 1:
                obs = (androidx.databinding.i_2) target;
                // Indices 1 and 2 hand the change to helpers that set bits 2 and 4.
                return onSecondObservableChanged(state);
            case 2:
                obs = (androidx.databinding.i_2) target;
                return onThirdObservableChanged(state);
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener viewListener) {
        this.clickListener = viewListener;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        d(3);
        F();
    }

    @Override
    public final void setViewModel(ThreeStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        d(5);
        F();
    }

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
    public final void u() {
        long dirtyFlags = 0;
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
        androidx.databinding.i_2 ThreeStateHolderObservableFirst = null;
        androidx.databinding.i_2 ThreeStateHolderObservableThird = null;
        androidx.databinding.i_2 ThreeStateHolderObservableSecond = null;
        // 0x37 covers any observable, the view model or a full rebind. A change to the click
        // listener alone skips this block.
        if ((dirtyFlags & 0X37) != 0) {
            // 0x31 covers the first observable, the view model or a full rebind.
            if ((dirtyFlags & 0X31) != 0) {
                if (ThreeStateHolder != null) {
                    ThreeStateHolderObservableFirst = (androidx.databinding.i_2) ThreeStateHolder.first;
                }
                G(0, ThreeStateHolderObservableFirst);
                if (ThreeStateHolderObservableFirst != null) {
                    // A missing holder or observable leaves this false, so rlSecond becomes GONE.
                    isSelected3 = ThreeStateHolderObservableFirst.b;
                }
                if ((dirtyFlags & 0X31) != 0) {
                    if (isSelected3) {
                        // Bits 0x40 and above are set only on the local copy and are not read
                        // again.
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
                rlCustomVISIBLE = isSelected3 ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0X32) != 0) {
                if (ThreeStateHolder != null) {
                    ThreeStateHolderObservableSecond = (androidx.databinding.i_2) ThreeStateHolder.second;
                }
                G(1, ThreeStateHolderObservableSecond);
                if (ThreeStateHolderObservableSecond != null) {
                    isSelected1 = ThreeStateHolderObservableSecond.b;
                }
                if ((dirtyFlags & 0X32) != 0) {
                    if (isSelected1) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                // When the second observable is true, rlFirst is VISIBLE; otherwise it is GONE.
                cardUiThemeTwoGONE = isSelected1 ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0X34) != 0) {
                if (ThreeStateHolder != null) {
                    ThreeStateHolderObservableThird = (androidx.databinding.i_2) ThreeStateHolder.third;
                }
                G(2, ThreeStateHolderObservableThird);
                if (ThreeStateHolderObservableThird != null) {
                    isSelected2 = ThreeStateHolderObservableThird.b;
                }
                if ((dirtyFlags & 0X34) != 0) {
                    if (isSelected2) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // INVISIBLE rather than GONE, so the dividers keep their layout space when hidden.
                viewDefaultVISIBLE = isSelected2 ? View.VISIBLE : View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 0X28) != 0) {
            // Eight views share one listener. rlFirst, rlSecond, imageThird, imageFourth and the
            // dividers get none here.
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
            this.rlFirst.setVisibility(cardUiThemeTwoGONE);
        }

        if ((dirtyFlags & 0X31) != 0) {
            this.rlSecond.setVisibility(rlCustomVISIBLE);
        }

        if ((dirtyFlags & 0X34) != 0) {
            // dividerFourth is never changed here and keeps its layout state.
            this.dividerFirst.setVisibility(viewDefaultVISIBLE);
            this.dividerSecond.setVisibility(viewDefaultVISIBLE);
            this.dividerThird.setVisibility(viewDefaultVISIBLE);
        }
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }
}
