/*
 * Shows a share list whose title and add button depend on a share type read from the intent.
 * Before that, it checks that the extras the type needs are present: type 0 needs a user object
 * and type 4 needs a group id. If the check fails, the activity logs an error and finishes. The
 * add button opens the share editor unless the registration redirect takes over.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.fragment.ShareListFragment;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;
import com.umeng.analytics.MobclickAgent;
import com.qualera.peiban.R;

public class ShareListActivity extends BaseFragmentActivity {
	private Integer currentUserId;
	private UserData user;
	private int shareType;

	@Override
	protected void inflateLayout() {
		addDefaultFragment(new ShareListFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Intent source = getIntent();
		boolean isValided = false;
		if (source != null) {
			Bundle data = source.getExtras();
			if (data != null) {
				// -1 marks a missing type and fails validation; types other than 0 and 4 need no
				// extra data.
				shareType = data.getInt(BaseFragment.FRAGMENT_FLAG, -1);
				if (shareType != -1) {
					if (shareType == 0) {
						user = (UserData) data
								.getSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
						if (user != null) {
							isValided = true;
						} else {
							Logger2.logError(this, "个人分享需要  传userdata");
						}
					} else if (shareType == 4) {
						int groupId = data.getInt(
								"com.qualera.peiban.Anywhered.EXTRA_GROUP_ID", -1);
						if (groupId != -1) {
							isValided = true;
						} else {
							Logger2.logError(this, "群分享需要  传id");
						}
					} else {
						isValided = true;
					}
				}
			}
		}
		if (isValided) {
			Logger2.logDebug(this, "传递数据正确！");
			currentUserId = PreferenceCacheHelper.getUserId(this);
			// Only types 0, 1, 3 and 4 set a title; any other valid type, such as 2, keeps the
			// default title and button state.
			if (shareType == 0) {
				// The user's own list gets the "my shares" title and an enabled add button;
				// another user's list shows that user's name in the title and hides the button.
				if (currentUserId.equals(user.getId())) {
					setTitle("我的分享");
					setRightTitleButtonText("添加");
					setRightTitleButtonEnabled(true);
					showRightTitleButton(true);
				} else {
					String titleText = user.getName() + "的分享";
					setTitle(titleText);
					setTitleColor(this.getResources()
							.getColor(R.color.frame_title_color_normal));
					showRightTitleButton(false);
				}
			} else if (shareType == 3) {
				setTitle("热门分享");
				showRightTitleButton(false);
			} else if (shareType == 1){
				setTitle("朋友分享");
                setRightTitleButtonText("添加");
                setRightTitleButtonEnabled(true);
                showRightTitleButton(true);
            }else if(shareType == 4){
            	setTitle("群组分享");
            	showRightTitleButton(false);
            }
		} else {
			Logger2.logError(this, "缺少必要信息");
			finish();
		}
	}

	@Override
	protected void onRightTitleButtonClicked(View view) {
		// Only type 1 logs the analytics event, since the first two checks always hold when the
		// type is 1.
		if (shareType != 0 && shareType != 3 && shareType == 1) {
			getMyApplication();
			MobclickAgent.onEvent(this, "friendshare_addshare_bt_click",
					Anywhered.MCHANNEL);
		}
		// When redirectToRegistComplement returns true, the share editor is not opened.
		if (!DialogUtils.redirectToRegistComplement(this, false)) {
			Intent intent = new Intent(this, ShareActivity.class);
			startActivity(intent);
		}
	}
}
