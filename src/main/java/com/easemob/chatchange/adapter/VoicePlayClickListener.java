package com.easemob.chatchange.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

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
	private MediaPlayer mediaPlayer;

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
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("share-secret", voiceBody.getSecret());
		EMChatManager.getInstance().downloadFile(voiceBody.getRemoteUrl(), localPath, headers, new EMCallBack() {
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
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayVoice();
				}
			});
			isPlaying = true;
			currentPlayListener = this;
			playMsgId = message.getMsgId();
			mediaPlayer.start();
			voiceIcon.setSelected(true);
		} catch (Exception e) {
			mediaPlayer.release();
			mediaPlayer = null;
			Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// 收到的单聊语音播放后回执已读
		MessageAdapter.ackRead(message);
	}

	public void stopPlayVoice() {
		voiceIcon.setSelected(false);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
		currentPlayListener = null;
		playMsgId = null;
		adapter.notifyDataSetChanged();
	}
}
