/*
 * Forwards any click on a guide page to the owning adapter's GuideNavigationListener, whose
 * callback receives no page position.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class GuideItemClickListener implements View.OnClickListener {
    final GuidePagerAdapter owner;
    private final int position;

    GuideItemClickListener(GuidePagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onGuideNavigate();
    }
}
