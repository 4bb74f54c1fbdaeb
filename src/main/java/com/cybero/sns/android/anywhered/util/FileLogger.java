/*
 * Appends timestamped lines to a log file under the disk cache directory, and reads back a
 * separate error log. A FileLogger opens its file in append mode when it is constructed, first
 * deleting the file if it is over 500 KB. Each write adds an [HH:mm:ss] prefix and a CRLF ending,
 * then flushes. The static readErrorLog resolves and caches errorLogPath, returns the file's text
 * and deletes the file. deleteErrorLog needs that path already set.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {

	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("[HH:mm:ss] ");
	public static String errorLogPath;
	
	private String logPath;
	private Writer writer;
	
	public FileLogger(Context context, String baseFileDirectory, String fileName, String fileExtension) throws IOException {
		File baseFile = DiskCache.getDiskCacheDir(context, baseFileDirectory);
		// A null extension falls back to .log, so fileName "chat" gives <dir>/chat.log.
		if(fileExtension == null) {
			openLogFile(baseFile.getAbsolutePath() + "/" + fileName + ".log");
		}else {
			openLogFile(baseFile.getAbsolutePath() + "/" + fileName + "." + fileExtension);
		}
	}
	
	public static String readErrorLog(Context context) {
		if (errorLogPath == null) {
			errorLogPath = DiskCache.getDiskCacheDir(context, "/log/error").getAbsolutePath() + "/ixvodex.error";
		}
		
		File f = new File(errorLogPath);
		if (f.exists()) {
			StringBuffer buf = new StringBuffer();
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(f));
				String s = null;
				// Each line is re-terminated with CRLF whatever its original line ending was.
				while ((s = reader.readLine()) != null) {
					buf.append(s);
					buf.append("\r\n");
				}
			} catch (IOException e) {
			} finally {
				try {
					reader.close();
					// The file is deleted even when reading failed partway, so a second call
					// returns null.
					f.delete();
				} catch (IOException e) {
				}
			}
			
			// The result may be partial if reading failed; null is returned only when the file
			// does not exist.
			return buf.toString();
		}
		return null;
	}
	
	public static void deleteErrorLog() {
		File f = new File(errorLogPath);
		if (f.exists()) {
			f.delete();
		}
	}
	
	private void openLogFile(String logPath) throws IOException {
		File file = new File(logPath);
		
		// 日志文件大于500KB，删除现有日志文件，重新使用新的一个
		if (file.exists() && file.length() > (500 * 1024)) {
			file.delete();
		}
		
		this.logPath = file.getAbsolutePath();
		// Append mode keeps earlier entries when the file was under the size limit.
		writer = new FileWriter(this.logPath, true);
	}
	
	public void close() {
		try {
			if (writer != null) 
				writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void write(String log) {
		try {
			writer.write(timeFormat.format(new Date()));
			writer.write(log);
			writer.write("\r\n");
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

}
