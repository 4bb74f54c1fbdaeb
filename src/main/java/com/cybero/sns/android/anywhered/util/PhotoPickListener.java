/*
 * Maps the photo dialog's items to LoadListener: 0 picks from the album, 1 takes a photo and 2
 * dismisses. A null listener turns the first two into no-ops.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class PhotoPickListener implements android.content.DialogInterface.OnClickListener {
	
	private final LoadListener callback;
	
	PhotoPickListener(LoadListener loadListener) {
		callback = loadListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0 :
			if(null != callback) {
				callback.onPickFromAlbum();
			}
			break;
		case 1:
			if(null !=callback) {
				callback.onTakePhoto();
			}
			break;
		case 2:
			dialog.dismiss();
			break;
		}
	}

}
