/*
 * Eases refresh animation progress with a quintic ease-out curve and stores the list view it was
 * built with.
 */
package com.cybero.sns.android.anywhered.app.baseview;

import android.view.animation.Interpolator;

class RefreshInterpolator implements Interpolator{

		final RefreshListView refreshListView;	
		RefreshInterpolator(RefreshListView refreshListView){
			this.refreshListView = refreshListView;
		}
		//五次方缓出：先快后慢 (x-1)^5+1
		@Override
		public float getInterpolation(float input) {
			// For input 0.5, shifted is -0.5 and the result is 1 - 0.03125 = 0.96875; inputs 0 and
			// 1 map to 0 and 1.
			float shifted = input - 1.0F;
			return shifted * (shifted * shifted * shifted * shifted) + 1.0F;
		}
	}
