package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.PhotoData;

import java.util.List;

/** One page per album photo, shown whole. */
public final class PhotoPagerAdapter extends PagerAdapter {
	private final Activity activity;
	private List<PhotoData> photos;

	public PhotoPagerAdapter(Activity activity, List<PhotoData> photos) {
		this.activity = activity;
		this.photos = photos;
	}

	public void setPhotos(List<PhotoData> photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader2.display(activity, photos.get(position).getUrl(), image, -1, -1, null);
		container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// pages are rebuilt after a photo is deleted
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
