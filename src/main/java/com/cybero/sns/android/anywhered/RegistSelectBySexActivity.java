/*
 * Lets a new user pick a sex or skip, through one click listener shared by three layouts, and can
 * show a birthday picker whose result goes to BirthdayPickListener. handleRegistResult turns a
 * registration result into locally saved user, settings and account data, then logs in to the chat
 * service with HxLoginCallback. cancelTask is a shared helper for stopping a running task. A
 * finished flag set in finish lets onStop free the avatar image early.
 */
package com.cybero.sns.android.anywhered;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.DatePickerDialog;
import com.cybero.sns.android.anywhered.widget.OnDateSetListener;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chat.EMChatManager;

import java.util.Calendar;

public class RegistSelectBySexActivity extends BaseFragmentActivity{
	
    static final boolean debug=AppConfig.debug;
    
    private static final String TAG=RegistSelectBySexActivity.class.getSimpleName();
    Anywhered app;
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;
    private LinearLayout layoutThree;
    private ImageView avatarView;
    private RelativeLayout containerLayout;
    /**
     * Defaults to the female value; handleRegistResult reads it for both the saved sex and the
     * default name.
     */
    String sex="女";
    private boolean flagM=false;
    private boolean finished=false;
    Long birthday;
    ProgressDialog progressDialog;
    RegistTask helper;
    
    TaskCallback taskListener=new RegistSexResultListener(this);

    // Stores the registered account locally and logs in to the chat service
    static void handleRegistResult(RegistSelectBySexActivity activity, RegistData data){
        // Used when the result has no switchCall value.
        int defaultSwitchCall=0;
        UserData user=new UserData();
        // Id is set on the user only when present, but the account and login below use ""+getId(),
        // which gives the text "null" for a missing id.
        if(data.getId()!=null){
            user.setId(data.getId());
        }
        user.setPhoto(data.getPhoto());
        user.setSex(activity.sex);
        // Female value gets one default name; any other value gets the other.
        if("女".equals(activity.sex)){
            user.setName("美女");
        }else{
            user.setName("帅哥");
        }
        // Flag set depends on whether a photo came back: one flag with a photo, two without.
        if(!TextUtils.isEmpty(data.getPhoto())){
            PreferenceCacheHelper.saveRemindFlags(activity.app, new String[]{"1"});
        }else{
            PreferenceCacheHelper.saveRemindFlags(activity.app, new String[]{"1", "999"});
        }
        // Marks a password only when a non-empty one was returned.
        if(!TextUtils.isEmpty(data.getPassword())){
            user.setHavePwd(1);
        }
        SettingData settings=new SettingData();
        settings.setPings(data.getPings());
        settings.setPingStart(data.getPingStart());
        settings.setPingEnd(data.getPingEnd());
        settings.setRecvMsg(data.getRecvMsg());
        settings.setSwitchCall(data.getSwitchCall()!=null?data.getSwitchCall().intValue():defaultSwitchCall);
        PreferenceCacheHelper.saveSettingData(activity.app, settings);
        PreferenceCacheHelper.saveUserData(activity, user);
        PreferenceCacheHelper.saveUserType(activity.app, 1);
        PreferenceCacheHelper.saveUserLoginType(activity, "zaishenbianID");
        PreferenceCacheHelper.saveAccountInfo(activity, ""+data.getId(), data.getPassword(),
                data.getEasemobPassword());
        PreferenceCacheHelper.saveHallSendFee(activity.app, data.getHallCommonMsgCoin());
        PreferenceCacheHelper.saveHallSendTopFee(activity.app, data.getHallTopMsgCoin());
        // intValue needs a non-null minimum coin value, otherwise this throws before login starts.
        PreferenceCacheHelper.saveMiniCount(activity.app, data.getSendRedPkgMinCoin().intValue());
        // Taken just before login and passed to the callback with the activity.
        long currentTimeMillis=System.currentTimeMillis();
        if(debug){
            // runOnUiThread runs the toast directly on the UI thread or posts it there from any
            // other thread.
            activity.runOnUiThread(new LoginStartToast(activity));
        }
        EMChatManager.getInstance()
                .login(""+data.getId(), data.getEasemobPassword(), new HxLoginCallback(activity, currentTimeMillis));
    }
    
