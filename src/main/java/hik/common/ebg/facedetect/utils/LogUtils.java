/*
 * Level-filtered logger that writes formatted lines to a local log file. Each level method drops
 * messages below mLogLevel, then printSave runs init on first use and passes messages at or above
 * mLogSaveLevel to printToLocal while mSaveLocal is on. All state is static and shared: one
 * FileWriter in mFileWriter, the directory mDirPath and the size limits. updatFileWriter opens a
 * new timestamp-named file, checkLocalSize deletes the oldest files once the directory passes its
 * cap, and destory flushes, closes and clears the writer so the next log call opens a fresh one.
 */
package hik.common.ebg.facedetect.utils;

import android.content.Context;
import android.os.Environment;

import app.util2.TextUtils2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * log 工具类。<br>
 * 使用前务必调用init.或者直接用输出没有初始化的话会在第一次输出日志调用init.
 */
public class LogUtils {
    public static String TAG = "LogUtils";
    public static String mURL; //上传的服务器地址
    public static  String mRemotePath;
    public static  boolean mUpLoadNet; //是否上传log到服务器

    /**
     * Default directory under external storage, used when setSaveLocal gets neither a directory
     * nor a usable Context.
     */
    public static String DEFAULT_DIR = Environment.getExternalStorageDirectory().
            getPath() + "/facedetect/log"; //保存日志文件位置

    public static String mDirPath = DEFAULT_DIR; //保存日志文件位置
    // username
    public static String mUserName = "Anonymous";
    // password
    public static String mPassWrod = "";

    public static String mCurFile; //当前文件
    public static FileWriter mFileWriter; //文件写
    /**
     * Cap in megabytes for the whole log directory; checkLocalSize starts deleting once the total
     * reaches it.
     */
    public static int mLogSizeMB = 100; //100M
    /**
     * This is computed from the initial 100, giving 20; setLogLocalSize recomputes it.
     */
    public static int mDelSize = mLogSizeMB / 5; //删除时的留下的空间20M
    /**
     * Level methods return early when their own level is below this; with WARN set, v, d and i are
     * dropped while w, e, a and n pass.
     */
    public static int mLogLevel = LogUtils.VERBOSE; //日志等级，默认为输出VERBOSE 2
    /**
     * Second threshold checked in printSave: a message must also reach this level to be saved, so
     * with the defaults VERBOSE passes the first check but only WARN and above reach the file.
     */
    public static int mLogSaveLevel = LogUtils.WARN; //保存本地日志文件的等级,默认为输出5
    //是否本地存储,默认不进行本地存储 ，最好在setSaveLocal方法设置后再输出日志
    public static boolean mSaveLocal = false;
    public final static int VERBOSE = 2;
    public final static int DEBUG = 3;
    public final static int INFO = 4;
    public final static int WARN = 5;
    public final static int ERROR = 6;
    public final static int ASSERT = 7;
    //这个日志级别被认为是必要信息 -- 类似INFO
    public final static int NECESSARY = 8;
    //这个级别会安静输出
    public final static int SILENCE= 9;
    /**
     * Set only after init has a writer; while false, every log call retries init, and destory
     * clears it again.
     */
    public static boolean initFlag = false;

    /**
     * 设置在本地保存日志文件, 在调用输出日志到文件是一定要确认本设置为true。<br>
     * 本地日志文件默认目录/sdcard/Android/Data/packageName/files/ Log/<br>
     * 每个文件以输出时的时间来命名保存日志。<br>
     * @param isSave true保存本地true!!!
     * @param cxt 开启本地输出时推荐带有application context或者activity,用于获取默认路径，如果和dir同时为null则使用默认目录。<br>
     * 需要权限！！android.Manifest.permission.WRITE_EXTERNAL_STORAGE<br>
     * @param dir 指定路径，可以是/sdcard/Android/dir;非空时优先采用。
     * @param level 保存文本的输出等级,不设置默认为Warn.<br>
     *
     */
    public static boolean setSaveLocal(Context cxt, boolean isSave,int level, String dir){
        // Turning saving off only clears the flag; the save level and directory stay as they were
        // and an open writer stays open.
        mSaveLocal = isSave;
        if (isSave == false){
            return true;
        }
        mLogSaveLevel = level;
        // Directory choice: an explicit non-blank dir wins, then the app's external files
        // directory plus "/Log", then DEFAULT_DIR.
        if (dir == null || dir.trim().length() == 0){
            if (cxt == null){
                mDirPath = DEFAULT_DIR;
            }else{
                // getExternalFilesDir can return null when storage is unavailable; the default
                // directory is used then.
                File extDir = cxt.getExternalFilesDir(null);
                mDirPath = extDir == null ? DEFAULT_DIR : extDir.getAbsolutePath() + "/Log";
            }
        }else{
            mDirPath = dir;
        }
        // A new file is opened in the chosen directory at once, closing any previous writer; false
        // means it could not be opened.
        mFileWriter = updatFileWriter();
        if (mFileWriter == null){
            e(TAG, "setSaveLocal: mFileWriter = null");
            return false;
        }
        return true;
    }

