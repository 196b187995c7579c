// Stand-in for top.defaults.colorpicker.ColorWheelView (duanhong169/ColorPicker, served only on JitPack):
// a hue/saturation wheel; touching it picks the colour under the finger and sends it to the subscribers.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorWheelView extends View implements ColorObservable {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;
    private float selectorX, selectorY;
    private int color = Color.WHITE;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3);
        selectorPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(1f, Math.min(w, h) / 2f - 8);
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{(360 - i * 60) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        placeSelector(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);
        canvas.drawCircle(selectorX, selectorY, 12, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(true);
            pick(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The colour at (x, y): hue from the angle, saturation from the distance to the centre. */
    private void pick(float x, float y) {
        float dx = x - centerX, dy = y - centerY;
        double distance = Math.min(Math.hypot(dx, dy), radius);
        float hue = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        float saturation = (float) (distance / radius);
        color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        placeSelector(color);
        invalidate();
        notifyObservers(color, true);
    }

    private void placeSelector(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        selectorX = (float) (centerX + Math.cos(angle) * hsv[1] * radius);
        selectorY = (float) (centerY - Math.sin(angle) * hsv[1] * radius);
    }

    private void notifyObservers(int color, boolean fromUser) {
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, true);
        }
    }

    /** Sets the colour shown (its hue and saturation) and sends it on. */
    public void setColor(int color, boolean fromUser) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        this.color = Color.HSVToColor(hsv);
        placeSelector(this.color);
        invalidate();
        notifyObservers(this.color, fromUser);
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
