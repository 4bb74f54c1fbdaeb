/*
 * Single-field text editor. The caller may pass a title and initial text as string extras. The
 * right title-bar button saves: it returns RESULT_OK with the edited text under "data" and
 * finishes the activity.
 */
package com.easemob.chatchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;

public class EditActivity extends BaseFragmentActivity {
    private EditText editText;

    
    @Override
	protected void inflateLayout() {
    	addContentView(R.layout.activity_edittext);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editText= (EditText) findViewById(R.id.edit_note);
        String title=getIntent().getStringExtra("title");
        String data=getIntent().getStringExtra("data");
        
        if(title!=null){
        	((TextView)findViewById(R.id._label_text)).setText(title);
        }
        if(data!=null){
            editText.setText(data);
        }

        // Puts the cursor after the existing text, so typing continues at the end. With no data
        // the cursor sits at 0.
        editText.setSelection(editText.length());
    }

    @Override
	public void onRightTitleButtonClicked(View v) {
		// The base handler runs first, because save finishes the activity.
		super.onRightTitleButtonClicked(v);
		save();
	}

	public void save(){
        setResult(RESULT_OK,new Intent().putExtra("data",editText.getText().toString()));
        finish();
    }
}
