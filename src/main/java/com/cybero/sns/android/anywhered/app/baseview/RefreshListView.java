/*
 * A ListView that adds a pull-down refresh header and a "query more" footer. The header's top
 * padding moves between minus its own height (hidden) and 0 (fully shown). Touch moves set that
 * padding directly, and a Scroller animates it back through computeScroll. Reaching the list end
 * or tapping the footer calls queryMore; releasing a pulled header calls refresh. Each one sets
 * mIsLoading and calls the OnRefreshListener, and the caller must then call one of the
 * onTaskComplete overloads, which clears mIsLoading and updates header and footer; until then no
 * new load starts.
 */
package com.cybero.sns.android.anywhered.app.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.Logger2;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.widget.GridAdapterConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView {
    // 滑动的最大加载时间
    private static final int MAX_SETTLE_DURATION = 1000;
    // 拉动刷新
    private static int REFRESH_PULL;
    // 即将刷新
    private static int REFRESH_RELEASE = 1;
    // 加载中
    private static int REFRESH_LOADING = 2;
    /**
     * Turns the arrow from -180 back to 0 degrees when the header returns to the pull state;
     * rotateAnimation does the opposite turn. Both are built in inflaterView.
     */
    private Animation resetRotateAnimation;
    // 箭头旋转时间
    private static int DEFAULT_ROTATION_ANIMATION_DURATION = 150;

    /**
     * Caller's scroll listener; setOnScrollListener stores it here so the internal listener stays
     * registered and forwards each event to it first.
     */
    AbsListView.OnScrollListener mCustomOnScrollListener;
    private RefreshListView.OnRefreshListener mOnRefreshListener;
    private View mFooterLayoutEnable;
    private TextView mQuareInfoView;
    private ImageView mFooterLayoutLineImageView;
    private ProgressBar mRefreshProgressBar;
    private TextView mRefreshInfoView;
    private ViewGroup mHeadLayout;
    private ViewGroup mListHeadView;
    private TextView mTimeView;
    private ImageView mRefreshArrow;
    private FrameLayout mListFooterView;
    private ViewGroup mRefreshHeadView;
    // 头部加载文件原始高度
    private int mRefreshHeadHeight;
    /**
     * Negative of the header height; at this padding the header is fully hidden, and mesureHead
     * clamps padding between this value and 0.
     */
    private int PADDINGTOP;
    /**
     * Header padding captured at the first move of a drag; the finger offset is added to it.
     */
    private int mOldPadding;
    private ViewGroup mRefreshFooterView;
    private SimpleDateFormat mSdf;
    // 是否刷新 当为false表示查询更多
    private boolean mTagRefresh = true;
    /**
     * Starts equal to REFRESH_PULL, which is 0 as an unassigned static int; resetHeadView only
     * changes the views when the requested state differs from this.
     */
    private int mCurrentHeadType = REFRESH_PULL;
    /**
     * When true, the header shows the earlier-messages wording and setRefreshTime hides the time
     * view.
     */
    private boolean mQueryEarly = false;
    /**
     * Set in onScroll when the first visible position is 0; touch handling and snap-back only act
     * while it is true.
     */
    boolean mFirstPositionShow = true;
    private Context mContext;
    private Scroller mScroller;
    private String mAddress;
    /**
     * Multiplies row counts in getGroupCount and, above 1, switches setAdapter and setColumnNum to
     * grid mode.
     */
    private int mColumnNum = 1;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    /**
     * The end position at which query more last fired, so repeated onScroll calls at the same end
     * do not fire again; refresh resets it to 0.
     */
    int mStartLastQuare;
    /**
     * Y of the first move in the current drag; -1 means no drag has started, and ACTION_UP puts it
     * back to -1.
     */
    private int mStartAction = -1;
    private int mOldDividerHeight;
    private Drawable mOldSelector;
    private ProgressBar mQuareProgressBar;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A tap on the footer loads more or retries only when no load is running and more
            // pages are still allowed.
            if (!mIsLoading && mResetQueryMore) {
                queryMore();
            }
        }
    };
    // 是否启用下拉刷新
    boolean mEnableRefresh = true;
    // 是否启用查询更多
    private boolean mEnableQueryMore = true;
    /**
     * Whether more pages may be requested; onTaskComplete clears it when the caller reports there
     * is nothing more.
     */
    boolean mResetQueryMore = true;
    // 刷新时间
    private long mRefreshTime = 0;
    // 是否正在加载
    boolean mIsLoading;
    /**
     * Internal scroll listener registered in inflaterView; it triggers query more at the list end
     * and snaps the header back when scrolling stops.
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        public void onScroll(AbsListView paramAnonymousAbsListView, int firstVisibleIndex, int visibleCount, int totalCount) {
            if (mCustomOnScrollListener != null)
                mCustomOnScrollListener.onScroll(paramAnonymousAbsListView, firstVisibleIndex, visibleCount, totalCount);
            mFirstPositionShow = firstVisibleIndex == 0;
            // mStartLastQuare 滑动很快出现查询更多一次加载多次
            if (mResetQueryMore && !mIsLoading && firstVisibleIndex > 1 && visibleCount < totalCount && (firstVisibleIndex + visibleCount == totalCount)
                    && mStartLastQuare != firstVisibleIndex + visibleCount) {
                // Example: first=8, visible=5, total=13 gives 8+5==13 with the list longer than
                // the screen; if the stored end is not 13 it becomes 13 and one query more starts.
                mStartLastQuare = (firstVisibleIndex + visibleCount);
                queryMore();// 查询更多
            }
        }

        public void onScrollStateChanged(AbsListView listView, int status) {
            if (RefreshListView.this.mCustomOnScrollListener != null) {
                RefreshListView.this.mCustomOnScrollListener.onScrollStateChanged(listView, status);
            }
            // Once scrolling stops at the top with no load running, a header left partly open is
            // animated back to hidden.
            if (mEnableRefresh && !mIsLoading && status == SCROLL_STATE_IDLE && mFirstPositionShow) {
                smoothScrollReset();
            }
        }
    };

    /**
     * Every constructor ends in initBase, so the header, footer and scroller exist before any
     * other call.
     */
    public RefreshListView(Context paramContext) {
        super(paramContext);
        initBase(paramContext);
    }

    public RefreshListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initBase(paramContext);
    }

    public RefreshListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initBase(paramContext);
    }

    private void mesureHead(int paddingTop) {
        // Clamps to the range [PADDINGTOP, 0]; with a 100 px header, 30 becomes 0 and -150 becomes
        // -100. Padding is only set when it changes, which avoids a relayout on every frame.
        if (paddingTop > 0) {
            paddingTop = 0;
        } else if (paddingTop < (PADDINGTOP)) {
            paddingTop = PADDINGTOP;
        }
        if (mHeadLayout.getPaddingTop() != paddingTop) {
            mHeadLayout.setPadding(0, paddingTop, 0, 0);
            mHeadLayout.invalidate();
        }
    }

    /** 查询更多 */
    final void queryMore() {
        Logger2.logDebug(this, "查询更多start = " + this.getGroupCount());
        // False marks the load as query more; the onTaskComplete overloads use this flag to choose
        // footer handling over header handling.
        mTagRefresh = false;
        resetHeadView(REFRESH_LOADING);
        mRefreshInfoView.setText("正在加载");
        mQuareProgressBar.setVisibility(View.VISIBLE);
        mQuareInfoView.setText("正在加载");
        // Set before the callback, so a listener that completes at once still finds the flag set
        // and has it cleared by onTaskComplete.
        mIsLoading = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onQueryMore();
        }
    }
    /** 是否刷新事件 */
    private void refresh(boolean invokeCallback) {

        // Puts the header into the loading state, hides the footer until a result arrives, and
        // re-allows query more when it is enabled. Resetting mStartLastQuare lets the next
        // end-of-list trigger fire. With invokeCallback false, the state changes but onRefresh is
        // not called.
        Logger2.logDebug(this, "刷新 是否调用刷新回调" + invokeCallback);
        mIsLoading = true;
        resetHeadView(REFRESH_LOADING);
        mQuareInfoView.setText("正在刷新…");
        mTagRefresh = true;
        mRefreshFooterView.setVisibility(View.INVISIBLE);
        if (mEnableQueryMore) {
            mResetQueryMore = true;
            mRefreshFooterView.setEnabled(true);
        }
        if (invokeCallback) {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        }
        mStartLastQuare = 0;
    }

    private void resetHeadView(int paramInt) {

        // Runs only on a state change, so the many ACTION_MOVE calls do not restart the arrow
        // animation. Pull and release show the arrow with the matching turn; loading hides the
        // arrow and shows the progress bar.
        if (mCurrentHeadType != paramInt) {
            if (REFRESH_PULL == paramInt) {
                if (mQueryEarly) {
                    mRefreshInfoView.setText("下拉查询更早消息");
                } else {
                    mRefreshInfoView.setText("下拉刷新");
                }
                mRefreshArrow.setVisibility(View.VISIBLE);
                mRefreshArrow.clearAnimation();
                mRefreshArrow.startAnimation(resetRotateAnimation);
                mRefreshProgressBar.setVisibility(View.GONE);
            } else if (REFRESH_RELEASE == paramInt) {
                if (mQueryEarly) {
                    mRefreshInfoView.setText("松手开始查询");
                } else {
                    mRefreshInfoView.setText("松手刷新");
                }
                mRefreshArrow.setVisibility(View.VISIBLE);
                mRefreshArrow.clearAnimation();
                mRefreshArrow.startAnimation(rotateAnimation);
                mRefreshProgressBar.setVisibility(View.GONE);
            } else if (REFRESH_LOADING == paramInt) {
                if (mQueryEarly) {
                    mRefreshInfoView.setText("正在加载更早消息");
                } else {
                    mRefreshInfoView.setText("正在刷新…");
                }
                mRefreshArrow.clearAnimation();
                mRefreshArrow.setVisibility(View.GONE);
                mRefreshProgressBar.setVisibility(View.VISIBLE);
            }
            mCurrentHeadType = paramInt;
        }
    }

    private void setRefreshTime(boolean setFreshTime) {
        // Builds the "last refresh" text from elapsed time: 50 hours gives 2 days, 3 hours gives 3
        // hours, and 20 minutes gives 0 hours and falls to the minutes text, 20. Under one minute
        // shows 1 minute. With setFreshTime false the text is updated without recording a new
        // refresh time.
        if (!mQueryEarly) {
            String str = "";
            if (mSdf == null) {
                mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            long mCurrentTime = new Date().getTime();

            // A stored time of 0 means no refresh yet, so the first-refresh text is shown.
            if (mRefreshTime != 0) {
                long May24_hour4 = mCurrentTime - mRefreshTime;
                int m2 = (int) (May24_hour4 / (60 * 60 * 1000));
                if (m2 >= 24) {
                    str = "上次刷新:" + (m2 / 24) + "天前";
                } else if (m2 <= 0 || m2 >= 24) {
                    m2 = (int) (May24_hour4 / (60 * 1000));
                    if (m2 <= 0) {
                        m2 = 1;
                    }
                    str = "上次刷新: " + m2 + "分钟前";
                } else {
                    str = "上次刷新: " + m2 + "小时前";
                }

            } else {
                str = "首次刷新";
            }
            if (setFreshTime) {
                mRefreshTime = mCurrentTime;
            }
            // The address, when not empty, is appended after a comma.
            mTimeView.setText(str + (CommonUtil.isEmpty(mAddress) ? "" : "," + mAddress));
        } else {
            mTimeView.setVisibility(View.GONE);
        }
    }

    final void smoothScrollReset() {
        if (!mEnableRefresh) {
            return;
        }
        int paddingTop = mHeadLayout.getPaddingTop();
        // Animates only when the header is at least partly shown and the list is at its top;
        // otherwise it jumps straight to hidden.
        if (paddingTop > this.PADDINGTOP && mFirstPositionShow) {
            // Duration grows with the visible height: a 100 px header fully shown (padding 0)
            // gives 1000 ms, and padding -50 gives 500 ms.
            int duration = Math.abs(MAX_SETTLE_DURATION * (mRefreshHeadHeight + paddingTop) / mRefreshHeadHeight);
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }

            // Scrolls from the current padding by PADDINGTOP; values past PADDINGTOP are clamped
            // in mesureHead, so the header ends hidden.
            mScroller.startScroll(0, paddingTop, 0, PADDINGTOP, duration);
            invalidate();
        } else {
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mesureHead(PADDINGTOP);
        }
    }

    @Override
    public void addFooterView(View paramView) {
        // Custom footers go into an inner FrameLayout that holds one view at a time, so the
        // query-more footer stays last in the list.
        if (mListFooterView.getChildCount() > 0) {
            mListFooterView.removeAllViews();
        }
        mListFooterView.addView(paramView, mDefaultParams);
    }

    @Override
    public void addHeaderView(View paramView) {
        // Custom headers go inside the refresh header layout, so they move with the pull padding;
        // any earlier custom header is replaced.
        if (mListHeadView.getChildCount() > 0) {
            mListHeadView.removeAllViews();
        }
        mListHeadView.addView(paramView, mDefaultParams);
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each step applies the scroller's current Y as header padding and
        // invalidates to request the next frame.
        if (!mScroller.isFinished()) {
            if (mScroller.computeScrollOffset()) {
                int currY = mScroller.getCurrY();
                mesureHead(currY);
                invalidate();
            }
        }
    }

    /**
     * 这里的getCount不是真实的item个数，因为这里getCount会包括listview的headview以及footerview，真实的item个数请使用getGroupCount()。
     */
    @Override
    @ViewDebug.CapturedViewProperty
    public int getCount() {
        Logger2.logWarn(this, "可刷新的getCount()返回的不是真实的item个数，如果不是系统而是你自己调用，请换用getGroupCount()，父类已经做了封装，请直接使用");
        return super.getCount();
    }

    public int getGroupCount() {
        // Example: super count 12 minus the refresh header and the two internal footers, times 3
        // columns, gives (12-1-2)*3=27.
        int currentCount = (super.getCount() - this.getHeaderViewsCount() - this.getFooterViewsCount()) * mColumnNum;
        return currentCount;
    }

    protected void inflaterView() {

        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, used for custom header and
        // footer views.
        mDefaultParams = new ViewGroup.LayoutParams(-1, -2);
        mScroller = new Scroller(mContext, new Interpolator() {

            @Override
            public float getInterpolation(float interpolatedTime) {
                // Ease-out curve 1+(t-1)^3: at t=0.5 the result is 1-0.125=0.875, so most of the
                // header movement happens early.
                float value = 1.0F + (float) Math.pow((interpolatedTime - 1.0F), 3.0D);
                return value;
            }

        });
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        mHeadLayout = (ViewGroup) layoutInflater.inflate(R.layout.components_refresh_head, null);
        mRefreshHeadView = (ViewGroup) mHeadLayout.findViewById(R.id.frame);
        // The header height is read from the frame's layout params, so the layout must give it a
        // fixed height; its negative hides the header.
        mRefreshHeadHeight = mRefreshHeadView.getLayoutParams().height;
        PADDINGTOP = -mRefreshHeadHeight;
        mHeadLayout.setPadding(0, PADDINGTOP, 0, 0);
        mHeadLayout.measure(0, 0);
        mRefreshProgressBar = (ProgressBar) mHeadLayout.findViewById(R.id.refresh_progress);
        mRefreshInfoView = (TextView) mHeadLayout.findViewById(R.id.refresh_info);
        mTimeView = (TextView) mHeadLayout.findViewById(R.id.refresh_time);
        mRefreshArrow = (ImageView) mHeadLayout.findViewById(R.id.arrow);
        mRefreshArrow.setImageResource(R.drawable.head_arrow);
        // Records the build time as the baseline for the first "last refresh" text.
        setRefreshTime(true);
        mListHeadView = (ViewGroup) mHeadLayout.findViewById(R.id.list_head);


        /* 初始化Footer begin */
        mRefreshFooterView = (ViewGroup) layoutInflater.inflate(R.layout.components_refresh_footer, null);
        mFooterLayoutEnable = mRefreshFooterView.findViewById(R.id.refresh_top);
        mQuareProgressBar = (ProgressBar) mRefreshFooterView.findViewById(R.id.refresh_progress);
        mQuareInfoView = (TextView) mRefreshFooterView.findViewById(R.id.refresh_info);
        mFooterLayoutLineImageView = (ImageView) mRefreshFooterView.findViewById(R.id.refresh_footer_line);
        // Footer taps go to mOnClickListener, which loads more or retries.
        mRefreshFooterView.setOnClickListener(mOnClickListener);
        mListFooterView = new FrameLayout(mContext);
        /* 初始化Footer end */

        /* 初始化Head 箭头动画开始 begin */
        Interpolator interpolator = new LinearInterpolator();
        // Turns around the arrow's centre; fillAfter keeps the final angle after the animation
        // ends.
        rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        rotateAnimation.setFillAfter(true);
        resetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(interpolator);
        resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);
        /* 初始化Head 箭头动画开始 end */

        // 初始化ListView
        super.addHeaderView(mHeadLayout);
        // Added after the refresh header through super, since the overridden add methods only fill
        // the inner containers; the custom-footer container comes before the query-more footer.
        super.addFooterView(mListFooterView);
        super.addFooterView(mRefreshFooterView);
        super.setOnScrollListener(mOnScrollListener);

        setFooterDividersEnabled(false);
        setHeaderDividersEnabled(false);
        // Hidden until onTaskComplete first shows it.
        mRefreshFooterView.setVisibility(View.GONE);

    }

    private Animation rotateAnimation;
    private ViewGroup.LayoutParams mDefaultParams;

    protected void initBase(Context paramContext) {
        mContext = paramContext;
        setCacheColorHint(0x00000000);
        inflaterView();
        // Saved after setup so that setColumnNum(1) can restore the divider height and selector.
        mOldDividerHeight = getDividerHeight();
        mOldSelector = getSelector();
    }

    // 完成查询
    public void onTaskComplete(Exception e) {
        // Runs normal completion with no more pages, then changes the footer. A failed refresh
        // hides the footer content and shows an error toast; a failed query more re-allows loading
        // and shows retry text.
        onTaskComplete(false);
        if (mTagRefresh) {
            mFooterLayoutEnable.setVisibility(View.INVISIBLE);
            NotificationsUtil.showErrorToast(mContext, e);
        } else {
            if (mEnableQueryMore) {
                mResetQueryMore = true;
                mRefreshFooterView.setEnabled(true);
                mFooterLayoutEnable.setVisibility(View.VISIBLE);
                mQuareProgressBar.setVisibility(View.GONE);
                mQuareInfoView.setText("点击这里重试");
            }

        }

    }

    /** 完成查询 */
    public void onTaskComplete(boolean isQueryMore) {
        Logger2.logDebug(this, "完成  是否可以查询更多" + isQueryMore);
        // Clears loading first so scroll, touch and footer taps can start new loads again.
        mIsLoading = false;
        if (mTagRefresh) {
            setRefreshTime(true);
        }
        // After query more, the footer shows either a prompt for more pages or "no more" and
        // disables itself. After a refresh, mResetQueryMore takes the caller's answer and the
        // footer is shown to match.
        if (mResetQueryMore && !mTagRefresh) {
            mRefreshFooterView.setVisibility(View.VISIBLE);
            mFooterLayoutEnable.setVisibility(View.VISIBLE);
            if (isQueryMore) {
                mQuareProgressBar.setVisibility(View.GONE);
                mQuareInfoView.setText("点击查询更多");
            } else {
                mResetQueryMore = false;
                mRefreshFooterView.setEnabled(false);
                mQuareProgressBar.setVisibility(View.GONE);
                mQuareInfoView.setText("没有更多了");
            }
        } else if (mResetQueryMore && mTagRefresh) {
            mResetQueryMore = isQueryMore;
            if (isQueryMore) {
                mRefreshFooterView.setVisibility(View.VISIBLE);
                mFooterLayoutEnable.setVisibility(View.VISIBLE);
                if (mIsLoading) {
                    mQuareProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mQuareProgressBar.setVisibility(View.GONE);
                }
                mQuareInfoView.setText("查询更多");
            } else {
                if (!isQueryMore && mEnableQueryMore) {
                    mRefreshFooterView.setVisibility(View.VISIBLE);
                    mFooterLayoutEnable.setVisibility(View.VISIBLE);
                    mQuareInfoView.setText("没有更多了");
                }

            }
        }
        // Hides the header whether or not the load succeeded.
        smoothScrollReset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            // Stops a running snap-back so the drag starts from the current padding, and updates
            // the time text without recording it.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            setRefreshTime(false);
            break;
        }
        case MotionEvent.ACTION_UP:

            // On release in the release state a refresh starts and the header stays open until
            // onTaskComplete; otherwise it snaps back.
            mStartAction = -1;
            if (mEnableRefresh && mFirstPositionShow && !mIsLoading) {
                // 刷新
                if (mCurrentHeadType == REFRESH_RELEASE) {
                    refresh(true);
                } else {

                    smoothScrollReset();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE: {
            if (mEnableRefresh && mFirstPositionShow && !mIsLoading) {
                if (mStartAction == -1) {
                    mStartAction = (int) event.getY();
                    mOldPadding = mHeadLayout.getPaddingTop();
                }
                // Example: drag starts at Y 300 with padding -100; at Y 360 padding becomes -40,
                // so 60 px of a 100 px header shows.
                int i = (int) event.getY() - mStartAction + mOldPadding;
                if (mStartAction != -1) {
                    mesureHead(i);
                }
                // Visible header height; 60 is below 9/10 of 100 (90), so the pull state stays,
                // while at padding 0 the height is 100 and the release state is set.
                i = (mHeadLayout.getTop() > 0 ? 0 : mHeadLayout.getTop()) + mRefreshHeadHeight + mHeadLayout.getPaddingTop();
                if (i >= (mRefreshHeadHeight * 9 / 10)) {
                    resetHeadView(REFRESH_RELEASE);
                } else
                    resetHeadView(REFRESH_PULL);
            }
        }
        }
        // Events always go on to ListView as well, so the list keeps scrolling normally during a
        // pull.
        return super.onTouchEvent(event);
    }

    /** 删除页脚 */
    public void removeFooterView() {
        if (mListFooterView.getChildCount() > 0) {
            mListFooterView.removeAllViews();
        }
    }

    @Override
    /** 不用这个删除页脚 会影响查询更多视图 */
    public boolean removeFooterView(View view) {
        // Refuses to remove the view, logs, and returns false; removeFooterView() clears only the
        // custom footer container.
        Logger2.logError(this, "删除页脚有可能影响查询更多视图，请调用removeFooterView()方法可以删除页脚");
        return false;
    }

    /** 删除页眉 */
    public void removeHeaderView() {
        if (mListHeadView.getChildCount() > 0) {
            mListHeadView.removeAllViews();
        }
    }

    @Override
    /** 不要用这个删除页眉 会影响下拉刷新 */
    public boolean removeHeaderView(View view) {
        // Refuses to remove the view, logs, and returns false; removeHeaderView() clears only the
        // custom header container.
        Logger2.logError(this, "删除页眉有可能影响下拉刷新，请调用removeHeaderView()方法可以删除");
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // In grid mode the adapter gets the column count and item listeners and the list-level
        // listeners are cleared. Call setColumnNum and set listeners before setAdapter.
        if (mColumnNum > 1) {
            if (adapter instanceof GridAdapterConfig) {
                GridAdapterConfig.class.cast(adapter).setColumnCount(mColumnNum);
                GridAdapterConfig.class.cast(adapter).setOnItemClickListener(mOnItemClickListener);
                GridAdapterConfig.class.cast(adapter).setOnItemLongClickListener(mOnItemLongClickListener);
                setOnItemClickListener(null);
                setOnItemLongClickListener(null);
            } else {
                Logger2.logError(this, "如果想显示成gridview效果，需要实现GridAdapterInterface接口，已经做了封装，继承GridAdapterImpl类即可");
            }
        } else {
            setOnItemClickListener(mOnItemClickListener);
            setOnItemLongClickListener(mOnItemLongClickListener);
        }

        super.setAdapter(adapter);
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setColumnNum(int columnNum) {
        mColumnNum = columnNum;
        // Grid mode drops dividers and uses its own selector; going back to one column restores
        // the values saved in initBase.
        if (columnNum > 1) {
            setSelector(R.drawable.refresh_footer_bg);
            setDividerHeight(0);
        } else {
            setDividerHeight(mOldDividerHeight);
            if (mOldSelector != null)
                setSelector(mOldSelector);
        }
    }

    public void setEnableQueryMore(boolean enable) {
        if (enable) {
            mFooterLayoutEnable.setVisibility(View.VISIBLE);
        } else {
            mFooterLayoutEnable.setVisibility(View.GONE);
        }
        // Also resets mResetQueryMore, so enabling again allows query more after a "no more"
        // result.
        mEnableQueryMore = enable;
        mResetQueryMore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setMoreViewVisiable(boolean flag) {
        if (flag) {
            mFooterLayoutEnable.setVisibility(View.VISIBLE);
        } else {
            mFooterLayoutEnable.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {

        // A null listener is passed on but not stored, so clearing list-level listeners in grid
        // mode keeps the saved ones for the adapter.
        if (listener != null) {
            mOnItemClickListener = listener;
        }
        super.setOnItemClickListener(listener);
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (listener != null) {
            mOnItemLongClickListener = listener;
        }
        super.setOnItemLongClickListener(listener);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // Only logs; the listener is not registered.
        Logger2.logWarn(this, "可刷新listview并没有重写setOnItemSelectedListener方法，请仿照setOnItemLongClickListener方法修改");
    }

    public void setOnRefreshListener(RefreshListView.OnRefreshListener paramOnRefreshListener) {
        mOnRefreshListener = paramOnRefreshListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener paramOnScrollListener) {
        mCustomOnScrollListener = paramOnScrollListener;
    }

    public void setQueryEarly(boolean queryEarly) {
        mQueryEarly = queryEarly;
    }

    public void setRefresh(boolean fresh) {
        Logger2.logDebug(this, "首次 设置刷新  是否自动调用下载任务" + fresh);

        // Stops any snap-back, opens the header fully at the list top, and enters the loading
        // state; with fresh false onRefresh is not called.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (mEnableRefresh) {
            mesureHead(0);
            setSelection(0);
        }
        refresh(fresh);

    }

    public void showFooterLayoutLineImageView(boolean flag) {
        if (flag) {
            mFooterLayoutLineImageView.setVisibility(View.VISIBLE);
        } else {
            mFooterLayoutLineImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks from the list; after either one the caller must call onTaskComplete.
     */
    public interface OnRefreshListener {

        void onQueryMore();
        void onRefresh();
    }

}
