/*
 * Click handler that hides the sliding activity's toolbar and brings up the emoji panel in place
 * of the extra and face containers.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;

final class ToolbarCloseClickListener implements View.OnClickListener {
    final HallChatFragment fragment;

    ToolbarCloseClickListener(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Resetting the face icon to the emoji image keeps it matched with the now-hidden face
        // container.
        SlidingFragmentActivity.getInstance().setViewToolbarStat(false);
        this.fragment.emojiPanel.setVisibility(View.VISIBLE);
        HallChatFragment.extraContainer.setVisibility(View.GONE);
        HallChatFragment.faceContainer.setVisibility(View.GONE);
        HallChatFragment.faceIcon.setImageResource(R.drawable.ic_action_emoji);
    }
}
