// Stand-in for the Tencent QQ open SDK's Util: whether the device is a tablet (a large or
// larger screen), where the QQ HD app may stand in for mobile QQ.
package com.tencent.open.utils;

import android.content.Context;
import android.content.res.Configuration;

public class Util {
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
