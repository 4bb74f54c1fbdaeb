/*
 * Hosts an ImageGridFragment as the whole content of the screen. onActivityResult does nothing
 * beyond the superclass call.
 */
package com.easemob.chatchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {
	
	private static final String TAG = "ImageGridActivity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the activity is recreated, for example on rotation, the fragment manager restores
        // the tagged fragment. The lookup by TAG therefore stops a second ImageGridFragment from
        // being added on top of the restored one.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
        	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		    transaction.add(android.R.id.content, new ImageGridFragment(),TAG);
		    transaction.commit();
        }
        
    }
}
