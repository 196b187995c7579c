/*
 * Writes a Glide GIF resource to a file by copying the drawable's raw source bytes, and it also
 * holds a set of static helpers used elsewhere. The encoder path is simple: Glide calls
 * getEncodeStrategy, then encode, which either writes the whole buffer and reports success or logs
 * and reports failure. The companion object holds a lazily created shared instance, several
 * mutable static fields, many fixed attribute-id arrays for reading styled view attributes, and
 * small Room, SQLite and kotlinx.serialization utilities. None of the helpers share state with the
 * encoder except the shared instance and EMPTY_ARRAY.
 */
package app.gif

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import app.collection.SetProvider
import app.font.FontCallback
import com.applovin.sdk.R
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CachedNames
import java.io.File
import java.io.IOException
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Acts as a Glide ResourceEncoder for GifDrawable and also implements Encoder and SetProvider. It
 * keeps no instance state, so one object can serve every caller, and reset has nothing to clear.
 */
class GifDrawableEncoder : ResourceEncoder<GifDrawable>, Encoder, SetProvider {

    /**
     * Gets its result by writing the GIF's original encoded bytes straight to the file, with no
     * re-encoding of frames. It returns true only when the whole write finishes without an
     * IOException. Any IOException is caught and turned into false, so callers see a failed write
     * as a return value rather than a thrown exception. The options argument is not read.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        // Resource.get returns the GifDrawable held by the resource; the resource is only read
        // here and is not recycled.
        val drawable = data.get()
        try {
            // The drawable's buffer holds the source GIF data, so the file gets the same bytes
            // that were decoded. This matches the SOURCE strategy returned below.
            ByteBufferUtil.toFile(drawable.buffer, file)
            return true
        } catch (e: IOException) {
            // Checking isLoggable first means the warning and its stack trace are only emitted
            // when the GifEncoder tag is enabled at WARN level or lower.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            // Returning false reports the failure to the caller. Whatever was partly written to
            // the file stays there.
            return false
        }
    }

    /**
     * SOURCE tells Glide that this encoder stores the original data rather than a transformed
     * result. That fits encode, which copies the unmodified buffer. The options are ignored, so
     * every call gives the same answer.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * Left empty because the encoder keeps no per-use state to clear between uses.
     */
    override fun reset() {
    }

    /**
     * Each call returns a new, empty, mutable set, so callers never share one set. The return type
     * is nullable, but this method never returns null.
     */
    override fun createSet(): MutableSet<Any?>? {
        return mutableSetOf()
    }

    companion object {
        /**
         * A plain mutable flag with no synchronization. Nothing shown in this file reads or sets
         * it, and it starts as false.
         */
        @JvmField
        var initialized: Boolean = false
        /**
         * A nullable, process-wide callback slot that starts as null. Code that uses it must
         * handle the null case.
         */
        @JvmField
        var fontCallback: FontCallback? = null
        /**
         * Holds the shared encoder created by getInstance. Because it is a public mutable field,
         * it can also be assigned or cleared directly.
         */
        @JvmField
        var instance: GifDrawableEncoder? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): GifDrawableEncoder {
            if (instance == null) {
                instance = GifDrawableEncoder()
            }
            return instance as GifDrawableEncoder
        }

        /**
         * Each array in this group is a list of attribute ids for reading a view's styled
         * attributes. The value at index i in the resulting TypedArray belongs to element i, so
         * reordering, inserting or removing entries shifts every index that reading code uses.
         * Entries mix framework android.R.attr ids with ids from library R classes.
         */
        @JvmField
        val AppBarLayout =
            intArrayOf(
                android.R.attr.background,
                android.R.attr.touchscreenBlocksFocus,
                android.R.attr.keyboardNavigationCluster,
                R.attr.elevation,
                com.giphy.sdk.ui.R.attr.expanded,
                com.giphy.sdk.ui.R.attr.liftOnScroll,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.liftOnScrollColor,
                com.giphy.sdk.ui.R.attr.liftOnScrollTargetViewId,
                com.giphy.sdk.ui.R.attr.statusBarForeground
            )

