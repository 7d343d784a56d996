package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, and
 * Android 15 lacks it: without it WallpaperManager can't load under SDK 35. Nothing creates one.
 */
public final class WallpaperDescription {
}
