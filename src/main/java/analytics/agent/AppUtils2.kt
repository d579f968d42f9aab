/*
 * Gathers small top-level helpers: okio stream adapters and bounds checks, host and IPv6
 * canonicalisation, device, network and package queries, intents that open, share or install
 * files, date and size formatting, reflection wrappers, atomic request counters and suspend
 * bridges for retrofit calls. The file-level suppressions let the code reach internal members of
 * the libraries it uses, such as RealBufferedSink and Result.Failure. Most helpers keep no state,
 * but a few top-level vars are shared. packageName and resources must be assigned before the
 * resource lookups run, and prefStore is overwritten by both office-app intent builders. Failures
 * are mostly caught and turned into empty strings, null or default values instead of being thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:JvmName("AppUtils2")

package analytics.agent

import app.analytics.model.CounterHolder
import app.analytics.model.PairHolder
import app.analytics.model.SendResult
import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Shader
import android.hardware.fingerprint.FingerprintManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.feedback.PrefsHolder
import app.feedback.SaveResultCallback
import app.feedback.ToastRunnable
import app.net.Http
import app.prefs.AppPreferences
import app.util4.CommonUtils
import com.ixronix.jytusm.application.WZApplication
import com.yanzhenjie.permission.AndPermission
import fingerprint.json.JsonUtils2
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.sequences.TransformingSequence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.reflect.core.ReflectionException
import lib.reflect.core.nodes.AnchorNode
import lib.reflect.core.nodes.Node
import okhttp3.internal.and
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.RealBufferedSink
import okio.RealBufferedSource
import okio.SegmentedByteString
import okio.internal.HEX_DIGIT_CHARS
import okio.sink
import okio.source
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

var configStore: AppPreferences? = null
/**
 * Replaced by a new PrefsHolder on every buildSendIntent or buildOpenIntent call. buildOpenIntent
 * sets it back to null only on its successful path, and buildSendIntent leaves it set.
 */
var prefStore: PrefsHolder? = null

/**
 * Each adapter only wraps the stream or socket and reads or writes nothing itself. Closing the
 * returned Source or Sink closes whatever it wraps.
 */
fun toSource(stream: InputStream): okio.Source {
    return stream.source()
}

fun toSourceSocket(socket: Socket): okio.Source {
    return socket.source()
}

fun toSink(stream: OutputStream): okio.Sink {
    return stream.sink()
}

fun toSinkSocket(socket: Socket): okio.Sink {
    return socket.sink()
}

/**
 * Both overloads wrap without copying. Once wrapped, reads and writes should go through the
 * buffered object, because bytes it has already buffered are not visible on the raw source or
 * sink.
 */
fun buffer(x: okio.Sink): okio.BufferedSink {
    return RealBufferedSink(x)
}

fun buffer(source: okio.Source): okio.BufferedSource {
    return RealBufferedSource(source)
}

/**
 * Compares byteCount bytes pairwise from the two offsets and stops at the first mismatch. No
 * bounds are checked, so a range past either array throws ArrayIndexOutOfBoundsException. A
 * byteCount of zero or less returns true.
 */
fun regionEquals(
    bytes: ByteArray,
    bytesOffset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        if (bytes[i + bytesOffset] != other[i + otherOffset]) return false
    }
    return true
}

/**
 * Returns the index of the segment that contains the byte at position `i`.
 */
fun binarySearchIndex(w: SegmentedByteString, i: Int): Int {
    // The first segments.size entries of directory hold each segment's cumulative end offset.
    // Searching for i + 1 finds a segment that ends exactly after byte i; otherwise the insertion
    // point is that segment. Example: segment sizes 3 and 5 give directory [3, 8]. For i = 2 the
    // search for 3 hits index 0. For i = 3 the search for 4 misses with -2, and inv gives 1.
    val index = Arrays.binarySearch(w.directory, 0, w.segments.size, i + 1)
    return if (index >= 0) index else index.inv()
}

/**
 * Example: size 10, offset 4, byteCount 7 throws because 10 - 4 = 6 < 7, while a byteCount of 6
 * passes and offset 10 with a count of 0 also passes.
 */
fun checkOffsetBounds(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is negative when either operand is negative, so one test rejects
    // both. The last check is written as size - offset < byteCount so that adding offset and
    // count cannot overflow.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
}

/**
 * 判断应用是否处于可调试状态
 */
fun isDebuggable(context: Context): Boolean {
    // Tests the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo flags. Any exception while
    // reading it gives false.
    return try {
        val info = context.applicationInfo
        info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        false
    }
}


fun md5Hex(input: String): String {
    return try {
        // 生成一个MD5加密计算摘要
        val md = MessageDigest.getInstance("MD5")
        // Encodes with the default charset, so for non-ASCII input the digest depends on that
        // charset.
        md.update(input.toByteArray(Charset.defaultCharset()))
        val b = md.digest()
        val buf = StringBuilder()
        // Each byte is masked to 0..255 and left-padded to two hex digits, so the result is always
        // 32 lowercase characters. For example, byte 0x0a gives "a", which is padded to "0a".
        for (s in b) {
            val data = Integer.toHexString(s.toInt() and 0xff)
            if (data.length == 1) {
                buf.append("0")
                buf.append(data)
            } else {
                buf.append(data)
            }
        }
        buf.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        throw RuntimeException("永远不会发生")
    }
}

@JvmField
var packageName: String? = null

/**
 * getResourceId and getStringResource dereference this with !!, so it must be assigned first or
 * they throw NullPointerException.
 */
@JvmField
var resources: Resources? = null

@Synchronized
fun getAppPackageName(context: Context): String? {
    try {
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        return pi.packageName
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Reads the int from a preferences file named after this package, which getAgentIdentifier also
 * reads. A missing key gives 0.
 */
fun getReportPolicy(context: Context): Int {
    var policy = 0
    policy =
        context.getSharedPreferences("ums_agent_online_setting_" + context.packageName, Context.MODE_PRIVATE)
            .getInt("ums_local_report_policy", 0)
    return policy
}


/**
 * Returns "" for a null context, a missing GET_TASKS permission, an empty task list or any
 * exception, including a null topActivity tripping the !!. getRunningTasks(1) asks for at most one
 * task, which is the most recent.
 */
fun getTopActivityName(context: Context?): String {
    if (context == null) {
        return ""
    }
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningTaskInfos: List<ActivityManager.RunningTaskInfo>?
    try {
        if (hasPermission(context, "android.permission.GET_TASKS")) {
            runningTaskInfos = activityManager.getRunningTasks(1)
            if (runningTaskInfos.size > 0) {
                return runningTaskInfos[0].topActivity!!.shortClassName
            }
        } else {
            return ""
        }
    } catch (e: java.lang.Exception) {
        return ""
    }
    return ""
}


fun getResourceId(key: String?): Int {
    // getIdentifier returns 0 when no id resource has this name.
    return resources!!.getIdentifier(key, "id", packageName)
}

fun getStringResource(key: String?): String {
    // An unknown name gives identifier 0, and getString(0) then throws
    // Resources.NotFoundException, which is not caught here.
    val identifier = resources!!.getIdentifier(key, "string", packageName)
    return resources!!.getString(identifier)
}

/**
 * 获取版本名
 * 如果获取不到，直接返回空字符串
 */
fun getVersionName(context: Context): String? {
    // Starts as "" so the exception path below has a value to return. A null or empty version name
    // from the package info is also mapped to "".
    var versionName: String? = ""
    try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        versionName = packageInfo.versionName
        return if (versionName != null && versionName.length > 0) {
            versionName
        } else ""
    } catch (e: java.lang.Exception) {
    }
    // Reached only when getPackageInfo threw, so versionName still holds its initial empty string
    // and the function never returns null.
    return versionName
}

/**
 * 渠道名: the CHANNEL meta-data of the manifest, "" when there is none
 */
fun getChannel(context: Context): String {
    return try {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data. A non-string value is
        // converted with toString, so an integer 7 becomes "7".
        info.metaData?.get("CHANNEL")?.toString() ?: ""
    } catch (e: java.lang.Exception) {
        ""
    }
}

/**
 * Returns an empty CounterHolder on the TV platform, without a location permission, without a GSM
 * cell location, or on any exception. Otherwise only count is filled, with the network operator
 * code.
 */
fun getCellInfo(context: Context): CounterHolder {
    val cellInfo = CounterHolder()
    if ("TV".equals(AgentConfig.platform, ignoreCase = true)) {
        return cellInfo
    }
    try {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A non-GSM CellLocation fails this cast with ClassCastException, which the outer
            // catch swallows, so the holder is returned unchanged.
            val cellLocation = telephonyManager.cellLocation as GsmCellLocation?
            if (cellLocation == null) {
                return cellInfo
            }
            val cid = cellLocation.cid
            val lac = cellLocation.lac
            // networkOperator is the MCC followed by the MNC. A string shorter than three
            // characters or with non-digits makes the parsing below throw, and the catch then
            // leaves count unset.
            val operator = telephonyManager.networkOperator

            //结果转换
            val mcc = operator.substring(0, 3).toInt()
            val mnc = operator.substring(3).toInt()
            // The whole operator string becomes one number, for example "46001" gives 46001. Any
            // leading zero is lost.
            val tem = operator.toInt()
            cellInfo.count = tem
        }
    } catch (e: java.lang.Exception) {
    }
    return cellInfo
}


