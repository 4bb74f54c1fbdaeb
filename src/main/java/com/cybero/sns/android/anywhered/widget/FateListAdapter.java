/*
 * Lays out FateGroup rows as a list; each row has an optional category header and up to two square
 * user cards. getView reuses rows through FateRowHolder, binds the left card via bindCard and the
 * right card inline, and puts the data object in each clickable view's tag. A single onClick on
 * the adapter then dispatches on the view id. The header opens LotCategoryActivity and a card
 * opens FriendAndStrangerInfoActivity. A greet button sends a greeting through sendGreeting unless
 * greetingDao already reports the chat status on.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.MsgState;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.LotCategoryActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FateFragment;
import com.cybero.sns.android.anywhered.fragment.FateGroup;
import com.cybero.sns.android.anywhered.tasks.SayHelloTask;
import com.cybero.sns.android.anywhered.util.ChatMessageStore;
import com.cybero.sns.android.anywhered.util.ChatMessages;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFateData;

import java.util.List;

public final class FateListAdapter extends BaseListAdapter<FateGroup> implements
		View.OnClickListener {

	private Activity activity;
	private Anywhered app;
	private LayoutInflater inflater;
	/**
	 * Not set in the constructor. onClick refreshes it from PreferenceCacheHelper just before
	 * sendGreeting reads it.
	 */
	private int senderId;
	private FriendSqlHelper greetingDao;
	private UserFateData selectedFate;
	private boolean greeted;
	private int[] screenSize;
	private ChatMessageStore chatHelper;
	/**
	 * Half of screenSize[0] minus 16, rounded: 720 gives 704 * 0.5 + 0.5 = 352.5, which is cast to
	 * 352. It is set once in the constructor and used as both the width and height of each card.
	 */
	private int imageSize; // 头像大小

	public FateListAdapter(Activity activity, Anywhered app) {
		super(activity);

		screenSize = CommonUtil.getScreenSize(activity);
		this.activity = activity;
		this.app = app;
		inflater = LayoutInflater.from(activity);

		chatHelper = app.getSqlHelperChat();
		greetingDao = chatHelper.userSqlHelper;

		// 屏幕两边间隔8pixel
		imageSize = (int) ((screenSize[0] - 16) * 0.5 + 0.5);
	}

	/**
	 * 发送打招呼
	 * 
	 * @param v
	 * 
	 * @param user
	 */
	private void sendGreeting(View v, UserFateData user, String messageType,
			String content) {

		// Builds the greeting record with the same field values that GreetClickListener uses. The
		// recipient's id goes into count and the sender comes from the senderId field, so onClick
		// must refresh senderId first.
		final MsgState ms = new MsgState();
		ms.setType(messageType);
		ms.setTime(System.currentTimeMillis());
		ms.setLimit(Integer.valueOf(-1));
		ms.setContent(content);
		ms.setSender(senderId);
		ms.setStatus(6);
		ms.setOffset(Integer.valueOf(0));
		ms.setCount(user.getId());
		ms.setTimespan(null);

		// The clicked view, the activity, the target user and app go to SayHelloTask with the
		// record, and nothing here waits for a result.
		SayHelloTask task = new SayHelloTask(v, ms, activity, user, app);
		task.executeParallel(new Void[0]);
	}

	/**
	 * Sets the greet button background depending on whether the user was
	 * already greeted.
	 * 
	 * @param user
	 */
	private void updateGreetedState(TextView greetBtn, UserFateData user) {

		// Queries greetingDao by user id on every bind, so a recycled button shows the state of
		// the user it now holds.
		greeted = greetingDao.isChatStatusOn(user.getId());
		if (greeted) {
			greetBtn.setBackgroundResource(R.drawable.button_user_info_on);
		} else {
			greetBtn.setBackgroundResource(R.drawable.button_user_info_off);
		}
	}

	/**
	 * Binds userList.get(0) to the left card. The adapter itself is the click listener, and the
	 * UserFateData in each tag tells onClick which user was tapped.
	 */
	private void bindCard(FateRowHolder holder, List<UserFateData> userList) {
		holder.leftCard.setOnClickListener(this);
		final UserFateData user = userList.get(0);
		holder.leftCard.setTag(user);

		// Compares exact class names, so a subclass of SlidingFragmentActivity takes the else
		// branch. The FateFragment class name is passed to displayAvatar only when the names
		// match.
		if (activity.getClass().getName()
				.equals(SlidingFragmentActivity.class.getName())) {
			ImageLoader2.displayAvatar(activity, user.getPhoto(),
					user.getSex(), holder.leftPhoto, imageSize, imageSize,
					FateFragment.class.getName());
		} else {
			ImageLoader2.displayAvatar(activity, user.getPhoto(),
					user.getSex(), holder.leftPhoto, imageSize, imageSize, null);
		}

		updateGreetedState(holder.leftGreetButton, user);
		holder.leftGreetButton.setOnClickListener(this);
		holder.leftGreetButton.setTag(user);
	}

	@Override
	public void onDataChanged(Object sender, final Object data) {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FateGroup rowData = getItem(position);
		FateRowHolder holder;

		if (convertView == null) {
			// Margins are converted from dp once per inflated row. Each card gets 7dp on its outer
			// side, and the top and the gap between the cards get 2dp.
			final int margin5 = CommonUtil.dpToPx(activity, 7.0F);
			final int margin1 = CommonUtil.dpToPx(activity, 2.0F);

			holder = new FateRowHolder();
			convertView = inflater.inflate(R.layout.item_fate_row, null);

			holder.headerLayout = (RelativeLayout) convertView
					.findViewById(R.id.fate_title_layout);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.fate_title);

			holder.leftCard = (RelativeLayout) convertView
					.findViewById(R.id.left_card);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.leftCard
					.getLayoutParams();
			params.width = imageSize;
			params.height = imageSize;
			params.setMargins(margin5, margin1, margin1, 0);
			holder.leftCard.setLayoutParams(params);

			holder.leftPhoto = (ImageView) convertView
					.findViewById(R.id.photo_left);
			holder.leftGreetButton = (TextView) convertView
					.findViewById(R.id.left_greet_button);
			holder.leftBadge = (ImageView) convertView
					.findViewById(R.id.left_badge);
			holder.rightCard = (RelativeLayout) convertView
					.findViewById(R.id.right_card);

			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.rightCard
					.getLayoutParams();
			params1.width = imageSize;
			params1.height = imageSize;
			params1.setMargins(0, margin1, margin5, 0);
			holder.rightCard.setLayoutParams(params1);

			holder.rightPhoto = (ImageView) convertView
					.findViewById(R.id.photo_right);
			holder.rightGreetButton = (TextView) convertView
					.findViewById(R.id.right_greet_button);
			holder.rightBadge = (ImageView) convertView
					.findViewById(R.id.right_badge);

			convertView.setTag(holder);
		} else {
			holder = (FateRowHolder) convertView.getTag();
		}

		// itemType 1 shows the clickable header with typeName, and 2 hides it. Any other value
		// leaves the header as the recycled row had it.
		if (rowData.itemType.intValue() == 1) {
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.headerLayout.setTag(rowData);
			holder.headerLayout.setOnClickListener(this);
			holder.headerText.setText(rowData.typeName);
		} else if (rowData.itemType.intValue() == 2) {
			holder.headerLayout.setVisibility(View.GONE);
		}

		final List<UserFateData> userList = rowData.userFates;
		// Only sizes 0, 1 and 2 are handled. Larger lists fall into the empty default and change
		// neither card.
		switch (userList.size()) {
		case 0:
			holder.leftCard.setVisibility(View.GONE);
			holder.rightCard.setVisibility(View.GONE);
			break;

		case 1:
			holder.leftCard.setVisibility(View.VISIBLE);
			bindCard(holder, userList);
			holder.rightCard.setVisibility(View.GONE);

			break;
		case 2:
			holder.leftCard.setVisibility(View.VISIBLE);
			holder.rightCard.setVisibility(View.VISIBLE);
			bindCard(holder, userList);

			holder.rightCard.setOnClickListener(this);
			final UserFateData user1 = userList.get(1);
			holder.rightCard.setTag(user1);

			if (activity.getClass().getName()
					.equals(SlidingFragmentActivity.class.getName())) {
				ImageLoader2.displayAvatar(activity, user1.getPhoto(),
						user1.getSex(), holder.rightPhoto, imageSize,
						imageSize, FateFragment.class.getName());
			} else {
				ImageLoader2.displayAvatar(activity, user1.getPhoto(),
						user1.getSex(), holder.rightPhoto, imageSize,
						imageSize, null);
			}

			updateGreetedState(holder.rightGreetButton, user1);
			holder.rightGreetButton.setOnClickListener(this);
			holder.rightGreetButton.setTag(user1);

			break;
		default:
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header's tag is the FateGroup set in getView; its typeId and typeName go to
		// LotCategoryActivity as extras.
		case R.id.fate_title_layout:
			final FateGroup data = (FateGroup) v.getTag();
			Intent intent = new Intent(activity, LotCategoryActivity.class);
			intent.putExtra("id", data.typeId);
			intent.putExtra("name", data.typeName);
			// 默认性别为用户的异性
			String sex = "女";
			// The sex extra starts as "女" and, when the stored user has a non-empty sex, takes the
			// opposite: "男" gives "女" and any other value gives "男".
			UserData userData = PreferenceCacheHelper.getUserData(activity);
			if (userData != null && userData.getSex() != null
					&& !"".equals(userData.getSex())) {
				sex = userData.getSex().equals("男") ? "女" : "男";
			}
			intent.putExtra("sex", sex);
			activity.startActivity(intent);
			break;
		case R.id.left_card:
		case R.id.right_card:
			// 好友信息界面
			final UserFateData fate = (UserFateData) v.getTag();
			// Uses the same nine-field copy and the same extras as CardClickListener, so the
			// profile screen gets identical input from both adapters.
			UserData user = new UserData();
			user.setId(fate.getId());
			user.setType(fate.getType());
			user.setName(fate.getName());
			user.setSex(fate.getSex());
			user.setPhoto(fate.getPhoto());
			user.setBirthday(fate.getBirthday());
			user.setAge(fate.getAge());
			user.setProvince(fate.getProvince());
			user.setCharms(fate.getCharms());

			Intent fat = new Intent(activity,
					FriendAndStrangerInfoActivity.class);
			fat.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
			fat.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());

			fat.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
			activity.startActivity(fat);
			break;
		case R.id.left_greet_button:
		case R.id.right_greet_button:
			// User type 0 gets the login or register dialog instead of a greeting.
			if (PreferenceCacheHelper.getUserType(activity) == 0) {
				// 游客跳转到登陆或注册
				DialogUtils.openLoginOrRegister(activity);
			} else {
				senderId = PreferenceCacheHelper.getUserId(activity);
				// The tag is the UserFateData set by bindCard or by the right-card branch of
				// getView.
				selectedFate = (UserFateData) v.getTag();

				// The status is checked again at click time rather than relying on the button
				// colour from the last bind.
				greeted = greetingDao.isChatStatusOn(selectedFate.getId());

				if (greeted) {
					Toast.makeText(activity, "您已打过招呼!", Toast.LENGTH_SHORT)
							.show();
					// A repeat tap sends nothing while greetingDao still reports the status on.
					return;
				}
				// 发送打招呼
				if ("女".equals(PreferenceCacheHelper
						.getUserData(activity).getSex())) {
					// The stored user's sex chooses the text: "女" sends randomIcebreaker, and
					// anything else sends randomGreeting.
					sendGreeting(v, selectedFate, "message",
							ChatMessages.randomIcebreaker());
				} else {
					sendGreeting(v, selectedFate, "message",
							ChatMessages.randomGreeting());
				}
			}

			break;
		default:
		}
	}

}
