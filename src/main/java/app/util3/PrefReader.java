package app.util3;

import android.content.Context;

import com.drabefen.manager.util.ShareUtil;

public class PrefReader{

    public static long getLongPref(Context context, String key){
        return ShareUtil.getLong(context, key, -1L);
    }
}
