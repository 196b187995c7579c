/*
 * Caches Typeface objects loaded from app assets, keyed by asset path, in one static table for the
 * whole process. loadTypeface locks on that table, so the check, load and store steps happen as a
 * single step across threads.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.canvastext;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {

    public static final Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();
    public static final String encodedText = "=5z=uMgU";

    // loads and caches a new typeface if necessary
    public static Typeface loadTypeface(final Context context, final String typefaceName) {
        synchronized (typefaces) {
            // A null or empty name returns null at once and never reaches the asset manager.
            if (typefaceName == null || typefaceName.length() == 0 || typefaceName.compareTo("") == 0)
                return null;

            // A cache hit skips disk access; for example, the second call for the same path
            // returns the stored instance.
            if (!typefaces.containsKey(typefaceName)) {
                try {
                    final AssetManager assets = context.getAssets();
                    final Typeface typeface = Typeface.createFromAsset(assets, typefaceName);
                    typefaces.put(typefaceName, typeface);
                } catch (Exception e) {
                    // A failed load is not stored, so the next call with the same name tries the
                    // asset again.
                    return null;
                }
            }
            return typefaces.get(typefaceName);
        }
    }

}
