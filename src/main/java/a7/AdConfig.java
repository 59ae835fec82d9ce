/*
 * Keeps the ad settings in public static fields with no checks, so a change made anywhere at run
 * time is seen by every later reader; the tests rely on this when they switch adNetwork and put
 * "ADMOB" back afterwards.
 */
package a7;

/**
 * Ad settings: the network whose ads the screens show ("ADMOB", "IRON", "UNITY", "STARTAPP",
 * "GOOGLE-ADS", "APPLOVIN-M", "APPLOVIN-D", or one of the last two with "-NB" for no banner) and
 * the ids handed to it.
 */
public class AdConfig {
    public static String adNetwork = "ADMOB";
    public static String sourceId = "source";
    public static String placementId = "placement";
    public static String interstitialId = "interstitial";
    public static String bannerId = "banner";
    public static String nativeId = "native";
    public static String extraId1 = "";
    public static String extraId2 = "";
    public static String extraId3 = "";
    public static String extraId4 = "";
    public static String extraId5 = "";
}
