package com.easemob.chatchange.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.ArrayHolder;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.SendMessageNotifyTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatchange.activity.AlertDialog;
import com.easemob.chatchange.activity.ChatMsgActivity;
import com.easemob.chatchange.activity.ContextMenu;
import com.easemob.chatchange.task.LoadImageTask;
import com.easemob.chatchange.utils.DateUtils;
import com.easemob.chatchange.utils.ImageCache;
import com.easemob.chatchange.utils.ImageUtils;
import com.easemob.chatchange.utils.UserUtils;
import com.ixvodex.hissian.result.ChatNotifyData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 聊天界面的消息列表；新建的发送消息在显示时发出 */
public class MessageAdapter extends BaseAdapter {
	/** 两条消息相隔超过这么久才显示时间 */
	private static final long TIME_GAP = 5 * 60 * 1000;

	private final ChatMsgActivity activity;
	private final Anywhered app;
	private final LayoutInflater inflater;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private EMConversation conversation;
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	/** 发送群文字消息（经服务器转发）的结果 */
	private final TaskCallback notifyCallback = new TaskCallback() {
		@Override
		public void onResult(int taskId, Object result, Exception error) {
			ArrayHolder holder = (ArrayHolder) result;
			EMMessage message = (EMMessage) holder.values[0];
			ChatNotifyData data = (ChatNotifyData) holder.values[2];
			if (taskId == 177) {
				Toast.makeText(activity, data != null && data.getDesc() != null ? data.getDesc() : "发送失败",
						Toast.LENGTH_SHORT).show();
			}
			updateSendedView(message, (ViewHolder) holder.values[1]);
		}
	};

	public MessageAdapter(ChatMsgActivity activity, EMConversation conversation) {
		this.activity = activity;
		this.app = (Anywhered) activity.getApplication();
		this.inflater = LayoutInflater.from(activity);
		this.conversation = conversation;
	}

	public static class ViewHolder {
		public TextView timestamp;
		public ImageView avatar;
		public TextView name;
		public View bubble;
		public TextView content;
		public ImageView image;
		public TextView voiceLength;
		public ProgressBar progressBar;
		public ImageView failedIcon;
	}

	/** 会话换了（如重新进入群聊）时重新取当前会话 */
	public void setConversation() {
		conversation = activity.conversation;
		refresh();
	}

	/** 重新读取会话里已加载的消息 */
	public void refresh() {
		messages = conversation.getAllMessages();
		activity.totalMessagesList = messages;
		notifyDataSetChanged();
	}

