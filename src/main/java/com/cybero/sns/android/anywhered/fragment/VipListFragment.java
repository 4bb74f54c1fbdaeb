/*
 * Shows purchasable VIP options and the user's id. onViewCreated first shows the cached list from
 * the member list helper. It then starts a DiscoverListTask whose VipListCallback replaces the
 * cache and the adapter contents, and onDestroy cancels that task. Buy clicks on adapter rows go
 * to a PayClickListener.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.DiscoverListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.OnBuyClickListener;
import com.cybero.sns.android.anywhered.widget.VipListAdapter;
import com.ixvodex.hissian.result.BuyVipData;

import java.util.ArrayList;
import java.util.List;

public final class VipListFragment extends BaseFragment {
	private TextView countView;
	private ListView listView;
	
	VipListAdapter adapter;
	
	private ContextHolder loader;

	private OnBuyClickListener listener;

	private TaskCallback loadCallback = new VipListCallback(this);

	/**
	 * Keeps the items whose type is 1 in their original order, so types 1, 2, 1 yield the first
	 * and third items. Every item must have a non-null type.
	 */
	public static List<BuyVipData> filterVip(List<BuyVipData> source) {
		List<BuyVipData> result = new ArrayList<BuyVipData>();
		for (int i = 0; i < source.size(); i++) {
			BuyVipData item = source.get(i);
			if (item.getType().intValue() == 1)
				result.add(item);
		}
		return result;
	}

	public void inflateLayout() {
		this.addContentView(R.layout.vip_amount_layout);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent userData = getActivity().getIntent();
		if (userData.getExtras() != null)
			userData.getExtras().containsKey(
					"com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
		this.listener = new PayClickListener(this);
		adapter= new VipListAdapter(getActivity(),
				this.listener);
	}

	public void onDestroy() {
		// Assumes onViewCreated has already created loader.
		CommonUtil.cancelRunningTask(loader.task);
		this.loader = null;
		super.onDestroy();
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		countView = ((TextView) view.findViewById(R.id.account_view));
		listView = ((ListView) view.findViewById(R.id.vip_list_view));
		listView.setAdapter(adapter);

		ArrayList<BuyVipData> list = getMyApplication().getMemberListHelper().getVipList();
		// A null cache still gets an empty list, so the adapter has items before the task result
		// arrives.
		if (list != null) {
			adapter.setItems(filterVip(list));
		} else {
			adapter.setItems(new ArrayList<BuyVipData>());
		}

		FragmentActivity activity = getActivity();
		this.loader = new ContextHolder(this, activity);
		ContextHolder loader = this.loader;
		// The task is started only when cancelRunningTask returns true for any previous task held
		// by the new ContextHolder.
		if (CommonUtil.cancelRunningTask(loader.task)) {
			Context context = loader.context;
			TaskCallback callback = loader.fragment.loadCallback;
			loader.task = new DiscoverListTask(callback);
			loader.task.executeParallel(new Void[0]);
		}

		// The account view shows the stored user id as text.
		countView.setText(""
				+ PreferenceCacheHelper.getUserId(getActivity()));
	}
}
