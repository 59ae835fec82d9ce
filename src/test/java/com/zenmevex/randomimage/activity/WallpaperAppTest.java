/*
 * Starts the app from the manifest's launcher activity under Robolectric and drives it through its
 * views: each test taps a list row, builds DetailWallpaperActivity from the intent that tap
 * started, and checks titles, first-pixel colours of the images Picasso loads, favorites, saving,
 * banners and wallpaper setting. AdConfig.adNetwork is static and shared, so it is reset after
 * each test, and a shadow fixes the desired wallpaper size at 60 by 80 so scaled home bitmaps can
 * be measured.
 */
package com.zenmevex.randomimage.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import a7.AdConfig;
import z6.WallpaperCatalog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperAppTest.DesiredSizeWallpaperManager.class)
public class WallpaperAppTest {
    // The colours of the catalog's images in src/main/assets
    private static final int RED = 0xFFE53935;
    private static final int GREEN = 0xFF43A047;
    private static final int BLUE = 0xFF1E88E5;

    /**
     * Test-only: no wallpaper service runs under Robolectric, so this gives the device's desired
     * wallpaper size.
     */
    @Implements(WallpaperManager.class)
    public static class DesiredSizeWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected int getDesiredMinimumWidth() {
            // Fixed sizes let the lock-and-home tests check that the home bitmap was scaled to
            // exactly 60 by 80.
            return 60;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return 80;
        }
    }

    private MainActivity launcher;

    /** Starts the app as the device's launcher does: the activity that the manifest names for it. */
    @Before
    public void startApp() throws Exception {
        // Picasso gets its context through PicassoProvider, so the provider must be set up before
        // any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent instead of naming MainActivity, so the
        // manifest's launcher entry is tested too; the cast below fails if it names another
        // activity.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        launcher = (MainActivity) Robolectric.buildActivity(activity, start).setup().get();
    }

    @After
    public void resetAdNetwork() {
        // Without this, a test that picks another network would change the banners of later tests.
        AdConfig.adNetwork = "ADMOB";
    }

    private ListView list() {
        // MainActivity sets the ListView itself as its content view, so it is the first and only
        // child of android.R.id.content.
        return (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the launcher's entry and opens the screen that the tap starts. */
    private DetailWallpaperActivity open(int position) {
        shadowOf(list()).performItemClick(position);
        // Under Robolectric the tap only records the intent; the screen is then built from that
        // same intent, so its position extra is the tapped row.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DetailWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailWallpaperActivity.class, intent).setup().get();
    }

    /** Waits until Picasso has put an image into the screen's image view, and returns it. */
    private static Bitmap shownImage(DetailWallpaperActivity detail) throws InterruptedException {
        // Sleeps 20 ms for Picasso's worker thread and idles the main looper so its delivery runs,
        // up to 100 rounds; if no bitmap arrived, the cast or getBitmap below throws and fails the
        // test.
        for (int i = 0; i < 100 && !(detail.wallpaperView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((BitmapDrawable) detail.wallpaperView.getDrawable()).getBitmap();
    }

    private static String title(DetailWallpaperActivity detail) {
        return ((TextView) detail.findViewById(com.bayclinstudio.superheroeswallpaper.R.id.toolbarTextView)).getText().toString();
    }

    @Test
    public void launcherListsCatalogAndOpensTappedWallpaper() throws Exception {
        // The catalog resources hold three wallpapers, Red, Green and Blue, whose images carry the
        // colours above.
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("Red", list().getAdapter().getItem(0));
        assertEquals("Green", list().getAdapter().getItem(1));
        assertEquals("Blue", list().getAdapter().getItem(2));

        DetailWallpaperActivity detail = open(1);
        assertEquals(1, detail.currentPosition);
        assertEquals("Green", title(detail));
        assertEquals(GREEN, shownImage(detail).getPixel(0, 0));
    }

    @Test
    public void asksForSetWallpaperPermissionOnlyWhenNotGranted() {
        ShadowActivity.PermissionsRequest request = shadowOf(open(0)).getLastRequestedPermission();
        // A screen opened without SET_WALLPAPER asks for it with request code 124; after the
        // grant, a fresh screen asks for nothing.
        assertEquals(124, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.SET_WALLPAPER}, request.requestedPermissions);

        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        assertNull(shadowOf(open(0)).getLastRequestedPermission());
    }

    @Test
    public void positionIsOneWithoutExtrasAndKeptOnRecreate() {
        // No intent, so no position extra: the screen falls back to index 1.
        ActivityController<DetailWallpaperActivity> controller = Robolectric.buildActivity(DetailWallpaperActivity.class).setup();
        assertEquals(1, controller.get().currentPosition);
        controller.get().nextButton.performClick();
        // After recreation the position is 2, not the default 1, so the paged position is restored
        // rather than re-read from the intent.
        controller.recreate();
        assertEquals(2, controller.get().currentPosition);
        assertEquals("Blue", title(controller.get()));
    }

    @Test
    public void pagingWrapsAroundBothWays() throws Exception {
        // Starting at the last index, next wraps to 0 (Red) and prev wraps back to 2 (Blue);
        // titles and images both follow.
        DetailWallpaperActivity detail = open(2);
        assertEquals(BLUE, shownImage(detail).getPixel(0, 0));

        detail.nextButton.performClick();
        assertEquals("Red", title(detail));
        assertEquals(RED, shownImage(detail).getPixel(0, 0));

        detail.prevButton.performClick();
        assertEquals("Blue", title(detail));
        assertEquals(BLUE, shownImage(detail).getPixel(0, 0));
    }

    @Test
    public void fabTogglesMenuAndCloseFinishes() {
        DetailWallpaperActivity detail = open(0);
        detail.menuFab.performClick();
        assertEquals(View.VISIBLE, detail.menuLayout.getVisibility());
        detail.menuFab.performClick();
        assertEquals(View.GONE, detail.menuLayout.getVisibility());

        detail.closeButton.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void saveWritesJpegIntoDownloadsAndShowsInterstitial() throws Exception {
        DetailWallpaperActivity detail = open(0);
        // Waits for the image first, so the save has a bitmap to write.
        shownImage(detail);
        detail.downloadButton.performClick();

        // The file is named after the title plus .jpg; 0xFF 0xD8 at its start is the JPEG
        // start-of-image marker.
        File file = new File(MainActivity.downloadDir, "Red.jpg");
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        Intent scan = shadowOf(launcher.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals("Saved successfully Red", ShadowToast.getTextOfLatestToast());
        // AdShower logs the network, the word interstitial and AdConfig.interstitialId, whose
        // default is also "interstitial".
        assertEquals("AdMob interstitial interstitial", ShadowLog.getLogsForTag("AdShower").get(0).msg);

        // A title that climbs out of the download folder writes nothing
        WallpaperCatalog.items.get(0).title = "../Red";
        // Counting toasts shows the refused save reports nothing; the changed title does not reach
        // later tests, as each startApp rebuilds the catalog.
        int toasts = ShadowToast.shownToastCount();
        detail.downloadButton.performClick();
        assertFalse(new File(MainActivity.downloadDir.getParentFile(), "Red.jpg").exists());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void favoriteIsKeptAcrossScreens() {
        DetailWallpaperActivity detail = open(0);
        // The button's tag carries the state: "gray" for not a favorite, "red" for a favorite.
        assertEquals("gray", detail.favoriteButton.getTag());
        detail.favoriteButton.performClick();
        assertEquals("red", detail.favoriteButton.getTag());

        // A new screen reads the stored favorites, so the state outlives the screen that set it,
        // and item 1 stays unmarked.
        DetailWallpaperActivity reopened = open(0);
        assertEquals("red", reopened.favoriteButton.getTag());
        assertEquals("gray", open(1).favoriteButton.getTag());

        // Paging shows the new wallpaper's state, so a tap there adds it
        reopened.nextButton.performClick();
        assertEquals("gray", reopened.favoriteButton.getTag());
        reopened.favoriteButton.performClick();
        // The tap after paging stored item 1, as a freshly opened screen for it shows.
        assertEquals("red", open(1).favoriteButton.getTag());
        reopened.prevButton.performClick();
        assertEquals("red", reopened.favoriteButton.getTag());

        reopened.favoriteButton.performClick();
        assertEquals("gray", reopened.favoriteButton.getTag());
        assertEquals("gray", open(0).favoriteButton.getTag());
    }

    @Test
    public void bannerShowsForConfiguredNetworkOnly() {
        ViewGroup slot = open(0).adLayout;
        assertEquals(1, slot.getChildCount());
        // BannerAdLoader adds one TextView naming the network and AdConfig.bannerId for the
        // default ADMOB network.
        assertEquals("AdMob banner banner", ((TextView) slot.getChildAt(0)).getText().toString());

        // A network ending in "-NB" gets no banner; the @After reset restores ADMOB.
        AdConfig.adNetwork = "APPLOVIN-M-NB";
        assertEquals(0, open(0).adLayout.getChildCount());
    }

    @Test
    public void setLockAndSetHomeEachSetShownImage() throws Exception {
        DetailWallpaperActivity detail = open(0);
        Bitmap shown = shownImage(detail);
        // The shadow keeps the last bitmap set for each flag, so lock and home can be checked
        // apart.
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(detail));

        detail.setLockButton.performClick();
        // Set lock changes only the lock screen; the home screen stays unset until set home.
        assertTrue(shown.sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set Lock Screen", ShadowToast.getTextOfLatestToast());

        detail.setHomeButton.performClick();
        assertTrue(shown.sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals("Wallpaper set Home Screen", ShadowToast.getTextOfLatestToast());

        // With no image shown yet, each reports an error
        detail.wallpaperView.setImageDrawable(null);
        detail.setLockButton.performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
        detail.setHomeButton.performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowApi24SetHomeSetsTheOneWallpaperAndSetLockFails() throws Exception {
        DetailWallpaperActivity detail = open(0);
        Bitmap shown = shownImage(detail);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(detail));
        int sdk = Build.VERSION.SDK_INT;
        // Lowers SDK_INT to API 23 by reflection to take the pre-API-24 paths; finally restores it
        // so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            detail.setLockButton.performClick();
            // Lock fails with the error toast, sets nothing and logs no interstitial.
            assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
            assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowLog.getLogsForTag("AdShower").isEmpty());

            detail.setHomeButton.performClick();
            assertTrue(shown.sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
            assertEquals("Wallpaper set Home Screen", ShadowToast.getTextOfLatestToast());

            // Lock & home sets the one wallpaper, scaled to the desired size
            detail.setLockHomeButton.performClick();
            // Idling 3 s of looper time lets the countdown reach onFinish.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Width 60 is the shadow's desired minimum width, so the image was scaled before being
            // set.
            assertEquals(60, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void setLockAndHomeWaitsThenSetsBoth() throws Exception {
        DetailWallpaperActivity detail = open(0);
        Bitmap shown = shownImage(detail);
        detail.setLockHomeButton.performClick();
        assertTrue(detail.progressDialog.isShowing());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(detail.progressDialog.isShowing());
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(detail));
        // The lock screen gets the shown bitmap as is; the home screen gets it scaled to the
        // shadow's 60 by 80.
        assertTrue(shown.sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
        Bitmap home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(60, home.getWidth());
        assertEquals(80, home.getHeight());

        // With no image shown yet, an error is shown
        detail.wallpaperView.setImageDrawable(null);
        detail.setLockHomeButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The dialog closes even on the error path, because LoadingTimer dismisses it before
        // checking for a bitmap.
        assertFalse(detail.progressDialog.isShowing());
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
