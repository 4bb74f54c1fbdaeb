/*
 * Shows one user avatar as a padded, 40dp, centre-cropped image inside a relative layout, loaded
 * through ImageLoader2 with placeholder drawables. A small indeterminate progress spinner is
 * stacked on top of the image and starts hidden. The constructor turns an empty source into a
 * fallback before loading. setImage later reloads the same image view from a new source.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;

/**
 * 用户头像
 * 
 */
public class AvatarItemView extends RelativeLayout {
    final GiftListView owner;

    private ImageView image;
    private ProgressBar process;

    /**
     * Placeholder drawable id from the constructor, or -1 for none.
     */
    private int placeHolderId;

    /**
     * 
     * @param imagePath
     *            图片来源，为空时使用默认头像
     */
    public AvatarItemView(GiftListView owner, Context context,
            Object imagePath, int placeHolder) {
        super(context);
        this.owner = owner;

        this.placeHolderId = placeHolder;

        // An empty source (null, or one whose toString is empty) is replaced. It becomes the
        // Integer -1 when a placeholder id was given, and the male default avatar drawable id
        // otherwise.
        if (imagePath == null || imagePath.toString().length() == 0) {
            if (this.placeHolderId != -1) {
                imagePath = -1;
            } else {
                imagePath = R.drawable.ic_user_avatar_male;
            }
        }

        int padding = CommonUtil.dpToPx(context, 2.0F);
        setPadding(padding, padding, padding, padding);

        image = new ImageView(context);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                CommonUtil.dpToPx(context, 40.0F), CommonUtil.dpToPx(context, 40.0F));
        l.addRule(CENTER_IN_PARENT);
        this.addView(image, l);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        process = new ProgressBar(context);
        process.setIndeterminate(true);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                CommonUtil.dpToPx(context, 18.0F), CommonUtil.dpToPx(context, 18.0F));
        p.addRule(CENTER_IN_PARENT);
        this.addView(process, p);
        process.setVisibility(View.GONE);

        if (imagePath != null) {
            // With no placeholder (-1), the male avatar id fills the first drawable argument and
            // the female avatar id the second. Otherwise the given placeholder fills both. The 40,
            // 40 request size matches the 40dp view, and a 2dp value is passed as the last numeric
            // option.
            ImageLoader2.display(owner.context, imagePath, image,
                    placeHolder == -1 ? R.drawable.ic_user_avatar_male
                            : placeHolder,
                    placeHolder == -1 ? R.drawable.ic_user_avatar_female
                            : placeHolder, 40, 40, CommonUtil.dpToPx(context,
                            2.0F), null);
            process.setVisibility(View.GONE);
        }
    }

    public void setImage(Object imagePath) {
        // Passes -2 where the constructor passed its placeholder ids, then keeps the spinner
        // hidden.
        ImageLoader2.display(owner.context, imagePath, image, -2, null);
        process.setVisibility(View.GONE);
    }
}
