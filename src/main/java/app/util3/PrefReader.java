package app.util3;

import android.content.Context;

public class PrefReader{

    public static long getLongPref(Context context, String key){
        return PrefHelper.getLong(context, key, -1L);
    }
}
