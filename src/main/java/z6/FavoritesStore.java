/*
 * Stores favorites as one Gson array under a single key of a private preferences file; each add or
 * remove reads the whole list, changes it and writes it all back. Items read back are new objects,
 * so matching relies on WallpaperItem's field equality.
 */
package z6;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import c7.WallpaperItem;

/**
 * Keeps the favorite wallpapers as a JSON list in the app's shared preferences, so that they
 * outlive the screen and the app.
 */
public class FavoritesStore {
    private static final String PREFS_NAME = "favorites";
    private static final String FAVORITES = "favorites";

    /**
     * Returns the stored favorites, or null when nothing was ever stored.
     */
    public List<WallpaperItem> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) {
            return null;
        }
        // Copied because Arrays.asList is fixed-size and add or remove on it would throw.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, WallpaperItem[].class)));
    }

    public void addFavorite(Context context, WallpaperItem item) {
        List<WallpaperItem> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // No duplicate check: a second add stores a second copy, and remove drops only the first.
        favorites.add(item);
        saveFavorites(context, favorites);
    }

    /**
     * Removes the stored favorite that equals the given item.
     */
    public void removeFavorite(Context context, WallpaperItem item) {
        List<WallpaperItem> favorites = getFavorites(context);
        if (favorites != null) {
            favorites.remove(item);
            saveFavorites(context, favorites);
        }
    }

    private void saveFavorites(Context context, List<WallpaperItem> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(FAVORITES, new Gson().toJson(favorites));
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // read sees the change.
        editor.apply();
    }
}
