// Stand-in for the FenteNix payment SDK (not available here): how the cashier screens are shown, as the payment server last said.
package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

public class ViewInfoCache {
	private static final ViewInfoCache instance = new ViewInfoCache();
	private View_Schema view;

	public static ViewInfoCache getInstance() {
		return instance;
	}

	public void notifyInitOrUpdate(View_Schema view) {
		if (view != null) {
			this.view = view;
		}
	}

	/** 1: FenteNix hub, 2: mini hub, else the normal hub. */
	public int getPayHubLeadFlag() {
		return view == null ? 0 : view.PayHubLeadFlag;
	}

	public int getRegLeadFlag() {
		return view == null ? 0 : view.getLeadRegFlag();
	}
}
