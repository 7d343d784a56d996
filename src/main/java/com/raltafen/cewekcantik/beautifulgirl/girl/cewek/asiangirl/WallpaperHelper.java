/*
 * Holds the switches the wallpaper path checks, namely whether the chooser is forced and whether a
 * fallback screen exists, and opens that screen.
 */
package com.raltafen.cewekcantik.beautifulgirl.girl.cewek.asiangirl;

import android.app.Activity;
import android.content.Intent;

/** How a photo is set as the wallpaper. */
final class WallpaperHelper {

    /**
     * The screen that sets the wallpaper when no app takes the "Set as" chooser; none is
     * registered, so the photo is then set directly.
     */
    static Class<? extends Activity> fallbackHandler = null;

    private WallpaperHelper() {
    }

    /**
     * Whether releases before API 9 also use the "Set as" chooser instead of setting the photo
     * directly; from API 9 the chooser is always used.
     */
    static boolean isChooserForced() {
        return false;
    }

    static boolean hasFallbackHandler() {
        return fallbackHandler != null;
    }

    /**
     * Call this only when hasFallbackHandler() is true; while the field is null, the Intent names
     * no class.
     */
    static void openFallbackHandler(Activity activity) {
        activity.startActivity(new Intent(activity, fallbackHandler));
    }
}
