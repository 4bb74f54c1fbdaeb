/*
 * Posts a new share in the background. It shows a progress dialog and builds a ShareParam from the
 * ShareFragment's text, sharing flags and last known location. It then uploads the selected images
 * and sends the share with the image names that come back. On the UI thread it dismisses the
 * dialog. A success result goes to addShareActivity; any other result shows the server's
 * description; a null result shows an error toast built from the recorded exception.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.location.Location;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.FileData;
import com.ixvodex.hissian.result.ShareData;

import java.util.List;

/**
 * 分享内容的上传
 */
final class ShareUploadTask extends BaseTask {
	private ShareFragment fragment;
	/**
	 * Written on the background thread in uploadShare and read in onPostExecute; it stays null
	 * when nothing was thrown.
	 */
	private Exception exception;
	
	public ShareUploadTask(ShareFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		ProgressHelper.showDialog(fragment.getActivity(), "分享", "正在上传分享，请稍候...");
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return uploadShare();
	}
	
	@Override
	protected final void onPostExecute(Object data) {
		ShareData shareData = (ShareData) data;
		ProgressHelper.dismissDialog();
		
		// A null result covers both a caught exception and an upload that returned no image names;
		// in the second case exception is null.
		if (shareData == null) {
			NotificationsUtil.showErrorToast(fragment.getActivity(), exception);
			return;
		}
		
		if ("success".equals(shareData.getResult())) {
			fragment.addShareActivity(shareData);
		} else {
			Toast.makeText(fragment.getActivity(), shareData.getDesc(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 上传图片后发表分享
	 */
	private ShareData uploadShare() {
		ShareData shareData = null;
		List<String> imageList = null;
		
		try {
			
			ShareParam param = new ShareParam();
			param.setContent(fragment.contentEdit.getText().toString());
			// Each sharing flag is sent as the string "1" or "0".
			param.setToSina(fragment.shareToSina ? "1" : "0");
			param.setToTencent(fragment.shareToTencent ? "1" : "0");
			param.setToQQWeibo(fragment.shareToTencentFlag ? "1" : "0");
			
			// The second flag follows shareToTencentFlag only when sinaState has a non-null second
			// entry; otherwise it is "0".
			if (fragment.sinaState != null && fragment.sinaState[1] != null) {
				param.setToQQWeibo1((fragment.shareToTencentFlag ? "1" : "0"));
			} else {
				param.setToQQWeibo1("0");
			}
			
			// If this throws, the catch records the exception and the task returns null.
			Location location = this.fragment.getMyApplication().getLastKnownLocationOrThrow();
			param.setLatitude(location.getLatitude());
			param.setLongitude(location.getLongitude());
			
			// Copies the static list of selected image paths into an array for the upload call.
			String[] urlA = new String[ShareFragment.selectedImages.size()];
			ShareFragment.selectedImages.toArray(urlA);
			
			FileData fileData = AnywhereClient.getInstance().uploadFiles("4", urlA, 0);
			if (fileData != null) {
				if (fileData.getNames() != null && fileData.getNames().size() > 0) {
					imageList = fileData.getNames();
				}
			}
			
			// The share is posted only when at least one image name came back, so this path never
			// sends a share without images.
			if (imageList != null) {
				shareData = AnywhereClient.getInstance().getShareApi().addShareV3(param, imageList);
			}
		} catch (Exception e) {
			shareData = null;
			exception = e;
			e.printStackTrace();
		}
		
		return shareData;
	}
}
