/*
 * Call screen for one user, passed in as a CallStatData extra. onCreate fills in the name, age and
 * sex badge, the description texts and the avatar images. It then starts a CallSomeOneTask whose
 * callbacks go to callStateListener. Two schedule methods close the screen through the handler,
 * and a single-use flag lets only the first of them take effect. sendTextMessage writes a text
 * message into the local chat conversation with this user.
 */
package com.cybero.sns.android.anywhered;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.CallSomeOneTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.widget.RoundImageView;
import com.ixvodex.hissian.result.CallStatData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

public class CallAndChatDoCallActivity extends BaseFragmentActivity {

	CallStatData callData;

	private ImageView avatarBackground;
	private RoundImageView avatarView;
	private TextView nameView;
	private TextView ageView;
	private TextView descView;
	private TextView descNoView;

	private TextView callButton;
	CallTaskLauncher helper;
	private Handler	handler;
	/**
	 * scheduleHangup and scheduleFinish share this flag. If onPause posts the 2000 ms hangup
	 * first, a later scheduleFinish does nothing, and the reverse also holds.
	 */
	private boolean	canSchedule	= true;
	private EMConversation conversation;

	/**
	 * The observer is created together with the activity, so it exists before onCreate hands it to
	 * the call task.
	 */
	TaskCallback callStateListener = new CallStateObserver(this);

	public final void scheduleHangup() {
		if (canSchedule) {
			this.handler.postDelayed(new FinishRunnable(this), 2000);
			canSchedule = false;
		}
	}

	/**
	 * The message is marked SUCCESS and imported rather than sent, so it is only stored locally.
	 * It needs callData and conversation, which onCreate sets. Because of the string
	 * concatenation, a null content is stored as "null".
	 */
	public final void sendTextMessage(String content) {
		EMMessage message = EMMessage.createSendMessage(Type.TXT);
		TextMessageBody body=new TextMessageBody("" + content);
		message.status = Status.SUCCESS;
		message.addBody(body);
		// The message is tagged with subMsgType "224" as a string attribute, and the receipt is
		// the callee's user id.
		message.setAttribute("subMsgType", String.valueOf(224));
		message.setReceipt("" + callData.getUserId());
		EMChatManager.getInstance().importMessage(message, true);
		conversation.addMessage(message);
	}

	public final void scheduleFinish() {
		if (canSchedule) {
			this.handler.postDelayed(new FinishRunnableAlt(this), 0);
			canSchedule = false;
		}
	}

	@Override
	protected boolean haveTitle() {
		return false;
	}

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.details);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish() does not stop onCreate, so the null check on callData that follows is what
		// actually returns early.
		if ((getIntent() != null) && (getIntent().getExtras() != null)
				&& (getIntent().getExtras().containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL"))) {
			this.callData = ((CallStatData) getIntent().getSerializableExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL"));
		} else {
			finish();
		}
		if (this.callData == null) {
			finish();
			return;
		}

		// The chat conversation is keyed by the callee's user id written as a string.
		this.conversation = EMChatManager.getInstance().getConversationByType(this.callData.getUserId() + "",
				EMConversationType.Chat);

		this.helper = new CallTaskLauncher(this);
		handler = new Handler();

		avatarBackground = (ImageView) findViewById(R.id.avatar_backgroup);
		avatarView = (RoundImageView) findViewById(R.id.user_profile_back);
		nameView = (TextView) findViewById(R.id.user_profile_name);
		ageView = (TextView) findViewById(R.id.user_profile_age);
		descView = (TextView) findViewById(R.id.detail_desc);
		descNoView = (TextView) findViewById(R.id.detail_desc_no);
		callButton = (TextView) findViewById(R.id.btn_call_info);
		this.callButton.setOnClickListener(new CallAndChatClickListener(this));

		if (this.callData.getName() != null) {
			nameView.setText(this.callData.getName());
		}
		// A missing age is shown as "18岁".
		if (this.callData.getAge() != null) {
			ageView.setText(this.callData.getAge() + "岁");
		} else {
			ageView.setText("18岁");
		}

		// Only the exact value "女" gets the girl icon and colour, and null, empty or any other
		// value gets the boy style. setBounds is needed because setCompoundDrawables draws using
		// the drawable's current bounds.
		if (!TextUtils.isEmpty(this.callData.getSex()) && this.callData.getSex().equals("女")) {
			Drawable drawable = getResources().getDrawable(R.drawable.girl);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ageView.setCompoundDrawables(drawable, null, null, null);
			ageView.setTextColor(getResources().getColor(R.color.girl_background));
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.boy);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ageView.setCompoundDrawables(drawable, null, null, null);
			ageView.setTextColor(getResources().getColor(R.color.boy_background));
		}

		// Both description texts are read from default shared preferences under keys prefixed with
		// the PreferenceCacheHelper class name. An empty value leaves the layout's own text in
		// place.
		String[] descs = new String[] {	PreferenceManager.getDefaultSharedPreferences(this)
											.getString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpercallAndChatDesc", ""),
										PreferenceManager.getDefaultSharedPreferences(this)
											.getString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpercallAndChatDescNo", "")};
		if (!TextUtils.isEmpty(descs[0])) {
			descView.setText(descs[0]);
		}
		if (!TextUtils.isEmpty(descs[1])) {
			descNoView.setText(descs[1]);
		}
		avatarView.setBorderColor(this.getResources().getColor(R.color.white));

		if (this.callData.getPhoto() != null) {
			String photo = this.callData.getPhoto();

			// Placeholders are the reverse of the age badge: they are male only for "男". A null
			// sex therefore shows the boy badge with the female placeholders.
			final int avatarDefaultPlaceholder = "男".equals(callData.getSex()) ? R.drawable.nulla
					: R.drawable.nullb;
			final int avatarDefaultBgPlaceholder = "男".equals(callData.getSex()) ? R.drawable.profile_background_male
					: R.drawable.profile_background_female;

			if( TextUtils.isEmpty(photo) && !photo.contains(".jpg")){
				ImageLoader2.display(this, photo, avatarView, avatarDefaultPlaceholder,avatarDefaultPlaceholder, null);
				ImageLoader2.display(this, photo, avatarBackground, avatarDefaultBgPlaceholder,avatarDefaultBgPlaceholder, null);
			}else{
				// The round avatar always goes through display. The blurred background uses
				// loadUrl only when the photo contains ".jpg", and otherwise it shows the
				// background placeholder resource itself.
				ImageLoader2.display(this, photo, avatarView, avatarDefaultPlaceholder,avatarDefaultPlaceholder, null);
				if(photo.contains(".jpg")){
					ImageLoader2.loadUrl(this, photo,avatarDefaultBgPlaceholder , avatarDefaultBgPlaceholder, avatarBackground);
				}else{
					ImageLoader2.display(this, Integer.valueOf(avatarDefaultBgPlaceholder), avatarBackground, avatarDefaultBgPlaceholder,avatarDefaultBgPlaceholder, null);
				}
			}


		}

		// start the call request unless one is already running
		CallTaskLauncher launcher = this.helper;
		int userId = this.callData.getUserId();
		// A new CallSomeOneTask for this user is started only when CommonUtil.cancelRunningTask
		// returns true for the launcher's current task.
		if (CommonUtil.cancelRunningTask(launcher.callTask)) {
			launcher.callTask = new CallSomeOneTask(userId, launcher.activity.callStateListener);
			launcher.callTask.executeParallel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		avatarView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause, such as pressing home, closes the call screen about two seconds later, unless
		// a close was already scheduled.
		scheduleHangup();
	}
}
