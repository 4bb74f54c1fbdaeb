/*
 * Shows a ProvincePickerFragment under a title bar. The title comes from the EXTRA_TITLE intent
 * extra when one is given.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ProvincePickerFragment;

public class ModifyProvinceActivity extends BaseFragmentActivity {

    public static String EXTRA_TITLE = "MODIFYPROVINCETITLE";

    @Override
    protected boolean haveTitle() {
        // The base result is ignored, so this screen always has a title bar.
        super.haveTitle();

        return true;
    }

    @Override
    protected void inflateLayout() {

        addDefaultFragment(new ProvincePickerFragment());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without the extra, the title keeps whatever the base class set.
        if (title != null) {
            setTitle(title);

        }
    }

}
