/*
 * Hosts a TaskListFragment and picks one of two titles from an optional "recharge" string extra.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.TaskListFragment;

public class ScoreHistoryActivity extends BaseFragmentActivity {

    private TaskListFragment historyFragment;

    private int type=0;
    
    @Override
    protected void inflateLayout() {
        historyFragment=new TaskListFragment();
        
        addDefaultFragment(historyFragment);
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().containsKey("recharge")){
                // The extra is a string parsed as an int, so a non-numeric value throws here.
                this.type=Integer.parseInt(getIntent().getStringExtra("recharge"));
            }
        }
        
        // Only 2 picks the coin title; a missing extra leaves type 0 and the points title.
        if(type==2){
            setTitle("金币记录");
        }else{
            setTitle("积分记录");
        }
    }
    
}
