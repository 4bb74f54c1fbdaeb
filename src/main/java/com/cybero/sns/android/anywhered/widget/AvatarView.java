/*
 * Builds an avatar widget: a RelativeLayout with 2 dp padding that centers an image, can stack an
 * overlay image of the same size on top, and holds a hidden indeterminate progress bar. The
 * constructor picks the image from the avatar id. When that id is null or empty it uses the
 * placeholder type instead, then hands the choice to ImageLoader2 with a border drawable and
 * border width. setImage later reloads only the center image.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.PersonCenterFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;

/** 用来显示头像图片的view */
public class AvatarView extends RelativeLayout {

    final SectionItemView sectionItem;

    /** 图片显示 */
    private ImageView imageView;

    private ProgressBar loadingBar;
    /**
     * Values -1, -2 and -3 select built-in default images in the constructor; any other value is
     * itself used as the image to load when no avatar id is given.
     */
    private int placeholderType;

    private ImageView overlayView;

    /**
     * viewWidth and viewHeight are in dp; an overlayDrawableId of -1 leaves the overlay out, and a
     * borderDrawableId of -1 selects the default avatar border with zero border width.
     */
    public AvatarView(SectionItemView viewGroup, Context context, Object avatarId,
                            int viewWidth, int viewHeight, int overlayDrawableId, int placeholderType, int borderDrawableId) {
        super(context);

        this.sectionItem = viewGroup;
        Object refAvatarId = null;

        this.placeholderType = placeholderType;

        // fall back to a default image chosen by the placeholder type
        if (avatarId == null || avatarId.toString().length() == 0) {
            // Example: avatarId "" with placeholderType -2 shows R.drawable.avatar_default_male,
            // while a placeholderType outside -1 to -3 is passed on unchanged as the image to
            // load.
            if (placeholderType == -1) {
                refAvatarId = R.drawable.avatar_placeholder;
            } else if (placeholderType == -2) {
                refAvatarId = R.drawable.avatar_default_male;
            } else if (placeholderType == -3) {
                refAvatarId = R.drawable.avatar_default_female;
            } else {
                refAvatarId = placeholderType;
            }
        } else {
            refAvatarId = avatarId;
        }

        final int padding = CommonUtil.dpToPx(context, 2);
        setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);

        overlayView = new ImageView(context);

        // The image and the overlay share these params, so both get the same dp-converted size and
        // sit centered on top of each other.
        final RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(
                CommonUtil.dpToPx(context, viewWidth),
                CommonUtil.dpToPx(context, viewHeight));
        picParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        addView(imageView, picParams);

        // The overlay is added after the image, so it draws above it; with -1 it is never added to
        // the layout and only its visibility is set.
        if (overlayDrawableId != -1) {
            overlayView.setVisibility(View.VISIBLE);

            addView(overlayView, picParams);
            overlayView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            overlayView.setImageResource(overlayDrawableId);
        } else {
            overlayView.setVisibility(View.GONE);
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        loadingBar = new ProgressBar(context);
        loadingBar.setIndeterminate(true);
        final RelativeLayout.LayoutParams proParams = new RelativeLayout.LayoutParams(
                CommonUtil.dpToPx(context, 18),
                CommonUtil.dpToPx(context, 18));
        proParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The 18 dp progress bar is added last, above the image and the overlay, but starts
        // hidden.
        addView(loadingBar, proParams);
        loadingBar.setVisibility(View.GONE);

        if (refAvatarId != null) {
            // This compares exact class names, so a subclass of SlidingFragmentActivity takes the
            // else branch. Only the exact activity passes PersonCenterFragment's class name as the
            // last argument; the other branch passes null.
            if (SlidingFragmentActivity.class.getName().equals(getContext().getClass().getName())) {
                ImageLoader2.display(getContext(),
                        refAvatarId,
                        imageView,
                        placeholderType == -1 ? -1 : placeholderType,
                        borderDrawableId == -1 ? R.drawable.avatar_border : borderDrawableId,
                        viewWidth, viewHeight,
                        borderDrawableId == -1 ? 0 : CommonUtil.dpToPx(context, 2),
                        PersonCenterFragment.class.getName());
            } else {
                // Same border rule in both branches: a border id of -1 gives
                // R.drawable.avatar_border with width 0, and any other id gives that drawable with
                // a 2 dp width.
                ImageLoader2.display(getContext(), refAvatarId, imageView,
                        placeholderType == -1 ? -1 : placeholderType,
                        borderDrawableId == -1 ? R.drawable.avatar_border : borderDrawableId,
                        viewWidth, viewHeight,
                        borderDrawableId == -1 ? 0 : CommonUtil.dpToPx(context, 2), null);
            }
        }
        loadingBar.setVisibility(View.GONE);

    }

    /**
     * Reloads only the center image with placeholder argument -2, using the same context-class
     * check as the constructor; size, border and overlay are not passed again.
     */
    public void setImage(Object avatarId) {
        if (SlidingFragmentActivity.class.getName().equals(getContext().getClass().getName())) {
            ImageLoader2.display(getContext(), avatarId, imageView, -2,
                    PersonCenterFragment.class.getName());
        } else {
            ImageLoader2.display(getContext(), avatarId, imageView, -2, null);
        }
    }

}
