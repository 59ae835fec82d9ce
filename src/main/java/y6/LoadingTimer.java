/*
 * Does its work only in onFinish, once the countdown given to the constructor ends: it dismisses
 * the owning screen's progress dialog, then takes the bitmap from the screen's image view, sets it
 * as the lock-screen wallpaper on API 24 and later, and hands it to the screen's
 * setWallpaper(Bitmap). The screen's progressDialog and wallpaperView must exist before the timer
 * finishes.
 */
package y6;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.zenmevex.randomimage.activity.DetailWallpaperActivity;

import java.io.IOException;

/**
 * Counts down while the screen's progress dialog shows, then sets the shown wallpaper on the lock
 * screen and hands it to the activity's setWallpaper(Bitmap) for the home screen.
 */
public class LoadingTimer extends CountDownTimer {
    private final DetailWallpaperActivity activity;

    public LoadingTimer(DetailWallpaperActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        if (!(activity.wallpaperView.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(activity, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) activity.wallpaperView.getDrawable()).getBitmap();
        try {
            // FLAG_LOCK and this overload need API 24; below that only setWallpaper runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WallpaperManager.getInstance(activity.getApplicationContext())
                        .setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.setWallpaper(bitmap);
    }
}
