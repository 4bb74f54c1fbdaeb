/*
 * Builds an emoticon input panel inside a given container: it inflates the layout, sizes the
 * pager, loads the face groups and shows the first group in a paged grid with dot indicators below
 * it. The three tab views share one click listener that switches which group the adapter shows. A
 * page listener moves the highlighted dot as the pager scrolls. Both listeners read and write this
 * object's package-visible fields directly, so the constructor assigns every view and the adapter
 * before it registers them.
 */
package com.cybero.sns.android.anywhered.util;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.widget.GridPagerAdapter;

import java.util.ArrayList;

public final class CommentInputBar{
	
	public FragmentActivity activity;
	
	public FragmentManager fragmentManager;
	
	private LinearLayout indicatorContainer;
	
	public ViewPager viewPager;
	
	public GridPagerAdapter adapter;
	
	/** 动态加载表情 */
	ArrayList<ArrayList<FaceInfo>> faceGroups;
	
	/** 表情包 */
	ImageView tabOne;
	
	/** 动物包 */
	ImageView tabTwo;
	
	/** 电话包 */
	TextView tabThree;
	
	/** 当前选中的标签, 默认为表情 */
	public int tab = 0;
	
	public ViewPager.OnPageChangeListener pageListener;
	
	public Button sendButton;
	
	/**
	 * One listener serves all three tabs and tells them apart by view id, so adding a tab means
	 * adding a branch in CommentInputClickListener.
	 */
	private View.OnClickListener clickListener = new CommentInputClickListener(this);
	
	public CommentInputBar(FragmentActivity activity, ViewGroup containerLayout){
		this.activity = activity;
		this.fragmentManager = activity.getSupportFragmentManager();
		View ll = LayoutInflater.from(this.activity).inflate(R.layout.comment_emtions_layout, null);
		containerLayout.addView(ll);
		this.viewPager = (ViewPager)ll.findViewById(R.id.pager);
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		// Integer division runs first, so the height is two fifths of the first value returned by
		// CommonUtil.getScreenSize, rounded down: 720 gives 720/5=144, then 144*2=288 pixels.
		params.height = (CommonUtil.getScreenSize(this.activity))[0]/5*2;
		viewPager.setLayoutParams(params);
		this.indicatorContainer = (LinearLayout)ll.findViewById(R.id.layoutIndicator);
		this.tabOne = (ImageView)ll.findViewById(R.id.ivFaceTab);
		this.tabTwo = (ImageView)ll.findViewById(R.id.ivStickerTab);
		this.tabThree = (TextView)ll.findViewById(R.id.tvFreeCall);
		this.sendButton = (Button)ll.findViewById(R.id.btnSend);
		
		// The click listener indexes groups 0 to 2, so this list must hold at least three groups;
		// here only group 0 is shown.
		faceGroups = EmotionLoader.loadEmotionGroups((Anywhered)activity.getApplication());
		adapter = new GridPagerAdapter(this.activity, faceGroups.get(0));
		viewPager.setAdapter(adapter);
		pageListener = new CommentInputPageListener(this);
		viewPager.setOnPageChangeListener(pageListener);
		
		tabOne.setOnClickListener(clickListener);
		tabTwo.setOnClickListener(clickListener);
		tabThree.setOnClickListener(clickListener);
		
		//资源初始化
		tabOne.setEnabled(false);
		// 每页20个表情
		int pageCount = (faceGroups.get(0).size() % 20 > 0) ? faceGroups.get(0)
				.size() / 20 + 1 : faceGroups
				.get(0).size() / 20;
		// The page count is the face count divided by 20, rounded up: 45 faces gives 45%20=5>0, so
		// 45/20+1=3 pages. The container starts empty, so three dots are added.
		updateIndicators(pageCount);
		highlightIndicator(0);
	}
	
	/**
	 * Grows or shrinks the dot row so it has one child per page; when the count already matches
	 * nothing changes. New dots start unhighlighted, so every caller follows this with
	 * highlightIndicator.
	 */
	final void updateIndicators(int pageCount) {
		int oldCount = indicatorContainer.getChildCount();
		if (oldCount > pageCount) {
			int removeCount = 0;
			removeCount = oldCount - pageCount;
			indicatorContainer.removeViews(pageCount-1,removeCount);
		} else if (oldCount < pageCount) {
			int addCount = 0;
			addCount = pageCount - oldCount;
			for (int i = 0; i < addCount; i++) {
				ImageView indicator = new ImageView(activity);
				indicator.setImageResource(R.drawable.point_normal);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Only a right margin of 4dp is set, which spaces the dots apart without padding
				// the row's left edge.
				lp.setMargins(0, 0, CommonUtil.dpToPx(activity, 4.0F), 0);
				indicatorContainer.addView(indicator, lp);
			}
		}
		
				
	}

	/**
	 * 设置指示条高亮
	 * @param position 高亮的位置
	 */
	final void highlightIndicator(int position) {
		// Walks every dot and focuses only the one at position. A position past the last dot
		// leaves all of them normal.
		for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
			ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
			if (i == position) {
				indicator.setImageResource(R.drawable.point_focused);
			} else {
				indicator.setImageResource(R.drawable.point_normal);
			}
		}
	}
}
