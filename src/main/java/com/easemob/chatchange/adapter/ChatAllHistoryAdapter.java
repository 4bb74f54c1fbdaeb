package com.easemob.chatchange.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.GroupInfoLoader;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.easemob.applib.model.ConversationData;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.utils.DateUtils;
import com.ixvodex.hissian.result.GroupDetailData;

import java.util.Date;
import java.util.List;

/** 会话列表：头像、名字、最后一条消息、时间、未读数，删除时可多选 */
public class ChatAllHistoryAdapter extends ArrayAdapter<ConversationData> {
	private final Activity activity;
	private final Anywhered app;
	private final LayoutInflater inflater;
	private final List<ConversationData> conversationList;
	private boolean checkable;

	public ChatAllHistoryAdapter(Activity activity, int textViewResourceId, List<ConversationData> objects) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.app = (Anywhered) activity.getApplication();
		this.inflater = LayoutInflater.from(activity);
		this.conversationList = objects;
	}

	public List<ConversationData> getConversationList() {
		return conversationList;
	}

	public boolean getCheckable() {
		return checkable;
	}

	/** 进入或退出多选；退出时清除选择 */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
		if (!checkable) {
			checkAll(false);
		}
		notifyDataSetChanged();
	}

	public void check(int position) {
		ConversationData data = getItem(position);
		data.setChecked(!data.isChecked());
		notifyDataSetChanged();
	}

	public void checkAll(boolean checked) {
		for (ConversationData data : conversationList) {
			data.setChecked(checked);
		}
		notifyDataSetChanged();
	}

	public int getCheckedCount() {
		int count = 0;
		for (ConversationData data : conversationList) {
			if (data.isChecked()) {
				count++;
			}
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
		}
		ConversationData data = getItem(position);
		EMConversation conversation = data.getConversation();
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_conversation_checked);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_conversation_avatar);
		TextView unread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
		TextView name = (TextView) convertView.findViewById(R.id.tv_conversation_name);
		TextView time = (TextView) convertView.findViewById(R.id.tv_conversation_time);
		TextView message = (TextView) convertView.findViewById(R.id.tv_conversation_message);

		checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
		checkBox.setChecked(data.isChecked());

		String userName = conversation.getUserName();
		if (conversation.isGroup()) {
			GroupDetailData group = GroupInfoLoader.getInstance(app).getGroupDetail(userName, true);
			name.setText(group != null && group.getGrpName() != null ? group.getGrpName() : userName);
			ImageLoader2.display(activity, group == null ? null : group.getPhoto(), avatar);
		} else {
			UserDataExt user = null;
			try {
				user = UserInfoLoader.getInstance(app).getUserInfo(Integer.valueOf(userName));
			} catch (NumberFormatException e) {
			}
			name.setText(user != null && user.getName() != null ? user.getName() : userName);
			ImageLoader2.displayAvatar(activity, user == null ? null : user.getPhoto(),
					user == null || user.getSex() == null ? "男" : user.getSex(), avatar, null);
		}

		int unreadCount = conversation.getUnreadMsgCount();
		unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
		unread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));

		EMMessage last = conversation.getLastMessage();
		if (last != null) {
			message.setText(ExpressionUtils.parseExpressionsFromActivity(activity, digest(last),
					"(\\[|\\{|\\<).*?(\\]|\\}|\\>)", app.getFaceHashMap()));
			time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
		} else {
			message.setText("");
			time.setText("");
		}
		return convertView;
	}

	/** 会话列表里显示的消息摘要 */
	static String digest(EMMessage message) {
		if (message.getStringAttribute("redPkgId", null) != null) {
			return "[红包]" + text(message);
		}
		switch (message.getType()) {
		case IMAGE:
			return "[图片]";
		case VOICE:
			return "[语音]";
		case VIDEO:
			return "[视频]";
		case LOCATION:
			return "[位置]";
		case FILE:
			return "[文件]";
		case TXT:
			return text(message);
		default:
			return "";
		}
	}

	private static String text(EMMessage message) {
		if (!(message.getBody() instanceof TextMessageBody)) {
			return "";
		}
		String text = ((TextMessageBody) message.getBody()).getMessage();
		return text == null ? "" : text.replaceAll("<link>.*?</link>", "");
	}
}
