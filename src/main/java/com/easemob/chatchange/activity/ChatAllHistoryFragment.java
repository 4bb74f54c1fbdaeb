/*
 * Shows the user's chat conversations, without chat rooms, and sends taps to a chat screen, a
 * context-menu delete, or a multi-select delete mode. onViewCreated loads conversations from the
 * chat SDK through loadConversationsWithRecentChat and putToData into conversationList, which the
 * adapter wraps, and refresh() rebuilds that same list in place when the fragment is resumed or
 * shown again. The op layout and the adapter's checkable flag together mark multi-select mode:
 * removeMessageCategory turns it on, setData turns it off when the list is empty, and onItemClick
 * and onCreateContextMenu behave differently while the layout is shown. StateHolder starts a
 * ChargeGuideTask that reports to dataResult, and addClickablePart maps a ChargeGuideData type and
 * href to the screen it opens.
 */
package com.easemob.chatchange.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CallAndChatDoCallActivity;
import com.cybero.sns.android.anywhered.CallAndChatListActivity;
import com.cybero.sns.android.anywhered.ChatFriendsGroupActivity;
import com.cybero.sns.android.anywhered.CreatRedPackgeActivity;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.PersonListActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.WebViewActivity;
import com.cybero.sns.android.anywhered.app.KeyDownListener;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.tasks.ChargeGuideTask;
import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.ChargeGuideData;
import com.easemob.applib.model.ConversationData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chatchange.adapter.ChatAllHistoryAdapter;
import com.easemob.chatchange.db.InviteMessgeDao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ChatAllHistoryFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView mListView;
	private KeyDownListener onKeyListener;
	private View mOpLayout;
	private TextView mDeleteBtn;
	ChatAllHistoryAdapter adapter;
	/**
	 * The adapter is built on this same list object, so refresh() clears and refills it rather
	 * than replacing it, and notifyDataSetChanged is enough to redraw.
	 */
	List<ConversationData> conversationList = new ArrayList<ConversationData>();

	public RelativeLayout errorItem;
	public TextView errorText;
	/**
	 * Mirrors the last onHiddenChanged value so onResume does not reload while the fragment is
	 * hidden.
	 */
	private boolean hidden;
	Anywhered anywhered;

	private StateHolder mStateHolder;

	private View.OnClickListener mClickListener;

	private RelativeLayout runLayout;
	private ImageView chatRunImageClose;
	RelativeLayout runLayoutTotal;
	TextView chatRunTextView;
	TextView chatRunIntent;
	/**
	 * Static, so it is shared by every instance of this fragment; onDestroy sets it back to true.
	 */
	static boolean isShowBanner = true;

	ChargeGuideData data;
	/**
	 * One callback object shared by the ChargeGuideTask started in StateHolder and the
	 * SwitchCallTask started for the open_call type.
	 */
	TaskCallback dataResult = new ChatAllHistoryFragmentClosure(this);
	private LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * Registered for the local "GetSomeOneDetail" broadcast in initServices and unregistered in
	 * onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver mSynPhotoReceiver = new ChatAllHistoryFragmentClosure2(this);

	/**
	 * Picks a screen from the item's type and passes the href as its argument; a null data does
	 * nothing, and a type matching no branch also does nothing. Any exception, such as a
	 * non-numeric value reaching Integer.parseInt in the call or personalCenter branches, is
	 * caught and printed, so a bad item just has no effect. Example: type "call" with href "123"
	 * sets user 123 on a CallStatData, copies any cached photo, name, age and sex, and opens the
	 * call screen.
	 */
	final void addClickablePart(final Anywhered anywhered, ChargeGuideData data,
			final Activity context) {
		if(data == null){
			return ;
		}
		try {

			// A null type becomes "" so the equals checks below cannot throw.
			String type = data.getType() == null ? "" : data.getType();
			// Without an href the current user's own id is used, which makes personalCenter open
			// the user's own page.
			final String value = data.getHref() == null ? PreferenceCacheHelper
					.getUserData(anywhered).getId().toString() : data.getHref();
			// 点击事件

			if (type.equals("call")) {
				// 如果是游客，直接弹框登录or注册
				if (PreferenceCacheHelper.getUserType(getActivity()) == 0) {
					DialogUtils.openLoginOrRegister(context);
				} else {
					// A non-empty value calls that one user; an empty href falls through to the
					// call list screen instead.
					if (!TextUtils.isEmpty(value)) {
						CallStatData item = new CallStatData();
						if (!TextUtils.isEmpty(value)) {
							item.setUserId(Integer.parseInt(value));
							UserDataExt userDataExt = UserInfoLoader.getInstance(anywhered)
									.getUserInfo(Integer.parseInt(value));
							// User info can be absent, in which case the call screen gets only the
							// user id.
							if (userDataExt != null) {
								if (userDataExt.getPhoto() != null) {
									item.setPhoto(userDataExt.getPhoto());
								}
								if (userDataExt.getName() != null) {
									item.setName(userDataExt.getName());
								}
								if (userDataExt.getAge() != null) {
									item.setAge(userDataExt.getAge());
								}
								if (userDataExt.getSex() != null) {
									item.setSex(userDataExt.getSex());
								}
							}
							Intent it = new Intent(context,
									CallAndChatDoCallActivity.class);
							it.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", item);
							context.startActivity(it);
						}
					} else {
						Intent it = new Intent(context,
								CallAndChatListActivity.class);
						context.startActivity(it);
					}
				}
			} else if (type.equals("web")) {
				// web opens the value inside the app's WebViewActivity, while other_web hands it
				// to whatever app handles ACTION_VIEW for that URI.
				if (!TextUtils.isEmpty(value)) {

					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("title", "陪伴");
					intent.putExtra("url", value);
					intent.putExtra("type", "");
					context.startActivity(intent);

				}
			} else if (type.equals("other_web")) {
				if (!TextUtils.isEmpty(value)) {
					Uri uri = Uri.parse(value);
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			} else if (type.equals("personalCenter")) {
				if (!TextUtils.isEmpty(value)) {
					UserDataExt oop = UserInfoLoader.getInstance(anywhered)
							.getUserInfo(Integer.parseInt(value));
					// Nothing opens unless the user info could be loaded.
					if (oop != null) {
						Intent it = null;
						// Comparing the value with the current user's id chooses the user's own
						// list page over the profile page for someone else.
						if (value.equals(PreferenceCacheHelper
								.getUserId(anywhered))) {
							it = new Intent(context, PersonListActivity.class);
						} else {
							it = new Intent(context,
									FriendAndStrangerInfoActivity.class);
						}
						it.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", oop.getId());
						it.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", oop);
						it.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", oop.getPhone());
						context.startActivity(it);
					}
				}
			} else if (type.equals("vip")) {
				Intent intent = new Intent(context, MemberShipActivity.class);
				intent.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(getActivity()));
				intent.putExtra("orderOrigin", 1);
				intent.putExtra("orderOrigin", 121);
				context.startActivity(intent);
			} else if (type.equals("points")) {
				Intent intent = new Intent(context,
						ScoreRechargeActivity.class);
				intent.putExtra("orderOrigin", 122);
				context.startActivity(intent);
			} else if (type.equals("fate_female")) {
				Intent intent = new Intent(context, LotActivity.class);
				intent.putExtra("linkActType", "fate_female");
				context.startActivity(intent);
			} else if (type.equals("fate_male")) {
				Intent intent = new Intent(context, LotActivity.class);
				intent.putExtra("linkActType", "fate_male");
				context.startActivity(intent);
			} else if (type.equals("coins")) {
				Intent intent = new Intent(context,
						ScoreRechargeActivity.class);
				intent.putExtra("recharge",String.valueOf(2));
				intent.putExtra("orderOrigin", 123);
				context.startActivity(intent);
			} else if (type.equals("send_redpkg")) {
				Intent intent = new Intent(context, CreatRedPackgeActivity.class);
				intent.putExtra("PACKGETYPE", 1);
				intent.putExtra("PACKGEOB", 3);
				intent.putExtra("PACKGESENCETYPE", 3);
				context.startActivity(intent);
			} else if (type.equals("open_call")) {
				// Runs in parallel and reports through the shared dataResult callback rather than
				// opening a screen here.
				new SwitchCallTask(true, dataResult).executeParallel(new Void[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from inflateLayout; the receiver it registers is removed in onDestroy.
	 */
	private void initServices() {
		// register some services
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		mLocalBroadcastManager.registerReceiver(mSynPhotoReceiver, new IntentFilter(
				"GetSomeOneDetail"));

	}

	/**
	 * Returns every non chat-room conversation, ordered by the comparator in
	 * sortConversationByLastChatTime on each one's last chat time. That time is the last message's
	 * time, or, for a conversation with no messages, the number before the first "<bbzztag>" in
	 * its extension field; example: "12345<bbzztag>abc" gives 12345, and text that does not parse
	 * gives 0.
	 */
	final List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();

		List<android.util.Pair<Long, EMConversation>> sortList = new ArrayList<android.util.Pair<Long, EMConversation>>();
		// Hashtable methods lock on the table itself, so holding that lock keeps the chat SDK from
		// adding or removing conversations while the values are iterated.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getType() != EMConversationType.ChatRoom) {
					// conversation时间
					long lastChatTime = 0;
					if( conversation.getLastMessage() == null){
						// 没有消息时从扩展字段读取时间
						String[] tmpStr = conversation.getExtField().split("<bbzztag>");
						long lastTime = 0;
						try {
							 lastTime = Long.parseLong(tmpStr[0]);
						} catch (Exception e) {
						}
						lastChatTime = lastTime;
					}else {
						lastChatTime = conversation.getLastMessage().getMsgTime();
					}
					// 最后一条消息时间排序
					sortList.add(new android.util.Pair<Long, EMConversation>(
							lastChatTime, conversation));
				}

			}
		}
		// A failing sort is only printed, and the list keeps whatever order it had.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Drops the time keys, keeping the sorted order of the conversations.
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (android.util.Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * Wraps each conversation with false, so every reloaded row starts unchecked.
	 */
	final List<ConversationData> putToData(List<EMConversation> list) {

		List<ConversationData> ret = new ArrayList<ConversationData>();
		for (EMConversation conv : list) {
			ret.add(new ConversationData(false, conv));
		}
		return ret;
	}

	/**
	 * Only the size of cds is read: an empty list leaves multi-select mode, any checked row
	 * enables the delete button, and the unread label is refreshed either way.
	 */
	final void setData(List<ConversationData> cds) {
		if (cds.size() == 0 && adapter.getCheckable()) {
			adapter.setCheckable(false);
			showOpLayout(false);
		}

		if (adapter.getCheckedCount() > 0) {
			setDeleteEnabled(true);
		}
		((SlidingFragmentActivity) getActivity()).updateUnreadLabel();
	}

	/**
	 * Enabled uses plain white text; disabled falls back to the selector color list so the button
	 * shows its disabled shade.
	 */
	final void setDeleteEnabled(boolean b) {
		mDeleteBtn.setEnabled(b);

		if (b) {
			mDeleteBtn.setTextColor(0xFFFFFFFF);
		} else {
			mDeleteBtn.setTextColor(getResources().getColorStateList(
					R.color.selector_chat_conversation_delete_txt));
		}
	}

	/**
	 * The op layout's visibility is what onItemClick and onCreateContextMenu test to detect
	 * multi-select mode.
	 */
	final void showOpLayout(boolean b) {
		if (b) {
			mOpLayout.setVisibility(View.VISIBLE);
		} else {
			mOpLayout.setVisibility(View.GONE);
		}
	}

	// 按最后聊天时间排序
	private void sortConversationByLastChatTime(
			List<android.util.Pair<Long, EMConversation>> list) {
		// The order comes entirely from ChatAllHistoryFragmentClosure9, which receives the (time,
		// conversation) pairs.
		Collections.sort(list, new ChatAllHistoryFragmentClosure9(this));
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_conversation);

		initServices();
	}

	/**
	 * delete_message deletes the conversation along with its messages, while delete_conversation
	 * passes false for removing messages. Stored invite messages for the same user name are
	 * deleted too, and the row leaves the adapter before the unread label is updated. True is
	 * returned for those two ids; any other id goes to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean b = false, removeMessages = false;
		if (item.getItemId() == R.id.delete_message) {
			b = true;
			removeMessages = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			b = true;
			removeMessages = false;
		}
		ConversationData toBeDeleteCd = adapter
				.getItem(((AdapterView.AdapterContextMenuInfo) item
						.getMenuInfo()).position);
		EMConversation tobeDeleteConversation = toBeDeleteCd.getConversation();
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(
				tobeDeleteConversation.getUserName(),
				tobeDeleteConversation.isGroup(), removeMessages);
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
		inviteMessgeDao.deleteMessage(tobeDeleteConversation.getUserName());
		adapter.remove(toBeDeleteCd);
		adapter.notifyDataSetChanged();

		((SlidingFragmentActivity) getActivity()).updateUnreadLabel();
		return b ? true : super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The delete menu is offered only outside multi-select mode, so the two delete paths never
		// overlap.
		if (!mOpLayout.isShown()) {
			getActivity().getMenuInflater().inflate(R.menu.im_delete_menu,
					menu);
		}
	}

	/**
	 * Removes the key listener from the activity before clearing it, so the activity keeps no
	 * reference to this fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		isShowBanner = true;
		if (onKeyListener != null) {
			((SlidingFragmentActivity) getActivity()).removeKeyDownListener(onKeyListener);
			onKeyListener = null;
		}
		// unregister services
		mLocalBroadcastManager.unregisterReceiver(mSynPhotoReceiver);
	}

	/**
	 * Logs an analytics event, then fills the popup menu with two items whose counts, 9 and 10,
	 * are the ids onMenuItemSelect handles.
	 */
	@Override
	public void onFragmentRightTitleClick() {
		MobclickAgent.onEvent(getActivity(),
				"message_fragment_dobutton_click",
				getMyApplication().MCHANNEL);
		List<CountInfo> mList = new ArrayList<CountInfo>();
		new CountInfo();
		CountInfo verify = new CountInfo();
		verify.setCount(9);
		verify.setLabel("删除");
		mList.add(verify);
		CountInfo test = new CountInfo();
		test.setCount(10);
		test.setLabel("发起聊天");
		mList.add(test);
		setFragmentPopMenuItems(mList);

		showFragmentPop();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		// Becoming visible reloads the list, since conversations may have changed while hidden.
		if (!hidden) {
			refresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In multi-select mode a tap only toggles that row's check, and the delete button is
		// enabled while at least one row is checked.
		if (mOpLayout.isShown() && adapter.getCheckable()) {
			adapter.check(position);
			setDeleteEnabled(adapter.getCheckedCount() > 0);
			return;
		} else {
			// When the stored sex is the female label, DialogUtils may redirect to completing
			// registration, and a true result stops the chat from opening.
			if ("女".equals(PreferenceCacheHelper.getUserData(getActivity())
					.getSex())) {
				if (DialogUtils.redirectToRegistComplement(getActivity(), true)) {
					return;
				}
			}
			String tip = getResources().getString(R.string.cant_chat_with_self);
			EMConversation conversation = adapter.getItem(position)
					.getConversation();
			String userName = conversation.getUserName();
			String hxUserName = Anywhered.getHxInstance().getHxUserName();

			// Opening a chat with one's own chat account is refused with a toast.
			if (userName.equals(hxUserName)) {
				Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();

			} else {
				// 进入聊天页面
				Intent intent = new Intent(getActivity(),
						ChatMsgActivity.class);
				// Group conversations pass the user name as the group id, with chatType 3 for a
				// chat room and 2 for any other group.
				if (conversation.isGroup()) {
					// it is group chat
					if (conversation.getType() == EMConversationType.ChatRoom) {
						// it is chat room
						intent.putExtra("chatType", 3);
						intent.putExtra("groupId", userName);
					} else {
						intent.putExtra("chatType", 2);
						intent.putExtra("groupId", userName);
					}

				} else {
					// A one-to-one conversation's user name is parsed as a numeric user id; a
					// non-numeric name would throw NumberFormatException here.
					UserDataExt userDataExt = UserInfoLoader.getInstance(anywhered)
							.getUserInfo(Integer.parseInt(userName));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userDataExt);
					intent.putExtra("com.qualera.peibanEXTRA_FROMACTIVIY",
							ChatAllHistoryFragment.class.getName());
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}

	/**
	 * While isShowFragmentPop reports the popup, showFragmentPop is called again and the key is
	 * consumed; otherwise false lets the activity handle the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isShowFragmentPop(getActivity())) {
            showFragmentPop();
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onMenuItemSelect(int itemid) {
		// 9 and 10 are the counts given to the popup items in onFragmentRightTitleClick.
		if (itemid == 9) {
			removeMessageCategory();
		} else if (itemid == 10) {
			Intent intent = new Intent(getActivity(), ChatFriendsGroupActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// No reload while hidden or while the activity is in its conflict state.
		if (!hidden && !((SlidingFragmentActivity) getActivity()).isConflict) {
			refresh();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// activity被回收前保持当前状态
		if (((SlidingFragmentActivity) getActivity()).isConflict) {
			outState.putBoolean("isConflict", true);
		} else if (((SlidingFragmentActivity) getActivity()).isAccountRemoved()) {
			outState.putBoolean("account_removed", true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 冲突状态下重建时不初始化
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false))
			return;

		// When the early return above is taken none of these views or the adapter are set, which
		// is why refresh() checks adapter for null.
		mStateHolder = new StateHolder(this);
		data = new ChargeGuideData();
		mListView = (ListView) view.findViewById(R.id.lv_conversation);
		mOpLayout = view.findViewById(R.id.op_layout);

		errorItem = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
		errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);

		// The first load happens before the adapter exists, so the adapter starts with the current
		// conversations.
		conversationList.addAll(putToData(loadConversationsWithRecentChat()));

		adapter = new ChatAllHistoryAdapter(getActivity(), 1, conversationList);
		mListView.setAdapter(adapter);

		anywhered = (Anywhered) getActivity().getApplication();
		runLayout = (RelativeLayout) getView().findViewById(R.id.rl_chat_run);
		runLayoutTotal = (RelativeLayout) getView().findViewById(
				R.id.rl_chat_run_total);
		chatRunTextView = (TextView) getView().findViewById(
				R.id.tv_chat_run_context);
		chatRunIntent = (TextView) getView().findViewById(
				R.id.tv_chat_run_intent);
		chatRunImageClose = (ImageView) getView().findViewById(
				R.id.itv_chat_run_close);
		chatRunIntent.setTextColor(getActivity().getResources().getColor(
				R.color.style_line_bg_red));
		chatRunIntent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		chatRunIntent.setTextColor(Color.RED);

		// Starts the guide task, whose result arrives through dataResult.
		mStateHolder.startGetVirtualGiftsTask();
		mClickListener = new ChatAllHistoryFragmentClosure3(this);

		// Registered with the activity here and removed in onDestroy.
		onKeyListener = new ChatAllHistoryFragmentClosure4(this);

		((SlidingFragmentActivity) getActivity()).addKeyDownListener(onKeyListener);

		runLayout.setOnClickListener(mClickListener);
		chatRunImageClose.setOnClickListener(mClickListener);

		TextView clean = (TextView) view.findViewById(R.id.im_text);
		TextView messageTextView = (TextView) view.findViewById(R.id.tv_message);
		TextView selectAll = (TextView) view.findViewById(R.id.tv_chat_select_all);
		mDeleteBtn = (TextView) view.findViewById(R.id.tv_delete);

		clean.setOnClickListener(new ChatAllHistoryFragmentClosure5(
				this));

		messageTextView.setOnClickListener(new ChatAllHistoryFragmentClosure6(this));

		selectAll.setOnClickListener(new ChatAllHistoryFragmentClosure7(this));

		mDeleteBtn.setOnClickListener(new ChatAllHistoryFragmentClosure8(
				this));

		// The screen always starts outside multi-select mode.
		showOpLayout(false);

		mListView.setOnItemClickListener(this);

		// Long-pressing a row opens the context menu built in onCreateContextMenu.
		registerForContextMenu(mListView);

	}

	/**
	 * Safe to call before onViewCreated has built the adapter; the list is refilled but nothing is
	 * notified.
	 */
	public void refresh() {
		conversationList.clear();
		conversationList.addAll(putToData(loadConversationsWithRecentChat()));
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void resetHeadInfo() {
		super.resetHeadInfo();
		MobclickAgent.onEvent(getActivity(), "show_message_fragment",
				getMyApplication().MCHANNEL);
		setFragmentTitle("聊天");
		getFragmentRightTextView().setText("添加");
		getFragmentRightTextView().setBackgroundResource(
				R.drawable.chat_target_addplus_selector);
		showFragmentRightTitleButton(true);
		showFragmentLeftTitleButton(false);
	}

	/**
	 * Enters multi-select mode only if it is not already on; the delete button stays disabled
	 * until a row is checked.
	 */
	public void removeMessageCategory() {
		if (!adapter.getCheckable()) {
			adapter.setCheckable(true);
			setDeleteEnabled(false);
			showOpLayout(true);
		}
	}

	/**
	 * Holds the current guide task so that a new start goes through CommonUtil.cancelRunningTask
	 * with the previous task first.
	 */
	static class StateHolder {
		private ChargeGuideTask guideTask;
		final ChatAllHistoryFragment fragment;
		
		StateHolder(ChatAllHistoryFragment fragment) {
			this.fragment = fragment;
		}

		public void startGetVirtualGiftsTask() {
			// A new task is created and run only when cancelRunningTask returns true for the old
			// one.
			if (CommonUtil.cancelRunningTask(guideTask)) {
				fragment.getActivity();
				guideTask = new ChargeGuideTask(fragment.dataResult);
				guideTask.executeParallel(new Void[0]);
			}
		}
	}

}
