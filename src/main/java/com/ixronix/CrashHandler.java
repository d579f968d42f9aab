/*
 * Crash handler that turns an uncaught exception's stack trace into a string, opens
 * CollapseActivity with it under the extra "ex", and appends it to a dated text file in a log
 * folder on external storage. It then finishes the context if that context is an Activity, and
 * kills the process.
 */
package com.ixronix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 日志存储目录 */
    public static final String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/jiaoyuting/log";
    /**
     * Evaluated once when the class loads, so every crash in one process run goes to the file
     * named for that day; a run started before midnight keeps writing to the earlier day's file.
     */
    public static final String logFileName = getDateString() + ".txt";

    private Context context;

    /**
     * 得到 yyyy-MM-dd 格式的字符串
     */
    private static String getDateString() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(new Date());
    }

    public CrashHandler(Context context) {
        this.context = context;
    }

    protected void writeLog(String logText) {
        File parent = new File(logDirectory);
        // mkdirs also creates missing parent folders; its result is not checked, so a failure
        // shows up as the FileNotFoundException below.
        if (!parent.exists()) {
            parent.mkdirs();
        }

        File logFile = new File(parent, logFileName);
        try {
            // Append mode keeps several crashes from the same day in one file; getBytes uses the
            // platform default charset.
            FileOutputStream os = new FileOutputStream(logFile, true);
            os.write(logText.getBytes());
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ByteArrayOutputStream out = null;
        PrintStream ps = null;
        String stackTrace = null;

        try {
            out = new ByteArrayOutputStream();
            ps = new PrintStream(out);
            // Printing into an in-memory stream captures the whole trace, including causes, as
            // text.
            ex.printStackTrace(ps);
            stackTrace = new String(out.toByteArray());
            Intent intent = new Intent(context, CollapseActivity.class);
            intent.putExtra("ex", stackTrace);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {//关闭字节数组输出流
                if (ps != null) {
                    ps.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Runs after the streams are closed; the trace string is set before the activity is
        // started, so it is still logged if starting the activity throws.
        writeLog(stackTrace);

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        //退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

}
