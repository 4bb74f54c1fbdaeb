/*
 * Receives the checked banner links broadcast by LoadImagesTask and loads them into the owning
 * fragment. It stores the list in the permanent cache and the static FateFragment.topImages. It
 * then resizes the dots, gives the list to the pager adapter, shows the pager on the first page
 * and restarts auto-scroll.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvodex.hissian.result.ImgLinkData;

import java.io.Serializable;
import java.util.List;

/** 接收换日线图片信息 */
final class TopImageReceiver extends BroadcastReceiver {
	final FateFragment owner;

	TopImageReceiver(FateFragment fateFragment) {
		this.owner = fateFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Intents without the "lottop" extra are ignored.
		if (intent.getExtras() != null
				&& intent.getExtras().containsKey("lottop")) {
			List<ImgLinkData> lottop = (List<ImgLinkData>) intent
					.getSerializableExtra("lottop");
			// Saves the list under "LOT_TOPIMAGE_LISTIMAGE" before showing it.
			owner.app.cacheSavePermanentObject(
					(Serializable) lottop,
					"LOT_TOPIMAGE_LISTIMAGE");
			// Replaces the static list, so later instances start with these images.
			FateFragment.topImages = lottop;
			// 下载图片结束，开始显示广告
			owner.updateIndicator(lottop.size());
			int indicatorCount = FateFragment.topImages.size();
			// The pager is passed along with the data to the adapter, and the pager is shown only
			// once there is data.
			owner.pagerAdapter.setData(FateFragment.topImages, owner.pager);
			owner.pager.setVisibility(View.VISIBLE);
			// Goes back to the first page and then restarts the 3000 ms timer, replacing any
			// pending run.
			owner.pager.setCurrentItem(0);
			owner.handler.removeCallbacks(owner.autoScrollRunnable);
			owner.handler.postDelayed(owner.autoScrollRunnable, 3000);
		}
	}
}
