/*
 * Photo viewer screen that hosts a PhotoViewPagerFragment. inflateLayout reuses a fragment
 * restored into main_content_container or else adds a new one. onCreate sets the title from
 * EXTRA_NAME and shows a delete button only for editable albums. Both that button and finish
 * forward their work to the fragment.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.PhotoViewPagerFragment;

/**
 * 图片浏览
 *
 */
public class UserIconsActivity extends BaseFragmentActivity {

    private PhotoViewPagerFragment iconsFragment;
    
    @Override
    public void finish() {
    	// Lets the fragment set its result before the activity closes; iconsFragment must already
    	// have been set by inflateLayout.
    	iconsFragment.finishWithResult();
        super.finish();
    }

    @Override
    protected void inflateLayout() {
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.main_content_container);
        if (restored instanceof PhotoViewPagerFragment) {
            // recreated: keep the restored viewer, which holds the album as it was left
            iconsFragment = (PhotoViewPagerFragment) restored;
            setCurrentFragment(iconsFragment);
            return;
        }
        iconsFragment = new PhotoViewPagerFragment();
        addDefaultFragment(iconsFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();

        // When a name is given, the title names that person's avatar; otherwise it reads as the
        // user's own.
        if (extras != null && extras.containsKey("com.qualera.peibanAnywhered.EXTRA_NAME")) {
            setTitle(extras.getString("com.qualera.peibanAnywhered.EXTRA_NAME") + "的头像");
        } else {
            setTitle("我的头像");
        }
        // The delete button appears only when EXTRA_EDITABLE is present and true.
        if(extras != null && getIntent().getExtras().containsKey("com.qualera.peiban.EXTRA_EDITABLE")&&getIntent().getExtras().getBoolean("com.qualera.peiban.EXTRA_EDITABLE")){
        	setRightTitleButtonText("删除");
        	showRightTitleButton(true);
        }
    }

	@Override
	protected void onRightTitleButtonClicked(View view) {
		iconsFragment.deleteCurrentPhoto();
	}
	
}
