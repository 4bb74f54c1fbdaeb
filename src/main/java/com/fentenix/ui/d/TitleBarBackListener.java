package com.fentenix.ui.d;

import android.view.View;

/**
 * TitleBar attaches one instance to its back area in its constructor.
 */
final class TitleBarBackListener implements View.OnClickListener {

    final TitleBar titleBar;

    TitleBarBackListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    // Clicks on the back area are ignored
    @Override
    public final void onClick(View view) {
    }
}
