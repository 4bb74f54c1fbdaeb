/*
 * Base fragment for screens built on a RefreshListView with pull-to-refresh, load-more, an
 * optional header and footer, and a loading indicator. onViewCreated looks up the list, progress
 * bar and status text and installs adapters that route refresh, load-more, tap and long-press
 * events back into overridable methods here. Subclasses override refresh, queryMore and the item
 * hooks, then call onLoadComplete, onLoadFailed or onQueryMoreComplete to stop the indicators.
 * columnNum is read by the click listeners, which shift positions by one in single-column mode.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.baseview.RefreshListView;
import com.ixvodex.hissian.result.AddressData;

@SuppressLint("NewApi")
public class RefreshListFragment extends BaseFragment {

	public RefreshListView listView;

	private ProgressBar progressBar;

	private TextView statusText;

	private View footerView;

	/**
	 * When true, updateLoadingState leaves the progress bar and status text alone.
	 */
	private boolean enableRefresh;

	View headerView;

	// 网格布局的列数
	int columnNum = 1;

	/**
	 * Shows the progress bar and status text only while refresh is disabled and the adapter is
	 * empty. Both views must exist.
	 */
	void updateLoadingState() {
		if (enableRefresh) {
			return;
		}
		if (listView != null && listView.getAdapter() != null
				&& listView.getAdapter().getCount() == 0) {
			if (progressBar != null && statusText != null) {
				progressBar.setVisibility(View.VISIBLE);
				statusText.setText("正在刷新\u2026");
				statusText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The footer is always remembered but attached only if the list exists, so calling this before
	 * onViewCreated stores it without adding it.
	 */
	public final View addFooter(View v) {
		footerView = v;
		if (listView != null) {
			listView.addFooterView(v);
		}
		return v;
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.refreshable_listview);
	}

	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public boolean onListItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	public final void setListAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Joins city, district and street with no separator, skipping nulls. An empty result leaves
	 * the list's address untouched.
	 */
	public final void showAddress(AddressData data) {
		if (data != null) {
			StringBuffer buf = new StringBuffer();
			String address = data.getCity();
			if (address != null) {
				buf.append(address);
			}
			address = data.getDistrict();
			if (address != null) {
				buf.append(address);
			}
			address = data.getStreet();
			if (address != null) {
				buf.append(address);
			}
			address = buf.toString();
			if (address.length() > 0) {
				listView.setAddress(address);
			}
		}
	}

	/**
	 * Hides the indicators and hands the exception to the list's onTaskComplete.
	 */
	public final void onLoadFailed(Exception e) {
		if (progressBar != null && statusText != null) {
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
		}
		if (listView != null) {
			listView.onTaskComplete(e);
		}
	}

	public void onLoadComplete(boolean success) {
		if (progressBar != null && statusText != null) {
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
		}
		if (listView != null) {
			listView.onTaskComplete(success);
		}
	}

	/**
	 * Sets both the field the click listeners read and the list's own column count; listView must
	 * already exist.
	 */
	public final void setColumnNum(int num) {
		columnNum = num;
		listView.setColumnNum(num);
	}

	public final void showStatus(String status) {
		if (statusText != null) {
			if (status != null) {
				statusText.setText(status);
				statusText.setVisibility(View.VISIBLE);
			} else {
				statusText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Does nothing unless the fragment is attached and the list exists. With auto false, the
	 * empty-list loading indicator is also shown.
	 */
	public final void manualRefresh(boolean auto) {
		if (!isAdded()) {
			return;
		}
		if (listView != null) {
			if (AppConfig.debug) {
				Log.d("RefreshViewActivity", "execute method manualRefresh()");
			}
			listView.setRefresh(auto);
			if (!auto) {
				updateLoadingState();
			}
		}
	}

	public final View addHeader(int layoutId) {
		View v = LayoutInflater.from(getActivity()).inflate(layoutId, null);
		headerView = v;
		if (listView != null) {
			listView.addHeaderView(v);
		}
		return v;
	}

	public final void setEnableRefresh(boolean enable) {
		enableRefresh = enable;
		if (listView != null) {
			listView.setEnableRefresh(enable);
		}
	}

	public final void setEnableQueryMore(boolean enable) {
		if (listView != null) {
			listView.setEnableQueryMore(enable);
		}
	}

	public void queryMore() {
		if (AppConfig.debug) {
			Log.d("RefreshViewActivity", "execute method queryMore()");
		}
	}

	public void refresh() {
		if (AppConfig.debug) {
			Log.d("RefreshViewActivity", "execute method refresh()");
		}
	}

	/**
	 * Hides the load-more view after a page arrives. count is decremented before the comparison,
	 * so with 15 rows it checks whether position 14, the last, is visible.
	 */
	public final void onQueryMoreComplete() {
		if (listView != null) {
			onLoadComplete(false);
			listView.setMoreViewVisiable(false);
			ListAdapter adapter = listView.getAdapter();
			if (adapter != null) {
				int count = adapter.getCount();
				if (count < 20 && listView.getLastVisiblePosition() == --count) {
					listView.setMoreViewVisiable(false);
				}
			}
		}
	}

	public final ListView getListView() {
		return listView;
	}

	/**
	 * Detaches the adapter and child views and drops the list reference before the superclass
	 * runs, so later calls find null and skip their list work.
	 */
	@Override
	public void onDestroyView() {
		if (listView != null) {
			if (listView.getAdapter() != null) {
				listView.setAdapter(null);
			}
			if (listView.getChildCount() > 0) {
				listView.removeAllViews();
			}
			listView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (RefreshListView) view.findViewById(R.id.listview);
		progressBar = (ProgressBar) view
				.findViewById(R.id.loading_progress);
		statusText = (TextView) view.findViewById(R.id.loading_text);
		// Without the expected list id, an error is logged and no listeners are installed.
		if (listView == null) {
			Logger2
					.logError(
							this,
							"布局文件弄错了，对比一下RefreshableListActivity 中的 addContentView(R.layout.refreshable_listview)");
			return;
		}
		listView.setOnRefreshListener(new RefreshListenerAdapter(this));

		listView.setOnItemClickListener(new ListItemClickListener(this));

		listView.setOnItemLongClickListener(new ListItemLongClickListener(this));
	}

	@Override
	public void refreshTimeCallback() {
		super.refreshTimeCallback();
		if (listView != null && listView != null) {
			int topPostion = listView.getChildCount();
			if (topPostion > 0) {
				// Inside this branch the child count is positive, so the target is always position
				// 0. Scrolling is smooth from API 8 on.
				topPostion = topPostion > 0 ? 0 : topPostion - 1;
				if (Build.VERSION.SDK_INT >= 8) {
					listView.smoothScrollToPosition(topPostion);
				} else {
					listView.setSelection(topPostion);
				}
			}
		}
		// Then triggers a refresh marked as automatic, which skips the empty-list indicator.
		manualRefresh(true);
	}
}
