/*
 * A custom View that keeps three anti-aliased paints, a radius and an orientation, loaded once in
 * the constructor from styled attributes with resource defaults as fallbacks. Setters change a
 * paint or the radius and then invalidate, while an orientation change requests a new layout
 * because it changes measurement. onMeasure takes the parent's size along the main axis and
 * computes the cross axis from the radius and padding. The current page survives recreation
 * through the nested SavedState parcel. Page selections arriving through the b_2.f callback are
 * passed on to an optional listener.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.getstarted;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import g2.b_2;

import app.viewutil.ViewUtilsBase;

public class CirclePageIndicator extends View implements b_2.f {
    public final Paint pagePaint;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public int currentPage;
    public float radius;
    public int orientation;
    /**
     * Optional; null means page selections stop at this view.
     */
    public b_2.f pageChangeListener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so all three paints draw with smoothed edges.
        pagePaint = new Paint(1);
        strokePaint = new Paint(1);
        fillPaint = new Paint(1);

        // In the layout editor, resources and styled attributes are skipped, leaving the paints
        // unstyled, radius at 0 and orientation at 0, which is HORIZONTAL.
        if (isInEditMode()) {
            return;
        }
        //Load defaults from resources
        final Resources res = getResources();
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final float defaultRadius = res.getDimension(R.dimen.viewpager_circleindicator_radius);
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth =
                res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);
        TypedArray a;
        // The numeric indexes below are positions in ViewUtilsBase.pageIndicatorAttrs; each read
        // falls back to the resource default when neither the layout nor the style sets that
        // attribute.
        a = context.obtainStyledAttributes(attrs, ViewUtilsBase.pageIndicatorAttrs, R.attr.vpiCirclePageIndicatorStyle, 0);
        a.getBoolean(2, defaultCentered);
        orientation = a.getInt(0, defaultOrientation);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(4, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(7, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(8, defaultStrokeWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(3, defaultFillColor));
        radius = (a.getDimension(5, defaultRadius));
        a.getBoolean(6, defaultSnap);

        // Only a background given through attributes replaces the view's existing background;
        // without one, the current background stays.
        Drawable background = a.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        // The TypedArray must be recycled once the last value has been read from it.
        a.recycle();
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledPagingTouchSlop();
    }

    public void setCentered(boolean centered) {
        invalidate();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    /**
     * Each paint setter invalidates so that the next draw uses the new value.
     */
    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    /**
     * Only LinearLayout's HORIZONTAL (0) and VERTICAL (1) are accepted; any other value throws and
     * leaves the current orientation unchanged.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                this.orientation = orientation;
                requestLayout();
                break;
            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (super.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    public void setViewPager(b_2 view) {
        if (view != null) {
            view.getAdapter();
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
    }

    public void setCurrentItem(int item) {
        throw new IllegalStateException("ViewPager has not been bound.");
    }

    /**
     * Forwards a page selection to the listener set through setOnPageChangeListener; with no
     * listener set, the call is dropped.
     */
    @Override
    public void a(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.a(position);
        }
    }

    public void setOnPageChangeListener(b_2.f listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Along the main axis the view takes whatever size the parent offers; only the cross axis
        // goes through measureDimension.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureDimension(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureDimension(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /**
     * Returns the parent's size under EXACTLY; otherwise one diameter plus top and bottom padding
     * plus 1, capped under AT_MOST. Example: radius 6 with padding 4 and 4 gives (int)(12 + 4 + 4
     * + 1) = 21, which AT_MOST 16 cuts to 16 and UNSPECIFIED leaves at 21.
     */
    public int measureDimension(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The cast truncates, so radius 5.5 with no padding gives (int)(11 + 1) = 12.
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below; the superclass gets
        // back its own nested state before currentPage is restored.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state so that both the view's base state and currentPage survive
        // recreation.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    /**
     * The Parcel constructor must read values in the same order that writeToParcel writes them:
     * the superclass data first, then currentPage.
     */
    public static final class SavedState extends BaseSavedState {
        /**
         * The Parcelable mechanism looks up this public static CREATOR field to rebuild SavedState
         * objects and arrays of them.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
