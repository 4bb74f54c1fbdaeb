/*
 * Routes clicks on the account-binding screen by comparing the clicked view's id with the owner
 * fragment's buttons. Third-party buttons either start a bind flow, after checking that the client
 * app is installed, or set syncMode and open the third-party unbind dialog. Phone and email
 * buttons open the bind screen when nothing is cached; otherwise they set bindStatus and open the
 * login unbind dialog. The hint views store the account and bindType in the fragment's BindState
 * and request a code, and the result listener reads them back later.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;
import com.cybero.sns.android.anywhered.ChangePasswordActivity;
import com.cybero.sns.android.anywhered.qqweibolog.QqWeiboWebview;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/**
 * 
 *         Handles clicks on the bind and unbind buttons
 */
final class BindClickListener implements View.OnClickListener {
	/**
	 * The fragment whose views, dialogs and shared fields (syncMode, bindStatus, cached bind info)
	 * every branch reads and writes.
	 */
	final BindAccountFragment owner;

	BindClickListener(BindAccountFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == owner.weiboButton.getId()) {
			if (owner.weiboButton.getText() != null
					&& owner.weiboButton.getText().equals("绑定")) {
				// Returns before any state changes when the client is missing, so
				// goWhereAfterWeibo is left as it was.
				if (!CommonUtil.isQqInstalled(owner.getActivity())) {
					Toast.makeText(
							owner.getActivity(),
							"未安装手机QQ客户端，该功能暂不能用",
							Toast.LENGTH_SHORT).show();
					return;
				}
				owner.userDetailLoader.app.setGoWhereAfterWeibo("setting");
				Intent in = new Intent();
				in.setClass(owner.getActivity(),
						QqWeiboWebview.class);
				owner.startActivity(in);
			} else if (owner.weiboButton.getText() != null
					&& owner.weiboButton.getText().equals("解绑")) {
				
				// When accountKey equals "Tencent" the click does nothing; otherwise syncMode
				// tells the confirm listener which account to unbind.
				if(!"Tencent".equals(owner.accountKey)){
					owner.syncMode = "tencent";
					owner.weiboUnbindDialog.show();
				}
			}
		} else if (view.getId() == owner.weixinButton.getId()) {
			if (owner.weixinButton.getText() != null
					&& owner.weixinButton.getText().equals("绑定")) {
				if(!owner.wxApi.isWXAppInstalled()){
					Toast.makeText(
							owner.getActivity(),
							"未安装手机微信客户端，该功能暂不能用",
							Toast.LENGTH_SHORT).show(); 
					return;
				}
				owner.userDetailLoader.app.setGoWhereAfterWeibo("setting");
				owner.sendThirdAuthReq();
			} else if (owner.weixinButton.getText() != null
					&& owner.weixinButton.getText().equals("解绑")) {
				// Same rule as above with the key "weixin"; both third-party branches share one
				// unbind dialog and are told apart only by syncMode.
				if(!"weixin".equals(owner.accountKey)){
					owner.syncMode = "weixin";
					owner.weiboUnbindDialog.show();
				}
			}
		} else if (view.getId() == owner.passwordButton.getId()) {
			// Index 1 of the cached account info is passed on as the password extra.
			String[] temp = PreferenceCacheHelper.getAccountInfo(owner.mAnywhered);
			Intent myIntent = new Intent(owner.getActivity(),
					ChangePasswordActivity.class);
			// Any nonzero havePwd selects type 1; zero selects type 0.
			if(PreferenceCacheHelper.getUserData(owner.getActivity()).getHavePwd() != 0){
				myIntent.putExtra("CHANGEUSERPASSWDTYPE", 1);
			}else{
				myIntent.putExtra("CHANGEUSERPASSWDTYPE", 0);
			}
			myIntent.putExtra("CHANGEPASSWDFRAGMENTUSERPASSWD", temp[1]);
			owner.startActivity(myIntent);
		} else if (view.getId() == owner.phoneBindButton.getId()) {
			String[] phoneArray = PreferenceCacheHelper.getPhones(owner.getActivity());
			// A null array and an empty first entry both mean no phone is bound, so both paths
			// open the bind screen with ISPHONE 1.
			if(phoneArray != null){
				if(phoneArray[0] == null || "".equals(phoneArray[0])){
					Intent popIntent = new Intent(owner.getActivity(),
							BindPhoneAndEmailActivity.class);
					popIntent.putExtra("ISPHONE", 1);
					owner.startActivity(popIntent);
				}else{
					if("zaishenbianID".equals(PreferenceCacheHelper.getUserLoginType(owner.mAnywhered))){
						// Blocks the unbind when neither third-party binding has "1" at index 1; a
						// null or one-element array counts as not bound, so {"x","0"} and null
						// both fail the check.
						if((owner.weiboBindInfo == null || owner.weiboBindInfo.length <= 1 || !"1".equals(owner.weiboBindInfo[1])) && (owner.weixinBindInfo == null || owner.weixinBindInfo.length <= 1 || !"1".equals(owner.weixinBindInfo[1]))){
							Toast.makeText(
									owner.mAnywhered, "手机和社交账号绑定至少要一个用来找回密码哦~",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// A null login type is treated like phone login and also refuses the unbind.
					if (PreferenceCacheHelper.getUserLoginType(owner.mAnywhered) == null || "phone".equals(PreferenceCacheHelper.getUserLoginType(owner.mAnywhered))) {   
						Toast.makeText(owner.mAnywhered, "使用手机登录不可以解绑手机~",
								Toast.LENGTH_SHORT).show();
					} else {
						// bindStatus 1 makes the confirm listener read the phone bind id and makes
						// the result listener clear the cached phones.
						owner.bindStatus = 1;
						owner.loginUnbindDialog.show();
					}

				}
			}else{
				Intent popIntent = new Intent(owner.getActivity(),
						BindPhoneAndEmailActivity.class);
				popIntent.putExtra("ISPHONE", 1);
				owner.startActivity(popIntent);
			}
		} else if (view.getId() == owner.phoneHint.getId()) {
			// The result listener reads bindType 3 back when the code-send result arrives, and
			// picks ISPHONE 3 for the verify screen.
			owner.userDetailLoader.account = owner.phoneValue.getText()
					.toString();
			owner.userDetailLoader.bindType = 3;
			owner.userDetailLoader.sendSmsCode();
		} else if (view.getId() == owner.emailBindButton.getId()) {
			String[] emailArray = PreferenceCacheHelper.getEmails(owner.getActivity());
			if(emailArray != null){
				if(emailArray[0] == null || "".equals(emailArray[0])){
					Intent popIntent = new Intent(owner.getActivity(),
							BindPhoneAndEmailActivity.class);
					popIntent.putExtra("ISPHONE", 2);
					owner.startActivity(popIntent);
				}else{
					String state = PreferenceCacheHelper.getUserLoginType(owner.mAnywhered);
					// Here the check is that a phone is still bound, not a third-party account.
					if("zaishenbianID".equals(PreferenceCacheHelper.getUserLoginType(owner.mAnywhered))){
						String[] phoneArray = PreferenceCacheHelper.getPhones(owner.getActivity());
						if(phoneArray == null || phoneArray[0] == null || "".equals(phoneArray[0])){
							Toast.makeText(
									owner.mAnywhered, "手机和邮箱绑定至少要一个用来找回密码哦~",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					if (state == null || "email".equals(state)) {
						Toast.makeText(owner.mAnywhered, "使用邮箱登陆不可以解绑邮箱~",
								Toast.LENGTH_SHORT).show();
					} else {
						// bindStatus 2 selects the email bind id and the email cache in the later
						// steps.
						owner.bindStatus = 2;
						owner.loginUnbindDialog.show();
					}
				}
			}else{
				Intent popIntent = new Intent(owner.getActivity(),
						BindPhoneAndEmailActivity.class);
				popIntent.putExtra("ISPHONE", 2);
				owner.startActivity(popIntent);
			}
		} else if (view.getId() == owner.emailHint.getId()) {
			owner.userDetailLoader.account = owner.emailValue.getText()
					.toString();
			// bindType 4 marks the request as email, though it goes through the same sendSmsCode
			// path.
			owner.userDetailLoader.bindType = 4;
			owner.userDetailLoader.sendSmsCode();

		}
	}
}
