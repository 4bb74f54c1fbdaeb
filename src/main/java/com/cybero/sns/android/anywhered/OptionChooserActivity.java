/*
 * Shows a single-choice list of strings passed in the intent and returns the chosen index.
 * createContentView builds each row in code: a text column with options[i], plus a smaller second
 * line when options2 has an entry at the same index, followed by a check image visible only on the
 * row at selectedIndex. Each row carries its index as a tag and has an OptionClickListener bound
 * to this activity. finish always reports RESULT_OK with selectedIndex under selectedIndexKey, so
 * leaving without a tap returns the starting index.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public class OptionChooserActivity extends BaseTitleActivity {

    /**
     * Intent extra keys shared with callers: the title, the main option labels, the optional
     * second-line labels and the current selection index.
     */
    public static String titleKey = "com.qualera.peiban.OptionChooserActivity.EXTRA_TITLE";
    public static String optionsKey = "com.qualera.peiban.OptionChooserActivity.EXTRA_OPTIONS";
    public static String options2Key = "com.qualera.peiban.OptionChooserActivity.EXTRA_OPTIONS2";
    public static String selectedIndexKey = "com.qualera.peiban.OptionChooserActivity.EXTRA_CUR_SEL";

    private String[] options;
    private String[] options2;
    int selectedIndex;
    /**
     * Holds the check image of the row currently marked, set while the rows are built.
     */
    View selectedView;

    @Override
    protected final View createContentView() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // Without the options extra, no view is built and null is returned. options2 may be
        // absent, leaving it null.
        if (extras != null && extras.containsKey(optionsKey)) {
            options = extras.getStringArray(optionsKey);
            options2 = extras.getStringArray(options2Key);
            if (extras.containsKey(selectedIndexKey)) {
                selectedIndex = extras.getInt(selectedIndexKey);
            } else {
                // With no selection extra, the first row is marked.
                selectedIndex = 0;
            }
        }else{
        	return null;
        }
        {
            final LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);

            int padding = CommonUtil.dpToPx(this, 10);
            parent.setPadding(padding, padding, padding, padding);

            // Rows fill the width and wrap their height.
            final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            {
                for (int i = 0; i < options.length; ++i) {
                    if (!(options.length == 1 || i == 0)) {
                    }
                    final LinearLayout item = new LinearLayout(this);
                    final LinearLayout vertical = new LinearLayout(this);
                    vertical.setOrientation(LinearLayout.VERTICAL);
                    item.setBackgroundResource(R.drawable.bg_item_selector);
                    item.setGravity(Gravity.CENTER_VERTICAL);
                    int paddingItem = CommonUtil.dpToPx(this, 10);
                    item.setPadding(paddingItem, paddingItem, paddingItem,
                            paddingItem);

                    // Zero width with weight 1 lets the text column take all the width left over
                    // after the 25 dp check image.
                    final LinearLayout.LayoutParams itemParams1 = new LinearLayout.LayoutParams(
                            0, LayoutParams.WRAP_CONTENT);
                    itemParams1.weight = 1;

                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            CommonUtil.dpToPx(this, 25),
                            CommonUtil.dpToPx(this, 25));

                    {
                        final TextView tv = new TextView(this);
                        tv.setTextColor(getResources().getColorStateList(R.drawable.font_white_color));
                        tv.setTextSize(15);
                        tv.setText(options[i]);
                        vertical.addView(tv);
                        
                        // A shorter options2 array just leaves later rows without a second line.
                        // For example, three options with one secondary label give that label only
                        // to row 0.
                        if(options2 != null && options2.length > i){
                        	final TextView tv1 = new TextView(this);
                        	tv1.setTextColor(getResources().getColorStateList(R.drawable.font_white_color));
                        	tv1.setTextSize(14);
                        	tv1.setText(options2[i]);
                        	vertical.addView(tv1);
                        }
                    }
                    item.addView(vertical, itemParams1);

                    final ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(R.drawable.right_drawable);
                    // If selectedIndex falls outside the options, no row shows the check and
                    // selectedView is not set.
                    if (i == selectedIndex) {
                        imageView.setVisibility(View.VISIBLE);
                        selectedView = imageView;
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    item.addView(imageView, params1);

                    // Every row gets its own OptionClickListener, and its Integer tag holds the
                    // row index.
                    item.setTag(i);
                    item.setOnClickListener(new OptionClickListener(this));
                    parent.addView(item, itemParams);
                }
            }
            return parent;
        }

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The index is returned even after back navigation, since finish does not check for a
        // change.
        intent.putExtra(selectedIndexKey, selectedIndex);
        this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the default prompt title when the title extra is missing.
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey(titleKey)){
        	this.setTitleText(this.getIntent().getExtras().getString(titleKey));
        }else{
        	this.setTitleText("请选择");
        }
    }

}
