/*
 * Asynchronous task that uploads the recorded audio file and reports the first returned file name
 * to a TaskCallback under task id 124. doInBackground does the upload, and onPostExecute hands
 * over the name, or null, along with any caught exception.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.FileData;

/**
 * 上传录音文件的异步任务
 * 
 * 
 */
public final class AudioUploadTask extends BaseTask<Void, Void, Object> {

	final RegistGirlStepThree activity;
	private com.cybero.sns.android.anywhered.tasks.TaskCallback callback;
	private String audioPath;

	public AudioUploadTask(final RegistGirlStepThree activity,
			final TaskCallback callback, final String path) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.audioPath = path;
	}

	private Exception error;

	/**
	 * Returns the first name in the server's list, or null if the response, its list or the list
	 * is empty, or if the upload throws. A thrown exception is kept in error.
	 */
	private Object uploadAndGetName() {
		String str = null;
		try {
			// type "11": audio files
			final FileData fileData = AnywhereClient.getInstance().uploadFile("11",
					this.audioPath, 1);
			if (fileData != null && fileData.getNames() != null
					&& fileData.getNames().size() > 0) {
				str = fileData.getNames().get(0);
			}
		} catch (Exception e) {
			error = e;
		}
		return str;
	}

	@Override
	protected final Object doInBackground(final Void... params) {
		return uploadAndGetName();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		try {
			// Any exception thrown by the callback is printed and not passed on, so the task still
			// completes.
			callback.onResult(124, result,
					error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
