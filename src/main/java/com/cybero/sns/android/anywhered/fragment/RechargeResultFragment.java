/*
 * Shows the outcome screen after a recharge. onCreate reads the "recharge" string extra as an int.
 * A value of 2 switches the view to the coins label and changes the button text; any other value
 * keeps the points layout. Each time the view is created, it sends REFRESHPERSONINFO on the local
 * broadcast manager, and the finish button is handled by ResultFinishListener.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;

public final class RechargeResultFragment extends BaseFragment {
    private Button actionButton;
    
    private TextView pointsLabel;
    private TextView coinsLabel;
    
    private LocalBroadcastManager broadcastManager;
    /**
     * 0 by default, which keeps the points variant.
     */
    private int rechargeType = 0;

    public final void inflateLayout() {
        addContentView(R.layout.fragment_recharge_result);
    }
    
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity().getIntent().getExtras() != null 
                && getActivity().getIntent().getExtras().containsKey("recharge")
                && getActivity().getIntent().getStringExtra("recharge") != null) {
            // parseInt needs a decimal string: "2" gives 2, while "coin" throws
            // NumberFormatException.
            rechargeType = Integer.parseInt(getActivity().getIntent().getStringExtra("recharge"));
        }
    }
    
    public final void onDestroy() {
        super.onDestroy();
        broadcastManager = null;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton = (Button) view.findViewById(R.id.resultFinish);
        pointsLabel = (TextView) view.findViewById(R.id.rechargePoints);
        coinsLabel = (TextView) view.findViewById(R.id.rechargeCoins);
        // Only 2 changes the layout; every other value leaves the points label and the default
        // button text.
        if (rechargeType == 2) {
            pointsLabel.setVisibility(View.GONE);
            coinsLabel.setVisibility(View.VISIBLE);
            actionButton.setText("返回我的金币");
        }
        actionButton.setOnClickListener(new ResultFinishListener(this));
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        
        Intent intent = new Intent("com.qualera.peiban.intent.action.REFRESHPERSONINFO");
        broadcastManager.sendBroadcast(intent);
    }
}
