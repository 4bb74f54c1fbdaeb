/*
 * Extends AvatarView with a small corner mark, a 10 dp square TextView with the given background,
 * pinned to the right edge. It is added after the avatar's own children, so it draws above them.
 * Callers toggle it with setMarkVisible or change it through getTvMark.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.CommonUtil;

/** 可显示mark的avatar view */
public final class MarkedAvatarView extends AvatarView {

    private TextView markView;
    final SectionItemView parent;

    /**
     * Argument order differs from AvatarView: markResId comes before overlayDrawableId, and the
     * remaining arguments are passed on unchanged.
     */
    public MarkedAvatarView(SectionItemView viewGroup, Context context,
                            Object avatarId, int maxWidth, int maxHeight,
                            int markResId, int overlayDrawableId, int placeholderType, int borderDrawableId) {
        super(viewGroup, context, avatarId, maxWidth, maxHeight, overlayDrawableId, placeholderType, borderDrawableId);
        this.parent = viewGroup;
        markView = new TextView(context);
        markView.setBackgroundResource(markResId);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                CommonUtil.dpToPx(context, 10),CommonUtil.dpToPx(context, 10));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(markView, params);

    }

    /** 设置角标的显示 */
    public final void setMarkVisible(boolean visible) {
        if (visible) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
    }

    /** 返回角标 */
    public final TextView getTvMark() {
        return markView;
    }
}
