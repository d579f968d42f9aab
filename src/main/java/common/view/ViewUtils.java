package common.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.ixrodor.meeting.entities.BaseUser;

import net.sourceforge.pinyin4j.PinyinHelper;

import app.meeting.LogSink;

/**
 * 会议界面用到的视图、屏幕、网络和日志小工具。日志交给 logSink（由 SDK 初始化时设置），
 * 未设置时写 logcat。
 */
public class ViewUtils {

    public static LogSink logSink;

    public static void log(String tag, String msg) {
        LogSink sink = logSink;
        if (sink != null) {
            sink.debug(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        LogSink sink = logSink;
        if (sink != null) {
            sink.info(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logWarning(String tag, String msg) {
        LogSink sink = logSink;
        if (sink != null) {
            sink.warn(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        LogSink sink = logSink;
        if (sink != null) {
            sink.error(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibility(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    /**
     * 本地用户的名字后面加上本地标识
     */
    public static String getDisplayName(Context context, BaseUser user) {
        String nickName = user.getNickName();
        if (context != null && user.isLocalUser()) {
            return nickName + " " + context.getString(R.string.hst_local_user_mark);
        }
        return nickName;
    }

    /**
     * 摄像头图标：已打开、申请中、关闭
     */
    public static int getCameraIcon(BaseUser user) {
        if (user.isVideoDone()) {
            return R.drawable.hst_ul_camera_applied;
        } else if (user.isVideoWait()) {
            return R.drawable.hst_ul_camera_applying;
        }
        return R.drawable.hst_ul_camera;
    }

    public static boolean isChinese(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(0));
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /**
     * 汉字换成拼音，其他字符不变，用于按名字排序
     */
    public static String toSortableName(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            String[] pinyins = isChinese(String.valueOf(c)) ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            if (pinyins != null && pinyins.length > 0) {
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 蓝牙地址显示为大写、冒号分隔，如 "a0b1c2d3e4f5" 显示为 "A0:B1:C2:D3:E4:F5"
     */
    public static String formatAddress(String address) {
        if (address == null) {
            return "";
        }
        String hex = address.replace(":", "").replace("-", "").toUpperCase(java.util.Locale.US);
        if (hex.length() != 12) {
            return address.toUpperCase(java.util.Locale.US);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(hex, i, i + 2);
        }
        return builder.toString();
    }

    /**
     * 系统默认输入法的 id，由 setDefaultInputMethod 读取
     */
    public static String defaultInputMethod;

    /**
     * 读取系统设置的默认输入法，弹出软键盘前调用
     */
    public static void setDefaultInputMethod(Context context) {
        defaultInputMethod = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    /**
     * 聊天文字中的表情标记（/:E9(@...)）转为可显示的文字；没有表情图时标记按文字显示
     */
    public static CharSequence parseEmotions(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
