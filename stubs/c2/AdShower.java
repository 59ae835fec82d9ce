package c2;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad networks' SDKs: no network is reached and no ad is shown. Each call logs
 * the network and the interstitial id that it would show.
 */
public class AdShower {
    private static final String TAG = "AdShower";

    public static void showAdmob(Activity activity, String sourceId, String placementId, String interstitialId, int count,
                                 String extraId1, String extraId2, String extraId3, String extraId4, String extraId5) {
        show("AdMob", interstitialId);
    }

    public static void showIronSource(Activity activity, String sourceId, String placementId, String interstitialId, int count) {
        show("IronSource", interstitialId);
    }

    public static void showUnity(Activity activity, String sourceId, String placementId, String interstitialId, int count) {
        show("Unity", interstitialId);
    }

    public static void showStartApp(Activity activity, String sourceId, String placementId, String interstitialId, int count) {
        show("StartApp", interstitialId);
    }

    public static void showGoogleAds(Activity activity, String sourceId, String placementId, String interstitialId, int count) {
        show("Google Ads", interstitialId);
    }

    public static void showAppLovinMax(Activity activity, String sourceId, String placementId, String interstitialId, int count) {
        show("AppLovin MAX", interstitialId);
    }

    public static void showAppLovinDiscrete(Activity activity, String sourceId, String placementId, String interstitialId, int count) {
        show("AppLovin Discrete", interstitialId);
    }

    private static void show(String network, String interstitialId) {
        Log.i(TAG, network + " interstitial " + interstitialId);
    }
}
