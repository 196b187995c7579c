/*
 * Declares the typed view holder for the custom-theme screen. It exposes the layout's frame, 24
 * icon views, a keyboard preview, 21 row LinearLayouts, four cards, a RecyclerView, two
 * RelativeLayouts, four switches, three divider views and a ViewPager2, all fixed at construction.
 * Four listener fields (click, LanguagePickerState selection, ActionListener and checked-change)
 * are public and mutable. A concrete subclass takes each listener in through the abstract setters,
 * and the static inflate helpers create the binding from the activity_custom_theme layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardViewPreview;

import ui.ActionListener;
import ui.LanguagePickerState;

public abstract class MainBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    /**
     * Each listener field has a matching abstract setter below. The fields stay null until
     * something assigns them.
     */
    public View.OnClickListener clickListener;
    public LanguagePickerState selectionListener;
    public ActionListener actionListener;
    public CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * Root container, assigned from the first view argument after the root view.
     */
    public final FrameLayout frame;
    /**
     * Icons mix ImageView and AppCompatImageView. The constructor parameters follow the same mixed
     * types in numeric field order, so icon7, icon9, icon13 and icon19 through icon24 receive the
     * AppCompatImageView arguments.
     */
    public final ImageView icon1;
    public final ImageView icon10;
    public final ImageView icon11;
    public final ImageView icon12;
    public final AppCompatImageView icon13;
    public final ImageView icon14;
    public final ImageView icon15;
    public final ImageView icon16;
    public final ImageView icon17;
    public final ImageView icon18;
    public final AppCompatImageView icon19;
    public final ImageView icon2;
    public final AppCompatImageView icon20;
    public final AppCompatImageView icon21;
    public final AppCompatImageView icon22;
    public final AppCompatImageView icon23;
    public final AppCompatImageView icon24;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final AppCompatImageView icon7;
    public final ImageView icon8;
    public final AppCompatImageView icon9;
    /**
     * Typed to the app's StylishLatinKeyboardViewPreview, so callers can use its own methods
     * without a cast.
     */
    public final StylishLatinKeyboardViewPreview keyboardPreview;
    /**
     * Rows are named by number. In the constructor's argument list cardTop sits between rowFifteen
     * and rowSixteen, so linearLayout15 maps to rowFifteen, cardView to cardTop, then
     * linearLayout16 to rowSixteen.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final LinearLayout rowEleven;
    public final LinearLayout rowTwelve;
    public final LinearLayout rowThirteen;
    public final LinearLayout rowFourteen;
    public final LinearLayout rowFifteen;
    public final CardView cardTop;
    public final LinearLayout rowSixteen;
    public final LinearLayout rowSeventeen;
    public final LinearLayout rowEighteen;
    public final LinearLayout rowNineteen;
    public final LinearLayout rowTwenty;
    public final LinearLayout rowTwentyOne;
    /**
     * cardA, cardB and cardC take cardView2, cardView3 and cardView4 in that order.
     */
    public final CardView cardA;
    public final CardView cardB;
    public final CardView cardC;
    public final RecyclerView recycler;
    public final RelativeLayout relativeA;
    public final RelativeLayout relativeB;
    /**
     * Switches map in order from switchCompat to switchCompat4. SwitchCompat is a CompoundButton,
     * so it accepts an OnCheckedChangeListener like the one held in checkListener.
     */
    public final SwitchCompat switch1;
    public final SwitchCompat switch2;
    public final SwitchCompat switch3;
    public final SwitchCompat switch4;
    /**
     * Plain View dividers, mapped from view2, view3 and view4, since the name view is already
     * taken by the root argument.
     */
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;
    public final ViewPager2 pager;

    /**
     * Concrete subclasses implement these four setters, each taking one of the listener types held
     * in the fields above.
     */
    public abstract void setActionListener(ActionListener actionListener);

    public abstract void setCheckListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setSelectionListener(LanguagePickerState languagePickerState);

    public MainBinding(Object obj, View view, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, AppCompatImageView appCompatImageView, ImageView imageView7, AppCompatImageView appCompatImageView2, ImageView imageView8, ImageView imageView9, ImageView imageView10, AppCompatImageView appCompatImageView3, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, StylishLatinKeyboardViewPreview stylishLatinKeyboardViewPreview, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, CardView cardView, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19, LinearLayout linearLayout20, LinearLayout linearLayout21, CardView cardView2, CardView cardView3, CardView cardView4, RecyclerView recyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, View view2, View view3, View view4, ViewPager2 viewPager2) {
        // 25 is the number of observable local fields the base ViewDataBinding tracks for this
        // layout.
        super(obj, view, 25);
        // The assignments only copy references, and nothing is checked, so a null argument leaves
        // the matching field null.
        this.frame = frameLayout;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.icon5 = imageView5;
        this.icon6 = imageView6;
        this.icon7 = appCompatImageView;
        this.icon8 = imageView7;
        this.icon9 = appCompatImageView2;
        this.icon10 = imageView8;
        this.icon11 = imageView9;
        this.icon12 = imageView10;
        this.icon13 = appCompatImageView3;
        this.icon14 = imageView11;
        this.icon15 = imageView12;
        this.icon16 = imageView13;
        this.icon17 = imageView14;
        this.icon18 = imageView15;
        this.icon19 = appCompatImageView4;
        this.icon20 = appCompatImageView5;
        this.icon21 = appCompatImageView6;
        this.icon22 = appCompatImageView7;
        this.icon23 = appCompatImageView8;
        this.icon24 = appCompatImageView9;
        this.keyboardPreview = stylishLatinKeyboardViewPreview;
        this.rowOne = linearLayout;
        this.rowTwo = linearLayout2;
        this.rowThree = linearLayout3;
        this.rowFour = linearLayout4;
        this.rowFive = linearLayout5;
        this.rowSix = linearLayout6;
        this.rowSeven = linearLayout7;
        this.rowEight = linearLayout8;
        this.rowNine = linearLayout9;
        this.rowTen = linearLayout10;
        this.rowEleven = linearLayout11;
        this.rowTwelve = linearLayout12;
        this.rowThirteen = linearLayout13;
        this.rowFourteen = linearLayout14;
        this.rowFifteen = linearLayout15;
        this.cardTop = cardView;
        this.rowSixteen = linearLayout16;
        this.rowSeventeen = linearLayout17;
        this.rowEighteen = linearLayout18;
        this.rowNineteen = linearLayout19;
        this.rowTwenty = linearLayout20;
        this.rowTwentyOne = linearLayout21;
        this.cardA = cardView2;
        this.cardB = cardView3;
        this.cardC = cardView4;
        this.recycler = recyclerView;
        this.relativeA = relativeLayout;
        this.relativeB = relativeLayout2;
        this.switch1 = switchCompat;
        this.switch2 = switchCompat2;
        this.switch3 = switchCompat3;
        this.switch4 = switchCompat4;
        this.dividerA = view2;
        this.dividerB = view3;
        this.dividerC = view4;
        this.pager = viewPager2;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was registered.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and attachToRoot false: the returned root is detached and carries no
        // parent-derived layout parameters.
        return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_custom_theme, null, false, component);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Takes an explicit parent; when attachToRoot is true the inflated view is added to root.
        return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_custom_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
