/*
 * Builds a two-tab screen whose tab labels sit in a custom title layout: customTitleLayout
 * inflates my_group_title and keeps its two text views, and onCreate binds each to a fragment from
 * the abstract methods.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public abstract class DualTitleFragmentActivity extends TabbedFragmentActivity
{
    public abstract Fragment leftFragment ();

    public abstract Fragment rightFragment ();

    protected TextView leftTitleView;

    protected TextView rightTitleView;

    public abstract String subtitle ();

    public abstract String title ();

    @Override
    protected View customTitleLayout ()
    {
        View view = LayoutInflater.from(this).inflate(
                R.layout.my_group_title, null);
        leftTitleView = (TextView) view
                .findViewById(R.id.dual_title_left);
        rightTitleView = (TextView) view
                .findViewById(R.id.dual_title_right);
        return view;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // super.onCreate must have called customTitleLayout, which sets leftTitleView and
        // rightTitleView; otherwise the addTab and setText calls below get null views.
        super.onCreate(savedInstanceState);
        addTab(leftTitleView, leftFragment());
        addTab(rightTitleView, rightFragment());
        leftTitleView.setText(title());
        rightTitleView.setText(subtitle());
        // Tabs are added left first, so index 0 selects the left fragment on start.
        selectTab(0);
    }

}
