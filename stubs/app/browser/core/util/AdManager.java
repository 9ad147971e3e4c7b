/* Stand-in for the ad network, which is not rebuilt here: it logs each call and shows no ad. */
package app.browser.core.util;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    public static void showFullAd(Activity activity) {
        LogUtil.log("AdManager", "showFullAd " + activity.getLocalClassName());
    }

    public static void addRandomAd(boolean show, Context context) {
        LogUtil.log("AdManager", "addRandomAd " + show);
    }
}
