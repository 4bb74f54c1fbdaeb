package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.SaveImageTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.ActPictureData;
import com.ixvodex.hissian.result.ActivityData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享详情：逐张浏览一条分享的图片，可保存当前图片
 */
public final class ShareDetailsFragment extends BaseFragment {

	List<ActPictureData> pictures = new ArrayList<ActPictureData>();
	ViewPager pager;
	TextView indexText;
	private SaveImageTask saveTask;

	private final TaskCallback saveCallback = new TaskCallback() {
		@Override
		public void onResult(int operation, Object result, Exception error) {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), Boolean.TRUE.equals(result) ? "图片已保存" : "保存失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	static String pictureUrl(ActPictureData picture) {
		return TextUtils.isEmpty(picture.getBigPic()) ? picture.getMidPic() : picture.getBigPic();
	}

	final void showIndex(int position) {
		indexText.setText((position + 1) + "/" + pictures.size());
	}

	/** 保存当前浏览的图片 */
	public final void save() {
		if (pager == null || pictures.isEmpty()) {
			Toast.makeText(getActivity(), "没有可保存的图片", Toast.LENGTH_SHORT).show();
			return;
		}
		String url = pictureUrl(pictures.get(pager.getCurrentItem()));
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(getActivity(), "没有可保存的图片", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.cancelRunningTask(saveTask)) {
			saveTask = new SaveImageTask(getActivity(), url, saveCallback);
			saveTask.executeParallel();
		}
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.mbc_share_details_inside);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ActivityState state = (ActivityState) getActivity().getIntent().getSerializableExtra("INTENT_ACTIVITY_NAME");
		List<ActivityData> shares = state == null ? null : state.getActivities();
		if (shares == null || state.getPageNo() < 0 || state.getPageNo() >= shares.size()) {
			finish();
			return;
		}
		// pageNo 是分享在列表中的位置，totalCount 是点击的图片序号
		ActivityData share = shares.get(state.getPageNo());
		if (share.getPictures() != null) {
			pictures.addAll(share.getPictures());
		}
		((TextView) view.findViewById(R.id.share_details_content)).setText(share.getContent());
		indexText = (TextView) view.findViewById(R.id.share_details_index);
		pager = (ViewPager) view.findViewById(R.id.share_details_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public boolean isViewFromObject(View v, Object object) {
				return v == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(container.getContext());
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoader2.display(container.getContext(), pictureUrl(pictures.get(position)), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		int current = Math.max(0, Math.min(state.getTotalCount(), pictures.size() - 1));
		pager.setCurrentItem(current);
		showIndex(current);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommonUtil.cancelRunningTask(saveTask);
	}
}
