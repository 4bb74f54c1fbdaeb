/*
 * Builds one section row from R.layout.datalistitem: a title area, a data area holding text items
 * and avatar views in order, an optional arrow, and top and bottom divider lines. Both
 * constructors call initView first, because setTile, addTextItem and setBottom need the context
 * and the child views it looks up. Callers then fill the data area with the add methods or replace
 * its first entry with setFirstText. When done they call recycle, after which the view cannot be
 * used again.
 */
package com.cybero.sns.android.anywhered.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

/**
 * Layout used to create a section, which contains a title, and some
 * data items.
 */

@SuppressLint("ViewConstructor")
public final class SectionItemView extends LinearLayout {

    private Context context;
    private RelativeLayout titleLayout;
    private LinearLayout dataLayout;
    private LinearLayout contentLayout;

    private ImageView arrow;
    private View topLine;
    private View bottomLine;
    protected ProgressBar progressBar;
    private boolean showArrow;

    /**
     * Shows the title and one initial text item; the bottom line starts inset and the top line
     * hidden.
     */
    public SectionItemView(Context context, String title, String firstText, boolean showArrow) {
        super(context);
        initView(context, showArrow);
        setTile(title);
        addTextItem(firstText);
        setBottom(false);
    }

    public SectionItemView(Context context, String title, boolean showArrow) {
        super(context);
        initView(context, showArrow);
        setTile(title);
        setBottom(false);
    }

    private void initView(Context context, boolean showArrow) {
        this.context = context;
        LayoutInflater.from(context);
        // Inflates the layout with this view as parent, so the findViewById calls below search
        // this view's own children.
        inflate(context, R.layout.datalistitem, this);

        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        dataLayout = (LinearLayout) findViewById(R.id.data_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title);
        arrow = (ImageView) findViewById(R.id.item_img_arrow);

        this.showArrow = showArrow;
        // Arrow visibility is set once here; getArrow lets callers change it later.
        if (showArrow) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
        // Every row starts without a top line; callers opt in with setTopLine(true).
        setTopLine(false);
    }

