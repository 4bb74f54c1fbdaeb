/*
 * Opens a red packet by id in the background and passes the detail to a TaskCallback with result
 * code 49. It shows no dialog of its own but closes the dialog held by ProgressHelper when it
 * finishes. API exceptions are kept in error and logged in debug builds. Anything else thrown is
 * dropped, leaving the result null.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;

/**
 * 拆红包
 * 
 */
public final class OpenRedPkgTask extends BaseTask {


	private TaskCallback listener;
	private Exception error;
	private String redPkgId;

	/**
	 * @param redPkgId
	 *            红包的ID
	 * @param listener
	 *            回调监听器
	 */
	public OpenRedPkgTask(String redPkgId, TaskCallback listener) {

		this.redPkgId = redPkgId;
		this.listener = listener;
	}

	/**
	 * 拆红包获取
	 */
	private ObtainRedPkgDetailData openRedPkg() {
		ObtainRedPkgDetailData result = null;
		try {
			try {
				AnywhereClient client = AnywhereClient.getInstance();
				result = client.redPkgApi().openRedPkg(redPkgId);
			} catch (Exception e) {
				error = e;
				
				if (AppConfig.debug) {
					e.printStackTrace();
					Anywhered.writeDebugLog(e.toString());
				}
			}
		} catch (Throwable t) {
			// 其余错误一律忽略
		}

		return result;
	}
	

    @Override
    protected final Object doInBackground(Object... params) {
        return openRedPkg();
    }

	@Override
    protected final void onPreExecute() {
	}


	@Override
	protected final void onPostExecute(Object result) {
		ObtainRedPkgDetailData back = (ObtainRedPkgDetailData) result;
		// Closed whether the call worked or not, before the listener runs.
		ProgressHelper.dismissDialog();
		try {
			listener.onResult(49, back, error);
		} catch (Exception e) {
			e.printStackTrace();
			if (AppConfig.debug) {
				Anywhered.writeDebugLog("OpenRedPackagerTask:");
				Anywhered.writeDebugLog(e.toString());
				System.out.println(e.toString());
			}
		}
	}

}
