/*
 * Runs the hall chat room screen. It shows a window of at most 100 messages from the app-wide list
 * returned by Anywhered.getHxMsg(), a four-item top banner pager, and an input bar with face,
 * voice and extra panels. onViewCreated binds the views and registers receivers, listeners and the
 * request session. onResume refreshes the list and banner and schedules refreshTask; onPause stops
 * it and saves history once; onDestroy cancels the session tasks and unregisters everything.
 * getVisibleMessages rebuilds visibleMessages whenever it is null or holds fewer than 10 items.
 * Several views are static so that closeEmojiPanel can reach them, and each new instance
 * overwrites them.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.app.SlidingEventListener;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.SaveMessagesTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommentInputBar;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.ChatActionCallback;
import com.cybero.sns.android.anywhered.widget.FacePagerAdapter;
import com.cybero.sns.android.anywhered.widget.MessageListAdapter;
import com.cybero.sns.android.anywhered.widget.MoreFunctionView;
import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.msg.share.Msg;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.adapter.VoicePlayClickListener;
import com.easemob.chatchange.widget.PasteEditText;
import com.qualera.peiban.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大厅聊天
 */
@SuppressLint("ShowToast")
public class HallChatFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {
	
	/**
	 * When true, sendTextMessage tags each outgoing message with the em_robot_message attribute.
	 */
	public boolean robotMode;
	public static int bottomY;
	/**
	 * Set the first time onPause starts SaveMessagesTask, so history is saved at most once per
	 * instance. onDestroy clears topMessages only while this is still false.
	 */
	public boolean historyLoaded = false;
	/**
	 * True until the first onResume that has a session and user type 1. That resume asks the
	 * session for messages and then clears the flag.
	 */
	public boolean needRefresh = true;
	/**
	 * Static, so the banner messages outlive a single fragment instance. fillTopMessages clears
	 * and refills it while holding a lock on the list, and leaves exactly four entries.
	 */
	public static List<Msg> topMessages;
	/**
	 * Window onto the app-wide message list, never longer than 100 on the paths that build it.
	 * Setting it to null makes the next getVisibleMessages rebuild it from the latest messages.
	 */
	public List<EMMessage> visibleMessages = new CopyOnWriteArrayList<EMMessage>();
	static List<EMMessage> pendingMessages;
	
	
	static final boolean DEBUG = AppConfig.debug;
	/**
	 * In sendTextMessage, 2 sends as a group chat and 3 as a chat room. back() also treats 3
	 * specially.
	 */
	private int chatType = 3;
	/**
	 * Reused by deleteInputChar to feed one delete key press to the input field.
	 */
	final KeyEvent deleteKeyEvent = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
	@SuppressLint("HandlerLeak")
	private Handler loadHandler = new SearchResultHandler(this);
	static ImageView emojiToggle;
	static FrameLayout extraContainer;
	static FrameLayout faceContainer;
	@SuppressLint("HandlerLeak")
	public static Handler uiHandler = new EmptyHandler();
	private SlidingEventListener slidingListener;
	private ClipboardManager clipboard;
	private PowerManager.WakeLock wakeLock;
	static InputMethodManager inputMethodManager;
	static ImageView faceIcon;
	static View inputPanel;
	private View.OnClickListener clickListener;
	private CommentInputBar emojiHelper;
	private FriendSqlHelper sqlHelper;
	static PasteEditText inputEdit;
	/**
	 * Posted with no delay by closeEmojiPanel after it hides the input panel.
	 */
	static Runnable hideInputTask = new ToolbarShowRunnable();

	int pageIndex = 0;
	/**
	 * Asks the next layout pass to open the input panel and keyboard. onGlobalLayout consumes it
	 * and clears it.
	 */
	boolean pendingShowInput = false;
	int pageNumber = 1;
	
	// 收发消息 brocast
	private BroadcastReceiver newMessageReceiver = new IntentForwardReceiver(this);
	private BroadcastReceiver loginReceiver = new ToolbarStateReceiver(this);
	private BroadcastReceiver logoutReceiver = new BackgroundReceiver(this);
	/**
	 * Registered on the activity for screen on, screen off and user present broadcasts, not on the
	 * local broadcast manager. For that reason onDestroy unregisters it through the activity.
	 */
	private BroadcastReceiver screenReceiver = new ForegroundFlagReceiver(this);
	private BroadcastReceiver detailReceiver = new NetworkChangeReceiver(this);
	
	/**
	 * Handed to SaveMessagesTask in onPause.
	 */
	TaskCallback loadCallback = new ChatResultCallback(this);
	
	private ChatActionCallback keyboardHelper;
	// 消息列表
	ListView messageList;
	
	// input layout
	View emojiPanel;
	Button switchButton, sendButton;
	ImageView voiceToggle, keyboardIcon;
	
	// top layout
	ImageView menuIcon, redPacketIcon;
	FacePagerAdapter pagerAdapter;
	Button menuButton;
	
	// 发送金币
	Integer sendFee = 500;
	/**
	 * updateSendFee overwrites both fees from preferences. They fall back to 500 and 10000 when
	 * the stored value is missing or not positive, and topSendFee is the one shown when roleType
	 * is 1.
	 */
	Integer topSendFee = 10000;
	TextView leftTab, rightTab, feeText, topFeeText;
    MessageListAdapter chatAdapter;
    // 我的角色
    Integer roleType;
	Anywhered app;
    
