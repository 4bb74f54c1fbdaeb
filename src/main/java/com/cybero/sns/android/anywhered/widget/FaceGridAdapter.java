/*
 * Fills a grid with face images from a FaceInfo list, plus one extra delete cell at the end. Each
 * cell's size comes from the screen, and its image is the drawable field named by its FaceInfo.
 * Each view's tag is a FaceTag that carries the cell's description. A FaceTouchListener on every
 * cell passes that tag to the ItemBinder when the cell is first touched.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.qualera.peiban.R;

import java.util.ArrayList;

public final class FaceGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int layoutId;
	private ArrayList<FaceInfo> faces;
	private int faceSize;
	private int itemSize;
	public static int pageSize = 20;
	ItemBinder listener;

	public FaceGridAdapter(Context context, ItemBinder listener,
			ArrayList<FaceInfo> faces) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.FaceLayout;
		this.faces = faces;
		int[] screenSize = CommonUtil.getScreenSize(context);
		// The text size is also stored on the Anywhered application below, which only works if the
		// context is an Activity.
		this.faceSize = CommonUtil.getSpTextSize(context);
		// The cell side is the first value from CommonUtil.getScreenSize divided by 15; for
		// example, 1080 gives 72 pixels.
		this.itemSize = screenSize[0] / 15;
		((Anywhered) ((Activity) context).getApplication())
				.setFaceSize(faceSize);
		this.listener = listener;
	}

	public final ArrayList<FaceInfo> getFaces() {
		return faces;
	}

	public final void setFaces(ArrayList<FaceInfo> faces) {
		this.faces = faces;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// The count is one more than the number of faces, because the last position is the delete
		// cell.
		return faces.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new FaceViewHolder();
			holder.image = convertView
					.findViewById(R.id.FaceImageView);
			ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
			lp.height = itemSize;
			lp.width = itemSize;
			holder.image.setLayoutParams(lp);
			// The view's tag is the FaceTag, not the holder. The FaceTag wraps the holder and
			// starts with an empty description.
			convertView.setTag(new FaceTag(this, holder, "", position));
		} else {
			holder = ((FaceTag) convertView.getTag()).holder;
		}
		// The extra last position shows the delete image, and its tag description is set to the
		// fixed delete text.
		if (position == faces.size()) {
			holder.image.setImageResource(R.drawable.del_face);
			FaceTag tag = (FaceTag) convertView.getTag();
			tag.desc = "删除这个表情";
			convertView.setTag(tag);
		} else {
			String faceName = faces.get(position).getImageName();
			if (faceName != null) {
				try {
					// look up the drawable resource id by its field name
					int resId = Integer.parseInt(R.drawable.class
							.getDeclaredField(faceName).get(null).toString());
					holder.image.setImageResource(resId);
					FaceTag tag = (FaceTag) convertView.getTag();
					tag.desc = faces.get(position).getName();
					convertView.setTag(tag);
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		convertView.setOnTouchListener(new FaceTouchListener(this));
		return convertView;
	}
}
