package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.CharmListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.CharmRankAdapter;
import com.ixvodex.hissian.result.CharmData;

import java.util.ArrayList;
import java.util.List;

/**
 * 红人馆：魅力榜(HOTPERSONHALL 0)和土豪榜(1)
 */
public class HotPersonHallActivity extends BaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView charmTab;
	private TextView tuhaoTab;
	private ListView listView;
	TextView moreView;
	CharmRankAdapter adapter;
	/** 当前是魅力榜 */
	boolean charmMode;
	List<CharmData> ranking = new ArrayList<CharmData>();
	CharmListTask loadTask;
	TaskCallback loadCallback = new HotPersonListCallback(this);

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.hot_person_hall_layout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("红人馆");
		charmTab = (TextView) findViewById(R.id.hot_person_charm_tab);
		tuhaoTab = (TextView) findViewById(R.id.hot_person_tuhao_tab);
		listView = (ListView) findViewById(R.id.hot_person_list);
		moreView = new TextView(this);
		moreView.setGravity(Gravity.CENTER);
		moreView.setPadding(0, CommonUtil.dpToPx(this, 12), 0, CommonUtil.dpToPx(this, 12));
		moreView.setText("加载更多");
		listView.addFooterView(moreView);
		adapter = new CharmRankAdapter(this);
		listView.setAdapter(adapter);
		charmTab.setOnClickListener(this);
		tuhaoTab.setOnClickListener(this);
		moreView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		showRanking(getIntent().getIntExtra("HOTPERSONHALL", 0) == 0);
	}

	/** 切换到魅力榜或土豪榜并重新加载 */
	void showRanking(boolean charm) {
		charmMode = charm;
		charmTab.setTextColor(charm ? Color.RED : Color.GRAY);
		tuhaoTab.setTextColor(charm ? Color.GRAY : Color.RED);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		ranking = new ArrayList<CharmData>();
		adapter.setItems(ranking);
		loadMore();
	}

	void loadMore() {
		if (CommonUtil.cancelRunningTask(loadTask)) {
			moreView.setText("正在加载...");
			loadTask = new CharmListTask(this, ranking, charmMode, loadCallback);
			loadTask.executeParallel(new Void[0]);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == charmTab && !charmMode) {
			showRanking(true);
		} else if (v == tuhaoTab && charmMode) {
			showRanking(false);
		} else if (v == moreView) {
			loadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < ranking.size()) {
			CharmData person = ranking.get(position);
			Intent intent = new Intent(this, FriendAndStrangerInfoActivity.class);
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", person.getId());
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", person.getPhoto());
			startActivity(intent);
		}
	}
}