	/**
	 * Created in onViewCreated. Most list work here is skipped while it is null, and onDestroy
	 * cancels its three tasks and then sets it to null.
	 */
	ChatSquareRequests session;
	private LinearLayout dotContainer;
	PopupWindow tipPopup;
	private ImageView tipIcon;
	private TextView tipText;
	
	ViewPager facePager;
	HashMap<String, FaceInfo> faceMap;
	
	LocalBroadcastManager localBroadcast;
	Drawable[] voiceDrawables;
	
	private RelativeLayout rootLayout;

	// 键盘打开时的高度
	private int keyboardHeightOpen = 0;

	// 键盘收起时的高度
	private int keyboardHeightClosed = 0;

	// 最大高度
	private int baseHeight = 0;

	// 底部栏的view
	private MoreFunctionView footerView;

	/**
	 * Posted 5 seconds after an eligible onResume, and removed in onPause and onDestroy.
	 */
	Runnable refreshTask = new BannerAutoScrollRunnable(this);

	private Button holdButton;
	/**
	 * True while the text field is shown and the hold button is hidden. setVoiceMode keeps it in
	 * step with the views.
	 */
	boolean voiceMode = true;

	SwipeRefreshLayout refreshLayout;

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_chat_square);
	}
	
	void deleteInputChar() {
		// Sends the shared delete event to the field, which handles it like a pressed delete key.
		inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
	}
	
	/**
	 * 在输入框光标处插入表情
	 * 
	 * @param emotionName
	 */
	void insertFace(String emotionName) {
		// Maps the face text to a drawable name. A null result means an unknown face, and nothing
		// is inserted.
		String iconName = FaceMapHelper.getFaceText(faceMap, emotionName);
		if (iconName != null) {
			try {
				// Finds the resource id by reading a static field of R.drawable through
				// reflection. A missing name ends in NoSuchFieldException, which is only logged.
				int id = Integer.parseInt(R.drawable.class.getDeclaredField(iconName).get(null).toString());
				// Face images are sized at 18sp, converted to pixels, so they match the text
				// height.
				int size = CommonUtil.spToPx(getActivity(), 18.0F);
				ImageSpan imageSpan = ExpressionUtils.createImageSpan(getResources(), id, size);
				SpannableString span = new SpannableString(emotionName);
				// The span covers the whole face text, so the text stays in the field while the
				// image is drawn over it.
				span.setSpan(imageSpan, 0, emotionName.length(), 33);
				int selectionStart = inputEdit.getSelectionStart();
				Editable editable = inputEdit.getEditableText();
				// A cursor inside the text inserts the face there. A cursor at the end, or a
				// negative selection, appends it instead.
				if (selectionStart >= 0 && selectionStart < editable.length()) {
					editable.insert(selectionStart, span);
				} else {
					editable.append(span);
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 切换输入面板状态
	 * 
	 * @param state
	 */
	void switchInputState(int state) {
		// State 1 shows the input panel and its footer and hides the switch button. States 2 and 3
		// hide the panel, both containers and the keyboard; 2 shows the switch button and 3 hides
		// it. State 4 closes only the containers and the keyboard. State 5 fades the panel in over
		// 2 seconds and opens the keyboard. Any other value does nothing.
		switch (state) {
		case 1:
			inputPanel.setVisibility(View.VISIBLE);
			emojiPanel.setVisibility(View.VISIBLE);
			switchButton.setVisibility(View.GONE);
			break;
		case 2:
			inputPanel.setVisibility(View.GONE);
			faceContainer.setVisibility(View.GONE);
			extraContainer.setVisibility(View.GONE);
			switchButton.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case 3:
			if (inputPanel.getVisibility() != View.GONE) {
				inputPanel.setVisibility(View.GONE);
			}
			faceContainer.setVisibility(View.GONE);
			extraContainer.setVisibility(View.GONE);
			switchButton.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case 4:
			faceContainer.setVisibility(View.GONE);
			extraContainer.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			break;
		case 5:
			AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setDuration(2000L);
			inputPanel.startAnimation(animation);
			inputPanel.setVisibility(View.VISIBLE);
			emojiPanel.setVisibility(View.VISIBLE);
			inputEdit.requestFocus();
			inputMethodManager.showSoftInput(inputEdit, 0);
			break;
		default:
			break;
		}
	}
	
	private void ensureIndicatorCount() {
		// With fewer than four dots it adds unselected ones, each with a 5dp right margin. With
		// more than four it removes count - 4 views starting at index 3.
		int count = dotContainer.getChildCount();
		if (count > 4) {
			dotContainer.removeViews(3, count - 4);
		} else if (count < 4) {
			for (int i = 0; i < 4 - count; i++) {
				ImageView dot = new ImageView(getActivity());
				dot.setImageResource(R.drawable.voice_unselect);
				// 通过layout_gravity= "center_vertical|center_horizontal"来使ImageView居中，
				// 故得通过宽高为WRAP_CONTENT(-2)来使图片居中
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
				params.setMargins(0, 0, CommonUtil.dpToPx(getActivity(), 5.0F), 0);
				dotContainer.addView(dot, params);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 7 from any request finishes this screen and reports RESULT_OK to the
		// activity that opened it.
		if (resultCode == 7) {
			getActivity().setResult(Activity.RESULT_OK);
			finish();
		} else if (requestCode == 3) {
			switch (resultCode) {
			// Result 1 for request 3 copies the message at the returned position to the clipboard.
			// A missing position extra reads as -1.
			case 1:
				int position = data.getIntExtra("position", -1);
				EMMessage  message = chatAdapter.getMessage(position);
				String copyContent = ((TextMessageBody) message.getBody()).getMessage();
				// Matches text wrapped in [], {} or <>, so these tokens become image spans in the
				// copied text.
				String regEx = "(\\[|\\{|\\<).*?(\\]|\\}|\\>)";
				// A link block is copied as the txt field of its JSON body, so hi
				// <link>{"txt":"go"}</link>! becomes hi go!. Only the first block is replaced, and
				// a JSON error means nothing is copied.
				if (copyContent.contains("<link>") && copyContent.indexOf("</link>") > copyContent.indexOf("<link>")) {
					JSONObject jsonObject;
					try {
						int start = copyContent.indexOf("<link>");
						int end = copyContent.indexOf("</link>");
						String jsonStr = copyContent.substring(start + "<link>".length(), end);
						jsonObject = new JSONObject(jsonStr);
						String txt = jsonObject.getString("txt");
						if (txt == null) {
							txt = "";
						}
						copyContent = copyContent.substring(0, start) + txt + copyContent.substring(end + "</link>".length());
						SpannableString span = ExpressionUtils.parseExpressionsFromActivity(getActivity(), copyContent, regEx, faceMap);
						clipboard.setText(span);
					} catch (JSONException e) {
						e.printStackTrace();
					} 
				} else {
					SpannableString span = ExpressionUtils.parseExpressionsFromActivity(getActivity(), copyContent, regEx, faceMap);
					clipboard.setText(span);
				}
				break;
			default:
				break;
			}
			
		}
	}
	
	void updateIndicator(int pos) {
		for (int i = 0; i < dotContainer.getChildCount(); i++) {
			ImageView img = (ImageView) dotContainer.getChildAt(i);
			// Each dot gets a 7dp square. The first params are replaced at once by the second set,
			// which adds 3dp side margins, so only the second set takes effect.
			LinearLayout.LayoutParams flags = new LinearLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 7.0F), CommonUtil.dpToPx(getActivity(), 7.0F));
			img.setLayoutParams(flags);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 7.0F), CommonUtil.dpToPx(getActivity(), 7.0F));
			params.setMargins(CommonUtil.dpToPx(getActivity(), 3.0F), 0, CommonUtil.dpToPx(getActivity(), 3.0F), 0);
			img.setLayoutParams(params);
			// Only the dot at pos shows voice_select. A pos outside the child range leaves every
			// dot unselected.
			if (i == pos) {
				img.setImageResource(R.drawable.voice_select);
			} else {
				img.setImageResource(R.drawable.voice_unselect);
			}
		}
	}
	
	/**
	 * 更新顶部的四条消息
	 * @param messages
	 */
	void fillTopMessages(List<Msg> messages) {
		// New messages go before the existing ones, so the newest survive when the list is cut to
		// four.
		List<Msg> msgList = new ArrayList<Msg>();
		msgList.addAll(topMessages);
		if (messages != null && messages.size() > 0) {
			msgList.addAll(0, messages);
		}
		// With fewer than four, all four fillers are appended. For example, two existing messages
		// give six, and the cut keeps those two plus the first two fillers.
		if (msgList.size() < 4) {
			msgList.add(CommonUtil.createTextMsg("初来乍到，请大家多多指教", "4660836"));
			msgList.add(CommonUtil.createTextMsg("我设置了好多问题，怎么没人来找我聊天回答呢？", "1370813"));
			msgList.add(CommonUtil.createTextMsg("好多美女，看的眼花缭乱了", "4660962"));
			msgList.add(CommonUtil.createTextMsg("哪位土豪哥哥发个红包给我抢一下", "1279888"));
		}
		List<Msg> msgListTmp = msgList.subList(0, 4);
		synchronized (topMessages) {
			topMessages.clear();
			topMessages.addAll(msgListTmp);
		}
		if (pagerAdapter != null) pagerAdapter.setMessages(topMessages);
	}

	/**
	 * Returns false after closing a visible input panel: it shows the emoji entry, hides the
	 * keyboard and both containers, posts hideInputTask and resets the face icon. Returns true
	 * when the panel was not visible. It relies on the static views that onViewCreated set.
	 */
	public static boolean closeEmojiPanel() {
		if (inputPanel.getVisibility() == View.VISIBLE) {
			emojiToggle.setVisibility(View.VISIBLE);
			inputPanel.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			extraContainer.setVisibility(View.GONE);
			faceContainer.setVisibility(View.GONE);
			uiHandler.postDelayed(hideInputTask, 0);
			faceIcon.setImageResource(R.drawable.ic_chat_input_face);
			return false;
		}
		return true;
	}

	/**
	 * Rebuilds visibleMessages around the adapter's last message, which is found by id in the
	 * app-wide list. When ids repeat the last match wins; when the id is not found, index stays 0.
	 */
	final void reloadMessages() {
		if (chatAdapter != null) {
			// The position comes from the list view's count. A null message skips the rebuild, but
			// refreshList still runs.
			EMMessage lastMsg =  chatAdapter.getMessage(messageList.getCount() - 1);
			if (lastMsg != null) {
				int index = 0;
				for (int i = 0; i < Anywhered.getHxMsg().size(); i++) {
					EMMessage msg = Anywhered.getHxMsg().get(i);
					if (lastMsg.getMsgId().equals(msg.getMsgId())) {
						index = i;
					}
				}
				// Copied first, so later additions to the app-wide list do not shift indexes while
				// the window is cut.
				List<EMMessage> localList = new CopyOnWriteArrayList<EMMessage>();
				localList.addAll(Anywhered.getHxMsg());
				if (index != 0) {// 如果找到了值是一样的消息的位置
					// With 300 messages and index 200, at least 50 follow, so the window is 150 to
					// 250. With index 30 it falls back to the last 100. With index 280 fewer than
					// 50 follow, so it is 180 to 300. Index 0 takes the last 100, or all messages
					// when there are fewer.
					if (localList.size() - index >= 50) {
						if (index - 50 >= 0) {
							visibleMessages = localList.subList(index - 50, index + 50);
						} else {
							int size = localList.size();
							if (size > 100) {
								visibleMessages = localList.subList(size - 100, size);
							} else {
								visibleMessages = localList.subList(0, size);
							}
						}
					} else {
						int size = localList.size();
						if (index - 100 >= 0) {
							visibleMessages = localList.subList(index - 100, size);
						} else {
							visibleMessages = localList.subList(0, size);
						}
					}
				} else if (index == 0) {
					int size = localList.size();
					if (Anywhered.getHxMsg().size() >= 100) {
						visibleMessages = localList.subList(size - 100, size);
					} else {
						visibleMessages = localList.subList(0, size);
					}
				}
			}
			refreshList();
		}
	}
	
	/**
	 * Posts ListLoadRunnable to the UI thread. Nothing happens before the adapter exists.
	 */
	private void scrollToBottom() {
		if (chatAdapter != null) {
			getActivity().runOnUiThread(new ListLoadRunnable(this));
		}
	}
	
	/**
	 * 大厅页显示消息
	 * 
	 * @param intent
	 */
	public final void handleIntent(final Intent intent) {
		// A window of fewer than 10 messages is replaced by the last 100 of the app-wide list, or
		// by all of them when there are fewer.
		if (getVisibleMessages() != null && (getVisibleMessages().size() == 0 || getVisibleMessages().size() < 10)) {
			List<EMMessage> localList = new CopyOnWriteArrayList<EMMessage>();
			localList.addAll(Anywhered.getHxMsg());
			if (localList.size() > 100) {
				int size = localList.size();
				visibleMessages = localList.subList(size - 100, size);
			} else {
				visibleMessages = localList;
			}
		}
		// 红包消息
		if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("PACKGEGET")) {
			EMMessage packgeMessage = intent.getParcelableExtra("PACKGEGET");
			// A message with subMsgType 71 is converted to a banner Msg and placed first among the
			// top four.
			if (packgeMessage != null && Integer.parseInt(packgeMessage.getStringAttribute("subMsgType", "-1")) == 71) {
				if (session != null) {
					Msg topmsg = CommonUtil.convertToMsg(packgeMessage);
					List<Msg> redPacket = new ArrayList<Msg>();
					redPacket.add(topmsg);
					fillTopMessages(redPacket);
				}
			}
		}
		// The list is updated only for user type 1 with a live session. A message from the current
		// user always scrolls to the bottom. Other messages scroll the list only when its last row
		// was visible; otherwise a plain refresh keeps the current position.
		if (session != null && PreferenceCacheHelper.getUserType(getActivity()) == 1) {
			if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("hall_message_from")) {
				String from = intent.getStringExtra("hall_message_from");
				if (!TextUtils.isEmpty(from) && from.equals(PreferenceCacheHelper.getUserId(getActivity()) + "")) {
					scrollToBottom();
					return;
				}
			}
			if (messageList.getLastVisiblePosition() == messageList.getCount() - 1) {
				// Cleared so that the next getVisibleMessages call rebuilds it from the latest
				// 100.
				visibleMessages = null;
				scrollToBottom();
			} else {
				refreshList();
			}
		}
	}
	
	/**
	 * Posts ListUpdateRunnable to the UI thread, so callers on other threads can use it.
	 */
	private void refreshList() {
		if (chatAdapter != null) {
			getActivity().runOnUiThread(new ListUpdateRunnable(this));
		}
	}
	
	/**
	 * Works on a fresh copy of the app-wide list on every call. A null window becomes the last 100
	 * messages in their own list, or the whole copy. A window under 10 is refilled the same way,
	 * but as a sublist view of the copy. With 250 messages both paths keep items 150 to 249, and a
	 * window of 10 or more is returned unchanged.
	 */
	public final List<EMMessage> getVisibleMessages() {
		List<EMMessage> localList = new CopyOnWriteArrayList<EMMessage>();
		localList.addAll(Anywhered.getHxMsg());
		if (visibleMessages == null) {
			if (localList.size() > 100) {
				int size =  localList.size();
				visibleMessages = new CopyOnWriteArrayList<EMMessage>(localList.subList(size - 100, size));
			} else {
				visibleMessages = localList;
			}
		} else {
			if (visibleMessages.size() == 0 || visibleMessages.size() < 10) {
				if (localList.size() > 100) {
					int size =  localList.size();
					visibleMessages = localList.subList(size - 100, size);
				} else {
					visibleMessages = localList;
				}
			}
		}
		return visibleMessages;
	}
	
	/**
	 * 发送文本消息
	 * 
	 * @param content
	 */
	public final void sendTextMessage(String content) {
		// Empty content builds nothing.
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			if (chatType == 2) {
				message.setChatType(EMMessage.ChatType.GroupChat);
			} else if (chatType == 3) {
				message.setChatType(EMMessage.ChatType.ChatRoom);
			}
			// 机器人消息标记
			if (robotMode) {
				message.setAttribute("em_robot_message", true);
			}
			TextMessageBody txtBody = new TextMessageBody(content);
			// 设置消息body
			message.status = EMMessage.Status.SUCCESS;
			message.addBody(txtBody);
			// The content and nickname are also stored as attributes. A missing user name is
			// stored as an empty string.
			message.setAttribute("content", content);
			UserData userData = PreferenceCacheHelper.getUserData(app);
			if (userData != null && userData.getName() != null) {
				message.setAttribute("nickname", userData.getName());
			} else {
				message.setAttribute("nickname", "");
			}
			// Messages built here carry subMsgType 11, while handleIntent treats 71 as a red
			// packet.
			message.setAttribute("subMsgType", String.valueOf(11));
			// Without a session the message is built but not added. With one, it is appended to
			// the app-wide list and the window is rebuilt so it includes the message. The adapter
			// then gets the window, the field is cleared and RESULT_OK is set.
			if (session != null) {
				message.setAttribute("redPkgSceneType", 3);
				Anywhered.getHxMsg().add(message);
				visibleMessages = null;
				chatAdapter.addMessages(getVisibleMessages());
				inputEdit.setText("");
				getActivity().setResult(Activity.RESULT_OK);
			}
		}
	}
	
	
	protected final void showFacePopup(final String emotionName, final int x, final int y) {
		// -1 marks a face with no drawable. Any reflection error also leads to the fallback icon
		// and the text 无.
		int id = -1;
		String iconName = FaceMapHelper.getFaceText(faceMap, emotionName);
		if (iconName != null) {
			Field field;
			try {
				field = R.drawable.class.getDeclaredField(iconName);
				id = Integer.parseInt(field.get(null).toString());
			} catch (Exception e) {
				id = -1;
			}
		}
		if (tipPopup.isShowing())
			tipPopup.dismiss();
		if (id != -1) {
			tipIcon.setImageResource(id);
			// The label drops all bracket characters, so [smile] shows as smile.
			String text = emotionName.replace("<", "").replace(">", "").replace("{", "").replace("}", "").replace("[", "").replace("]", "");
			tipText.setText(text);
		} else {
			tipIcon.setImageResource(R.drawable.emoji_pop);
			tipText.setText("无");
		}
		// Shown at the given point over the list's window, 10dp below y.
		tipPopup.showAtLocation(messageList,
				Gravity.TOP | Gravity.LEFT, x + 0,
				y + CommonUtil.dpToPx(getActivity(), 10.0F));
	}
	
	/**
	 * true shows the text field and the voice icon. false hides the field, shows holdButton and
	 * switches to the keyboard icon.
	 */
	public final void setVoiceMode(boolean isSmart) {
		if (isSmart) {
			voiceToggle.setImageResource(R.drawable.speak_bar_button);
			inputEdit.setVisibility(View.VISIBLE);
			holdButton.setVisibility(View.INVISIBLE);
			voiceMode = true;
		} else {
			voiceToggle.setImageResource(R.drawable.chatting_setmode_keyboard_btn);
			inputEdit.setVisibility(View.INVISIBLE);
			holdButton.setVisibility(View.VISIBLE);
			voiceMode = false;
		}
	}
	
	/**
	 * soft input open/closed
	 */
	@Override
	public void onGlobalLayout() {
		// Keyboard state is judged from the root layout height: a drop of more than a third of the
		// first height seen counts as open. With a base of 1800px, a height of 1100 (drop 700,
		// over 600) is open and 1700 (drop 100) is closed.
		int currentHeight = rootLayout.getHeight();
		// 取高度最大值
		if (baseHeight == 0) {
			// The first call only records the base height and changes no views.
			baseHeight = rootLayout.getHeight();
		} else {
			// 没有启动
			if (keyboardHeightOpen == 0 || keyboardHeightClosed == 0) {
				// Until both heights are known, each call stores the current height as either the
				// closed or the open one.
				if ((baseHeight - currentHeight) <= (baseHeight / 3)) {
					keyboardHeightClosed = currentHeight;
				} else {
					keyboardHeightOpen = currentHeight;
				}
			}
			// A pending request hides the toolbar and opens the panel and keyboard. It then
			// returns before the height test, so the same pass cannot hide the panel again.
			if (pendingShowInput) {
				SlidingFragmentActivity.getInstance().setViewToolbarStat(false);
				if (inputPanel.getVisibility() != View.VISIBLE) {
					inputPanel.setVisibility(View.VISIBLE);
				}
				// 隐藏表情入口
				if (emojiToggle.getVisibility() != View.GONE) {
					emojiToggle.setVisibility(View.GONE);
				}
				inputEdit.requestFocus();
				inputMethodManager.showSoftInput(inputEdit, 0);
				pendingShowInput = false;
				return;
			}
			// The height must also differ from the recorded closed height and from the base. A
			// layout at either of those heights takes the closed branch.
			if (keyboardHeightClosed != currentHeight && baseHeight != currentHeight && (baseHeight - currentHeight) > (baseHeight / 3)) {// 键盘弹出，显示面板
				SlidingFragmentActivity.getInstance().setViewToolbarStat(false);
				if (inputPanel.getVisibility() != View.VISIBLE) {
					inputPanel.setVisibility(View.VISIBLE);
				} else {
					inputEdit.requestFocus();
				}
				// 隐藏表情入口
				if (emojiToggle.getVisibility() != View.GONE) {
					emojiToggle.setVisibility(View.GONE);
				}
			} else {// 键盘隐藏
				// A closed keyboard brings back the toolbar and the emoji entry and hides the
				// input panel.
				SlidingFragmentActivity.getInstance().setViewToolbarStat(true);
				if (inputPanel.getVisibility() != View.GONE) {
					inputPanel.setVisibility(View.GONE);
				}
				if (emojiToggle.getVisibility() != View.VISIBLE) {
					emojiToggle.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void back(View view) {
    	// In chat room mode the screen stays open while there is no session or the user type is
    	// not 1.
    	if(chatType == 3) {
    		if(session == null || PreferenceCacheHelper.getUserType(getActivity()) != 1) {
    			return;
    		}
    	}
		finish();
    }
	
	protected final void checkSession() {
		if (session == null && PreferenceCacheHelper.getUserType(getActivity()) == 1) {
		}
	}
	
	/**
	 * Runs only for user type 1 with a session. The adapter is created once, wired to
	 * keyboardHelper and the list, and then given the current window on every call.
	 */
	protected final void refreshAdapter() {
		if (session != null && PreferenceCacheHelper.getUserType(getActivity()) == 1) {
			if (chatAdapter == null) {
				chatAdapter = new MessageListAdapter(getActivity(), keyboardHelper, this.sqlHelper, messageList);
				messageList.setAdapter(chatAdapter);
			}
			chatAdapter.addMessages(getVisibleMessages());
		}
	}
	
	public final void refreshSession() {
		if (session != null) {
			session.getVisibleMessages();
		}
	}
	
	public final void updateSendFee() {
		// -1 is returned when a key is absent, which sends the value to the fallback branch below.
		sendFee = mAnywhered.getSharedPreferences("FOREVER_INFO", Context.MODE_PRIVATE).getInt("HALLSENDFEE", -1);
		topSendFee = mAnywhered.getSharedPreferences("FOREVER_INFO", Context.MODE_PRIVATE).getInt("HALLSENDTOPFEE", -1);
		if (sendFee == null || sendFee <= 0) {
			sendFee = 500;
		}
		if (topSendFee == null || topSendFee <= 0) {
			topSendFee = 10000;
		}
		// roleType 1 sees the top fee and every other role sees the normal fee, shown as a
		// negative coin amount.
		if (roleType != null && roleType == 1) {
			feeText.setText("-" + topSendFee + " 金币");
		} else {
			feeText.setText("-" + sendFee + " 金币");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Nulled here and fetched again in onResume.
		inputMethodManager = null;
		// The session's three tasks are cancelled before the reference is dropped.
		ChatSquareRequests requests = this.session;
		CommonUtil.cancelRunningTask(requests.hallChatTask);
		CommonUtil.cancelRunningTask(requests.chatTask);
		CommonUtil.cancelRunningTask(requests.userInfoTask);
		this.session = null;

		if (uiHandler != null && refreshTask != null) {
			uiHandler.removeCallbacks(refreshTask);
		}
		refreshTask = null;
		// Removes the four local receivers and the activity-level screen receiver that
		// onViewCreated registered.
		this.localBroadcast.unregisterReceiver(detailReceiver);
		this.localBroadcast.unregisterReceiver(loginReceiver);
		this.localBroadcast.unregisterReceiver(newMessageReceiver);
		this.localBroadcast.unregisterReceiver(logoutReceiver);
		getActivity().unregisterReceiver(screenReceiver);

		this.localBroadcast = null;

		if (slidingListener != null) {
			((SlidingFragmentActivity) getActivity()).removeTouchListener(slidingListener);
			slidingListener = null;
		}

		footerView.release();
		footerView = null;
		// Once onPause has handed topMessages to SaveMessagesTask, the static list is left alone.
		// Otherwise it is cleared and dropped, and the next onViewCreated creates a new one.
		if (!historyLoaded) {
			topMessages.clear();
			topMessages = null;
		}
		if (AppConfig.debug) {
			System.out.println("大厅onDestroy");
		}
		if (visibleMessages != null) {
			visibleMessages.clear();
			visibleMessages = null;
		}
		detailReceiver = null;
		loginReceiver = null;
		newMessageReceiver = null;
		logoutReceiver = null;
		screenReceiver = null;
	}
	
	
	@Override
	public void onStart() {
		// Paired with onStop, so onGlobalLayout tracks the keyboard only while the screen is
		// started.
		super.onStart();
		// soft input status 
		inputPanel.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	
	@Override
	public void onStop() {
		// Removes the layout listener that onStart added.
		super.onStop();
		// soft input status 
		inputPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (uiHandler != null && refreshTask != null) {
			uiHandler.removeCallbacks(refreshTask);
		}
		// Released only when held, because releasing a lock that is not held throws.
		if (wakeLock.isHeld())
			wakeLock.release();
		// A voice clip that is still playing is stopped when the screen pauses.
		if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
			VoicePlayClickListener.currentPlayListener.stopPlayVoice();
		}
		// The first pause saves the app-wide messages and the banner list with SaveMessagesTask in
		// parallel. Later pauses skip this.
		if (!historyLoaded) {
			historyLoaded = true;
			new SaveMessagesTask(app, Anywhered.getHxMsg(), topMessages, loadCallback).executeParallel();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// When the list shows the last row of the window, reloadMessages recenters the window
		// before anything else runs.
		if (messageList.getCount() != 0 && getVisibleMessages().size() != 0 && messageList.getLastVisiblePosition() == getVisibleMessages().size() -1) {
			reloadMessages();
		}
		// Fetched again because onDestroy nulls the static field.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
		
		if (session != null && PreferenceCacheHelper.getUserType(getActivity()) == 1) {
			// The session is asked for messages only on the first eligible resume, because
			// needRefresh is set to false below.
			if (session != null && PreferenceCacheHelper.getUserType(getActivity()) == 1 && needRefresh) {
				session.getVisibleMessages();
			}

			if (chatAdapter != null) {
				chatAdapter.refreshMessages(getVisibleMessages());
			}
			// The cached top list is used when present. Null falls back to fillTopMessages(null),
			// which pads the banner with fillers.
			List<Msg> redMessages = app.cacheReadPermanentObject(List.class, "room_top_message_list_udp");
			if (redMessages != null) {
				fillTopMessages(redMessages);
			} else {
				fillTopMessages(null);
			}
			if (uiHandler != null && refreshTask != null) {
				// refreshTask starts 5 seconds after resume, and onPause cancels it.
				uiHandler.postDelayed(refreshTask, 5000L);
			}
			needRefresh = false;
		}
		// Fees are refreshed on every resume, whatever the session state.
		updateSendFee();
	}

	@Override
	public void resetHeadInfo() {
		super.resetHeadInfo();
		// Sets up two header tabs with the left one selected, and saves index 0 under
		// SAVE_KEY_ACTION_SLIDE.
		setFragmentCustomLabTitle(2);
		getFragmentLabLeftView().setText("全部广播");
		getFragmentLabLeftView().setSelected(true);
		getFragmentLabRightView().setText("包厢");
		getFragmentLabRightView().setSelected(false);
		showFragmentRightTitleButton(false);
		setLabIndex("SAVE_KEY_ACTION_SLIDE", 0);
	}
	
	@Override
	public void onFragmentLabLeftClick() {
		super.onFragmentLabLeftClick();
	}
	
	@Override
	public void onFragmentLabRightClick() {
		super.onFragmentLabRightClick();
		// The right tab swaps in LobbyFragment.
		switchContent(LobbyFragment.class, null);
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle) {
		// Called first so that visibleMessages holds a window before anything else reads it.
		getVisibleMessages();
		this.app = (Anywhered) getActivity().getApplication();

		// Created early because the list paths skip their work while the session is null.
		this.session = new ChatSquareRequests(this);
		this.session.activity = getActivity();
		this.showFragmentLeftTitleButton(false);
		
		FaceMapHelper.init(getActivity());
		
		this.faceMap = getMyApplication().getFaceHashMap();
		// Soft input mode is set here and again below; the later call is the one left in force.
		this.getActivity().getWindow().setSoftInputMode(16);
		this.localBroadcast = LocalBroadcastManager.getInstance(getActivity());
		this.localBroadcast.registerReceiver(this.detailReceiver, new IntentFilter("GetSomeOneDetail"));
		this.localBroadcast.registerReceiver(this.loginReceiver, new IntentFilter(
				"com.qualera.peibanINTENT_ACTION_LOGIN_TOOM"));
		this.localBroadcast.registerReceiver(this.logoutReceiver, new IntentFilter(
				"com.qualera.peibanINTENT_ACTION_LOGOUT_TOOM"));

		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("android.intent.action.SCREEN_ON");
		localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
		localIntentFilter.addAction("android.intent.action.USER_PRESENT");
		this.getActivity().registerReceiver(this.screenReceiver, localIntentFilter);

		this.localBroadcast.registerReceiver(this.newMessageReceiver, new IntentFilter("com.qualera.peibanCHATSQUAR_NEWMESSAGE_COME_BROADCAST"));
		clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.wakeLock = ((PowerManager) getActivity().getSystemService("power")).newWakeLock(6,
				"demo");
		this.sqlHelper = getMyApplication().getSqlHelperUser();
		
		messageList = paramView.findViewById(R.id.chat_square_list_view);
		messageList.setDrawingCacheEnabled(false);
		inputPanel = paramView.findViewById(R.id.chat_square_input_panel);
		
		emojiPanel = paramView.findViewById(R.id.chat_square_footer_panel);
		switchButton = paramView.findViewById(R.id.chat_square_button_switch);
		voiceToggle =  paramView.findViewById(R.id.chat_square_toggle_voice);
		holdButton = paramView.findViewById(R.id.chat_square_button_hold);
		inputEdit = paramView.findViewById(R.id.chat_square_edittext_chat);
		faceIcon = paramView.findViewById(R.id.chat_square_image_emoji);
		keyboardIcon = paramView.findViewById(R.id.chat_square_keyboard);
		sendButton = paramView.findViewById(R.id.chat_square_button_send);
		emojiToggle = paramView.findViewById(R.id.chat_square_toggle_emoji);
		rootLayout = paramView.findViewById(R.id.chat_square_root);
		
		menuIcon = paramView.findViewById(R.id.toolbar_more_icon);
		leftTab = paramView.findViewById(R.id.chat_square_left_tab);
		rightTab = paramView.findViewById(R.id.chat_square_right_tab);
		feeText = paramView.findViewById(R.id.chat_square_send_gold_text);
		topFeeText = paramView.findViewById(R.id.chat_square_top_send_gold_text);
		redPacketIcon = paramView.findViewById(R.id.chat_square_red_packge_icon);

		facePager = paramView.findViewById(R.id.chat_square_face_pager);
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		ViewGroup.LayoutParams params = facePager.getLayoutParams();
		params.height = CommonUtil.dpToPx(getActivity(), 80.0F);
		facePager.setLayoutParams(params);
		
		dotContainer = paramView.findViewById(R.id.chat_square_llayout_emotion_bar);
		// The static banner list is kept across instances and created only on first use.
		// pendingMessages, by contrast, is replaced every time.
		if (topMessages == null) {
			topMessages = new ArrayList<Msg>();
		}
		pendingMessages = new ArrayList<EMMessage>();
		// The adapter takes the messages in its constructor only when exactly four are cached.
		// setMessages below passes them in either case.
		if (topMessages.size() == 4) {
			this.pagerAdapter = new FacePagerAdapter(getChildFragmentManager(), getActivity(), topMessages);
		} else {
			this.pagerAdapter = new FacePagerAdapter(getChildFragmentManager(), getActivity());
		}
		this.pagerAdapter.setMessages(topMessages);
		facePager.setAdapter(this.pagerAdapter);
		// The dots are built before updateIndicator(0) marks the first one as selected.
		ensureIndicatorCount();
		updateIndicator(0);

		// Read during onViewCreated, so it holds the panel's bottom as it stands before its first
		// layout pass.
		bottomY = inputPanel.getBottom();
		// Fourteen frames, play_2 to play_15, in order.
		voiceDrawables = new Drawable[14];
		voiceDrawables[0] = getResources().getDrawable(R.drawable.play_2);
		voiceDrawables[1] = getResources().getDrawable(R.drawable.play_3);
		voiceDrawables[2] = getResources().getDrawable(R.drawable.play_4);
		voiceDrawables[3] = getResources().getDrawable(R.drawable.play_5);
		voiceDrawables[4] = getResources().getDrawable(R.drawable.play_6);
		voiceDrawables[5] = getResources().getDrawable(R.drawable.play_7);
		voiceDrawables[6] = getResources().getDrawable(R.drawable.play_8);
		voiceDrawables[7] = getResources().getDrawable(R.drawable.play_9);
		voiceDrawables[8] = getResources().getDrawable(R.drawable.play_10);
		voiceDrawables[9] = getResources().getDrawable(R.drawable.play_11);
		voiceDrawables[10] = getResources().getDrawable(R.drawable.play_12);
		voiceDrawables[11] = getResources().getDrawable(R.drawable.play_13);
		voiceDrawables[12] = getResources().getDrawable(R.drawable.play_14);
		voiceDrawables[13] = getResources().getDrawable(R.drawable.play_15);
		
		faceContainer = paramView.findViewById(R.id.chat_square_face_container);
		// The face container is handed to CommentInputBar, whose sendButton becomes menuButton
		// below.
		emojiHelper = new CommentInputBar(getActivity(), faceContainer);
		View pop = LayoutInflater.from(getActivity()).inflate(R.layout.ar30_item_qqemotion_pop, null);
		this.tipIcon = pop.findViewById(R.id.img);
		this.tipText = pop.findViewById(R.id.txt);
		// A popup fixed at 52 by 68dp, reused by showFacePopup.
		tipPopup = new PopupWindow(pop, CommonUtil.dpToPx(getActivity(), 52.0F), CommonUtil.dpToPx(getActivity(), 68.0F));
		
		menuButton = emojiHelper.sendButton;
		extraContainer = paramView.findViewById(R.id.chat_square_footer_container);
		footerView = new MoreFunctionView(getActivity(), null, 2);
		extraContainer.addView(footerView.createView());
		
		// listen
		this.clickListener = new ChatBarClickListener(this);
		this.keyboardHelper = new ChatSquareActionHandler(this);
		// One click listener is shared by the bar buttons, both tabs, the red packet icon and the
		// refresh layout.
		switchButton.setOnClickListener(clickListener);
		voiceToggle.setOnClickListener(clickListener);
		faceIcon.setOnClickListener(clickListener);
		keyboardIcon.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);
		emojiToggle.setOnClickListener(clickListener);
		rightTab.setOnClickListener(clickListener);
		leftTab.setOnClickListener(clickListener);
		redPacketIcon.setOnClickListener(clickListener);
		
		// Registered on the sliding activity and removed in onDestroy.
		this.slidingListener = new InputPanelListener(this);
		((SlidingFragmentActivity) getActivity()).addTouchListener(slidingListener);
		inputEdit.setOnClickListener(new ToolbarCloseClickListener(this));
		
		// add TextWatcher
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		facePager.setOnPageChangeListener(new BannerPageChangeListener(this));
		refreshLayout = paramView.findViewById(R.id.chat_square_swipe_refresh_layout);
		refreshLayout.setOnClickListener(clickListener);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
		messageList.setOnTouchListener(new ToolbarTouchListener(this));
		messageList.setOnScrollListener(new LoadMoreScrollListener(this, (byte) 0));
		// The input panel starts hidden; onGlobalLayout and switchInputState show it.
		inputPanel.setVisibility(View.GONE);
		
		// Called last because it needs messageList, keyboardHelper and sqlHelper to be set
		// already.
		refreshAdapter();
	}
}
