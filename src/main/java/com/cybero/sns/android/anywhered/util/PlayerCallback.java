package com.cybero.sns.android.anywhered.util;

/** Told when VoicePlayer has played a recording to its end. */
public interface PlayerCallback {
	void onPlaybackComplete();
}
