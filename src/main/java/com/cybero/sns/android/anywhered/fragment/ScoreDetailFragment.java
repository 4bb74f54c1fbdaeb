/*
 * Shows one prize from the exchange list and lets the user exchange it. onViewCreated draws the
 * prize from the intent without its picture, stores it in DetailState and starts a UserPointsTask.
 * PrizeDetailCallback then replaces the stored prize and draws it again with the picture.
 * ExchangeClickListener reads the stored prize to choose between the address screen and the
 * recharge offer, so it sees whichever version was stored last.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.UserPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.PrizeData;

public final class ScoreDetailFragment extends BaseFragment {
    DetailState state;
    private ImageView pictureView;
    private TextView nameView;
    private Button exchangeButton;
    private TextView priceView;
    private TextView pointsView;
    private TextView providerView;
    private TextView quantityView;
    private TextView timeView;
    private TextView detailsView;
    private TaskCallback loadCallback = new PrizeDetailCallback(this);

    /**
     * Copies prize fields into the views, skipping null strings and negative numbers. The boolean
     * only controls whether the picture is loaded, but the picture's size is set on every call.
     */
    final void populate(final PrizeData paramPrizeData, boolean paramBoolean) {
        if ((paramBoolean) && (paramPrizeData.getPicture() != null))
            ImageLoader2.display(getActivity(), paramPrizeData.getPicture(), this.pictureView);
        // the picture is as wide as the screen and a fifth of that high
        this.pictureView.setLayoutParams(new LinearLayout.LayoutParams(CommonUtil.getScreenSize(getActivity())[0], 60 * CommonUtil.getScreenSize(getActivity())[0] / 300));
        if (paramPrizeData.getName() != null)
            this.nameView.setText(paramPrizeData.getName());
        if (paramPrizeData.getPrice() >= 0)
            this.priceView.setText(new StringBuilder().append(paramPrizeData.getPrice()).append("元").toString());
        // Amounts of 10000 or more are shown in units of ten thousand using integer division; for
        // example, 25000 becomes 2 followed by the unit, while 9999 is shown in full.
        if (paramPrizeData.getPoints() >= 10000)
            this.pointsView.setText(new StringBuilder().append(paramPrizeData.getPoints() / 10000).append("万").toString());
        else if (paramPrizeData.getPoints() >= 0)
            this.pointsView.setText(String.valueOf(paramPrizeData.getPoints()));
        if (paramPrizeData.getProvider() != null)
            this.providerView.setText(paramPrizeData.getProvider());
        // Quantity and units are joined with no separator.
        if (paramPrizeData.getQty() >= 0)
            this.quantityView.setText(new StringBuilder().append(paramPrizeData.getQty()).append(paramPrizeData.getUnits()).toString());
        // The date range is shown only when both its start and its end are non-negative.
        if ((paramPrizeData.getStartTime() >= 0L) && (paramPrizeData.getEndTime() >= 0L))
            this.timeView.setText(new StringBuilder().append(CommonUtil.formatDate(paramPrizeData.getStartTime().longValue())).append("至").append(CommonUtil.formatDate(paramPrizeData.getEndTime().longValue())).toString());
        if (paramPrizeData.getDetails() != null)
            this.detailsView.setText(paramPrizeData.getDetails());
    }

    @Override
    public void inflateLayout() {
        addContentView(R.layout.fragment_scoredetail);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.state = new DetailState(this);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // PrizeListFragment uses this same key when it opens this screen.
        PrizeData localPrizeData = (PrizeData) getActivity().getIntent().getSerializableExtra("SCOREDETAIL");
        // Without a prize or its ID, the screen closes before any view is bound.
        if ((localPrizeData == null) || (localPrizeData.getId() == null)) {
            getActivity().finish();
            return;
        }
        this.pictureView = ((ImageView) paramView.findViewById(R.id.score_detail_pic));
        this.nameView = ((TextView) paramView.findViewById(R.id.score_detail_name));
        this.exchangeButton = ((Button) paramView.findViewById(R.id.score_detail_exchangebtn));
        this.priceView = ((TextView) paramView.findViewById(R.id.score_detail_price));
        this.pointsView = ((TextView) paramView.findViewById(R.id.score_detail_points));
        this.providerView = ((TextView) paramView.findViewById(R.id.score_detail_provider));
        this.quantityView = ((TextView) paramView.findViewById(R.id.score_detail_quantity));
        this.timeView = ((TextView) paramView.findViewById(R.id.score_detail_time));
        this.detailsView = ((TextView) paramView.findViewById(R.id.score_detail));
        // The listener is attached before the state holds a prize; it reads the prize only when
        // clicked.
        this.exchangeButton.setOnClickListener(new ExchangeClickListener(this));
        this.state.prize = localPrizeData;
        // false skips the picture; the load callback draws again with it.
        populate(localPrizeData, false);
        DetailState localDetailState = this.state;
        int id = localPrizeData.getId();
        // The points load starts only if CommonUtil.cancelRunningTask returns true for the
        // previous one.
        if (CommonUtil.cancelRunningTask(localDetailState.loadTask)) {
            localDetailState.loadTask = new UserPointsTask(localDetailState.fragment.getActivity(), id, localDetailState.fragment.loadCallback);
            localDetailState.loadTask.executeParallel(new Void[0]);
        }
    }
}
