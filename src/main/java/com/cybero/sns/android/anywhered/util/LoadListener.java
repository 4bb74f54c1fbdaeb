/*
 * Callbacks for choosing an image source: taking a photo or picking from the album.
 */
package com.cybero.sns.android.anywhered.util;

public interface LoadListener {
	void onTakePhoto();
	void onPickFromAlbum();
}
