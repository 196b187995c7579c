/*
 * Abstract base for the binding of stylish_keyboard_layout. It holds final references to that
 * layout's cards, icons, input fields, lists, pagers, text views, containers and dividers, plus a
 * nested ProgressBinding stored as toolbar. Its one constructor receives every view as a
 * parameter, in an order unlike the field declarations, and stores each in the field of the same
 * name. It also declares abstract setters for an event handler and a click listener that a
 * concrete subclass implements, next to two public fields of those types. The static inflate
 * overloads create the concrete binding through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.dorvivio.android.font.simprosys.stylishfonts.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.StylishLatinKeyboardView;
import com.dorvivio.android.font.simprosys.stylishfonts.widget.loader.BlinkingLoader;

import app.handler.ItemEventHandler;

public abstract class KeyboardMainBaseBinding extends ViewDataBinding  {

	/**
	 * Every view field here is final and set once in the constructor; this class never reads them
	 * itself, so subclasses and callers use them directly.
	 */
	@NonNull
    @SuppressLint("RestrictedApi")
    public final CardView cardTop;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final CardView cardMiddle;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final CardView cardBottom;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final CardView cardOverlay;
	/**
	 * Text entry field; a second edit text, searchInput, is declared further down but passed
	 * earlier in the constructor.
	 */
	@NonNull
    public final AppCompatEditText inputField;
	/**
	 * The icons mix AppCompatImageView and plain ImageView. iconGlobe, iconSpace and iconShift are
	 * the plain ones, so code that handles every icon alike must use the shared ImageView
	 * supertype.
	 */
	@NonNull
    public final AppCompatImageView iconBack;
	@NonNull
    public final ImageView iconGlobe;
	@NonNull
    public final AppCompatImageView iconEmoji;
	@NonNull
    public final AppCompatImageView iconMic;
	@NonNull
    public final AppCompatImageView iconSettings;
	@NonNull
    public final ImageView iconSpace;
	@NonNull
    public final AppCompatImageView iconDelete;
	@NonNull
    public final AppCompatImageView iconEnter;
	/**
	 * The keyboard view type is defined in the application's keyboard package, not by the
	 * platform, so its key handling lives outside this class.
	 */
	@NonNull
    public final StylishLatinKeyboardView keyboardView;
	@NonNull
    public final RelativeLayout layoutKeyboard;
	@NonNull
    public final LinearLayout layoutLeft;
	@NonNull
    public final ImageView iconShift;
	@NonNull
    public final LinearLayout layoutRight;
	/**
	 * Scrolls its single child sideways.
	 */
	@NonNull
    public final HorizontalScrollView suggestionScroll;
	/**
	 * Five recycler views. None gets an adapter or layout manager here, and a recycler view shows
	 * no items until both are attached.
	 */
	@NonNull
    public final RecyclerView listFonts;
	@NonNull
    public final RecyclerView listStyles;
	@NonNull
    public final RecyclerView listSymbols;
	@NonNull
    public final RecyclerView listEmojis;
	@NonNull
    public final RecyclerView listRecent;
	/**
	 * Two ViewPager2 pagers, which likewise show nothing until given an adapter.
	 */
	@NonNull
    public final ViewPager2 pagerMain;
	@NonNull
    public final ViewPager2 pagerSecondary;
	@NonNull
    public final AppCompatTextView textTitle;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textSubtitle;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textLabel1;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textLabel2;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textLabel3;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textLabel4;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatTextView textLabel5;
	/**
	 * textStatus is a plain TextView rather than an AppCompatTextView like the other text fields.
	 */
	@NonNull
    @SuppressLint("RestrictedApi")
    public final TextView textStatus;
	@NonNull
    @SuppressLint("RestrictedApi")
    public final AppCompatEditText searchInput;
	@NonNull
    public final AppCompatImageView iconClose;
	@NonNull
    public final AppCompatImageView iconAdd;
	@NonNull
    public final AppCompatImageView iconTheme;
	@NonNull
    public final AppCompatImageView iconStar;
	@NonNull
    public final AppCompatImageView iconFont;
	@NonNull
    public final AppCompatImageView iconMore;
	@NonNull
    public final AppCompatImageView iconHelp;
	@NonNull
    public final BlinkingLoader loader;
	@NonNull
    public final GiphyGridView gifGrid;
	@NonNull
    public final RelativeLayout layoutPanel;
	@NonNull
    public final LinearLayout layoutTabs;
	@NonNull
    public final FrameLayout frameContainer;
	@NonNull
    public final RelativeLayout layoutPreview;
	@NonNull
    public final RelativeLayout layoutEmpty;
	@NonNull
    public final LinearLayout layoutHeader;
	@NonNull
    public final RelativeLayout layoutSection1;
	@NonNull
    public final RelativeLayout layoutSection2;
	@NonNull
    public final RelativeLayout layoutSection3;
	@NonNull
    public final RelativeLayout layoutSection4;
	@NonNull
    public final RelativeLayout layoutSection5;
	@NonNull
    public final RelativeLayout layoutBanner;
	@NonNull
    public final RelativeLayout layoutSection6;
	@NonNull
    public final RelativeLayout layoutSection7;
	@NonNull
    public final RelativeLayout layoutSection8;
	@NonNull
    public final RelativeLayout layoutDialog;
	@NonNull
    public final LinearLayout layoutFooter;
	@NonNull
    public final View dividerTop;
	@NonNull
    public final View dividerMiddle;
	@NonNull
    public final View dividerBottom;
	/**
	 * Holds a nested binding object rather than a view, typed as ProgressBinding.
	 */
	@NonNull
    public final ProgressBinding toolbar;
	@Nullable
    public final static int defaultFlag = 0;
	/**
	 * Public and mutable, unlike the view fields; nothing in this class assigns it, so it stays
	 * null until something outside the constructor does.
	 */
	public ItemEventHandler eventHandler;
	/**
	 * Public and mutable like eventHandler, and likewise left null by this constructor.
	 */
	public View.OnClickListener clickListener;

	public KeyboardMainBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable CardView cardTop, @Nullable CardView cardMiddle, @Nullable CardView cardBottom, @Nullable CardView cardOverlay, @Nullable BlinkingLoader loader, @Nullable AppCompatEditText searchInput, @Nullable AppCompatEditText inputField, @Nullable FrameLayout frameContainer, @Nullable GiphyGridView gifGrid, @Nullable HorizontalScrollView suggestionScroll, @Nullable AppCompatImageView iconBack, @Nullable AppCompatImageView iconClose, @Nullable ImageView iconShift, @Nullable ImageView iconSpace, @Nullable AppCompatImageView iconDelete, @Nullable AppCompatImageView iconEmoji, @Nullable AppCompatImageView iconMic, @Nullable AppCompatImageView iconSettings, @Nullable ImageView iconGlobe, @Nullable AppCompatImageView iconEnter, @Nullable AppCompatImageView iconAdd, @Nullable AppCompatImageView iconTheme, @Nullable AppCompatImageView iconStar, @Nullable AppCompatImageView iconFont, @Nullable AppCompatImageView iconMore, @Nullable AppCompatImageView iconHelp, @Nullable StylishLatinKeyboardView keyboardView, @Nullable ProgressBinding toolbar, @Nullable RelativeLayout layoutKeyboard, @Nullable LinearLayout layoutLeft, @Nullable LinearLayout layoutRight, @Nullable RelativeLayout layoutPanel, @Nullable LinearLayout layoutTabs, @Nullable RecyclerView listFonts, @Nullable RecyclerView listStyles, @Nullable RecyclerView listSymbols, @Nullable RecyclerView listEmojis, @Nullable RecyclerView listRecent, @Nullable RelativeLayout layoutPreview, @Nullable RelativeLayout layoutEmpty, @Nullable LinearLayout layoutHeader, @Nullable RelativeLayout layoutSection1, @Nullable RelativeLayout layoutSection2, @Nullable RelativeLayout layoutSection3, @Nullable RelativeLayout layoutSection4, @Nullable RelativeLayout layoutSection5, @Nullable RelativeLayout layoutSection6, @Nullable RelativeLayout layoutSection7, @Nullable RelativeLayout layoutSection8, @Nullable LinearLayout layoutFooter, @Nullable RelativeLayout layoutBanner, @Nullable RelativeLayout layoutDialog, @Nullable AppCompatTextView textTitle, @Nullable AppCompatTextView textSubtitle, @Nullable AppCompatTextView textLabel1, @Nullable AppCompatTextView textLabel2, @Nullable AppCompatTextView textLabel3, @Nullable AppCompatTextView textLabel4, @Nullable AppCompatTextView textLabel5, @Nullable TextView textStatus, @Nullable View dividerTop, @Nullable View dividerMiddle, @Nullable View dividerBottom, @Nullable ViewPager2 pagerMain, @Nullable ViewPager2 pagerSecondary) {
        // The third argument is ViewDataBinding's observed-field count, so the base allocates room
        // for twelve observed fields, against zero in the other bases in this package.
        super(bindingComponent, root, 12 );
		// Each assignment copies the parameter of the same name. Because the parameters follow a
		// different order from the fields, a new view must be added to both the signature and this
		// list, and any subclass passing arguments by position must follow the signature order.
		this.cardTop = cardTop;
		this.cardMiddle = cardMiddle;
		this.cardBottom = cardBottom;
		this.cardOverlay = cardOverlay;
		this.loader = loader;
		this.searchInput = searchInput;
		this.inputField = inputField;
		this.frameContainer = frameContainer;
		this.gifGrid = gifGrid;
		this.suggestionScroll = suggestionScroll;
		this.iconBack = iconBack;
		this.iconClose = iconClose;
		this.iconShift = iconShift;
		this.iconSpace = iconSpace;
		this.iconDelete = iconDelete;
		this.iconEmoji = iconEmoji;
		this.iconMic = iconMic;
		this.iconSettings = iconSettings;
		this.iconGlobe = iconGlobe;
		this.iconEnter = iconEnter;
		this.iconAdd = iconAdd;
		this.iconTheme = iconTheme;
		this.iconStar = iconStar;
		this.iconFont = iconFont;
		this.iconMore = iconMore;
		this.iconHelp = iconHelp;
		this.keyboardView = keyboardView;
		this.toolbar = toolbar;
		this.layoutKeyboard = layoutKeyboard;
		this.layoutLeft = layoutLeft;
		this.layoutRight = layoutRight;
		this.layoutPanel = layoutPanel;
		this.layoutTabs = layoutTabs;
		this.listFonts = listFonts;
		this.listStyles = listStyles;
		this.listSymbols = listSymbols;
		this.listEmojis = listEmojis;
		this.listRecent = listRecent;
		this.layoutPreview = layoutPreview;
		this.layoutEmpty = layoutEmpty;
		this.layoutHeader = layoutHeader;
		this.layoutSection1 = layoutSection1;
		this.layoutSection2 = layoutSection2;
		this.layoutSection3 = layoutSection3;
		this.layoutSection4 = layoutSection4;
		this.layoutSection5 = layoutSection5;
		this.layoutSection6 = layoutSection6;
		this.layoutSection7 = layoutSection7;
		this.layoutSection8 = layoutSection8;
		this.layoutFooter = layoutFooter;
		this.layoutBanner = layoutBanner;
		this.layoutDialog = layoutDialog;
		this.textTitle = textTitle;
		this.textSubtitle = textSubtitle;
		this.textLabel1 = textLabel1;
		this.textLabel2 = textLabel2;
		this.textLabel3 = textLabel3;
		this.textLabel4 = textLabel4;
		this.textLabel5 = textLabel5;
		this.textStatus = textStatus;
		this.dividerTop = dividerTop;
		this.dividerMiddle = dividerMiddle;
		this.dividerBottom = dividerBottom;
		this.pagerMain = pagerMain;
		this.pagerSecondary = pagerSecondary;
	}
	/**
	 * Abstract, so the concrete binding decides what setting the handler does. In
	 * ColorPickerDialogBindingImpl the matching listener setter stores the value, sets a dirty bit
	 * and requests a rebind.
	 */
	public abstract void setEventHandler(@Nullable  ItemEventHandler variable);
	public abstract void setClickListener(@Nullable  View.OnClickListener variable);

    /**
     * Inflates with the default component; the result is the concrete subclass the library pairs
     * with stylish_keyboard_layout, cast to this type.
     */
    public static KeyboardMainBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static KeyboardMainBaseBinding inflate(LayoutInflater inflater, Object component) {
        // Detached inflation: the root has no parent, so no layout params are generated from one.
        return ViewDataBinding.<KeyboardMainBaseBinding>inflateInternal(inflater, R.layout.stylish_keyboard_layout, null, false, component);
    }

    public static KeyboardMainBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Adds the inflated view to root when attachToRoot is true; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<KeyboardMainBaseBinding>inflateInternal(inflater, R.layout.stylish_keyboard_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
