package preview;

import android.content.Context;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

/**
 * The text a font preview shows until the user types their own.
 */
public final class PreviewTextHelper {

    private PreviewTextHelper() {
    }

    public static String getDefaultText(Context context) {
        // Read from resources on each call, so it follows the current locale.
        return context.getResources().getString(R.string.text_preview_default);
    }
}
