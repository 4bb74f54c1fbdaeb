/*
 * Turns a list of text items into rows inflated from a layout that is looked up by name at
 * runtime. A new row is inflated only when no recycled view is passed in, and its text view is
 * kept as the view's tag so that reused rows skip the lookup.
 */
package com.fentenix.ui.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.ui.c.ResourceHelper;

import java.util.List;

public class TextItemAdapter extends ArrayAdapter {
	
	private static final String TAG = TextItemAdapter.class.getSimpleName();
	private Context context;
	private TextView textView;
	
	public TextItemAdapter(Context context, List data) {
		super(context, 0, data);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = (RelativeLayout) inflater.inflate(ResourceHelper.getResourceId(context, "layout", "ipay_ui_text_item"),
					parent, false);
			textView = (TextView) convertView
					.findViewById(ResourceHelper.getResourceId(context, "id", "textView_item"));
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		// Each item is cast to CharSequence, so the list must hold strings or other CharSequence
		// values; any other type throws ClassCastException here.
		textView.setText((CharSequence) getItem(position));
		return convertView;
	}
	
}
