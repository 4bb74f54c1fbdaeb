/*
 * Modal choice dialog with a mode chosen by type. Type 1 shows a text field with a clear button
 * and an error line; type 2 shows a list of CompositeKey items whose flag marks selection; other
 * values show only the title and buttons. Callers build it with a DialogCallback and a callback
 * id, then call the setters that fit the mode before showing it. On OK it gathers the choice into
 * the selected field and lets the callback validate text input. It then works out whether the
 * choice differs from the initial value, reports it through onSelected and dismisses; Cancel only
 * dismisses.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String title;
    
    private ViewGroup contentView;

    private TextView titleView;

    private EditText inputView;
    
    private Button confirmButton;
    
    private ListView listView;
    
    private SelectItemAdapter adapter;
    
    /**
     * Backing list handed to the adapter and created only for type 2. setItems refills this same
     * instance so the adapter keeps seeing it.
     */
    private List<CompositeKey> items;

    private TextView errorView;

    private ImageView clearButton;
    
    public Context context;
    
    private int type;
    
    private String hint;
    
    public DialogCallback listener;
    private int callbackId;
    /**
     * Defaults are single choice, and a change is reported unless the initial-value comparison in
     * onClick clears it.
     */
    private boolean singleChoice = true;
    private boolean changed = true;
    private Object initialValue;
    
    private int maxSelection = 6;
    /**
     * A field rather than a local, so it keeps the last value gathered between OK clicks.
     */
    private Object selected;
    /**
     * Built during field initialisation while maxSelection is 6, so the text states that limit.
     */
    private String maxExceededMessage = "最多只能选择" + maxSelection + "个选项";

    public ChoiceDialog(Context context, int type, String title, DialogCallback listener, int callbackId) {
        super(context, R.style.arrow_dialog);
        
        this.title = title;
        this.listener = listener;
        this.callbackId = callbackId;
        this.context = context;
        this.type = type;
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // The default layout is inflated first and type 2 replaces it with the list layout, so
        // every id looked up below must exist in whichever layout is kept.
        contentView = (ViewGroup) inflater.inflate(R.layout.dialog_choice, null);
        if (type==2) {
            contentView = (ViewGroup) inflater.inflate(R.layout.choice_dialog, null);
        }
        
        setContentView(contentView);
        
        titleView = (TextView) contentView.findViewById(R.id.choice_dialog_title);
        titleView.setText(this.title);
        confirmButton = (Button) contentView.findViewById(R.id.dialog_btn_ok);
        Button cancelButton = (Button) contentView.findViewById(R.id.dialog_btn_cancel);
        
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if(type==2) {
            listView = (ListView) contentView.findViewById(R.id.node_item);
            items = new ArrayList<CompositeKey>();
            adapter = new SelectItemAdapter(this.context, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
        
        // Text-mode views exist only for type 1. setInputText and setClearButtonVisible have no
        // type check, so call them only on a type 1 dialog.
        if (type == 1) {
            clearButton = (ImageView) contentView.findViewById(R.id.dialog_btn_delete);
            inputView = (EditText) contentView.findViewById(R.id.choice_dialog_input);
            errorView = (TextView) contentView.findViewById(R.id.choice_dialog_error);
            clearButton.setOnClickListener(this);
        }
        
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }
    
    public final void setInitialValue(Object initialValue) {
        this.initialValue = initialValue;
    }
    
    public final void setInputText(String text) {
        if (text==null) {
            return;
        }
        inputView.setText(text);
    }

    /**
     * Requires type 2, since items and adapter are null otherwise. Copies nodes into the existing
     * list and refreshes the list view.
     */
    public final void setItems(List<CompositeKey> nodes) {
        items.clear();
        items.addAll(nodes);
        adapter.notifyDataSetChanged();
    }

    public final void setSingleChoice(boolean isSingleChoice) {
        this.singleChoice = isSingleChoice;
    }

    /**
     * Ignored outside type 1 or for an empty message. Once shown, the error line is not hidden
     * again here.
     */
    public final void showError(String message) {
        if (type==1 && !TextUtils.isEmpty(message)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }

    public final void setClearButtonVisible(boolean visible) {
        if (visible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only while the field is empty, so a hint never replaces typed text. A null text is
     * still stored in hint but leaves the field's hint unchanged.
     */
    public final void setHint(String text) {
        if (type==1) {
            if(TextUtils.isEmpty(inputView.getText())){
                this.hint = text;
                if (text == null) {
                    return;
                }
                inputView.setHint(text);
            }
        }
    }
   
    @Override
    public final void dismiss() {
        // Views are removed from the content container before the dialog closes.
        contentView.removeAllViews();
        super.dismiss();
    }
    
    @Override
    public final void onClick(View v) {
        
        if (v.getId() == R.id.dialog_btn_ok) {
        
            if(listener == null) {
                return;
            }
            
            // Typed text wins over the hint: the hint becomes the value first and is then
            // overwritten when the field holds text. If both are empty, selected keeps its earlier
            // value.
            if (type==1) {
                
                String inputText = null;
                String hintText = null;
                
                if (inputView.getText()!=null) {
                    inputText = inputView.getText().toString();
                }

                if (inputView.getHint()!=null) {
                    hintText = inputView.getHint().toString();
                }
               
                if (!TextUtils.isEmpty(hintText)){
                    selected = hintText;
                }
                
                if (!TextUtils.isEmpty(inputText)) {
                    selected = inputText;
                }
                
                // A false result from the callback keeps the dialog open so the input can be
                // corrected.
                if (!listener.validate(callbackId, (String)selected)) {
                    return;
                }
                
            }

            if (type==2) {
                
                if (singleChoice) {
                    CompositeKey selectedNode = null;
                    // Scans every item; the last one with its flag set becomes the selection, or
                    // null if none is flagged.
                    for (int i = 0; i < items.size(); i++) {
                        selectedNode = items.get(i).flag ? items.get(i) : selectedNode;
                    }
                    selected = selectedNode;
                } else {
                    List<CompositeKey> selectedNodes = new ArrayList<CompositeKey>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).flag) {
                            selectedNodes.add(items.get(i));
                        }
                    }
                    selected = selectedNodes;
                }
            }
            
            // With no initial value, changed keeps its current value, which is true by default.
            // Multi-choice lists compare by content through CommonUtil.isSameContent, and non-list
            // modes use equals; for example, initial "a" and selected "a" give changed false.
            if (initialValue!=null) {
                if (type==2) {
                    if (!singleChoice) {
                        changed = CommonUtil.isSameContent((List<CompositeKey>)initialValue, (List<CompositeKey>)selected) ? false : true;
                    }
                } else {
                    changed = initialValue.equals(selected) ? false : true;
                }
            }
            
            // A null selection is not reported, but the dialog still closes.
            if (selected!=null) {
                listener.onSelected(callbackId, selected, changed);
            }
            
            dismiss();

        } else if (v.getId() == R.id.dialog_btn_cancel) {
            
            dismiss();

        } else if(v.getId() == R.id.dialog_btn_delete){
            
            if (type==1) {
            
                if (listener==null) {
                    return;
                }
                
                // The callback supplies the default hint. Only a non-empty hint clears the text
                // and restores that hint; otherwise the click does nothing.
                String hint = listener.getDefaultHint(callbackId);
                
                if (!TextUtils.isEmpty(hint)){
                    inputView.setText("");
                    inputView.setHint(hint);
                }

            } 
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Single choice clears every flag and then sets the clicked one, so exactly one item stays
        // flagged.
        if (singleChoice) {
            
            for (int i = 0; i < items.size(); i++) {
                items.get(i).flag = false;
            }
            items.get(position).flag = true; 
            
        } else {

            // Multi-choice counts the current flags, toggles the clicked item and adjusts the
            // count to match.
            int selectCount = 0;

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).flag) {
                    selectCount++;
                }
            }

            CompositeKey item = items.get(position);
            if (item.flag) {
                item.flag = false;
                selectCount--;
            } else {
                item.flag = true;
                selectCount++;
            }

            // Above the limit of 6 the toggle is undone and the list is not refreshed. For
            // example, with 6 flagged, clicking a seventh gives 7 > 6, so the toast shows (when
            // its message is non-empty) and that item is unflagged again.
            if (selectCount > maxSelection) {

                if (!TextUtils.isEmpty(maxExceededMessage)) {
                    Toast.makeText(context, maxExceededMessage, Toast.LENGTH_LONG).show();
                }
                
                item.flag = false;
                return;
            }
        }

        adapter.notifyDataSetChanged();
    }

}
