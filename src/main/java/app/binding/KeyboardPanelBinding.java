/*
 * Binds a keyboard panel layout to the ObservableBoolean flags of an ItemEventHandler and to one
 * shared click listener, using androidx data binding. The constructor resolves 75 view slots
 * through mapBindings, passes most of them to the base class and keeps five panel references of
 * its own, then calls invalidateAll for a full first pass. Observable changes, setClickListener
 * and setEventHandler each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes a snapshot of those bits and touches only the views whose bits are set. The nested toolbar
 * binding is invalidated, checked and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardView;
import com.dorvivio.android.font.simprosys.stylishfonts.widget.loader.BlinkingLoader;

import app.keyboard.ui.ViewStyler;
import app.handler.ItemEventHandler;

/**
 * Works as a view binding for one inflated panel. Every visibility decision is read from the
 * handler's observables in executeBindings, and the views are never set directly from outside.
 */
public final class KeyboardPanelBinding extends KeyboardMainBaseBinding {

    /**
     * Describes the one included layout, so that mapBindings creates its nested binding in the
     * right slot.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The capacity of 75 must match the slot count passed to mapBindings in the public
        // constructor. Slots 0–74 are all used by the casts below.
        sIncludes = new ViewDataBinding.IncludedLayouts(75);
        String[] includedLayouts = {"layout_progress"};
        // The included layout's binding lands in slot 36, and the private constructor casts that
        // slot to ProgressBinding.
        int[] includedIndexes = {36};
        int[] includedLayoutIds = {R.layout.layout_progress};
        // The progress layout is included inside the view at index 28.
        sIncludes.setIncludes(28, includedLayouts, includedIndexes, includedLayoutIds);
        // Maps view ids to slot indexes. Ids listed here fill slots 37–74, and slots 0–36 come
        // from the layout's own binding tags and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relSuggestionParent, 37);
        sViewsWithIds.put(R.id.hScrollView, 38);
        sViewsWithIds.put(R.id.txtSuggestion, 39);
        sViewsWithIds.put(R.id.relGPTParent, 40);
        sViewsWithIds.put(R.id.relGPT, 41);
        sViewsWithIds.put(R.id.leyGpt, 42);
        sViewsWithIds.put(R.id.edtGPT, 43);
        sViewsWithIds.put(R.id.relAsk, 44);
        sViewsWithIds.put(R.id.dotLoading1, 45);
        sViewsWithIds.put(R.id.imgBackground, 46);
        sViewsWithIds.put(R.id.imgBackgroundOverlay, 47);
        sViewsWithIds.put(R.id.relGifSearch, 48);
        sViewsWithIds.put(R.id.imgPoweredBy, 49);
        sViewsWithIds.put(R.id.edtSearchGif, 50);
        sViewsWithIds.put(R.id.llControlBase, 51);
        sViewsWithIds.put(R.id.llControl, 52);
        sViewsWithIds.put(R.id.recKeyboardFonts, 53);
        sViewsWithIds.put(R.id.flBackPrediction, 54);
        sViewsWithIds.put(R.id.rcPrediction, 55);
        sViewsWithIds.put(R.id.rlBottomEmoji, 56);
        sViewsWithIds.put(R.id.rcEmojiTab, 57);
        sViewsWithIds.put(R.id.viewPagerSymbols, 58);
        sViewsWithIds.put(R.id.viewPagerKaomoji, 59);
        sViewsWithIds.put(R.id.llKaomojiBottom, 60);
        sViewsWithIds.put(R.id.rcKaomojiTab, 61);
        sViewsWithIds.put(R.id.gifsGridView, 62);
        sViewsWithIds.put(R.id.llBottomGif, 63);
        sViewsWithIds.put(R.id.rcGifTab, 64);
        sViewsWithIds.put(R.id.keyboardBlack, 65);
        sViewsWithIds.put(R.id.relPremium, 66);
        sViewsWithIds.put(R.id.tvThemeUnlockMessage, 67);
        sViewsWithIds.put(R.id.imgWatchVideo, 68);
        sViewsWithIds.put(R.id.tvThemeWatchVideo, 69);
        sViewsWithIds.put(R.id.imgBuy, 70);
        sViewsWithIds.put(R.id.tvThemeBuyPremium, 71);
        sViewsWithIds.put(R.id.tvMsgKeyboardReview, 72);
        sViewsWithIds.put(R.id.tvReviewNo, 73);
        sViewsWithIds.put(R.id.tvReviewYes, 74);
    }

    public final CardView cardPanel;
    public final FrameLayout progressFrame;
    public final RelativeLayout bottomPanel;
    public final RelativeLayout predictionPanel;
    public final LinearLayout keyboardPanel;
    /**
     * One bit per change source. Bits 0x1 through 0x800 follow observable slots 0–11, with the bit
     * equal to 1 << slot. 0x1000 marks a new click listener, 0x2000 a new event handler and 0x4000
     * a full invalidate. The initial -1 is replaced by invalidateAll before the constructor
     * returns. Every read and write happens under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Public entry point: it resolves the view slots and delegates to the private constructor with
     * the filled array.
     */
    public KeyboardPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast index must line up with the base constructor's parameter order. A wrong index
     * either throws ClassCastException at inflation or wires a field to the wrong view.
     */
    private KeyboardPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CardView) bindings[15],
                (CardView) bindings[13],
                (CardView) bindings[34],
                (CardView) bindings[35],
                (BlinkingLoader) bindings[45],
                (AppCompatEditText) bindings[43],
                (AppCompatEditText) bindings[50],
                (FrameLayout) bindings[54],
                (GiphyGridView) bindings[62],
                (HorizontalScrollView) bindings[38],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[20],
                (ImageView) bindings[46],
                (ImageView) bindings[47],
                (AppCompatImageView) bindings[23],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[10],
                (ImageView) bindings[49],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[22],
                (AppCompatImageView) bindings[29],
                (AppCompatImageView) bindings[25],
                (AppCompatImageView) bindings[9],
                (StylishLatinKeyboardView) bindings[65],
                (ProgressBinding) bindings[36],
                (RelativeLayout) bindings[21],
                (LinearLayout) bindings[63],
                (LinearLayout) bindings[52],
                (RelativeLayout) bindings[60],
                (LinearLayout) bindings[19],
                (RecyclerView) bindings[57],
                (RecyclerView) bindings[64],
                (RecyclerView) bindings[61],
                (RecyclerView) bindings[55],
                (RecyclerView) bindings[53],
                (RelativeLayout) bindings[41],
                (RelativeLayout) bindings[40],
                (LinearLayout) bindings[48],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[66],
                (RelativeLayout) bindings[33],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[37],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[56],
                (RelativeLayout) bindings[32],
                (LinearLayout) bindings[27],
                (RelativeLayout) bindings[24],
                (RelativeLayout) bindings[31],
                (AppCompatTextView) bindings[72],
                (AppCompatTextView) bindings[73],
                (AppCompatTextView) bindings[74],
                (AppCompatTextView) bindings[71],
                (AppCompatTextView) bindings[67],
                (AppCompatTextView) bindings[69],
                (AppCompatTextView) bindings[3],
                (TextView) bindings[39],
                (View) bindings[16],
                (View) bindings[17],
                (View) bindings[18],
                (ViewPager2) bindings[59],
                (ViewPager2) bindings[58]);
        // Clears the lookup tags now that mapBindings has found these views, so they are not
        // mistaken for binding tags again.
        this.cardTop.setTag(null);
        this.cardMiddle.setTag(null);
        this.cardBottom.setTag(null);
        this.cardOverlay.setTag(null);
        this.iconBack.setTag(null);
        this.iconClose.setTag(null);
        this.iconDelete.setTag(null);
        this.iconEmoji.setTag(null);
        this.iconMic.setTag(null);
        this.iconSettings.setTag(null);
        this.iconEnter.setTag(null);
        this.iconAdd.setTag(null);
        this.iconTheme.setTag(null);
        this.iconStar.setTag(null);
        this.iconFont.setTag(null);
        this.iconMore.setTag(null);
        this.iconHelp.setTag(null);
        // Link the included layout's binding to this one.
        ViewDataBinding binding = this.toolbar;
        // The nested binding is attached only when present, so a layout variant without it does
        // not fail here.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.layoutKeyboard.setTag(null);
        this.layoutTabs.setTag(null);
        // These five views have no field in the base class, so this class keeps its own final
        // references to them. executeBindings sets their visibility.
        this.cardPanel = (CardView) bindings[11];
        this.cardPanel.setTag(null);
        this.progressFrame = (FrameLayout) bindings[28];
        this.progressFrame.setTag(null);
        this.bottomPanel = (RelativeLayout) bindings[30];
        this.bottomPanel.setTag(null);
        this.predictionPanel = (RelativeLayout) bindings[4];
        this.predictionPanel.setTag(null);
        this.keyboardPanel = (LinearLayout) bindings[5];
        this.keyboardPanel.setTag(null);
        this.layoutSection1.setTag(null);
        this.layoutSection3.setTag(null);
        this.layoutSection4.setTag(null);
        this.layoutSection6.setTag(null);
        this.layoutSection8.setTag(null);
        this.layoutFooter.setTag(null);
        this.layoutBanner.setTag(null);
        this.layoutDialog.setTag(null);
        this.textLabel5.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerBottom.setTag(null);
        // Stores this binding on the root view, so data binding lookups on the root return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // Runs last because the rebind it schedules reads every field assigned above.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4000 is part of every branch mask in executeBindings, so
            // it alone forces a full recompute and makes the pending bits redundant.
            mDirtyFlags = 0x4000L;
        }
        // Keeps the nested binding in step, so a full invalidate also refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a pass is still due. The lock is held only for the read.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the nested binding, so callers that wait for settled
        // bindings wait for both.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Slot 0 is handled inline but follows the same rule as the helpers: fieldId 0
                // sets bit 0x1.
                androidx.databinding.ObservableBoolean cardTopState = (androidx.databinding.ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                break;
            case 1:
                androidx.databinding.ObservableBoolean layoutMiddleState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField1(fieldId);
                break;
            case 2:
                androidx.databinding.ObservableBoolean cardMiddleState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField2(fieldId);
                break;
            case 3:
                androidx.databinding.ObservableBoolean dividersState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField3(fieldId);
                break;
            case 4:
                androidx.databinding.ObservableBoolean bottomPanelState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField4(fieldId);
                break;
            case 5:
                androidx.databinding.ObservableBoolean cardPanelState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField5(fieldId);
                break;
            case 6:
                androidx.databinding.ObservableBoolean keyboardPanelState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField6(fieldId);
                break;
            case 7:
                androidx.databinding.ObservableBoolean layoutTabsState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField7(fieldId);
                break;
            case 8:
                androidx.databinding.ObservableBoolean footerState = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField8(fieldId);
                break;
            case 9:
                // Slot 9 is typed as the progress binding instead of an ObservableBoolean.
                ProgressBinding progress = (ProgressBinding) object;
                changed = onChangeField9(fieldId);
                break;
            case 10:
                androidx.databinding.ObservableBoolean layoutSection3State = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField10(fieldId);
                break;
            case 11:
                androidx.databinding.ObservableBoolean layoutSection4State = (androidx.databinding.ObservableBoolean) object;
                changed = onChangeField11(fieldId);
                break;
        }
        return changed;
    }

    /**
     * Sets bit 0x2 (slot 1) for fieldId 0. executeBindings picks it up through mask 0x6002 and
     * then updates layoutKeyboard only.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4. Mask 0x6104 also contains 0x4, so a middle-card change reruns both the middle
     * card and the footer.
     */
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8, which updates all three dividers together.
     */
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10, which drives bottomPanel through mask 0x6010.
     */
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20, which drives both cardPanel and layoutBanner.
     */
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40, which drives the inverse keyboardPanel and layoutSection1 pair.
     */
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80, which drives the inverse layoutTabs and predictionPanel pair.
     */
    public final boolean onChangeField7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100, which feeds the footer calculation through mask 0x6104.
     */
    public final boolean onChangeField8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x200 for slot 9.
     */
    public final boolean onChangeField9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x400. For example, a layoutSection3Visible change arrives as slot 10, sets 0x400,
     * matches mask 0x6400 and updates layoutSection3 only.
     */
    public final boolean onChangeField10(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x800, which updates layoutSection4 only.
     */
    public final boolean onChangeField11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // Id 3 is the same variable id that setVariable routes here.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setEventHandler(ItemEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copies keep one consistent listener and handler for the whole pass, even if a
        // setter runs at the same time.
        View.OnClickListener clickListener = this.clickListener;
        ItemEventHandler handler = this.eventHandler;
        boolean footerHidden = false;
        int layoutSection4Visibility = 0;
        int cardPanelVisibility = 0;
        int layoutTabsVisibility = 0;
        int cardTopVisibility = 0;
        int bottomPanelVisibility = 0;
        int layoutSection1Visibility = 0;
        int predictionPanelVisibility = 0;
        int keyboardPanelVisibility = 0;
        int layoutMiddleVisibility = 0;
        int layoutSection3Visibility = 0;
        androidx.databinding.ObservableBoolean cardMiddleState = null;
        boolean cardMiddleShown = false;
        int cardMiddleVisibility = 0;
        int dividerVisibility = 0;

        // Skips all observable reads when only the click listener changed, because 0x6DFF leaves
        // out 0x1000.
        if ((dirty & 0x6DFFL) != 0L) {
            if ((dirty & 0x6001L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                // With no handler every observable stays null and every flag reads false. Cards
                // and panels end up gone, dividers invisible, and layoutSection1 and
                // predictionPanel visible.
                if (handler != null) {
                    viewModel = handler.cardTopVisible;
                }
                // Ties slot 0 to the observable read now, so its later changes come back through
                // onFieldChange as localFieldId 0.
                updateRegistration(0, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                // The high bits added to the local snapshot record which way the flag went. Of
                // those, the only one read later in this pass is 0x200000000.
                if ((dirty & 0x6001L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x10000000L;
                    } else {
                        dirty |= 0x8000000L;
                    }
                }
                // A false flag gives 8, which is View.GONE, and a true flag leaves the default 0,
                // which is View.VISIBLE.
                if (!stateBChecked) {
                    cardTopVisibility = 8;
                }
            }
            if ((dirty & 0x6002L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.layoutMiddleVisible;
                }
                updateRegistration(1, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6002L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x4000000000L;
                    } else {
                        dirty |= 0x2000000000L;
                    }
                }
                if (!stateBChecked) {
                    layoutMiddleVisibility = 8;
                }
            }
            if ((dirty & 0x6004L) != 0L) {
                if (handler != null) {
                    // Stored outside the branch so that the footer step below can reuse the same
                    // observable.
                    cardMiddleState = handler.cardMiddleVisible;
                }
                updateRegistration(2, cardMiddleState);
                if (cardMiddleState != null) {
                    cardMiddleShown = cardMiddleState.get();
                }
                // The wider mask also fires when the footer-shown bit 0x200000000 has been set.
                if ((dirty & 0x200006004L) != 0L) {
                    if (cardMiddleShown) {
                        dirty |= 0x100000000L;
                    } else {
                        dirty |= 0x80000000L;
                    }
                }
                if (!cardMiddleShown) {
                    cardMiddleVisibility = 8;
                }
            }
            if ((dirty & 0x6008L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.dividersVisible;
                }
                updateRegistration(3, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6008L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x10000L;
                    } else {
                        dirty |= 0x8000L;
                    }
                }
                if (!stateBChecked) {
                    // Uses 4, which is View.INVISIBLE, so the dividers keep their layout space
                    // while hidden.
                    dividerVisibility = 4;
                }
            }
            if ((dirty & 0x6010L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.bottomPanelVisible;
                }
                updateRegistration(4, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6010L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x1000000L;
                    } else {
                        dirty |= 0x800000L;
                    }
                }
                if (!stateBChecked) {
                    bottomPanelVisibility = 8;
                }
            }
            if ((dirty & 0x6020L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.cardPanelVisible;
                }
                updateRegistration(5, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6020L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x40000000L;
                    } else {
                        dirty |= 0x20000000L;
                    }
                }
                if (!stateBChecked) {
                    cardPanelVisibility = 8;
                }
            }
            if ((dirty & 0x6040L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.keyboardPanelVisible;
                }
                updateRegistration(6, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6040L) != 0L) {
                    if (stateBChecked) {
                        // Both outcome bits are recorded, because this one flag decides two views.
                        dirty |= 0x4000000L | 0x10000000000L;
                    } else {
                        dirty |= 0x2000000L | 0x8000000000L;
                    }
                }
                if (!stateBChecked) {
                    keyboardPanelVisibility = 8;
                }
                // The inverse of keyboardPanel: a true flag shows keyboardPanel and hides
                // layoutSection1, and a false flag does the reverse.
                if (stateBChecked) {
                    layoutSection1Visibility = 8;
                }
            }
            if ((dirty & 0x6080L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.layoutTabsVisible;
                }
                updateRegistration(7, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6080L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x40000L | 0x400000L;
                    } else {
                        dirty |= 0x20000L | 0x200000L;
                    }
                }
                // Another inverse pair: a true flag shows layoutTabs and hides predictionPanel.
                if (stateBChecked) {
                    predictionPanelVisibility = 8;
                }
                if (!stateBChecked) {
                    layoutTabsVisibility = 8;
                }
            }
            // The mask contains 0x4 as well as 0x100, so the footer flag is read again whenever
            // the middle card changes.
            if ((dirty & 0x6104L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.footerHidden;
                }
                updateRegistration(8, viewModel);
                if (viewModel != null) {
                    footerHidden = viewModel.get();
                }
                if ((dirty & 0x6104L) != 0L) {
                    if (footerHidden) {
                        // 0x200000000 marks the footer as not hidden and starts the middle-card
                        // lookup below.
                        dirty |= 0x400000000L;
                    } else {
                        dirty |= 0x200000000L;
                    }
                }
            }
            if ((dirty & 0x6400L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.layoutSection3Visible;
                }
                updateRegistration(10, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6400L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x100000L;
                    } else {
                        dirty |= 0x80000L;
                    }
                }
                if (!stateBChecked) {
                    layoutSection3Visibility = 8;
                }
            }
            if ((dirty & 0x6800L) != 0L) {
                androidx.databinding.ObservableBoolean viewModel = null;
                if (handler != null) {
                    viewModel = handler.layoutSection4Visible;
                }
                updateRegistration(11, viewModel);
                boolean stateBChecked = false;
                if (viewModel != null) {
                    stateBChecked = viewModel.get();
                }
                if ((dirty & 0x6800L) != 0L) {
                    if (stateBChecked) {
                        dirty |= 0x1000000000L;
                    } else {
                        dirty |= 0x800000000L;
                    }
                }
                if (!stateBChecked) {
                    layoutSection4Visibility = 8;
                }
            }
        }
        // When the footer is not hidden, its visibility follows the middle card's state.
        if ((dirty & 0x200000000L) != 0L) {
            // This runs even when bit 0x4 was clean, for example after a footer-only change, so
            // cardMiddleVisibility always has the current value before the footer uses it.
            if (handler != null) {
                cardMiddleState = handler.cardMiddleVisible;
            }
            // Registering slot 2 again is harmless when the branch above already did it with the
            // same observable.
            updateRegistration(2, cardMiddleState);
            if (cardMiddleState != null) {
                cardMiddleShown = cardMiddleState.get();
            }
            if ((dirty & 0x200006004L) != 0L) {
                if (cardMiddleShown) {
                    dirty |= 0x100000000L;
                } else {
                    dirty |= 0x80000000L;
                }
            }
            if (cardMiddleShown) {
                cardMiddleVisibility = 0;
            } else {
                cardMiddleVisibility = 8;
            }
        }
        // The footer depends on two sources, so a change in either the footer flag or the
        // middle-card flag recomputes it.
        boolean footerDirty = (dirty & 0x6104L) != 0L;
        // Example: footerHidden false and cardMiddleVisible false give cardMiddleVisibility 8, so
        // the footer is gone. With footerHidden true the footer is gone whatever the middle card
        // does. The 0 result for a clean footer is never applied.
        int layoutFooterVisibility = footerDirty ? (footerHidden ? 8 : cardMiddleVisibility) : 0;

        if ((dirty & 0x6001L) != 0L) {
            cardTop.setVisibility(cardTopVisibility);
        }
        if ((dirty & 0x6004L) != 0L) {
            cardMiddle.setVisibility(cardMiddleVisibility);
        }
        // 0x5000 means a new listener or a full invalidate. A null listener removes click handling
        // from all of these views.
        if ((dirty & 0x5000L) != 0L) {
            cardBottom.setOnClickListener(clickListener);
            cardOverlay.setOnClickListener(clickListener);
            iconBack.setOnClickListener(clickListener);
            iconClose.setOnClickListener(clickListener);
            iconEmoji.setOnClickListener(clickListener);
            iconMic.setOnClickListener(clickListener);
            iconSettings.setOnClickListener(clickListener);
            iconEnter.setOnClickListener(clickListener);
            iconAdd.setOnClickListener(clickListener);
            iconStar.setOnClickListener(clickListener);
            iconFont.setOnClickListener(clickListener);
            iconMore.setOnClickListener(clickListener);
            iconHelp.setOnClickListener(clickListener);
            layoutSection8.setOnClickListener(clickListener);
            layoutDialog.setOnClickListener(clickListener);
            textLabel5.setOnClickListener(clickListener);
        }
        // Only a full invalidate sets 0x4000 without the visibility bits being the cause.
        // Backgrounds are therefore styled on the first pass and on later invalidateAll calls, not
        // on observable changes.
        if ((dirty & 0x4000L) != 0L) {
            ViewStyler.setBorderlessBackground(iconClose);
            ViewStyler.setSelectableBackground(iconDelete);
            ViewStyler.setBorderlessBackground(iconEnter);
            ViewStyler.setSelectableBackground(iconTheme);
            ViewStyler.setSelectableBackground(iconStar);
            ViewStyler.setSelectableBackground(iconFont);
            ViewStyler.setSelectableBackground(iconMore);
        }
        if ((dirty & 0x6002L) != 0L) {
            layoutKeyboard.setVisibility(layoutMiddleVisibility);
        }
        if ((dirty & 0x6080L) != 0L) {
            layoutTabs.setVisibility(layoutTabsVisibility);
            predictionPanel.setVisibility(predictionPanelVisibility);
        }
        // cardPanel and layoutBanner always share one visibility value.
        if ((dirty & 0x6020L) != 0L) {
            cardPanel.setVisibility(cardPanelVisibility);
            layoutBanner.setVisibility(cardPanelVisibility);
        }
        if ((dirty & 0x6010L) != 0L) {
            bottomPanel.setVisibility(bottomPanelVisibility);
        }
        if ((dirty & 0x6040L) != 0L) {
            // keyboardPanel and layoutSection1 are written together, so they never show the same
            // state from different passes.
            keyboardPanel.setVisibility(keyboardPanelVisibility);
            layoutSection1.setVisibility(layoutSection1Visibility);
        }
        if ((dirty & 0x6400L) != 0L) {
            layoutSection3.setVisibility(layoutSection3Visibility);
        }
        if ((dirty & 0x6800L) != 0L) {
            layoutSection4.setVisibility(layoutSection4Visibility);
        }
        if (footerDirty) {
            // The footer is set only when one of its two sources changed, which avoids needless
            // layout work.
            layoutFooter.setVisibility(layoutFooterVisibility);
        }
        if ((dirty & 0x6008L) != 0L) {
            // All three dividers share one value, so they always hide or show together.
            dividerTop.setVisibility(dividerVisibility);
            dividerMiddle.setVisibility(dividerVisibility);
            dividerBottom.setVisibility(dividerVisibility);
        }
        // Runs the nested binding's pending work in the same pass, after this binding's own views
        // are set.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setEventHandler((ItemEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
