/*
 * Shows one chat message as a header row: the sender's avatar, name, VIP label, text with parsed
 * expressions, and timestamp. firstViewCreate finds the views and wires up the avatar click.
 * onViewCreated loads the face map, installs a ProfileOpener and calls bindMessage, which fills
 * those views from the message given to setMessage. Because bindMessage writes into the view
 * fields, they must be assigned before it runs. Avatar taps go through AvatarClickListener to
 * ProfileOpener, which opens the profile screen.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.msg.share.Msg;
import com.easemob.chatchange.utils.DateUtils;
import com.easemob.chatchange.utils.UserUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * 聊天内容展示的Fragment
 */
public final class ChatMessageFragment extends BaseFragment {
	private Msg message;
	private ImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private TextView timeView;
	private HashMap<String, FaceInfo> faceMap;
	/**
	 * Package-visible so AvatarClickListener can reach it; it is set in onViewCreated and set back
	 * to null in onDestroy.
	 */
	OnUserClickListener userClickListener;
	private Anywhered app;
	private TextView vipView;
	/**
	 * Used as the context by bindMessage and ProfileOpener; onAttach replaces it with the activity
	 * the fragment is attached to.
	 */
	Activity activity = null;
	/**
	 * Becomes true once firstViewCreate has found the views, and is reported by isViewCreated.
	 */
	private boolean viewCreated = false;
	
	public final void setMessage(Msg message) {
		this.message = message;
	}
	
	public final boolean isViewCreated() {
		return viewCreated;  
	}
	
	public final Msg getMessage() {
		return message;
	}
	
	public ChatMessageFragment() {
		this.activity = getActivity();
	}
	
	public ChatMessageFragment(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void firstViewCreate(View headView) {
		super.firstViewCreate(headView);
		
		avatarView = (ImageView) headView.findViewById(R.id.msg_avatar);
		contentView = (TextView) headView.findViewById(R.id.msg_content);
		nameView = (TextView) headView.findViewById(R.id.msg_name);
		vipView = (TextView) headView.findViewById(R.id.msg_vip_label);
		timeView = (TextView) headView.findViewById(R.id.msg_timestamp);
		
		avatarView.setOnClickListener(new AvatarClickListener(this));
		viewCreated = true;
	}
	
	@Override
	public final void inflateLayout() {
		addContentView(R.layout.row_top_message);
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		faceMap = null;
		app = null;
		userClickListener = null;
	}
	
	@Override
	public final void onDestroyView() {
		// A view can have only one parent, so mReView is detached before teardown; this lets it be
		// added again when the view is recreated.
		if(mReView != null) {
			((ViewGroup) mReView.getParent()).removeView(mReView);
		}
		super.onDestroyView();
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The face map comes from the application object and is passed to the expression parser in
		// bindMessage.
		faceMap = ((Anywhered) activity.getApplication()).getFaceHashMap();
		FaceMapHelper.init(activity);

		app = this.getMyApplication();
		userClickListener = new ProfileOpener(this);
		bindMessage();
	}
	
	/**
	 * Does nothing when no message has been set.
	 */
	public final void bindMessage() {
		if(message != null) {
			UserDataExt ude = null;
			if (message.getSender() != null) {
				try {
					// The sender string is parsed as a numeric user id. If parsing throws, the
					// catch shows the raw sender as the name, and a null lookup result does the
					// same.
					ude = Anywhered.getSomeOneDetail.getUserInfo(Integer.parseInt(message.getSender()));
					if (ude == null) {
						nameView.setText(message.getSender());
					}else {
						nameView.setText(ude.getName());
					}
				} catch (Exception e) {
					nameView.setText(message.getSender());
				}
			} else {
				// A message with no sender gets a fixed placeholder name in the female name color.
				nameView.setText("美女");
				nameView.setTextColor(activity.getResources().getColor(R.color.color_ef595a));
			}

			// Without user details, a default male avatar is shown and no tag is set, so tapping
			// it does nothing.
			if (ude == null) {
				if (ude == null) {
					ImageLoader2.displayAvatar(activity, null,"男", avatarView, null);
				} else {
					ImageLoader2.displayAvatar(activity, ude.getPhoto(),
							"男", avatarView, null);
				}
			}else {
				// For the logged-in user, the local avatar and cached user data are used, so a tap
				// opens the user's own profile.
				if(ude.getId().intValue() == PreferenceCacheHelper.getUserId(activity)) {
					UserUtils.setCurrentUserAvatar(activity, avatarView);
					avatarView.setTag(PreferenceCacheHelper.getUserData(activity));
				}else {
					// The tag is set before the photo check, so the avatar stays clickable even
					// when the user has no photo.
					avatarView.setTag(ude);
					if (ude != null && ude.getPhoto() != null) {
						// A sex of "女" (female) picks the female default image; any other value,
						// including null, picks male.
						if (ude.getSex() != null && ude.getSex().equals("女")) {
							ImageLoader2.displayAvatar(activity, ude.getPhoto(),
									"女", avatarView, null);
						} else {
							ImageLoader2.displayAvatar(activity, ude.getPhoto(),
									"男", avatarView, null);
						}
					}
				}
			}
			
			// Female senders get one name color; everyone else, including unknown senders, gets
			// the other.
			if(ude!=null){
				if(ude.getSex()!=null && "女".equals(ude.getSex()) ){
					nameView.setTextColor(activity.getResources().getColor(R.color.color_ef595a));
				}else{
					nameView.setTextColor(activity.getResources().getColor(R.color.color_0681e8));
				}
			}else
				nameView.setTextColor(activity.getResources().getColor(R.color.color_0681e8));
			
			// isVipSender returns a Boolean, and null counts as not VIP.
			if(message.isVipSender() != null && message.isVipSender()) {
				vipView.setText(Html.fromHtml("<B>VIP<B>"));
				vipView.setVisibility(View.VISIBLE);
				// Recolors the label's background shape, so the label's background must be a
				// GradientDrawable.
				GradientDrawable buttonDrawable3 = (GradientDrawable)vipView.getBackground();
				buttonDrawable3.setColor(0xFFFF7777);
			}else {
				vipView.setVisibility(View.GONE);
			}
			
			// Missing or empty text leaves the content view as it was.
			if (message.getTextBody() != null
					&& message.getTextBody().getMessage() != null
					&& !TextUtils.isEmpty(message.getTextBody().getMessage())) {
				if (activity != null) {
					// 解析消息中的表情
					String pattern = "(\\[|\\{|\\<).*?(\\]|\\}|\\>)";
					SpannableString span = ExpressionUtils
							.parseExpressionsFromActivity(activity, message
									.getTextBody().getMessage().toString(),
									pattern, faceMap);
					contentView.setText(span);
				}
			}

			// getMsgTime is passed to Date, which reads it as epoch milliseconds.
			timeView.setText(DateUtils.getTimestampString(new Date(message
					.getMsgTime())));
		}
	}
}
