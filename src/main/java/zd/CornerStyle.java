package zd;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Bottom edge of the custom theme editor's card: a notch under the open tab, so the card points
 * at it. The tab bar holds five tabs of equal width; mode is the open tab, 1 to 5 (any other
 * value draws a straight edge).
 */
public class CornerStyle extends EdgeTreatment {
    private static final int TAB_COUNT = 5;
    private final int mode;

    public CornerStyle(int mode) {
        this.mode = mode;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        if (mode < 1 || mode > TAB_COUNT) {
            shapePath.lineTo(length, 0f);
            return;
        }
        float tabWidth = length / TAB_COUNT;
        // The bottom edge runs from the right corner to the left one, so tab 1 is at the far end.
        float notchCenter = length - (mode - 0.5f) * tabWidth;
        // The notch is half a tab wide and, at full interpolation, half as deep as that. On a 500
        // px edge, tab 2 notches from 325 to 375 with its tip 25 px in, and interpolation 0
        // flattens it.
        float halfWidth = tabWidth / 4f;
        float depth = halfWidth * interpolation;
        shapePath.lineTo(notchCenter - halfWidth, 0f);
        shapePath.lineTo(notchCenter, depth);
        shapePath.lineTo(notchCenter + halfWidth, 0f);
        shapePath.lineTo(length, 0f);
    }
}
