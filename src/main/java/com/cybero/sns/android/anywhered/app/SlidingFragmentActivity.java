package com.cybero.sns.android.anywhered.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.slidingmenu.CustomSlidingActivity;
import com.cybero.sns.android.anywhered.fragment.FriendsListFragment;
import com.cybero.sns.android.anywhered.fragment.HallChatFragment;
import com.cybero.sns.android.anywhered.fragment.LobbyFragment;
import com.cybero.sns.android.anywhered.fragment.MbcFragment;
import com.cybero.sns.android.anywhered.fragment.PersonCenterFragment;
import com.cybero.sns.android.anywhered.fragment.ShareListFragment;
import com.cybero.sns.android.anywhered.tasks.CheckMeTask;
import com.cybero.sns.android.anywhered.tasks.RefreshListServise;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.FaceSelectListener;
import com.cybero.sns.android.anywhered.widget.MoreFunctionListener;
import com.cybero.sns.android.anywhered.widget.TabBar;
import com.cybero.sns.android.anywhered.widget.TabItem;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chatchange.activity.ChatAllHistoryFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主界面：左侧菜单和底部标签栏，标签依次为聊天广场、附近的人和分享、好友和群组、聊天、个人中心。
 */
public class SlidingFragmentActivity extends CustomSlidingActivity implements FaceSelectListener, MoreFunctionListener {
	/** 聊天标签上显示的未读消息数 */
	public static int badgeCount;

	private static SlidingFragmentActivity instance;

	private static final String[] TAB_TITLES = { "广场", "附近", "好友", "聊天", "我的" };

	private static final int[] TAB_ICONS = { android.R.drawable.ic_menu_compass, android.R.drawable.ic_menu_mylocation,
			android.R.drawable.ic_menu_agenda, android.R.drawable.ic_dialog_email, android.R.drawable.ic_menu_myplaces };

	/** 帐号在别处登录 */
	public boolean isConflict;

	/** 帐号已被移除 */
	boolean accountRemoved;

	/** 当前标签，聊天为 3 */
	int currentTab = -1;

	ChatAllHistoryFragment chatHistoryFragment;

	private TabBar tabBar;
	private TextView menuName;
	private final List<KeyDownListener> keyDownListeners = new CopyOnWriteArrayList<KeyDownListener>();
	private final List<SlidingEventListener> touchListeners = new CopyOnWriteArrayList<SlidingEventListener>();
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver exitReceiver;
	private BroadcastReceiver updateReceiver;
	private ConnectionListener connectionListener;
	/** binding alone runs the refresh service's timers; its binder carries nothing to use */
	private final ServiceConnection refreshConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	public static SlidingFragmentActivity getInstance() {
		return instance;
	}

	/** 从服务器取黑名单存入聊天 SDK */
	static void loadBlackList() {
		EMContactManager.getInstance().asyncGetBlackListFromServer(new BlackListCallback());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setViewTitleLayout(R.layout.layout_sliding_title);

		MenuItemSelectListener tabListener = new MenuItemSelectListener(this);
		List<TabItem> items = new ArrayList<TabItem>();
		for (int i = 0; i < TAB_TITLES.length; i++)
			items.add(new TabItem(i, TAB_ICONS[i], TAB_ICONS[i], TAB_TITLES[i]));
		tabBar = new TabBar(this);
		tabBar.setMinimumHeight(CommonUtil.dpToPx(this, 50));
		tabBar.setTabs(items, tabListener);
		setViewToolbar(tabBar);
		initMenu(tabListener);

		broadcastManager = LocalBroadcastManager.getInstance(this);
		exitReceiver = new ExitReceiver(this);
		broadcastManager.registerReceiver(exitReceiver,
				new IntentFilter("com.qualera.peibanINTENT_ACTION_CHECKMECODE_FAIL"));
		updateReceiver = new UpdateReceiver(this);
		IntentFilter newMessage = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(updateReceiver, newMessage, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(updateReceiver, newMessage);
		connectionListener = new ConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);

		int tab = getLabIndex(SAVE_KEY_ACTION_TOOL);
		if (savedInstanceState == null)
			tab = getIntent().getIntExtra(EXTRA_CURRENT_ACTION, tab);
		selectTab(tab, false);

		new CheckMeTask(this, getMyApplication().getCheckMeCode()).executeParallel();
		// while the main screen lives, the service sends the person centre's and friend list's refresh broadcasts
		bindService(new Intent(this, RefreshListServise.class), refreshConnection, BIND_AUTO_CREATE);
	}

