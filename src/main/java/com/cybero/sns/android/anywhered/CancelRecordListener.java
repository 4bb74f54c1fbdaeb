/*
 * Discards the current voice recording: it stops any playback, restores the empty-record UI and
 * clears the audio name on the user details.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class CancelRecordListener implements View.OnClickListener {

	final RegistGirlStepThree activity;

	CancelRecordListener(final RegistGirlStepThree activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Playback is stopped only when the player exists and the activity marks it as playing.
		if (activity.playing && activity.player != null) {
			activity.player.stop();
			RegistGirlStepThree.resetPlaying(activity);
		}

		// Clearing hasRecording lets a long press start a new recording again.
		this.activity.hasRecording = false;
		this.activity.tipText.setVisibility(View.GONE);
		this.activity.voiceImage.setImageResource(R.drawable.chat_to_voice_play_3);
		this.activity.nextButton.setVisibility(View.GONE);

		this.activity.userDetail.setAudio(null);
	}
}
