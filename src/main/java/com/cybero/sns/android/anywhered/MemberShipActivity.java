/*
 * Shows the VIP plans the user can buy and starts checkout for the plan the user taps. onCreate
 * reads optional order context from the intent: secret data, sex, the referring user and the order
 * origin. It then fills the list from the application's cached member list, or from four built-in
 * plans when that cache is empty. It also starts a DiscoverListTask whose results go to
 * loadCallback. startPayActivity passes the stored order context, together with the chosen plan's
 * price and id, to PayMethodActivity.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.DiscoverListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.BuyVipAdapter;
import com.cybero.sns.android.anywhered.widget.OnVipItemClickListener;
import com.ixvodex.hissian.result.BuyVipData;
import com.ixvodex.hissian.result.SecretData;

import java.util.ArrayList;
import java.util.List;

/**
 * 成为会员
 */
public class MemberShipActivity extends BaseFragmentActivity {
	private ListView listView;
	BuyVipAdapter memberAdapter;
	private OnVipItemClickListener itemClickListener;
	private MemberShipState memberTask;
	/**
	 * Order origin sent to checkout; it stays 3 unless the intent carries an "orderOrigin" extra.
	 */
	private int orderOrigin = 3;
	private Integer fromUserId;
	/**
	 * Holds 50.0 until a plan is chosen; startPayActivity replaces it with that plan's price.
	 */
	private Double orderPrice = 50.0;
	private SecretData secretData;
	private int secretSex;
	List<BuyVipData> vipList = new ArrayList<BuyVipData>();

	/**
	 * Builds the checkout intent with order type 2, the plan's price and id, and the order context
	 * that onCreate read from the launching intent.
	 */
	public final void startPayActivity(BuyVipData member) {
		orderPrice = member.getPrice().doubleValue();
		Intent intent = new Intent(this, PayMethodActivity.class);
		intent.putExtra("orderType", 2);
		intent.putExtra("orderObj", orderPrice);
		intent.putExtra("orderOrigin", orderOrigin);
		intent.putExtra("goodsId", member.getId());
		intent.putExtra("orderFromUser", fromUserId);
		intent.putExtra("SecretData", secretData);
		intent.putExtra("SECRETSEX", secretSex);
		startActivity(intent);
	}

	/**
	 * Built when the object is created, so the load task started in onCreate can pick it up from
	 * state.activity.
	 */
	private TaskCallback loadCallback = new MemberListCallback(this);

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.page_my_vip_buy);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("我的会员");

		PreferenceCacheHelper.getUserData(this).isVip();

		if (this.getIntent().getExtras() != null) {

			if (getIntent().getExtras().containsKey("SecretData")) {
				secretData = (SecretData) getIntent().getExtras().getSerializable("SecretData");

			}
			if (getIntent().getExtras().containsKey("SECRETSEX")) {
				// A -1 default applies only if the key holds a value that is not an int, since the
				// key was checked above.
				secretSex = getIntent().getIntExtra("SECRETSEX", -1);
			}
			if (getIntent().getExtras().containsKey("orderFromUser")) {
				Integer curId = PreferenceCacheHelper.getUserId(this);

				String fromUserIdString = getIntent().getStringExtra("orderFromUser");
				// A non-empty value of at most 10 characters is parsed. For example "12345" gives
				// 12345, while an empty or missing string falls back to the current user's id.
				if (!TextUtils.isEmpty(fromUserIdString) && fromUserIdString.length() <= 10) {

					fromUserId = Integer.parseInt(fromUserIdString);
				} else {
					fromUserId = curId;
				}
			}
			if (getIntent().getExtras().containsKey("orderOrigin")) {
				orderOrigin = getIntent().getIntExtra("orderOrigin", 3);
			}

		}

		memberAdapter = new BuyVipAdapter(this);

		ArrayList<BuyVipData> list = getMyApplication().getMemberListHelper().getMemberList();

		// Built-in fallback with four plans: id 10 costs 100 for 60, id 9 costs 50 for 15, id 11
		// costs 200 for 180, and id 12 costs 500 for 540. All have type 1.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<BuyVipData>();
			BuyVipData member1 = new BuyVipData();
			member1.setId(10);
			member1.setPrice(100);
			member1.setTime(60);
			member1.setUnit("2个月VIP");
			member1.setActName("促销");
			member1.setType(1);
			list.add(member1);

			BuyVipData member2 = new BuyVipData();
			member2.setId(9);
			member2.setPrice(50);
			member2.setTime(15);
			member2.setUnit("半个月VIP");
			member2.setActName("优惠");
			member2.setType(1);
			list.add(member2);

			BuyVipData member3 = new BuyVipData();
			member3.setId(11);
			member3.setPrice(200);
			member3.setTime(180);
			member3.setUnit("6个月VIP");
			member3.setActName("优惠");
			member3.setType(1);
			list.add(member3);

			BuyVipData member4 = new BuyVipData();
			member4.setId(12);
			member4.setPrice(500);
			member4.setTime(540);
			member4.setUnit("18个月VIP");
			member4.setActName("特惠");
			member4.setType(1);
			list.add(member4);

		}

		// Items are copied into vipList, which the adapter keeps, instead of handing over the
		// cached list itself.
		vipList.addAll(list);
		memberAdapter.setItems(vipList);

		listView = (ListView) findViewById(R.id.pay_list);
		listView.setSelector(R.drawable.bg_list_selector_transparent);
		itemClickListener = new BuyVipClickListener(this);

		memberAdapter.setItemClickListener(itemClickListener);
		LayoutInflater inflater = LayoutInflater.from(this);

		View header = inflater.inflate(R.layout.page_my_pay_header, null);

		// The header is added before setAdapter, an order that older ListView versions require.
		listView.addHeaderView(header);

		listView.setHeaderDividersEnabled(false);
		listView.setAdapter(memberAdapter);

		View headerText = header.findViewById(R.id.buy_exemption_text);
		TextView buy_exemption_text = (TextView) header.findViewById(R.id.buy_exemption_text_value);
		String tip = getResources().getString(R.string.drink_talk);

		SpannableStringBuilder style = new SpannableStringBuilder(tip);

		int color = getResources().getColor(R.color.c7_color);
		// Colors characters 7 through 11 of the drink_talk string. The string must be at least 12
		// characters long, or setSpan throws.
		style.setSpan(new ForegroundColorSpan(color), 7, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		buy_exemption_text.setText(style);

		// The task kept in memberTask is the one that onDestroy later passes to cancelRunningTask.
		memberTask = new MemberShipState(this, this);

		MemberShipState state = memberTask;
		// start loading the list only when no load is still running
		if (CommonUtil.cancelRunningTask(state.task)) {
			Context context = state.context;
			TaskCallback callback = state.activity.loadCallback;
			state.task = new DiscoverListTask(callback);
			state.task.executeParallel(new Void[0]);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		CommonUtil.cancelRunningTask(memberTask.task);

	}

}
