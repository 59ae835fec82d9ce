/*
 * Shows one wallpaper from the shared WallpaperCatalog.items list full screen and lets the user
 * step through that list, save the shown image as a JPEG, set it as the home, lock or both
 * wallpapers, and mark it as a favorite. Every action reads the same currentPosition index, so
 * moving with prev or next changes the title, the image, the favorite state and what save or set
 * acts on. After a successful save or set, the adNetwork string chooses which AdShower method
 * runs, and onCreate picks a banner loader the same way. The position comes from the launching
 * intent or saved state and is written back in onSaveInstanceState.
 */
package com.zenmevex.randomimage.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import c2.AdShower;
import c2.BannerAdLoader;
import c7.WallpaperItem;
import y6.LoadingTimer;
import z6.FavoritesStore;
import z6.WallpaperCatalog;

import com.bayclinstudio.superheroeswallpaper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static a7.AdConfig.adNetwork;
import static a7.AdConfig.bannerId;
import static a7.AdConfig.extraId1;
import static a7.AdConfig.extraId2;
import static a7.AdConfig.extraId3;
import static a7.AdConfig.extraId4;
import static a7.AdConfig.extraId5;
import static a7.AdConfig.interstitialId;
import static a7.AdConfig.nativeId;
import static a7.AdConfig.placementId;
import static a7.AdConfig.sourceId;

/**
 * Holds the view references and the index state that onCreate's click listeners share, since each
 * listener reads currentPosition when it runs rather than when it was created.
 */
