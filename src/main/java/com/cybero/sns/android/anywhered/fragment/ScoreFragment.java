/*
 * Builds the score home screen in code. A points row, entries for score history, gift exchange and
 * earning points, a coins row and a coin-record entry are added in that order to one container.
 * All of them share a single ScoreMenuClickListener, which tells them apart by id. Cached values
 * from PreferenceCacheHelper are shown first and shown again on every resume, while
 * ScoreTaskHelper fetches fresh points and user data that ScoreDataCallback writes back. A local
 * broadcast, registered for the fragment's lifetime, triggers another points refresh.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.IconTextView;

/**
 * 积分首页 1.积分流水 2.兑换礼品 3.赚取积分 4.总积分 5.金币
 */
public final class ScoreFragment extends BaseFragment {


	private LinearLayout container;
	private View coinsRow;
	private ImageView coinsIcon;
	/**
	 * Package visible so ScoreDataCallback and ScoreMenuClickListener can write to or compare
	 * against these views.
	 */
	TextView coinsText;
	private View pointsRow;
	private ImageView pointsIcon;
	TextView pointsText;
	//积分页面的操作项
	IconTextView coinRecordView;
	IconTextView historyView;
	IconTextView exchangeView;
	IconTextView earnPointsView;
	//总共赚的积分
	TextView totalPointsText;


	/**
	 * Created in onCreate, before onViewCreated uses it and before the receiver registered next
	 * can fire.
	 */
	ScoreTaskHelper taskHelper;
	private LocalBroadcastManager broadcastManager;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the broadcast manager does not keep
	 * calling into a destroyed fragment.
	 */
	private BroadcastReceiver refreshReceiver = new ScoreRefreshReceiver(this);
	TaskCallback callback = new ScoreDataCallback(this);
	View.OnClickListener clickListener = new ScoreMenuClickListener(this);

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_score);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taskHelper = new ScoreTaskHelper(this);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Any local broadcast with this action runs taskHelper.refresh, even while the fragment's
		// view is off screen.
		broadcastManager.registerReceiver(refreshReceiver,
				new IntentFilter("ScoreFragment.REFRESHSCOREFRAGMENT"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the cache so values changed on other screens, such as a phone-binding reward,
		// show after returning here.
		pointsText.setText(new StringBuilder().append(PreferenceCacheHelper
				.getUserIntegral(getActivity())).toString());
		coinsText.setText(new StringBuilder().append(PreferenceCacheHelper
				.getUserCoins(getActivity())).toString());
		totalPointsText.setText(""
				+ PreferenceCacheHelper.getUserIntegral(getActivity()));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		totalPointsText = (TextView) view.findViewById(R.id.total);
		// lp has zero margins; lp2 adds a 20 dp top margin and is used only for the coins row, to
		// set it apart from the entries above.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(CommonUtil.dpToPx(getActivity(), 0.0F), 0,
				CommonUtil.dpToPx(getActivity(), 0.0F), 0);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.setMargins(CommonUtil.dpToPx(getActivity(), 0.0F),
				CommonUtil.dpToPx(getActivity(), 20.0F), CommonUtil.dpToPx(
						getActivity(), 0.0F), 0);

		container = (LinearLayout) view.findViewById(R.id.container);
		// 积分快捷项
		View pointsView = LayoutInflater.from(getActivity()).inflate(
				R.layout.score_fragment_points, null);
		container.addView(pointsView, lp);
		pointsRow = pointsView.findViewById(R.id.points_row);
		pointsText = (TextView) pointsView.findViewById(R.id.points);
		pointsIcon = (ImageView) pointsView.findViewById(R.id.points_icon);
		pointsIcon.setImageResource(R.drawable.points_big);
		pointsText.setText(new StringBuilder()
				.append(PreferenceCacheHelper.getUserIntegral(getActivity()))
				.toString());

		// 积分历史
		historyView = new IconTextView(getActivity(),
				R.drawable.points_records_icon, "积分纪录", 0, 0);
		container.addView(historyView, lp);
		// Fixed ids 601 to 604 let the shared listener match the clicked entry; the points and
		// coins rows keep their XML ids instead.
		historyView.setId(601);
		// 兑换礼品
		exchangeView = new IconTextView(getActivity(),
				R.drawable.points_gift_icon, "兑换礼品", 0, 0);
		container.addView(exchangeView, lp);
		exchangeView.setId(602);
		// 赚取积分
		earnPointsView = new IconTextView(getActivity(),
				R.drawable.points_ernings_icon, "赚取积分", 0, 0);
		container.addView(earnPointsView, lp);
		earnPointsView.setId(603);
		// 初始为不可点击,获取用户资料成功后,才开启可点击功能
		earnPointsView.setEnabled(false);

		View coinsView = LayoutInflater.from(getActivity()).inflate(
				R.layout.score_fragment_coins, null);
		container.addView(coinsView, lp2);
		coinsRow = coinsView.findViewById(R.id.coins_row);
		coinsText = (TextView) coinsView.findViewById(R.id.coins);
		coinsIcon = (ImageView) coinsView.findViewById(R.id.coins_icon);
		coinsIcon.setImageResource(R.drawable.user_info_icon_coins);
		coinsText.setText(new StringBuilder().append(
				PreferenceCacheHelper.getUserCoins(getActivity())).toString());

		coinRecordView = new IconTextView(getActivity(),
				R.drawable.coin_records_icon, "金币记录", 10, 10);
		container.addView(coinRecordView, lp);
		coinRecordView.setId(604);

		earnPointsView.setOnClickListener(clickListener);
		historyView.setOnClickListener(clickListener);
		exchangeView.setOnClickListener(clickListener);
		pointsRow.setOnClickListener(clickListener);
		coinsRow.setOnClickListener(clickListener);
		coinRecordView.setOnClickListener(clickListener);

		// 查询积分
		taskHelper.refresh();

		// 获取用户资料
		taskHelper.getDetail();
	}
}