    /**
     * True when the task is null, already finished, or was cancelled; false only when cancel fails
     * and the task is still not cancelled.
     */
    public static boolean cancelTask(BaseTask task){
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            if (debug) Log.d(TAG, "request already running attempting to cancel: ");
            // true lets a running task's thread be interrupted.
            boolean cancelResult = task.cancel(true);
            if (cancelResult == false && task.isCancelled() == false) {
                if (debug) Log.d(TAG, "Unable to cancel task.");
            	return false;
            } 
            return true;
        }
        return true;
    }
    
    /**
     * Shared by the male, female and skip layouts.
     */
    View.OnClickListener clickListener=new SexClickListener(this);
    
    @Override
    protected void inflateLayout(){
        addContentView(R.layout.regserver_step1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        app=(Anywhered) getApplication();
       
        avatarView=(ImageView) findViewById(R.id.regserver_step1_avatar);
        layoutOne=(LinearLayout) findViewById(R.id.regserver_by_male);
        layoutTwo=(LinearLayout) findViewById(R.id.regserver_by_female);
        containerLayout=(RelativeLayout) findViewById(R.id.regserver_step1_container);
        
        DisplayMetrics d=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        
        int width=d.widthPixels;
        int height=d.heightPixels;
        float density=d.density;
        
        // Only a 960-pixel-tall, density-2 screen gets this: the avatar side becomes 960/5*2 = 384
        // px, with 5 dp top and 45 dp bottom margins.
        if(height==960
        		&&density==2){
        	LinearLayout.LayoutParams h_lp=(android.widget.LinearLayout.LayoutParams) avatarView.getLayoutParams();
        	h_lp.height=h_lp.width=(height/5)*2;
        	h_lp.topMargin=CommonUtil.dpToPx(this, 5);
        	LinearLayout.LayoutParams c_lp=(android.widget.LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        	c_lp.bottomMargin=CommonUtil.dpToPx(this, 45);
        }
        avatarView.setImageResource(R.drawable.regserver_for_step1);
        
        layoutThree=(LinearLayout) findViewById(R.id.regserver_by_skip);
        
        layoutOne.setOnClickListener(clickListener);
        layoutTwo.setOnClickListener(clickListener);
        layoutThree.setOnClickListener(clickListener);
       
        setTitle("注册");
        showLeftTitleButton(false);
               
    }
    public final void showBirthdayPicker(){
        InputMethodManager imm=(InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        
        Calendar calendar=Calendar.getInstance();
        
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        
        //传递参数到日期选择器
        DatePickerDialog pickerDialog=new DatePickerDialog(this,"出生日期");     
        pickerDialog.setOnDateSetListener(dateSetListener);
        // Earliest year is 80 years back; the date is today and the calendar starts 25 years back.
        pickerDialog.setMinYear(year-80);
        pickerDialog.setDate(year, month, day);
        pickerDialog.setCalendarYear(year-25);
        // The dialog can only be closed through its own buttons.
        pickerDialog.setCancelable(false);
        pickerDialog.setCanceledOnTouchOutside(false);
        pickerDialog.show();
    }
    
    
    OnDateSetListener dateSetListener=new BirthdayPickListener(this);
    @Override
    public void finish() {
        super.finish();
        // Lets onStop free the avatar as soon as the activity is finishing.
        finished=true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always frees the avatar drawable; onStop does it earlier when finished is set.
        avatarView.setImageDrawable(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(finished)
            avatarView.setImageDrawable(null);
    }
    
    
}
