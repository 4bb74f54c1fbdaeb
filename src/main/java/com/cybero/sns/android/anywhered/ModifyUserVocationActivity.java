/*
 * Shows the vocation names from Anywhered.VocationDictNew as selectable rows and returns the
 * chosen one to the caller. Incoming and outgoing codes are offset by 49 from the list index:
 * onCreate subtracts 49 from the MODIFYUSERVOCATION_VOCATION extra and finish adds it back. finish
 * returns a result only when a selection was made and differs from the original.
 */
package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.model.StringHolder;
import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.widget.SelectPositionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ModifyUserVocationActivity extends BaseTitleActivity {

    private static final boolean debug = AppConfig.debug;

    public List<StringHolder> vocations = new ArrayList<StringHolder>();
    public ListView listView;
    public SelectPositionAdapter vocationAdapter;
    public short originalVocation;
    /**
     * -1 means nothing was picked; in that case finish returns no result.
     */
    public short selectedVocation = -1;

    @Override
    protected final View createContentView() {
        return layoutInflater.inflate(R.layout.modify_user_vocation, null);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        if (selectedVocation != -1 && selectedVocation != originalVocation) {
            // For example, selectedVocation 3 becomes 52 before it is put in the result.
            selectedVocation = (short) (selectedVocation + 49);
            intent.putExtra("MODIFYUSERVOCATION_VOCATION", selectedVocation);
            this.setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (debug) Log.d("ModifyUserNameActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        this.setTitleText("修改职业");
        List<StringHolder> list = vocations;
        for (int i = 0; i < Anywhered.VocationDictNew.length; i++) {
            StringHolder stringHolder = new StringHolder();
            stringHolder.setValue(Anywhered.VocationDictNew[i]);
            list.add(stringHolder);
        }
        listView = (ListView) findViewById(R.id.vocation_listview);
        vocationAdapter = new SelectPositionAdapter(this);
        vocationAdapter.setItems(vocations);
        listView.setAdapter(vocationAdapter);
        listView.setOnItemClickListener(new VocationItemClickListener(this));
        originalVocation = getIntent().getShortExtra("MODIFYUSERVOCATION_VOCATION", (short) -1);
        // A missing extra reads as -1 and becomes -50 here.
        originalVocation = (short) (originalVocation - 49);
        // The adapter position is the shifted code minus one, with negatives clamped to 0 first.
        // Code 52 gives 3 and position 2; a missing or smaller code gives position -1.
        vocationAdapter.setSelectedPosition((short) ((originalVocation >= 0 ? originalVocation : 0) - 1));
    }

}
