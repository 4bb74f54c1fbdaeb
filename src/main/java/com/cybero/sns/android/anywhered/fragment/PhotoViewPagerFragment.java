/*
 * Photo browser that builds a ViewPager over the album list passed in the activity intent, with
 * one indicator dot per photo, and deletes the current photo through DeletePhotoTask.
 * DeletePhotoCallback and PhotoPageChangeListener update the package-private photos, adapter,
 * indicatorLayout, currentIndex and deleted fields. The list and the deleted flag survive
 * recreation through onSaveInstanceState. finishWithResult hands the changed list back only when
 * something was deleted.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.DeletePhotoTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.PhotoPagerAdapter;
import com.ixvodex.hissian.result.PhotoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片浏览界面
 * 
 */
public final class PhotoViewPagerFragment extends BaseFragment {

	private static final boolean debugEnabled = AppConfig.debug;

	private ViewPager viewPager;

	LinearLayout indicatorLayout;

	PhotoPagerAdapter adapter;

	/**
	 * Must stay index-aligned with the adapter pages and the indicator dots.
	 */
	List<PhotoData> photos;

	private DeletePhotoTask deleteTask;

	/**
	 * 是否有删除操作
	 */
	boolean deleted = false;

	/**
	 * 当前浏览到第几张图
	 */
	int currentIndex = 0;

	/**
	 * 删除图片任务的回调函数
	 */
	private TaskCallback deleteCallback = new DeletePhotoCallback(this);

	public PhotoViewPagerFragment() {
	}

	/**
	 * Focuses the dot at index and resets every other dot; an index outside the range, such as -1,
	 * leaves all dots plain.
	 */
	final void updateIndicator(int index) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView circleBgView = (ImageView) indicatorLayout.getChildAt(i);
			if (i == index) {
				circleBgView
						.setBackgroundResource(R.drawable.picture_indicator_focused);
			} else {
				circleBgView
						.setBackgroundResource(R.drawable.picture_indicator);
			}
		}
	}

	public final void deleteCurrentPhoto() {
		if (photos.size() == 1) {// 不支持删除唯一的头像
			Toast.makeText(getActivity(), "唯一的头像不能删除", Toast.LENGTH_SHORT).show();
		} else {
			if (photos != null && photos.get(currentIndex) != null) {// 判断当前的删除目标可用
				// The id is read before the task starts, so the request targets the photo at
				// currentIndex at tap time. Every branch of the condition below starts a new task,
				// and a running one is cancelled first by cancel(true).
				final int pid = photos.get(currentIndex).getId();
				// 执行删除操作
				if (deleteTask == null
						|| deleteTask.getStatus() == AsyncTask.Status.FINISHED
						|| !deleteTask.cancel(true) || deleteTask.isCancelled()) {
					deleteTask = new DeletePhotoTask(getActivity(), pid,
							deleteCallback);
					deleteTask.executeParallel();
				}
			} else {
				Toast.makeText(getActivity(), "很抱歉，没找到这张图",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Only sets the activity result, and only after a deletion; finishing the activity is left to
	 * the caller.
	 */
	public final void finishWithResult() {
		if (deleted) {
			Intent intent = new Intent();
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_ALBUM",
					(Serializable) photos);
			getActivity().setResult(Activity.RESULT_OK, intent);
		}
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.fragment_view_pager);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast requires photos to be an ArrayList.
		outState.putSerializable("com.qualera.peiban.Anywhered.EXTRA_ALBUM",
				(ArrayList<PhotoData>) photos);
		outState.putBoolean("deleted", deleted);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator);

		if (getActivity().getIntent().getExtras() != null
				&& getActivity().getIntent().getExtras()
						.containsKey("com.qualera.peiban.Anywhered.EXTRA_ALBUM")) {
			// 获得传过来的参数
			photos = savedInstanceState != null ? (List<PhotoData>) savedInstanceState
					.getSerializable("com.qualera.peiban.Anywhered.EXTRA_ALBUM") : null;
			if (photos == null) {
				photos = (List<PhotoData>) getActivity().getIntent()
						.getExtras().getSerializable("com.qualera.peiban.Anywhered.EXTRA_ALBUM");
			}
			if (getActivity().getIntent().getExtras()
					.containsKey("com.qualera.peiban.EXTRA_CURRENT_SELECTION")) {
				currentIndex = getActivity().getIntent().getExtras()
						.getInt("com.qualera.peiban.EXTRA_CURRENT_SELECTION");
			}
			if (savedInstanceState != null) {
				deleted = savedInstanceState.getBoolean("deleted", false);
			}
			if (photos == null) {
				photos = new ArrayList<PhotoData>();
			}
			FragmentActivity activity = getActivity();
			// Adds one plain dot per photo with a 2 dp right margin; focus is applied afterwards
			// by updateIndicator.
			for (int i = 0; i < photos.size(); i++) {
				ImageView circleBgView = new ImageView(getActivity());
				circleBgView.setImageResource(R.drawable.picture_indicator);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, CommonUtil.dpToPx(activity, 2.0F), 0);
				indicatorLayout.addView(circleBgView, params);
			}
			adapter = new PhotoPagerAdapter(activity, photos);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
			viewPager.setCurrentItem(currentIndex);
			updateIndicator(currentIndex);
		} else {
			if (debugEnabled) {
				Log.d("PhotoViewPagerFragment",
						"PhotoViewPagerFragment need album as it's params");
			}
			// Without an album extra there is nothing to show, so the screen closes.
			finish();
		}
	}
}
