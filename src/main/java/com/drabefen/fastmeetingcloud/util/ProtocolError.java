/*
 * Maps numeric protocol result codes to localized messages. The public int constants are the only
 * fields in the class. switchResult finds, by reflection, the constant whose value equals a code,
 * then loads the string resource named after that constant minus its WPROTOCOL_ prefix, falling
 * back to RESULT_UNKNOWN. All constant values are distinct, so at most one field can match a code.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

import java.lang.reflect.Field;

public class ProtocolError {
    /**
     * Each constant's name must stay in step with a string resource. Renaming a constant, or
     * adding one without a matching R.string entry, makes switchResult fall back to the unknown
     * message for that code.
     */
    public static final int WPROTOCOL_RESULT_SRV_RES_OVERFLOW = 8448;
    public static final int WPROTOCOL_RESULT_UNKNOWN = 4097;
    public static final int WPROTOCOL_RESULT_EXCEPTION = 4098;
    public static final int WPROTOCOL_RESULT_SERVERERROR = 4099;
    public static final int WPROTOCOL_RESULT_INVALIDSESSION = 4100;
    public static final int WPROTOCOL_RESULT_USERNOTFOUND = 4101;
    public static final int WPROTOCOL_RESULT_VERIFYFAILED = 4102;
    public static final int WPROTOCOL_RESULT_ACCESSDENIED = 4103;
    public static final int WPROTOCOL_RESULT_INVALIDARG = 4104;
    public static final int WPROTOCOL_RESULT_NOWMAINTENANCE = 4105;
    public static final int WPROTOCOL_RESULT_TOOACCESS = 4106;
    public static final int WPROTOCOL_RESULT_UNAUTHORIZED = 6145;
    public static final int WPROTOCOL_RESULT_UNSUPPORTED = 6146;
    public static final int WPROTOCOL_RESULT_CERT_ERROR = 2003;
    public static final int WPROTOCOL_RESULT_NET_ERROR = 2002;
    public static final int WPROTOCOL_RESULT_NET_ERROR_OR_NOT_SUPPORT = 2004;
    public static final int WPROTOCOL_RESULT_FILENOTFOUND = 8193;
    public static final int WPROTOCOL_RESULT_LISTNOTFOUND = 8194;
    public static final int WPROTOCOL_RESULT_LISTEXISTED = 8195;
    public static final int WPROTOCOL_RESULT_CHANNELNOTFOUND = 8196;
    public static final int WPROTOCOL_RESULT_FILEUPLOADING = 8197;
    public static final int WPROTOCOL_RESULT_FILEOVERSIZE = 8198;
    public static final int WPROTOCOL_RESULT_FILENOTUPLOADED = 8199;
    public static final int WPROTOCOL_RESULT_FILEEXISTED = 8200;
    public static final int WPROTOCOL_RESULT_PASSWORDERROR = 8449;
    public static final int WPROTOCOL_RESULT_ROOMNOTFOUND = 8450;
    public static final int WPROTOCOL_RESULT_ROOMOVERFLOW = 8451;
    public static final int WPROTOCOL_RESULT_APPMISMATCH = 8452;
    public static final int WPROTOCOL_RESULT_SRVMISMATCH = 8453;
    public static final int WPROTOCOL_RESULT_SRVNOTFOUND = 8454;
    public static final int WPROTOCOL_RESULT_SRVOVERFLOW = 8455;
    public static final int WPROTOCOL_RESULT_USEREXISTED = 8456;
    public static final int WPROTOCOL_RESULT_NEEDROOMPASSWORD = 8457;
    public static final int WPROTOCOL_RESULT_ROOMLOCKED = 8458;
    public static final int WPROTOCOL_RESULT_ROOMOVERTIME = 8459;
    public static final int WPROTOCOL_RESULT_ROOMOFF = 8460;
    public static final int WPROTOCOL_RESULT_DENYKNOCK = 8461;
    public static final int WPROTOCOL_RESULT_MULTIDENYKNOCK = 8462;
    public static final int WPROTOCOL_RESULT_SERVERCASFAILED = 8463;
    public static final int WPROTOCOL_RESULT_SRVNOSTART = 8464;
    public static final int WPROTOCOL_RESULT_SRVSTOPED = 8465;
    public static final int WPROTOCOL_RESULT_NEEDPAYMENT = 8466;
    public static final int WPROTOCOL_RESULT_PRODUCTSRVSTOPED = 8467;
    public static final int WPROTOCOL_RESULT_CHAIR_PASSWORD_ERROR = 8468;
    public static final int WPROTOCOL_RESULT_ROOM_NOT_EXIST = 8469;
    public static final int WPROTOCOL_RESULT_USERPWDLOG = 8470;
    public static final int WPROTOCOL_RESULT_ROOM_NOT_ALLOW_REQUEST_MAIN = 8471;
    public static final int WPROTOCOL_RESULT_INVITE_NUM_OVERDUE = 8474;
    public static final int WPROTOCOL_RESULT_ROOM_NUM_NOT_EXIST = 8473;
    public static final int WPROTOCOL_RESULT_NOT_SUPPOTRT_PHONE = 8475;
    public static final int WPROTOCOL_RESULT_MEETING_ARRIVE = 8476;
    public static final int WPROTOCOL_RESULT_MEETING_FULL = 8477;
    public static final int WPROTOCOL_RESULT_FAIL_GET_ROOM_INFO = 20401;

    public static String switchResult(Context ctx, int results) {
        // Default message when no constant matches, for example code 1234, or when the matching
        // name has no resource.
        int resource = R.string.RESULT_UNKNOWN;
        // getDeclaredFields returns these static constants; for a static field the object argument
        // to getInt is ignored.
        for (Field mField : ProtocolError.class.getDeclaredFields()) {
            try {
                if (mField.getInt(ProtocolError.class) == results) {
                    // substring(10) drops the ten-character "WPROTOCOL_" prefix, so 8450 matches
                    // WPROTOCOL_RESULT_ROOMNOTFOUND and resolves R.string.RESULT_ROOMNOTFOUND.
                    resource = R.string.class.getDeclaredField(mField.getName().substring(10)).getInt(R.string.class);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reflective scan runs again on every call.
        return ctx.getResources().getString(resource);
    }
}
