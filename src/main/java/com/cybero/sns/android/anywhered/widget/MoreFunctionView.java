/*
 * Builds the extra-function grid panel. The constructor chooses a ChatMenuAdapter, or a
 * RedPacketAdapter for type 2, and takes its Context as the MoreFunctionListener. createView then
 * inflates the layout, sizes the GridView from the screen, and installs the adapter and click
 * forwarding. release drops the adapter and grid references. The type decides both which adapter
 * is shown and which positions MoreFunctionItemClickListener forwards.
 */
package com.cybero.sns.android.anywhered.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

public final class MoreFunctionView {
    private GridView gridView;
    private View rootView;
    private ChatMenuAdapter functionAdapter;
    private Context context;
    private RedPacketAdapter gridAdapter;
    MoreFunctionListener listener;
    int type;

    public MoreFunctionView(Context context, String gender, int type) {
        this.context = context;
        // Type 1 passes true to ChatMenuAdapter; type 0 and any type other than 1 or 2 pass false.
        if (type == 0) {
            this.functionAdapter = new ChatMenuAdapter(this.context, gender, false);
        } else if (type == 1) {
            this.functionAdapter = new ChatMenuAdapter(this.context, gender, true);
        } else if (type == 2) {
            this.gridAdapter = new RedPacketAdapter(this.context);
        } else {
            this.functionAdapter = new ChatMenuAdapter(this.context, gender, false);
        }
        
        if (context instanceof MoreFunctionListener) {
            this.listener = (MoreFunctionListener) this.context;
        } else {
            this.listener = null;
        }
        // In debug builds a toast warns that the Context lacks the listener interface.
        if (null == this.listener && AppConfig.debug) {
            Toast.makeText(this.context, "实现一下MoreFunctionFragmentdo接口",
                    Toast.LENGTH_SHORT).show();
        }
        this.type = type;
    }

    /**
     * 创建View
     */
    @SuppressLint("InflateParams")
    public View createView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.fragment_more_function, null);
        gridView = (GridView) rootView.findViewById(R.id.funcation_gv);

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Height is two rows of one fifth of getScreenSize()[0], plus 45dp; for example, 1080
        // gives 216 * 2 = 432 px, plus 45dp in pixels.
        params.height = (CommonUtil.getScreenSize(context)[0] / 5) * 2
                + CommonUtil.dpToPx(context, 45.0F);
        gridView.setLayoutParams(params);

        // Horizontal spacing is one tenth of the same dimension, 108 px for 1080.
        int width = CommonUtil.getScreenSize(context)[0] / 10;
        gridView.setHorizontalSpacing(width);

        if (type == 2) {
            gridView.setAdapter(gridAdapter);
        } else {
            gridView.setAdapter(functionAdapter);
        }

        gridView.setSelector(R.drawable.selector_grid_item);

        gridView.setOnItemClickListener(new MoreFunctionItemClickListener(this));

        return rootView;
    }
    
    /**
     * Only drops references to the adapters and the grid; rootView, context and listener are kept.
     */
    public void release() {
        if (functionAdapter != null) {
            functionAdapter = null;
        }
        if (gridAdapter != null) {
            gridAdapter = null;
        }
        gridView = null;
    }
}
