package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays a voice recording through the loudspeaker and tells its callback when it has ended. */
public final class VoicePlayer implements MediaPlayer.OnCompletionListener {
	public final MediaPlayer mediaPlayer = new MediaPlayer();
	public AudioManager audioManager;
	private final PlayerCallback callback;

	public VoicePlayer(PlayerCallback callback) {
		this.callback = callback;
		mediaPlayer.setOnCompletionListener(this);
	}

	public void attach(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void play(String path) throws IOException {
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
		}
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDataSource(path);
		mediaPlayer.prepare();
		mediaPlayer.start();
	}

	public void stop() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		resetMode();
	}

	// gives the audio routing back to the system
	public void resetMode() {
		if (audioManager != null)
			audioManager.setMode(AudioManager.MODE_NORMAL);
	}

	public void release() {
		mediaPlayer.release();
		resetMode();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		resetMode();
		if (callback != null)
			callback.onPlaybackComplete();
	}
}
