/*
 * Extends the avatar tile with a small bubble badge. The constructor builds the avatar through the
 * parent class, then adds a 10dp square bubble pinned to the right edge. hideBadge sets the bubble
 * to GONE, which removes it from layout.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public final class AvatarBadgeView extends AvatarItemView {
    final GiftListView owner;

    private TextView badge;

    public AvatarBadgeView(GiftListView owner, Context context, Object avatar, int placeholderRes) {
        super(owner, context, avatar, placeholderRes);
        this.owner = owner;
        badge = new TextView(context);
        badge.setBackgroundResource(R.drawable.ic_msg_bubble);

        // The badge size is converted from dp through the owner's context, so it scales with
        // screen density.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                CommonUtil.dpToPx(owner.context, 10.0F),
                CommonUtil.dpToPx(owner.context, 10.0F));
        p.addRule(ALIGN_PARENT_RIGHT);
        addView(badge, p);
    }

    public final void hideBadge() {
        badge.setVisibility(View.GONE);
    }
}
