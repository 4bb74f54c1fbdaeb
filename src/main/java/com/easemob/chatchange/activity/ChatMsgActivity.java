package com.easemob.chatchange.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CreatRedPackgeActivity;
import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.ChatNotifyTask;
import com.cybero.sns.android.anywhered.tasks.InviteFrdCallMeTask;
import com.cybero.sns.android.anywhered.tasks.InviteGrpFrdCallMeTask;
import com.cybero.sns.android.anywhered.tasks.ObtainRedPkgTask;
import com.cybero.sns.android.anywhered.tasks.RelationActionTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.GroupInfoLoader;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.cybero.sns.android.anywhered.util.VoiceRecorder;
import com.cybero.sns.android.anywhered.widget.MenuItemSelectListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatchange.adapter.MessageAdapter;
import com.easemob.chatchange.adapter.VoicePlayClickListener;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.UserData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单聊、群聊界面。
 * 单聊：extra com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL（对方的 UserData）；
 * 群聊：chatType 2（聊天室 3）和 groupId（环信群 id）。
 */
public class ChatMsgActivity extends BaseFragmentActivity {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;

	public static final int REQUEST_CODE_CONTEXT_MENU = 3;
	public static final int REQUEST_CODE_RESEND = 5;
	public static final int REQUEST_CODE_PICK_PICTURE = 18;

	/** 对方开启一级拒绝骚扰时，非会员陌生人最多能发的消息数 */
	private static final int STRANGER_MESSAGE_LIMIT = 3;
	private static final int PAGE_SIZE = 20;

	Anywhered anywhered;
	UserStatusHolder userStatusHolder;
	MessageAdapter adapter;
	public ListView listView;
	public EMConversation conversation;
	FriendSqlHelper mSqlHelperUser;
	GroupStore mSqlHelperGroup;
	int chatType;
	String toChatUsername;
	/** 0 游客 */
	int userType;

	/** 对方的拒绝骚扰级别（ChatNotifyData.recvMsg） */
	int chatSwitch;
	boolean recvMsgSetting;
	boolean messageResult;
	/** 我在这个会话里发出的消息 */
	List<EMMessage> userMessagesList = new ArrayList<EMMessage>();
	/** 会话里已加载的消息（举报时上传） */
	public List<EMMessage> totalMessagesList = new ArrayList<EMMessage>();