    /**
     * 设置日志等级，低于该等级的日志不输出
     * @param level 默认等级VERBOSE
     *  VERBOSE
     *  DEBUG
     *  INFO
     *  WARN
     *  ERROR
     *  ASSERT
     */
    public static void setLogLevel(int level){
        mLogLevel = level;
    }


    /**
     * getLogLevel.
     *
     * @return int  用户设置返回当前日志等级(在setLevel前就调用会返回默认等级)
     */
    public static int getLogLevel(){
        return mLogLevel;
    }

    /**
     * 设置本地日志文件最大存储空间,默认100M.<br>
     * 删除策略：按文件名顺序一个文件一个文件删除，直到剩余空间不少于要留下的空间.<br>
     * 初始化时检测存储空间，没超过上限则不删除.<br>
     * @param size 大小单位M
     */
    public static void setLogLocalSize(int size){
        mLogSizeMB = size;
        // Recomputed so the space kept free after trimming stays one fifth of the cap; a 50 MB cap
        // gives 10.
        mDelSize = mLogSizeMB / 5;
    }

    /**
     * 设置debug标识
     * @param debug 标识是否为debug版
     */
    public static void setDebug(boolean debug){
        mDebug = debug;
    }

    /**
     * 获取debug标识
     * @return 是否为debug版
     */
    public static boolean getDebug(){
        return mDebug;
    }

    /**
     * 获取设置的日志大小
     * @return 日志大小
     */
    public static int getLogSize(){
        return mLogSizeMB;
    }

    /**
     * 获取设置的本地保存日志路径
     * @return 本地保存日志路径
     */
    public static String getPath(){
        return mDirPath;
    }

    /**
     *  获取当前本地存储开启情况.
     *  @return true 本地
     */
    public static boolean getSaveLocal(){
        return mSaveLocal;
    }


    /**
     * 重命名目录下以writing_开头的日志文件.
     * @param dir 目录.
     */
    public static void renameWritingFile(String dir){
        if (dir == null){
            return;
        }
        // Walks every file under dir, subdirectories included, through FileUtil.listAllFiles.
        List<File> list = FileUtil.listAllFiles(dir);
        if (null == list || list.size() == 0){
            return;
        }
        for (File cf: list) {
            if (cf.isFile() &&
                    (cf.getName().startsWith("writing_"))){
                //只修改writing开头的文件
                String newName = "";
                try{
                    newName = cf.getName().substring("writing_".length());
                    // The new name is whatever follows "writing_"; when that is empty or a file of
                    // that name already sits in dir, a fallback from DateTimeUtil.getToday(),
                    // "Exception" and a random number between -999 and 999 is used instead.
                    if (newName.equals("") || (new File(dir + File.separator + newName).exists())){
                        int inttemp =(new Random().nextInt() % 1000);
                        newName = DateTimeUtil.getToday() + "Exception" +
                                inttemp + ".log";
                    }
                }catch(IndexOutOfBoundsException e){
                    int inttemp =(new Random().nextInt() % 1000);
                    newName = DateTimeUtil.getToday() + "Exception" +
                            inttemp + ".log";

                }
                // renameFile skips the rename when the target exists, so a clash even with the
                // fallback name leaves the file as it is.
                FileUtil.renameFile(cf.getPath(), TextUtils2.toBuilder(dir)
                        .append(File.separator).append(newName).toString());
            }
        }
    }

