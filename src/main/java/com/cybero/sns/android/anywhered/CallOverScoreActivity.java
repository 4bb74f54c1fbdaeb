/*
 * Shows the screen after a call ends: a call evaluation fragment under a title bar whose right
 * button opens a report dialog. The call id cached in preferences links the two parts. The report
 * dialog reads that id as the report info. The id is cleared to null when the screen is destroyed
 * and when the left title button is pressed.
 */
package com.cybero.sns.android.anywhered;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.CallEvaluateFragment;
import com.cybero.sns.android.anywhered.util.ChoiceIndexListener;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ConfirmAppealListener;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.EmptyClickListener;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

public class CallOverScoreActivity extends BaseFragmentActivity {
	private String reportInfo;
    /**
     * Sets up the title bar with the "举报" button, then adds a new evaluation fragment as the
     * default fragment.
     */
    protected void inflateLayout() {
        setTitle("通话结束");
        setRightTitleButtonText("举报");
        showRightTitleButton(true);
    	CallEvaluateFragment callEvaluateFragment = new CallEvaluateFragment();  
        addDefaultFragment(callEvaluateFragment);
    }
    @Override
	protected void onDestroy() {
		super.onDestroy();
		PreferenceCacheHelper.saveCallAndChatCallId( this, null);
	}
    @Override
    protected void onLeftTitleButtonClicked(View v) {
        super.onLeftTitleButtonClicked(v);
		// Clears the cached call id here as well as in onDestroy, so leaving by the left button
		// also drops it.
		PreferenceCacheHelper.saveCallAndChatCallId( this, null);
    }

    @Override
    protected void onRightTitleButtonClicked(View v) {
        super.onRightTitleButtonClicked(v);
        // When CommonUtil.isEmpty judges the cached id empty, reportInfo becomes the empty string;
        // otherwise the id is read a second time and used as is.
        if (CommonUtil.isEmpty(PreferenceCacheHelper.getCallAndChatCallId(this))){
        	reportInfo = "";
        }else{
        	reportInfo = PreferenceCacheHelper.getCallAndChatCallId(this);
        }
        Short reportType = (short) 5;
        if (reportType == -1) {
            Toast.makeText(this, "举报信息为空，请稍后举报！", Toast.LENGTH_SHORT).show();
        } else {
        // DialogUtils.reportType is a static field, so setting it here affects any dialog code
        // that reads it, not just this activity.
        DialogUtils.reportType = 1;
		String[] info2 = {"性别不符","色情低俗","骚扰","广告","欺诈","企图非法活动"};
		int checkedItem = 0;
		AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(this);
    	singleChoiceDialog.setTitle("举报类别");
    	singleChoiceDialog.setItems(info2, null);
    	// The list opens with the first category, index 0, checked; the confirm listener gets the
    	// fixed type 5 and the call id captured above.
    	singleChoiceDialog.setSingleChoiceItems(info2, checkedItem, new ChoiceIndexListener());       
    	singleChoiceDialog.setPositiveButton("确定", new ConfirmAppealListener(this,reportType,reportInfo));
        singleChoiceDialog.setNegativeButton("取消", new EmptyClickListener());
        singleChoiceDialog.create().show();
        }
    }
}
