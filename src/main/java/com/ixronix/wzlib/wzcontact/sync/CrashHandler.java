/*
 * Uncaught-exception handler that appends the crash stack trace to a dated text file under
 * external storage. It then finishes the given Activity, if the context is one, and ends the
 * process.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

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
	public static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+"/jiaoyuting/log";
	/**
	 * Computed once when the class loads, so every crash in one process run goes to the file named
	 * for the day the class loaded, even after midnight.
	 */
	public static final String LOG_FILE = currentDate()+".txt";
	private Context context;

	public CrashHandler(Context context) {
		this.context = context;
	}

	private static String currentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
	}

	protected void writeLog(String errorStack) {
		File logDir = new File(LOG_DIR);
		if (!logDir.exists()) logDir.mkdirs();
		File logFile = new File(logDir,LOG_FILE);
		FileOutputStream outputStream = null;
		try {
			// Opened in append mode, so several crashes on the same date pile up in one file.
			outputStream = new FileOutputStream(logFile, true);
			outputStream.write(errorStack.getBytes());
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String errorStack = null;
		ByteArrayOutputStream byteOutputStream = null;
		PrintStream printStream = null;

		try {
			byteOutputStream = new ByteArrayOutputStream();
			printStream = new PrintStream(byteOutputStream);
			// The trace is printed into an in-memory buffer so it can be turned into one string,
			// using the platform default charset.
			ex.printStackTrace(printStream);
			byte[] info = byteOutputStream.toByteArray();
			errorStack = new String(info);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (printStream!=null) printStream.close();
				if (byteOutputStream!=null) byteOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		writeLog(errorStack);

		// Only an Activity context can be finished; any other context goes straight to killing the
		// process.
		if (context instanceof Activity) {
			((Activity)context).finish();
		}
		Process.killProcess(Process.myPid());
		System.exit(10);
	}
}