    /**
     * 初始化本地日志文件写对象，并检查本地日志占用的空间。
     */
    public static void init(){

        // A writer opened earlier, for example by setSaveLocal, is reused; if opening fails,
        // initFlag stays false and the next log call tries again.
        if (null == mFileWriter){
            mFileWriter = updatFileWriter();
            if (mFileWriter == null){
                return;
            }
        }
        // Trimming runs once per successful init, with the current cap and the space to keep free.
        checkLocalSize(mDirPath, mLogSizeMB, mDelSize);
        initFlag = true;
    }

    /**
     * 输出日志操作完毕后destory，关闭日志文件以免空间不足影响其他程序，每次操作都要打开本地日志文件会影响性能。<br>
     * 同时对改日志文件重命名
     */
    public static void destory(){
        if (null != mFileWriter){
            try {
                // Locks the same writer object as printToLocal, so a write in progress finishes
                // before the file is flushed and closed.
                synchronized (mFileWriter) {
                    mFileWriter.flush();
                    mFileWriter.close();
                    //修改文件名
                    renameWritingFile(mDirPath);
                    mFileWriter=null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        initFlag = false;
    }

    /**
     * 关闭当前文件写，并创建新的本地文件写
     *
     * @return 新的FileWriter，失败时为null
     */
    public static FileWriter updatFileWriter(){
        try {
            // The old writer is flushed and closed first; a failure there is printed and a new
            // file is still opened.
            if ((mFileWriter != null)){
                mFileWriter.flush();
                mFileWriter.close();
                mFileWriter = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            String path = mDirPath + File.separator;
            //确保路径存在
            FileUtil.createDir(path);
            //指定目录路径下，新建文件
            mCurFile = path + new SimpleDateFormat("yyyyMMdd_HHmmss").
                    format(new Date()) + ".log";
            // Names follow yyyyMMdd_HHmmss.log in append mode, so two opens within the same second
            // continue one file; createDir has already made any missing directories.
            return new FileWriter(mCurFile, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static void checkLocalSize(String dir, int maxSizeMB, int desSizeMB) {
        if (null == dir){
            return;
        }
        int size;
        int maxMB = maxSizeMB;
        int desMB = desSizeMB;
        if (false == dir.endsWith(File.separator)){
            dir = TextUtils2.toBuilder(dir).append(File.separator).toString();
        }
        // Nothing is trimmed when either limit is zero or negative, or when the space to keep free
        // exceeds the cap.
        if (0 >= maxMB || 0 >= desMB ){
            return;
        }
        if (maxMB < desMB){
            return;
        }

        List<String> fileList ;
        // list() returns null when dir is missing or unreadable, which ends the check.
        String[] strings = new File(dir).list();
        if (strings == null){
            return;
        }
        fileList = Arrays.asList(strings);

        size= 0;
        long fs = 0;
        for(String string: fileList){
            fs = new File(TextUtils2.concatStrings(dir, string)).length();
            size = (int) (size + fs);
        }

        // Sizes are summed in bytes but compared in whole megabytes, so with a 100 MB cap a
        // directory of 99.9 MB is left alone.
        if ((size/1024/1024) < maxMB){
            return;
        }

        //排序文件名字，文件名字排序规则yyyyMMdd_HHmmss.log
        Collections.sort(fileList);
        for(String string: fileList){
            //逐个删除,以有序的效果删除
            fs = new File(TextUtils2.concatStrings(dir, string)).length();
            // A file counts toward freed space only if deleteFile removed it; with a cap of 100
            // and 20 to keep free, deletion stops once the total falls to 80 MB or less.
            if ( (FileUtil.deleteFile(dir + string))){
                size = (int) (size - fs);
            //删除后剩余空间不少于要留下的空间时停止
            if ( (maxMB*1024*1024 - size) >= (desMB * 1024*1024)){
            break;
                }
            }
        }
    }

    public static String getFileLineMethod() {
        // Reads frame 3 of the current thread's stack and formats it like "(Foo.java:42) run(): ";
        // the fixed index ties the result to how many calls sit between the logging site and this
        // method.
        StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
        StringBuilder toStringBuffer = new StringBuilder("(")
                .append(traceElement.getFileName())
                .append(":")
                .append(traceElement.getLineNumber())
                .append(") ")
                .append(traceElement.getMethodName())
                .append("(): ");
        return toStringBuffer.toString();
    }

    public static  void printSave(int level, String msg) {

        // The first log call opens a file writer through init even while saving is off, so a log
        // file can appear before setSaveLocal runs.
        if (!initFlag) {
            init();
        }
        // Both must hold: saving enabled and the level at or above mLogSaveLevel.
        if (true == mSaveLocal && level >= mLogSaveLevel){
            printToLocal(level, msg);
        }

    }

    public static String getMethodLine() {
        // Frame 2 of the current stack, formatted as "method@line ".
        StackTraceElement traceElement = Thread.currentThread().
                getStackTrace()[2];
        return traceElement.getMethodName() + "@"
                + traceElement.getLineNumber() + " ";
    }

    public static String formatContext(int level, String msg) {
        StringBuilder builder = new StringBuilder();

        // Line layout is timestamp, one-letter level, caller class and line, then the message and
        // a newline, for example "... E/com.example.Foo(42): msg".
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ")
                .format(new Date()));
        switch (level){
            //DDMS支持的有VDIWEA ASSERT断言日志
            case VERBOSE:
                builder.append("V/");
                break;
            case DEBUG:
                builder.append("D/");
                break;
            case INFO:
                builder.append("I/");
                break;
            case WARN:
                builder.append("W/");
                break;
            case ERROR:
                builder.append("E/");
                break;
            case ASSERT:
                builder.append("A/");
                break;
            // NECESSARY and any other unlisted level are tagged V/.
            default:
                builder.append("V/");
                break;
        }

        builder.append(getParentClass())
                .append("(" + getParentLine() + "): ");
        return builder.append(msg).append("\n").toString();
    }

    public static void printToLocal(int level, String msg) {

        // Messages are dropped silently when no writer is open, for example after init failed.
        if  (null == mFileWriter){
            return;
        }
        try {
            // FileWriter buffers its output, so lines may reach the disk only when destory or
            // updatFileWriter flushes the writer.
            synchronized (mFileWriter) {
                mFileWriter.write(formatContext(level, msg));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * verbose.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void v(String tag, String msg) {
        if (VERBOSE < mLogLevel) {
            return;
        }
        printSave(VERBOSE, msg);
    }

    /**
     * debug.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void d(String tag, String msg) {
        if (DEBUG < mLogLevel) {
            return;
        }
        printSave(DEBUG, msg);
    }

    /**
     * info.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void i(String tag, String msg) {
        if (INFO < mLogLevel) {
            return;
        }
        printSave(INFO, msg);
    }
    /**
     * necessary.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void n(String tag, String msg) {
        // NECESSARY is 8, above ASSERT, so n passes any threshold up to 8; only an mLogLevel of 9
        // or more silences it.
        if (NECESSARY < mLogLevel) {
            return;
        }
        printSave(NECESSARY, msg);
    }
    /**
     * warn.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void w(String tag, String msg) {
        if (WARN < mLogLevel) {
            return;
        }
        printSave(WARN, msg);
    }

    //获取调用日志方法的类名和行号
    public static String getParentClass(){
        StackTraceElement[] stack = Thread.currentThread().
                getStackTrace();   //7为调用日志方法的位置
        // Index 7 assumes the fixed chain getParentClass, formatContext, printToLocal, printSave
        // and one level method above the logging code; calling formatContext from elsewhere or
        // adding a wrapper shifts which frame is read.
        return stack[7].getClassName();
    }
    public static int getParentLine(){
        StackTraceElement[] stack = Thread.currentThread().
                getStackTrace();
        // Same fixed depth as getParentClass, so class and line stay in step only while both are
        // called directly from formatContext.
        return stack[7].getLineNumber();
    }

    /**
     * error.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void e(String tag, String msg) {
        if (ERROR < mLogLevel) {
            return;
        }
        printSave(ERROR, msg);
    }

    /**
     * assert.
     *
     * @param tag tag
     * @param msg 消息
     */
    public static void a(String tag, String msg) {
        if (ASSERT < mLogLevel) {
            return;
        }
        printSave(ASSERT, msg);
    }

    /**
     * 按指定级别输出日志，低于当前日志等级或SILENCE及以上级别不输出.
     * //默认为输出VERBOSE 2
     *
     * @param level 日志级别
     * @param tag tag
     * @param msg 消息
     */
    public static void print (int level, String tag, String msg) {
        // Drops anything below mLogLevel and anything at SILENCE (9) or above, so print(SILENCE,
        // ...) never writes.
        if (level < mLogLevel || level >= SILENCE) {
            return;
        }
        printSave(level, msg);
    }

    public static   boolean  mDebug;

}
