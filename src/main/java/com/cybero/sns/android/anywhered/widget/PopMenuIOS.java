package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.util.List;

/** The title bar's drop-down menu: a list of icon+label items over a dimmed screen; a touch outside closes it. */
public class PopMenuIOS extends FrameLayout {
	private ListView listView;
	private IconTextAdapter adapter;
	private MenuItemSelectListener itemListener;

	public PopMenuIOS(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void initMenu() {
		removeAllViews();
		setBackgroundColor(0x66000000);
		setClickable(true);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
			}
		});
		adapter = new IconTextAdapter(getContext());
		listView = new ListView(getContext());
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setVisibility(View.GONE);
				if (itemListener != null)
					itemListener.onMenuItemSelect(adapter.getItem(position).getCount());
			}
		});
		LayoutParams lp = new LayoutParams(CommonUtil.dpToPx(getContext(), 160f), LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		int margin = CommonUtil.dpToPx(getContext(), 4f);
		lp.setMargins(margin, margin, margin, margin);
		addView(listView, lp);
	}

	public void setPopMenuItemOnClickListener(MenuItemSelectListener listener) {
		itemListener = listener;
	}

	public void setPopMenuItems(List<CountInfo> items) {
		adapter.setItems(items);
	}

	public void showMenu() {
		setVisibility(View.VISIBLE);
		bringToFront();
	}

	public void toggle() {
		if (getVisibility() == View.VISIBLE)
			setVisibility(View.GONE);
		else
			showMenu();
	}

	public void release() {
		itemListener = null;
		if (listView != null)
			listView.setAdapter(null);
		removeAllViews();
	}
}
