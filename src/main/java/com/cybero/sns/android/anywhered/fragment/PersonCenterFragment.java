/*
 * Builds and keeps current the signed-in user's profile screen: a header with avatar, nickname and
 * signature, then rows for membership, friend and fan counts, visitors, likes, charm, gifts, the
 * ID number, social bindings and settings. onViewCreated creates these rows in code and adds them
 * to one LinearLayout. Data comes from two places. refreshHeader, onResume and applyUserData read
 * values cached by PreferenceCacheHelper synchronously. Server loads run through PersonCenterData,
 * and PersonCenterLoadCallback sets userLoaded or statusLoaded and calls applyUserData or
 * applyUserStatus. refreshData uses those two flags so it never requests status before the user
 * detail has loaded, and local broadcasts registered in onViewCreated trigger refreshes until
 * onDestroy unregisters them.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.AvatarHolder;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.AvatarView;
import com.cybero.sns.android.anywhered.widget.GiftListView;
import com.cybero.sns.android.anywhered.widget.MarkedAvatarView;
import com.cybero.sns.android.anywhered.widget.SectionItemView;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserStatusData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PersonCenterFragment extends BaseFragment {

	/**
	 * When true, onViewCreated shows a short toast so each view creation is visible on screen.
	 */
	static final boolean debugMode = AppConfig.debug;

	RelativeLayout headerLayout;

	ImageView avatarMaskView;

	ImageView avatarView;

	private TextView nameView;

	TextView signView;

	private LinearLayout contentLayout;

	private SectionItemView vipItem;

	private TextView scoreText;

	private View friendRow;

	private View fansRow;

	private TextView friendCountView;

	private TextView fansCountView;

	private SectionItemView accountItem;

	private SectionItemView messageLogItem;

	private SectionItemView settingsItem;

	SectionItemView shareItem;

	SectionItemView visitorItem;

	SectionItemView likeItem;

	private SectionItemView charmItem;;

	private GiftListView giftItem;

	private SectionItemView socialAccountItem;

	private SectionItemView partnerNumberItem;

	/**
	 * Holds the user and userStatus models plus lastRequestTime and runs both loads; it is created
	 * only when null, so it survives the view being rebuilt.
	 */
	PersonCenterData personData;

	/**
	 * Set by PersonCenterLoadCallback when the user detail load returns data, and reset to false
	 * on failure and in onViewCreated; refreshData reads it together with statusLoaded to pick the
	 * next load.
	 */
	boolean userLoaded;

	boolean statusLoaded;

	/**
	 * A single callback instance is passed to every load shown here, so both task results reach
	 * this fragment.
	 */
	TaskCallback loadCallback = new PersonCenterLoadCallback(this);

	/**
	 * Read from the preference cache by loadBindingFlags; updateBindingIcons treats element 1
	 * equal to "1" as bound, so a non-null array needs at least two entries.
	 */
	private String[] weiboBindingFlags;

	private String[] qqBindingFlags;

	/**
	 * Matched in onActivityResult; only this code together with RESULT_OK reloads the avatar.
	 */
	private static final int REQUEST_PICTURE_TAKE = 203;

	/**
	 * Copies the cached nickname into both the model and the header; a missing user or a null name
	 * leaves both untouched. It needs personData and nameView, so it only works after
	 * onViewCreated.
	 */
	public final void refreshName() {
		UserData user = PreferenceCacheHelper
				.getUserData(mAnywhered);
		if (user != null) {
			String nickname = user.getName();
			if (nickname != null) {
				personData.user.setName(nickname);
				nameView.setText(nickname);
			}
		}
	}

	/**
	 * Rebuilds the header from the cache. The photo URL is copied even when the name is null, but
	 * the name colour, text and avatar are applied only when a name exists. Binding icons and the
	 * ID row are always refreshed, so this must run after onViewCreated has created weiboIcon,
	 * qqIcon and partnerNumberItem.
	 */
	private void refreshHeader() {
		UserData user = PreferenceCacheHelper
				.getUserData(mAnywhered);
		if (user != null) {

			String nickname = user.getName();
			String photoUrl = user.getPhoto();
			personData.user.setPhoto(photoUrl);
			if (nickname != null) {
				if (PreferenceCacheHelper.getUserData(
						getActivity()).isVip()) {
					nameView.setTextColor(getActivity().getResources()
							.getColor(R.color.text_color_vip));
				} else {
					nameView.setTextColor(getActivity().getResources()
							.getColor(R.color.text_color));
				}
				nameView.setText(nickname);
				ImageLoader2.displayAvatar(getActivity(),
						personData.user.getPhoto(), personData.user.getSex(),
						avatarView, PersonCenterFragment.class.getName());
			}
		}
		loadBindingFlags();
		updateBindingIcons();
		String partnerId = String.valueOf(PreferenceCacheHelper.getUserId(mAnywhered));
		partnerNumberItem.setFirstText(partnerId);
	}

	final void loadBindingFlags() {
		weiboBindingFlags = PreferenceCacheHelper.getSinaAccounts(mAnywhered);
		qqBindingFlags = PreferenceCacheHelper.getTencentAccounts(mAnywhered);
	}

	/**
	 * A null array, or element 1 being anything other than the string "1" (for example "0" or
	 * null), gives the unbound drawable.
	 */
	final void updateBindingIcons() {
		if (weiboBindingFlags != null) {
			if ("1".equals(weiboBindingFlags[1])) {
				weiboIcon.setImage(R.drawable.content_bg_weibo_bind);
			} else {
				weiboIcon.setImage(R.drawable.content_bg_weibo_nobind);
			}
		} else {
			weiboIcon.setImage(R.drawable.content_bg_weibo_nobind);
		}
		if (qqBindingFlags != null) {
			if ("1".equals(qqBindingFlags[1])) {
				qqIcon.setImage(R.drawable.content_bg_qq_bind);
			} else {
				qqIcon.setImage(R.drawable.content_bg_qq_nobind);
			}
		} else {
			qqIcon.setImage(R.drawable.content_bg_qq_nobind);
		}
	}

	/**
	 * Makes one load per call: user detail if it has not loaded, otherwise status if that has not
	 * loaded. Once both have loaded, it makes a fresh detail load if more than 300000 ms (five
	 * minutes) have passed since personData.lastRequestTime; otherwise it only redraws the avatar.
	 * Example: both flags set and the last request 200000 ms ago, so only the cached photo is
	 * redisplayed.
	 */
	public final void refreshData() {
		if (!userLoaded) {
			personData.loadUserDetail(loadCallback);
		} else if (!statusLoaded) {
			personData.loadUserStatus(loadCallback);
		} else {
			if (System.currentTimeMillis() - personData.lastRequestTime > 5 * 60 * 1000L) {
				personData.loadUserDetail(loadCallback);
			} else if (personData.user.getPhoto() != null) {
				ImageLoader2.displayAvatar(getActivity(),
						personData.user.getPhoto(), personData.user.getSex(),
						avatarView, PersonCenterFragment.class.getName());
			}
		}
	}

	/**
	 * Merges a user record into personData.user field by field. Each null field keeps the value
	 * already held, so a partial record never clears stored data.
	 */
	public final void applyUserData(UserData user) {
		// A null or empty signature shows the edit-signature prompt instead of blank text.
		if (user.getSign() != null) {
			personData.user.setSign(user.getSign());
			if (!user.getSign().equals("")) {
				signView.setText(user.getSign());
			} else {
				signView.setText("编辑个性签名");
			}

		} else {
			signView.setText("编辑个性签名");
		}
		if (user.getVocation() != null) {
			personData.user.setVocation(user.getVocation());
		}
		if (user.getCollege() != null) {
			personData.user.setCollege(user.getCollege());
		}
		if (user.getCompany() != null) {
			personData.user.setCompany(user.getCompany());
		}
		if (user.getProvince() != null) {
			personData.user.setProvince(user.getProvince());
		}
		if (user.getCity() != null) {
			personData.user.setCity(user.getCity());
		}
		if (user.getHomeProv() != null) {
			personData.user.setHomeProv(user.getHomeProv());
		}
		if (user.getHomeCity() != null) {
			personData.user.setHomeCity(user.getHomeCity());
		}
		if (user.getMarriage() != null) {
			personData.user.setMarriage(user.getMarriage());
		}
		// Friend and fan counts come from the cached follow counts, not from this record: index 0
		// fills the friend row and index 1 the fan row.
		if (friendCountView != null) {
			friendCountView.setText(new StringBuilder().append(
					PreferenceCacheHelper
							.getFollowCounts(getActivity())[0]).toString());
		}
		if (fansCountView != null) {
			fansCountView.setText(new StringBuilder().append(
					PreferenceCacheHelper
							.getFollowCounts(getActivity())[1]).toString());
		}
		// Unlike the other fields, a missing havePwd is stored as 0 rather than left unchanged.
		if (user.getHavePwd() != null) {
			personData.user.setHavePwd(user.getHavePwd());
		} else {
			personData.user.setHavePwd(0);
		}
		// Null or -1 leaves the charm row at its previous text, which starts as "0".
		Integer personCharms = user.getCharms();
		if(personCharms != null && personCharms != -1){
		charmItem.setFirstText(String.valueOf(user.getCharms()));
		personData.user.setCharms(user.getCharms());
		}
		
	}

	/**
	 * Renders a status record into the rows and stores each non-empty list in
	 * personData.userStatus. An empty visitor or like list clears its row and shows a fallback
	 * line, while an empty activity list leaves any earlier thumbnails in place. Accounts are
	 * written to the preference cache as emails or phones, and gift data refreshes the gift row.
	 */
	public final void applyUserStatus(UserStatusData status) {
		if (status.getActs() != null && status.getActs().size() > 0) {
			personData.userStatus.setActs(status.getActs());
			shareItem.getDataLayout().removeAllViews();
			// The i < 3 bound shows at most three pictures however many are returned; margins are
			// reapplied each pass with the same 8dp and 15dp values.
			for (int i = 0; i < status.getActs().size() && i < 3; i++) {
				int paddingChannel = CommonUtil
						.dpToPx(getActivity(), 15);
				int paddingMiddle = CommonUtil
						.dpToPx(getActivity(), 8);
				shareItem.setContentMargins(paddingMiddle, paddingChannel,
						paddingMiddle, paddingChannel);

				MarkedAvatarView inneItem = shareItem
						.addAvatarItemSized(
								status.getActs().get(i).getMidPic(),
								-1,
								R.drawable.friends_sticky_sectionheader_bg,
								-1);
				inneItem.setMarkVisible(false);

			}
		}
		
		List<UserBaseData> likes = null;
		int visitorLen = 0;
		if(status.getVisitors() != null){
			visitorLen = status.getVisitors().size();
		}
		// A null visitor list counts as empty, so the row is cleared and shows the no-visitors
		// text.
		if (visitorLen == 0) {
			visitorItem.clearDataItems();
			visitorItem.setFirstText("最近没有人拜访过你");
		}
		if (status.getVisitors() != null && visitorLen > 0) {
			personData.userStatus.setVisitors(status.getVisitors());
			//清空所有头标
			visitorItem.clearDataItems();
				for (int i = 0; i < status.getVisitors().size(); i++) {
					int paddingChannel = CommonUtil
							.dpToPx(getActivity(), 15);
					int paddingMiddle = CommonUtil
							.dpToPx(getActivity(), 8);
					visitorItem.setContentMargins(paddingMiddle, paddingChannel,
							paddingMiddle, paddingChannel);

					// This check comes after the margins are set, so at most five avatars are
					// added (i = 0 to 4); a null entry is skipped but still uses one of the five
					// slots.
					if (i >= 5) {
						break;
					}
					UserBaseData visitor = status.getVisitors().get(i);
					if (visitor != null) {
						AvatarHolder avatar = AvatarHolder.createAvatar(
								visitor.getPhoto(),
								visitor.getSex());
						MarkedAvatarView inneItem = visitorItem.addAvatarItemSized(
								avatar.avatar, 
								R.drawable.avatar_bg2,
								avatar.resId,
								R.drawable.avatar_hole);
						// getIsNew equal to 1 shows the new mark on that avatar; any other value
						// hides it.
						if(1 == status.getVisitors().get(i).getIsNew()){
							inneItem.setMarkVisible(true);
						}else{
							inneItem.setMarkVisible(false);
						}
					}
				}
			}
		
		int likeLen = 0;
		if(status.getLikes() != null){
			likeLen = status.getLikes().size();
		}
		if (likeLen == 0) {
			likeItem.clearDataItems();
			likeItem.setFirstText("最近没有人倾心于你");
		}
		// Likes follow the same five-slot rule and new-mark rule as visitors, except the row is
		// emptied through its data layout.
		if (status.getLikes() != null && likeLen > 0) {
			likes = status.getLikes();
			personData.userStatus.setLikes(status.getLikes());
			likeItem.getDataLayout().removeAllViews();
				for (int i = 0; i < likes.size(); i++) {
					int paddingChannel = CommonUtil
							.dpToPx(getActivity(), 15);
					int paddingMiddle = CommonUtil
							.dpToPx(getActivity(), 8);
					likeItem.setContentMargins(paddingMiddle,paddingChannel,
							paddingMiddle, paddingChannel);
					if (i >= 5) {
						break;
					}
					UserBaseData like = likes.get(i);
					if (like != null) {
						AvatarHolder avatar = AvatarHolder.createAvatar(
								like.getPhoto(),
								like.getSex());
						MarkedAvatarView inneItem = likeItem.addAvatarItemSized(
								avatar.avatar, 
								R.drawable.avatar_bg2,
								avatar.resId,
								R.drawable.avatar_hole);
						if(1 == status.getLikes().get(i).getIsNew()){
							inneItem.setMarkVisible(true);
						}else{
							inneItem.setMarkVisible(false);
						}
					}
				}
		}

		// Labels are stored only when the list is non-empty, so an empty list keeps the previous
		// labels.
		if ((status.getLabels() != null)
				&& (status.getLabels() != null)
				&& (status.getLabels().size() != 0)) {
			personData.userStatus.setLabels(status.getLabels());
		}
		if (status.getAccounts() != null && status.getAccounts().size() != 0) {
			List<AccountData> accounts = status.getAccounts();
			for (int i = 0; i < accounts.size(); i++) {
				// An account containing "@" is saved as an email; anything else, including a null
				// account, is saved as a phone. Each is saved as {account, id, valid}, and id and
				// valid must be non-null because toString is called on them.
				if (accounts.get(i).getAccount() != null
						&& accounts.get(i).getAccount().contains("@")) {
					String[] qdata = { accounts.get(i).getAccount(),
							accounts.get(i).getId().toString(),
							accounts.get(i).getValid().toString() };
					PreferenceCacheHelper.saveEmails(getActivity(), qdata);
				} else {
					String[] wdata = { accounts.get(i).getAccount(),
							accounts.get(i).getId().toString(),
							accounts.get(i).getValid().toString() };
					PreferenceCacheHelper.savePhones(getActivity(), wdata);
				}
			}
		}
		// Gifts and gift users are set independently, each followed by refreshItems, so either
		// list alone updates the gift row.
		if (status.getGifts() != null) {
			giftItem.setGiftList(status.getGifts(),
					CommonUtil.dpToPx(getActivity(), 12));
			giftItem.refreshItems();
		}
		if(status.getGiftUsers() != null){
			giftItem.setGiftUserList(status.getGiftUsers(), CommonUtil
					.dpToPx(getActivity(),12));
			giftItem.refreshItems();
		}
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.person_center);
	}

	/**
	 * Logs an analytics event tagged with the app channel each time the head info is reset, then
	 * sets the title and hides both title buttons.
	 */
	@Override
	public void resetHeadInfo() {
		super.resetHeadInfo();
		MobclickAgent.onEvent(getActivity(), "show_personcenter_fragment",Anywhered.MCHANNEL);
		setFragmentTitle("个人中心");
		showFragmentRightTitleButton(false);
		showFragmentLeftTitleButton(false);
	}

	private AvatarView weiboIcon;

	private AvatarView qqIcon;
	
	/**
	 * The new photo URL is read from the cache, not from the returned Intent; an empty URL is
	 * still stored in the model but is not displayed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(requestCode == REQUEST_PICTURE_TAKE && resultCode == Activity.RESULT_OK){
			if(personData != null && personData.user != null){
				
				UserData user = PreferenceCacheHelper
						.getUserData(mAnywhered);
				personData.user.setPhoto(user.getPhoto());
				if(!TextUtils.isEmpty(user.getPhoto())){
					ImageLoader2.displayAvatar(getActivity(),
							personData.user.getPhoto(), personData.user.getSex(),
							avatarView, PersonCenterFragment.class.getName());
				}
			}
		}
	}
	
	/**
	 * Each receiver wraps this fragment; all eight are registered on the local broadcast manager
	 * in onViewCreated and unregistered in onDestroy.
	 */
	private BroadcastReceiver nameChangeReceiver = new RefreshReceiver(this);

	private BroadcastReceiver photoChangeReceiver = new AvatarChangeReceiver(this);

	private BroadcastReceiver signChangeReceiver = new SignChangeReceiver(this);

	private BroadcastReceiver bindingChangeReceiver = new ReloadDataReceiver(this);

	private BroadcastReceiver shoutReceiver = new ActivityPicturesReceiver(this);

	private BroadcastReceiver personInfoRefreshReceiver = new ClearRefreshFlagReceiver(this);

	private BroadcastReceiver personCenterRefreshReceiver = new ResumeReceiver(this);

	private BroadcastReceiver scoreChangeReceiver = new UserStatusReceiver(this);

	private LocalBroadcastManager broadcastManager;

	/**
	 * One listener serves the avatar, its mask and the whole header, so a tap anywhere on the
	 * header behaves the same.
	 */
	private View.OnClickListener headerClickListener = new PersonPhotoClickListener(this);

	/**
	 * Shared by the ID row and the social account row.
	 */
	private View.OnClickListener accountClickListener = new BindWeiboClickListener(this);

	/**
	 * Builds the rows in display order, then loads the header from the cache, resets both load
	 * flags, registers the receivers and starts refreshData. The order matters: refreshHeader
	 * needs the social icons and ID row created above, and resetting the flags makes the first
	 * refreshData call request the user detail.
	 */
	@Override
	public void onViewCreated(View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (personData == null) {
			personData = new PersonCenterData(this);
		}

		if (debugMode) {
			Toast.makeText(getActivity(), "个人中心onViewCreated",
					Toast.LENGTH_SHORT).show();
		}
		contentLayout = (LinearLayout) view
				.findViewById(R.id.person_center_content_layout);
		// Removes any children the layout already holds so only the rows added below are shown.
		contentLayout.removeAllViews();
		headerLayout = (RelativeLayout) view
				.findViewById(R.id.person_center_header_layout);
		avatarMaskView = (ImageView) view
				.findViewById(R.id.person_center_avatar_mask);
		avatarView = (ImageView) view.findViewById(R.id.person_center_avatar);
		nameView = (TextView) view
				.findViewById(R.id.person_center_header_nickname);
		signView = (TextView) view
				.findViewById(R.id.person_center_header_signature);

		// contentParams1 has no gap and joins a row to the one above it; sectionParams adds a 10dp
		// top gap that starts a new group.
		LinearLayout.LayoutParams contentParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentParams1.setMargins(0, 0, 0, 0);
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sectionParams.setMargins(0, CommonUtil
				.dpToPx(getActivity(), 10), 0, 0);
		LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil
						.dpToPx(getActivity(), 74));
		dataParams.setMargins(0, CommonUtil
				.dpToPx(getActivity(), 10), 0, 0);

		UserData user = PreferenceCacheHelper
				.getUserData(getActivity());
		vipItem = new SectionItemView(getActivity(), "我的会员", true);
		vipItem.setBottom(false);
		// A cached text of two or more characters replaces the default order prompt.
		String coinText = PreferenceCacheHelper.getPrefixedString(getActivity(), "personCenterMyScoreText");
		if(!TextUtils.isEmpty(coinText) && coinText.length() > 1){
			scoreText = vipItem.addTextItem(coinText);
		}else{
			scoreText = vipItem.addTextItem("立即订购");
		}
		if (user.isVip()) {
			// remainDays actually holds whole hours (milliseconds / 1000 / 60 / 60), and remainSum
			// divides by 24. For example, 50 hours gives 2 days with 2 hours left over, shown as
			// 3. Less than one full hour left truncates to 0 hours and shows 0 days.
			long remainIntime = user.getVipTime() - System.currentTimeMillis();
			if (remainIntime > 0) {
				long remainDays = remainIntime / 1000L / 60 / 60;
				long remainSum = (remainDays / 24);
				// a started day counts as a whole day
				if (remainDays % 24 > 0) {
					remainSum += 1;
				}
				String message = "会员还有" + remainSum + "天到期，续费有惊喜";
				scoreText.setText(message);
			} else {
				scoreText.setText("继续续费");
			}
		}
		scoreText.setTextColor(getResources().getColor(R.color.text_coral));
		contentLayout.addView(vipItem, sectionParams);
		vipItem.setOnClickListener(new MemberShipClickListener2(this));
		
		// Inflated with a null parent and then added with explicit params, so the layout's own
		// root layout params are not used.
		View friendLayout = LayoutInflater.from(getActivity()).inflate(R.layout.person_friends_bar, null);
		contentLayout.addView(friendLayout, contentParams1);
		friendRow = friendLayout.findViewById(R.id.person_friends_bar_child_layout);
		friendCountView = (TextView) friendLayout.findViewById(R.id.friends_number);
		
		friendCountView.setText(new StringBuilder().append(
				PreferenceCacheHelper
						.getFollowCounts(getActivity())[0]).toString());
		friendRow.setOnClickListener(new ScoreRechargeClickListener(this));

		View fansLayout = LayoutInflater.from(getActivity()).inflate(R.layout.person_fans_bar, null);
		contentLayout.addView(fansLayout, contentParams1);
		fansRow = fansLayout.findViewById(R.id.person_fans_bar_child_layout);
		fansCountView = (TextView) fansLayout.findViewById(R.id.fans_number);
		
		fansCountView.setText(new StringBuilder().append(
				PreferenceCacheHelper
						.getFollowCounts(getActivity())[1]).toString());
		fansRow.setOnClickListener(new RechargeClickListener(this));

		accountItem = new SectionItemView(getActivity(), "我的账户", true);
		accountItem.setBottom(true);
		accountItem.setOnClickListener(new ScoreHomeClickListener(this));
		contentLayout.addView(accountItem, contentParams1);
		
		messageLogItem = new SectionItemView(getActivity(), "通讯录", true);
		messageLogItem.setOnClickListener(new FriendsListClickListener(this));
		contentLayout.addView(messageLogItem, sectionParams);
		
		shareItem = new SectionItemView(getActivity(), "分享", true);
		shareItem.setBottom(true);
		contentLayout.addView(shareItem, contentParams1);
		shareItem.setOnClickListener(new ShareItemClickListener(this));

		visitorItem = new SectionItemView(getActivity(), "访客","你现在还没有访客", true);
		contentLayout.addView(visitorItem, sectionParams);
		visitorItem.setOnClickListener(new VisitorItemClickListener(this));

		likeItem = new SectionItemView(getActivity(), "喜欢我", true);
		likeItem.setBottom(true);
		
		contentLayout.addView(likeItem, contentParams1);
		likeItem.setOnClickListener(new LikeMeItemClickListener(this));
		
		charmItem = new SectionItemView(getActivity(), "魅力", "0", true);
		contentLayout.addView(charmItem, sectionParams);
		charmItem.setOnClickListener(new CharmsClickListener(this));
		
		giftItem = new GiftListView(getActivity(), "我的礼物");

		contentLayout.addView(giftItem, contentParams1);
		giftItem.setOnClickListener(new UserGiftClickListener(this));
		
		partnerNumberItem = new SectionItemView(getActivity(), "陪伴号", true);
		partnerNumberItem.setFirstText("");
		contentLayout.addView(partnerNumberItem, sectionParams);
		
		partnerNumberItem.setOnClickListener(accountClickListener);
		
		socialAccountItem = new SectionItemView(getActivity(), "社交账号", true);
		socialAccountItem.setBottom(true);	
		// The icons inside this row cannot take focus away from the row itself.
		socialAccountItem.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); 
		socialAccountItem.setOnClickListener(accountClickListener);
		
		// Both icons start unbound; refreshHeader, called below, swaps in the bound drawables from
		// the cached flags.
		weiboIcon = socialAccountItem.addPlainAvatarItem(
				Color.WHITE,
				-1,
				R.drawable.content_bg_weibo_nobind,
				-1);
		qqIcon = socialAccountItem.addPlainAvatarItem(Color.WHITE, -1,
				R.drawable.content_bg_qq_nobind, -1);
		contentLayout.addView(socialAccountItem, contentParams1);
		
		settingsItem = new SectionItemView(getActivity(), "设置", true);
		settingsItem.setBottom(true);
		settingsItem.setOnClickListener(new SettingClickListener(this));
		contentLayout.addView(settingsItem, sectionParams);

		
		LinearLayout.LayoutParams contentParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentParams2.setMargins(CommonUtil.dpToPx(
				getActivity(), 0), CommonUtil.dpToPx(getActivity(),
				10), CommonUtil
				.dpToPx(getActivity(), 0),
				CommonUtil.dpToPx(getActivity(), 10));
		
		avatarView.setOnClickListener(headerClickListener);
		headerLayout.setOnClickListener(headerClickListener);
		avatarMaskView.setOnClickListener(headerClickListener);

		if (PreferenceCacheHelper
				.getUserData(getActivity()).isVip()) {
			nameView.setTextColor(getActivity().getResources().getColor(
					R.color.text_color_vip));
		} else {
			nameView.setTextColor(getActivity().getResources().getColor(
					R.color.text_color));
		}
		refreshHeader();
		userLoaded = false;
		statusLoaded = false;
		broadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		// Each filter matches exactly one action string, and a sender must use that string exactly
		// for the receiver to fire.
		broadcastManager.registerReceiver(
				nameChangeReceiver,
				new IntentFilter(
						"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYNAME"));
		broadcastManager.registerReceiver(
				photoChangeReceiver,
				new IntentFilter(
						"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYPHOTO"));
		broadcastManager.registerReceiver(signChangeReceiver, new IntentFilter(
				"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS"));
		broadcastManager.registerReceiver(bindingChangeReceiver,
				new IntentFilter("com.qualera.peibanINTENT_ACTION_CHANGEBINDINGWEIBO"));
		broadcastManager.registerReceiver(shoutReceiver, new IntentFilter(
				"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_SHOUT_OK"));
		broadcastManager.registerReceiver(personInfoRefreshReceiver,
				new IntentFilter("com.qualera.peiban.intent.action.REFRESHPERSONINFO"));
		broadcastManager.registerReceiver(personCenterRefreshReceiver,
				new IntentFilter("com.qualera.peiban.intent.action.INTENT_REFRESH_PERSONCENTER"));
		broadcastManager.registerReceiver(scoreChangeReceiver, new IntentFilter(
				"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SCOREORCOIN"));
		refreshData();
	}
	
	/**
	 * Each time the fragment resumes, it re-reads the cache to refresh the header, signature and
	 * counts. It then overwrites the membership prompt set in onViewCreated: a sex of "男" or "女"
	 * picks a sex-specific text, and any other value picks the default order text. For a VIP, the
	 * remaining days go into the row's first text rather than scoreText, using the same hour-based
	 * rounding as onViewCreated.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UserData user = PreferenceCacheHelper.getUserData(getActivity());
		refreshHeader();
		applyUserData(user);
		String sex = user.getSex();
		String manFeatrueText = "开通会员•独享女神甜蜜陪伴";
		String womenFeartText = "加速赚积分•限时特价";
		if ("男".equals(sex) && !TextUtils.isEmpty(manFeatrueText)) {
			scoreText.setText(manFeatrueText);
		} else if ("女".equals(sex) && !TextUtils.isEmpty(womenFeartText)) {
			scoreText.setText(womenFeartText);
		} else {
			scoreText.setText("立即订购");
		}
		if (user.isVip()) {
			long remainIntime = user.getVipTime() - System.currentTimeMillis();
			if (remainIntime > 0) {
				long remainDays = remainIntime / 1000L / 60 / 60;
				long remainSum = (remainDays / 24);
				if (remainDays % 24 > 0) {
					remainSum += 1;
				}
				String message = "会员还有" + remainSum + "天到期，续费有惊喜";
				vipItem.setFirstText(message);
			} else {
				vipItem.setFirstText("继续续费");
			}
			nameView.setTextColor(getActivity().getResources().getColor(
					R.color.text_color_vip));
		} else {
			nameView.setTextColor(getActivity().getResources().getColor(
					R.color.text_color));
		}
		
	}

	/**
	 * Unregisters the eight receivers registered in onViewCreated. broadcastManager is assigned
	 * only there, so this relies on onViewCreated having run.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(nameChangeReceiver);
		broadcastManager.unregisterReceiver(photoChangeReceiver);

		broadcastManager.unregisterReceiver(signChangeReceiver);
		broadcastManager.unregisterReceiver(bindingChangeReceiver);
		broadcastManager.unregisterReceiver(shoutReceiver);
		broadcastManager.unregisterReceiver(personInfoRefreshReceiver);
		broadcastManager.unregisterReceiver(personCenterRefreshReceiver);
		broadcastManager.unregisterReceiver(scoreChangeReceiver);
	}
}
