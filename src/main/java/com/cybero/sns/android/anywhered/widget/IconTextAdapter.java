/*
 * Renders the CountInfo items held by BaseGroupAdapter as rows of an icon plus a label. Recycled
 * rows are reused through an IconTextViewHolder kept in each row view's tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhered.R;

public final class
        IconTextAdapter
        extends BaseGroupAdapter<CountInfo> {
    private
            LayoutInflater      inflater;

    public IconTextAdapter(android.content.Context context) {
        inflater = LayoutInflater.from(context);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public final View getView(final int position, View convertView,
            ViewGroup parent) {
        final IconTextViewHolder viewHolder;
        // A new row is inflated, and its holder cached in the tag, only when no recycled view is
        // offered.
        if
                (null == convertView) {
            convertView = inflater.inflate(R.layout.iconitembar, null);
            viewHolder =
                    new IconTextViewHolder();
            viewHolder.icon =
                    (ImageView)convertView.findViewById(R.id.iconItemView);
            viewHolder.title =
                    (TextView)convertView.findViewById(R.id.iconTextView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder =
                    (IconTextViewHolder)convertView.getTag();
        }
        final CountInfo groupInfo =
                getItem(position);
        // getTotal is used as a drawable resource id; when it is null the icon is set to GONE, so
        // the label takes its space.
        if
                (null != groupInfo.getTotal()) {
            viewHolder.icon.setImageResource(groupInfo.getTotal());
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        // A null label leaves the text untouched, so a recycled row keeps showing the previous
        // row's label.
        if
                (null != groupInfo.getLabel()) {
            viewHolder.title.setText(groupInfo.getLabel());
        }
        return
                convertView;
    }
}
