/*
 * Lists recharge packages for either coins or points and shows the user's balances. onCreate reads
 * the "recharge" extra into rechargeType (2 means coins) and builds PurchaseAdapter with it.
 * onViewCreated starts the matching list task through TaskHolder and shows the matching info
 * layout. Task results come back through PurchaseListCallback into purchaseAdapter, and row taps
 * go to PurchaseItemClickListener, which reads orderOrigin and rechargeType.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.BuyCoinsListTask;
import com.cybero.sns.android.anywhered.tasks.BuyPointsListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.PurchaseAdapter;
import com.cybero.sns.android.anywhered.widget.PurchaseItemListener;

public final class ScorePurchaseFragment extends BaseFragment {
    
    private LinearLayout coinLayout;
    private LinearLayout pointLayout;
    
    private TextView coinsView;
    private TextView scoreView;
    
    private ListView itemListView;
    
    PurchaseAdapter purchaseAdapter;
    private PurchaseItemListener itemClickListener;
    private TaskHolder taskHolder;
    /**
     * 53 unless the launching intent supplies orderOrigin. It is forwarded unchanged to
     * PayMethodActivity.
     */
    int orderOrigin = 53;
    /**
     * 2 selects coins; any other value selects points, for the adapter, the task that is started
     * and the visible layout.
     */
    int rechargeType = 0;

    public final void inflateLayout() {
        addContentView(R.layout.fragment_scorepurchase);
    }
    
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.taskHolder = new TaskHolder(this);
        this.itemClickListener = new PurchaseItemClickListener(this);
        if(getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("recharge")) {
            // The value must be a decimal string such as "2", or parseInt throws
            // NumberFormatException.
            rechargeType = Integer.parseInt(getActivity().getIntent().getStringExtra("recharge"));
        }
        // The adapter is fixed to one type when it is created, so rechargeType has to be read
        // before this line.
        this.purchaseAdapter = new PurchaseAdapter(getActivity(), this.itemClickListener, rechargeType);
    }
    
    public final void onResume() {
        super.onResume();
        // Skips the refresh when the labels are not yet bound.
        if (this.coinsView != null && this.scoreView != null) {
            this.coinsView.setText(String.valueOf(PreferenceCacheHelper.getUserIntegral(getActivity())));
            this.scoreView.setText(String.valueOf(PreferenceCacheHelper.getUserCoins(getActivity())));
        }
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.coinsView = (TextView) view.findViewById(R.id.currentCoins);
        this.scoreView = (TextView) view.findViewById(R.id.currentScore);
        this.itemListView = (ListView) view.findViewById(R.id.itemListview);
        
        this.pointLayout = (LinearLayout) view.findViewById(R.id.scoreportinfolayout);
        this.coinLayout = (LinearLayout) view.findViewById(R.id.coinportinfolayout);
        this.itemListView.setAdapter(this.purchaseAdapter);
        
        Intent intent = getActivity().getIntent();
        if (intent!=null&&intent.getExtras()!=null && intent.getExtras().containsKey("orderOrigin")) {
            // getIntExtra falls back to 53 if the key exists but does not hold an int.
            this.orderOrigin = intent.getIntExtra("orderOrigin", 53);
        }
        // Overwrites orderOrigin on the activity's own intent with 54. If onViewCreated runs again
        // for the same activity, it therefore reads 54 instead of the first value, for example 60
        // on the first pass and 54 on the second.
        intent.putExtra("orderOrigin", 54);
        this.coinsView.setText(String.valueOf(PreferenceCacheHelper.getUserIntegral(getActivity())));
        this.scoreView.setText(String.valueOf(PreferenceCacheHelper.getUserCoins(getActivity())));
        if (rechargeType == 2) {
            // A new coin-list task starts only when cancelRunningTask returns true for the
            // previous one. Its result reaches PurchaseListCallback.
            if (CommonUtil.cancelRunningTask(this.taskHolder.coinsTask)) {
                this.taskHolder.coinsTask = new BuyCoinsListTask(this.taskHolder.owner.getActivity(), this.taskHolder.owner.taskCallback);
                this.taskHolder.coinsTask.executeParallel(new Void[0]);
            }
            this.coinLayout.setVisibility(View.VISIBLE);
            this.pointLayout.setVisibility(View.GONE);
        } else {
            // The same rule applies to the point-list task, which is the one used for every
            // rechargeType other than 2.
            if (CommonUtil.cancelRunningTask(this.taskHolder.pointsTask)) {
                this.taskHolder.pointsTask = new BuyPointsListTask(this.taskHolder.owner.getActivity(), this.taskHolder.owner.taskCallback);
                this.taskHolder.pointsTask.executeParallel(new Void[0]);
            }
            this.coinLayout.setVisibility(View.GONE);
            this.pointLayout.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * Created at construction, so it exists before onViewCreated passes it to either task.
     */
    private TaskCallback taskCallback = new PurchaseListCallback(this);
}
