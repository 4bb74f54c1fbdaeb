/*
 * Static helpers that build and show AlertDialogs or choose which activity to start.
 * showConfirmDialog hands its ButtonCallback to DialogButtonCallbackListener, so button1 is the
 * positive button and button2 the negative one. The report dialog shares its chosen category
 * through the static reportType field: showReportDialog resets it, ReportTypeSelectListener writes
 * it and ReportSubmitListener reads it when the report is sent. Other helpers route to login,
 * registration or profile completion from stored first-run, account and preference data.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.LoginActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.RegistComplementActivity;
import com.cybero.sns.android.anywhered.RegistSelectBySexActivity;
import com.ixvodex.hissian.params.NewInformParam;

import java.util.List;

public final class DialogUtils {

	/**
	 * Report category shared by the report dialog's listeners. Because it is static, it holds one
	 * choice at a time for the whole process.
	 */
	public static Integer reportType;

	/**
	 * Returns the shown dialog so callers can attach more listeners, as
	 * showUnofficialVersionDialog does with its dismiss listener.
	 */
	public static AlertDialog showConfirmDialog(Activity activity, String title, String msg, String button1Msg,
			String button2Msg, final ButtonCallback callback) {
		DialogInterface.OnClickListener btnListener = new DialogButtonCallbackListener(callback);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setMessage(msg);
		builder.setPositiveButton(button1Msg, btnListener).setNegativeButton(button2Msg, btnListener);
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * Opens registration on first run. Otherwise it opens login when a stored account with a
	 * non-empty first entry exists, and registration when none does.
	 */
	public static void openLoginOrRegister(Activity activity) {
		if(((Anywhered)activity.getApplication()).checkIfIsFirstRun()) {
			Intent intentRegister = new Intent(activity, RegistSelectBySexActivity.class);
			activity.startActivity(intentRegister);
		}else {
			String[] accountInfo = PreferenceCacheHelper.getAccountInfo(activity);
			if (accountInfo != null && accountInfo[0] != null && !"".equals(accountInfo[0])) {
				final Intent intentLoginActivity = new Intent(activity, LoginActivity.class);
				activity.startActivity(intentLoginActivity);
			} else {
				final Intent intentLoginActivity = new Intent(activity, RegistSelectBySexActivity.class);
				activity.startActivity(intentLoginActivity);
			}
		}
	}
	
	public static void showReportDialog(Activity activity,Short reportedId,int position, List<NewInformParam.ChatMsgParam> chatMessages){
		// reportedId must not be null, since it is unboxed for this comparison. -1 marks a missing
		// target and only shows a toast.
		if(reportedId == -1) {
			Toast.makeText(activity, "举报信息为空，请稍后举报！", Toast.LENGTH_SHORT).show();
			return;
		}else {	
			final String[] itemsNames = new String[] {"色情低俗", "骚扰", "广告", "欺诈", "企图非法活动"};
			// Reset to 1 to match the pre-checked first item, because ReportTypeSelectListener
			// stores index plus one and runs only when the user clicks an item.
			DialogUtils.reportType = 1;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("举报类别");
			builder.setItems(itemsNames, null);
			builder.setSingleChoiceItems(itemsNames, 0, new ReportTypeSelectListener());
			builder.setPositiveButton("确定", new ReportSubmitListener(activity,reportedId,position,chatMessages)); 
			builder.setNegativeButton("取消", new CancelClickListener());
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	/**
	 * Shows a non-cancelable dialog with content as its message. The second button, labelled for
	 * appeal, opens DeclarationActivity through OpenDeclarationCallback, and the first does
	 * nothing.
	 */
	public static void showAppealDialog(Activity activity, final String content) {
		DialogUtils.showUncancelableConfirmDialog(activity, "提示", content, "取消", "申诉", 
				new OpenDeclarationCallback(activity));
	}
	
	public static void showPhotoPickDialog(Activity activity, String title, LoadListener loadListener){
		if(!CommonUtil.isSdCardMounted()){
			Toast.makeText(activity, "存储卡已拔出，暂时无法使用图片功能", Toast.LENGTH_LONG).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.add_out);
		builder.setTitle(title);
		String[] pickItems = new String[]{"本地相册","相机拍摄","取消"};
		// PhotoPickListener treats indexes 0, 1 and 2 as album, camera and dismiss, so pickItems
		// must keep this order.
		DialogInterface.OnClickListener itemSelectListener = new PhotoPickListener(loadListener);
		builder.setItems(pickItems,itemSelectListener);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void showSingleChoiceDialog(Context context, String title, String[] items, int defaultIndex, 
			DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The list starts with defaultIndex checked, and an item click leaves the dialog open
		// unless clickListener closes it.
		builder.setTitle(title).setSingleChoiceItems(items, defaultIndex, clickListener).create().show();
	}
	
	/**
	 * Returns true only when it starts RegistComplementActivity. In strong mode isRemind alone
	 * decides and the intent carries the extra "strong"; otherwise the stored completion flag must
	 * also be false. Example: isStrong false, isRemind true and isComplete true give false and
	 * start nothing.
	 */
	public static boolean redirectToRegistComplement(Activity activity, boolean isStrong) {
		boolean isRemind = PreferenceCacheHelper.removeRemindItem(activity, "999", false);
		boolean isComplete = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperCompleteDetails", false));
			if(isStrong) {
				if(isRemind) {
					Intent intent = new Intent(activity, RegistComplementActivity.class);
					intent.putExtra("strong", "strong");
					activity.startActivity(intent);
					return true;
				}
			} else if(isComplete == false && isRemind) {
				Intent intent = new Intent(activity, RegistComplementActivity.class);
				activity.startActivity(intent);
				return true;
			}
		return false;
	}
	
	public static AlertDialog showUncancelableConfirmDialog(Activity activity, String title, String msg, String button1Msg,
			String button2Msg, final ButtonCallback callback) {
		DialogInterface.OnClickListener btnListener = new DialogButtonListener(callback);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Back presses and outside touches cannot close this dialog, so only a button leaves it.
		builder.setCancelable(false);
		builder.setTitle(title).setMessage(msg);
		builder.setPositiveButton(button1Msg, btnListener).setNegativeButton(button2Msg, btnListener);
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	
	public static void showFindBackDialog(Activity activity){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(null);
		String[] pickItems = new String[]{"手机短信","邮箱","取消"};
		// FindBackChoiceListener treats indexes 0, 1 and 2 as phone, email and dismiss, so
		// pickItems must keep this order.
		DialogInterface.OnClickListener itemSelectListener = new FindBackChoiceListener(activity);
		builder.setItems(pickItems,itemSelectListener);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void showUnofficialVersionDialog(Activity activity) {
		// Any dismissal, including the one after either button, exits the application through
		// ExitOnDismissListener. Button2 first uninstalls and opens a download page via
		// DownloadAppCallback.
		DialogUtils.showConfirmDialog(activity, "注意", "“示例”团队检测到此版本为非官方版本，为了你的个人隐私安全，请安装官方版本",
				"取消", "确定", new DownloadAppCallback(activity)).setOnDismissListener(new ExitOnDismissListener(activity));
	}
}
