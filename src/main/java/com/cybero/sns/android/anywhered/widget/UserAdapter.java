/*
 * Grid pager adapter that renders UserData entries as square cells from grid_cell_item3, with
 * views cached in a UserViewHolder2 tag. The constructor prepares the two sex icons and reads the
 * screen width once. getCellView sizes each new cell from that width and fills in distance, sex
 * icon, photo count and avatar. Any data change refreshes all cells.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.UserData;

public final class UserAdapter extends GridPagerAdapter2<UserData> {
    
    private LayoutInflater inflater;
    private String mode = "normal";
    private Drawable femaleIcon;
    private Drawable maleIcon;
    private int screenWidth;
    private Context context2;
    
    public UserAdapter(Context context) {
        super(context);
        
        inflater = LayoutInflater.from(context);
        femaleIcon = context.getResources().getDrawable(R.drawable.up_female_icon);
        // setCompoundDrawables draws with the drawable's existing bounds, so each icon is given
        // bounds of its minimum size here.
        femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
        maleIcon = context.getResources().getDrawable(R.drawable.up_male_icon);
        maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
        // Read only here, so later changes to the display width are not picked up.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels ;
        context2 = context;
    }
    
    /*
     * (non-Javadoc)
     * @see com.cybero.sns.android.anywhered.widget.GridPagerAdapter2#getCellView(int, android.view.View)
     */
    @Override
    public final View getCellView(int position, View convertView) {

        UserViewHolder2 holder;
        
        if (convertView == null) {
            
            convertView = inflater.inflate(R.layout.grid_cell_item3, null);
            
            holder = new UserViewHolder2();
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            LinearLayout.LayoutParams linearLayoutParams = (android.widget.LinearLayout.LayoutParams) holder.container.getLayoutParams();
            // Four square cells per row after 10 px are taken off the width. For example, a 1080
            // px screen gives (1080-10)/4 = 267 px per side with integer division.
            linearLayoutParams.width = (screenWidth-10)/4;
            linearLayoutParams.height = (screenWidth-10)/4;
            holder.container.setLayoutParams(linearLayoutParams);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distance_text);
            holder.photoCountText = (TextView) convertView.findViewById(R.id.photo_count_text);
            holder.overlay = (LinearLayout) convertView.findViewById(R.id.overlay);
            holder.photoLabel = (TextView) convertView.findViewById(R.id.photo_label);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.loadingBar = (ProgressBar) convertView.findViewById(R.id.loading_progress);
            
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder2) convertView.getTag();
        }

        UserData item = getItem(position);

        // A null item returns the cell unchanged.
        if (item != null) {

            // Each bind shows the container and hides the overlay, resetting whatever a recycled
            // cell last showed.
            holder.container.setVisibility(View.VISIBLE);
            holder.overlay.setVisibility(View.GONE);
            
            holder.distanceText.setText(item.getDistance());
            
            // Only the exact value 女 picks the female icon; any other value, including null, gets
            // the male icon.
            if (item.getSex()!=null && item.getSex().equals("女")) {
                holder.photoCountText.setCompoundDrawables(femaleIcon, null, null, null);
            } else {
                holder.photoCountText.setCompoundDrawables(maleIcon, null, null, null);
            }

            // The photo count is set only when the photo list is non-null; otherwise the text is
            // left as it was.
            if (item.getPhotos()!=null) {
                holder.photoCountText.setText(String.valueOf(item.getPhotos().size()));
            }
  
            
            ImageLoader2.displayAvatar(context2, item.getPhoto(), item.getSex(), holder.avatar, null);
        }
        
        return convertView;
    }

    /*
     * (non-Javadoc)
     * @see com.cybero.sns.android.anywhered.widget.GridPagerAdapter2#onDataChanged(java.lang.Object, java.lang.Object)
     */
    @Override
    public final void onDataChanged(Object oldData, Object newData) {
        // Any change, whatever the old and new data, redraws every cell.
        notifyDataSetChanged();
    }
    
}
