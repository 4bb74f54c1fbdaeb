/*
 * Click listener that finishes the activity hosting the TipFragment it was built with, whichever
 * view was clicked.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
  final TipFragment fragment;

  FinishClickListener(TipFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    this.fragment.getActivity().finish();
  }
}
