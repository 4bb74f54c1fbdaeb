/*
 * Loads the next page of up to 20 call-stat entries for the signed-in user from one of two server
 * lists, chosen by type 143 or 144, and appends it to the list the caller passed in. The caller's
 * list size becomes the paging offset, so that one list both positions the request and receives
 * the result. When the first page fails, the last cached pair for that type and user is read back
 * instead. On success the merged pair is cached, and a server error description, if present, is
 * shown as a toast.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.CallUserListParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.CallStatListData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

/**
 * 
 * 加载通话列表数据，访问服务器，缓存和界面的绑定操作
 * 
 */
public final class CallListTask extends BaseTask {

	private Anywhered app;
	private Activity activity;
	private Integer userId;
	/**
	 * Paging offset, fixed at construction from the caller's list size; 0 means the first page.
	 */
	private int count;

	private TaskCallback callback; // 回调接口
	private Exception error; // 错误ecxeption
	private List<CallStatData> callStats; // 当前的数据
	/**
	 * 143 or 144 pick the server list and cache key; any other value makes no request and yields
	 * null.
	 */
	private int type; // 当前的类型

	public CallListTask(Activity activity, int type, List<CallStatData> callStats, TaskCallback cb) {
		super();
		this.activity = activity;
		app = (Anywhered) this.activity.getApplication();
		userId = PreferenceCacheHelper.getUserId(activity);

		this.callback = cb;
		this.count = callStats.size();
		this.callStats = callStats;
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	private Pair<BaseData, CallStatListData> loadCallList() {
		Pair<BaseData, CallStatListData> list = null;
		try {

			AnywhereClient client = AnywhereClient.getInstance();
	
			CallUserListParam param = new CallUserListParam();
			
			param.setUserId(userId);
			param.setFirst(count);
			param.setReqCallDataType(3);
			param.setLimit( 20 );

			if (143 == type) {
				list = client.getCallApi().callFemaleList(param);
			} else if (144 == type) {
				list = client.getCallApi().femaleCallTopList(param);
			}

		} catch (Exception e) {
			this.error = e;
			// The cache fallback applies only to the first page: with 20 items already loaded, a
			// failure returns null instead of cached data.
			if (null == list || null == list.second
					|| null == list.second.getCallStats()) {
				if (0 == count) {
					if (type == 143) {
						list = (Pair<BaseData, CallStatListData>) app
								.cacheReadObject(Pair.class,
										"LOT_LIST_CALLCHAT_LIST" + userId);
					} else if (type == 144) {
						list = (Pair<BaseData, CallStatListData>) app
								.cacheReadObject(Pair.class,
										"LOT_LIST_CALLCHATFEMAN_LIST" + userId);
					}
				}
			}
		} finally {
			// The activity reference is dropped once the background work ends, whether the request
			// succeeded or threw.
			activity = null;
		}
		return list;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadCallList();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object ret) {
		Pair<BaseData, CallStatListData> container = (Pair<BaseData, CallStatListData>) ret;
		if (null != callback) {
			try {
				if (null != container) {
					if (null != container.second) {
						CallStatListData cd = container.second;
						if (null != cd.getCallStats()) {
							// The new page is appended to the caller's list, and that same list is
							// set back on the result, so the cached pair holds every page loaded
							// so far.
							this.callStats
									.addAll(container.second.getCallStats());
							cd.setCallStats(this.callStats);
							if (type == 143) {
								app.cacheSaveObject(container,
										"LOT_LIST_CALLCHAT_LIST" + userId);
							} else if (type == 144) {
								app.cacheSaveObject(container,
										"LOT_LIST_CALLCHATFEMAN_LIST" + userId);
							}
						}
					} else if(null != container.first){ // 请求失败，提示错误原因
						if (null != container.first.getDesc()) {
							// 界面引用已在后台任务结束时释放，这里使用应用上下文
							Toast.makeText(app, container.first.getDesc(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				// The callback gets only the CallStatListData part, or null when nothing came
				// back.
				callback.onResult(type, null != container ? container.second : null, error);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				app = null;
			}
		}
	}
}
