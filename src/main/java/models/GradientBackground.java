package models;

/**
 * One background gradient of the message maker: its colours and the angle they run at.
 */
public final class GradientBackground {
    /**
     * The colours are null and the angle is 0 until set.
     */
    public int[] colors;
    public int angle;
}
