/*
 * Static helpers with no state of their own, each wrapping a short, fixed sequence of library
 * calls. They build strings, log through several loggers, size and write protobuf LazyStringList
 * entries, look up descriptor message types, do small integer and float arithmetic, and set
 * Android view colors, preferences and events. Helpers that take a StringBuilder mutate the
 * caller's builder; those that also return toString give a snapshot of its whole content at that
 * moment, including text appended before the call.
 */
package app.util2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics.callback.Callback;
import analytics.callback.ErrorInfo;

import cn.leancloud.LCLogger;
import cn.leancloud.Messages;
import cn.rongcloud.rtc.config.RCConfigField;
import cn.rongcloud.rtc.core.MediaConstraints;

import com.alibaba.fastjson.asm.MethodWriter;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONScanner;
import com.contrarywind.view.WheelView;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.LazyStringList;
import com.huawei.hms.support.log.HMSLog;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;

import org.greenrobot.eventbus.EventBus;

import io.rong.calllib.RongCallCommon;
import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import picker.adapter.RangeWheelAdapter;

import result.Result2;

/**
 * Text操作工具类
 *
 */
public class TextUtils2 {

    /**
     * Reads at the sum of the three offsets, so 10, 2 and 1 read index 13.
     */
    public static char charAtScanner(int n, int n2, int n3, JSONScanner jsonScanner) {
        return jsonScanner.charAt(n + n2 + n3);
    }

    /**
     * Appends s1, c and s2 in that order; the caller reads the result from its own builder.
     */
    public static void appendCharSeq(StringBuilder stringBuilder, String s1, char c, String s2) {
        stringBuilder.append(s1);
        stringBuilder.append(c);
        stringBuilder.append(s2);
    }

    /**
     * A raw entry is either a String or a ByteString, and the matching no-tag size function is
     * picked by type. For example, "ab" costs one length byte plus two bytes, so with n2 = 5 the
     * result is 8; any other raw type fails the ByteString cast.
     */
    public static int concatStringsAndField(LazyStringList lazyStringList, int n, int n2) {
        Object raw = lazyStringList.getRaw(n);
        return (raw instanceof String ? CodedOutputStream.computeStringSizeNoTag((String) raw)
                : CodedOutputStream.computeBytesSizeNoTag((ByteString) raw)) + n2;
    }

    /**
     * The reason's int goes into bundle under key, while message receives dataBundle as its data.
     */
    public static void putDisconnectReason(RongCallCommon.CallDisconnectedReason callDisconnectedReason, Bundle bundle, String key, Message message, Bundle dataBundle) {
        bundle.putInt(key, callDisconnectedReason.getValue());
        message.setData(dataBundle);
    }

