/*
 * Collects a red packet's coins, packet count and note, checks them, and hands a RedPkgParam to
 * SendRedPacketTask; it can then record the sent packet as a text message in the local chat.
 * onCreate reads the packet type, scene type and scene object id from the launching Intent and
 * closes the screen when they are missing or unknown. applyPacketType and updateModeViews change
 * the labels for the chosen type. The click listener, the two text watchers and the task callback
 * are helper objects built with this activity. sendMessage relies on the conversation and scene
 * values that onCreate stored.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.SendRedPacketTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.params.RedPkgParam;
import com.ixvodex.hissian.result.RedPkgBaseData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

/**
 * 发红包的Activity
 * 
 */
public class CreatRedPackgeActivity extends BaseFragmentActivity {

	/** 输入金币 */
	EditText editCoins;
	/** 红包总个数 */
	EditText editCount;
	/** 说明 */
	EditText editComment;
	/** 提示 */
	private TextView textTip;
	TextView textNotice;
	/** 切换红包类型 */
	TextView textSwitch;
	/** 发红包按钮 */
	TextView sendButton;
	private TextView textHint;
	private TextView labelAmount;
	/**
	 * Smallest coin total a packet may carry. onCreate loads it from the default
	 * SharedPreferences, and createRedPacket uses it both in its checks and in its error texts.
	 */
	int minCoins;
	int packetType = -1;/* 红包类型 ，1 拼手气， 2 普通红包， 3 专属红包 */
	int sceneType = -1;/* 场景类型，群组或联系人，1、2、3、4 */
	String sceneObjId = null;/* 场景对象id，用户id 、 群组jid */
	private InputMethodManager inputMethodManager;
	private RelativeLayout layoutCoins;
	private RelativeLayout layoutCount;
	private RelativeLayout layoutComment;
	/** 错误 */
	private TextView textError;
	/** 当前会话，发送的消息会加入其中 */
	private EMConversation conversation;
	/**
	 * The last send request. sendRedPkg replaces it only once CommonUtil.cancelRunningTask accepts
	 * the old one.
	 */
	private SendRedPacketTask sendTask;
	LocalBroadcastManager broadcastManager;

