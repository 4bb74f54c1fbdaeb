/*
 * Edits a single line of text: a name, company, school, group name or group intro, depending on
 * the MODIFYUSERNAME_TITLE extra. A counter shows how many characters are left, colored by whether
 * the limit has been passed. finish checks the text against that limit and stays open with a toast
 * if the text is invalid. Otherwise it returns the text under MODIFYUSERNAME_NAME with RESULT_OK
 * when the text differs from the original.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;

public class ModifyUserNameActivity extends BaseTitleActivity {

    private static final boolean DEBUG = AppConfig.debug;

    /**
     * onCreate sets this to false.
     */
    public boolean hasNameChanged;
    public String originalName;

    private String titleType;
    private TextView countView;
    public String newName;

    /**
     * 更新可输入的剩下的字数
     */
    void updateCountView(int maxLength) {
        // A remaining count of zero or more uses c2_color; a negative count, meaning over the
        // limit, uses c5_color.
        if (maxLength >= 0)
            countView.setTextColor(getResources().getColor(R.color.c2_color));
        else
            countView.setTextColor(getResources().getColor(R.color.c5_color));
        countView.setText(new StringBuilder(String.valueOf(maxLength)).toString());
    }

    /**
     * Returns the limit for the current title type minus the text length. The limits are 30 for
     * name, 50 for company and school, 10 for group name and 70 for group intro. For example, a
     * name of 3 characters gives 27. A null text or an unknown type gives 0.
     */
    final int maxLengthFor(String text) {
        int maxLength = 0;
        if ("修改名字".equals(titleType)) {
            if (text != null) {
                maxLength = 30 - text.length();
            }
        } else if ("修改公司".equals(titleType)) {
            if (text != null) {
                maxLength = 50 - text.length();
            }
        } else if ("修改学校".equals(titleType)) {
            if (text != null) {
                maxLength = 50 - text.length();
            }
        } else if("群名称".equals(titleType)){
            if (text != null) {
                maxLength = 10 - text.length();
            }
        } else if("群介绍".equals(titleType)){
            if (text != null) {
                maxLength = 70 - text.length();
            }
            
        }

        return maxLength;
    }

    @Override
    protected final View createContentView() {
        return layoutInflater.inflate(R.layout.modify_user_name, null);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // getText().toString() gives the text currently in the field.
        newName = nameInput.getText().toString();
        if (newName != null) {
            if ("修改名字".equals(titleType)) {
                if (newName.length() > 30) {

                    Toast.makeText(this, "名字最长30个字~", Toast.LENGTH_SHORT).show();
                    // Returning without super.finish keeps the screen open so the user can fix the
                    // text.
                    return;
                } else if (newName.length() == 0) {

                    // Only the name type rejects empty text; the other types accept it.
                    Toast.makeText(this, "名字不能空啊", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("修改公司".equals(titleType)) {
                if (newName.length() > 50) {

                    Toast.makeText(this, "公司名字最长50个字~", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("修改学校".equals(titleType)) {
                if (newName.length() > 50) {

                    Toast.makeText(this, "学校名字最长50个字~", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if("群名称".equals(titleType)){
                if (newName.length() > 10) {

                    Toast.makeText(this, "群名字最长10个字~", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if("群介绍".equals(titleType)){
                if (newName.length() > 70) {

                    Toast.makeText(this, "群介绍最长70个字~", Toast.LENGTH_SHORT).show();
                    return;
                }
                
            }
            // An unchanged text leaves the result unset, so the caller gets no new value.
            if (!newName.equals(originalName)) {
                intent.putExtra("MODIFYUSERNAME_NAME", newName);
                setResult(RESULT_OK, intent);
            }
        } else if (originalName != null) {
            intent.putExtra("MODIFYUSERNAME_NAME", "");
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d("ModifyUserNameActivity", "onCreate()");
        }

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        originalName = intent.getStringExtra("MODIFYUSERNAME_NAME");
        titleType = intent.getStringExtra("MODIFYUSERNAME_TITLE");

        nameInput = (EditText) findViewById(R.id.modify_user_name_edit);
        countView = (TextView) findViewById(R.id.modify_user_name_count);

        // The default title applies when no title type is passed; in that case maxLengthFor
        // returns 0 for any text.
        setTitleText("修改名字");
        if (titleType != null) {
            setTitleText(titleType);
        }

        hasNameChanged = false;
        nameInput.setText(originalName);
        // The counter starts from the limit minus the length of the original text.
        updateCountView(maxLengthFor(originalName));
        nameInput.addTextChangedListener(new UserNameWatcher(this));

        Handler handler = new Handler();
        // FocusUserNameTask runs 200 ms later on this thread's looper, after the layout has been
        // built.
        handler.postDelayed(new FocusUserNameTask(this), 200);
    }

    /**
     * Set in onCreate and read by finish to get the entered text.
     */
    EditText nameInput;

}