	/** 左侧菜单：每行的 tag 是它打开的标签 */
	private void initMenu(final MenuItemSelectListener listener) {
		ViewGroup container = (ViewGroup) findViewById(R.id.layout_container_backfragment);
		ViewGroup menu = (ViewGroup) getInflater().inflate(R.layout.layout_sliding_menu, container, false);
		container.addView(menu);
		menuName = (TextView) menu.findViewById(R.id.sliding_menu_name);
		for (int i = 0; i < menu.getChildCount(); i++) {
			final View row = menu.getChildAt(i);
			if (row.getTag() != null) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onTabSelected(Integer.parseInt((String) row.getTag()));
					}
				});
			}
		}
	}

	/**
	 * 切换到第 tab 个标签；byUser 为用户点选（记入统计）。
	 */
	void selectTab(int tab, boolean byUser) {
		if (tab < 0 || tab >= TAB_TITLES.length)
			tab = 0;
		if (byUser)
			MobclickAgent.onEvent(this, "main_tab_click", TAB_TITLES[tab]);
		currentTab = tab;
		tabBar.selectTab(tab);
		setLabIndex(SAVE_KEY_ACTION_TOOL, tab);
		switch (tab) {
		case 0:
			if (getLabIndex(SAVE_KEY_ACTION_SLIDE) == 2)
				switchContent(LobbyFragment.class, null);
			else
				switchContent(HallChatFragment.class, null);
			break;
		case 1:
			if (getLabIndex(SAVE_KEY_ACTION_MBC) == 2)
				switchContent(ShareListFragment.class, getTargetBundle(ShareListFragment.class, 2));
			else
				switchContent(MbcFragment.class, null);
			break;
		case 2:
			switchContent(FriendsListFragment.class, getTargetBundle(FriendsListFragment.class));
			break;
		case 3:
			chatHistoryFragment = (ChatAllHistoryFragment) switchContent(ChatAllHistoryFragment.class, null);
			break;
		default:
			switchContent(PersonCenterFragment.class, null);
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (intent.hasExtra(EXTRA_CURRENT_ACTION))
			selectTab(intent.getIntExtra(EXTRA_CURRENT_ACTION, 0), false);
	}

	@Override
	public void onResume() {
		super.onResume();
		String name = PreferenceCacheHelper.getUserData(this).getName();
		menuName.setText(name == null ? "" : name);
		if (!isConflict && !accountRemoved)
			updateUnreadLabel();
	}

	@Override
	public void onDestroy() {
		unbindService(refreshConnection);
		broadcastManager.unregisterReceiver(exitReceiver);
		unregisterReceiver(updateReceiver);
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/** 收到聊天消息 */
	void onNewMessage() {
		runOnUiThread(new RefreshRunnable(this));
	}

	/** 按未读的聊天消息数更新聊天标签的角标 */
	public void updateUnreadLabel() {
		setUnreadBadge(EMChatManager.getInstance().getUnreadMsgsCount());
	}

	public void setUnreadBadge(int count) {
		badgeCount = count;
		tabBar.setBadge(count > 0, String.valueOf(count));
	}

	public boolean isAccountRemoved() {
		return accountRemoved;
	}

	public void addKeyDownListener(KeyDownListener listener) {
		keyDownListeners.add(listener);
	}

	public void removeKeyDownListener(KeyDownListener listener) {
		keyDownListeners.remove(listener);
	}

	public void addTouchListener(SlidingEventListener listener) {
		touchListeners.add(listener);
	}

	public void removeTouchListener(SlidingEventListener listener) {
		touchListeners.remove(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for (SlidingEventListener listener : touchListeners)
			listener.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/** 表情面板（其 Context 为本界面）选中的表情交给登记的碎片 */
	@Override
	public void onFaceClick(String face) {
		for (SlidingEventListener listener : touchListeners)
			listener.onFaceClick(face);
	}

	@Override
	public void onFaceLongClick(String face, int x, int y) {
		for (SlidingEventListener listener : touchListeners)
			listener.onFaceLongClick(face, x, y);
	}

	/** 广场的"更多"面板（其 Context 为本界面）点选的项交给登记的碎片 */
	@Override
	public void onMoreFunctionItemClick(int position) {
		for (SlidingEventListener listener : touchListeners)
			listener.onMenuItemClick(position);
	}

	/** 返回键：先收起弹出菜单，再交给登记的碎片，再关闭左侧菜单，最后按两次退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isPopMenuVisible()) {
			showPop();
			return true;
		}
		for (KeyDownListener listener : keyDownListeners)
			listener.onKeyDownEvent(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK && isMenuShowing()) {
			showContent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
