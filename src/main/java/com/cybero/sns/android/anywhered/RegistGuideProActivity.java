/*
 * Shows a three-page ViewPager guide with one indicator dot per page, and records in shared
 * preferences that the guide has been shown. A RandomVipTask is started at creation with a
 * listener bound to this activity. The static helpers let listener classes move the active dot
 * and, once a list arrives, show it in the grid on the last page and wire its done button. The
 * back key is consumed, so the screen can only be left through those listeners.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cybero.sns.android.anywhered.tasks.RandomVipTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.GuidePagerAdapter;
import com.easemob.chatchange.DemoHXSDKHelper;

import java.util.ArrayList;
import java.util.List;

public class RegistGuideProActivity extends Activity{

    /**
     * Order of pages matches the order of indicator dots, so an index means the same in both.
     */
    ArrayList<View> pages;
    ViewPager pager;
    LinearLayout indicatorLayout;
    /**
     * Index of the enabled dot; starts at 0 to match the first dot enabled in onCreate.
     */
    int currentPage=0;
    private TaskCallback taskListener=new RegistGuideResultListener(this);

    // Moves the enabled indicator dot to the given page
    static void selectIndicator(RegistGuideProActivity activity, int page){
        // Ignores out-of-range or unchanged pages; moving from 0 to 2 enables dot 2, disables dot
        // 0 and stores 2.
        if(page>=0&&page<=activity.pages.size()-1&&activity.currentPage!=page){
            activity.indicatorLayout.getChildAt(page).setEnabled(true);
            activity.indicatorLayout.getChildAt(activity.currentPage).setEnabled(false);
            activity.currentPage=page;
        }
    }

    // Fills the grid on the last page with the loaded list
    static void showGridList(RegistGuideProActivity activity, List list){
        // The grid and spinner live on the last page, index 2 with three pages.
        View lastPage=activity.pages.get(activity.pages.size()-1);
        GridView gridView=(GridView) lastPage.findViewById(R.id.guide_grid);
        ProgressBar progressBar=(ProgressBar) lastPage.findViewById(R.id.guide_progress);
        VipUserAdapter adapter=new VipUserAdapter(activity,new VipUserSelectListener(activity));
        adapter.setItems(list);
        gridView.setAdapter(adapter);
        // Swaps the spinner for the filled grid.
        gridView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ((Button) lastPage.findViewById(R.id.guide_done_button)).setOnClickListener(new GoHomeClickListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registserver_step2);
        
        // commit writes synchronously, so the guide flag is saved before the pages are built.
        SharedPreferences sp=getSharedPreferences("FOREVER_INFO",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperisGuide", true);
        editor.commit();
        
        LayoutInflater inflater=LayoutInflater.from(this);
        pages=new ArrayList<View>();
        View pageOne=inflater.inflate(R.layout.regserver_step2_page1, null);
        View pageTwo=inflater.inflate(R.layout.regserver_step2_page2, null);
        View pageThree=inflater.inflate(R.layout.regserver_step2_page3, null);
        
        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
        GuidePagerAdapter adapter=new GuidePagerAdapter(pages,this,new GuideNextListener(this));
        pager=(ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        indicatorLayout=(LinearLayout) findViewById(R.id.guide_indicator_layout);//引导点
        
        // One dot per page: 30 dp wide, converted to pixels, and 15 raw pixels tall; only the
        // first starts enabled.
        for(int i=0;i<pages.size();i++){
            ImageView tmp=new ImageView(this);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(CommonUtil.dpToPx(this, 30),15);
            tmp.setBackgroundColor(Color.TRANSPARENT);
            tmp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tmp.setImageResource(R.drawable.guide_indicator);
            tmp.setLayoutParams(lp);
            if(i==0){
                tmp.setEnabled(true);
            }else{
                tmp.setEnabled(false);
            }
            indicatorLayout.addView(tmp);
        }
        
        Anywhered app=(Anywhered) getApplication();
        RandomVipTask task=new RandomVipTask(app,taskListener);
        task.executeParallel();
       
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Returning true swallows back, so the user cannot skip the guide with it.
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
	protected void onResume() {
		// Paired with popActivity in onStop for the helper's activity tracking.
		super.onResume();

		((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).pushActivity(this);

	}

	@Override
	protected void onStop() {
		((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).popActivity(this);
		super.onStop();
	}
    
}
