/*
 * Pairs a title with an image URL and bases equality and hash on both, so a copy rebuilt from JSON
 * matches its catalog item in List.remove or contains.
 */
package c7;

import java.util.Objects;

/**
 * One wallpaper of the catalog. Two items are equal when their title and image URL are, so a
 * favorite read back from storage matches the catalog item it was made from.
 */
public class WallpaperItem {
    public String title;
    public String imageUrl;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WallpaperItem)) {
            return false;
        }
        WallpaperItem item = (WallpaperItem) other;
        // Objects.equals treats two null fields as equal.
        return Objects.equals(title, item.title) && Objects.equals(imageUrl, item.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, imageUrl);
    }
}