	/**
	 * Order matters here. The Intent is checked before any view is looked up, the type is applied
	 * before the scene is read, and the conversation lookup uses the values just stored.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		SharedPreferences defaultSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// With no stored value, minCoins is 500, so a lucky packet of 300 coins in total is then
		// rejected.
		minCoins = defaultSharedPreferences.getInt(
				"com.cybero.sns.android.anywhered.util.PreferenceCacheHelperminiCount", 500);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent2 = getIntent();
		// A missing extras Bundle, or any one of the three keys missing, closes the screen and
		// returns before any view is bound or listener set.
		if (intent2.getExtras() == null
				|| (!intent2.getExtras().containsKey("PACKGETYPE"))
				|| (!intent2.getExtras().containsKey("PACKGEOB"))
				|| (!intent2.getExtras().containsKey("PACKGESENCETYPE"))) {
			finish();
			this.setTitle("发红包");
			return;
		}
		layoutCoins = (RelativeLayout) findViewById(R.id.layout_coins);
		layoutCount = (RelativeLayout) findViewById(R.id.layout_count);
		layoutComment = (RelativeLayout) findViewById(R.id.layout_comment);
		textHint = (TextView) findViewById(R.id.text_hint);
		labelAmount = (TextView) findViewById(R.id.label_amount);
		textTip = (TextView) findViewById(R.id.text_tip);
		textSwitch = (TextView) findViewById(R.id.text_switch);
		textNotice = (TextView) findViewById(R.id.text_notice);
		sendButton = (TextView) findViewById(R.id.button_send);
		textError = (TextView) findViewById(R.id.text_error);

		// 金币
		editCoins = (EditText) findViewById(R.id.edit_coins);
		editCoins
				.addTextChangedListener(new RedPacketInputWatcher(this));

		// 个数
		editCount = (EditText) findViewById(R.id.edit_count);
		editCount.addTextChangedListener(new RedPacketAmountWatcher(this));

		// 说明文字
		editComment = (EditText) findViewById(R.id.edit_comment);

		sendButton.setOnClickListener(clickListener);
		textSwitch.setOnClickListener(clickListener);
		// This local shadows the packetType field. applyPacketType copies an accepted value (1, 2
		// or 3) into the field, which the rest of the class reads.
		int packetType = intent2.getIntExtra("PACKGETYPE", -1);
		applyPacketType(packetType);

		// Only scene values 1 to 4 are kept. Any other value calls finish() and leaves sceneType
		// at -1, which createRedPacket later reports as a wrong scene.
		int sceneTypes = intent2.getIntExtra("PACKGESENCETYPE", -1);
		if (sceneTypes == 2) {
			sceneType = 2;
		} else if (sceneTypes == 3) {
			sceneType = 3;
		} else if (sceneTypes == 1) {
			sceneType = 1;
		} else if (sceneTypes == 4) {
			sceneType = 4;
		} else {
			finish();
		}
		String sceneObjId = intent2.getStringExtra("PACKGEOB");
		// An empty target id is rejected only for scene 1. For any other scene an empty or null id
		// is stored as it is.
		if (TextUtils.isEmpty(sceneObjId)
				&& sceneType == 1) {
			finish();
		} else {
			this.sceneObjId = sceneObjId;
		}
		// The conversation is looked up by the stored id: as a one-to-one chat for type 3 packets,
		// otherwise as a group chat when the scene is 4. sendMessage appends to it. The + "" turns
		// a null id into the text "null".
		if (this.packetType == 3) {/* 得到对话对象 */
			conversation = EMChatManager.getInstance().getConversationByType(
					this.sceneObjId + "", EMConversationType.Chat);
		} else if (sceneType == 4) {
			conversation = EMChatManager.getInstance().getConversationByType(
					this.sceneObjId + "", EMConversationType.GroupChat);
		}
		this.setTitle("发红包");
	}

	/**
	 * 根据红包类型改变界面显示
	 * 
	 * @param packetType
	 *            红包类型
	 */
	void applyPacketType(int packetType) {
		// Types 1 and 2 reuse updateModeViews: true for 1 (random amounts, total entered) and
		// false for 2 (fixed amount per packet). Type 3 hides the coin row and pre-fills the coin
		// field with 1. -1 closes the screen, and any other value leaves the field at -1.
		if (packetType == 2) {
			this.packetType = 2;
			updateModeViews(false);
		} else if (packetType == 1) {
			this.packetType = 1;
			updateModeViews(true);
		} else if (packetType == 3) {
			this.packetType = 3;
			layoutCoins.setVisibility(View.GONE);
			textHint.setVisibility(View.GONE);
			labelAmount.setText("单个金额");
			editCoins.setText("1");
		} else if (packetType == -1) {
			finish();
		}
	}


	/**
	 * Starts a new parallel SendRedPacketTask with the given callback only when
	 * CommonUtil.cancelRunningTask returns true for the previous task. Otherwise nothing is sent
	 * and the button state is left unchanged.
	 */
	final void sendRedPkg(Context context, RedPkgParam param,
			TaskCallback listener) {
		if (CommonUtil.cancelRunningTask(sendTask)) {
			sendTask = new SendRedPacketTask(context, listener, param);
			sendTask.executeParallel();
		}
	}

	/**
	 * 校验输入并组装红包参数，校验通过后发送
	 */
	void createRedPacket(Context context, String coinsText, String countText,
			String comment, TaskCallback listener) {
		// Checks run in a fixed order: coin text, count text, packet type, scene, target, then the
		// per-type coin rules. Each rejection shows an error and re-enables the send button so
		// another attempt can be made.
		RedPkgParam param = new RedPkgParam();
		if (TextUtils.isEmpty(coinsText)) {
			showError(true, "至少" + minCoins + "金币");
			sendButton.setEnabled(true);
			return;
		}
		Integer coins = Integer.parseInt(coinsText);
		if (coins != null && coins.intValue() > 0) {
			param.setCoins(coins);
		}
		if (TextUtils.isEmpty(countText)) {
			showError(true, "至少1个红包");
			sendButton.setEnabled(true);
			return;
		}
		Integer count = Integer.parseInt(countText);
		if (count != null && count.intValue() > 0) {
			param.setUsers(count);
		}
		param.setComment(comment);
		// The type sent is the stored field, which must be 1, 2 or 3; anything else stops here
		// with an error.
		if (packetType == 2) {
			param.setType(2);
		} else if (packetType == 3) {
			param.setType(3);
		} else {
			if (packetType != 1) {
				showError(true, "红包类型不对");
				sendButton.setEnabled(true);
				return;
			}
			param.setType(1);
		}
		if (sceneType == -1) {
			showError(true, "红包场景不对");
			sendButton.setEnabled(true);
			return;
		}
		param.setSceneType(sceneType);
		if (TextUtils.isEmpty(sceneObjId) && sceneType == 1) {
			showError(true, "红包目标不对");
			sendButton.setEnabled(true);
			return;
		}
		param.setSceneObjId(sceneObjId);
		// For type 2 the entered coins are per packet, so the total is coins times count. For
		// example, 200 coins for 3 packets gives 600, which passes with minCoins 500 and replaces
		// the coins in param. 100 coins for 3 packets gives 300 and is rejected.
		if (packetType == 2) {
			if (coins.intValue() * count.intValue() < minCoins) {
				showError(true, "红包至少要发" + minCoins + "金币");
				sendButton.setEnabled(true);
				return;
			}
			param.setCoins(coins.intValue() * count.intValue());
		} else if (packetType == 1) {
			// For type 1 the entered coins are the total split among count packets, so each packet
			// needs at least one coin: 5 coins for 6 packets fails. The total itself must still
			// reach minCoins.
			if (coins.intValue() < count.intValue()) {
				showError(true, "红包每个人至少要有1金币");
				sendButton.setEnabled(true);
				return;
			}
			if (coins.intValue() < minCoins) {
				showError(true, "红包至少要发" + minCoins + "金币");
				sendButton.setEnabled(true);
				return;
			}
		} else if (packetType == 3) {
			// Type 3 only checks the entered coins against minCoins; the count is sent as entered.
			if (coins.intValue() < minCoins) {
				showError(true, "红包至少要发" + minCoins + "金币");
				sendButton.setEnabled(true);
				return;
			}
		} else {
			return;
		}
		sendRedPkg(context, param, listener);
	}

	/**
	 * 切换发送按钮的可用状态及背景
	 */
	void setSendButtonEnabled(boolean enabled) {
		if (enabled) {
			sendButton.setBackgroundResource(R.drawable.red_packet_send_enabled);
			sendButton.setEnabled(true);
		} else {
			sendButton.setBackgroundResource(R.drawable.red_packet_send_disabled);
			sendButton.setEnabled(false);
		}
	}

	TaskCallback taskListener = new CreateRedPacketResultCallback(this);

	/**
	 * 切换红包类型之后显示内容改变
	 * 
	 * @param isNormal
	 *            为 true 时显示拼手气红包（金额随机）的界面
	 */
	void updateModeViews(boolean isNormal) {
		// The coin row is always shown here, which undoes the hiding that type 3 applies. The flag
		// true selects the random-amount texts.
		layoutCoins.setVisibility(View.VISIBLE);
		textHint.setVisibility(View.GONE);
		if (isNormal) {
			textTip.setText("每人抽到的金额随机");
			textSwitch.setText("改为普通红包");
			labelAmount.setText("总金额");
		} else {
			textTip.setText("每人收到固定金额,");
			textSwitch.setText("改为拼手气红包");
			labelAmount.setText("单个金额");
		}
	}

	private View.OnClickListener clickListener = new RedPacketClickListener(this);

	/**
	 * 显示错误
	 * 
	 * @param isError
	 *            是否错误
	 * @param errorText
	 *            错误文本
	 */
	void showError(boolean isError, String errorText) {
		// The text is rewritten only when it differs from the text already shown, and a null
		// errorText only changes visibility. Hiding keeps the last text, so a later error with the
		// same text simply shows it again.
		if (isError) {
			if (textError.isShown()) {
				if (errorText != null
						&& !errorText.equals(textError.getText().toString())) {
					textError.setText(errorText);
				}
			} else {
				if (errorText != null
						&& !errorText.equals(textError.getText().toString())) {
					textError.setText(errorText);
				}
				textError.setVisibility(View.VISIBLE);
			}
		} else {
			if (textError.isShown()) {
				textError.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Builds a local text message for a packet the server has created. The note falls back to the
	 * comment field's hint when empty. The attributes subMsgType 223, redPkgId and redPkgType mark
	 * it as a red packet, and the receiver is sceneObjId.
	 */
	public final void sendMessage(RedPkgBaseData redPacketData, int RKType) {/*
																			 * 发送消息
																			 */
		EMMessage message = EMMessage.createSendMessage(Type.TXT);

		// 设置消息body
		String comment = redPacketData.getComment() == null ? ""
				: redPacketData.getComment();
		if (TextUtils.isEmpty(comment))
			comment = editComment.getHint().toString();
		TextMessageBody body = new TextMessageBody(comment);
		message.status = EMMessage.Status.SUCCESS;
		message.addBody(body);
		message.setAttribute("subMsgType",String.valueOf(223));
		message.setAttribute("redPkgId", redPacketData.getRedPkgId());
		message.setAttribute("redPkgType", String.valueOf(RKType));
		
		message.setReceipt(sceneObjId);
		// Scene 4 sends to a group and scene 1 to one user. Scenes 2 and 3 keep the message's
		// default chat type.
		if (sceneType == 4) {
			message.setChatType(ChatType.GroupChat);
		} else if (sceneType == 1) {
			message.setChatType(ChatType.Chat);
		}
		// importMessage stores the message, and then it is appended to the conversation fetched in
		// onCreate. That conversation is set only for type 3 packets or for scene 4.
		EMChatManager.getInstance().importMessage(message, true);
		conversation.addMessage(message);
	}

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.activity_creatredpkg);
	}

	/**
	 * 这个是点击键盘之外的地方关闭键盘的函数
	 * 
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each ACTION_DOWN the touch's y is compared with the three input rows shifted down by
		// 60dp. Touches above the coin row, in the gaps between rows, or below the comment row
		// hide the keyboard. Touches inside a row leave it open.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int keyboardY = CommonUtil.dpToPx(this, 60.0F);

			if (ev.getY() <= layoutCoins.getTop() + keyboardY) {

				inputMethodManager.hideSoftInputFromWindow(editCoins.getWindowToken(), 0);
			} else if (ev.getY() >= layoutCoins.getBottom() + keyboardY
					&& ev.getY() <= layoutCount.getTop() + keyboardY) {
				inputMethodManager.hideSoftInputFromWindow(editCount.getWindowToken(), 0);
			} else if (ev.getY() >= layoutCount.getBottom() + keyboardY
					&& ev.getY() <= layoutComment.getTop() + keyboardY) {
				inputMethodManager.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
			} else if (ev.getY() >= layoutComment.getBottom() + keyboardY){
				inputMethodManager.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
			}
		}
		// The event is always passed on, so hiding the keyboard never swallows the touch.
		return super.dispatchTouchEvent(ev);
	}
}
