/*
 * Turns a throwable into a message for the user: a socket timeout, Glide's HttpException and a
 * connection failure each map to a localized resource string, while a null throwable or any other
 * type yields the caller's fallback text.
 */
package hik.common.ebg.fcphone.utils;

import android.content.Context;

import com.bumptech.glide.load.HttpException;

import hik.common.ebg.facedetect.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ErrorMsgUtils {
    public ErrorMsgUtils() {
    }

    /**
     * Returns msg unchanged when e is null or of an unlisted type. If msg is null, the result is
     * then null as well.
     */
    public static String analyze(Context mContext, Throwable e, String msg) {
        String mMsg = null;
        if (e == null) {
            return msg;
        } else if (e instanceof SocketTimeoutException) {
            mMsg = mContext.getString(R.string.ebg_facedetect_string_connect_time_out);
            return mMsg;
        } else if (e instanceof HttpException) {
            mMsg = mContext.getString(R.string.ebg_facedetect_string_failed_to_connect_to_server);
            return mMsg;
        } else if (e instanceof ConnectException) {
            mMsg = mContext.getString(R.string.ebg_facedetect_string_network_connection_failed);
            return mMsg;
        } else {
            mMsg = msg;
            return mMsg;
        }
    }
}
