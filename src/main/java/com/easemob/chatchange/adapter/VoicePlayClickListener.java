package com.easemob.chatchange.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.util.PlayerCallback;
import com.cybero.sns.android.anywhered.util.VoicePlayer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatchange.task.LoadImageTask;

import java.io.File;

/** 点击语音消息：播放，再点停止；同一时间只播放一条 */
public class VoicePlayClickListener implements View.OnClickListener {
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;
	static String playMsgId;

	private final EMMessage message;
	private final VoiceMessageBody voiceBody;
	private final ImageView voiceIcon;
	private final BaseAdapter adapter;
	private final Activity activity;
	private VoicePlayer player;

	public VoicePlayClickListener(EMMessage message, ImageView voiceIcon, BaseAdapter adapter, Activity activity) {
		this.message = message;
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.voiceIcon = voiceIcon;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			boolean same = message.getMsgId().equals(playMsgId);
			currentPlayListener.stopPlayVoice();
			if (same) {
				return;
			}
		}
		String localPath = voiceBody.getLocalUrl();
		if (localPath != null && new File(localPath).exists()) {
			playVoice(localPath);
		} else if (voiceBody.getRemoteUrl() != null) {
			download(localPath != null ? localPath
					: new File(activity.getFilesDir(), "voice/" + voiceBody.getFileName()).getPath());
		} else {
			Toast.makeText(activity, "语音文件不存在", Toast.LENGTH_SHORT).show();
		}
	}

	/** 收到的语音先下载到本地再播放 */
	private void download(final String localPath) {
		LoadImageTask.downloadWithSecret(voiceBody.getRemoteUrl(), localPath, voiceBody.getSecret(), new EMCallBack() {
			public void onSuccess() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						playVoice(localPath);
					}
				});
			}

			public void onError(int code, final String error) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, "语音下载失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	public void playVoice(String filePath) {
		stopCurrent();
		player = new VoicePlayer(new PlayerCallback() {
			@Override
			public void onPlaybackComplete() {
				stopPlayVoice();
			}
		});
		try {
			player.play(filePath);
		} catch (Exception e) {
			player.release();
			player = null;
			Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
			return;
		}
		isPlaying = true;
		currentPlayListener = this;
		playMsgId = message.getMsgId();
		voiceIcon.setSelected(true);
		// 收到的单聊语音播放后回执已读
		MessageAdapter.ackRead(message);
	}

	public void stopPlayVoice() {
		voiceIcon.setSelected(false);
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		isPlaying = false;
		currentPlayListener = null;
		playMsgId = null;
		adapter.notifyDataSetChanged();
	}

	/** 停止正在播放的语音（录音、离开聊天界面时） */
	public static void stopCurrent() {
		if (isPlaying && currentPlayListener != null) {
			currentPlayListener.stopPlayVoice();
		}
	}
}