        /**
         * The three ids here are read per child layout, not per bar. Index 0 is the scroll effect,
         * index 1 the scroll flags and index 2 the interpolator.
         */
        @JvmField
        val AppBarLayoutParams =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.layout_scrollEffect,
                com.giphy.sdk.ui.R.attr.layout_scrollFlags,
                com.giphy.sdk.ui.R.attr.layout_scrollInterpolator
            )

        /**
         * A long list, so code reading by index must match this exact order. For example, index 0
         * is backgroundColor and index 2 is badgeHeight.
         */
        @JvmField
        val BadgeDrawable =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.backgroundColor,
                com.giphy.sdk.ui.R.attr.badgeGravity,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeHeight,
                com.giphy.sdk.ui.R.attr.badgeRadius,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeShapeAppearance,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeShapeAppearanceOverlay,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeTextAppearance,
                com.giphy.sdk.ui.R.attr.badgeTextColor,
                com.giphy.sdk.ui.R.attr.badgeWidePadding,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeWidth,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeWithTextHeight,
                com.giphy.sdk.ui.R.attr.badgeWithTextRadius,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeWithTextShapeAppearance,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeWithTextShapeAppearanceOverlay,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.badgeWithTextWidth,
                com.giphy.sdk.ui.R.attr.horizontalOffset,
                com.giphy.sdk.ui.R.attr.horizontalOffsetWithText,
                com.giphy.sdk.ui.R.attr.maxCharacterCount,
                com.giphy.sdk.ui.R.attr.number,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.offsetAlignmentMode,
                com.giphy.sdk.ui.R.attr.verticalOffset,
                com.giphy.sdk.ui.R.attr.verticalOffsetWithText
            )

        /**
         * The first three entries are framework attributes (maxWidth, maxHeight, elevation),
         * followed by a library backgroundTint and then the behavior_* and inset flags. Index
         * positions follow that order.
         */
        @JvmField
        val BottomSheetBehavior =
            intArrayOf(
                android.R.attr.maxWidth,
                android.R.attr.maxHeight,
                android.R.attr.elevation,
                R.attr.backgroundTint,
                com.giphy.sdk.ui.R.attr.behavior_draggable,
                com.giphy.sdk.ui.R.attr.behavior_expandedOffset,
                com.giphy.sdk.ui.R.attr.behavior_fitToContents,
                com.giphy.sdk.ui.R.attr.behavior_halfExpandedRatio,
                com.giphy.sdk.ui.R.attr.behavior_hideable,
                com.giphy.sdk.ui.R.attr.behavior_peekHeight,
                com.giphy.sdk.ui.R.attr.behavior_saveFlags,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.behavior_significantVelocityThreshold,
                com.giphy.sdk.ui.R.attr.behavior_skipCollapsed,
                com.giphy.sdk.ui.R.attr.gestureInsetBottomIgnored,
                com.giphy.sdk.ui.R.attr.marginLeftSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.marginRightSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.marginTopSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.paddingBottomSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.paddingLeftSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.paddingRightSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.paddingTopSystemWindowInsets,
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.shouldRemoveExpandedCorners
            )

        /**
         * Framework text and checkable attributes come first at indices 0 to 6. Chip-specific
         * icon, stroke and padding attributes follow from index 7.
         */
        @JvmField
        val Chip =
            intArrayOf(
                android.R.attr.textAppearance,
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.ellipsize,
                android.R.attr.maxWidth,
                android.R.attr.text,
                android.R.attr.checkable,
                com.giphy.sdk.ui.R.attr.checkedIcon,
                com.giphy.sdk.ui.R.attr.checkedIconEnabled,
                com.giphy.sdk.ui.R.attr.checkedIconTint,
                com.giphy.sdk.ui.R.attr.checkedIconVisible,
                com.giphy.sdk.ui.R.attr.chipBackgroundColor,
                com.giphy.sdk.ui.R.attr.chipCornerRadius,
                com.giphy.sdk.ui.R.attr.chipEndPadding,
                com.giphy.sdk.ui.R.attr.chipIcon,
                com.giphy.sdk.ui.R.attr.chipIconEnabled,
                com.giphy.sdk.ui.R.attr.chipIconSize,
                com.giphy.sdk.ui.R.attr.chipIconTint,
                com.giphy.sdk.ui.R.attr.chipIconVisible,
                com.giphy.sdk.ui.R.attr.chipMinHeight,
                com.giphy.sdk.ui.R.attr.chipMinTouchTargetSize,
                com.giphy.sdk.ui.R.attr.chipStartPadding,
                com.giphy.sdk.ui.R.attr.chipStrokeColor,
                com.giphy.sdk.ui.R.attr.chipStrokeWidth,
                com.giphy.sdk.ui.R.attr.chipSurfaceColor,
                R.attr.closeIcon,
                com.giphy.sdk.ui.R.attr.closeIconEnabled,
                com.giphy.sdk.ui.R.attr.closeIconEndPadding,
                com.giphy.sdk.ui.R.attr.closeIconSize,
                com.giphy.sdk.ui.R.attr.closeIconStartPadding,
                com.giphy.sdk.ui.R.attr.closeIconTint,
                com.giphy.sdk.ui.R.attr.closeIconVisible,
                com.giphy.sdk.ui.R.attr.ensureMinTouchTargetSize,
                com.giphy.sdk.ui.R.attr.hideMotionSpec,
                com.giphy.sdk.ui.R.attr.iconEndPadding,
                com.giphy.sdk.ui.R.attr.iconStartPadding,
                com.giphy.sdk.ui.R.attr.rippleColor,
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay,
                com.giphy.sdk.ui.R.attr.showMotionSpec,
                com.giphy.sdk.ui.R.attr.textEndPadding,
                com.giphy.sdk.ui.R.attr.textStartPadding
            )

        /**
         * Index 0 is the face background color and index 1 the number text color.
         */
        @JvmField
        val ClockFaceView =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.clockFaceBackgroundColor,
                com.giphy.sdk.ui.R.attr.clockNumberTextColor
            )

        @JvmField
        val ClockHandView =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.clockHandColor,
                com.giphy.sdk.ui.R.attr.materialCircleRadius,
                com.giphy.sdk.ui.R.attr.selectorSize
            )

        /**
         * This shares behavior_autoHide with the next array, but the ids sit at different indices
         * in each array. Each reader must use the index for the array it passed.
         */
        @JvmField
        val ExtendedFloatingActionButton =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.behavior_autoHide,
                com.giphy.sdk.ui.R.attr.behavior_autoShrink
            )

        @JvmField
        val FloatingActionButtonBehavior =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.behavior_autoHide
            )

        /**
         * The framework foreground and foregroundGravity come first, so the library's
         * foregroundInsidePadding is at index 2.
         */
        @JvmField
        val ForegroundLinearLayout =
            intArrayOf(
                android.R.attr.foreground,
                android.R.attr.foregroundGravity,
                com.giphy.sdk.ui.R.attr.foregroundInsidePadding
            )

        /**
         * Two framework ids come first, then the item layout, color and items attributes at
         * indices 2 to 5.
         */
        @JvmField
        val MaterialAutoCompleteTextView =
            intArrayOf(
                android.R.attr.inputType,
                android.R.attr.popupElevation,
                com.giphy.sdk.ui.R.attr.simpleItemLayout,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.simpleItemSelectedColor,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.simpleItemSelectedRippleColor,
                com.giphy.sdk.ui.R.attr.simpleItems
            )

        /**
         * Besides framework background and insets, this lists background tint, elevation and icon
         * attributes from the imported R class, then shape, stroke and a check-toggle flag. The
         * index order is what reading code depends on.
         */
        @JvmField
        val MaterialButton =
            intArrayOf(
                android.R.attr.background,
                android.R.attr.insetLeft,
                android.R.attr.insetRight,
                android.R.attr.insetTop,
                android.R.attr.insetBottom,
                android.R.attr.checkable,
                R.attr.backgroundTint,
                R.attr.backgroundTintMode,
                com.giphy.sdk.ui.R.attr.cornerRadius,
                R.attr.elevation,
                R.attr.icon,
                com.giphy.sdk.ui.R.attr.iconGravity,
                com.giphy.sdk.ui.R.attr.iconPadding,
                com.giphy.sdk.ui.R.attr.iconSize,
                R.attr.iconTint,
                R.attr.iconTintMode,
                com.giphy.sdk.ui.R.attr.rippleColor,
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay,
                com.giphy.sdk.ui.R.attr.strokeColor,
                com.giphy.sdk.ui.R.attr.strokeWidth,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.toggleCheckedStateOnClick
            )

        /**
         * Index 0 is the framework enabled attribute. Checked-button and selection rules follow at
         * indices 1 to 3.
         */
        @JvmField
        val MaterialButtonToggleGroup =
            intArrayOf(
                android.R.attr.enabled,
                com.giphy.sdk.ui.R.attr.checkedButton,
                com.giphy.sdk.ui.R.attr.selectionRequired,
                com.giphy.sdk.ui.R.attr.singleSelection
            )

        /**
         * Only windowFullscreen is a framework attribute. The other indices are day, year and
         * range styling entries.
         */
        @JvmField
        val MaterialCalendar =
            intArrayOf(
                android.R.attr.windowFullscreen,
                com.giphy.sdk.ui.R.attr.dayInvalidStyle,
                com.giphy.sdk.ui.R.attr.daySelectedStyle,
                com.giphy.sdk.ui.R.attr.dayStyle,
                com.giphy.sdk.ui.R.attr.dayTodayStyle,
                com.giphy.sdk.ui.R.attr.nestedScrollable,
                com.giphy.sdk.ui.R.attr.rangeFillColor,
                com.giphy.sdk.ui.R.attr.yearSelectedStyle,
                com.giphy.sdk.ui.R.attr.yearStyle,
                com.giphy.sdk.ui.R.attr.yearTodayStyle
            )

        /**
         * The four framework insets come first, followed by six item fill, shape, stroke and text
         * color attributes. The trailing comma after the last entry is allowed in Kotlin and adds
         * no element.
         */
        @JvmField
        val NavigationItem =
            intArrayOf(
                android.R.attr.insetLeft,
                android.R.attr.insetRight,
                android.R.attr.insetTop,
                android.R.attr.insetBottom,
                com.giphy.sdk.ui.R.attr.itemFillColor,
                com.giphy.sdk.ui.R.attr.itemShapeAppearance,
                com.giphy.sdk.ui.R.attr.itemShapeAppearanceOverlay,
                com.giphy.sdk.ui.R.attr.itemStrokeColor,
                com.giphy.sdk.ui.R.attr.itemStrokeWidth,
                com.giphy.sdk.ui.R.attr.itemTextColor,
            )

        /**
         * Both the framework button attribute and the compat buttonCompat are listed, so reading
         * code can tell them apart by index.
         */
        @JvmField
        val MaterialCompoundButton =
            intArrayOf(
                android.R.attr.button,
                R.attr.buttonCompat,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.buttonIcon,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.buttonIconTint,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.buttonIconTintMode,
                R.attr.buttonTint,
                com.giphy.sdk.ui.R.attr.centerIfNoTextEnabled,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.checkedState,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.errorAccessibilityLabel,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.errorShown,
                com.giphy.sdk.ui.R.attr.useMaterialThemeColors
            )

        /**
         * Index 0 is the button tint and index 1 the useMaterialThemeColors flag.
         */
        @JvmField
        val MaterialRadioButton =
            intArrayOf(
                R.attr.buttonTint,
                com.giphy.sdk.ui.R.attr.useMaterialThemeColors
            )

        /**
         * A two-entry subset, the shape appearance and its overlay, for code that only needs shape
         * styling.
         */
        @JvmField
        val ShapeAppearance =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay
            )

        /**
         * Lists lineHeight twice: once from the framework at index 1 and once from the imported R
         * class at index 2. The reader can choose between the two by index.
         */
        @JvmField
        val LetterSpacingLineHeight =
            intArrayOf(
                android.R.attr.letterSpacing,
                android.R.attr.lineHeight,
                R.attr.lineHeight
            )

        /**
         * Same layout as the previous array, except index 0 is textAppearance instead of
         * letterSpacing.
         */
        @JvmField
        val TextAppearanceLineHeight =
            intArrayOf(
                android.R.attr.textAppearance,
                android.R.attr.lineHeight,
                R.attr.lineHeight
            )

        /**
         * Toolbar-only attributes for logo sizing, navigation icon tint and title and subtitle
         * centering, in that order.
         */
        @JvmField
        val MaterialToolbar =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.logoAdjustViewBounds,
                com.giphy.sdk.ui.R.attr.logoScaleType,
                com.giphy.sdk.ui.R.attr.navigationIconTint,
                com.giphy.sdk.ui.R.attr.subtitleCentered,
                com.giphy.sdk.ui.R.attr.titleCentered
            )

        /**
         * A single-entry array, so the only valid index is 0.
         */
        @JvmField
        val MaterialCircle =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.materialCircleRadius
            )

        /**
         * Also a single entry, read at index 0.
         */
        @JvmField
        val BehaviorOverlapTop =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.behavior_overlapTop
            )

        /**
         * The general cornerFamily and cornerSize come first, each followed by the four per-corner
         * overrides. That gives cornerFamily at index 0 and cornerSize at index 5.
         */
        @JvmField
        val ShapeAppearanceCorners =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.cornerFamily,
                com.giphy.sdk.ui.R.attr.cornerFamilyBottomLeft,
                com.giphy.sdk.ui.R.attr.cornerFamilyBottomRight,
                com.giphy.sdk.ui.R.attr.cornerFamilyTopLeft,
                com.giphy.sdk.ui.R.attr.cornerFamilyTopRight,
                com.giphy.sdk.ui.R.attr.cornerSize,
                com.giphy.sdk.ui.R.attr.cornerSizeBottomLeft,
                com.giphy.sdk.ui.R.attr.cornerSizeBottomRight,
                com.giphy.sdk.ui.R.attr.cornerSizeTopLeft,
                com.giphy.sdk.ui.R.attr.cornerSizeTopRight
            )

        /**
         * The first four entries are the same framework and tint attributes, in the same order, as
         * the start of BottomSheetBehavior. The shape attributes are at indices 6 and 7.
         */
        @JvmField
        val ShapeableImageView =
            intArrayOf(
                android.R.attr.maxWidth,
                android.R.attr.maxHeight,
                android.R.attr.elevation,
                R.attr.backgroundTint,
                com.giphy.sdk.ui.R.attr.behavior_draggable,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.coplanarSiblingViewId,
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay
            )

        /**
         * maxWidth is the only framework id here, at index 0. Alpha, animation, tint, elevation
         * and shape attributes follow.
         */
        @JvmField
        val Snackbar =
            intArrayOf(
                android.R.attr.maxWidth,
                com.giphy.sdk.ui.R.attr.actionTextColorAlpha,
                com.giphy.sdk.ui.R.attr.animationMode,
                com.giphy.sdk.ui.R.attr.backgroundOverlayColorAlpha,
                R.attr.backgroundTint,
                R.attr.backgroundTintMode,
                R.attr.elevation,
                com.giphy.sdk.ui.R.attr.maxActionInlineWidth,
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay
            )

        /**
         * All three are framework attributes: icon at index 0, layout at index 1 and text at index
         * 2.
         */
        @JvmField
        val TabItem =
            intArrayOf(
                android.R.attr.icon,
                android.R.attr.layout,
                android.R.attr.text
            )

        /**
         * Every entry is a tab attribute from a library R class, 27 in all. Index positions follow
         * the listed order.
         */
        @JvmField
        val TabLayout =
            intArrayOf(
                com.giphy.sdk.ui.R.attr.tabBackground,
                com.giphy.sdk.ui.R.attr.tabContentStart,
                com.giphy.sdk.ui.R.attr.tabGravity,
                com.giphy.sdk.ui.R.attr.tabIconTint,
                com.giphy.sdk.ui.R.attr.tabIconTintMode,
                com.giphy.sdk.ui.R.attr.tabIndicator,
                com.giphy.sdk.ui.R.attr.tabIndicatorAnimationDuration,
                com.giphy.sdk.ui.R.attr.tabIndicatorAnimationMode,
                com.giphy.sdk.ui.R.attr.tabIndicatorColor,
                com.giphy.sdk.ui.R.attr.tabIndicatorFullWidth,
                com.giphy.sdk.ui.R.attr.tabIndicatorGravity,
                com.giphy.sdk.ui.R.attr.tabIndicatorHeight,
                com.giphy.sdk.ui.R.attr.tabInlineLabel,
                com.giphy.sdk.ui.R.attr.tabMaxWidth,
                com.giphy.sdk.ui.R.attr.tabMinWidth,
                com.giphy.sdk.ui.R.attr.tabMode,
                com.giphy.sdk.ui.R.attr.tabPadding,
                com.giphy.sdk.ui.R.attr.tabPaddingBottom,
                com.giphy.sdk.ui.R.attr.tabPaddingEnd,
                com.giphy.sdk.ui.R.attr.tabPaddingStart,
                com.giphy.sdk.ui.R.attr.tabPaddingTop,
                com.giphy.sdk.ui.R.attr.tabRippleColor,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.tabSelectedTextAppearance,
                com.giphy.sdk.ui.R.attr.tabSelectedTextColor,
                com.giphy.sdk.ui.R.attr.tabTextAppearance,
                com.giphy.sdk.ui.R.attr.tabTextColor,
                com.giphy.sdk.ui.R.attr.tabUnboundedRipple
            )

        /**
         * Framework text attributes come first at indices 0 to 11. The imported R class versions
         * of fontFamily, variation settings, all-caps and locale follow at indices 12 to 15.
         */
        @JvmField
        val TextAppearance =
            intArrayOf(
                android.R.attr.textSize,
                android.R.attr.typeface,
                android.R.attr.textStyle,
                android.R.attr.textColor,
                android.R.attr.textColorHint,
                android.R.attr.textColorLink,
                android.R.attr.shadowColor,
                android.R.attr.shadowDx,
                android.R.attr.shadowDy,
                android.R.attr.shadowRadius,
                android.R.attr.fontFamily,
                android.R.attr.textFontWeight,
                R.attr.fontFamily,
                R.attr.fontVariationSettings,
                R.attr.textAllCaps,
                R.attr.textLocale
            )

        /**
         * A one-element array made inline; the focused-rect flag is at index 0.
         */
        @JvmField
        val TextInputLayoutFocusedRect =
            intArrayOf(com.giphy.sdk.ui.R.attr.textInputLayoutFocusedRectEnabled)

        /**
         * The largest array here. The framework enabled, hint and size attributes come first at
         * indices 0 to 6, then the box, counter, icon, error, helper, hint, placeholder, prefix
         * and suffix attributes in the listed order.
         */
        @JvmField
        val TextInputLayout =
            intArrayOf(
                android.R.attr.enabled,
                android.R.attr.textColorHint,
                android.R.attr.maxWidth,
                android.R.attr.minWidth,
                android.R.attr.hint,
                android.R.attr.maxEms,
                android.R.attr.minEms,
                com.giphy.sdk.ui.R.attr.boxBackgroundColor,
                com.giphy.sdk.ui.R.attr.boxBackgroundMode,
                com.giphy.sdk.ui.R.attr.boxCollapsedPaddingTop,
                com.giphy.sdk.ui.R.attr.boxCornerRadiusBottomEnd,
                com.giphy.sdk.ui.R.attr.boxCornerRadiusBottomStart,
                com.giphy.sdk.ui.R.attr.boxCornerRadiusTopEnd,
                com.giphy.sdk.ui.R.attr.boxCornerRadiusTopStart,
                com.giphy.sdk.ui.R.attr.boxStrokeColor,
                com.giphy.sdk.ui.R.attr.boxStrokeErrorColor,
                com.giphy.sdk.ui.R.attr.boxStrokeWidth,
                com.giphy.sdk.ui.R.attr.boxStrokeWidthFocused,
                com.giphy.sdk.ui.R.attr.counterEnabled,
                com.giphy.sdk.ui.R.attr.counterMaxLength,
                com.giphy.sdk.ui.R.attr.counterOverflowTextAppearance,
                com.giphy.sdk.ui.R.attr.counterOverflowTextColor,
                com.giphy.sdk.ui.R.attr.counterTextAppearance,
                com.giphy.sdk.ui.R.attr.counterTextColor,
                com.giphy.sdk.ui.R.attr.endIconCheckable,
                com.giphy.sdk.ui.R.attr.endIconContentDescription,
                com.giphy.sdk.ui.R.attr.endIconDrawable,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.endIconMinSize,
                com.giphy.sdk.ui.R.attr.endIconMode,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.endIconScaleType,
                com.giphy.sdk.ui.R.attr.endIconTint,
                com.giphy.sdk.ui.R.attr.endIconTintMode,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.errorAccessibilityLiveRegion,
                com.giphy.sdk.ui.R.attr.errorContentDescription,
                com.giphy.sdk.ui.R.attr.errorEnabled,
                com.giphy.sdk.ui.R.attr.errorIconDrawable,
                com.giphy.sdk.ui.R.attr.errorIconTint,
                com.giphy.sdk.ui.R.attr.errorIconTintMode,
                com.giphy.sdk.ui.R.attr.errorTextAppearance,
                com.giphy.sdk.ui.R.attr.errorTextColor,
                com.giphy.sdk.ui.R.attr.expandedHintEnabled,
                com.giphy.sdk.ui.R.attr.helperText,
                com.giphy.sdk.ui.R.attr.helperTextEnabled,
                com.giphy.sdk.ui.R.attr.helperTextTextAppearance,
                com.giphy.sdk.ui.R.attr.helperTextTextColor,
                com.giphy.sdk.ui.R.attr.hintAnimationEnabled,
                com.giphy.sdk.ui.R.attr.hintEnabled,
                com.giphy.sdk.ui.R.attr.hintTextAppearance,
                com.giphy.sdk.ui.R.attr.hintTextColor,
                com.giphy.sdk.ui.R.attr.passwordToggleContentDescription,
                com.giphy.sdk.ui.R.attr.passwordToggleDrawable,
                com.giphy.sdk.ui.R.attr.passwordToggleEnabled,
                com.giphy.sdk.ui.R.attr.passwordToggleTint,
                com.giphy.sdk.ui.R.attr.passwordToggleTintMode,
                com.giphy.sdk.ui.R.attr.placeholderText,
                com.giphy.sdk.ui.R.attr.placeholderTextAppearance,
                com.giphy.sdk.ui.R.attr.placeholderTextColor,
                com.giphy.sdk.ui.R.attr.prefixText,
                com.giphy.sdk.ui.R.attr.prefixTextAppearance,
                com.giphy.sdk.ui.R.attr.prefixTextColor,
                com.giphy.sdk.ui.R.attr.shapeAppearance,
                com.giphy.sdk.ui.R.attr.shapeAppearanceOverlay,
                com.giphy.sdk.ui.R.attr.startIconCheckable,
                com.giphy.sdk.ui.R.attr.startIconContentDescription,
                com.giphy.sdk.ui.R.attr.startIconDrawable,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.startIconMinSize,
                com.dorvivio.android.font.simprosys.stylishfonts.R.attr.startIconScaleType,
                com.giphy.sdk.ui.R.attr.startIconTint,
                com.giphy.sdk.ui.R.attr.startIconTintMode,
                com.giphy.sdk.ui.R.attr.suffixText,
                com.giphy.sdk.ui.R.attr.suffixTextAppearance,
                com.giphy.sdk.ui.R.attr.suffixTextColor
            )

        /**
         * Index 0 is the framework textAppearance. The two enforce flags follow at indices 1 and
         * 2.
         */
        @JvmField
        val Tooltip =
            intArrayOf(
                android.R.attr.textAppearance,
                com.giphy.sdk.ui.R.attr.enforceMaterialTheme,
                com.giphy.sdk.ui.R.attr.enforceTextAppearance
            )

        /**
         * A single shared zero-length array, returned by toTypedArray for null or empty input so
         * that no new empty array is created on each call.
         */
        @JvmField
        val EMPTY_ARRAY = emptyArray<SerialDescriptor>()

        /**
         * For a CachedNames descriptor, this returns its existing serialNames set as is. For any
         * other descriptor, it builds a new HashSet, sized to elementsCount, from every element
         * name. For example, a descriptor with elements "id" and "name" gives {"id", "name"}. A
         * descriptor with zero elements gives an empty set. Repeated element names collapse into
         * one entry.
         */
        @JvmStatic
        fun SerialDescriptor.toSet(): Set<String> {
            return if (this is CachedNames) {
                serialNames
            } else {
                val result = HashSet<String>(elementsCount)
                for (i in 0 until elementsCount) {
                    result.add(getElementName(i))
                }
                result
            }
        }

        /**
         * Passes null as Room's cancellation signal, so the query cannot be cancelled through this
         * call. The caller owns the returned Cursor and must close it.
         */
        @JvmStatic
        fun query(db: RoomDatabase, sql: SupportSQLiteQuery): Cursor {
            return db.query(sql, null)
        }

        /**
         * Null and empty lists both map to the shared EMPTY_ARRAY. Only a non-empty list makes a
         * new array. For example, a list of two descriptors gives a new array of length 2 in the
         * same order, while emptyList() gives EMPTY_ARRAY, the same instance every time.
         */
        @JvmStatic
        fun toTypedArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            return list?.ifEmpty { null }?.toTypedArray() ?: EMPTY_ARRAY
        }

        /**
         * Checks the database name before creating a Room builder for the given database class,
         * and returns the builder unconfigured.
         */
        @JvmStatic
        fun <T : RoomDatabase> databaseBuilder(
            context: Context,
            klass: Class<T>,
            name: String
        ): RoomDatabase.Builder<T> {
            // isNotBlank rejects both "" and whitespace-only names such as "  ", throwing
            // IllegalArgumentException with this message before any builder is created.
            require(name.isNotBlank()) {
                "Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database, use Room" +
                        ".inMemoryDatabaseBuilder"
            }
            return RoomDatabase.Builder(context, klass, name)
        }

        /**
         * Removes every trigger whose name starts with room_fts_content_sync_ and leaves all other
         * triggers in place.
         */
        @JvmStatic
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            // Names are collected first and the cursor is closed by use before any DROP runs. This
            // way, the schema is not changed while the query over sqlite_master is still being
            // read.
            val existingTriggers = mutableSetOf<String>()
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is the only column selected, the trigger's name.
                    existingTriggers.add(cursor.getString(0))
                }
            }
            for (trigger in existingTriggers) {
                // The match is a case-sensitive prefix check, so a trigger named
                // room_fts_content_sync_notes_BEFORE_UPDATE is dropped and any other name is kept.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    // IF EXISTS means a trigger that is already gone causes no error, so calling
                    // this twice is harmless.
                    db.execSQL("DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }

        /**
         * Returns the type's classifier when it is a KClass. For example, a List<String> type
         * gives List::class, while a type that refers to a type parameter T has a non-class
         * classifier and throws IllegalStateException naming that classifier.
         */
        @JvmStatic
        fun KType.classifierAsKClass() = classifier as? KClass<*>
            ?: throw IllegalStateException("Only KClass supported as classifier, got $classifier")
    }
}