/**
 * Returns the only element. An empty array throws NoSuchElementException and a longer one throws
 * IllegalArgumentException, so ['x'] gives 'x' and ['x', 'y'] throws.
 */
fun getSingleChar(cs: CharArray): Char {
    return when (cs.size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> cs.get(0)
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}


/**
 * Walks the list from the end and returns the last element that is an AnchorNode. It returns null
 * for an empty list or when no element matches.
 */
fun findLastInstance(list: List<Node>): AnchorNode? {
    for (i in list.indices.reversed()) {
        (list.get(i) as? AnchorNode)?.let {
            return it
        }
    }
    return null
}


/**
 * Does nothing for a missing file. Audio and video open with CLEAR_TOP, no NEW_TASK flag and a
 * read-only grant, so they need an Activity context. Every other type goes through
 * openFileWithType, which adds NEW_TASK and also asks for a write grant.
 */
fun openFile(context: Context, file: File) {
    if (!file.exists()) return

    val filename = file.name
    val index = file.name.lastIndexOf(".")
    // The extension is the text after the last dot, lowercased, so "Report.PDF" gives "pdf". A
    // name with no dot has lastIndexOf -1, so the whole name is used.
    val ending = filename.substring(index + 1, file.name.length).lowercase(Locale.getDefault())

    when (ending) {
        "m4a", "mid", "xmf", "ogg", "wav", "mp3" -> {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("oneshot", 0)
            intent.putExtra("configchange", 0)
            setFileDataAndType(context, intent, "audio/*", file, false)
            context.startActivity(intent)
            return
        }
        "mp4", "3gp" -> {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("oneshot", 0)
            intent.putExtra("configchange", 0)
            setFileDataAndType(context, intent, "video/*", file, false)
            context.startActivity(intent)
            return
        }
    }

    when (ending) {
        "jpg" -> openFileWithType(context, file, "image/*")
        "gif" -> openFileWithType(context, file, "image/*")
        "png" -> openFileWithType(context, file, "image/*")
        "bmp" -> openFileWithType(context, file, "image/*")
        "jpeg" -> openFileWithType(context, file, "image/*")
        "txt" -> openFileWithType(context, file, "text/plain")
        "doc" -> openFileWithType(context, file, "application/msword")
        "docx" -> openFileWithType(context, file, "application/msword")
        "ppt" -> openFileWithType(context, file, "application/vnd.ms-powerpoint")
        "xls" -> openFileWithType(context, file, "application/vnd.ms-excel")
        "xlsx" -> openFileWithType(context, file, "application/vnd.ms-excel")
        "html" -> openFileWithType(context, file, "text/html")
        "htm" -> openFileWithType(context, file, "text/html")
        "pdf" -> openFileWithType(context, file, "application/pdf")
        "chm" -> openFileWithType(context, file, "application/x-chm")
        "apk" -> openFileWithType(context, file, "application/vnd.android.package-archive")
        else -> {
            openFileWithType(context, file, "*/*")
        }
    }
}

/**
 * Treats the value as nanoseconds and rounds half away from zero to whole seconds, milliseconds or
 * microseconds, right-aligned in six characters. Integer division truncates toward zero, so
 * negatives subtract the half unit and positives add it. Thresholds sit half a unit below each
 * boundary so rounding never shows 1000 of a smaller unit. Examples: 999499 gives "999 µs", 999500
 * gives "  1 ms" and -1500 gives " -2 µs".
 */
fun formatDuration(floatValue: Long): String {
    val end: Long
    var suffix = ""
    if (floatValue <= -999500000) {
        end = floatValue - 500000000
        suffix = " s "
        return String.format("%6s", "${end / 1000000000}$suffix")
    }
    if (floatValue <= -999500) {
        end = floatValue - 500000
        suffix = " ms"
        return String.format("%6s", "${end / 1000000}$suffix")
    }
    return if (floatValue <= 0) {
        end = floatValue - 500
        suffix = " µs"
        String.format("%6s", "${end / 1000}$suffix")
    } else if (floatValue < 999500) {
        end = floatValue + 500
        suffix = " µs"
        String.format("%6s", "${end / 1000}$suffix")
    } else if (floatValue < 999500000) {
        end = floatValue + 500000
        suffix = " ms"
        String.format("%6s", "${end / 1000000}$suffix")
    } else {
        end = floatValue + 500000000
        suffix = " s "
        String.format("%6s", "${end / 1000000000}$suffix")
    }
}

fun showToast(context: Context, msg: String) {
    // Posting to the main looper lets callers on any thread show the toast. ToastRunnable does the
    // showing on the main thread.
    val mainThreadExecutor = Handler(Looper.getMainLooper())
    mainThreadExecutor.post(ToastRunnable(context, msg, Toast.LENGTH_LONG))
}

/**
 * A null becomes a NullPointerException. Exceptions other than the listed RxJava and bug-style
 * types are wrapped in UndeliverableException. The result is printed and then passed directly to
 * the current thread's uncaught exception handler instead of being thrown to the caller.
 */
fun reportError(
    e0: Throwable?
) {
    var e = e0
    if (e == null) {
        e = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
    } else if (!(e is OnErrorNotImplementedException
                || e is MissingBackpressureException
                || e is IllegalStateException
                || e is NullPointerException
                || e is IllegalArgumentException
                ||
                e is CompositeException)
    ) {
        e = UndeliverableException(e)
    }
    e.printStackTrace()
    val t = Thread.currentThread()
    t.uncaughtExceptionHandler.uncaughtException(t, e)
}

/**
 * 判断电话权限
 *
 * @param context
 * @return
 */
fun hasPhoneStatePermission(context: Context): Boolean {
    // Performs the same PackageManager check as hasPermission for READ_PHONE_STATE, but without
    // catching exceptions.
    val pm = context.packageManager
    return pm.checkPermission(
        Manifest.permission.READ_PHONE_STATE,
        context.packageName
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Needs the INTERNET permission declared. activeNetworkInfo is null when there is no default
 * network, which gives false.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val hasPermission = hasPermission(context, "android.permission.INTERNET")
    if (hasPermission) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        if (ni != null && ni.isAvailable) {
            return true
        }
    }
    return false
}

/**
 * Returns "" when there is no connectivity service or no active network, and "wifi" for Wi-Fi. For
 * any other active type it returns the extraInfo of the mobile network, which may be null.
 */
fun getNetworkName(context: Context): String? {
    var networkType: String? = ""
    val cm =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return networkType
    val activeInfo = cm.activeNetworkInfo ?: return networkType
    networkType = activeInfo.typeName.lowercase(Locale.getDefault())
    if ("wifi" != networkType) {
        val info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        networkType = info?.extraInfo
    }
    return networkType
}

/**
 * Any exception from the permission check is reported as not granted.
 */
fun hasPermission(context: Context, permName: String): Boolean {
    val result: Boolean
    val pm = context.packageManager
    try {
        result =
            pm.checkPermission(permName, context.packageName) == PackageManager.PERMISSION_GRANTED
    } catch (e: java.lang.Exception) {
        return false
    }
    return result
}

/**
 * 获取当前时间
 *
 * @return
 */
fun getCurrentTime(): String {
    // A new SimpleDateFormat is built on each call because the class is not thread-safe. The
    // output uses the default time zone, for example "2020-01-31 09:05:00".
    val date = Date()
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return format.format(date)
}

/**
 * Falls back to 720 by 1280 when there is no window service. getSize reports the area available to
 * the app, which can be smaller than the physical screen.
 */
fun getScreenSize(context: Context): IntArray {
    //获取屏幕分辨率
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return intArrayOf(
        720, 1280)
    val display = wm.defaultDisplay
    val point = Point()
    display.getSize(point)
    return intArrayOf(point.x, point.y)
}

/**
 * Returns "" without READ_PHONE_STATE. With it, the telephony device id is returned as is, even
 * when it is empty. Only a null id falls through to the serial, which is returned if it has
 * exactly eight characters. Otherwise the result is "35" followed by thirteen digits, each the
 * length of one Build field modulo 10; a BOARD of length 7 contributes "7". Exceptions from
 * deviceId reach the caller.
 */
@SuppressLint("MissingPermission")
fun getDeviceId(context: Context): String {
    if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
        val tmDevice: String?
        if (hasPhoneStatePermission(context)) {
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return ""
            }
            tmDevice = tm.deviceId
        } else {
            // An empty string is not null, so this branch returns "" below rather than reaching
            // the serial fallback.
            tmDevice = ""
        }
        if (tmDevice != null) {
            return tmDevice
        }
        // 没有设备号时使用硬件序列号，序列号不是 8 位则由 Build 信息拼出一个标识
        val serial: String = Build.SERIAL ?: return ""
        if (serial.length == 8) {
            return serial
        }
        return "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 +
                Build.TYPE.length % 10 + Build.USER.length % 10
    }
    return ""
}

