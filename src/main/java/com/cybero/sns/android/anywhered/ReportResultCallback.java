/*
 * Handles the appeal submission result (code 142) on the declaration screen; other codes do
 * nothing. A "success" result shows the server's description, or a default submitted message when
 * that is empty, and closes the screen. Any other result, or no result at all, shows the server
 * description if present, otherwise a default failure message. In that case the screen stays open
 * so the user can try again.
 */
package com.cybero.sns.android.anywhered;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;

final class ReportResultCallback extends TaskCallback {
	final DeclarationActivity activity;
	
	ReportResultCallback(final DeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final int code, final Object result, final Exception e) {
		switch(code) {
			case 142:
	            if (result != null) {
	            	BaseData baseData = (BaseData)result;
	            	if ("success".equals(baseData.getResult())) {
	            		if (TextUtils.isEmpty(baseData.getDesc())) {
	            			Toast.makeText(activity, "申诉已提交", Toast.LENGTH_SHORT).show();
	            		} else {
	            			Toast.makeText(activity, baseData.getDesc(), Toast.LENGTH_SHORT).show();
	            		}
	            		activity.finish();
	            	} else {
	            		if (!TextUtils.isEmpty(baseData.getDesc())) {
	            			Toast.makeText(activity, baseData.getDesc(), Toast.LENGTH_SHORT).show();
	            		} else {
	            			Toast.makeText(activity, "申诉失败，请检查后再试一次", Toast.LENGTH_SHORT).show();
	            		}
	            	}
	            } else {
	            	Toast.makeText(activity, "申诉失败，请检查后再试一次", Toast.LENGTH_SHORT).show();
	            }
				
				break;
		}
	}
}