public class DetailWallpaperActivity extends AppCompatActivity {
    public ImageView wallpaperView, nextButton, prevButton, downloadButton, closeButton;
    /**
     * Toggles between 0 and 1. Zero means the menu is hidden, so the first tap shows it and sets
     * 1, and the next tap hides it and resets it to 0.
     */
    public int menuToggleCount = 0;
    /**
     * Index into WallpaperCatalog.items. The prev and next listeners keep it inside [0, size) by
     * taking a modulo, while onCreate uses whatever value it reads.
     */
    public int currentPosition = 0;
    public FloatingActionButton menuFab;
    /**
     * Root of external storage. It is only used to build appDir.
     */
    public File storageDir;
    public File appDir;
    public Button setLockHomeButton,setHomeButton, setLockButton, favoriteButton;
    public LinearLayout menuLayout;
    public FavoritesStore favoritesStore;
    /**
     * A new dialog is built on each lock-and-home tap, so this field holds only the most recent
     * one.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout adLayout;

    @Override
    public void onBackPressed() {
        //to finish the activity
        finish();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        menuFab= findViewById(R.id.bfloat);

        favoritesStore = new FavoritesStore();

        // appDir is a folder named after the app_name string, created under this root. mkdirs also
        // makes any missing parent folders.
        storageDir = Environment.getExternalStorageDirectory();

        appDir = new File(storageDir, getString(R.string.app_name));
        // If there is no folder, only then to create new one
        if(!appDir.exists()){
            appDir.mkdirs();
        }

        menuLayout = findViewById(R.id.menuFl);
        //UI Initialization
        Toolbar toolbar = findViewById(R.id.toolbar);
        favoriteButton = findViewById(R.id.imageView4);
        setLockHomeButton = findViewById(R.id.setlockhome);
        closeButton = findViewById(R.id.imageView2);
        setHomeButton = findViewById(R.id.imagesethome);
        setLockButton = findViewById(R.id.imagesetlock);

        // request the permission to set the wallpaper
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.SET_WALLPAPER)
                != PackageManager.PERMISSION_GRANTED) {


            // The request code 124 identifies this request in the permission result callback. The
            // request does not wait, so onCreate carries on straight away.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SET_WALLPAPER},
                    124);
        }
        //toolbar initialization
        setSupportActionBar(toolbar);
        // Intent extras are checked first, so the saved position is read only when the launching
        // intent has no extras at all. If no position is found anywhere, the fallback is 1.
        Bundle extras = getIntent().getExtras();
        if(extras!= null){
            // getInt returns 0 when the extras lack a "position" key.
            currentPosition= extras.getInt("position");
        }
        else if(savedInstanceState!= null){
            currentPosition= savedInstanceState.getInt("position");
        }
        else
        {
            currentPosition = 1;
        }

        //Floating Action Button Initialization
        menuFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //nested main menu
                if(menuToggleCount == 0){
                    // The menu's visibility follows menuToggleCount, so the count and the layout
                    // have to change together.
                    menuLayout.setVisibility(View.VISIBLE);
                    menuToggleCount++;
                }
                else {
                    menuLayout.setVisibility(View.GONE);
                    menuToggleCount = 0;
                }
            }
        });
        //close buttton click event
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //set favorite button color based on if set or not
        showFavoriteState();
        //set the title of the toolbar to wallpaper name
        final TextView titleView = toolbar.findViewById(R.id.toolbarTextView);
        // This reads the item at currentPosition before any wrap is applied, so the index taken
        // from the intent must already be a valid index into the list.
        titleView.setText(WallpaperCatalog.items.get(currentPosition).title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //set the image view to the selected wallpaper from the list
        wallpaperView = findViewById(R.id.imageView3);
        // Picasso loads the image asynchronously. Until it arrives, the ImageView may hold no
        // BitmapDrawable, and the set-wallpaper listeners check for that.
        Picasso.get().load(WallpaperCatalog.items.get(currentPosition).imageUrl).into(wallpaperView,null);
        //initialize next image
        nextButton = findViewById(R.id.bnext);
        //initialize prev images
        prevButton = findViewById(R.id.bprev);
        //initialize download image
        downloadButton = findViewById(R.id.bdown);
        //Assigning ClickListeners to nextImage, prevImage & downloadImage
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //changing to prev image
                currentPosition--;
                // Adding the size before the modulo keeps the result non-negative. For example,
                // with 10 items, 0 goes to -1 and then (10 + -1) % 10 = 9, which wraps back to the
                // last item.
                currentPosition =(WallpaperCatalog.items.size() + currentPosition) % WallpaperCatalog.items.size();
                Picasso.get().load(WallpaperCatalog.items.get(currentPosition).imageUrl).into(wallpaperView,null);
                titleView.setText(WallpaperCatalog.items.get(currentPosition).title);
                showFavoriteState();
            }
        });
        // The pre-increment runs before the modulo, so with 10 items, 9 becomes 10 and 10 % 10 =
        // 0, wrapping to the first item. After either move, the image, title and favorite state
        // are all refreshed for the new index.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //changing to next image
                currentPosition = ++currentPosition % WallpaperCatalog.items.size();
                Picasso.get().load(WallpaperCatalog.items.get(currentPosition).imageUrl).into(wallpaperView,null);
                titleView.setText(WallpaperCatalog.items.get(currentPosition).title);
                showFavoriteState();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The load request is repeated, but the bytes saved come from the view's drawing
                // cache, which is whatever the view currently shows.
                Picasso.get().load(WallpaperCatalog.items.get(currentPosition).imageUrl).into(wallpaperView,null);
                wallpaperView.buildDrawingCache();
                // The drawing cache is a bitmap of the view as it is drawn, so the saved JPEG has
                // the view's size and scaling rather than the source image's.
                Bitmap bmap = wallpaperView.getDrawingCache();
                // The file name is the item title plus ".jpg" inside MainActivity.downloadDir, so
                // two items with the same title write to the same file.
                File file = new File(MainActivity.downloadDir, WallpaperCatalog.items.get(currentPosition).title + ".jpg");
                try {
                    // Resolving "." gives the canonical download folder, against which the target
                    // file is then compared.
                    String basePath = new File(MainActivity.downloadDir, ".").getCanonicalPath();
                    // The trailing separator stops a sibling folder from passing the check.
                    // Without it, "/x/App" would prefix-match "/x/AppOther/a.jpg".
                    if (!basePath.endsWith(File.separator)) {
                        basePath = basePath + File.separator;
                    }
                    // A title such as "../a" resolves outside the folder. The IOException thrown
                    // here skips the write and reaches the plain IOException catch, which only
                    // prints the stack trace.
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        throw new IOException("Invalid file name: " + file.getName());
                    }
                    // FileOutputStream throws FileNotFoundException when the file cannot be
                    // opened, and that case goes to the first catch, which shows an error toast.
                    FileOutputStream fos = new FileOutputStream(file);
                    // The finally block closes the stream even if compress throws. Quality 100 is
                    // the highest JPEG quality setting.
                    try {
                        bmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } finally {
                        fos.close();
                    }
                    // Asks the media scanner to index the new file, so it can appear in apps that
                    // read the media store.
                    final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final Uri contentUri = Uri.fromFile(file);
                    intent.setData(contentUri);
                    sendBroadcast(intent);
                    Toast.makeText(DetailWallpaperActivity.this,"Saved successfully "+WallpaperCatalog.items.get(currentPosition).title, Toast.LENGTH_SHORT).show();
                    // The ad runs only after a save succeeds, because any exception above jumps
                    // past it. The ADMOB case also passes the five extra ids, each "-NB" value
                    // calls the same method as its base value, and any unmatched string shows no
                    // ad.
                    switch (adNetwork) {
                        case "ADMOB":
                            AdShower.showAdmob(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0,extraId1,extraId2,extraId3,extraId4,extraId5);
                            break;
                        case "IRON":
                            AdShower.showIronSource(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "UNITY":
                            AdShower.showUnity(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "STARTAPP":
                            AdShower.showStartApp(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "GOOGLE-ADS":
                            AdShower.showGoogleAds(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-M":
                            AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-D":
                            AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                    }
                }
                catch (FileNotFoundException e)
                {
                    // This catch must come before the IOException catch, because
                    // FileNotFoundException is a subclass of it and the order is required for the
                    // code to compile.
                    e.printStackTrace();
                    Toast.makeText(DetailWallpaperActivity.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        //Set Lock action
        setLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // instanceof is false for a null drawable or a placeholder of another type, for
                // example while Picasso is still loading, so the listener stops before the cast
                // below can fail.
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bitmap here is the full decoded drawable, not the view-sized drawing cache
                // that the save listener uses.
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();
                try {

                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    // setBitmap with a target flag needs API 24. FLAG_LOCK limits the change to
                    // the lock screen, a null crop hint uses the whole bitmap, and true allows the
                    // image to be backed up.
                    // Below API 24 there is no lock screen wallpaper of its own to set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        // Throwing here routes the below-API-24 case into the catch below, so the
                        // user sees the error toast and no ad runs.
                        throw new IOException("No lock screen wallpaper below API 24");
                    }
                    Toast.makeText(DetailWallpaperActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
                    // This is reached only after setBitmap returns without an exception. The
                    // choice of ad works the same way as in the save listener.
                    switch (adNetwork) {
                        case "ADMOB":
                            AdShower.showAdmob(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0,extraId1,extraId2,extraId3,extraId4,extraId5);
                            break;
                        case "IRON":
                            AdShower.showIronSource(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "UNITY":
                            AdShower.showUnity(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "STARTAPP":
                            AdShower.showStartApp(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "GOOGLE-ADS":
                            AdShower.showGoogleAds(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-M":
                            AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-D":
                            AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                    }
                }
                catch (IOException ex)
                {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //Set Lock and Home Action
        setLockHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog and timer are built with this activity. The timer is given 3000 and
                // 1000, and what it does when it runs is decided inside LoadingTimer.
                progressDialog = new ProgressDialog(DetailWallpaperActivity.this);
                progressDialog.setMessage("Loading Progress...");
                progressDialog.show();
                new LoadingTimer(DetailWallpaperActivity.this,3000, 1000).start();
            }
        });
        //Set Home Action
        setHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same drawable guard as the lock-screen listener, for the same reason.
                if (!(wallpaperView.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) wallpaperView.getDrawable()).getBitmap();

                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    // On API 24 and above, FLAG_SYSTEM limits the change to the home screen,
                    // leaving any separate lock-screen wallpaper as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        // Below API 24 the one wallpaper is the home screen's
                        wallpaperManager.setBitmap(bitmap);
                    }
                    Toast.makeText(DetailWallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                    // The ad runs on every API level once the wallpaper call has succeeded. An
                    // IOException skips it and shows the error toast instead.
                    switch (adNetwork) {
                        case "ADMOB":
                            AdShower.showAdmob(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0,extraId1,extraId2,extraId3,extraId4,extraId5);
                            break;
                        case "IRON":
                            AdShower.showIronSource(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "UNITY":
                            AdShower.showUnity(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "STARTAPP":
                            AdShower.showStartApp(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "GOOGLE-ADS":
                            AdShower.showGoogleAds(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-M":
                            AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-D":
                            AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                            break;
                    }
                }
                catch (IOException ex)
                {
                    Toast.makeText(DetailWallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the favorite state as "gray" or "red". It is always set by
                // showFavoriteState in onCreate before this listener can run, so getTag is not
                // null here.
                if(favoriteButton.getTag().toString().equalsIgnoreCase("gray")){
                    //add to favorite
                    favoritesStore.addFavorite(DetailWallpaperActivity.this,WallpaperCatalog.items.get(currentPosition));
                    // The tag and icon change right after the store call, so they reflect the tap
                    // itself rather than a fresh read of the store.
                    favoriteButton.setTag("red");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                }
                else{
                    //remove from favorites
                    favoritesStore.removeFavorite(DetailWallpaperActivity.this,WallpaperCatalog.items.get(currentPosition));
                    favoriteButton.setTag("gray");
                    favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                }
            }
        });

        //Displaying Banner
        adLayout = findViewById(R.id.layAds);
        // Picks the banner loader from the same adNetwork string. STARTAPP gets no bannerId, and
        // strings not listed here, including both "-NB" values, load no banner into adLayout.
        switch (adNetwork) {
            case "ADMOB":
                BannerAdLoader.loadAdmob(this,adLayout,sourceId,bannerId,nativeId,extraId1,extraId2,extraId3,extraId4,extraId5);
                break;
            case "IRON":
                BannerAdLoader.loadIronSource(this,adLayout,sourceId,bannerId,nativeId);
                break;
            case "UNITY":
                BannerAdLoader.loadUnity(this,adLayout,sourceId,bannerId,nativeId);
                break;
            case "STARTAPP":
                BannerAdLoader.loadStartApp(this,adLayout,sourceId,nativeId);
                break;
            case "GOOGLE-ADS":
                BannerAdLoader.loadGoogleAds(this,adLayout,sourceId,bannerId,nativeId);
                break;
            case "APPLOVIN-M":
                BannerAdLoader.loadAppLovinMax(this,adLayout,sourceId,bannerId,nativeId);
                break;
            case "APPLOVIN-D":
                BannerAdLoader.loadAppLovinDiscrete(this,adLayout,sourceId,bannerId,nativeId);
                break;
        }
    }

    /** Shows on the favorite button whether the wallpaper at currentPosition is a favorite. */
    private void showFavoriteState() {
        // Call this only while currentPosition is a valid index, because get throws otherwise.
        // Every caller in this class runs it right after the index is set.
        final WallpaperItem item= WallpaperCatalog.items.get(currentPosition);

        // The favorites list is read fresh from the store on every call, so the button reflects
        // what the store holds at that moment.
        List<WallpaperItem> favorites= favoritesStore.getFavorites(this);
        boolean isFavorite = false;
        // A null list counts as "not a favorite", which leaves the gray state below.
        if(favorites != null)
        {
            for (WallpaperItem favorite: favorites)
            {
                // The match relies on WallpaperItem.equals, and the loop stops at the first hit.
                if(favorite.equals(item))
                {
                    isFavorite = true;
                    break;
                }
            }
        }
        // The tag set here is the state that the favorite listener later reads, so the icon and
        // tag must always be changed together.
        if(isFavorite)
        {
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            favoriteButton.setTag("red");

        }
        else
        {
            favoriteButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            favoriteButton.setTag("gray");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "position" key that onCreate reads from savedInstanceState.
        outState.putInt("position", currentPosition);
    }

    @Override
    public void setWallpaper(Bitmap bitmap){
        // The desired sizes come from the platform and are the targets for both axes.
        int width = getWallpaperDesiredMinimumWidth();
        int height = getWallpaperDesiredMinimumHeight();

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so the aspect ratio is not kept. For example,
            // 720x1280 scaled to 1440x2560 gives 2.0 on both axes, while 1000x1000 scaled to the
            // same size gives 1.44 and 2.56.
            float scaleWidth = ((float) width) / imgWidth;
            float scaleHeight = ((float) height) / imgHeight;
            matrix.postScale(scaleWidth, scaleHeight);

            // createBitmap applies the matrix to the whole source area, so the result takes the
            // desired size. The filter flag is false.
            Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, false);
            // Below API 24 the scaled bitmap is set as the one wallpaper, and no toast or ad follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FLAG_SYSTEM sets only the home-screen wallpaper, and the toast and ad follow
                // only after this call succeeds.
                wallpaperManager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                switch (adNetwork) {
                    case "ADMOB":
                        AdShower.showAdmob(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0,extraId1,extraId2,extraId3,extraId4,extraId5);
                        break;
                    case "IRON":
                        AdShower.showIronSource(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "UNITY":
                        AdShower.showUnity(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "STARTAPP":
                        AdShower.showStartApp(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "GOOGLE-ADS":
                        AdShower.showGoogleAds(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "APPLOVIN-M":
                        AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "APPLOVIN-M-NB":
                        AdShower.showAppLovinMax(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "APPLOVIN-D":
                        AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                    case "APPLOVIN-D-NB":
                        AdShower.showAppLovinDiscrete(DetailWallpaperActivity.this, sourceId, placementId, interstitialId, 0);
                        break;
                }
            } else {
                wallpaperManager.setBitmap(bm);
            }
        } catch (IOException e) {
            // A failed set only prints the stack trace here, so the user sees no toast or ad.
            e.printStackTrace();
        }
    }
}
