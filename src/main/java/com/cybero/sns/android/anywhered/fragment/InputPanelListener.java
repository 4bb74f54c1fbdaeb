/*
 * Handles the sliding activity's events for the chat input. A menu choice opens red-packet
 * creation, touches reset the input state or close the tip popup, and emoji clicks insert or
 * delete text in the fragment's input.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.content.Intent;
import android.view.MotionEvent;

import com.cybero.sns.android.anywhered.CreatRedPackgeActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingEventListener;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class InputPanelListener implements SlidingEventListener {
    final HallChatFragment fragment;

    InputPanelListener(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemClick(int item) {
        // Only item 0 is handled. It hides the extra and input panels, shows the toolbar and emoji
        // toggle, then starts CreatRedPackgeActivity with PACKGETYPE, PACKGEOB and PACKGESENCETYPE
        // set to 1, 3 and 3.
        if (item == 0) {
            HallChatFragment.extraContainer.setVisibility(View.GONE);
            HallChatFragment.inputPanel.setVisibility(View.GONE);
            SlidingFragmentActivity.getInstance().setViewToolbarStat(true);
            HallChatFragment.emojiToggle.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this.fragment.getActivity(), CreatRedPackgeActivity.class);
            intent.putExtra("PACKGETYPE", 1);
            intent.putExtra("PACKGEOB", 3);
            intent.putExtra("PACKGESENCETYPE", 3);
            this.fragment.startActivity(intent);
        }

    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions are ignored.
        if (event.getAction() == 0) {
            // a touch above the input panel switches back to the emoji state
            if (event.getY() <= HallChatFragment.inputPanel.getTop() + CommonUtil.dpToPx(this.fragment.getActivity(), 52.0F)) {
                // The bound is the panel top plus 52 dp, so a press in the first 52 dp of the
                // panel also counts. pageNumber is set to 4 before switchInputState reads it.
                HallChatFragment.faceIcon.setImageResource(R.drawable.ic_action_emoji);
                HallChatFragment host = this.fragment;
                host.pageNumber = 4;
                host.switchInputState(host.pageNumber);
            }
        } else if (event.getAction() == 1 && this.fragment.tipPopup != null && this.fragment.tipPopup.isShowing()) {
            // On release, an open tip popup is closed; a null popup is skipped.
            this.fragment.tipPopup.dismiss();
        }

    }

    @Override
    public final void onFaceClick(String face) {
        // The delete entry in the face grid is a special string, and it removes a character
        // instead of inserting a face.
        if ("删除这个表情".equals(face)) {
            this.fragment.deleteInputChar();
        } else {
            this.fragment.insertFace(face);
        }

    }

    @Override
    public final void onFaceLongClick(String face, int x, int y) {
        // A long press previews the face at the touch coordinates. The delete entry has no
        // preview.
        if (!"删除这个表情".equals(face)) {
            this.fragment.showFacePopup(face, x, y);
        }

    }
}
