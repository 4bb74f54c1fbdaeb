/*
 * Shows one user's fate cards in a two-column refreshable list. The user id and sex come from the
 * activity intent into static fields that UserFateTasks reads when building each FateUsersTask;
 * the refreshing flag tells UserFateResultCallback whether to replace or append the gathered list.
 * The adapter and tasks are created in firstViewCreate and released in onDestroyView.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.app.baseview.RefreshListView;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.FateCardAdapter;

public final class UserFateFragment extends RefreshListFragment {

	UserFateTasks fateTasks;
	FateCardAdapter fateAdapter;
	boolean refreshing = true;
	/**
	 * Static, so they are shared across instances and must be set in onViewCreated before any load
	 * starts.
	 */
	static int userId;
	static String userSex;
	static final boolean DEBUG = AppConfig.debug;
	private TaskCallback resultCallback = new UserFateResultCallback(this);
	

	@Override
	public int refreshTime() {
		return REFRESH_TIME;
	}

	@Override
	public void refresh() {
		refreshing = true;
		fateAdapter.reset();
		fateTasks.loadFates(getActivity(), refreshing, resultCallback);
	}
	
	
	@Override
	public void onLoadComplete(boolean hasMore) {
		if(isAdded() && fateAdapter != null){
			// Fewer than 10 cards in the adapter always turns hasMore off; the whole check is
			// skipped once the fragment is detached or its adapter released.
			if(hasMore && fateAdapter.getCount() < 10)
				 hasMore = false;
			super.onLoadComplete(hasMore);
		}
	}

	
	@Override
	public void onDestroyView(){
		UserFateTasks.cancelTask(this.fateTasks.fateTask);
		this.fateTasks.fates.clear();
		this.fateTasks.fates = null;
		this.listView.setAdapter(null);
		if(this.listView!=null&&this.listView.getChildCount()>0)
			this.listView.removeAllViews();
		this.fateAdapter = null;
		this.fateTasks = null;
		super.onDestroyView();
	}

	@Override
	public void queryMore() {
		refreshing = false;
		// Guards against a load after onDestroyView nulled fateTasks or after the fragment lost
		// its activity.
		if(fateTasks != null && this.getActivity() != null){
			fateTasks.loadFates(this.getActivity(), refreshing, resultCallback);
		}
	}
	
	

	@Override
	public void firstViewCreate(View view) {
		super.firstViewCreate(view);
		fateTasks = new UserFateTasks();
		fateAdapter = new FateCardAdapter(getActivity());
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		userId = this.getActivity().getIntent().getIntExtra("id", 0);
		userSex = this.getActivity().getIntent().getStringExtra("sex");
		this.listView.setDividerHeight(0);
	listView.showFooterLayoutLineImageView(false);
		this.setColumnNum(2);
		this.setListAdapter(fateAdapter);
		// Only an empty adapter triggers the initial manual refresh.
		if(this.fateAdapter.getCount() == 0){
			this.refreshing = false;
			this.manualRefresh(true);
		}
	}
}
