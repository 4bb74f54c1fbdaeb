/*
 * Receives the result of the voice upload, dismisses the upload progress dialog, stores the
 * returned file name on the user details and shows a success or failure toast.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;

final class AudioUploadResultHandler extends TaskCallback {

	final RegistGirlStepThree activity;

	AudioUploadResultHandler(final RegistGirlStepThree activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int taskID, Object result, Exception e) {
		switch (taskID) {
		// 124 is the id AudioUploadTask reports with; any other id is ignored.
		case 124:
			if (this.activity.progressDialog != null) {
				this.activity.progressDialog.dismiss();
				this.activity.progressDialog = null;
			}
			// Only a null result counts as failure; the exception argument is not checked.
			if (result != null) {
				this.activity.userDetail.setAudio((String) result);
				Toast.makeText(this.activity, "上传语音成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this.activity, "上传语音失败，请重录", Toast.LENGTH_SHORT)
						.show();
			}

			// Clearing helper drops the reference to the finished upload task.
			this.activity.helper = null;
			break;
		default:
			break;
		}
	}
}
