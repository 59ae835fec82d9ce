/*
 * Builds the shared wallpaper catalog from two parallel string-array resources, lists the titles
 * in a plain ListView and, on a tap, starts DetailWallpaperActivity with the row index in the
 * "position" extra. It also makes sure the public Downloads folder exists and publishes it in a
 * static field for other screens.
 */
package com.zenmevex.randomimage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import c7.WallpaperItem;
import z6.WallpaperCatalog;

import com.bayclinstudio.superheroeswallpaper.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: loads the catalog, lists the wallpapers' titles and opens the one tapped.
 */
public class MainActivity extends AppCompatActivity {
    // Saved wallpapers go here: the public Downloads folder
    public static File downloadDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static, so it is null until a MainActivity has been created.
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        String[] titles = getResources().getStringArray(R.array.wallpaper_titles);
        String[] imageUrls = getResources().getStringArray(R.array.wallpaper_urls);
        // Each creation replaces the shared list, so catalog index i matches row i of the list
        // shown below.
        WallpaperCatalog.items = new ArrayList<>();
        // Only titles.length drives the loop: a shorter URL array throws
        // ArrayIndexOutOfBoundsException, and extra URLs are ignored.
        for (int i = 0; i < titles.length; i++) {
            WallpaperItem item = new WallpaperItem();
            item.title = titles[i];
            item.imageUrl = imageUrls[i];
            WallpaperCatalog.items.add(item);
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DetailWallpaperActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
