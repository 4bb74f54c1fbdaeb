/*
 * Lists StringHolder options, with a check image visible only on the row at selectedPosition. That
 * index starts at -1, so at first no row is marked. setSelectedPosition stores the index and
 * redraws the list.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.StringHolder;
import com.cybero.sns.android.anywhered.R;

public final class SelectPositionAdapter extends BaseListAdapter<StringHolder> {
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public SelectPositionAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Any index outside the data, such as -1, clears the mark from every row.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StringHolder option = getItem(position);
        CategoryViewHolder holder;
        // Recycled rows carry their CategoryViewHolder in the tag, so child lookups happen once
        // per inflated row.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.select_position_item_layout, null);
            holder = new CategoryViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.category_select_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.category_select_txt);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.titleView.setText(option.getValue());
        // INVISIBLE rather than GONE keeps the image's space, so titles stay aligned whether or
        // not a row is marked.
        if (this.selectedPosition == position) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
