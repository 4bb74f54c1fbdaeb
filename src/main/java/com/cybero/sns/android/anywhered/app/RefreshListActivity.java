/*
 * Base activity for screens built around a pull-to-refresh list. It inflates the list layout and
 * wires refresh, load-more, click and long-click callbacks into overridable hooks. It also offers
 * helpers to start or end a refresh. Subclasses override refresh, queryMore and onItemSelected;
 * the base versions only log when AppConfig.debug is set. refreshListView stays null if the layout
 * lacks R.id.listview, and completeRefresh and manualRefresh check for that.
 */
package com.cybero.sns.android.anywhered.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.baseview.RefreshListView;

@SuppressLint("NewApi")
public class RefreshListActivity extends BaseTitleActivity {
    /**显示TAG*/
    protected static final String TAG = "RefreshViewActivity";
    /**刷新列表*/
    protected RefreshListView refreshListView;

	public static boolean canLongClick() {
		return false;
	}

	@Override
    public final View createContentView() {
        return layoutInflater.inflate(R.layout.refreshable_listview, null);
    }

    /**
     * 结束刷新 
     * 	true表示刷新有效,并更新了刷新时间;false刷新无效(如网络异常),未更新刷新时间。
     */
    public final void completeRefresh(final boolean flag) {
        if (refreshListView != null) {
        	refreshListView.onTaskComplete(flag);
        }
    }

    public void queryMore() {
        if (AppConfig.debug){
        	Log.d(TAG, "execute method queryMore()");        	
        }
    }

    /**
     * A value of 1 means row 0 is a header that the click listeners subtract before calling
     * onItemSelected. Any other value passes positions through unchanged.
     */
    int groupMode = 1;

    public void onItemSelected(int index) {
    }

    public void refresh() {
        if (AppConfig.debug){
        	Log.d(TAG, "execute method refresh()" );        	
        }
    }

    /**
     * 手动的启动刷新任务
     */
    public final void manualRefresh() {
        if (refreshListView != null) {
            if (AppConfig.debug){
        	Log.d(TAG, "execute method manualRefresh()" );        	
            }
            refreshListView.setRefresh(false);
        }
    }

    /**
     * 获取刷新列表
     */
    public final ListView getListView() {
        return refreshListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshListView = (RefreshListView) this.findViewById(R.id.listview);
        if (refreshListView == null) {
            Logger2.logError(this,"\u5e03\u5c40\u6587\u4ef6\u5f04\u9519\u4e86\uff0c\u5bf9\u6bd4\u4e00\u4e0bRefreshableListActivity \u4e2d\u7684 addContentView(R.layout.refreshable_listview)");
            // Returning here leaves no listeners attached, so the refresh, load-more and click
            // hooks never fire for this activity.
            return;
        }
        refreshListView.setOnRefreshListener(new RefreshListenerAdapter(this));
        refreshListView.setOnItemClickListener(new ItemClickListener(this));
        refreshListView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }
}
