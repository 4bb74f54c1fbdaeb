/*
 * A callback for a letter index bar: it reports each change of the current letter, then a release
 * when the touch ends.
 */
package com.cybero.sns.android.anywhered.util;

public interface LetterListener {

	/***
	 * 当字母移动时
	 */
	void onLetterChanged(char key);
	
	/***
	 * 当监听释放时
	 */
	void onRelease();
}