    public final void setTopLine(boolean showLine) {
        if (showLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a new TextView on each call rather than replacing text, so calling it twice shows two
     * titles.
     */
    public final void setTile(String title){
        TextView tvTitle = new TextView(context);
        tvTitle.setTextColor(0xffa4a199);
        tvTitle.setTextSize(15);
        tvTitle.setText(title);
        titleLayout.addView(tvTitle);
    }

    public final void setBottom(boolean fullLine){
        // The divider is 0.6 dp tall; the full variant has no side margins, and the default one is
        // inset 99 dp from the left and 15 dp from the right.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(context, 0.6f));
        if (fullLine) {
            params.leftMargin = CommonUtil.dpToPx(context, 0);
        }else{
            params.leftMargin = CommonUtil.dpToPx(context, 99);
            params.rightMargin = CommonUtil.dpToPx(context, 15);
        }
        bottomLine.setLayoutParams(params);
    }

    public final void clearDataItems() {
        dataLayout.removeAllViews();
    }

    public final TextView addTextItem(String text) {
        TextView tvData = createTextView(text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dataLayout.addView(tvData, params);
        return tvData;
    }

    /**
     * Same as addTextItem: the new text goes after any existing items.
     */
    public final TextView appendTextItem(String text) {
        return addTextItem(text);
    }

    public final TextView setFirstText(String text) {
        View view;
        TextView result;
        // Three cases: an empty data area gets a new item, a TextView in front gets its text
        // replaced, and any other view in front, such as an avatar, gets a new TextView inserted
        // before it.
        if (dataLayout.getChildCount() == 0) {
            result = addTextItem(text);
        } else {
            view = dataLayout.getChildAt(0);
            if (view instanceof TextView) {
                result = (TextView) view;
                result.setText(text);
            } else {
                result = createTextView(text);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                dataLayout.addView(result, 0, params);
            }
        }
        return result;
    }

    private TextView createTextView(String text) {
        TextView result = new TextView(context);
        // Data text is 15 sp in 0xff606060, set apart from the title's 0xffa4a199.
        result.setTextColor(0xff606060);
        result.setTextSize(15);
        result.setText(text);
        return result;
    }

    public final ImageView getArrow() {
        return arrow;
    }

    public final LinearLayout getContentLayout() {
        return contentLayout;
    }

    public final RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public final LinearLayout getDataLayout() {
        return dataLayout;
    }

    public final MarkedAvatarView addAvatarItem(Object avatarId) {

        // Adding an avatar hides the progress bar if one is set.
        hideProgress();
        Object refAvatarId = avatarId;

        // A 68 dp avatar uses R.drawable.image_placeholder as its mark background. Passing -1 for
        // overlay, placeholder type and border means no overlay, the placeholder image when the id
        // is empty, and the default border.
        MarkedAvatarView avatarView = new MarkedAvatarView(
                this, context, refAvatarId,
                68, 68, R.drawable.image_placeholder, -1, -1, -1);
        final LayoutParams params = new LayoutParams(
                CommonUtil.dpToPx(context, 68),
                CommonUtil.dpToPx(context, 68));
        // Only a 3 dp right margin, which spaces consecutive avatars in the row.
        params.setMargins(0, CommonUtil.dpToPx(context, 0), CommonUtil
                .dpToPx(context, 3), CommonUtil.dpToPx(context, 0));
        dataLayout.addView(avatarView, params);

        return avatarView;

    }

    public final MarkedAvatarView addAvatarItemSized(Object avatarId, int overlayDrawableId, int placeholderType,
                                                     int borderDrawableId) {

        hideProgress();
        Object refAvatarId = avatarId;

        // 40 dp variant with R.drawable.section_avatar_border as the mark background, passing the
        // caller's overlay, placeholder and border choices to AvatarView unchanged.
        MarkedAvatarView avatarView = new MarkedAvatarView(
                this, context, refAvatarId,
                40, 40, R.drawable.section_avatar_border,
                overlayDrawableId, placeholderType, borderDrawableId);

        final LayoutParams params = new LayoutParams(
                CommonUtil.dpToPx(context, 40),
                CommonUtil.dpToPx(context, 40));
        params.setMargins(0,  0, 0, 0);
        dataLayout.addView(avatarView, params);

        return avatarView;
    }

    /** Add a plain avatar view to this item. */
    public final AvatarView addPlainAvatarItem(Object avatarId, int overlayDrawableId, int placeholderType,
                                               int borderDrawableId) {
        hideProgress();
        final Object refAvatarId = avatarId;

        // Same 40 dp size and options as addAvatarItemSized, but without a mark, so a plain
        // AvatarView is returned.
        AvatarView avatarView = new AvatarView(
                this, context, refAvatarId,
                40, 40, overlayDrawableId, placeholderType, borderDrawableId);

        final LayoutParams params = new LayoutParams(
                CommonUtil.dpToPx(context, 40),
                CommonUtil.dpToPx(context, 40));
        params.setMargins(0, 0, 0, 0);
        dataLayout.addView(avatarView, params);

        return avatarView;
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the title, data and content areas and all direct children, then clears the
     * references; any method that touches these views afterwards throws a NullPointerException.
     */
    public final void recycle() {

        topLine = null;
        bottomLine = null;
        if (arrow != null) {
            arrow.clearAnimation();
            arrow.destroyDrawingCache();
            arrow = null;
        }

        if (titleLayout != null) {
            titleLayout.removeAllViews();
        }
        if (dataLayout != null) {
            dataLayout.removeAllViews();
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }

        removeAllViews();

        titleLayout = null;
        dataLayout = null;
        contentLayout = null;
        progressBar = null;
        
        context = null;
    }

    /**
     * Arguments run top, right, bottom, left. The cast requires contentLayout's params to be
     * LinearLayout.LayoutParams, which holds when its parent in the inflated layout is a
     * LinearLayout.
     */
    public final void setContentMargins(int top, int right, int bottom, int left) {
        final LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        contentLayout.setLayoutParams(layoutParams);
    }

}
