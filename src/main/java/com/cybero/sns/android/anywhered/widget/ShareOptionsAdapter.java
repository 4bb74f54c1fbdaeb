/*
 * Builds share-target rows. Each row has an icon and label picked by position from parallel arrays
 * and a status area that shows either an on/off image or a status text. The account arrays are
 * read once from PreferenceCacheHelper in the constructor. The four share flags are fetched from
 * the Anywhered application on every getView call. getCount reports two rows, so a list asks only
 * for positions 0 and 1, though the arrays and branches also define positions 2 and 3.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

public final class ShareOptionsAdapter extends BaseAdapter {
    /**
     * Account arrays read once at construction; getView shows the status image when element 1
     * equals "1", and shows the status text otherwise or when the array is null.
     */
    private String[] sinaAccounts;
    private Activity activity;
    private Anywhered app;
    private String[] tencentAccounts;
    private String[] tenWeiboAccounts;
    /**
     * Indexed by row position in the same order as labelIds; each of the two arrays holds four
     * entries.
     */
    private int[] iconIds = new int[]{R.drawable.sina_icon, R.drawable.tenc_icon, R.drawable.qzon_icon, R.drawable.qq_icon};
    private LayoutInflater inflater;
    private int[] labelIds = new int[]{R.string.send_to_sina_txt, R.string.send_to_qqweibo_txt, R.string.send_to_qzone_txt, R.string.send_to_qqfriend_txt};
    /**
     * Last flag values read from the application; every getView call overwrites them, so they
     * carry nothing between rows.
     */
    private String qqFriendFlag;
    private String qqWeiboFlag;
    private String qzoneFlag;
    private String sinaFlag;

    /**
     * Snapshots the account arrays at creation; values saved later are seen only by a newly built
     * adapter.
     */
    public ShareOptionsAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.app = (Anywhered) this.activity.getApplication();
        this.sinaAccounts = PreferenceCacheHelper.getSinaAccounts(activity);
        this.tencentAccounts = PreferenceCacheHelper.getTencentAccounts(activity);
        this.tenWeiboAccounts = PreferenceCacheHelper.getTenWeiboAccounts(activity);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object getItem(int position) {
        // Items are just the boxed position; rows have no data object behind them.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareOptionViewHolder viewHolder;
        // A recycled view without a tag is treated like a missing one, and a fresh row is
        // inflated.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ShareOptionViewHolder(this);
            convertView = this.inflater.inflate(R.layout.share_option_layout2, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            viewHolder.labelView = (TextView) convertView.findViewById(R.id.share_option_txt);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.status_pic);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.f_share_status_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShareOptionViewHolder) convertView.getTag();
        }
        viewHolder.icon.setImageResource(this.iconIds[position]);
        viewHolder.labelView.setText(this.labelIds[position]);
        this.sinaFlag = this.app.getShareToSina();
        this.qqWeiboFlag = this.app.getShareToQQweibo();
        this.qzoneFlag = this.app.getShareToQzone();
        this.qqFriendFlag = this.app.getShareToQQfreind();
        // A flag of "1" selects right_end and "0" selects right_end_off; null or any other value
        // leaves the image from the recycled row's previous binding. Position 0 reads sinaFlag, 1
        // reads qqWeiboFlag, 2 reads qzoneFlag and 3 reads qqFriendFlag.
        switch (position) {
            case 0:
                if (this.sinaFlag != null) {
                    if (this.sinaFlag.equals("1")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end);
                        break;
                    } else if (this.sinaFlag.equals("0")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end_off);
                        break;
                    }
                }
                break;
            case 1:
                if (this.qqWeiboFlag != null) {
                    if (this.qqWeiboFlag.equals("1")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end);
                        break;
                    } else if (this.qqWeiboFlag.equals("0")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end_off);
                        break;
                    }
                }
                break;
            case 2:
                if (this.qzoneFlag != null) {
                    if (this.qzoneFlag.equals("1")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end);
                        break;
                    } else if (this.qzoneFlag.equals("0")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end_off);
                        break;
                    }
                }
                break;
            case 3:
                if (this.qqFriendFlag != null) {
                    if (this.qqFriendFlag.equals("1")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end);
                        break;
                    } else if (this.qqFriendFlag.equals("0")) {
                        viewHolder.statusIcon.setImageResource(R.drawable.right_end_off);
                        break;
                    }
                }
                break;
        }
        // Visibility is decided separately from the image choice: exactly one of the status image
        // and the status text is visible. Position 0 checks sinaAccounts, and position 1 checks
        // tenWeiboAccounts.
        if (position == 0) {
            if (this.sinaAccounts != null) {
                if ("1".equals(this.sinaAccounts[1])) {
                    viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                viewHolder.statusView.setVisibility(View.VISIBLE);
            }
        } else if (position == 1) {
            if (this.tenWeiboAccounts != null) {
                if (this.tenWeiboAccounts == null || !"1".equals(this.tenWeiboAccounts[1])) {
                    viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                viewHolder.statusView.setVisibility(View.VISIBLE);
            }
        } else if (position == 3 || position == 2) {
            if (this.tencentAccounts != null) {
                if ("1".equals(this.tencentAccounts[1])) {
                    viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.statusIcon.setVisibility(View.INVISIBLE);
                viewHolder.statusView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
