package c2;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad networks' SDKs: no network is reached. Each call puts one plain view into
 * the given layout that names the network and the banner id, so the banner slot shows it.
 */
public class BannerAdLoader {

    public static void loadAdmob(Activity activity, RelativeLayout layout, String sourceId, String bannerId, String nativeId,
                                 String extraId1, String extraId2, String extraId3, String extraId4, String extraId5) {
        show(activity, layout, "AdMob banner " + bannerId);
    }

    public static void loadIronSource(Activity activity, RelativeLayout layout, String sourceId, String bannerId, String nativeId) {
        show(activity, layout, "IronSource banner " + bannerId);
    }

    public static void loadUnity(Activity activity, RelativeLayout layout, String sourceId, String bannerId, String nativeId) {
        show(activity, layout, "Unity banner " + bannerId);
    }

    public static void loadStartApp(Activity activity, RelativeLayout layout, String sourceId, String nativeId) {
        show(activity, layout, "StartApp banner");
    }

    public static void loadGoogleAds(Activity activity, RelativeLayout layout, String sourceId, String bannerId, String nativeId) {
        show(activity, layout, "Google Ads banner " + bannerId);
    }

    public static void loadAppLovinMax(Activity activity, RelativeLayout layout, String sourceId, String bannerId, String nativeId) {
        show(activity, layout, "AppLovin MAX banner " + bannerId);
    }

    public static void loadAppLovinDiscrete(Activity activity, RelativeLayout layout, String sourceId, String bannerId, String nativeId) {
        show(activity, layout, "AppLovin Discrete banner " + bannerId);
    }

    private static void show(Activity activity, RelativeLayout layout, String text) {
        TextView banner = new TextView(activity);
        banner.setText(text);
        layout.addView(banner);
    }
}
