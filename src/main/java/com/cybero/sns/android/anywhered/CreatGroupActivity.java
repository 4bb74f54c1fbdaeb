/*
 * Form for creating a group: a name field, a description field and a button whose click listener
 * receives this activity. validateInput checks the two fields. createTask wraps the creation task,
 * and taskCallback receives its results. onDestroy cancels any running task.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.qualera.peiban.R;

public class CreatGroupActivity extends BaseFragmentActivity {
	EditText descriptionEdit;
	EditText nameEdit;
	private Button createButton;
	CreateGroupTaskHolder createTask;
	TaskCallback taskCallback=new CreateGroupResultCallback(this);
	/**
	 * Checks the name before the description and shows a toast for the first empty one. Any
	 * exception while reading the text also returns false, with no toast.
	 */
	final boolean validateInput() {
		try {
			String groupName = nameEdit.getText().toString();
			String descriptionName = descriptionEdit.getText().toString();

			if (TextUtils.isEmpty(groupName)) {
				Toast.makeText(this, "至少得写个名字", Toast.LENGTH_SHORT).show();
				return false;
			}

			if (TextUtils.isEmpty(descriptionName)) {
				Toast.makeText(this, "至少得写个描述", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
 
	}
	@Override
	protected void inflateLayout() {
        this.addContentView( R.layout.creat_group_activity);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nameEdit = (EditText) findViewById(R.id.head_edit);
		descriptionEdit = (EditText) findViewById(R.id.body_edit);
		createButton = (Button) findViewById(R.id.right_btn);
		createButton.setOnClickListener(new CreateGroupClickListener(this));
		// The holder is built after the views are found, and the click listener reaches it through
		// the package-visible field.
		createTask = new CreateGroupTaskHolder(this);
		setTitle("创建群组");
	}
	@Override
	protected void onDestroy() {
		// Cancels the task held by createTask before the base class is torn down, then drops the
		// holder.
		CommonUtil.cancelRunningTask(createTask.task);
		createTask= null;
		super.onDestroy();
	}


}