	/** 刷新并滚动到最后一条 */
	public void refreshSelectLast() {
		refresh();
		if (messages.size() > 0) {
			activity.listView.setSelection(messages.size() - 1);
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return position >= 0 && position < messages.size() ? messages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? R.layout.row_chat_sent
					: R.layout.row_chat_received, parent, false);
			holder = new ViewHolder();
			holder.timestamp = (TextView) convertView.findViewById(R.id.tv_chat_timestamp);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_chat_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.tv_chat_name);
			holder.bubble = convertView.findViewById(R.id.ll_chat_bubble);
			holder.content = (TextView) convertView.findViewById(R.id.tv_chat_content);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_chat_image);
			holder.voiceLength = (TextView) convertView.findViewById(R.id.tv_chat_voice_length);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_chat_sending);
			holder.failedIcon = (ImageView) convertView.findViewById(R.id.iv_chat_failed);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EMMessage previous = getItem(position - 1);
		if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
			holder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			holder.timestamp.setVisibility(View.VISIBLE);
		} else {
			holder.timestamp.setVisibility(View.GONE);
		}

		bindSender(message, holder);
		bindBody(message, holder, position);

		if (message.direct == EMMessage.Direct.SEND) {
			bindSendStatus(message, holder, position);
		} else if (message.getType() == EMMessage.Type.TXT) {
			// 单聊文字消息显示即已读
			ackRead(message);
		}
		return convertView;
	}

	/** 收到的单聊消息回执已读（一次） */
	public static void ackRead(EMMessage message) {
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getChatType() == EMMessage.ChatType.Chat) {
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				message.isAcked = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindSender(EMMessage message, ViewHolder holder) {
		if (message.direct == EMMessage.Direct.SEND) {
			UserUtils.setCurrentUserAvatar(activity, holder.avatar);
			return;
		}
		UserDataExt sender = null;
		try {
			sender = UserInfoLoader.getInstance(app).getUserInfo(Integer.valueOf(message.getFrom()));
		} catch (NumberFormatException e) {
		}
		String photo = sender != null && sender.getPhoto() != null ? sender.getPhoto()
				: message.getStringAttribute("photo", null);
		String sex = sender != null && sender.getSex() != null ? sender.getSex() : message.getStringAttribute("sex", "男");
		ImageLoader2.displayAvatar(activity, photo, sex, holder.avatar, null);
		if (message.getChatType() == EMMessage.ChatType.Chat) {
			holder.name.setVisibility(View.GONE);
		} else {
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(sender != null && sender.getName() != null ? sender.getName()
					: message.getStringAttribute("nickname", message.getFrom()));
		}
	}

	private void bindBody(final EMMessage message, ViewHolder holder, final int position) {
		holder.image.setVisibility(View.GONE);
		holder.voiceLength.setVisibility(View.GONE);
		holder.content.setVisibility(View.VISIBLE);
		holder.bubble.setOnClickListener(null);
		holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// 复制、删除等菜单，结果回到 ChatMsgActivity.onActivityResult
				Intent intent = new Intent(activity, ContextMenu.class);
				intent.putExtra("position", position);
				intent.putExtra("type", message.getType().ordinal());
				activity.startActivityForResult(intent, ChatMsgActivity.REQUEST_CODE_CONTEXT_MENU);
				return true;
			}
		});
		switch (message.getType()) {
		case TXT: {
			String text = ((TextMessageBody) message.getBody()).getMessage();
			final String redPkgId = message.getStringAttribute("redPkgId", null);
			if (!TextUtils.isEmpty(redPkgId)) {
				holder.content.setText("[红包] " + text + "\n点击领取红包");
				holder.bubble.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.openRedPacket(redPkgId);
					}
				});
			} else {
				holder.content.setText(ExpressionUtils.parseExpressionsFromActivity(activity, text,
						"(\\[|\\{|\\<).*?(\\]|\\}|\\>)", app.getFaceHashMap()));
			}
			break;
		}
		case IMAGE: {
			holder.content.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			ImageMessageBody body = (ImageMessageBody) message.getBody();
			String localPath;
			String thumbnailPath;
			if (message.direct == EMMessage.Direct.SEND && body.getLocalUrl() != null) {
				localPath = body.getLocalUrl();
				thumbnailPath = ImageUtils.getThumbnailImagePath(localPath);
			} else {
				localPath = ImageUtils.getImagePath(body.getRemoteUrl());
				thumbnailPath = ImageUtils.getThumbnailImagePath(
						body.getThumbnailUrl() != null ? body.getThumbnailUrl() : body.getRemoteUrl());
			}
			Bitmap bitmap = ImageCache.getInstance().get(thumbnailPath);
			if (bitmap != null) {
				final String local = localPath;
				holder.image.setImageBitmap(bitmap);
				holder.image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LoadImageTask.showBigImage(activity, message, local, message.getBody() == null ? null
								: ((ImageMessageBody) message.getBody()).getRemoteUrl());
					}
				});
			} else {
				// 缩略图读取后任务会设好点击看大图
				holder.image.setImageBitmap(null);
				holder.image.setOnClickListener(null);
				new LoadImageTask().execute(new Object[] { thumbnailPath, localPath, body.getRemoteUrl(),
						message.getChatType(), holder.image, activity, message });
			}
			break;
		}
		case VOICE: {
			VoiceMessageBody body = (VoiceMessageBody) message.getBody();
			holder.content.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
			holder.image.setOnClickListener(null);
			holder.image.setClickable(false);
			holder.voiceLength.setVisibility(View.VISIBLE);
			holder.voiceLength.setText(body.getLength() + "''");
			holder.bubble.setOnClickListener(new VoicePlayClickListener(message, holder.image, this, activity));
			break;
		}
		default:
			holder.content.setText("[暂不支持的消息]");
			break;
		}
	}

	private void bindSendStatus(final EMMessage message, ViewHolder holder, final int position) {
		holder.failedIcon.setOnClickListener(null);
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.failedIcon.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.failedIcon.setVisibility(View.VISIBLE);
			holder.failedIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 确认后在 ChatMsgActivity.onActivityResult 里重发
					Intent intent = new Intent(activity, AlertDialog.class);
					intent.putExtra("msg", "确认重发该消息？");
					intent.putExtra("title", "重发");
					intent.putExtra("cancel", true);
					intent.putExtra("position", position);
					activity.startActivityForResult(intent, ChatMsgActivity.REQUEST_CODE_RESEND);
				}
			});
			break;
		case INPROGRESS:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failedIcon.setVisibility(View.GONE);
			break;
		default:
			sendMsgInBackground(message, holder);
			break;
		}
	}

	/** 发出新建的消息：群文字消息报给服务器转发，其余经环信发送 */
	private void sendMsgInBackground(final EMMessage message, final ViewHolder holder) {
		message.status = EMMessage.Status.INPROGRESS;
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.failedIcon.setVisibility(View.GONE);
		if (message.getChatType() == EMMessage.ChatType.GroupChat && message.getType() == EMMessage.Type.TXT) {
			new SendMessageNotifyTask(app, message, holder, notifyCallback).executeParallel();
			return;
		}
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			public void onSuccess() {
				post(message, holder);
			}

			public void onError(int code, String error) {
				post(message, holder);
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	private void post(final EMMessage message, final ViewHolder holder) {
		handler.post(new Runnable() {
			public void run() {
				updateSendedView(message, holder);
			}
		});
	}

	/** 发送结束后刷新发送状态 */
	void updateSendedView(EMMessage message, ViewHolder holder) {
		if (message.status == EMMessage.Status.FAIL) {
			Toast.makeText(activity, "消息发送失败", Toast.LENGTH_SHORT).show();
		}
		notifyDataSetChanged();
	}
}
