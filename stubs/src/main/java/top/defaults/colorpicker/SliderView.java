// Stand-in for the slider base of top.defaults.colorpicker (duanhong169/ColorPicker, served only on
// JitPack): a horizontal bar bound to a colour source; the handle position 0..1 changes the colour it passes on.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class SliderView extends View implements ColorObservable, ColorObserver {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorObservable source;
    protected int baseColor = Color.WHITE;
    protected float position = 1f;
    private int color = Color.WHITE;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(4);
        handlePaint.setColor(Color.DKGRAY);
    }

    /** The colour passed on for the base colour at the given handle position. */
    protected abstract int assemble(int baseColor, float position);

    /** Takes its base colour from the given source from now on. */
    public void bind(ColorObservable observable) {
        if (source != null) {
            source.unsubscribe(this);
        }
        source = observable;
        if (observable != null) {
            observable.subscribe(this);
            onColor(observable.getColor(), false, true);
        }
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        baseColor = color;
        update(fromUser);
    }

    private void update(boolean fromUser) {
        color = assemble(baseColor, position);
        invalidate();
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        barPaint.setShader(new LinearGradient(0, 0, w, 0, assemble(baseColor, 0f), assemble(baseColor, 1f), Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4, w, h * 3 / 4, barPaint);
        float x = position * w;
        canvas.drawRect(x - 6, 2, x + 6, h - 2, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(true);
            position = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
            update(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unsubscribe(ColorObserver observer) {
        observers.remove(observer);
    }

    @Override
    public int getColor() {
        return color;
    }
}
