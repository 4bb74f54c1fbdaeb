/*
 * Handles the results of share-list loads. It clears the loader's in-flight flag and merges the
 * returned activities into the fragment's shared list. Errors become a toast, and every path ends
 * in onLoadComplete. Personal lists (type 0) also update the empty-list status text.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserActData;

final class ShareListCallback extends TaskCallback {
	final ShareListFragment fragment;
	
	ShareListCallback(ShareListFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(int tag, Object data, Exception ex) {
		// Reset first, so that a failed or unexpected result still lets the next load start.
		fragment.listLoader.loading = false;
		Pair<? extends BaseData, ?> pair = (Pair<? extends BaseData, ?>) data;
		
		// For tag 58, the visitor count in the personal header is set from the result's second
		// element.
		if(tag == 58) {
			Pair<? extends BaseData, UserActData> resultPair = (Pair<? extends BaseData, UserActData>) data;
			if(resultPair != null && resultPair.second != null && fragment.visitorCountView != null) {
				fragment.visitorCountView.setText("访客:" + resultPair.second.getVisitorCount());
			}
		}
		
		String message = null;
		if(pair == null) {
			message = "请求失败，请稍后重试！";
		}else {
			// A result other than "success" shows its description as an error. With no
			// description, it counts as an error only when no payload came back; a null
			// description with a payload goes on down the success path.
			if(pair.first != null && !"success".equals(pair.first.getResult())) {
				message = ((BaseData) pair.first).getDesc();
				if(message == null && pair.second == null) {
					message = "请求失败，请稍后重试！";
				}
			}
		}
		
		if(message != null) {
			Toast.makeText(fragment.mAnywhered, message, Toast.LENGTH_SHORT).show();
			fragment.onLoadComplete(fragment.listLoader.activities.size() > 0);
		}else {
			if(pair != null && pair.second != null && ((UserActData) pair.second).getActs() != null) {
				// An active (refresh) load replaces the list, while a paging load appends to it.
				if(fragment.active) {
					fragment.listLoader.activities.clear();
				}
				fragment.listLoader.activities.addAll(((UserActData) pair.second).getActs());
				fragment.adapter.setItems(fragment.listLoader.activities);
				// True only when a full page of at least 20 came back: 20 items give true, 7 give
				// false.
				fragment.onLoadComplete(((UserActData) pair.second).getActs().size() >= 20);	
				fragment.showAddress(((UserActData) pair.second).getAddress());
			}else {
				// With no payload, completion is reported as true only if the list already holds
				// items.
				fragment.onLoadComplete(fragment.listLoader.activities.size() > 0);
			}
			
			if(fragment.shareType == 0) {
				if(fragment.listLoader.activities == null || fragment.listLoader.activities.size() <= 0) {
					fragment.showStatus("没有发表任何分享");
				}else {
					fragment.showStatus(null);
				}
			}
		}
	}
}
