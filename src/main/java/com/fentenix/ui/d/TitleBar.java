/*
 * Binds the views of a title bar found by resource name inside a given container, and exposes
 * setters for the main title, the subtitle and the right button's visibility. The constructor
 * looks up all five views once and caches them, so the container must already hold every id. The
 * setters then act only on those cached views. The back area gets a click listener that holds a
 * reference to this bar.
 */
package com.fentenix.ui.d;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.ui.c.ResourceHelper;

public final class TitleBar {

    private Context context;

    private TextView masterTitle;
    private TextView subTitle;
    private ImageView backButton;
    private RelativeLayout backLayout;
    private ImageView rightButton;

    public TitleBar(Context context, View containerView) {
        this.context = context;

        // 获取布局中的View元素
        masterTitle = (TextView) containerView.findViewById(ResourceHelper.getResourceId(context,
                "id", "tv_left_title_master"));
        subTitle = (TextView) containerView.findViewById(ResourceHelper.getResourceId(context, "id",
                "tv_left_title_sub"));
        backButton = (ImageView) containerView.findViewById(ResourceHelper.getResourceId(context,
                "id", "iv_left_button_back"));
        rightButton = (ImageView) containerView.findViewById(ResourceHelper.getResourceId(context,
                "id", "iv_right_button_aipay"));
        // findViewById returns null for an id the container lacks, so a layout without the back
        // area throws NullPointerException when the listener is attached.
        backLayout = (RelativeLayout) containerView.findViewById(ResourceHelper.getResourceId(
                context, "id", "title_bar_layout_back"));

        // 设置返回区域点击事件
        backLayout.setOnClickListener(new TitleBarBackListener(this));
    }

    public final void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    public final void setTitle(String title) {
        this.masterTitle.setText(title);
    }

    public final void setSubTitle(String title) {
        this.subTitle.setText(title);
    }

}
