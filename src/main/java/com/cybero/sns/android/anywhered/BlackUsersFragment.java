package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.fragment.RefreshListFragment;
import com.cybero.sns.android.anywhered.tasks.RelationActionTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.widget.UserListAdapter2;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：本地记录中被我拉黑的用户，点击可移出黑名单
 */
public class BlackUsersFragment extends RefreshListFragment {

	UserListAdapter2 adapter;
	final List<UserData> blackUsers = new ArrayList<UserData>();
	private RelationActionTask removeTask;
	UserData removingUser;

	private final TaskCallback removeCallback = new TaskCallback() {
		@Override
		public void onResult(int operation, Object result, Exception error) {
			if (result != null && ((BaseData) result).isSuccess() && removingUser != null) {
				FriendSqlHelper sqlHelper = getMyApplication().getSqlHelperUser();
				UserDataExt user = sqlHelper.getUser(removingUser.getId());
				if (user != null) {
					user.setIsBlack(Anywhered.RELATION_NOT_BLACK_USER);
					sqlHelper.saveUserDetail(user);
				}
				loadBlackUsers();
			}
			removingUser = null;
		}
	};

	final void loadBlackUsers() {
		blackUsers.clear();
		List<UserDataExt> users = getMyApplication().getSqlHelperUser().getFriendsByRelation(null);
		if (users != null) {
			for (UserDataExt user : users) {
				if (Anywhered.RELATION_IS_BLACK_USER.equals(user.getIsBlack())) {
					blackUsers.add(user);
				}
			}
		}
		adapter.setItems(blackUsers);
		adapter.notifyDataSetChanged();
		onLoadComplete(false);
		showStatus(blackUsers.isEmpty() ? "黑名单里还没有人" : null);
	}

	@Override
	public void refresh() {
		loadBlackUsers();
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		final UserData user = adapter.getItem(position);
		if (user == null) {
			return;
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setTitle("注意");
		builder.setMessage("确定把" + user.getName() + "移出黑名单吗？");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (CommonUtil.cancelRunningTask(removeTask)) {
					removingUser = user;
					removeTask = new RelationActionTask(getActivity(), user.getId(), 4, removeCallback);
					removeTask.executeParallel(new Void[0]);
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new UserListAdapter2(getActivity(), getMyApplication(), false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommonUtil.cancelRunningTask(removeTask);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEnableQueryMore(false);
		setListAdapter(adapter);
		loadBlackUsers();
	}
}
