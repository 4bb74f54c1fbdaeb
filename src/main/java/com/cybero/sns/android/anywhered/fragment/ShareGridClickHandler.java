/*
 * Opens the image menu for a tapped tile of the share grid. The tapped index goes into the
 * fragment and into default shared preferences, under the key that ShareFragment.onActivityResult
 * reads back. Tiles that hold an image get an extra delete choice. The menu appears only when
 * external storage is mounted, and the chosen label goes to ImageMenuHandler.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ItemSelectListener;
import com.cybero.sns.android.anywhered.widget.ShareGridItemListener;
import com.cybero.sns.android.anywhered.widget.ShareGridView;

final class ShareGridClickHandler implements ShareGridItemListener {
	final ShareFragment fragment;

	ShareGridClickHandler(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void onShareItemClicked(ShareGridView paramShareGridView,
			int paramInt) {
		this.fragment.selectedIndex = paramInt;
		Anywhered localAnywhered = this.fragment.mAnywhered;
		int j = this.fragment.selectedIndex;
		// commit writes synchronously, so the index is stored before the camera or gallery takes
		// over.
		PreferenceManager.getDefaultSharedPreferences(localAnywhered).edit()
				.putInt("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperSelectIndex", j)
				.commit();
		String[] localObject;
		// Example: with 2 images, tapping tile 2, the add tile, offers photo, album and cancel.
		// Tapping tile 0 also offers delete.
		if ((ShareFragment.selectedImages != null) && (paramInt < ShareFragment.selectedImages.size()) && (!TextUtils.isEmpty((CharSequence) ShareFragment.selectedImages.get(paramInt)))) {
			String[] arrayOfString1 = new String[4];
			arrayOfString1[0] = "拍照";
			arrayOfString1[1] = "从相册选取";
			arrayOfString1[2] = "删除";
			arrayOfString1[3] = "取消";
			localObject = arrayOfString1;
		} else {
			String[] arrayOfString2 = new String[3];
			arrayOfString2[0] = "拍照";
			arrayOfString2[1] = "从相册选取";
			arrayOfString2[2] = "取消";
			localObject = arrayOfString2;
		}
		FragmentActivity localFragmentActivity = this.fragment.getActivity();
		ImageMenuHandler localImageMenuHandler = new ImageMenuHandler(this);
		if (!CommonUtil.isSdCardMounted()) {
			// 1 is Toast.LENGTH_LONG; no menu is shown in this case.
			Toast.makeText(localFragmentActivity, "存储卡已拔出，暂时无法使用图片功能",
					1).show();
		} else {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					localFragmentActivity);
			localBuilder.setIcon(R.drawable.share_dialog_icon);
			localBuilder.setTitle("请选择");
			// The labels are passed along with ImageMenuHandler so the clicked entry can be turned
			// back into the label it compares.
			localBuilder.setItems(localObject,
					new ItemSelectListener(localImageMenuHandler, localObject));
			localBuilder.create().show();
		}
	}
}
