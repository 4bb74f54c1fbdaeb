package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.msg.share.Msg;

import java.util.Hashtable;
import java.util.List;

/** The chat square's four pinned ("top") messages, one page each: sender's avatar, name and text. */
public final class FacePagerAdapter extends FragmentStatePagerAdapter {
	private static final int PAGES = 4;
	private List<Msg> messages;

	public FacePagerAdapter(FragmentManager fm, Context context) {
		super(fm);
	}

	public FacePagerAdapter(FragmentManager fm, Context context, List<Msg> messages) {
		super(fm);
		this.messages = messages;
	}

	public void setMessages(List<Msg> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return PAGES;
	}

	@Override
	public Fragment getItem(int position) {
		Msg msg = messages != null && position < messages.size() ? messages.get(position) : null;
		return TopMessagePage.create(msg);
	}

	// pages are made again from the current messages
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public static final class TopMessagePage extends Fragment {

		static TopMessagePage create(Msg msg) {
			Bundle args = new Bundle();
			if (msg != null) {
				Hashtable<String, String> attrs = msg.getAttribute();
				if (attrs != null) {
					args.putString("nickname", attrs.get("nickname"));
					args.putString("photo", attrs.get("photo"));
				}
				if (msg.getTextBody() != null)
					args.putString("text", msg.getTextBody().getMessage());
			}
			TopMessagePage page = new TopMessagePage();
			page.setArguments(args);
			return page;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			Context context = inflater.getContext();
			Bundle args = getArguments();
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			int pad = CommonUtil.dpToPx(context, 8);
			row.setPadding(pad, pad, pad, pad);
			String text = args.getString("text");
			if (!TextUtils.isEmpty(args.getString("photo"))) {
				ImageView avatar = new ImageView(context);
				int size = CommonUtil.dpToPx(context, 40);
				ImageLoader2.display(context, args.getString("photo"), avatar, -1, -1, size, size, -1, null);
				row.addView(avatar, new LinearLayout.LayoutParams(size, size));
			}
			TextView textView = new TextView(context);
			textView.setTextColor(Color.DKGRAY);
			textView.setPadding(pad, 0, 0, 0);
			textView.setMaxLines(2);
			if (TextUtils.isEmpty(text))
				textView.setText("暂无置顶消息");
			else if (TextUtils.isEmpty(args.getString("nickname")))
				textView.setText(text);
			else
				textView.setText(args.getString("nickname") + "：" + text);
			row.addView(textView);
			return row;
		}
	}
}