	Handler handler = new ChatMsgActivityClosure8(this);
	private final TaskCallback taskCallback = new ChatMsgActivityClosure7(this);
	private final MenuItemSelectListener menuListener = new ChatMsgActivityClosure9(this);
	private final BroadcastReceiver pushReceiver = new ChatMsgActivityClosure5(this);
	private final BroadcastReceiver redPacketReceiver = new ChatMsgActivityClosure6(this);
	private final GroupListener groupListener = new GroupListener(this);
	private final BroadcastReceiver userDetailReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	};
	private final BroadcastReceiver newMessageReceiver = new NewMessageReceiver();
	private LocalBroadcastManager broadcastManager;

	private EditText inputEdit;
	private Button pressToSpeak;
	private View inputBar;
	private View morePanel;
	private View limitBar;
	private TextView limitTip;
	private boolean isLoading;
	private boolean haveMoreData = true;

	private VoiceRecorder recorder;
	private File voiceFile;
	private long recordStart;

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.activity_chat_hx);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		anywhered = (Anywhered) getApplication();
		mSqlHelperUser = anywhered.getSqlHelperUser();
		mSqlHelperGroup = anywhered.getSqlHelperGroup();
		userType = PreferenceCacheHelper.getUserType(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		userStatusHolder = new UserStatusHolder(this);

		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		if (chatType == CHATTYPE_SINGLE) {
			UserData user = (UserData) getIntent().getSerializableExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
			if (user == null || user.getId() == null) {
				Toast.makeText(this, "聊天对象不存在", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			userStatusHolder.setFriend(user);
			toChatUsername = String.valueOf(user.getId());
		} else {
			toChatUsername = getIntent().getStringExtra("groupId");
			if (TextUtils.isEmpty(toChatUsername)) {
				finish();
				return;
			}
			userStatusHolder.setGroup(toChatUsername);
		}
		conversation = EMChatManager.getInstance().getConversationByType(toChatUsername,
				chatType == CHATTYPE_SINGLE ? EMConversationType.Chat
						: chatType == CHATTYPE_GROUP ? EMConversationType.GroupChat : EMConversationType.ChatRoom);
		conversation.resetUnreadMsgCount();

		initViews();
		setTitle(userStatusHolder.getTitle());
		setRightTitleButtonText("...");
		showRightTitleButton(true);

		adapter = new MessageAdapter(this, conversation);
		listView.setAdapter(adapter);
		adapter.refreshSelectLast();
		loadSendState();

		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(newMessageReceiver, filter);
		}
		broadcastManager.registerReceiver(pushReceiver,
				new IntentFilter("com.cybero.sns.android.anywhered.push.INTENT_BROADCASE"));
		broadcastManager.registerReceiver(redPacketReceiver, new IntentFilter("PACKGEGET"));
		broadcastManager.registerReceiver(groupListener, new IntentFilter("GetSomeGroupDetail"));
		broadcastManager.registerReceiver(userDetailReceiver, new IntentFilter("GetSomeOneDetail"));
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_chat_messages);
		inputEdit = (EditText) findViewById(R.id.et_chat_input);
		pressToSpeak = (Button) findViewById(R.id.btn_chat_press_to_speak);
		inputBar = findViewById(R.id.ll_chat_input);
		morePanel = findViewById(R.id.ll_chat_more);
		limitBar = findViewById(R.id.ll_chat_limit);
		limitTip = (TextView) findViewById(R.id.tv_chat_limit_tip);
		final Button voiceMode = (Button) findViewById(R.id.btn_chat_voice_mode);

		View.OnClickListener clicks = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.btn_chat_send) {
					sendText(inputEdit.getText().toString(), 0, false);
				} else if (id == R.id.btn_chat_voice_mode) {
					boolean toVoice = inputEdit.getVisibility() == View.VISIBLE;
					inputEdit.setVisibility(toVoice ? View.GONE : View.VISIBLE);
					pressToSpeak.setVisibility(toVoice ? View.VISIBLE : View.GONE);
					voiceMode.setText(toVoice ? "键盘" : "语音");
				} else if (id == R.id.btn_chat_more) {
					morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				} else if (id == R.id.btn_chat_picture) {
					startActivityForResult(new Intent(ChatMsgActivity.this, ImageGridActivity.class),
							REQUEST_CODE_PICK_PICTURE);
				} else if (id == R.id.btn_chat_red_packet) {
					sendRedPacket();
				} else if (id == R.id.btn_chat_invite_call) {
					userStatusHolder.startRequestToBeTask(userStatusHolder.mIsGroupType == 1 ? 168 : 167);
				} else if (id == R.id.btn_chat_limit_vip) {
					Intent intent = new Intent(ChatMsgActivity.this, MemberShipActivity.class);
					intent.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(ChatMsgActivity.this));
					intent.putExtra("orderOrigin", 4);
					startActivity(intent);
				}
			}
		};
		for (int id : new int[] { R.id.btn_chat_send, R.id.btn_chat_voice_mode, R.id.btn_chat_more,
				R.id.btn_chat_picture, R.id.btn_chat_red_packet, R.id.btn_chat_invite_call, R.id.btn_chat_limit_vip }) {
			findViewById(id).setOnClickListener(clicks);
		}
		pressToSpeak.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startRecording();
					return true;
				case MotionEvent.ACTION_UP:
					stopRecording(event.getY() >= 0);
					return true;
				case MotionEvent.ACTION_CANCEL:
					stopRecording(false);
					return true;
				default:
					return false;
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
					loadMoreMessages();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/** 滑到顶部时加载更早的消息 */
	void loadMoreMessages() {
		if (isLoading || !haveMoreData || adapter.getCount() == 0) {
			return;
		}
		isLoading = true;
		List<EMMessage> older = conversation.loadMoreMsgFromDB(adapter.getItem(0).getMsgId(), PAGE_SIZE);
		if (older.size() < PAGE_SIZE) {
			haveMoreData = false;
		}
		adapter.refresh();
		listView.setSelection(older.size());
		isLoading = false;
	}

	/** 单聊：读取我发出的消息数，向服务器查询对方的拒绝骚扰设置，两者都有后决定底部显示 */
	private void loadSendState() {
		if (userStatusHolder.mIsGroupType == 1) {
			setBottomShow();
			return;
		}
		android.os.Message message = handler.obtainMessage(0);
		message.obj = conversation.getAllMessages().toArray(new EMMessage[0]);
		handler.sendMessage(message);
		userStatusHolder.startRequestToBeTask(154);
	}

	/** 我发出的消息 */
	List<EMMessage> getSendMessageList(EMMessage[] messages) {
		List<EMMessage> sent = new ArrayList<EMMessage>();
		for (EMMessage message : messages) {
			if (message.direct == EMMessage.Direct.SEND) {
				sent.add(message);
			}
		}
		return sent;
	}

	/** 底部：输入栏，或对方拒绝骚扰时的开通会员提示 */
	void setBottomShow() {
		boolean limited = false;
		UserDataExt friend = userStatusHolder.frendUser;
		if (userStatusHolder.mIsGroupType == 0 && !PreferenceCacheHelper.isVip(this) && friend != null
				&& !Anywhered.RELATION_FREINDS.equals(friend.getRelation())) {
			if (chatSwitch == 2) {
				limited = true;
				limitTip.setText("对方开启了拒绝骚扰，开通会员后才能给TA发消息");
			} else if (chatSwitch == 1 && userMessagesList.size() >= STRANGER_MESSAGE_LIMIT) {
				limited = true;
				limitTip.setText("对方开启了拒绝骚扰，你已发了" + STRANGER_MESSAGE_LIMIT + "条消息，开通会员后才能继续发");
			}
		}
		limitBar.setVisibility(limited ? View.VISIBLE : View.GONE);
		inputBar.setVisibility(limited ? View.GONE : View.VISIBLE);
		if (limited) {
			morePanel.setVisibility(View.GONE);
		}
	}

	/** 标题栏右侧菜单的内容随关系变化 */
	void refreshMenu() {
		List<CountInfo> items = new ArrayList<CountInfo>();
		if (userStatusHolder.mIsGroupType == 1) {
			items.add(menuItem(2, "群资料"));
			items.add(menuItem(5, "清空聊天记录"));
		} else {
			UserDataExt friend = userStatusHolder.frendUser;
			items.add(menuItem(1, "查看资料"));
			if (friend != null && !Anywhered.RELATION_FREINDS.equals(friend.getRelation())
					&& !Anywhered.RELATION_I_FOLLOW.equals(friend.getRelation())) {
				items.add(menuItem(13, "关注"));
			}
			items.add(menuItem(16, friend != null && Anywhered.RELATION_IS_BLACK_USER.equals(friend.getIsBlack())
					? "解除黑名单" : "加入黑名单"));
			items.add(menuItem(17, "举报"));
			items.add(menuItem(5, "清空聊天记录"));
		}
		setPopMenuItems(items);
	}

	private static CountInfo menuItem(int id, String label) {
		CountInfo item = new CountInfo();
		item.setCount(id);
		item.setLabel(label);
		return item;
	}

	@Override
	public void onRightTitleButtonClicked(View v) {
		refreshMenu();
		showPop();
	}

	@Override
	protected void onMenuItemSelect(int index) {
		menuListener.onMenuItemSelect(index);
	}

	/** 发送文字；fromSystem 为应用生成的消息（答题、邀请等），不动输入框 */
	void sendText(String content, int subMsgType, boolean fromSystem) {
		if (content == null || content.trim().length() == 0) {
			if (!fromSystem) {
				Toast.makeText(this, "不能发送空白消息", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setAttribute("subMsgType", String.valueOf(subMsgType));
		send(message);
		if (!fromSystem) {
			inputEdit.setText("");
		}
		if (userStatusHolder.mIsGroupType == 0) {
			// 单聊消息报给服务器（对方的推送、拒绝骚扰设置）
			new ChatNotifyTask(taskCallback, userStatusHolder.mTargetId, 1, content).executeParallel();
		}
	}

	void sendPicture(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(file));
		message.setAttribute("subMsgType", "21");
		send(message);
	}

	void sendVoice(String filePath, int length) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.addBody(new VoiceMessageBody(new File(filePath), length));
		message.setAttribute("subMsgType", "0");
		send(message);
	}

	/** 放进会话，列表显示时由 MessageAdapter 发出 */
	private void send(EMMessage message) {
		message.setReceipt(toChatUsername);
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == CHATTYPE_CHATROOM) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		UserData me = PreferenceCacheHelper.getUserData(this);
		if (me != null) {
			message.setAttribute("nickname", me.getName() == null ? "" : me.getName());
			message.setAttribute("photo", me.getPhoto() == null ? "" : me.getPhoto());
			message.setAttribute("sex", me.getSex() == null ? "" : me.getSex());
		}
		conversation.addMessage(message);
		userMessagesList.add(message);
		adapter.refreshSelectLast();
		setBottomShow();
	}

	private void sendRedPacket() {
		Intent intent = new Intent(this, CreatRedPackgeActivity.class);
		if (userStatusHolder.mIsGroupType == 1) {
			intent.putExtra("PACKGETYPE", 1);
			intent.putExtra("PACKGESENCETYPE", 4);
		} else {
			intent.putExtra("PACKGETYPE", 3);
			intent.putExtra("PACKGESENCETYPE", 1);
		}
		intent.putExtra("PACKGEOB", toChatUsername);
		startActivity(intent);
	}

	/** 点红包消息：向服务器领取，结果在 ChatMsgActivityClosure7（160） */
	public void openRedPacket(String redPkgId) {
		new ObtainRedPkgTask(this, taskCallback, redPkgId).executeParallel();
	}

	private void startRecording() {
		VoicePlayClickListener.stopCurrent();
		File dir = new File(getFilesDir(), "voice");
		dir.mkdirs();
		voiceFile = new File(dir, toChatUsername + System.currentTimeMillis() + ".amr");
		recorder = new VoiceRecorder();
		try {
			recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.mediaRecorder.setOutputFile(voiceFile.getPath());
			recorder.mediaRecorder.prepare();
			recorder.mediaRecorder.start();
			recordStart = System.currentTimeMillis();
			pressToSpeak.setText("松开 发送");
		} catch (Exception e) {
			recorder.mediaRecorder.release();
			recorder = null;
			Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show();
		}
	}

	/** 松开发送；时间太短或手指移出按钮则不发 */
	private void stopRecording(boolean send) {
		pressToSpeak.setText("按住 说话");
		if (recorder == null) {
			return;
		}
		try {
			recorder.stopRecording();
		} catch (RuntimeException e) {
			send = false;
		}
		recorder = null;
		int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
		if (send && seconds < 1) {
			Toast.makeText(this, "录音时间太短", Toast.LENGTH_SHORT).show();
			send = false;
		}
		if (send) {
			sendVoice(voiceFile.getPath(), seconds);
		} else {
			voiceFile.delete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CONTEXT_MENU && data != null) {
			EMMessage message = adapter.getItem(data.getIntExtra("position", -1));
			if (message == null) {
				return;
			}
			if (resultCode == 1 && message.getBody() instanceof TextMessageBody) {
				// 复制
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("message",
						((TextMessageBody) message.getBody()).getMessage()));
			} else if (resultCode == 2) {
				// 删除
				conversation.removeMessage(message.getMsgId());
				adapter.refresh();
			}
		} else if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE_PICK_PICTURE) {
				sendPicture(data.getStringExtra("path"));
			} else if (requestCode == REQUEST_CODE_RESEND) {
				// 重发
				EMMessage message = adapter.getItem(data.getIntExtra("position", -1));
				if (message != null) {
					message.status = EMMessage.Status.CREATE;
					adapter.refresh();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 发红包等界面会往会话里加消息
		if (adapter != null) {
			adapter.refresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		VoicePlayClickListener.stopCurrent();
		if (recorder != null) {
			stopRecording(false);
		}
	}

	@Override
	public void onDestroy() {
		if (broadcastManager != null && conversation != null) {
			unregisterReceiver(newMessageReceiver);
			broadcastManager.unregisterReceiver(pushReceiver);
			broadcastManager.unregisterReceiver(redPacketReceiver);
			broadcastManager.unregisterReceiver(groupListener);
			broadcastManager.unregisterReceiver(userDetailReceiver);
		}
		super.onDestroy();
	}

	/** 新消息：属于当前会话的直接显示并停止广播，其他的交给主界面和通知 */
	private class NewMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
			if (message == null) {
				return;
			}
			String conversationId = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom()
					: message.getTo();
			if (!toChatUsername.equals(conversationId)) {
				return;
			}
			conversation.resetUnreadMsgCount();
			adapter.refreshSelectLast();
			abortBroadcast();
		}
	}

	/** 群资料更新后刷新当前群聊 */
	static class GroupListener extends BroadcastReceiver {
		final ChatMsgActivity activity;

		GroupListener(ChatMsgActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.userStatusHolder == null || activity.userStatusHolder.mIsGroupType != 1) {
				return;
			}
			activity.userStatusHolder.setGroup(activity.userStatusHolder.easemobGroupId);
			activity.setTitle(activity.userStatusHolder.getTitle());
			new ChatMsgActivityGroupListenerClosure(this, activity.userStatusHolder.easemobGroupId).run();
		}
	}

	/** 聊天对象（用户或群）和对它的操作 */
	static class UserStatusHolder {
		final ChatMsgActivity activity;
		/** 对方用户 id，或群的服务器 id */
		Integer mTargetId;
		/** 0 单聊，1 群聊 */
		int mIsGroupType;
		UserDataExt frendUser;
		GroupDetailData socialGroup;
		String easemobGroupId;
		boolean mIsGroupMsgForbidden;

		UserStatusHolder(ChatMsgActivity activity) {
			this.activity = activity;
		}

		void setFriend(UserData user) {
			mIsGroupType = 0;
			mTargetId = user.getId();
			UserDataExt known = activity.mSqlHelperUser.getUser(user.getId());
			if (known == null) {
				known = UserInfoLoader.getInstance(activity.anywhered).getUserInfo(user.getId());
			}
			frendUser = new UserDataExt();
			frendUser.copyFrom(user);
			if (known != null) {
				if (frendUser.getName() == null) {
					frendUser.setName(known.getName());
				}
				if (frendUser.getPhoto() == null) {
					frendUser.setPhoto(known.getPhoto());
				}
				if (frendUser.getSex() == null) {
					frendUser.setSex(known.getSex());
				}
				if (known.getRelation() != null) {
					frendUser.setRelation(known.getRelation());
				}
				if (known.getIsBlack() != null) {
					frendUser.setIsBlack(known.getIsBlack());
				}
			}
		}

		void setGroup(String groupId) {
			mIsGroupType = 1;
			easemobGroupId = groupId;
			socialGroup = GroupInfoLoader.getInstance(activity.anywhered).getGroupDetail(groupId, true);
			if (socialGroup != null) {
				mTargetId = socialGroup.getId();
				mIsGroupMsgForbidden = socialGroup.getMsgDistrub() != null && socialGroup.getMsgDistrub() == 1;
			}
		}

		String getTitle() {
			if (mIsGroupType == 1) {
				return socialGroup != null && socialGroup.getGrpName() != null ? socialGroup.getGrpName() : "群聊";
			}
			return frendUser.getName() != null ? frendUser.getName() : String.valueOf(mTargetId);
		}

		/** 向服务器发请求，结果都回到 ChatMsgActivityClosure7 */
		void startRequestToBeTask(int taskId) {
			switch (taskId) {
			case 3:
			case 4:
			case 70:
			case 71:
				new RelationActionTask(activity, mTargetId, taskId, activity.taskCallback).executeParallel();
				break;
			case 154:
				new ChatNotifyTask(activity.taskCallback, mTargetId, 0, "").executeParallel();
				break;
			case 167:
				new InviteFrdCallMeTask(activity.taskCallback, mTargetId).executeParallel();
				break;
			case 168:
				new InviteGrpFrdCallMeTask(activity.taskCallback, easemobGroupId, mTargetId).executeParallel();
				break;
			default:
				break;
			}
		}
	}
}
