/*
 * Sends a new photo order to the server. The constructor keeps the reordered list. doInBackground
 * turns it, in order, into an array of photo ids and calls editPhotoPosition. onPostExecute hands
 * the result and any caught exception to the callback with code 47.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.PhotoData;

import java.util.List;

/**
 * 
 * 编辑相册顺序Task
 *
 */
public final class EditPhotoPositionTask extends BaseTask {

	private List<PhotoData> newTmpPhotoList;
	private Exception lastError;
	private TaskCallback callback;

	public EditPhotoPositionTask(List<PhotoData> newPhotoList,
			TaskCallback callback) {
		this.newTmpPhotoList = newPhotoList;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
		return editPhotoPosition();
	}

	private BaseData editPhotoPosition() {
		BaseData result = null;
		try {
			// Index i in the array matches position i in the list, so the ids keep the display
			// order; an empty list sends an empty array.
			Integer[] photoIds = new Integer[newTmpPhotoList.size()];
			for (int i = 0; i < newTmpPhotoList.size(); i++) {
				photoIds[i] = newTmpPhotoList.get(i).getId();
			}
			result =  AnywhereClient.getInstance().photoApi().editPhotoPosition(photoIds);
		} catch (Exception e) {
			// The failure leaves result null and reaches the callback through lastError.
			lastError = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object obj) {
		BaseData result = (BaseData) obj;
		try {
			callback.onResult(47, result,
					lastError);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
