package android.app.wallpaper;

/**
 * Android 16's class, named in the signatures of Robolectric 4.18.1's WallpaperManager shadow. The
 * SDK 35 jar lacks it, so without this empty one WallpaperManager cannot load under Robolectric.
 */
public final class WallpaperDescription {
}
