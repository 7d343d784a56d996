/*
 * A process-wide singleton wrapped around an LruCache. BitmapLoadTask fills it from a background
 * thread through put, and getBitmap reads it and starts the given task on a miss.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/** The thumbnails decoded so far, by asset path, shared by the app's screens. */
final class ImageCache {
    private static ImageCache instance;

    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, so at most 64 images are kept
     * and the least recently used are dropped first.
     */
    private final LruCache<String, BitmapDrawable> images = new LruCache<String, BitmapDrawable>(64);

    private ImageCache() {
    }

    static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * The image at the asset path, or null when it is not decoded yet: the task then decodes it
     * and shows it in its view.
     */
    BitmapDrawable getBitmap(String path, BitmapLoadTask task) {
        BitmapDrawable image = images.get(path);
        if (image == null) {
            // An AsyncTask can be executed only once, so each call needs a fresh task; on a hit
            // the task is never executed.
            task.execute();
        }
        return image;
    }

    void put(String path, BitmapDrawable image) {
        images.put(path, image);
    }
}
