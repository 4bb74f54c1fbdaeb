/*
 * Backs a ViewPager of banner images. setData builds one page per ImgLinkData up front and fills
 * its ImageView from the ImageLoader's memory cache or a background LoadBitmapTask. It also tags
 * each ImageView with its item for BannerItemClickListener. Because pages are prebuilt in
 * pageViews, instantiateItem and destroyItem only attach and detach them. The activity, app and
 * callback fields are shared with the click listener and with SettingResultListener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.ImageLoader;
import com.cybero.sns.android.anywhered.util.ImageRequest;
import com.cybero.sns.android.anywhered.util.LoadBitmapTask;
import com.ixvodex.hissian.result.ImgLinkData;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
    Activity activity;
    List<View> pageViews = new ArrayList<View>();
    /**
     * One callback instance serves every open_call task started from any banner on this adapter.
     */
    TaskCallback callback = new SettingResultListener(this);
    Anywhered app;
    private ImageLoader imageLoader;
    private ImageView currentImage;
    private List<ImgLinkData> items;

    public BannerPagerAdapter(Activity activity, List<ImgLinkData> items) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = new ImageLoader(activity);
        this.app = (Anywhered) activity.getApplicationContext();
    }

    /**
     * data must be non-null. The previous items list is cleared unless it is the same object as
     * data, so a list passed earlier is emptied by this call.
     */
    public final void setData(List<ImgLinkData> data, ViewPager mPager) {
        // Old pages are detached first so the pager holds no views from the previous data.
        if (mPager != null && pageViews != null) {
            int num = pageViews.size();
            for (int i = 0; i < num; i++) {
                mPager.removeView(pageViews.get(i));
            }
        }
        
        if (pageViews != null) {
            pageViews.clear();
        }
        
        if (items != null && items != data) {
            items.clear();
        }
        items = data;
        int num = data.size();
        for (int i = 0; i < num; i++) { // 循环展示
            ImgLinkData item = data.get(i);
            View view = activity.getLayoutInflater().inflate(R.layout.banner_item, null);
            currentImage = (ImageView) view.findViewById(R.id.iv_flash);
            ImageLoader loader = imageLoader;
            String imgUrl = item.getImgUrl();
            ImageView image = currentImage;
            // Every page shows the default banner until its bitmap is available.
            loader.defaultImageId = R.drawable.default_banner;
            image.setImageResource(R.drawable.default_banner);
            if (imgUrl != null || imgUrl instanceof String) {
                // Registers this view with its URL in the loader's imageViews map before any
                // lookup or load.
                loader.imageViews.put(image, imgUrl);
                Bitmap bitmap = loader.memoryCache.get(imgUrl);
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                } else {
                    // not cached yet: load in the background and show the placeholder meanwhile
                    ImageRequest request = new ImageRequest(loader, imgUrl, image);
                    loader.executorService.submit(new LoadBitmapTask(loader, request));
                    image.setImageResource(loader.defaultImageId);
                }
            }
            currentImage.setTag(item);
            currentImage.setOnClickListener(new BannerItemClickListener(this));
            pageViews.add(view);
        }
        
        // Refreshes the pager; getItemPosition then reports the detached old pages as
        // POSITION_NONE so that the new ones are instantiated.
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public int getCount() {
        // Counts items, not pageViews; before the first setData these differ when the constructor
        // received a non-empty list.
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // Attached views keep their position, while views detached by setData have no parent and
        // are dropped.
        if (view != null && view.getParent() != null) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    /**
     * Adds the prepared page view for {@code position} to the container, if
     * there is one.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        // Returns null when no prebuilt page exists for position, e.g. when items holds 3 entries
        // but setData has not run yet.
        if (pageViews != null && pageViews.size() > position) {
            view = (pageViews.get(position));
            ((ViewPager) container).addView(view);
        }
        return view;

    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem. This method is required
     * for a PagerAdapter to function properly.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
