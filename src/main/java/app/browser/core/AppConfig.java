/*
 * Holds process-wide settings and session data as public static fields with default values, which
 * other classes read and write directly. The fields are not persisted or synchronized here, and
 * several numeric quantities (counts, codes, balances, a timeout) are kept as Strings rather than
 * numbers.
 */
package app.browser.core;

public class AppConfig {

    public static boolean isSplashEnabled = true;

    public static String websiteUrl = "https://www.homepage.example/";

    public static boolean isUpdateChecked = false;

    public static boolean isProductionMode = true;

    public static boolean isNightMode = false;

    public static boolean isAutoUpdateEnabled = true;

    public static boolean isFirstLaunch = true;

    /**
     * Read by both agreement click listeners. When it is false, their confirm buttons proceed
     * whether or not the user agreed; when it is true, they proceed only if the agreement flag
     * passed to them is true.
     */
    public static boolean isLawRequired = false;

    public static String appKey = "YOUR_APP_KEY";

    public static boolean isHomePageShown = false;

    public static boolean isSoundEnabled = false;

    public static String userName = "";

    public static String userToken = "";

    public static boolean isLoggedIn = false;

    public static boolean isVipUser = false;

    public static String cityCode = "0";

    public static String cityId = "0";

    public static String pointsBalance = "0";

    public static String userLevel = "0";

    public static String cachedNickname = "";

    public static String emailAddress = "";

    public static String cachedAvatarUrl = "";

    public static String avatarPath = "";
    public static String uploadUrl = "http://www.appserver.example/api/upload_pic.aspx";
    public static String selectedIndex = "0";

    public static boolean isTrialMode = false;

    public static boolean isOfflineMode = false;

    public static String versionCheckUrl = "http://www.appserver.example/demo/GetVersion.aspx";

    public static String extraInfo = "";

    public static boolean isAutoPlay = false;

    public static boolean isPushEnabled = false;
    public static boolean isStatisticsEnabled = false;
    public static boolean isLocationEnabled = false;

    public static boolean isDownloadEnabled = true;
    public static boolean isWifiOnly = false;
    /**
     * Counts and the timeout are decimal Strings, so parse them before comparing or doing
     * arithmetic, e.g. Integer.parseInt(maxRetryCount) gives 3.
     */
    public static String maxRetryCount = "3";
    public static String retryCount = "0";

    public static String lastQuery = "";
    public static boolean isVoiceEnabled = true;
    /**
     * Ends in a query parameter followed by '=', so search text is meant to be placed directly
     * after it.
     */
    public static String searchUrlPrefix = "https://www.baidu.com/s?wd=";

    public static String vehicleTypeCode = "0";
    public static boolean isCameraReady = false;
    public static boolean isDebugMode = false;
    public static String channelName = "";
    public static boolean isPrivacyAgreed = false;
    public static boolean isEnglishMode = false;
    public static String defaultPassword = "123456";
    public static String themeColor = "#FFFFFF";
    public static String timeoutSeconds = "15";
}
