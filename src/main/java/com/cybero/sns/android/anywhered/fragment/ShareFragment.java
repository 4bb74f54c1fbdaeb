/*
 * Composes a share post: up to nine images held in a static path list, text with inline face
 * images, and Sina or Tencent choices. Picking an image spans several classes. A grid tap in
 * ShareGridClickHandler stores the slot index, and ImageMenuHandler saves the paths and opens the
 * camera or gallery. onActivityResult restores state if needed and processes the result
 * asynchronously. ImagePickHandler then calls replaceOrAddImage, which redraws the grid.
 * publishShare starts a ShareUploadTask, and addShareActivity broadcasts the new entry locally and
 * finishes.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.ShareActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.ShareGridView;
import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.ShareData;
import com.ixvodex.hissian.result.UserData;
import com.qualera.peiban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareFragment extends BaseFragment {
	/**
	 * Flipped by ToggleFirstClickListener each time the Sina toggle is tapped.
	 */
	boolean shareToSina = false;
	/**
	 * Static, so it is shared by every instance of this fragment; onViewCreated empties it.
	 */
	static ArrayList<String> selectedImages = new ArrayList<String>();
	ShareActivityCallback callback;
	/**
	 * Second entry "0" is written here after a Sina share.
	 */
	String[] sinaState;
	/**
	 * Loaded from preferences. A second entry of "1" means a bound account, which refreshBindState
	 * checks.
	 */
	private String[] tencentState;
	boolean shareToTencent = false;
	/**
	 * publishShare checks this flag, which is separate from the shareToTencent value that the
	 * Tencent toggle flips.
	 */
	boolean shareToTencentFlag = false;
	InputMethodManager inputManager;
	private HashMap<String, FaceInfo> faceMap;
	private ShareUploadTask shareTask;
	TextView countView;
	EditText contentEdit;
	private ShareGridView imageGrid;
	private TextView bindHintView;
	private View emptyHint;
	View sinaToggle;
	View tencentToggle;
	/**
	 * 0 is KeyEvent.ACTION_DOWN and 67 is KEYCODE_DEL; deleteChar replays this key press.
	 */
	final KeyEvent deleteKey = new KeyEvent(0, 67);
	/**
	 * -1 means this instance has seen no grid tap; onActivityResult uses that to decide whether to
	 * restore saved state.
	 */
	int selectedIndex = -1;
	LocalBroadcastManager broadcastManager;

	// Replaces the image in the selected slot, or appends it while fewer than nine are chosen.
	static void replaceOrAddImage(ShareFragment paramShareFragment, String paramString) {
		// Example: with 3 images, index 1 replaces the second image and index 3, the add tile,
		// appends a fourth. With nine images an append is dropped.
		if (paramShareFragment.selectedIndex < selectedImages.size()) {
			selectedImages.remove(paramShareFragment.selectedIndex);
			selectedImages.add(paramShareFragment.selectedIndex, paramString);
			paramShareFragment.refreshImageGrid();
		} else if (selectedImages.size() < 9) {
			selectedImages.add(paramString);
			paramShareFragment.refreshImageGrid();
		}
	}

	static void removeImage(ShareFragment paramShareFragment, int paramInt) {
		if ((paramInt >= 0) && (paramInt < selectedImages.size())) {
			selectedImages.remove(paramInt);
			paramShareFragment.refreshImageGrid();
		}
	}

	/**
	 * Shows one tile per image plus an add tile, capped at nine: 2 images give 3 tiles, and 9
	 * images give 9 tiles with no add tile.
	 */
	final void refreshImageGrid() {
		int i = 0;
		List<ImageView> localList;
		if (selectedImages.size() >= 9)
			localList = this.imageGrid.getImageViews(9);
		else
			localList = this.imageGrid.getImageViews(selectedImages.size() + 1);
		FragmentActivity localFragmentActivity = getActivity();
		// The host's right title button is enabled only while at least one image is chosen, which
		// matches what publishShare requires.
		if (selectedImages.size() > 0) {
			this.emptyHint.setVisibility(View.GONE);
			if ((localFragmentActivity instanceof ShareActivity))
				((ShareActivity) localFragmentActivity)
						.setRightTitleButtonEnabled(true);
		} else {
			this.emptyHint.setVisibility(View.VISIBLE);
			if ((localFragmentActivity instanceof ShareActivity))
				((ShareActivity) localFragmentActivity)
						.setRightTitleButtonEnabled(false);
		}
		for (; i < localList.size(); i++) {
			// Sizes match only when nine images are chosen. Every tile then shows its file, or the
			// image placeholder when the path is empty.
			if (selectedImages.size() == localList.size()) {
				if (TextUtils.isEmpty(selectedImages.get(i)))
					ImageLoader2.display(localFragmentActivity,
							Integer.valueOf(R.drawable.image_placeholder), localList.get(i));
				else
					ImageLoader2.display(localFragmentActivity, new File(
							selectedImages.get(i)), localList.get(i));
			} else {
				// With no images the single tile is the add placeholder, and the method returns
				// early.
				if (selectedImages.size() == 0) {
					ImageLoader2.display(localFragmentActivity,
							Integer.valueOf(R.drawable.share_add_picture_placeholder), localList.get(i));
					return;
				}
				if (i < selectedImages.size()) {
					if (TextUtils.isEmpty(selectedImages.get(i)))
						ImageLoader2.display(localFragmentActivity,
								Integer.valueOf(R.drawable.image_placeholder), localList.get(i),
								-1, null);
					else
						ImageLoader2.display(localFragmentActivity, new File(
								selectedImages.get(i)), localList.get(i), -1,
								null);
				} else {
					// The tile just past the last image becomes the add picture placeholder.
					ImageLoader2.display(localFragmentActivity,
							Integer.valueOf(R.drawable.share_add_picture_placeholder), localList.get(i));
				}
			}
		}
	}

	public final void loadTencentState() {
		this.tencentState = PreferenceCacheHelper
				.getTencentAccounts(getActivity());
	}

	/**
	 * Called with the server's share result. It builds an activity entry from it plus the cached
	 * user's id, name and photo, with the editor text and the current time. The entry goes out
	 * through LocalBroadcastManager before the fragment finishes.
	 */
	public final void addShareActivity(ShareData paramShareData) {
		ActivityData localActivityData = new ActivityData();
		localActivityData.setId(paramShareData.getId());
		localActivityData.setType("share");
		UserData localUserData = PreferenceCacheHelper
				.getUserData(this.mAnywhered);
		if (localUserData != null) {
			localActivityData.setUserId(localUserData.getId());
			localActivityData.setUserName(localUserData.getName());
			localActivityData.setPhoto(localUserData.getPhoto());
		}
		localActivityData.setPictures(paramShareData.getPictures());
		localActivityData.setContent(this.contentEdit.getText().toString());
		localActivityData.setTime(System.currentTimeMillis());
		localActivityData.setDistance("100m内");
		// A share that also went to Tencent sets the second entry of the Tencent state to "0" and
		// saves it. refreshBindState then treats the account as unbound and hides the Tencent
		// toggle.
		if (Integer.valueOf(1).equals(paramShareData.getTencent())) {
			if (this.tencentState == null) {
				String[] arrayOfString = new String[2];
				arrayOfString[1] = "0";
				this.tencentState = arrayOfString;
			} else {
				this.tencentState[1] = "0";
			}
			PreferenceCacheHelper.saveTencentAccounts(this.mAnywhered,
					this.tencentState);
			refreshBindState();
		}
		// The Sina branch changes sinaState in memory only; nothing here saves it to preferences.
		if (Integer.valueOf(1).equals(paramShareData.getSina())) {
			if (this.sinaState == null) {
				String[] arrayOfString = new String[2];
				arrayOfString[1] = "0";
				this.sinaState = arrayOfString;
			} else {
				this.sinaState[1] = "0";
			}
			refreshBindState();
		}
		// Wrapped with sequence 1 and sent on the ActivityAction broadcast with the
		// INTENT_ACTIVITY_NAME extra, so local receivers get the new entry.
		ActivityState localActivityState = new ActivityState();
		localActivityState.setSequence(1);
		localActivityState.setActivity(localActivityData);
		Intent localIntent = new Intent(
				"com.cybero.sns.android.anywhere.bean.ActivityAction");
		localIntent.putExtra("INTENT_ACTIVITY_NAME", localActivityState);
		this.broadcastManager.sendBroadcast(localIntent);
		Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	public final void insertFace(String paramString) {
		// Returns without change when the face map has no text for this code.
		String str = FaceMapHelper.getFaceText(this.faceMap, paramString);
		if (str == null)
			return;
		try {
			// The drawable id is found by reflection on R.drawable using the face text as field
			// name, so the text must match a drawable resource name. A missing field is caught
			// below and nothing is inserted.
			int j = Integer.parseInt(R.drawable.class.getDeclaredField(str)
					.get(null).toString());
			int k = CommonUtil.getSpTextSize(getActivity());
			ImageSpan localImageSpan = ExpressionUtils.createImageSpan(getResources(), j, k);
			SpannableString localSpannableString = new SpannableString(paramString);
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The image span covers the whole code text,
			// so the editor keeps the code while displaying the picture.
			localSpannableString.setSpan(localImageSpan, 0,
					paramString.length(), 33);
			int l = this.contentEdit.getSelectionStart();
			Editable localEditable = this.contentEdit.getEditableText();
			// Inserts at the cursor. A cursor at the end, equal to the length, or at -1 falls
			// through to an append.
			if ((l >= 0) && (l < localEditable.length()))
				localEditable.insert(l, localSpannableString);
			else
				localEditable.append(localSpannableString);
		} catch (NoSuchFieldException localNoSuchFieldException) {
			localNoSuchFieldException.printStackTrace();
		} catch (NumberFormatException localNumberFormatException) {
			localNumberFormatException.printStackTrace();
		} catch (IllegalArgumentException localIllegalArgumentException) {
			localIllegalArgumentException.printStackTrace();
		} catch (IllegalAccessException localIllegalAccessException) {
			localIllegalAccessException.printStackTrace();
		}
	}

	public final void toggleKeyboard(boolean paramBoolean) {
		if (paramBoolean) {
			this.contentEdit.requestFocus();
			this.inputManager.showSoftInput(this.contentEdit, 0);
			return;
		}
		this.inputManager.hideSoftInputFromWindow(
				this.contentEdit.getWindowToken(), 0);
	}

	public final void refreshBindState() {
		// Only the Tencent state changes the hint. When bound, the hint hides and the toggle
		// appears with its current selection; otherwise the hint shows and the toggle hides.
		if ((this.tencentState != null) && ("1".equals(this.tencentState[1]))) {
			this.bindHintView.setVisibility(View.GONE);
			this.tencentToggle.setVisibility(View.VISIBLE);
			this.tencentToggle.setSelected(this.shareToTencent);
			return;
		}
		this.bindHintView.setVisibility(View.VISIBLE);
		this.tencentToggle.setVisibility(View.GONE);
	}

	public final void publishShare() {
		// A share needs at least one image. When shareToTencentFlag is set it also needs text.
		if (selectedImages.size() == 0) {
			Toast.makeText(getActivity(), "你忘记加分享图片了哦", Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.shareToTencentFlag) {
			String str = this.contentEdit.getText().toString();
			if ((str == null) || ("".equals(str))) {
				Toast.makeText(getActivity(), "向腾讯微博分享要加文字哦", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Any earlier upload task is cancelled before a new one starts in parallel.
		if (this.shareTask != null)
			this.shareTask.cancel(true);
		this.shareTask = new ShareUploadTask(this);
		this.shareTask.executeParallel(new Void[0]);
	}

	public final EditText getContentEdit() {
		return this.contentEdit;
	}

	public final void deleteChar() {
		// Feeds the prepared delete key to the editor, removing text before the cursor as a key
		// press would.
		this.contentEdit.onKeyDown(67, this.deleteKey);
	}

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.share_fragment);
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		// -1 is Activity.RESULT_OK, so cancelled captures change nothing.
		if (paramInt2 == -1) {
			// Still -1 only when this instance never saw a grid tap, e.g. after it was rebuilt
			// while the camera or gallery was open. The index saved by ShareGridClickHandler and
			// the paths saved by ImageMenuHandler are then restored before the new image is
			// placed.
			if (this.selectedIndex == -1) {
				this.selectedIndex = PreferenceManager
						.getDefaultSharedPreferences(this.mAnywhered).getInt(
								"com.cybero.sns.android.anywhered.util.PreferenceCacheHelperSelectIndex", 0);
				String[] arrayOfString = PreferenceCacheHelper
						.getPaths(this.mAnywhered);
				if (arrayOfString != null) {
					selectedImages.clear();
					int j = arrayOfString.length;
					for (int k = 0; k < j; k++) {
						String str = arrayOfString[k];
						selectedImages.add(str);
					}
				}
			}

			try {
				String cacheImagePath = Anywhered
						.getLocalCacheImagePath(getActivity());
				// Only request codes 105 and 106 are processed, asynchronously, with the resulting
				// path handed to ImagePickHandler; other codes do nothing.
				switch (paramInt1) {
				case 106:
				case 105:
					ImageUtil.runAsyncWithResult(getActivity(), cacheImagePath,
							paramInt1, paramIntent, new ImagePickHandler(this));
					return;
				} 
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "内存不足，操作失败", Toast.LENGTH_SHORT).show();
			}
		}
		return;
	}

	@Override
	public final void onAttach(Activity paramActivity) {
		super.onAttach(paramActivity);
		// The host activity must implement ShareActivityCallback, or this cast throws
		// ClassCastException.
		this.callback = ((ShareActivityCallback) paramActivity);
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// "input_method" is Context.INPUT_METHOD_SERVICE.
		this.inputManager = ((InputMethodManager) getActivity()
				.getSystemService("input_method"));
		this.faceMap = getMyApplication().getFaceHashMap();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancels an upload still in flight so it does not outlive the fragment.
		if (this.shareTask != null)
			this.shareTask.cancel(true);
	}

	@Override
	public final void onViewCreated(View paramView, Bundle paramBundle) {
		// Because the list is static, it is emptied each time the view is built. Images survive a
		// rebuild only through the copy saved in preferences.
		selectedImages.clear();
		this.imageGrid = ((ShareGridView) paramView
				.findViewById(R.id.share_image_grid));
		this.emptyHint = paramView.findViewById(R.id.share_empty_hint);
		this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		this.imageGrid.setImageInfo(70);
		this.imageGrid.setItemClickListener(new ShareGridClickHandler(this));
		this.contentEdit = ((EditText) paramView
				.findViewById(R.id.share_content_input));
		this.countView = ((TextView) paramView
				.findViewById(R.id.share_word_count));
		this.contentEdit.setOnClickListener(new ShareEditClickListener(this));
		this.contentEdit
				.addTextChangedListener(new ContentWordCountWatcher(this));
		this.bindHintView = ((TextView) paramView
				.findViewById(R.id.share_bind_hint));
		this.bindHintView.setOnClickListener(new QqWeiboClickListener(this));
		this.sinaToggle = paramView.findViewById(R.id.share_sina);
		this.tencentToggle = paramView.findViewById(R.id.share_tencent);
		this.sinaToggle.setOnClickListener(new ToggleFirstClickListener(this));
		this.tencentToggle
				.setOnClickListener(new ToggleSecondClickListener(this));
		// The Tencent state is loaded before refreshBindState reads it. The grid is drawn last,
		// once the grid and the empty hint exist.
		loadTencentState();
		refreshBindState();
		refreshImageGrid();
	}
}
