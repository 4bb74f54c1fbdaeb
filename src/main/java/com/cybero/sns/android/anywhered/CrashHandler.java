/*
 * Last-chance handler for uncaught exceptions: it turns the throwable's stack trace into a string
 * and writes device, app version, thread and trace records to a file logger under log/error/. It
 * then calls the application's onTerminate and kills its own process. Logcat and stdout output
 * happens only when Anywhered.DEBUG is set.
 */
package com.cybero.sns.android.anywhered;

import android.os.Build;
import android.util.Log;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.FileLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Anywhered app;

	private FileLogger logWriter;

	public CrashHandler(Anywhered paramApp) {
		app = paramApp;
		// If the logger cannot be created, the failure is logged only in debug mode and logWriter
		// stays null, so later writes fail inside their own catch.
		try {
			logWriter = new FileLogger(app, "log/error/", "ixvodex", "error");
		} catch (Exception e) {
			if (Anywhered.DEBUG) {
				Log.e("Anywhered", "Create error log file failed");
			}
		}
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public final void uncaughtException(Thread paramThread,
			Throwable paramThrowable) {
		// 手动处理异常
		if (Anywhered.DEBUG) {
			Log.d("Anywhered", "uncaught exception,ready to restore http session");
			Log.e("Anywhered", "程序异常", paramThrowable);
		}

		PrintStream printWriter = null;
		ByteArrayOutputStream os = null;
		String log = null;
		try {
			// 获取捕获的异常信息
			os = new ByteArrayOutputStream();
			printWriter = new PrintStream(os);
			// Printing into an in-memory stream is how the full trace, causes included, becomes a
			// string.
			paramThrowable.printStackTrace(printWriter);
			log = new String(os.toByteArray());
			if (Anywhered.DEBUG) {
				System.out.println("重启错误:" + log);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (printWriter != null) {
					printWriter.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		long threadId = paramThread.getId();
		if (Anywhered.DEBUG) {
			Log.d("Anywhered", "Thread.getName()=" + paramThread.getName()
					+ " id=" + threadId + " state=" + paramThread.getState());
			Log.d("Anywhered", "Error[" + log + "]");
		}

		// 写入错误日志
		try {
			// Any failure while writing is swallowed so termination still goes ahead; log is null
			// here when the trace capture failed.
			CharSequence sb = "System=" + Build.VERSION.RELEASE + "**"
					+ "Handset=" + Build.MODEL + "**" + "Versioin="
					+ CommonUtil.getAppVersionName(app);
			logWriter.write(sb.toString());
			logWriter.write("Thread.getName()=" + paramThread.getName() + " id="
					+ threadId + " state=" + paramThread.getState());
			logWriter.write(log);
		} catch (Exception e) {
			// ignore
		}

		// The application gets its onTerminate cleanup before killProcess, which ends every thread
		// and does not return.
		app.onTerminate();
		// 退出程序
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
