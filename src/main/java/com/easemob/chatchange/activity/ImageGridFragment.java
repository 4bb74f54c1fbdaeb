package com.easemob.chatchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatchange.utils.ImageCache;
import com.easemob.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 手机里的图片网格，点一张把路径（extra "path"）交回给打开它的界面 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final List<String> paths = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadImagePaths();
		if (paths.isEmpty()) {
			TextView empty = new TextView(getActivity());
			empty.setText("没有找到图片");
			return empty;
		}
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		grid.setAdapter(new GridAdapter());
		grid.setOnItemClickListener(this);
		return grid;
	}

	/** 最新的图片在前 */
	private void loadImagePaths() {
		paths.clear();
		Cursor cursor = null;
		try {
			cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					paths.add(path);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity activity = getActivity();
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", paths.get(position)));
		activity.finish();
	}

	private class GridAdapter extends BaseAdapter {
		public int getCount() {
			return paths.size();
		}

		public String getItem(int position) {
			return paths.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(getActivity());
				int side = getResources().getDisplayMetrics().widthPixels / 3;
				view.setLayoutParams(new GridView.LayoutParams(side, side));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			String path = getItem(position);
			Bitmap bitmap = ImageCache.getInstance().get(path);
			if (bitmap == null) {
				bitmap = ImageUtils.decodeScaleImage(path, 160, 160);
				ImageCache.getInstance().put(path, bitmap);
			}
			view.setImageBitmap(bitmap);
			return view;
		}
	}
}
