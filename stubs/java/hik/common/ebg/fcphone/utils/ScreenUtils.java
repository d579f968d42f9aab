/* Stand-in for the Hikvision face SDK's ScreenUtils (hik.common.ebg.fcphone, not served by any
 * registry): screen size and dp/px conversion from the display metrics. */
package hik.common.ebg.fcphone.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
