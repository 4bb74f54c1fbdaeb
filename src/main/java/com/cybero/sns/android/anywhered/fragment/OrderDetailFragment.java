/*
 * Shows one gift exchange order. It draws first from the OrderData passed in the activity's
 * intent, then again from a detail task's result. onCreate builds the shared OrderDetailState;
 * onViewCreated stores the order there and starts the detail load. OrderDetailCallback later
 * replaces the order and calls populate again. The cancel button stays hidden until populate sees
 * status 1, and clicks on both buttons go to OrderClickListener.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.GiftExchangeDetailTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.OrderData;

public final class OrderDetailFragment extends BaseFragment {

    /**
     * Intent key under which the caller passes the OrderData; ExchangeHistoryFragment uses the
     * same key.
     */
    public static String EXTRA_ORDER_DETAIL = "ORDERDETAIL";
    /**
     * One callback serves both the detail load and the cancel result.
     */
    TaskCallback loadCallback = new OrderDetailCallback(this);
    public View.OnClickListener clickListener = new OrderClickListener(this);
    OrderDetailState state;
    TextView cancelView;
    TextView confirmView;
    private ImageView pictureView;
    private TextView prizeNameView;
    private TextView timeView;
    private TextView pointsView;
    private TextView statusView;
    private TextView receiverView;
    private TextView phoneView;
    private TextView addressView;

    /**
     * Copies the order's fields into the views. A null string or negative number leaves that
     * view's current text unchanged.
     */
    final void populate(final OrderData result) {
        ImageLoader2.display(getActivity(), result.getPicture(), this.pictureView);
        if (result.getPrizeName() != null) {
            this.prizeNameView.setText(result.getPrizeName());
        }
        if (result.getTimetag() >= 0L) {
            this.timeView.setText(CommonUtil.formatDate(result.getTimetag()));
        }
        if (result.getPoints() >= 0) {
            // Points are shown as a deduction; for example, 800 is shown as -800.
            this.pointsView.setText("-" + result.getPoints());
        }
        // Codes -1, 1, 2, 3 and 4 each get their own label. Any other code leaves the status text
        // as it was.
        switch (result.getStatus()) {
            case -1:
                this.statusView.setText("取消");
                break;
            case 1:
                this.statusView.setText("审核中");
                // Only status 1 makes the cancel button visible.
                this.cancelView.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.statusView.setText("发放中");
                break;
            case 4:
                this.statusView.setText("成功");
                break;
            case 2:
                this.statusView.setText("审核不通过");
        }
        if (result.getReceiver() != null) {
            this.receiverView.setText(result.getReceiver());
        }
        if (result.getRecPhone() != null) {
            this.phoneView.setText(result.getRecPhone());
        }
        if (result.getAddress() != null) {
            this.addressView.setText(result.getAddress());
        }
    }

    @Override
    public void inflateLayout() {
        addContentView(R.layout.fragment_orderdetail);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = new OrderDetailState(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        OrderData localOrderData = (OrderData) getActivity().getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
        // Without an order or its ID there is nothing to show or load, so the activity is closed
        // before any view is bound.
        if ((localOrderData == null) || (localOrderData.getOrderId() == null)) {
            getActivity().finish();
            return;
        }
        this.pictureView = ((ImageView) view.findViewById(R.id.order_detail_pic));
        this.prizeNameView = ((TextView) view.findViewById(R.id.order_detail_name));
        this.timeView = ((TextView) view.findViewById(R.id.order_detail_time));
        this.pointsView = ((TextView) view.findViewById(R.id.order_detail_points));
        this.statusView = ((TextView) view.findViewById(R.id.order_detail_status));
        this.receiverView = ((TextView) view.findViewById(R.id.order_detail_receiver));
        this.phoneView = ((TextView) view.findViewById(R.id.order_detail_rec_phone));
        this.addressView = ((TextView) view.findViewById(R.id.order_detail_address));
        this.cancelView = ((TextView) view.findViewById(R.id.order_detail_cancel_btn));
        this.confirmView = ((TextView) view.findViewById(R.id.order_detail_confirm_btn));
        this.cancelView.setOnClickListener(this.clickListener);
        // Both buttons start hidden; populate reveals cancel when the status allows it.
        this.cancelView.setVisibility(View.GONE);
        this.confirmView.setOnClickListener(this.clickListener);
        this.confirmView.setVisibility(View.GONE);
        // The state must hold the order before any click, because a cancel reads its ID from
        // there.
        this.state.order = localOrderData;
        populate(localOrderData);
        OrderDetailState localOrderDetailState = this.state;
        // The null-ID case has already returned, so unboxing the ID here is reached only with a
        // value.
        int id = localOrderData.getOrderId();
        // The detail load starts only if CommonUtil.cancelRunningTask returns true for the
        // previous load task.
        if (CommonUtil.cancelRunningTask(localOrderDetailState.loadTask)) {
            localOrderDetailState.loadTask = new GiftExchangeDetailTask(localOrderDetailState.fragment.getActivity(), id, localOrderDetailState.fragment.loadCallback);
            localOrderDetailState.loadTask.executeParallel(new Void[0]);
        }
    }
}
