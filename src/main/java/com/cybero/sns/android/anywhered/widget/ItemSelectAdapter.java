/*
 * Lists cities as text rows and marks at most one, the selected position, with an image.
 * setSelectedPosition stores the choice and redraws; -1, the start value, marks none.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.City;
import com.cybero.sns.android.anywhered.R;

public final class ItemSelectAdapter extends BaseListAdapter<City> {
  private int selectedPosition = -1;
  private LayoutInflater inflater;

  public ItemSelectAdapter(Context context) {
    super(context);
    this.inflater = LayoutInflater.from(context);
  }

  public final void setSelectedPosition(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ImageTextHolder holder;
    City city = getItem(position);
    // Rows keep their views in an ImageTextHolder tag so recycled rows skip the lookups.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.list_imagetext, null);
      holder = new ImageTextHolder();
      holder.image = ((ImageView)convertView.findViewById(R.id.image));
      holder.text = ((TextView)convertView.findViewById(R.id.text));
      convertView.setTag(holder);
    }else {
        holder = (ImageTextHolder)convertView.getTag();
    }
    holder.text.setText(city.getText());
    // Unselected rows use INVISIBLE rather than GONE, so the image keeps its space and the text
    // does not shift when the selection moves.
    if (this.selectedPosition == position)
      holder.image.setVisibility(View.VISIBLE);
    else
      holder.image.setVisibility(View.INVISIBLE);
    return convertView;


  }

}
