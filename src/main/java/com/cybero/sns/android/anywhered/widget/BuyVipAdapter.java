/*
 * Builds a purchase list from BuyVipData rows of three kinds, chosen by getType: 1 is a priced
 * plan with a buy button, 2 is a text label, and 3 is a row of up to four privilege icons. getView
 * inflates a view and caches a VipViewHolder for it when no view is recycled, then fills the
 * holder according to the row type. Buy-button taps go through one shared ItemClickForwarder to
 * the listener set with setItemClickListener, and each button carries its row's BuyVipData as its
 * tag. The button reads as a renewal when the user was already a VIP at construction.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BuyVipData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class BuyVipAdapter extends BaseGroupAdapter<BuyVipData> {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * ItemClickForwarder reads this at click time, so it can be set or replaced after views are
	 * built. While it is null, buy taps are ignored.
	 */
	OnVipItemClickListener itemClickListener;

	/**
	 * Captured once in the constructor from PreferenceCacheHelper.isVip. Later changes in VIP
	 * status do not alter the button text until a new adapter is made.
	 */
	private boolean continuousBilling;

	public BuyVipAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		continuousBilling = PreferenceCacheHelper.isVip(context);
		this.context = context;
	}

	/**
	 * Collects the non-null privilege entries, fills the first N slots and hides the rest with
	 * INVISIBLE, so the row keeps its four-slot spacing. For example, three entries bind slots one
	 * to three and hide the fourth. With zero entries, or more than four, all four slots are made
	 * visible and none is rebound.
	 */
	private void bindPrivItems(VipViewHolder holder, BuyVipData item) {
		List<BuyVipData> privItems = item.getPrivItems();
		if (privItems != null) {
			List<BuyVipData> vipItems = new ArrayList<BuyVipData>();
			for (int i = 0; i < privItems.size(); i++) {
				if (privItems.get(i) != null) {
					vipItems.add(privItems.get(i));
				}
			}
			// Reset to VISIBLE first because a recycled row may still have slots hidden by an
			// earlier bind.
			holder.firstContainer.setVisibility(View.VISIBLE);
			holder.secondContainer.setVisibility(View.VISIBLE);
			holder.thirdContainer.setVisibility(View.VISIBLE);
			holder.fourthContainer.setVisibility(View.VISIBLE);
			switch (vipItems.size()) {
			case 0:
				break;
			case 1:
				bindFirstItem(holder, vipItems.get(0));
				holder.secondContainer.setVisibility(View.INVISIBLE);
				holder.thirdContainer.setVisibility(View.INVISIBLE);
				holder.fourthContainer.setVisibility(View.INVISIBLE);
				return;
			case 2:
				bindFirstItem(holder, vipItems.get(0));
				bindSecondItem(holder, vipItems.get(1));
				holder.thirdContainer.setVisibility(View.INVISIBLE);
				holder.fourthContainer.setVisibility(View.INVISIBLE);
				return;
			case 3:
				bindFirstItem(holder, vipItems.get(0));
				bindSecondItem(holder, vipItems.get(1));
				bindThirdItem(holder, vipItems.get(2));
				holder.fourthContainer.setVisibility(View.INVISIBLE);
				return;
			case 4:
				bindFirstItem(holder, vipItems.get(0));
				bindSecondItem(holder, vipItems.get(1));
				bindThirdItem(holder, vipItems.get(2));
				// The fourth slot is bound inline here, doing what the bindXItem helpers do for
				// the other slots.
				BuyVipData data = vipItems.get(3);
				Picasso.with(context).load(data.getIcon()).error(R.drawable.ic_vip_defaultavatar)
						.into(holder.fourthIconView);
				holder.fourthActNameView
						.setText(data.getActName() == null ? "" : data
								.getActName());
				holder.fourthContainer
						.setOnClickListener(new FourthItemClickListener(this));
				return;
			default:
				return;
			}
		}
		// no privilege items: hide all four containers
		holder.firstContainer.setVisibility(View.GONE);
		holder.secondContainer.setVisibility(View.GONE);
		holder.thirdContainer.setVisibility(View.GONE);
		holder.fourthContainer.setVisibility(View.GONE);
	}

	/**
	 * Loads the icon with Picasso, falling back to the default VIP avatar if loading fails. A null
	 * act name is shown as empty text.
	 */
	private void bindFirstItem(VipViewHolder holder, BuyVipData data) {
		Picasso.with(context).load(data.getIcon()).error(R.drawable.ic_vip_defaultavatar)
				.into(holder.firstIconView);
		holder.firstActNameView.setText(data.getActName() == null ? "" : data
				.getActName());
		holder.firstContainer
				.setOnClickListener(new FirstItemClickListener(this));
	}

	/**
	 * Same binding as bindFirstItem, applied to the second slot's views and listener.
	 */
	private void bindSecondItem(VipViewHolder holder, BuyVipData data) {
		Picasso.with(context).load(data.getIcon()).error(R.drawable.ic_vip_defaultavatar)
				.into(holder.secondIconView);
		holder.secondActNameView.setText(data.getActName() == null ? "" : data
				.getActName());
		holder.secondContainer
				.setOnClickListener(new SecondItemClickListener(this));
	}

	/**
	 * Same binding as bindFirstItem, applied to the third slot's views and listener.
	 */
	private void bindThirdItem(VipViewHolder holder, BuyVipData data) {
		Picasso.with(context).load(data.getIcon()).error(R.drawable.ic_vip_defaultavatar)
				.into(holder.thirdIconView);
		holder.thirdActNameView.setText(data.getActName() == null ? "" : data
				.getActName());
		holder.thirdContainer
				.setOnClickListener(new ThirdItemClickListener(this));
	}

	/**
	 * One forwarder serves every buy button. Which plan was tapped travels as the clicked button's
	 * tag.
	 */
	private View.OnClickListener itemClickHandler = new ItemClickForwarder(
			this);

	public void setItemClickListener(OnVipItemClickListener l) {
		itemClickListener = l;
	}

	/**
	 * Returns the row's own type value. Android requires this to lie between 0 and
	 * getViewTypeCount() minus 1, so the types 1 to 3 used here fit under the count of 4.
	 */
	@Override
	public int getItemViewType(int position) {
		BuyVipData item = getItem(position);
		return item.getType();
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyVipData item = getItem(position);
		VipViewHolder holder = null;
		// A view is inflated only when convertView is null. Because getItemViewType separates the
		// kinds, a recycled view carries a holder built for the same row type.
		if (null == convertView) {
			holder = new VipViewHolder(this);
			switch (item.getType()) {
			case 1:
				convertView = inflater.inflate(
						R.layout.buy_vip_first_item_layout, null);
				// Each row type gets a fixed height converted from dp to pixels: 80dp for plan and
				// privilege rows, 40dp for labels.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, CommonUtil
								.dpToPx(context, 80.0f)));
				holder.actNameView = (TextView) convertView
						.findViewById(R.id.act_name_view);
				holder.unitView = (TextView) convertView
						.findViewById(R.id.unit_view);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price_view);
				holder.buyButton = (TextView) convertView
						.findViewById(R.id.buy_button);
				holder.oldPriceView = (TextView) convertView
						.findViewById(R.id.old_price_view);
				holder.discountView = (TextView) convertView
						.findViewById(R.id.discount_view);
				holder.dailyPriceView = (TextView) convertView
						.findViewById(R.id.daily_price_view);
				// Only plan rows get the shared click handler; label and privilege rows have no
				// buy button.
				holder.buyButton.setOnClickListener(itemClickHandler);
				break;
			case 2:
				convertView = inflater
						.inflate(R.layout.buy_vip_label_layout, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, CommonUtil
								.dpToPx(context, 40.0f)));
				holder.labelView = (TextView) convertView
						.findViewById(R.id.label_view);
				break;
			case 3:
				convertView = inflater.inflate(
						R.layout.buy_vip_second_item_layout, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, CommonUtil
								.dpToPx(context, 80.0f)));
				holder.firstIconView = (ImageView) convertView
						.findViewById(R.id.first_icon_view);
				holder.firstActNameView = (TextView) convertView
						.findViewById(R.id.first_act_name_view);
				holder.secondIconView = (ImageView) convertView
						.findViewById(R.id.second_icon_view);
				holder.secondActNameView = (TextView) convertView
						.findViewById(R.id.second_act_name_view);
				holder.thirdIconView = (ImageView) convertView
						.findViewById(R.id.third_icon_view);
				holder.thirdActNameView = (TextView) convertView
						.findViewById(R.id.third_act_name_view);
				holder.fourthIconView = (ImageView) convertView
						.findViewById(R.id.fourth_icon_view);
				holder.fourthActNameView = (TextView) convertView
						.findViewById(R.id.fourth_act_name_view);

				holder.firstContainer = (LinearLayout) convertView
						.findViewById(R.id.first_container);
				holder.secondContainer = (LinearLayout) convertView
						.findViewById(R.id.second_container);
				holder.thirdContainer = (LinearLayout) convertView
						.findViewById(R.id.third_container);
				holder.fourthContainer = (LinearLayout) convertView
						.findViewById(R.id.fourth_container);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (VipViewHolder) convertView.getTag();
		}

		switch (item.getType()) {
		case 1:
			// Old price, discount and act name start hidden and are shown again below only when
			// their data is present, so a recycled row never keeps stale values visible.
			holder.oldPriceView.setVisibility(View.GONE);
			holder.discountView.setVisibility(View.GONE);
			holder.actNameView.setVisibility(View.GONE);

			holder.unitView
					.setText(TextUtils.isEmpty(item.getUnit()) ? "" : item
							.getUnit());
			if (item.getActName() == null
					|| TextUtils.isEmpty(item.getActName())) {
				holder.actNameView.setVisibility(View.GONE);
			} else {
				holder.actNameView.setVisibility(View.VISIBLE);
				holder.actNameView
						.setText(TextUtils.isEmpty(item.getActName()) ? ""
								: item.getActName());
			}

			double price = 0;
			Integer time = item.getTime();
			Integer bPrice = item.getPrice();
			// Daily price in yuan, cut to two decimals by integer division. A price of 25 over 30
			// days gives 2500/30 = 83, shown as 0.83. Time and price must be non-null and time
			// non-zero, or the unboxing or the division throws.
			price = (bPrice * 100 / time) / 100.0;
			holder.priceView.setText(bPrice + "元");
			holder.dailyPriceView.setText(price + "元/天");

			if (item.getOldPrice() == null) {
				holder.oldPriceView.setVisibility(View.GONE);
				holder.discountView.setVisibility(View.GONE);
			} else {
				Integer oPrice = item.getOldPrice();
				holder.oldPriceView.setText(oPrice + "元");
				// setFlags replaces the paint's whole flag set with the strike-through flag.
				holder.oldPriceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				holder.oldPriceView.setVisibility(View.VISIBLE);
				holder.discountView.setVisibility(View.VISIBLE);
				// Discount in the 折 style, in tenths. A price of 25 against an old price of 30
				// gives 2500/30 = 83, shown as 8.3折.
				double discount = (bPrice * 100 / oPrice) / 10.0;
				holder.discountView.setText(discount + "折");
			}
			if (continuousBilling) {
				holder.buyButton.setText("立即续费");
			} else {
				holder.buyButton.setText("立即购买");
			}
			// The listener reached through ItemClickForwarder gets this plan's data from the
			// button's tag.
			holder.buyButton.setTag(item);
			break;
		case 2:// label
			// Label rows reuse the unit field as their text.
			holder.labelView.setText(item.getUnit());
			break;
		case 3:// vip
			bindPrivItems(holder, item);
			break;
		}

		return convertView;
	}

}
