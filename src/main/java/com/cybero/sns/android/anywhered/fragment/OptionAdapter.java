/*
 * Supplies the option rows of the questionnaire list. It reads a shared list of CompositeKey
 * items, which QuestionnaireFragment refills at each step before calling notifyDataSetChanged, and
 * shows each item's key in one label.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.CompositeKey;

import java.util.List;

public final class OptionAdapter extends BaseAdapter
{

    /**
     * items1 is kept by reference, so refills of the caller's list appear on the next redraw.
     */
    public OptionAdapter(QuestionnaireFragment fragment, Context context, List items1)
    {
        super();
        this.fragment = fragment;
        items = items1;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // The row position doubles as the id.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        OptionViewHolder optionviewholder;
        // Recycled rows keep their OptionViewHolder in the view tag, so findViewById runs only
        // when a row is first inflated.
        if(view == null)
        {
            optionviewholder = new OptionViewHolder(this);
            view = inflater.inflate(R.layout.regist_question_item, null);
            optionviewholder.label = (TextView)view.findViewById(R.id.question_option_label);
            view.setTag(optionviewholder);
        } else
        {
            optionviewholder = (OptionViewHolder)view.getTag();
        }
        // The label shows key; the matching code is what OptionClickListener stores.
        optionviewholder.label.setText(items.get(i).key);
        return view;
    }

    private List<CompositeKey> items;
    private LayoutInflater inflater;
    final QuestionnaireFragment fragment;
}
