/*
 * Runs one page of the friend sync on the manager's executor and, while more pages remain,
 * reschedules itself through SyncScheduler. While no friends are stored or the refresh type is not
 * 1, it pages through the full friend list 100 at a time. After that it requests only changes
 * since the saved refresh time. Each page is written to the database and reported to the app's
 * progress listener; when paging ends the counters reset and GroupSyncTask starts.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.FriendData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.utils.UserUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class SyncRunnable implements Runnable {

	final SyncScheduler scheduler;
	SyncRunnable(SyncScheduler scheduler){
		this.scheduler = scheduler;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void run() {

		FriendSyncManager manager = scheduler.syncer;
		// Incremented on every run and decremented only when a page brings data, so it counts runs
		// in a row without data.
		manager.retryCount++;
		
		if (FriendSyncManager.syncedCount == 0) { // 每次重新启动时没有获得数据
			FriendSyncManager.totalFlag = 1;
		}
		AnywhereClient client = AnywhereClient.getInstance();

		try {
			int count = manager.sqlHelper.countFriends();
			manager.param.setUserId(PreferenceCacheHelper.getUserId(manager.app));
			manager.param.setFirst(FriendSyncManager.syncedCount);
			manager.param.setLimit(100);
			manager.param.setTotal(FriendSyncManager.totalFlag);

			// The full list is used while the database is empty or the full sync has not yet
			// stored refresh type 1.
			if (count == 0 || 1 != manager.sqlHelper
							.getFriendsRefreshType()) {
				manager.param.setTime(null);
				FriendData fd = client.getFriendApi().userFriends(manager.param);
				if (fd != null) {
					if (FriendSyncManager.totalFlag == 1) { // 加入总数保存
						PreferenceCacheHelper.saveFollowCounts(manager.app, fd.getMyFollowCount(),
								fd.getFollowMeCount());
					}
					if (FriendSyncManager.syncedCount == 0 && fd.getSyncTime() != null
							&& fd.getSyncTime().getTime() != null) {
						manager.sqlHelper.saveFriendsRefreshTime(String.valueOf(fd
								.getSyncTime().getTime()));
					}
					if (fd.getFriends() != null && fd.getFriends().size() > 0) {
						FriendSyncManager.syncedCount += fd.getFriends().size();
						if (fd.getFriends().size() > 0) {
							manager.retryCount--; // 有数据获取成功不属于错误
						}
						// True only on the first page of a full sync, since syncedCount was 0
						// before adding; app.mFriends is rebuilt from that page's users whose
						// relation is RELATION_FREINDS.
						if (FriendSyncManager.syncedCount == fd.getFriends().size()) {
							manager.app.mFriends.clear();
							for (Iterator<UserData> it = fd.getFriends().iterator(); it
									.hasNext();) {
								UserData ud = it.next();
								UserDataExt uDataExt = new UserDataExt();
								uDataExt.copyFrom(ud);
								if (ud.getRelation().equals(Anywhered.RELATION_FREINDS)) {
									manager.app.mFriends.add(uDataExt);
								}
							}
						}
						for (Iterator<UserData> iterator = fd.getFriends()
								.iterator(); iterator.hasNext();) {
							UserData userData = iterator.next();
							manager.sqlHelper.saveUserDetail(userData);	
						}
						// A page of 100 means more may follow; a shorter page ends the full sync
						// by storing refresh type 1 for this user, so later runs take the
						// incremental branch.
						if (FriendSyncManager.syncedCount == 0 || fd.getFriends().size() >= 100) {
							manager.hasMore = true;
						} else {
							FriendSqlHelper helper = manager.sqlHelper;
							helper.preferences.edit().putInt("FRIENDS_REFRESH_TYPE"
									+ helper.myId, 1).commit();
							// With the offset reset here, the remaining count saved just below
							// equals the server total.
							FriendSyncManager.syncedCount = 0;
							manager.retryCount = 0;
							manager.hasMore = false;
						}
						if (fd.getSyncTime() != null
								&& fd.getSyncTime().getTotal() != null) {
							// Saves how many entries remain: with a total of 250, after the first
							// page of 100 it saves 150.
							manager.sqlHelper.saveFriendsCount(fd.getSyncTime().getTotal()
									- FriendSyncManager.syncedCount);
						}
						if (manager.app.getLoadFriendsProgress() != null) {
							if (manager.totalCount == 0) {
								manager.totalCount = manager.sqlHelper.getFriendsCount() ;
							}
							manager.app.getLoadFriendsProgress().onProgress(
									"已下载", FriendSyncManager.syncedCount, manager.totalCount); 
						}
					} else {
						// 3 is above maxRetries, so a reply without friends stops paging after
						// this run.
						manager.retryCount = 3; // 没有数据,不需要重试
					}
				}
			} else {
				// Asks only for changes since the time saved from the first page of the full sync.
				manager.param.setTime(manager.sqlHelper.getFriendsRefreshTime());
				FriendData fd = client.getFriendApi().friendIncrement(manager.param); 
				if (fd != null) {
					if (FriendSyncManager.totalFlag == 1) { // 加入总数保存
						PreferenceCacheHelper.saveFollowCounts(manager.app, fd.getMyFollowCount(),
								fd.getFollowMeCount());
					}
					if (FriendSyncManager.syncedCount == 0 && fd.getSyncTime() != null
							&& fd.getSyncTime().getTime() != null) {
						manager.sqlHelper.saveFriendsRefreshTime(String.valueOf(fd
								.getSyncTime().getTime()));
					}
					if (fd.getFriends() != null && fd.getFriends().size() > 0) {
						FriendSyncManager.syncedCount += fd.getFriends().size();
						if (fd.getFriends().size() > 0) {
							manager.retryCount--; // 有数据获取成功不属于错误
						}
						for (Iterator<UserData> iterator = fd.getFriends()
								.iterator(); iterator.hasNext();) {
							UserData userData = iterator.next();
							// Types 3, 8 and 9 set the relation to RELATION_FREINDS,
							// RELATION_I_FOLLOW and RELATION_STRANGER before saving; type 5 and
							// every other type are saved with the relation as received.
							if (Short.valueOf("5")
									.equals(userData.getType())) {
								manager.sqlHelper.saveUserDetail(userData);
							} else if (Short.valueOf("3")
									.equals(userData.getType())) {
								userData.setRelation(Anywhered.RELATION_FREINDS);
								manager.sqlHelper.saveUserDetail(userData);
							} else if (Short.valueOf("8")
									.equals(userData.getType())) {
								userData.setRelation(Anywhered.RELATION_I_FOLLOW);
								manager.sqlHelper.saveUserDetail(userData);
							} else if (Short.valueOf("9")
									.equals(userData.getType())) {
								userData.setRelation(Anywhered.RELATION_STRANGER);
								manager.sqlHelper.saveUserDetail(userData);
							} else {
								manager.sqlHelper.saveUserDetail(userData);
							}
						}
						if (fd.getSyncTime() != null
								&& fd.getSyncTime().getTotal() != null) {
							manager.sqlHelper.saveFriendsCount(fd.getSyncTime().getTotal()
									- FriendSyncManager.syncedCount);
						}

						if (fd.getFriends().size() >= 100) {
							manager.hasMore = true;
						} else {
							manager.hasMore = false;
							// On the last incremental page, app.mFriends is replaced by the
							// friends read back from the database, sorted by the manager's name
							// comparator.
							List list = manager.sqlHelper.getFriendsByRelation(Anywhered.RELATION_FREINDS);
							if(list != null){
								Collections.sort(list, manager.comparator);
								manager.app.mFriends.clear();
								manager.app.mFriends.addAll(list);
							}
						}
						if (manager.app.getLoadFriendsProgress() != null) {
							if (manager.totalCount == 0) {
								manager.totalCount = manager.sqlHelper.getFriendsCount() ;
							}
							manager.app.getLoadFriendsProgress().onProgress(
									"已同步", FriendSyncManager.syncedCount, manager.totalCount); 
						}
					} else {
						manager.retryCount = 3; // 没有数据,不需要重试
					}
				}
			}

			// Recounted after every page; totalFlag stays 1 only while the database is empty, and
			// follow counts are saved only while it is 1.
			manager.totalCount = manager.sqlHelper.getFriendsCount() ;

			if (manager.totalCount == 0) {
				FriendSyncManager.totalFlag = 1;
			} else {
				FriendSyncManager.totalFlag = 0;// 有数据后就不再获取总数
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failed run clears syncing but leaves hasMore as it was, so if an earlier page set
			// hasMore the run is rescheduled and schedule sets syncing again.
			FriendSyncManager.syncing = false;
		}
		
		if (manager.retryCount > FriendSyncManager.maxRetries) {
			manager.hasMore = false; // 超出最大重试次数,直接停止下载
		}
		// 重新调度或完成获取
		if (manager.hasMore) {
			// The same SyncRunnable instance is resubmitted, and the single-thread executor runs
			// pages one at a time.
			manager.scheduler.schedule();
		} else {
			FriendSyncManager.syncedCount = 0;
			manager.retryCount = 0;
			// The remaining count resets to 0; the completed progress is reported only once the
			// full sync has stored refresh type 1.
			manager.sqlHelper.saveFriendsCount(0);
			if (1 == manager.sqlHelper.getFriendsRefreshType()) {
				if (manager.app.getLoadFriendsProgress() != null)
					manager.app.getLoadFriendsProgress().onProgress(
							"已完成", manager.totalCount, manager.totalCount); 
			}
			FriendSyncManager.syncing = false;
			UserUtils.getAllUserFromSQL(manager.app);
			manager.completeHandler.start(); 
		}
	}
}
