package com.fentenix.ui.d;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public final class BankCardListView extends ListView
{
    final BankCardSelector owner;

    public BankCardListView(BankCardSelector selector, Context context) {
        super(context, null);
        owner = selector;
    }

    // Measure with an unbounded AT_MOST height so the list shows all its rows
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A very large AT_MOST size makes ListView add up every row's height instead of stopping
        // at the parent's limit.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0x1fffffff,
                View.MeasureSpec.AT_MOST));
    }
}
