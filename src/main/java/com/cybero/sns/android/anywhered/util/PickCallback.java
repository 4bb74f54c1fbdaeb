package com.cybero.sns.android.anywhered.util;

/** Receives the file path of a picked (or taken) and prepared picture; an empty path means it failed. */
public abstract class PickCallback {

	public abstract void onResult(String path);

	// how many pictures this pick is for
	public int getItemCount() {
		return 1;
	}
}
