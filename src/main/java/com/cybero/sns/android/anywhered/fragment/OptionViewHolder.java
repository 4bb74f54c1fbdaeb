/*
 * Caches the label view of one option row, so OptionAdapter can rebind a recycled row without
 * looking the label up again.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.TextView;

final class OptionViewHolder
{

    OptionViewHolder(OptionAdapter optionadapter)
    {
        adapter = optionadapter;
    }

    TextView label;
    final OptionAdapter adapter;
}