    /**
     * commit writes synchronously and blocks until the change is persisted; its boolean success
     * result is dropped here.
     */
    public static void putStringPref(SharedPreferences sharedPreferences, String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Concatenation uses the exception's toString, which is its class name followed by the message
     * when there is one.
     */
    public static String describeException(Exception exception, String s1) {
        return exception + s1;
    }

    public static String concatLongToString(String s1, long l) {
        return s1 + l;
    }

    /**
     * Also true when path names a directory, since File.exists does not check the kind.
     */
    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static Result2 failedResult(String message) {
        return Result2.failure(new IllegalArgumentException(message));
    }

    public static void reportError(int n, String s1, String s2, Callback callback) {
        callback.onError(new ErrorInfo(n, s1, s2));
    }

    /**
     * Shifts f by f2, scales by f3, then adds f4: with f = 5, f2 = 2, f3 = 3 and f4 = 1 this gives
     * (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * Index n selects from descriptor.proto's message types; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public static Object getMessageType(int n) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(n);
    }

    public static String appendTwo(StringBuilder stringBuilder, String s1, String s2) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        return stringBuilder.toString();
    }

    public static void putConfigField(RCConfigField configField, StringBuilder stringBuilder, String s1, String s2) {
        stringBuilder.append(configField.getValue());
        stringBuilder.append(s1);
        stringBuilder.append(s2);
    }

    /**
     * Forwards the four values to visitMethodInsn and returns a new empty builder that has no link
     * to the writer.
     */
    public static StringBuilder emitMethodInsn(MethodWriter methodWriter, int n, String s1, String s2, String s3) {
        methodWriter.visitMethodInsn(n, s1, s2, s3);
        return new StringBuilder();
    }

    /**
     * Writes entry n under field number n2 as a string or as bytes, depending on its raw type. The
     * returned n3 + n4 does not depend on what was written, and an IOException from the stream
     * propagates.
     */
    public static int writeStringField(LazyStringList lazyStringList, int n, CodedOutputStream codedOutputStream, int n2, int n3, int n4) throws IOException {
        Object raw = lazyStringList.getRaw(n);
        if (raw instanceof String) {
            codedOutputStream.writeString(n2, (String) raw);
        } else {
            codedOutputStream.writeBytes(n2, (ByteString) raw);
        }
        return n3 + n4;
    }

    /**
     * Logs the builder's full content, not just the message, at error level through RLog; a null
     * message is appended as "null".
     */
    public static void graphQLError(JSONException jsonException, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(jsonException.getMessage());
        RLog.e(tag, stringBuilder.toString());
    }

    public static StringBuilder toBuilder(String stringBuilder) {
        return new StringBuilder().append(stringBuilder);
    }

    public static void boolToString(String s1, Fragment fragment) {
        String text = s1 + fragment;
    }

    /**
     * Computes n * n2 + n3 + n4, so 2, 10, 3 and 1 give 24; int overflow wraps silently.
     */
    public static int linearIndex(int n, int n2, int n3, int n4) {
        return n * n2 + n3 + n4;
    }

    /**
     * The list is raw, so the pair is added without type checks.
     */
    public static void addKeyValuePair(String key, String value, List list) {
        list.add(new MediaConstraints.KeyValuePair(key, value));
    }

    /**
     * Builds a new adapter for the range n to n2 on each call, replacing whatever adapter the
     * wheel had.
     */
    public static void setWheelAdapter(int n, int n2, WheelView wheelView) {
        RangeWheelAdapter adapter = new RangeWheelAdapter(n, n2);
        wheelView.setAdapter(adapter);
    }

    public static void infoIntString(String s1, int n, String tag) {
        HMSLog.i(tag, s1 + n);
    }

    /**
     * The parser's position description comes first, then s1; the returned string covers the
     * builder's entire content.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String s1) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(s1);
        return stringBuilder.toString();
    }

    public static Object getMessagesType(int n) {
        return Messages.getDescriptor().getMessageTypes().get(n);
    }

    /**
     * Returns true when the exception's toString, class name plus message, contains s2.
     */
    public static boolean exceptionContains(Exception exception, String s1, String s2) {
        String message = exception + s1;
        return exception.toString().contains(s2);
    }

    public static String concatFragment(String s1, Fragment fragment, String s2) {
        return s1 + fragment + s2;
    }

    public static StringBuilder charToBuilder(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder concatPair(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    /**
     * Same as graphQLError but logs through HMSLog.e.
     */
    public static void graphQLErrorLexer(Exception exception, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(exception.getMessage());
        HMSLog.e(tag, stringBuilder.toString());
    }

    /**
     * Logs the full builder content at warning level through the given LCLogger.
     */
    public static void appendMessageAndWarn(Exception exception, StringBuilder stringBuilder, LCLogger logger) {
        stringBuilder.append(exception.getMessage());
        logger.w(stringBuilder.toString());
    }

    /**
     * A null userId throws; when no user is signed in the current id is null, and equals returns
     * false.
     */
    public static boolean isCurrentUser(String userId) {
        String currentUserId = RongIMClient.getInstance().getCurrentUserId();
        return userId.equals(currentUserId);
    }

    public static StringBuilder concatWithInt(String s1, int n, String s2) {
        return new StringBuilder().append(s1).append(n).append(s2);
    }

    public static char charAtLexer(int n, int n2, int n3, JSONLexerBase jsonLexerBase) {
        return jsonLexerBase.charAt(n + n2 + n3);
    }

    /**
     * Writes f and s1 into stringBuilder, copies its whole content into target, then returns a new
     * builder starting with s2. stringBuilder keeps its text, so a later call would copy it again.
     */
    public static StringBuilder appendFloatAndFlush(StringBuilder stringBuilder, float f, String s1, StringBuilder target, String s2) {
        stringBuilder.append(f);
        stringBuilder.append(s1);
        target.append(stringBuilder.toString());
        return new StringBuilder().append(s2);
    }

    public static void infoString(String s1, int n, String tag) {
        Logger.info(tag, s1 + n);
    }

    /**
     * Computes (n * n2 + n3) * n4, so 2, 3, 4 and 5 give (6 + 4) * 5 = 50.
     */
    public static int mulAddMul(int n, int n2, int n3, int n4) {
        return (n * n2 + n3) * n4;
    }

    public static StringBuilder concatWithTwoInts(String s1, int n, String s2, int n2, String s3) {
        return new StringBuilder().append(s1).append(n).append(s2).append(n2).append(s3);
    }

    public static String appendThree(StringBuilder stringBuilder, String s1, String s2, String s3) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
        return stringBuilder.toString();
    }

    public static StringBuilder concatTriple(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder concatQuint(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static void appendFour(StringBuilder stringBuilder, String s1, String s2, String s3, String s4) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
        stringBuilder.append(s4);
    }

    /**
     * Null arguments are joined as the text "null" rather than throwing.
     */
    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatStrings3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String concatStrings4(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    public static String concatType(String s1, Type type) {
        return s1 + type;
    }

    public static String concatObject(String s1, Object object) {
        return s1 + object;
    }

    public static String concatUri(String s1, Uri uri) {
        return s1 + uri;
    }

    /**
     * Ints are appended as text, not summed: "a", 1, "b", 2 gives "a1b2".
     */
    public static String concatTwoIntsMixed(String s1, int n, String s2, int n2) {
        return s1 + n + s2 + n2;
    }

    public static String concatMixedFive(String s1, int n, String s2, int n2, String s3) {
        return s1 + n + s2 + n2 + s3;
    }

    public static void logInfoBool(String s1, boolean value, String tag) {
        Logger.info(tag, s1 + value);
    }

    /**
     * The class's simple name appears twice, before s1 and before s2.
     */
    public static String appendSimpleNames(Class clazz, StringBuilder stringBuilder, String s1, String s2) {
        stringBuilder.append(clazz.getSimpleName());
        stringBuilder.append(s1);
        stringBuilder.append(clazz.getSimpleName());
        stringBuilder.append(s2);
        return stringBuilder.toString();
    }

    public static String concatIntAndString(String s1, int n, String s2) {
        return s1 + n + s2;
    }

    /**
     * Both parts are read from static configuration at call time, so later configuration changes
     * show up in the next call.
     */
    public static String appendServerAddress(StringBuilder stringBuilder, String key) {
        stringBuilder.append(GlobalData.getConfigCenterAddress());
        stringBuilder.append(ServerConfig.getAddress(key));
        return stringBuilder.toString();
    }

    public static String appendIntChar(StringBuilder stringBuilder, int n, char c) {
        stringBuilder.append(n);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendIntString(StringBuilder stringBuilder, int n, String s1) {
        stringBuilder.append(n);
        stringBuilder.append(s1);
        return stringBuilder.toString();
    }

    /**
     * A null adapter or layout manager is printed as "null" rather than throwing.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    /**
     * trim drops leading and trailing characters up to and including space, so a field of only
     * blanks returns "".
     */
    public static String getTrimmedText(EditText editText) {
        Editable editable = editText.getText();
        String text = editable.toString();
        return text.trim();
    }

    public static String appendCharsAndString(StringBuilder stringBuilder, String s1, char c, char c2) {
        stringBuilder.append(s1);
        stringBuilder.append(c);
        stringBuilder.append(c2);
        return stringBuilder.toString();
    }

    /**
     * getColor throws Resources.NotFoundException when colorRes is not a color resource.
     */
    public static void setTextColorRes(Activity activity, int colorRes, TextView textView) {
        Resources resources = activity.getResources();
        int color = resources.getColor(colorRes);
        textView.setTextColor(color);
    }

    public static void setBackgroundColorRes(Activity activity, int colorRes, TextView textView) {
        Resources resources = activity.getResources();
        int color = resources.getColor(colorRes);
        textView.setBackgroundColor(color);
    }

    /**
     * Returns a mutable raw HashMap holding one entry, which callers may extend.
     */
    public static HashMap newSingletonMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static String concatInt(String s1, int n) {
        return s1 + n;
    }

    /**
     * getName gives the binary name, so nested classes appear with a '$' separator.
     */
    public static String appendClassName(Class clazz, StringBuilder stringBuilder) {
        stringBuilder.append(clazz.getName());
        return stringBuilder.toString();
    }

    /**
     * Only subscribers registered for BaseDto on this bus receive the event.
     */
    public static void sendBaseDto(int n, EventBus dispatcher) {
        dispatcher.post(new BaseDto(n));
    }
}
