/*
 * Loads one page of a share list whose kind is chosen by listType, and serves a first, non-refresh
 * load from the app cache when it can. The constructor either starts from an empty list on refresh
 * or continues after the activities already held, and that list's size becomes the paging offset.
 * loadShareList sets resultCode for the kind and tries the cache; otherwise it queries the
 * matching endpoint with the last known location and caches the result merged with the earlier
 * activities. onPostExecute hands the page, resultCode and any error to the callback.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserActData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享列表
 *
 */
public final class ShareListTask extends BaseTask {
	public String logTag = "PersonShareListTask";
	private boolean debug = AppConfig.debug;
	private Activity activity;
	private TaskCallback callback;
	private Integer userId;
	private Exception lastError;
	/**
	 * Routes the request: 0 calls userActivities, 1 calls incrementActs or friendActivities, 3
	 * calls hotPictureMulti and 2 calls nearbyActs.
	 */
	private int listType;
	private int offset;
	private List<ActivityData> acts;
	private boolean refresh;
	/**
	 * Set by loadShareList and read by onPostExecute; it stays 0 for a listType that no branch
	 * handles.
	 */
	private int resultCode;

	public ShareListTask(Activity activity, TaskCallback callback,
			int listType, Integer userId, List<ActivityData> acts,
			boolean refresh) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.userId = userId;
		this.listType = listType;
		this.refresh = refresh;
		// On refresh the passed list is ignored, so the offset is 0. Otherwise the offset is the
		// number of items already held; for example, 20 items loaded gives first=20 for the next
		// page of 20.
		if (this.refresh) {
			this.acts = new ArrayList<ActivityData>();
			this.offset = this.acts.size();
		} else {
			this.acts = acts;
			this.offset = this.acts.size();
		}
	}

	private Pair<BaseData, UserActData> loadShareList() {
		Pair<BaseData, UserActData> result = null;
		try {

			Anywhered app = (Anywhered) this.activity.getApplication();

			ShareParam param = new ShareParam();

			// 某人的
			if (listType == 0) {
				resultCode = 58;
				// The cache is tried only on a first load that is not a refresh. A cache hit
				// returns at once, without a request and without re-caching, and a failed cache
				// read is treated as a miss.
				if (refresh == false && this.offset == 0) {
					try {
						// The key includes the user and the list type; for example, user 7 gives
						// "SHARE_PERSON_LIST7type0".
						result = app.cacheReadObject(Pair.class,
								"SHARE_PERSON_LIST"
										+ this.userId + "type" + listType, 10.0);
					} catch (Exception e) {
						result = null;
					}

					if (result != null) {
						return result;
					}
				}
				param.setUserId(userId);
				param.setFirst(this.offset);
				param.setLimit(20);
				// Any exception from here on, including one from the location lookup, lands in the
				// outer catch, leaving result null and lastError set.
				Location local = app.getLastKnownLocationOrThrow();
				param.setLatitude(local.getLatitude());
				param.setLongitude(local.getLongitude());
				result = AnywhereClient.getInstance().getPictureClient().userActivities(param);
				cacheShareList(result, "SHARE_PERSON_LIST"
						+ this.userId + "type" + listType);
			} else if (listType == 1) {
				resultCode = 60;
				// 有缓存并且是初始化显示

				if (refresh == false && this.offset == 0) {
					try {
						result = app.cacheReadObject(Pair.class,
								"SHARE_FRIEND_LIST", 10.0);
					} catch (Exception e) {
						result = null;
					}
					if (result != null) {
						return result;
					}
				}

				Location localT = app.getLastKnownLocationOrThrow();
				param.setLatitude(localT.getLatitude());
				param.setLongitude(localT.getLongitude());
				// With a userId and no refresh, the list is fetched incrementally, with userId as
				// lastId and type 1 when items are already held (0 otherwise). A refresh or a null
				// userId reloads the first 20 instead.
				if (this.userId != null && refresh == false) {
					param.setLastId(this.userId);
					param.setType(this.offset > 0 ? 1 : 0);
					result = AnywhereClient.getInstance().getPictureClient().incrementActs(param);
				} else {
					param.setFirst(0);
					param.setLimit(20);
					result = AnywhereClient.getInstance().getPictureClient().friendActivities(param);
				}
				cacheShareList(result,
						"SHARE_FRIEND_LIST");
			} else
			// 热门的
			if (listType == 3) {
				resultCode = 59;
				// 有缓存并且是初始化显示

				if (refresh == false && this.offset == 0) {
					try {
						result = app.cacheReadObject(Pair.class,
								"SHARE_HOT_LIST", 10.0);
					} catch (Exception e) {
						result = null;
					}
					if (result != null) {
						return result;
					}
				}

				BaseParam paramTemp = new BaseParam();

				Location localTemp = app.getLastKnownLocationOrThrow();
				paramTemp.setLatitude(localTemp.getLatitude());
				paramTemp.setLongitude(localTemp.getLongitude());

				paramTemp.setFirst(this.offset);
				paramTemp.setLimit(20);

				result = AnywhereClient.getInstance().getPictureClient().hotPictureMulti(paramTemp);

				cacheShareList(result,
						"SHARE_HOT_LIST");

			} else
			// 附近的动态
			if (listType == 2) {
				resultCode = 61;
				// 有缓存并且是初始化显示
				if (refresh == false && this.offset == 0) {
					try {
						result = app.cacheReadObject(Pair.class,
								"MBC_LIST_SHARE", 10.0);
					} catch (Exception e) {
						result = null;
					}
					if (result != null) {
						return result;
					}
				}

				BaseParam paramTemp = new BaseParam();

				Location localTemp = app.getLastKnownLocationOrThrow();
				paramTemp.setLatitude(localTemp.getLatitude());
				paramTemp.setLongitude(localTemp.getLongitude());

				paramTemp.setFirst(this.offset);
				paramTemp.setLimit(20);

				result = AnywhereClient.getInstance().getShareApi().nearbyActs(paramTemp);

				cacheShareList(result, "MBC_LIST_SHARE");

			}else if ( listType == 4 ){

				resultCode = 62;
				BaseParam paramTemp = new BaseParam();

				Location localTemp = app.getLastKnownLocationOrThrow();
				paramTemp.setLatitude(localTemp.getLatitude());
				paramTemp.setLongitude(localTemp.getLongitude());
				paramTemp.setUserId(userId);
				paramTemp.setFirst(this.offset);

				
			}

		} catch (Exception e) {
			lastError = e;
		}
		return result;
	}

	/**
	 * 缓存
	 * 
	 * @param result
	 * @param cacheKey
	 */
	private void cacheShareList(Pair<BaseData, UserActData> result,
			String cacheKey) {
		// The held activities are put ahead of the new page only for the cached copy, and the page
		// is restored afterwards. The cache therefore holds everything so far, while the callback
		// gets just the new page; for example, 20 held plus 20 new caches 40 items, and the
		// callback receives 20.
		if( result != null &&  result.second != null &&  result.second.getActs() != null ){
			
			Anywhered app = (Anywhered) this.activity.getApplication();
			
			List<ActivityData> allActs = new ArrayList<ActivityData>();
			
			allActs.addAll(this.acts);
			
			List<ActivityData> temp =   result.second.getActs();
			
			allActs.addAll(temp);

			result.second.setActs(allActs);
			
			app.cacheSaveObject(result, cacheKey);

			result.second.setActs(temp);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadShareList();
	}

	@Override
	protected void onPostExecute(Object object) {
		Pair<BaseData, UserActData> result = (Pair<BaseData, UserActData>) object;
		if (callback != null) {
			try {
				callback.onResult(resultCode, result, lastError);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		if (debug)
			Log.d(logTag, "onPreExecute()");
	}
}
