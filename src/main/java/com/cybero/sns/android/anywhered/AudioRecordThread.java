/*
 * Background thread that records microphone audio as AMR-NB to the activity's recordFilePath for
 * as long as the activity's popupShowing flag stays true. It reaches the UI only by posting its
 * four runnables to the activity handler: a start runnable that arms a 21-second timeout, a
 * progress runnable roughly every 300 ms, then either a finish runnable or an error runnable. The
 * fields frameIndex, elapsedSeconds, recordedSeconds, timeUp, timer and errorMessage are written
 * here or by those runnables and read by the others. If starting the recorder fails, the thread
 * posts the error runnable and ends without recording.
 */
package com.cybero.sns.android.anywhered;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.VoiceRecorder;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 执行录音的核心线程类
 * 
 * 
 */
final class AudioRecordThread extends Thread {

	/**
	 * The animation frames shown in order; frameIndex cycles through these four entries.
	 */
	int[] frameIcons = { R.drawable.record_animate_01,
			R.drawable.record_animate_03, R.drawable.record_animate_04,
			R.drawable.record_animate_05, };

	/**
	 * Shared activity that owns the recorder, the handler, the popup flag and the output path.
	 */
	final RegistGirlStepThree activity;

	private Runnable tickRunnable;

	private Runnable finishRunnable;

	private Runnable errorRunnable;

	private Runnable progressRunnable;

	/** 录音是否超时的标识符 */
	boolean timeUp;

	/** 定时器 */
	Timer timer;

	/** 帧索引，用于动画控制 */
	int frameIndex;

	/** 录音所花费时间，单位：秒 */
	double recordedSeconds;
	/** 当前已经录音的时间数，单位：秒 */
	int elapsedSeconds;

	/** 如果发生错误，该值表示错误信息描述 */
	String errorMessage;

	/**
	 * 初始化相关的变量和实例
	 */
	AudioRecordThread(final RegistGirlStepThree activity, final ImageView icon,
			final ProgressBar progressBar, final TextView timeLabel) {
		this.timeUp = false;
		this.timer = null;
		this.activity = activity;

		// The runnables are built once here and posted again and again, so each post reads the
		// current field values.
		this.tickRunnable = new RecordStartRunnable(this, icon, progressBar,
				timeLabel);
		this.finishRunnable = new RecordFinishRunnable(this, timeLabel);
		this.errorRunnable = new RecordErrorRunnable(this);
		this.progressRunnable = new RecordTickUpdateRunnable(this, icon,
				timeLabel);
	}

	@Override
	public final void run() {
		long start;
		// start record
		try {

			// The new recorder is stored on the activity before it is configured, so the activity
			// can reach it later.
			this.activity.recorder = new VoiceRecorder();
			final VoiceRecorder recorder = this.activity.recorder;
			final String path = this.activity.recordFilePath;
			// Recording requires mounted external storage; otherwise an IOException carries the
			// user-facing message into the catch below.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				throw new IOException("存储卡已经拔出，暂时无法使用语音功能。 ");
			}
			final File parentFile = new File(path).getParentFile();
			if (!parentFile.exists() && !parentFile.mkdirs()) {
				throw new IOException("创建录音所在目录失败");
			}
			// MediaRecorder has to be configured in this order: source, then output format, then
			// encoder, then output file, then prepare and start. Changing the order makes the
			// recorder throw.
			recorder.mediaRecorder
					.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.mediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.mediaRecorder
					.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.mediaRecorder.setOutputFile(path);
			recorder.mediaRecorder.prepare();
			recorder.mediaRecorder.start();
			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}
			if (this.activity.debug) {
				Log.d(RegistGirlStepThree.TAG, "start record");
			}
			// The start time is taken after the 200 ms pause, so that pause is not counted in the
			// elapsed or recorded time.
			start = System.currentTimeMillis();
			if (this.activity.debug) {
				Log.d(RegistGirlStepThree.TAG, "record start time is:" + start);
			}

			this.activity.handler.post(tickRunnable);
		} catch (Exception e) {
			if (this.activity.debug) {
				Log.d(RegistGirlStepThree.TAG,
						"Record failed,reason:" + e.getMessage());
			}

			// On failure the popup state is reset, so the record loop below never runs for this
			// attempt.
			RegistGirlStepThree.resetPopupShowing(this.activity);

			errorMessage = "开始录音失败，" + e.getLocalizedMessage();

			this.activity.handler.post(errorRunnable);

			return; // end thread
		}
		// Starting at -1 makes the first pass of the loop show frame 0; after that the index goes
		// 0,1,2,3,0.
		this.frameIndex = -1;
		while (this.activity.popupShowing) {
			this.frameIndex = (this.frameIndex + 1) % frameIcons.length;
			// 计算已经录音的数值
			elapsedSeconds = (int) ((System.currentTimeMillis() - start) / 100) / 10;
			this.activity.handler.post(progressRunnable);
			try {

				/**
				 * 默认每0.3被采样一次
				 */
				Thread.sleep(300);
			} catch (Exception e) {
			}
		}
		// The timer is created only when the posted start runnable has run, so it can still be
		// null if the popup closed first.
		if (this.timer != null) {
			if (this.activity.debug) {
				Log.d(RegistGirlStepThree.TAG, "recorder timer is canceled");
			}
			this.timer.cancel();
		}
		try {
			this.activity.recorder.stopRecording();

			// timeUp is set by TimerFireRunnable when the 21-second timeout fires.
			if (this.timeUp) {
				// 超时提交的，录音时间就是20S
				this.recordedSeconds = 20.0D;
			} else {
				// 计算录音时间
				this.recordedSeconds = (System.currentTimeMillis() - start) / 100 / 10.0F;
			}
			if (this.activity.debug) {
				Log.d(RegistGirlStepThree.TAG, "stop record,record last for "
						+ this.recordedSeconds + " seconds");
			}
		} catch (Exception e) {
			if (this.activity.debug) {
				Log.d(RegistGirlStepThree.TAG,
						"stop record failed,reason:" + e.getMessage());
			}

			// If stopping fails, the finish runnable is not posted, so the recording is neither
			// kept nor uploaded.
			return;
		}
		this.activity.handler.post(finishRunnable);
	}
}
