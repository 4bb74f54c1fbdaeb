/*
 * Activity shown as a context menu for one chat message. onCreate picks a layout from the message
 * type in the launching intent and remembers the position extra. Each menu action returns a fixed
 * result code together with that position and then finishes. Any touch that reaches the activity
 * itself closes it.
 */
package com.easemob.chatchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.chat.EMMessage;

public class ContextMenu extends BaseFragmentActivity {
    private int position;

    /**
     * The action handlers return result codes 1 to 6 rather than RESULT_OK: copy, delete, forward,
     * open, download and toCloud, in that order. The caller must switch on resultCode and read the
     * "position" extra to find the message.
     */
    public void copy(View view){
        setResult(1,new Intent().putExtra("position", position));
        finish();
    }

    public void delete(View view){
        setResult(2,new Intent().putExtra("position", position));
        finish();
    }

    public void forward(View view){
        setResult(3,new Intent().putExtra("position", position));
        finish();
    }

    public void open(View view){
        setResult(4,new Intent().putExtra("position", position));
        finish();
    }
    
    public void download(View view){
        setResult(5,new Intent().putExtra("position", position));
        finish();
    }
    
    public void toCloud(View view){
        setResult(6,new Intent().putExtra("position", position));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type=getIntent().getIntExtra("type", -1);
		// type is compared with EMMessage.Type ordinals, so the caller must pass ordinal(). An
		// unknown type, or the -1 default, sets no layout at all.
		if(type==EMMessage.Type.TXT.ordinal()){
			// Text messages for VIP users get the save layout, unless the intent carries a "from"
			// extra.
			if (PreferenceCacheHelper.isVip(this)) {
				if (getIntent().getExtras().containsKey("from")){
					setContentView(R.layout.context_menu_for_text);
				} else {
					setContentView(R.layout.context_menu_for_save);
				}
			} else {
				setContentView(R.layout.context_menu_for_text);
			}
		}else if(type==EMMessage.Type.LOCATION.ordinal()){
			setContentView(R.layout.context_menu_for_location);
		}else if(type==EMMessage.Type.IMAGE.ordinal()){
			setContentView(R.layout.context_menu_for_image);
		}else if(type==EMMessage.Type.VOICE.ordinal()){
			setContentView(R.layout.context_menu_for_voice);
		}else if(type==EMMessage.Type.VIDEO.ordinal()){
            setContentView(R.layout.context_menu_for_video);
        }
        position=getIntent().getIntExtra("position", -1);
    }


    /**
     * A touch event that no view consumes closes the menu without setting a result.
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

	@Override
	protected void inflateLayout() {
		
	}
}
