package com.cybero.sns.android.anywhered.util;

import android.media.MediaRecorder;

/** Holds the MediaRecorder its caller sets up and starts; stopRecording ends and frees it. */
public final class VoiceRecorder {
	public final MediaRecorder mediaRecorder = new MediaRecorder();

	public void stopRecording() {
		try {
			mediaRecorder.stop();
		} finally {
			mediaRecorder.release();
		}
	}
}