/**
 * With manufacturer "maker" and model "maker Z1" the result is "Maker Z1". With model "Z1" it is
 * "Maker Z1", built from the capitalized manufacturer plus the model. The prefix test is
 * case-sensitive.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) {
        capitalize(model)
    } else capitalize(
        manufacturer
    ) + " " + model
}

/**
 * Only the first character is uppercased, and the rest is left as it was. Null or empty input
 * gives "", and a value already starting in uppercase is returned unchanged.
 */
fun capitalize(value: String?): String {
    if (value == null || value.isEmpty()) {
        return ""
    }
    val first: Char = value.get(0)
    return if (Character.isUpperCase(first)) {
        value
    } else {
        Character.toUpperCase(first).toString() + value.substring(1)
    }
}


/**
 * @获取WiFi的BSSID(当前连接WiFi的MAC地址）(Basic Service Set Identifier)
 * @param context 上下文
 * @return 当前连接WiFi热点的唯一标识，如果连接返回MAC，否则返回空字符串""
 */
fun getWifiBssid(context: Context): String {
    // Returns the BSSID exactly as the platform reports it. "" is returned only when there is no
    // connection info at all.
    val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val info = wm.connectionInfo
    return if (info != null) info.bssid else ""
}

/**
 * From Android 10 the result is a name-based UUID built from the UTF-8 bytes of ANDROID_ID, so the
 * same id always gives the same UUID. An empty id, the one excluded value or an encoding failure
 * gives "deviceId-macAddress-" plus the BSSID instead. Below Android 10, the same BSSID fallback
 * is used from Android 6 when READ_PHONE_STATE is missing. Otherwise a UUID is built from the
 * hashes of ANDROID_ID, the device id and the SIM serial.
 */
@SuppressLint("MissingPermission")
fun getUniqueDeviceId(context: Context): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        var ALIYUN_ANDROID_ID: String? = null
        val android_id_net: String? =
            Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!CommonUtils.isEmpty(android_id_net) && "9774d56d682e549c" != android_id_net) {
            try {
                ALIYUN_ANDROID_ID =
                    UUID.nameUUIDFromBytes(android_id_net!!.toByteArray(charset("utf8"))).toString()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        // A null or empty UUID string falls back to the BSSID form, so the result from this branch
        // is never empty.
        return if (CommonUtils.isEmpty(ALIYUN_ANDROID_ID)) {
            "deviceId-macAddress-" + getWifiBssid(context)
        } else ALIYUN_ANDROID_ID
    }
    val tm: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (!AndPermission.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return "deviceId-macAddress-" + getWifiBssid(context)
        }
    }
    // 由设备号、SIM 卡序列号和 ANDROID_ID 生成 UUID
    val tmDevice = "" + tm.deviceId
    // Concatenating onto "" turns a null platform value into the text "null", so every hash below
    // works on a non-null string.
    val tmSerial = "" + tm.simSerialNumber
    val androidID =
        ("" + Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ))
    val deviceUuid =
        UUID(
            androidID.hashCode().toLong(),
            tmDevice.hashCode().toLong() shl 32 or tmSerial.hashCode().toLong()
        ).toString()
    return deviceUuid
}

/**
 * Sums every file under the "jytusm" folder of external storage, converts the total to KB, then
 * picks a unit by dividing by 1024. Example: 1572864 bytes is 1536 KB, which is at least 1 KB but
 * not below 1024 KB, so it shows as "1.50M". Anything under 1 KB shows as "0K".
 */
fun getDataSize(context: Context): String? {
    val path: String = Environment.getExternalStorageDirectory().toString() + "/jytusm"
    val size: Double = getDirectorySize(File(path)) / 1024.0
    var fileSize = ""

    if (size < 1) {
        fileSize = "0K"
    } else if (size / 1024.0 < 1) {
        // Going through the Double's toString keeps its short decimal form before rounding half up
        // to two places. The TB branch uses the exact binary value of the Double instead.
        val newValue: BigDecimal = BigDecimal(size.toString())
        val result: BigDecimal = newValue.setScale(2, BigDecimal.ROUND_HALF_UP)
        fileSize = result.toPlainString() + "K"
    } else if (size / 1024.0 / 1024.0 < 1) {
        val newValue: BigDecimal = BigDecimal((size / 1024.0).toString())
        val result: BigDecimal = newValue.setScale(2, BigDecimal.ROUND_HALF_UP)
        fileSize = result.toPlainString() + "M"
    } else if (size / 1024.0 / 1024.0 / 1024.0 < 1) {
        val newValue: BigDecimal = BigDecimal((size / 1024.0 / 1024.0).toString())
        val result: BigDecimal = newValue.setScale(2, BigDecimal.ROUND_HALF_UP)
        fileSize = result.toPlainString() + "GB"
    } else {
        val newValue: BigDecimal = BigDecimal(size / 1024.0 / 1024.0 / 1024.0)
        val result: BigDecimal = newValue.setScale(2, BigDecimal.ROUND_HALF_UP)
        fileSize = result.toPlainString() + "TB"
    }
    return fileSize
}

/**
 * 获取版本名,
 * 如果获取不到，直接返回空字符串
 */
fun getVersionNameOrEmpty(context: Context): String? {
    // A null versionName is passed through as null. "" is returned only when the package lookup
    // throws NameNotFoundException.
    return try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}

/**
 * 文件分享
 *
 * @param context
 * @param filePath
 */
fun shareFile(context: Context, filePath: String?) {
    // A null or empty path returns without starting anything.
    if (TextUtils.isEmpty(filePath)) {
        return
    }
    val builder = StrictMode.VmPolicy.Builder()
    StrictMode.setVmPolicy(builder.build())
    builder.detectFileUriExposure()
    val intent = Intent(Intent.ACTION_SEND)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(filePath)))
    intent.type = "*/*"
    context.startActivity(Intent.createChooser(intent, "分享"))
}

/**
 * 解析返回数据
 *
 * @param responseInfo
 * @return SendResult
 */
fun parseResult(responseInfo: String): SendResult {
    // Expects JSON whose "flag" parses to an integer, where any value above 0 means success, and
    // whose "msg" becomes the message. Every failure is swallowed, and fields set before it are
    // kept. For example, {"flag":"1","msg":"ok"} gives success true and "ok". {"flag":"0"} sets
    // success to false, then throws on the missing msg and leaves message as constructed.
    val result = SendResult()
    try {
        val jsonObject: JSONObject = JSONObject(responseInfo)
        val flag = jsonObject.getString("flag")
        val resultCode: Int = Integer.parseInt(flag)
        if (resultCode > 0) {
            result.success = true
        } else {
            result.success = false
        }
        result.message = jsonObject.getString("msg")
    } catch (e: JSONException) {
    } catch (e: NumberFormatException) {
    } catch (e: Exception) {
    }
    return result
}

/**
 * 获取位置信息
 *
 * @param context
 * @return PairHolder,第一个纬度,第二个经度<br></br>
 * 需要基础权限:ACCESS_COARSE_LOCATION、ACCESS_FINE_LOCATION。动态权限:location
 */
