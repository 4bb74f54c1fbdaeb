/*
 * Shows the card list inside a vertical layout and handles taps on it. The list view and the
 * adapter both keep this selector and read its context and cards. A tap writes the row position
 * into the current pay type's fastPayIndex, then finishes the host with result code 110. For that
 * reason the context must be an Activity.
 */
package com.fentenix.ui.d;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fentenix.sdk.main.SDKMain;
import com.fentenix.utils.Reporter;

import java.util.List;

public final class BankCardSelector implements AdapterView.OnItemClickListener
{
    Context context;
    List cards;


    public BankCardSelector(Context context, List cards)
    {
        this.context = context;
        this.cards = cards;
    } 
    
    public final LinearLayout createView()
    {
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        BankCardListView bankcardlistview = new BankCardListView(this, context);
        bankcardlistview.setDividerHeight(0);
        bankcardlistview.setAdapter(new BankCardAdapter(this, context));
        bankcardlistview.setOnItemClickListener(this);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; together with BankCardListView's
        // unbounded measure, every card row is laid out.
        linearlayout.addView(bankcardlistview, new ViewGroup.LayoutParams(-1, -2));
        return linearlayout;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	Reporter.report("000708", null);
        // position indexes the cards list in display order, so it identifies the same card the
        // adapter drew at that row.
        SDKMain.getInstance().getmCurrPayType().fastPayIndex = position;
        ((Activity)context).setResult(110);
        ((Activity)context).finish();
    }
}
