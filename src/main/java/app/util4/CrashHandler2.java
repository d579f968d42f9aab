package app.util4;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常处理: appends the uncaught exception to files/crash.log, then hands it to the handler
 * the system had installed.
 */
public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    public static Thread.UncaughtExceptionHandler systemHandler;
    public final Context context;

    public CrashHandler2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (CrashHandler2.class) {
            Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
            if (systemHandler == null && !(current instanceof CrashHandler2)) {
                systemHandler = current;
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File log = new File(context.getFilesDir(), "crash.log");
        try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + thread.getName());
            throwable.printStackTrace(out);
        } catch (IOException ignored) {
        }
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, throwable);
        }
    }
}
