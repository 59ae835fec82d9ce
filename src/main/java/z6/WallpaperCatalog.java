/*
 * Static and null until MainActivity.onCreate fills it; screens index it by position.
 */
package z6;

import java.util.List;

import c7.WallpaperItem;

/**
 * The wallpapers the app shows, filled by MainActivity from the catalog in its resources.
 */
public class WallpaperCatalog {
    public static List<WallpaperItem> items;
}
