/*
 * Stands in for the Giphy UI SDK's entry point (com.giphy.sdk:ui, Giphy.configure), which no
 * registry here serves. Instead of Giphy's web API it uses a small local set of GIFs: the files in
 * the app's assets under "giphy/", named after what they show; configure copies them to the cache
 * so each has a file URL.
 */
package com.giphy.sdk.ui;

import android.content.Context;

import com.giphy.sdk.core.models.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Giphy {
    private static final String ASSET_DIR = "giphy";
    private static final List<Media> library = new ArrayList<>();
    private static final List<Media> recents = new ArrayList<>();
    private static String apiKey;

    private Giphy() {
    }

    /** Copies the local GIF set to the cache (once) and indexes it by file name. */
    public static synchronized void configure(Context context, String key) {
        apiKey = key;
        if (!library.isEmpty()) return;
        File dir = new File(context.getCacheDir(), ASSET_DIR);
        dir.mkdirs();
        try {
            String[] names = context.getAssets().list(ASSET_DIR);
            if (names == null) return;
            for (String name : names) {
                if (!name.toLowerCase(Locale.ROOT).endsWith(".gif")) continue;
                File file = new File(dir, name);
                if (!file.exists()) {
                    try (InputStream in = context.getAssets().open(ASSET_DIR + "/" + name);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    }
                }
                String title = name.substring(0, name.length() - 4).replace('_', ' ');
                library.add(new Media(title, title, file.toURI().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getApiKey() {
        return apiKey;
    }

    /**
     * The GIFs named like the query (case is ignored); when none is, those whose name holds any
     * word of the query.
     */
    public static synchronized List<Media> search(String query) {
        List<Media> found = new ArrayList<>();
        if (query == null) return found;
        String phrase = query.toLowerCase(Locale.ROOT).trim();
        for (Media media : library) {
            String title = media.getTitle().toLowerCase(Locale.ROOT);
            if (!phrase.isEmpty() && (title.contains(phrase) || phrase.contains(title))) found.add(media);
        }
        if (!found.isEmpty()) return found;
        String[] words = phrase.split("\\s+");
        for (Media media : library) {
            String title = media.getTitle().toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (!word.isEmpty() && (title.contains(word) || word.contains(title))) {
                    found.add(media);
                    break;
                }
            }
        }
        return found;
    }

    /** The GIFs picked before, the latest first. */
    public static synchronized List<Media> getRecents() {
        return new ArrayList<>(recents);
    }

    public static synchronized void addRecent(Media media) {
        recents.remove(media);
        recents.add(0, media);
    }
}
