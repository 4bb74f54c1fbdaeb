/*
 * Fetches a page of up to 20 users, either list 72 through followMes or list 73 through myFollows,
 * using the app's last known location, and saves each returned user in the local friend database.
 * The page offset and list type are fixed at construction. onPostExecute passes only the user
 * list, not the BaseData part, to the callback tagged with the list type. Any failure, including
 * one from the location lookup, yields a null list with the captured exception.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.NameInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.location.LocationConverter;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.List;

/**
 * 
 * 加载数据，关注列表
 * 
 */
public final class FollowListTask extends BaseTask {

	private Anywhered app;
	private Activity activity;
	private FriendSqlHelper sqlHelper;
	private int first;
	private int listType;
	private TaskCallback callback; // 回调接口
	private Exception error; // 错误ecxeption

	public FollowListTask(Activity activity, int first, int listType,
			TaskCallback cb) {
		super();
		this.activity = activity;
		app = (Anywhered) this.activity.getApplication();
		sqlHelper = app.getSqlHelperUser();
		this.first = first;
		this.listType = listType;
		this.callback = cb;
	}

	private Pair<BaseData, List<UserData>> loadFollows() {
		Pair<BaseData, List<UserData>> list = null;
		try {

			AnywhereClient client = AnywhereClient.getInstance();
			// Latitude is parsed from firstName and longitude from lastName of the converted value
			// below.
			NameInfo points = LocationConverter.convert(app.getLastKnownLocationOrThrow());

			BaseParam bp = new BaseParam();
			bp.setFirst(first);
			bp.setLimit(20);
			bp.setLatitude(Double.parseDouble(points.firstName));
			bp.setLongitude(Double.parseDouble(points.lastName));
			
			// Any listType other than 72 or 73 breaks out and returns null without a request or an
			// error.
			switch (listType) {
			case 72:
				list = client.getFriendApi().followMes(bp);
				if (null != list.second) {
					for (int i = 0; i < list.second.size(); i++) {
						// Users are saved before the list is returned, so the database is updated
						// even if the caller ignores the result.
						sqlHelper.saveUserDetail(list.second.get(i));
					}
				}
				return list;
				
			case 73:
				list = client.getFriendApi().myFollows(bp);
				if (null != list.second) {
					for (int i = 0; i < list.second.size(); i++) {
						sqlHelper.saveUserDetail(list.second.get(i));
					}
				}
				return list;
			default:
				break;
			}
			
		} catch (Exception e) {
			this.error = e;
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadFollows();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object ret) {
		Pair<BaseData, List<UserData>> _ret = (Pair<BaseData, List<UserData>>) ret;
		try {
			if (null != callback){
				if(null != _ret){
					callback.onResult(listType, _ret.second, error);
				}else{
					callback.onResult(listType, null, error);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
