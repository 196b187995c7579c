package app.keyboard.ui;

/**
 * The result of ThemePalette.decryptAes: the decrypted text, or null when decryption failed.
 */
public final class DecryptedResult {
    /**
     * Index 0 to 15 gives that value's upper-case hex digit; for example, 10 gives 'A'.
     */
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public final String data;

    public DecryptedResult(String data) {
        this.data = data;
    }
}