fun getLocation(context: Context, enabled: Boolean): PairHolder {
    // Returns empty strings on the TV platform, when enabled is false, without a location
    // permission, when no provider has a fix, or on any exception. Providers are tried in the
    // order getAllProviders returns them, and the first one with a last known location wins. Its
    // latitude and longitude are stored as decimal text.
    val locValue: PairHolder = PairHolder()
    locValue.first = ""
    locValue.second = ""
    if ("TV".equals(AgentConfig.platform, ignoreCase = true)) {
        return locValue
    }
    if (enabled == true) {
        try {
            val locationManager: LocationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers: List<String> = locationManager.getAllProviders()
            for (provider in providers) {
                println(provider)
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return locValue
                }
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    locValue.first = "" + location.getLatitude()
                    locValue.second = "" + location.getLongitude()
                    break
                } else {
                    locValue.first = ""
                    locValue.second = ""
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }
    return locValue
}


fun vibrate(context: Context, milliseconds: Int) {
    // Keeps the fetched service in the shared vibrator var. Nothing happens if the service is
    // absent.
    vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    vibrator?.let {
        it.vibrate(milliseconds.toLong())
    }
}

var vibrator: Vibrator? = null

/**
 * 获取文件夹大小
 *
 * @param file File实例
 * @return long
 */
fun getDirectorySize(file: File): Long {
    // Adds up file lengths, recursing into subdirectories. listFiles returns null for a plain file
    // or an unreadable directory, the !! then throws, and the catch returns the total reached so
    // far. So a plain file reports 0, and an unreadable subdirectory adds 0.
    var size: Long = 0
    try {
        val fileList = file.listFiles()
        for (i in fileList!!.indices) {
            // 如果下面还有文件
            size = if (fileList[i].isDirectory) {
                size + getDirectorySize(fileList[i])
            } else {
                size + fileList[i].length()
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return size
}

fun openFileWithType(context: Context, file: File, type: String) {
    // NEW_TASK lets a non-Activity context start the viewer. setFileDataAndType is asked to grant
    // write access as well as read access.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    setFileDataAndType(context, intent, type, file, true)
    context.startActivity(intent)
}

fun installApk(context: Context, path: String?) {
    val intent = Intent(Intent.ACTION_VIEW)
    val file = File(path)

    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val data = FileProvider.getUriForFile(
            context,
            "com.wizhe.jytusm.FileProvider",
            file
        )
        intent.setDataAndType(data, "application/vnd.android.package-archive")
    } else {
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
    }
    context.startActivity(intent)
}

/**
 * From Android 7.0 this builds a content Uri from the app's FileProvider, adds a read grant, and
 * adds a write grant when asked. getUriForFile throws IllegalArgumentException for a file outside
 * the provider's configured paths.
 */
fun setFileDataAndType(
    context: Context, intent: Intent, type: String, file: File,
    hasWritePermission: Boolean
) {
    val data: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
        data = FileProvider.getUriForFile(
            context,
            "com.wizhe.jytusm.FileProvider",
            file
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (hasWritePermission) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    } else {//否则使用Uri.fromFile(file)方法获取Uri
        data = Uri.fromFile(file)
    }
    // Data and type are set in one call because setting either one alone clears the other.
    intent.setDataAndType(data, type)
}

fun getMimeType(file: File): String {
    val ending = file.name.substring(file.name.lastIndexOf(".") + 1, file.name.length)
        .lowercase(Locale.getDefault())
    val type: String
    if (ending == "mp3" || ending == "aac" || ending == "amr" || ending == "mpeg" || ending == "mp4") {
        type = "audio"
    } else if (ending == "jpg" || ending == "gif" || ending == "png" || ending == "jpeg") {
        type = "image"
    } else if (ending == "doc" || ending == "docx" || ending == "pdf" || ending == "txt") {
        return "application/msword"
    } else {
        type = "*"
    }
    return "$type/*"
}

/**
 * 通过反射读取已录入的指纹信息，并转换为 JSON 字符串
 */
fun getFingerprintInfo(context: Context): String? {
    // Calls getEnrolledFingerprints by reflection and turns a non-null result into JSON with
    // JsonUtils2. The service is null on devices without it, and invoking an instance method on
    // null throws, so the catch returns null. A null result from the call also gives null.
    var enrolledFpStr: String? = null
    val fingerPrintManager = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
    try {
        val cl = Class.forName("android.hardware.fingerprint.FingerprintManager")
        val getEnrolledFingerprints = cl.getDeclaredMethod("getEnrolledFingerprints")
        getEnrolledFingerprints.isAccessible = true
        val ret = getEnrolledFingerprints.invoke(fingerPrintManager)
        if (ret != null) {
            JsonUtils2.toJson(ret)
            enrolledFpStr = JsonUtils2.toJson(ret)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    return enrolledFpStr
}

/**
 * Input containing a colon is parsed as IPv6, with surrounding brackets stripped first. Anything
 * else is converted to ASCII with IDN and lowercased in Locale.US so the result does not depend on
 * the device language. The function returns null for unparsable, empty or invalid results.
 */
fun toCanonicalHost(canonicalHost: String): String? {
    if (canonicalHost.contains(":")) {
        // Go through inet address to get the canonical representation.
        val inetAddress = (if (canonicalHost.startsWith("[") && canonicalHost.endsWith("]")) {
            decodeIpv6(canonicalHost, 1, canonicalHost.length - 1)
        } else {
            decodeIpv6(canonicalHost, 0, canonicalHost.length)
        }) ?: return null
        val address: ByteArray = inetAddress.address
        if (address.size == 16) {
            return ipv6ToString(address)
        }
        if (address.size == 4) {
            return inetAddress.hostAddress
        }
        throw AssertionError("Invalid IPv6 address: '$canonicalHost'")
    }
    // Host name or IPv4 address.
    try {
        val result = IDN.toASCII(canonicalHost).lowercase(Locale.US)

        if (result.isEmpty()) {
            return null
        }
        if (containsInvalidHostnameAsciiCodes(result)) {
            return null
        }
        return result
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/**
 * Converts a String to an InetAddress, or returns null if unsuccessful.
 *
 * The input string must be a text representation of an address of the form:
 * <ul>
 * <li>&#91;a:b:c:d:e:f:g:h&#93; for IPv6</li>
 * <li>&#91;a:b:c:d:e:f:a.b.c.d&#93; for IPv6-mapped IPv4</li>
 * </ul>
 */
fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    // b is the next byte to write in the 16-byte address, compress is the byte index just after
    // the "::" marker, and groupOffset is where the last hex group began. Each group takes two
    // bytes, so at most eight groups fit.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1

    var i = pos
    while (true) {
        if (i < limit) {
            if (b == address.size) return null // Too many groups.

            // Read a delimiter.
            if (i + 2 <= limit && input.regionMatches(i, "::", 0, 2)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.
                // The "::" itself reserves one two-byte zero group, so compression always stands
                // for at least one zero group. Example: for "1::2", after "1" b is 2. The "::"
                // makes b and compress 4, and "2" is then written at bytes 4 and 5.
                i += 2
                b += 2
                compress = b
                if (i == limit) break
            } else if (b != 0) {
                // Group separator ":" delimiter.
                if (input.regionMatches(i, ":", 0, 1)) {
                    i++
                } else if (input.regionMatches(i, ".", 0, 1)) {
                    // If we see a '.', rewind to the beginning of the previous group and parse as IPv4.
                    if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) return null
                    // The IPv4 text is written over the two bytes of the hex group just read,
                    // since that group's digits were the first octet. The net gain is two bytes.
                    b += 2 // We rewound two bytes and then added four.
                    break
                } else {
                    return null // Wrong delimiter.
                }
            }

            // Read a group, one to four hex digits.
            var value = 0
            groupOffset = i
            while (i < limit) {
                val hexDigit: Int = input[i].parseHexDigit()
                if (hexDigit == -1) break
                value = (value shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

            // We've successfully read a group. Assign its value to our byte array.
            address[b++] = (value ushr 8 and 0xff).toByte()
            // A group of one to four hex digits fills two bytes, high byte first. "db8" has the
            // value 0x0db8 and is stored as 0x0d, 0xb8. A fifth digit is rejected above, after the
            // digits are read.
            address[b++] = (value and 0xff).toByte()
        } else {
            break
        }
    }

    // All done. If compression happened, we need to move bytes to the right place in the
    // address. If compression didn't happen, we need to verify we read a full address.
    if (b != address.size) {
        // Without "::" every one of the 16 bytes must have been read. With it, the bytes after the
        // marker move to the end and the gap is zeroed. For "1::2", bytes 4 and 5 move to 14 and
        // 15, and bytes 4 to 13 are cleared.
        if (compress == -1) return null // Address didn't have compression or enough groups.

        // Shift the suffix bytes to the right of the "::" compression.
        System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
        Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
    }
    return InetAddress.getByAddress(address)
}

/**
 * Parses exactly four dotted decimal octets into address starting at addressOffset. Values over
 * 255, leading zeros such as "01", empty octets, wrong delimiters and running past the 16th byte
 * all fail. The final check needs exactly four bytes written, so "1.2.3" fails.
 */
private fun decodeIpv4Suffix(
    input: String,
    pos: Int,
    limit: Int,
    address: ByteArray,
    addressOffset: Int
): Boolean {
    var b = addressOffset
    var i = pos
    while (i < limit) {
        if (b == address.size) return false // Too many groups in this address.
        if (b != addressOffset) {
            if (input[i] != '.') return false // Wrong delimiter.
            i++
        }

        // Read one to three decimal digits.
        var value = 0
        val groupOffset = i
        while (i < limit) {
            val c = input[i]
            if (c !in '0'..'9') break
            if (value == 0 && groupOffset != i) return false // Reject unnecessary leading '0's.
            value = value * 10 + (c - '0')
            if (value > 255) return false // Value out of range.
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0) return false // No digits.

        // We've successfully read a byte.
        address[b++] = value.toByte()
    }
    return b == addressOffset + 4
}

/**
 * Encodes an IPv6 address in canonical form.
 */
private fun ipv6ToString(address: ByteArray): String {
    // Finds the first longest run of zero groups that covers at least two groups, since nextSize
    // counts bytes and 4 means two groups. A lone zero group stays as "0". The step skips the run
    // together with the non-zero group that follows it.
    var groupToReplace = -1
    var groupToReplaceSize = -1

    var nextSize: Int
    var i = 0
    while (i < address.size) {
        nextSize = ipv6ZeroGroupSize(address, i)
        if (nextSize > groupToReplaceSize && nextSize >= 4) {
            groupToReplace = i
            groupToReplaceSize = nextSize
        }
        i = i + nextSize + 2
    }

    val out = Buffer()
    i = 0
    while (i < address.size) {
        // The run becomes "::". An extra colon is added when the run reaches the end, and the next
        // group adds its own leading colon when it does not. Example: 2001:db8:0:0:1:0:0:1 has two
        // equal runs, so only the first is compressed, giving "2001:db8::1:0:0:1". All zeros gives
        // "::".
        if (i == groupToReplace) {
            out.writeByte(':'.code)
            i += groupToReplaceSize
            if (i == 16) {
                out.writeByte(':'.code)
            }
        } else {
            if (i > 0) {
                out.writeByte(':'.code)
            }
            // Rebuilds the 16-bit group from two unsigned bytes and writes it in hex without
            // leading zeros, so 0x0db8 prints as "db8".
            val group = (((address[i] and 255) shl 8) or (address[i + 1].toInt() and 0xff)).toLong()
            out.writeHexadecimalUnsignedLong(group)
            i += 2
        }
    }
    return out.readUtf8()
}

/**
 * Returns the number of bytes of zeros beginning at `start`, counted in two-byte groups.
 */
private fun ipv6ZeroGroupSize(address: ByteArray, start: Int): Int {
    // Counts zero bytes from start in whole two-byte groups. start must be even so that end + 1
    // stays inside the 16 bytes.
    var end = start
    while (end < address.size
        && address[end].toInt() == 0
        && address[end + 1].toInt() == 0) {
        end += 2
    }
    return end - start
}

/** Returns true if the host name contains control, non-ASCII or reserved characters. */
private fun containsInvalidHostnameAsciiCodes(hostname: String): Boolean {
    // Rejects control characters up to 0x1f, DEL and anything above it, and the characters space #
    // % / : ? @ [ \ ], all of which have a special meaning in URLs.
    for (i in 0 until hostname.length) {
        val c = hostname[i]
        if (c <= '\u001f' || c >= '\u007f') {
            return true // Invalid host character.
        }
        if (" #%/:?@[\\]".indexOf(c) != -1) {
            return true // Invalid host character.
        }
    }
    return false
}

/**
 * Rethrows VirtualMachineError, ThreadDeath and LinkageError and returns normally for everything
 * else. Callers can therefore call it first in a catch-all block and then handle ordinary
 * failures.
 */
fun rethrowFatal(e: Throwable) {
    if (e is VirtualMachineError) {
        throw e
    } else if (e is ThreadDeath) {
        throw e
    } else if (e is LinkageError) {
        throw e
    }
}



fun formatDate(date: Date?, format: String?): String {
    // The pattern is applied with the default locale and time zone, and a new formatter is built
    // on each call.
    return SimpleDateFormat(format).format(date)
}

/**
 * 日期/时间格式化
 * 如  formatDate(System.currentTimeMillis(),"yyyy-MM-dd")
 */
fun formatDate(time: Long, format: String?): String {
    // time is in epoch milliseconds, for example formatDate(0, "yyyy") gives "1970" in a time zone
    // at or ahead of UTC.
    val dateTime = Date(time)
    return SimpleDateFormat(format).format(dateTime)
}

/**
 * 是否与今天是同一天
 */
fun isSameDay(time: Long): Boolean {
    // Compares calendar dates in the default time zone, not a 24-hour window. So 23:59 yesterday
    // and 00:01 today differ.
    val date = Date(time)
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val day = sdf.format(date)
    val today = sdf.format(Date())
    return day == today
}

/**
 * 判断 time 所在日期是否为当前日期的前一天
 */
fun isYesterday(time: Long): Boolean {
    // The Calendar subtracts one calendar day from now, so month and year boundaries work. On
    // March 1 it matches the last day of February.
    val date = Date(time)
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val day = sdf.format(date)
    val yesterday = Calendar.getInstance()
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    return day == sdf.format(yesterday.time)
}

/**
 * 是否与今天同一年
 */
fun isThisYear(time: Long): Boolean {
    // Compares only the four-digit calendar year in the default time zone.
    return formatDate(time, "yyyy") == formatDate(System.currentTimeMillis(), "yyyy")
}

/**
 * 月-日, 如 03-15
 */
fun formatMonthDay(time: Long): String {
    return formatDate(time, "MM-dd")
}

/**
 * 是否与当前时间处于当月的同一周序号
 */
fun isSameWeek(time: Long): Boolean {
    // Only WEEK_OF_MONTH is compared, not the month or year. So a date in the first week of
    // January and one in the first week of March both count as the same week.
    val calendar: Calendar = Calendar.getInstance()
    val oneIndex: Int = calendar.get(Calendar.WEEK_OF_MONTH)
    calendar.setTime(Date(time))
    val twoIndex: Int = calendar.get(Calendar.WEEK_OF_MONTH)
    return oneIndex == twoIndex
}

/**
 * 日期/时间格式化
 * formatAmPmTime(System.currentTimeMillis())
 */
fun formatAmPmTime(time: Long): String {
    val index: Calendar = Calendar.getInstance()
    // Example: 14:05 gives "下午2:05". 00:30 gives "上午12:30", because the h pattern counts hours 1
    // to 12.
    index.setTime(Date(time))
    // PM selects the afternoon prefix. The time itself uses 12-hour h:mm.
    return if (index.get(Calendar.AM_PM) == Calendar.PM) ("下午").plus(
        formatDate(
            time,
            "h:mm"
        )
    ) else ("上午").plus(formatDate(time, "h:mm"))
}

/**
 * 获取当前日期是星期几
 */
fun getWeekdayName(time: Long): String? {
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
    // directly. Monday, with value 2, gives "星期一".
    val weekDays = arrayOf("星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    val cal: Calendar = Calendar.getInstance()
    cal.setTime(Date(time))
    var w: Int = cal.get(Calendar.DAY_OF_WEEK) - 1
    if (w < 0) {
        w = 0
    }
    return weekDays[w]
}

/**
 * Only absolute paths starting with "/" are loaded, and any other path returns null. If creating
 * the output bitmap runs out of memory, outputBit still holds the square source. A file that
 * cannot be decoded yields null, which fails the non-null declaration with NullPointerException
 * that the OutOfMemoryError catch does not handle.
 */
fun loadCircleBitmap(context: Context?, path: String?): Bitmap? {
    var outputBit: Bitmap? = null
    if (path != null && path.length != 0) {
        try {
            if (path.startsWith("/")) {
                val inputBit: Bitmap = BitmapFactory.decodeFile(path)
                outputBit = inputBit
                val width = inputBit.width
                val height = inputBit.height

                //圆的半径取宽高中较小者的一半
                val radius = Math.min(width, height) * 0.5f

                //抗锯齿
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.setShader(
                    BitmapShader(
                        inputBit,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                )
                // The new bitmap starts fully transparent. The clamped shader paints the source
                // only inside a circle centred in the bitmap with a radius of half the shorter
                // side, so a 200 by 100 image gets a circle of radius 50.
                val output: Bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    inputBit.config!!
                )
                val canvas = Canvas(output)
                canvas.drawCircle(
                    width * 0.5f,
                    height * 0.5f,
                    radius,
                    paint
                )
                outputBit = output
            }
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
        }
    }
    return outputBit
}

/**
 * initPrefs runs before the access token and role code are read. Those two values go to
 * Http.uploadFile in map1 along with the file under the name "file". The outcome is handled by
 * SaveResultCallback.
 */
fun uploadFile(filePath: String?, bucketName: String?) {
    val context = WZApplication.instance

    //设置参数
    val map: MutableMap<String, String> = HashMap()
    val map1: MutableMap<String, String?> = HashMap()
    val appPreferences = AppPreferences(context)
    appPreferences.initPrefs()
    map.put("Authorization", "Basic <CLIENT_CREDENTIALS>")
    map1.put("Authorization", "Bearer ${appPreferences.getAccessToken()}")
    map1.put("roleCode", appPreferences.getCurrentCode())
    appPreferences.getAccessToken()

    //创建file
    val uploadFile = File(filePath)
    val saveCallBack = SaveResultCallback()
    Http.uploadFile(
        WZApplication.instance,
        bucketName,
        uploadFile,
        "file",
        "file",
        HashMap(),
        map1,
        saveCallBack
    )
}

/**
 * Reads viewer options from preferences into an extras bundle and targets a fixed launcher class
 * in the first installed package among the candidates. The file is exposed with a content Uri and
 * a read grant from Android 7.0, and the MIME type comes from getMimeType. It returns null after a
 * toast when no candidate package is installed or the file does not exist.
 */
fun buildSendIntent(
    context: Context,
    mBookPath: String,
    shouldFinishParent: Boolean
): Intent? {
    val serviceAgentClassName = "com.wizhe.jytusm.agent.OfficeServiceAgent"

    val myIntent = Intent()
    val extrasBundle = Bundle()
    prefStore = PrefsHolder(context)
    // Each preference falls back to its default when unset. ThirdPackage defaults to this app's
    // own package, and the user name defaults to "".
    val openMode: String? = prefStore!!.prefs.getString("OpenMode", "ReadOnly")
    val thirdPackage: String? =
        prefStore!!.prefs.getString("ThirdPackage", context.getPackageName())
    val fairCopy: Boolean = prefStore!!.prefs.getBoolean("FairCopy", true)
    val realName: String? = prefStore!!.prefs.getString("UserName", "")
    prefStore!!.prefs.getBoolean("CacheFileInvisible", false)
    extrasBundle.putString("OpenMode", openMode)
    extrasBundle.putString("UserName", realName)
    extrasBundle.putBoolean("SendCloseBroad", true)
    extrasBundle.putBoolean("FairCopy", fairCopy)
    extrasBundle.putString("ThirdPackage", thirdPackage)
    extrasBundle.putString("agentClassName", serviceAgentClassName)
    // 是否允许返回键响应关闭
    extrasBundle.putBoolean("BackKeyDown", prefStore!!.prefs.getBoolean("BackKeyDown", true))
    // 是否允许HOME键响应关闭
    extrasBundle.putBoolean("HomeKeyDown", prefStore!!.prefs.getBoolean("HomeKeyDown", true))
    extrasBundle.putBoolean("ClearBuffer", true)
    extrasBundle.putBoolean("ClearTrace", true)
    extrasBundle.putBoolean("ClearFile", true)
    extrasBundle.putBoolean("CacheFileInvisible", true)

    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    myIntent.setAction(Intent.ACTION_VIEW)

    // 依次查找已安装的 WPS Office 版本
    var simplePackageName: String = "com.kingsoft.moffice_pro"
    if (!isPackageInstalled(context, "com.kingsoft.moffice_pro")) {
        if (isPackageInstalled(context, "cn.norvavio.moffice")) {
            simplePackageName = "cn.norvavio.moffice"
        } else if (isPackageInstalled(context, "cn.norvavio.moffice_eng")) {
            simplePackageName = "cn.norvavio.moffice_eng"
        } else if (isPackageInstalled(context, "com.kingsoft.moffice_pro_hw")) {
            simplePackageName = "com.kingsoft.moffice_pro_hw"
        } else {
            if (!isPackageInstalled(context, "cn.kingsoft.moffice_eng")) {
                showToast(context, "文件打开失败，请安装WPS Office专业版")
                return null
            }
            simplePackageName = "cn.kingsoft.moffice_eng"
        }
    }

    // The same launcher class name is used whichever candidate package was chosen.
    myIntent.setClassName(
        simplePackageName,
        "cn.norvavio.moffice.documentmanager.PreStartActivity2"
    )
    val file = File(mBookPath)
    if (!file.exists()) {
        showToast(context, "打开失败，文件不存在！")
        return null
    }
    var contentUri: Uri? = null
    contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The app's own provider serves the file, and the read grant lets the chosen app open it.
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileProvider.getUriForFile(context, "com.wizhe.jytusm.FileProvider", file)
    } else {
        Uri.fromFile(file)
    }
    myIntent.putExtras(extrasBundle)
    myIntent.setDataAndType(contentUri, getMimeType(file))
    if (shouldFinishParent) {
        extrasBundle.putBoolean("SendCloseBroad", true)
    }
    return myIntent
}

/**
 * Builds the same kind of launch intent as buildSendIntent, but from a larger set of preferences.
 * When the path equals the stored CloseFile path, it restores the saved scale and, if AutoJump is
 * on, the reading position. prefStore is cleared only when an intent is returned.
 */
fun buildOpenIntent(
    context: Context,
    mBookPath: String,
    isImportWps2vsltoStatic: Boolean
): Intent? {
    prefStore = PrefsHolder(context)
    // The default is the literal text "null", so with nothing stored the restore block below runs
    // only for a path spelled exactly that way.
    val CloseFile: String? = prefStore!!.prefs.getString("CloseFile", "null")
    val packageName = context.getPackageName()
    val ThirdPackage: String? = prefStore!!.prefs.getString("ThirdPackage", packageName)
    val mViewProgress: Float = prefStore!!.prefs.getFloat("ViewProgress", 0f)
    val mViewScale: Float = prefStore!!.prefs.getFloat("ViewScale", 0f)
    val mScrollX: Int = prefStore!!.prefs.getInt("ViewScrollX", 0)
    val mScrollY: Int = prefStore!!.prefs.getInt("ViewScrollY", 0)
    val realName: String? = prefStore!!.prefs.getString("UserName", "newUser")
    val OpenMode: String? = prefStore!!.prefs.getString("OpenMode", "ReadOnly")
    val SendSaveBroad: Boolean = prefStore!!.prefs.getBoolean("SendSaveBroad", false)
    val SendCloseBroad: Boolean = prefStore!!.prefs.getBoolean("SendCloseBroad", true)
    val BackKeyDown: Boolean = prefStore!!.prefs.getBoolean("BackKeyDown", false)
    val HomeKeyDown: Boolean = prefStore!!.prefs.getBoolean("HomeKeyDown", true)
    val ClearBuffer: Boolean = prefStore!!.prefs.getBoolean("IsClearBuffer", false)
    val ClearTrace: Boolean = prefStore!!.prefs.getBoolean("IsClearTrace", false)
    val ClearFile: Boolean = prefStore!!.prefs.getBoolean("IsClearFile", false)
    val ViewScale: Boolean = prefStore!!.prefs.getBoolean("IsViewScale", false)
    val AutoJump: Boolean = prefStore!!.prefs.getBoolean("AutoJump", false)
    val EnterReviseMode: Boolean = prefStore!!.prefs.getBoolean("EnterReviseMode", true)
    val CacheFileInvisible: Boolean = prefStore!!.prefs.getBoolean("CacheFileInvisible", false)
    val myIntent = Intent()
    val extrasBundle: Bundle = Bundle()
    extrasBundle.putString("OpenMode", OpenMode)
    extrasBundle.putBoolean("SendSaveBroad", SendSaveBroad)
    extrasBundle.putBoolean("SendCloseBroad", SendCloseBroad)
    extrasBundle.putBoolean("BackKeyDown", BackKeyDown)
    extrasBundle.putBoolean("HomeKeyDown", HomeKeyDown) //是否允许HOME键响应关闭
    extrasBundle.putString("ThirdPackage", ThirdPackage)

    val serviceAgentClassName = "com.wizhe.jytusm.agent.OfficeServiceAgent"
    extrasBundle.putString("agentClassName", serviceAgentClassName)
    extrasBundle.putBoolean("ClearBuffer", true)
    extrasBundle.putBoolean("ClearTrace", true)
    extrasBundle.putBoolean("ClearFile", true)
    extrasBundle.putBoolean("CacheFileInvisible", true)
    extrasBundle.putBoolean("EnterReviseMode", true)
    extrasBundle.putBoolean("IgnoreImportRoaming", true)
    extrasBundle.putString("UserName", realName)
    extrasBundle.putBoolean("DisplayView", true)

    // 重新打开上次关闭的文件时恢复缩放和阅读位置
    if (mBookPath == CloseFile) {
        // The scale is restored only when IsViewScale is set. The progress and scroll values are
        // restored only when AutoJump is set.
        if (ViewScale) {
            extrasBundle.putFloat("ViewScale", mViewScale)
        }
        if (AutoJump) {
            extrasBundle.putFloat("ViewProgress", mViewProgress)
            extrasBundle.putInt("ViewScrollX", mScrollX)
            extrasBundle.putInt("ViewScrollY", mScrollY)
        }
    }
    if (isImportWps2vsltoStatic) {
        extrasBundle.putBoolean("SendCloseBroad", true)
    }

    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    myIntent.setAction(Intent.ACTION_VIEW)

    // 依次查找已安装的 WPS Office 版本
    var simplePackageName: String = "com.kingsoft.moffice_pro"
    if (!isPackageInstalled(context, "com.kingsoft.moffice_pro")) {
        if (isPackageInstalled(context, "cn.norvavio.moffice")) {
            simplePackageName = "cn.norvavio.moffice"
        } else if (isPackageInstalled(context, "cn.norvavio.moffice_eng")) {
            simplePackageName = "cn.norvavio.moffice_eng"
        } else if (isPackageInstalled(context, "com.kingsoft.moffice_pro_hw")) {
            simplePackageName = "com.kingsoft.moffice_pro_hw"
        } else {
            if (!isPackageInstalled(context, "cn.kingsoft.moffice_eng")) {
                showToast(context, "文件打开失败，请安装WPS Office专业版")
                return null
            }
            simplePackageName = "cn.kingsoft.moffice_eng"
        }
    }

    myIntent.setClassName(
        simplePackageName,
        "cn.norvavio.moffice.documentmanager.PreStartActivity2"
    )

    val file = File(mBookPath)
    if (!file.exists()) {
        showToast(context, "打开失败，文件不存在！")
        return null
    }
    var contentUri: Uri? = null
    contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The app's own provider serves the file to the chosen app.
        myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FileProvider.getUriForFile(
            context,
            "com.wizhe.jytusm.FileProvider",
            file
        )
    } else {
        Uri.fromFile(file)
    }
    myIntent.putExtras(extrasBundle)
    myIntent.setDataAndType(contentUri, getMimeType(file))
    prefStore = null
    return myIntent
}

fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    // Comparing both the upper-case and the lower-case forms catches pairs that agree under only
    // one of the two mappings. Without ignoreCase, only identical characters match.
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
        return true
    }
    return Character.toLowerCase(first) == Character.toLowerCase(second)
}

fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
    // Empty and one-element lists are replaced by immutable ones. Longer lists are returned as the
    // same instance, not copied, so later changes to a mutable input show through.
    return when (list.size) {
        0 -> emptyList()
        1 -> singletonList(list[0])
        else -> list
    }
}

/**
 * 解析颜色字符串，支持 rgba(r,g,b,a)、#RGB 与 #RRGGBB 等格式，解析失败返回 0
 */
fun parseColorString(color: String?): Int {
    // Spaces are removed first. A string starting with 'r' must hold four comma-separated integers
    // inside parentheses, and the fourth is alpha on a 0 to 255 scale. So "rgba(255,0,0,128)"
    // gives 0x80FF0000, while "rgb(1,2,3)" or an alpha of "0.5" throws and yields 0. "#abc" is
    // expanded to "#aabbcc". Any other form gives 0.
    var result = 0
    if (color != null) {
        try {
            if (color.length != 0) {
                val trimmed = color.replace(" ", "")
                if (trimmed[0] == 'r') {
                    val parts = trimmed.substring(trimmed.indexOf('(') + 1, trimmed.indexOf(')')).split(",")
                    val red = Integer.parseInt(parts[0])
                    val green = Integer.parseInt(parts[1])
                    val blue = Integer.parseInt(parts[2])
                    result = Integer.parseInt(parts[3]) shl 24 or (red shl 16) or (green shl 8) or blue
                } else if (trimmed.startsWith("#")) {
                    val hex = trimmed.substring(1)
                    result = Color.parseColor(
                        if (3 == hex.length) "#" + String(
                            charArrayOf(hex[0], hex[0], hex[1], hex[1], hex[2], hex[2])
                        ) else trimmed
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

fun <T> loadClass(className: String, type: Class<T>): Class<out T> {
    // Class.forName also initializes the class. A missing class and a class that is not a subtype
    // of type are both rethrown as ReflectionException.
    try {
        return Class.forName(className).asSubclass(type)
    } catch (e: ClassNotFoundException) {
        throw ReflectionException(e)
    } catch (e: ClassCastException) {
        throw ReflectionException(e)
    }
}

/**
 * Subtracts n delivered items from the outstanding request count in a compare-and-set loop,
 * retrying when another thread changed it in between. Long.MAX_VALUE means unbounded and is never
 * decreased. Example: 5 requested and 3 produced leaves 2. 2 requested and 3 produced reports an
 * IllegalStateException and stores 0.
 */
fun produced(requested: AtomicLong, n: Long): Long {
    var current: Long
    var update: Long
    do {
        current = requested.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        update = current - n
        if (update < 0L) {
            reportError(IllegalStateException("More produced than requested: $update"))
            update = 0L
        }
    } while (!requested.compareAndSet(current, update))
    return update
}

fun findDeclaredMethod(type: Class<*>, name: String, vararg parameterTypes: Class<*>): Method {
    // Finds only methods declared on this exact class, not inherited ones, and rethrows a miss as
    // ReflectionException.
    try {
        return type.getDeclaredMethod(name, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        throw ReflectionException(e)
    }
}

fun roundToPowerOfTwo(value: Int): Int {
    // Example: 5 gives 5 - 1 = 4, which has 29 leading zeros, so the result is 1 shl 3 = 8. 8
    // stays 8, and 0 or 1 give 1. Inputs above 1 shl 30 give Int.MIN_VALUE.
    return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
}

/**
 * Suspends first, then resumes with this exception from a Dispatchers.Default task through the
 * caller's own interceptor. The throw therefore arrives after a real suspension and on the
 * caller's dispatcher, not directly from the call site.
 */
suspend fun Exception.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        })
        COROUTINE_SUSPENDED
    }
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Returns the last value a progression from start toward end actually reaches, or end itself when
 * the range is empty. Example: start 0, end 10, step 3 gives 10 - ((1 - 0) mod 3) = 9. Start 10,
 * end 0, step -3 gives 0 + ((1 - 0) mod 3) = 1. A zero step throws.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    var last = end
    if (step > 0) {
        if (start < end) {
            last -= positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
        }
    } else {
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            val negativeStep = -step
            last += positiveMod(positiveMod(start, negativeStep) - positiveMod(end, negativeStep), negativeStep)
        }
    }
    return last
}

fun byteToHex(b: Byte): String {
    val result = CharArray(2)
    // Masking after the shift drops the sign bits, so a negative byte such as -1 still gives two
    // digits, "ff". 0x3c gives "3c".
    result[0] = HEX_DIGIT_CHARS[b.toInt() shr 4 and 0xf]
    result[1] = HEX_DIGIT_CHARS[b.toInt() and 0xf]
    return String(result)
}

fun <T> arrayToMutableList(array: Array<out T>): MutableList<T> {
    // Copies into a new ArrayList, so the result can grow and no longer shares storage with the
    // array.
    return ArrayList(array.asList())
}

/**
 * 比较版本号，newVersion 比 currentVersion 新时返回 true
 */
fun isVersionNewer(currentVersion: String, newVersion: String): Boolean {
    // current is padded with ".0" parts up to the length of newVersion, and parts are compared as
    // integers. The first part that differs decides, so "1.10" is newer than "1.9", and "1.2"
    // against "1.2.0" is not newer. A newVersion shorter than current compares only its own parts.
    // A non-numeric part ends the loop with the result reached so far.
    var current = currentVersion
    var currentParts: Array<String> = Pattern.compile("\\.").split(current)
    val newParts: Array<String> = Pattern.compile("\\.").split(newVersion)
    if (currentParts.size < newParts.size) {
        val diff = newParts.size - currentParts.size
        for (i in 0 until diff) {
            current += ".0"
        }
        currentParts = Pattern.compile("\\.").split(current)
    }
    var result = false
    try {
        for (i in newParts.indices) {
            val newPart = Integer.parseInt(newParts[i])
            val currentPart = Integer.parseInt(currentParts[i])
            if (newPart > currentPart) {
                result = true
            } else if (newPart != currentPart) {
                return result
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

fun logTask(task: Task, queue: TaskQueue, messageString: String) {
    // The message is left-aligned in 22 characters so that task names line up. The line is built
    // and logged at FINE level.
    TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", messageString)}: ${task.name}")
}

/**
 * Adds n to the request count in a compare-and-set loop, clamping at Long.MAX_VALUE when the sum
 * overflows. An already unbounded count stays unbounded. Unlike produced, it returns the value
 * from before the add. Example: a current of MAX_VALUE - 1 plus 5 overflows to a negative sum, so
 * MAX_VALUE is stored.
 */
fun addCap(requested: AtomicLong, n: Long): Long {
    var current: Long
    var update: Long
    do {
        current = requested.get()
        update = Long.MAX_VALUE
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val sum = current + n
        if (sum >= 0L) {
            update = sum
        }
    } while (!requested.compareAndSet(current, update))
    return current
}

fun <T> addAll(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean {
    // A Collection goes through the bulk addAll. Any other Iterable is added one element at a
    // time, and the result is true if any add changed the collection.
    if (elements is Collection) {
        return collection.addAll(elements)
    }
    var result = false
    for (item in elements) {
        if (collection.add(item)) {
            result = true
        }
    }
    return result
}

fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    // transform wins when given. Otherwise null and CharSequence values are appended directly,
    // with null written as "null" by the Appendable contract. A Char uses the char overload, and
    // everything else uses toString.
    when {
        transform != null -> appendable.append(transform(element))
        element == null || element is CharSequence -> appendable.append(element as CharSequence?)
        element is Char -> appendable.append(element)
        else -> appendable.append(element.toString())
    }
}

fun getAgentIdentifier(context: Context): String? {
    // Reads the same preferences file as getReportPolicy. A missing key gives "".
    return context.getSharedPreferences("ums_agent_online_setting_" + context.packageName, Context.MODE_PRIVATE)
        .getString("identifier", "")
}

fun toUtf8Bytes(s: String): ByteArray {
    return s.toByteArray(Charsets.UTF_8)
}

/**
 * Suspends until retrofit's callback runs, and cancelling the coroutine cancels the Call. A 2xx
 * response with a body resumes with the body. A 2xx response with a null body throws
 * NullPointerException. Any other status throws HttpException, and transport failures are rethrown
 * as given.
 */
suspend fun <T : Any> Call<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        continuation.resumeWithException(NullPointerException("Response body was null"))
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Same as await, except that a successful response with no body, such as a 204, resumes with null.
 */
suspend fun <T : Any> Call<T?>.awaitNullable(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T?> {
            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T?>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Every HTTP response, including error statuses, resumes normally, so the caller must check
 * isSuccessful. Only failures to get a response are thrown.
 */
suspend fun <T> Call<T>.awaitResponse(): Response<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                continuation.resume(response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
    // A ContinuationImpl is wrapped by its context's interceptor, for example a dispatcher. Any
    // other continuation is returned unchanged.
    val impl = continuation as? ContinuationImpl ?: return continuation
    return impl.intercepted() as Continuation<T>
}

fun invokeMethod(method: Method, receiver: Any?, vararg args: Any?): Any? {
    // All three reflection failures become ReflectionException. For InvocationTargetException, the
    // exception thrown by the invoked method is the cause of that cause.
    try {
        return method.invoke(receiver, *args)
    } catch (e: IllegalAccessException) {
        throw ReflectionException(e)
    } catch (e: InvocationTargetException) {
        throw ReflectionException(e)
    } catch (e: IllegalArgumentException) {
        throw ReflectionException(e)
    }
}

fun callRequireNonNull(callable: Callable<Scheduler>): Scheduler {
    // A null scheduler fails in requireNonNull. wrapOrThrow throws Errors directly and returns
    // other throwables as RuntimeExceptions, which are then thrown here.
    try {
        val scheduler = callable.call()
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
        return scheduler
    } catch (e: Throwable) {
        throw ExceptionHelper.wrapOrThrow(e)
    }
}

fun isAndroidGetsocknameError(e: AssertionError): Boolean {
    // True only for an AssertionError that has a cause and whose message contains "getsockname
    // failed".
    var result = false
    if (e.cause != null) {
        val message = e.message
        if (message != null && message.contains("getsockname failed")) {
            result = true
        }
    }
    return result
}

fun isPackageInstalled(context: Context, packageName: String): Boolean {
    // An empty name is reported as not installed. MATCH_UNINSTALLED_PACKAGES also finds packages
    // that were uninstalled but kept their data, so those count as installed.
    if ("" != packageName) {
        try {
            context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
    return false
}

/**
 * 读取 /proc/<pid>/status 中的 TracerPid，非 0 表示进程正被跟踪调试
 */
fun isBeingTraced(): Boolean {
    // Scans the process's own status file for the TracerPid line, which reads like
    // "TracerPid:\t0". Splitting on ':' must give two parts, and a non-zero number after trimming
    // means true. A read or parse failure gives false.
    val path = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid())
    val file = File(path)
    try {
        val reader = BufferedReader(FileReader(file))
        while (true) {
            val line = reader.readLine() ?: break
            if (line.contains("TracerPid")) {
                val parts = line.split(":")
                if (parts.size == 2 && Integer.parseInt(parts[1].trim { it <= ' ' }) != 0) {
                    return true
                }
            }
        }
        reader.close()
        return false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun checkRadix(radix: Int): Int {
    // Accepts radixes from Character.MIN_RADIX to MAX_RADIX, 2 to 36, and returns the value
    // unchanged.
    if (Character.MIN_RADIX > radix || Character.MAX_RADIX < radix) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    return radix
}

fun isWhitespaceChar(c: Char): Boolean {
    // The union also accepts Unicode space separators such as U+00A0, the no-break space, which
    // isWhitespace alone rejects.
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * Without a cause, an exception from close propagates. With a cause, it is attached to the cause
 * as suppressed, so the original failure stays the primary one.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int {
    // Reports the size only when it is known without iterating. Other iterables get the caller's
    // default.
    return if (iterable is Collection<*>) iterable.size else default
}

/**
 * The separator is written before each element after the first, including the one that goes over
 * the limit. Example: a, b, c with limit 2 gives "a, b, ...". A negative limit means no limit.
 */
fun <T> joinSequence(
    sequence: Sequence<T>,
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String {
    val builder = StringBuilder()
    builder.append(prefix)
    var count = 0
    for (element in sequence) {
        if (++count > 1) {
            builder.append(separator)
        }
        if (limit >= 0 && count > limit) {
            break
        }
        appendElement(builder, element, transform)
    }
    if (limit >= 0 && count > limit) {
        builder.append(truncated)
    }
    builder.append(postfix)
    return builder.toString()
}

fun <T> singletonList(element: T): List<T> {
    // The returned list is immutable.
    return Collections.singletonList(element)
}

fun createFailure(exception: Throwable): Any {
    // Result.Failure is internal to the Kotlin standard library. It is returned as Any so it can
    // stand as the boxed value of a failed Result.
    return Result.Failure(exception)
}

fun <T : Any> nonNullListOf(vararg elements: T?): List<T> {
    // Keeps the non-null arguments in order in a new list, so (1, null, 2) gives [1, 2].
    val list = ArrayList<T>()
    for (element in elements) {
        if (element != null) {
            list.add(element)
        }
    }
    return list
}

/**
 * 将输入流写入外部缓存目录中的同名文件
 */
fun copyToCacheFile(context: Context, stream: InputStream?, fileName: String): File? {
    // Returns null for a null stream. Any existing file of that name in the external cache
    // directory is deleted and rewritten in 8 KB chunks. Read and write errors propagate to the
    // caller. An error on close is only printed, and the file is still returned. The input stream
    // is left open.
    if (stream != null) {
        val buffer = ByteArray(8192)
        val file = File(context.externalCacheDir, fileName)
        if (file.exists()) {
            file.delete()
        }
        val output: OutputStream = FileOutputStream(file)
        while (true) {
            val read = stream.read(buffer)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
        output.flush()
        try {
            output.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return file
        }
    }
    return null
}

fun <T, R> mapSequence(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> {
    // The result is lazy, and transform runs again on each iteration.
    return TransformingSequence(sequence, transform)
}

fun md5Digest(input: String): String {
    // Produces the same 32-digit lowercase hex as md5Hex. If the algorithm is missing it returns
    // "" instead of throwing. Algorithm names are matched without regard to case, so "md5" works.
    val buffer = StringBuffer()
    try {
        val bytes = MessageDigest.getInstance("md5").digest(input.toByteArray(Charset.defaultCharset()))
        for (b in bytes) {
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                buffer.append("0")
            }
            buffer.append(hex)
        }
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return buffer.toString()
}

fun positiveMod(a: Int, b: Int): Int {
    // Kotlin's % keeps the sign of a, so a negative remainder is shifted up by b. Example: -7 and
    // 3 give -1, then 2. b must be positive for the result to fall in 0 until b.
    val mod = a % b
    return if (mod < 0) mod + b else mod
}

/**
 * 递归删除目录下的所有文件（保留目录本身）
 */
fun deleteFiles(file: File) {
    // Deletes every file in the tree but keeps all directories, including nested ones. An
    // unreadable directory makes listFiles return null, and the !! then throws
    // NullPointerException. Failed deletions are ignored.
    if (file.isDirectory) {
        val files = file.listFiles()
        for (child in files!!) {
            deleteFiles(child)
        }
    } else {
        file.delete()
    }
}

fun positiveMod(a: Long, b: Long): Long {
    // Long version of the Int overload, so -7L and 3L give 2L.
    val mod = a % b
    return if (mod < 0L) mod + b else mod
}
