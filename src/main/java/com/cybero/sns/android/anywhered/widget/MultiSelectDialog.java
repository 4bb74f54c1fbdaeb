/*
 * Option list dialog that shows CompositeKey items in a ListView and reports the chosen ones
 * through SelectDialogCallback. Row taps toggle each item's flag field in place. Single-choice
 * mode clears all other flags, while multi-choice mode caps the flagged count at maxSelect.
 * Confirm scans the flags to build a result, either one CompositeKey or a List of them, passes it
 * to onResult when non-null and closes the dialog. The flags live on the caller's CompositeKey
 * objects, because setItems copies references rather than items.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public final class MultiSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SelectItemAdapter adapter;
    public SelectDialogCallback callback;
    public Context context;
    private Object defaultValue;
    private EditText inputEdit;
    private List<CompositeKey> items;
    private ListView listView;
    /**
     * Upper bound on flagged items in multi-choice mode; maxHint is built from this value when the
     * object is constructed, so a later change to maxSelect does not update the message.
     */
    private int maxSelect = 6;
    private String maxHint = ("最多只能选择" + this.maxSelect + "个选项");
    private ViewGroup contentView;
    private Button confirmButton;
    private int requestCode;
    private int selectMode;
    private Object result;
    /**
     * True by default; the multi-choice branches in onClick and onItemClick run only when this is
     * false.
     */
    private boolean singleChoice = true;
    /**
     * Written by the confirm path only when defaultValue is set; false means the result matched
     * defaultValue.
     */
    private boolean changed = true;
    private String title;
    private TextView titleView;

    /**
     * Fixes requestCode to 1 and selectMode to 2, the list-selection mode. Uses option_list_layout
     * as the content and wires both buttons and row taps to this dialog. Touching outside does not
     * cancel it, but cancellation is allowed otherwise.
     */
    public MultiSelectDialog(Context context, String title, SelectDialogCallback callback) {
        super(context, R.style.UserInfoDialog);
        this.title = title;
        this.callback = callback;
        this.requestCode = 1;
        this.context = context;
        this.selectMode = 2;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.contentView = (ViewGroup) inflater.inflate(R.layout.info_input_layout, null);
        this.contentView = (ViewGroup) inflater.inflate(R.layout.option_list_layout, null);
        setContentView(this.contentView);
        this.titleView = (TextView) this.contentView.findViewById(R.id.title_txt);
        this.titleView.setText(this.title);
        this.confirmButton = (Button) this.contentView.findViewById(R.id.confirm_btn);
        ((Button) this.contentView.findViewById(R.id.cancel_btn)).setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.listView = (ListView) this.contentView.findViewById(R.id.options_list_view);
        this.items = new ArrayList();
        Context dialogContext = this.context;
        // The adapter is given the same list instance that setItems later refills, so a
        // notifyDataSetChanged call is enough to refresh it.
        this.adapter = new SelectItemAdapter(dialogContext, this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public final void enableSingleChoice() {
        this.singleChoice = true;
    }

    public final void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Replaces the list's contents but keeps the list object, so the adapter's reference stays
     * valid; passing null makes addAll throw a NullPointerException.
     */
    public final void setItems(List<CompositeKey> items) {
        this.items.clear();
        this.items.addAll(items);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void dismiss() {
        this.contentView.removeAllViews();
        super.dismiss();
    }

    @Override
    @SuppressWarnings("unchecked")
	public final void onClick(View view) {
        boolean isChanged = true;
        if (view.getId() == R.id.confirm_btn) {
            if (this.callback != null) {
                if (this.selectMode == 1) {
                    String inputText = null;
                    if (this.inputEdit.getText() != null) {
                        inputText = this.inputEdit.getText().toString();
                    }
                    String hintText = null;
                    if (this.inputEdit.getHint() != null) {
                        hintText = this.inputEdit.getHint().toString();
                    }
                    if (!TextUtils.isEmpty(hintText)) {
                        this.result = hintText;
                    }
                    if (!TextUtils.isEmpty(inputText)) {
                        this.result = inputText;
                    }
                    SelectDialogCallback currentCallback = this.callback;
                    int code = this.requestCode;
                    Object value = this.result;
                } else {
                    if (this.selectMode == 2) {
                        // Single choice keeps the last flagged item in list order, or null if none
                        // is flagged; for example, flags [false, true, false] give item 1.
                        if (this.singleChoice) {
                            Object selected = null;
                            for (int i2 = 0; i2 < this.items.size(); i2++) {
                                if (this.items.get(i2).flag) {
                                    selected = this.items.get(i2);
                                }
                            }
                            this.result = selected;
                        } else {
                            List list = new ArrayList();
                            for (int i3 = 0; i3 < this.items.size(); i3++) {
                                if (this.items.get(i3).flag) {
                                    list.add(this.items.get(i3));
                                }
                            }
                            this.result = list;
                        }
                    }
                    // The result is compared only when a default value was set. In multi choice,
                    // CommonUtil.isSameContent decides, and changed becomes false when the
                    // contents match. Single choice in list mode leaves changed untouched.
                    if (this.defaultValue != null) {
                        if (this.selectMode != 2) {
                            if (this.defaultValue.equals(this.result)) {
                                isChanged = false;
                            }
                            this.changed = isChanged;
                        } else if (this.singleChoice) {
                        } else {
                            if (CommonUtil.isSameContent((List) this.defaultValue, (List) this.result)) {
                                isChanged = false;
                            }
                            this.changed = isChanged;
                        }
                    }
                    // A null result, such as single choice with nothing flagged, skips the
                    // callback, but the dialog still closes.
                    if (this.result != null) {
                        SelectDialogCallback currentCallback = this.callback;
                        int code = this.requestCode;
                        Object value = this.result;
                        boolean changedValue = this.changed;
                        currentCallback.onResult(code, value);
                    }
                    dismiss();
                }
            }
        } else if (view.getId() == R.id.cancel_btn) {
            dismiss();
        } else if (view.getId() == R.id.input_clear && this.selectMode == 1 && this.callback != null) {
            SelectDialogCallback currentCallback = this.callback;
            int code = this.requestCode;
            if (!TextUtils.isEmpty(null)) {
                this.inputEdit.setText("");
                this.inputEdit.setHint(null);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        // Single choice clears every flag and then sets the tapped one, so tapping the same row
        // again keeps it selected.
        if (this.singleChoice) {
            for (int i = 0; i < this.items.size(); i++) {
                this.items.get(i).flag = false;
            }
            this.items.get(position).flag = true;
        } else {
            // Counts the flags before the tap and then adjusts for the toggle. For example, with
            // maxSelect 6 and six items flagged, tapping a seventh makes count 7. The hint is
            // shown, the item is unflagged again, and the method returns without redrawing the
            // list.
            int count = 0;
            for (int i2 = 0; i2 < this.items.size(); i2++) {
                if (this.items.get(i2).flag) {
                    count++;
                }
            }
            CompositeKey itemData = this.items.get(position);
            if (itemData.flag) {
                itemData.flag = false;
                count--;
            } else {
                itemData.flag = true;
                count++;
            }
            if (count > this.maxSelect) {
                if (!TextUtils.isEmpty(this.maxHint)) {
                    Toast.makeText(this.context, this.maxHint, Toast.LENGTH_LONG).show();
                }
                itemData.flag = false;
                return;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, notifies the callback and closes the dialog before the default
        // handling runs; the boolean from isBackHandled is not used.
        this.callback.isBackHandled();
        dismiss();
        return super.onKeyDown(keyCode, event);
    }
}
