/*
 * Each task is built for one view and asset path and handed to ImageCache.getBitmap, which
 * executes it only on a cache miss. The background step decodes the asset and caches the result,
 * and the main-thread step shows it. The view's tag must already hold the path before execution,
 * or the image is cached but never shown.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread into the image cache, then shows it in the view if the
 * view still waits for it: a recycled view's tag names the path it waits for now.
 */
final class BitmapLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView view;
    private final String assetPath;
    private final Context context;

    BitmapLoadTask(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
        // Assets, resources and the cache are all reached through the application context, which
        // ImageCache shares across screens.
        this.context = view.getContext().getApplicationContext();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data that isn't an image, and then nothing is cached or
            // shown.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable image = new BitmapDrawable(context.getResources(), bitmap);
            ImageCache.getInstance(context).put(assetPath, image);
            return image;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable image) {
        // Clearing the tag marks the view as served, so a later task for the same path does not
        // set the drawable again.
        if (image != null && assetPath.equals(view.getTag())) {
            view.setImageDrawable(image);
            view.setTag(null);
        }
    }
}
