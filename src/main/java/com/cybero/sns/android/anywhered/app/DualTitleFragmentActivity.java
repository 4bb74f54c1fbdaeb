package com.cybero.sns.android.anywhered.app;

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
                2130903196, null);
        leftTitleView = (TextView) view
                .findViewById(2131559225);
        rightTitleView = (TextView) view
                .findViewById(2131559227);
        return view;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addTab(leftTitleView, leftFragment());
        addTab(rightTitleView, rightFragment());
        leftTitleView.setText(title());
        rightTitleView.setText(subtitle());
        selectTab(0);
    }

}
