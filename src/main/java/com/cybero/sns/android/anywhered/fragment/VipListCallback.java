/*
 * Handles the VIP list result. A non-empty list replaces the cached VIP list held by the
 * application's member list helper, which is then saved, and the adapter shows only the entries
 * that VipListFragment.filterVip keeps. A null result shows a connection-failure toast, and an
 * empty list changes nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.VipListAdapter;
import com.ixvodex.hissian.result.Pair;

import java.util.ArrayList;
import java.util.List;

final class VipListCallback extends TaskCallback
{
  final VipListFragment fragment;

  VipListCallback(VipListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onResult(int type, Object result, Exception error)
  {
    Pair pair = (Pair)result;
    if (pair != null)
    {
      List second = (List)pair.second;
      if ((second != null) && (second.size() > 0))
      {
        ArrayList list = this.fragment.getMyApplication().getMemberListHelper().getVipList();
        // The cached list object is cleared and refilled in place, then assigned back to vipList
        // before save().
        list.clear();
        list.addAll(second);
        this.fragment.getMyApplication().getMemberListHelper().vipList = list;
        this.fragment.getMyApplication().getMemberListHelper().save();
        VipListAdapter adapter = this.fragment.adapter;
        VipListFragment owner = this.fragment;
        adapter.setItems(VipListFragment.filterVip(list));
      }
    }
    else
    {
      Toast.makeText(this.fragment.getActivity(), "连接服务器失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
  }
}
