/*
 * Drives the profile editing screen: onViewCreated builds the nickname and signature rows and the
 * photo grid, fills them from the user data held by the RegistTaskState controller, and starts a
 * detail or album task when the signature or photos are missing. Edits arrive through the
 * DialogCallback methods validate and onSelected, which update that shared user data and set the
 * modified flag. save turns that flag into a CommitUserInfoTask or a plain activity finish. Picked
 * images come back through onActivityResult, are cropped or handed to ImageUtil.runAsync, and
 * onAvatarUploaded records the new photo, caches the user data and broadcasts the change, while a
 * local receiver keeps the signature in sync.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.CommitUserInfoTask;
import com.cybero.sns.android.anywhered.tasks.MyDetailTask2;
import com.cybero.sns.android.anywhered.tasks.PhotoAlbumsTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DefaultName;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.SayingProvider;
import com.cybero.sns.android.anywhered.widget.DialogCallback;
import com.cybero.sns.android.anywhered.widget.DraggableGridView;
import com.cybero.sns.android.anywhered.widget.SectionItemView;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.PhotoData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人详细信息的主界面，该界面包括：<br>
 * <li>修改个人头像
 * <li>修改昵称
 * <li>修改签名，如果未设置签名，则请求用户详情
 */
@SuppressLint("NewApi")
public final class ProfileEditFragment extends BaseFragment implements
		DialogCallback {

	/**
	 * Gates the debug logging and the image-failure toast in onActivityResult.
	 */
	static final boolean DEBUG = AppConfig.debug;

	/**
	 * Set to "strong" when the launching intent carries the "strong" extra, which makes save
	 * demand an uploaded avatar; empty otherwise.
	 */
	public String mode = "";
	private DraggableGridView photoGrid;

	private TextView tipView, hintView;

	private LinearLayout infoContainer;

	private List<PhotoData> photoList = null;
	/**
	 * URL list that onAvatarUploaded passes to showPhotos.
	 */
	ArrayList<String> photoUrls = new ArrayList<String>();

	
	SectionItemView nicknameItem, signItem;

	TextView signView;
	/**
	 * Set only by onAvatarUploaded, so a fresh fragment starts without an avatar even if one is
	 * cached; save checks it in strong mode.
	 */
	private boolean hasAvatar;

	/**
	 * Sent as the update time of the CommitUserInfoTask built in save.
	 */
	long lastUpdate;

	/**
	 * Set by an accepted dialog edit or by applyUserData generating a random name; save commits
	 * only when it is true, and hasNoChanges returns its negation.
	 */
	boolean modified;

	
	
	
	private BroadcastReceiver signReceiver = new SignChangeReceiver2(this);

	public TaskCallback callback = new RegistResultCallback(this);

	public View.OnClickListener clickListener = new NameSignClickListener(this);

	/**
	 * Created first in onViewCreated; it holds the user data being edited and the task slots
	 * (commitTask, loadTask, uploadTask, addPhotoTask) that the callbacks and save share.
	 */
	RegistTaskState controller;

	LocalBroadcastManager broadcastManager;

	/**
	 * Rebuilds the grid from the URL list, appends an add-picture tile while fewer than 8 photos
	 * are counted, then sets the grid height to rows times a quarter of the screen width. For
	 * example, 5 photos with a column count of 4 gives count 6 after the tile, rows 2, and a
	 * height of width/2. The count used for sizing stops at 8, but every URL is still passed to
	 * setImages. A null list leaves the grid untouched.
	 */
	private void showPhotos(ArrayList<String> photos) {
		if (photos != null) {
			photoGrid.removeAllViews();
			if (photoGrid.getChildCount() != 0) {
				photoGrid.removeAllViews();
			}
			String sex = PreferenceCacheHelper.getUserData(getActivity())
					.getSex();
			int defaultPohoto;
			// The male placeholder is used only when the cached sex is exactly "男"; any other
			// value, null included, gets the female one.
			if ("男".equals(sex)) {
				defaultPohoto = R.drawable.galaxy_default_photo_male;
			} else {
				defaultPohoto = R.drawable.galaxy_default_photo_famale;
			}
			int count = photos.size() > 8 ? 8 : photos.size();
			if (photos != null) {
				photoGrid.setImages(photos.toArray(new String[0]), -1,
						defaultPohoto);

				if (count < 8) {
					photoGrid.setImages(new Integer[] { R.drawable.add_picture },
							-1, R.drawable.add_picture);
					count++;
				}
				int cols = photoGrid.getColCount();
				int width = getActivity().getResources().getDisplayMetrics().widthPixels;
				int rows = ((count % cols) > 0) ? ((count / cols) + 1)
						: (count / cols);
				int itemHeight = width / 4;
				ViewGroup.LayoutParams params = photoGrid.getLayoutParams();
				params.height = rows * itemHeight;
				photoGrid.setLayoutParams(params);
			}
		}
	}

	/**
	 * Removes the first entry from the caller's own list when it is null or has an empty URL, then
	 * maps the remaining entries to URLs in order. Only index 0 is checked this way. Null or empty
	 * input returns null, while a list whose single entry is dropped returns an empty list.
	 */
	static ArrayList<String> toUrlList(final List<PhotoData> photos) {
		if (photos != null && photos.size() > 0) {
			PhotoData item = photos.get(0);
			if (item == null || TextUtils.isEmpty(item.getUrl()))
				photos.remove(0);
			ArrayList<String> result = new ArrayList<String>();
			for (PhotoData data : photos) {
				result.add(data.getUrl());
			}
			return result;
		}
		return null;
	}

	/**
	 * 保存新的昵称到缓存，并广播昵称和签名的变更
	 */
	static void broadcastProfileChange(ProfileEditFragment fragment) {
		// The name and the sign are each handled only when non-empty. For the name, saveUserData
		// receives a new UserData holding only that name before the broadcast is sent; the sign is
		// broadcast but not cached here.
		String name = fragment.controller.userData.getName();
		if (!TextUtils.isEmpty(name)) {
			UserData data = new UserData();
			data.setName(name);
			Intent intent = new Intent(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYNAME");
			intent.putExtra(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYNAME",
					name);
			PreferenceCacheHelper.saveUserData(fragment.getActivity(), data);
			fragment.broadcastManager.sendBroadcast(intent);
		}
		String sign = fragment.controller.userData.getSign();
		if (!TextUtils.isEmpty(sign)) {
			Intent intent = new Intent(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS");
			intent.putExtra(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS",
					sign);
			fragment.broadcastManager.sendBroadcast(intent);
		}
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.galaxy_edit_profile_anywhered);
	}

	@Override
	public String getDefaultHint(int viewId) {
		// viewId 1 is the nickname and 2 the signature, the same ids used by validate and
		// onSelected; any other id yields an empty hint. Signature hints are love sayings for "女"
		// and life sayings otherwise.
		UserData user = PreferenceCacheHelper.getUserData(getActivity());
		String hint = "";
		switch (viewId) {
		case 1:
			DefaultName name = new DefaultName();
			hint = name.randomName(user.getSex());
			break;
		case 2:
			SayingProvider provider = new SayingProvider();
			hint = "女".equals(user.getSex()) ? provider.randomLoveSaying()
					: provider.randomLifeSaying();
			break;
		}
		return hint;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// Must come first, because every later step reads controller.userData or its task slots,
		// and the receiver registered next writes into controller.userData.
		controller = new RegistTaskState(this, this);
		
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Registered here and unregistered in onDestroy, so each created view pairs with one
		// destroy.
		broadcastManager.registerReceiver(signReceiver, new IntentFilter(
				"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS"));

		photoGrid = (DraggableGridView) view
				.findViewById(R.id.galaxy_personal_photo_gridview);

		infoContainer = (LinearLayout) view
				.findViewById(R.id.galaxy_user_personal_infos);

		tipView = (TextView) view
				.findViewById(R.id.galaxy_complete_profile_info);
		hintView = (TextView) view
				.findViewById(R.id.galaxy_take_photo_description);

		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 20-pixel top margin separates the two section rows; setMargins takes pixels, not dp.
		itemParams.setMargins(0, 20, 0, 0);

		FragmentActivity context = getActivity();

		nicknameItem = new SectionItemView(context, "昵称",
				"添加个性昵称，吸引更多异性的关注", true);

		infoContainer.addView(nicknameItem, itemParams);

		context = getActivity();

		signItem = new SectionItemView(context, "个性签名",
				"填写个性签名,让别人更了解你", true);

		infoContainer.addView(signItem, itemParams);

		nicknameItem.setOnClickListener(clickListener);
		signItem.setOnClickListener(clickListener);

		photoGrid.setDraggable(false);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

		// With no signature, the profile details are fetched by MyDetailTask2 and the result comes
		// back through controller.fragment.callback. When cancelTask returns false, an earlier
		// task is still running: the user is asked to wait and no new task starts.
		String signs = controller.userData.getSign();
		if (TextUtils.isEmpty(signs)) {
			if (!RegistTaskState.cancelTask(controller.commitTask)) {
				if (DEBUG)
					Log.d("RegistCompleteFragment",
							"can not cancle mUserDetailTask");
				Toast.makeText(controller.parentFragment.getActivity(),
						"正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			} else {
				controller.commitTask = new MyDetailTask2(
						controller.fragment.callback, (byte) 0);

				controller.commitTask.executeParallel();
			}
		} else {
			signItem.setFirstText(signs);
		}

		String name = controller.userData.getName();
		if (!TextUtils.isEmpty(name)) {
			nicknameItem.setFirstText(name);
		}
		
		// Photos already present in the user data are shown at once. Otherwise the album is
		// fetched, but only when the user id is known, under the same cancel-or-wait rule as the
		// detail task.
		List<PhotoData> photos = controller.userData.getPhotos();
		if (photos != null && photos.size() != 0) {
			ArrayList<String> totalPhotos = toUrlList(photos);
			showPhotos(totalPhotos);
		} else {
			if (DEBUG)
				Log.d("RegistCompleteFragment", "startPhotoalbumsTask");
			if (controller.userData.getId() == null) {
				if (DEBUG)
					Log.d("RegistCompleteFragment",
							"can not startPhotoalbumsTask userId=null ");
			} else if (!RegistTaskState.cancelTask(controller.loadTask)) {
				if (DEBUG)
					Log.d("RegistCompleteFragment",
							"can not cancle mPhotoalbumsTask");
				Toast.makeText(controller.fragment.getActivity(),
						"正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			} else {
				controller.loadTask = new PhotoAlbumsTask(
						controller.parentFragment, controller.fragment.callback,
						controller.userData.getId());
				controller.loadTask.executeParallel();
			}
		}

		PreferenceManager.getDefaultSharedPreferences(getActivity());

		Intent inIntent = getActivity().getIntent();
		// Only the presence of the "strong" key matters; its value is never read.
		if (inIntent != null
				&& inIntent.getExtras() != null
				&& inIntent.getExtras().containsKey("strong")) {
			tipView.setText("必须上传至少一个头像，才能使用该功能");
			hintView.setVisibility(View.VISIBLE);
			mode = "strong";
		} else {
			tipView.setText("完善资料，可以提高搭讪成功率");
			hintView.setVisibility(View.INVISIBLE);
			mode = "";
		}

		// The grid is then redrawn with just the cached avatar URL, which replaces the photos
		// shown above because showPhotos clears the views first. With no cached avatar, the list
		// is empty and the grid holds only the add tile, one row high.
		ArrayList<String> photoList = new ArrayList<String>();
		UserData userData = PreferenceCacheHelper.getUserData(mAnywhered);
		if (userData != null && !TextUtils.isEmpty(userData.getPhoto())) {
			photoList.add(userData.getPhoto());
		}
		showPhotos(photoList);

		// The grid stays visible in strong mode or when no avatar is cached, and is hidden only in
		// normal mode with an avatar present. mode was assigned the "strong" literal above, so the
		// reference comparison matches it.
		if (mode == "strong" || photoList.size() <= 0) {
			photoGrid.setVisibility(View.VISIBLE);
		} else {
			photoGrid.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the add-photo and upload tasks, then unregisters the receiver registered in
		// onViewCreated.
		RegistTaskState.cancelTask(controller.addPhotoTask);
		RegistTaskState.cancelTask(controller.uploadTask);

		broadcastManager.unregisterReceiver(signReceiver);
	}

	public void onAvatarUploaded(BaseData mBaseData) {

		// Marks the avatar as present so that save passes the strong-mode check.
		hasAvatar = true;

		Integer addtionalId = mBaseData.getId();
		String newPhoto = mBaseData.getPhoto();

		Toast.makeText(getActivity(), "增加头像照片成功", Toast.LENGTH_SHORT).show();

		PreferenceCacheHelper
				.removeRemindItem(
						mAnywhered,
						"999",
						true);

		PhotoData data = new PhotoData(addtionalId, newPhoto);

		// Uses photoList and falls back to the user data's photos when it is null. If no photos
		// exist yet, the new photo also becomes the main photo in controller.userData. The new
		// entry is appended only when a list exists.
		List<PhotoData> photos = photoList;
		if (photos == null) {
			photos = controller.userData.getPhotos();
		}

		if (photos == null || photos.size() <= 0)
			controller.userData.setPhoto(newPhoto);

		if (photos != null)
			photos.add(data);

		// The user data is cached before the photo-change broadcast, so receivers run after the
		// save.
		PreferenceCacheHelper
				.saveUserData(getActivity(), controller.userData);

		broadcastManager.sendBroadcast(new Intent(
				"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYPHOTO"));

		showPhotos(photoUrls);
	}

	public void applyUserData(UserData mUserData) {

		String sign = mUserData.getSign();
		if (TextUtils.isEmpty(sign)) {
			SayingProvider saying = new SayingProvider();
			String sex = mUserData.getSex();
			// The default signature is a life saying for "男" and a love saying otherwise, null
			// included.
			sign = "男".equals(sex) ? saying.randomLifeSaying() : saying
					.randomLoveSaying();
		}
		controller.userData.setSign(sign);

		signItem.setFirstText(sign);

		String name = mUserData.getName();
		if (TextUtils.isEmpty(name)) {
			DefaultName defaultName = new DefaultName();
			name = defaultName.randomName(mUserData.getSex());
			modified = true;
		}

		controller.userData.setName(name);

		nicknameItem.setFirstText(name);

		if (mUserData.getVocation() != null)
			controller.userData.setVocation(mUserData
					.getVocation());

		if (mUserData.getCollege() != null)
			controller.userData.setCollege(mUserData.getCollege());

		if (mUserData.getCompany() != null)
			controller.userData.setCompany(mUserData.getCompany());

		if (mUserData.getProvince() != null)
			controller.userData.setProvince(mUserData.getProvince());

		if (mUserData.getCity() != null)
			controller.userData.setCity(mUserData.getCity());

		if (mUserData.getHomeProv() != null)
			controller.userData.setHomeProv(mUserData.getHomeProv());

		if (mUserData.getHomeCity() != null)
			controller.userData.setHomeCity(mUserData.getHomeCity());

		if (mUserData.getMarriage() != null)
			controller.userData.setMarriage(mUserData.getMarriage());

		if (mUserData.getIntegral() != null)
			controller.userData.setIntegral(mUserData.getIntegral());
	}

	@Override
	public boolean validate(int viewId, String value) {
		Context context = getActivity();
		switch (viewId) {
		case 1:// Nick name
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(context, "请填写昵称", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (value.length() < 2 || value.length() > 14) {
				Toast.makeText(context, "昵称应该在2~14个字符", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
			break;
		case 2:// Signature
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(context, "请填写签名", Toast.LENGTH_SHORT).show();
			} else if (value.length() > 40) {
				Toast.makeText(context, "签名应该在40个字符以下", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
			break;
		}

		return true;
	}

	@Override
	public void onSelected(int viewId, Object object, boolean isOk) {
		if (isOk) {
			modified = true;
			switch (viewId) {
			case 1:
				String nickname = (String) object;
				controller.userData.setName(nickname);
				nicknameItem.setFirstText(nickname);
				break;
			case 2:
				String signs = (String) object;
				controller.userData.setSign(signs);
				signItem.setFirstText(signs);
				break;
			}
		}
	}

	public boolean hasNoChanges() {
		return !modified;
	}

	public void save() {

		// In strong mode nothing is saved or finished until an avatar has been uploaded in this
		// fragment instance.
		if ("strong".equals(mode) && !hasAvatar) {
			Toast.makeText(getActivity(), "必须上传至少一个头像，才能进行接下来的操作",
					Toast.LENGTH_SHORT).show();
		} else {
			// With changes, every editable field is read from controller.userData and posted
			// together, so fields not edited here are resent as they are. Without changes, the
			// activity simply finishes.
			if (modified) {
				String name = controller.userData.getName();
				String sex = controller.userData.getSex();
				long updateTime = lastUpdate;
				Short marriage = controller.userData.getMarriage();
				Short vocation = controller.userData.getVocation();
				String province = controller.userData.getProvince();
				String city = controller.userData.getCity();
				String homeProv = controller.userData.getHomeProv();
				String homeCity = controller.userData.getHomeCity();
				String college = controller.userData.getCollege();
				String company = controller.userData.getCompany();
				controller.userData.getPhoto();
				String sign = controller.userData.getSign();
				if (DEBUG)
					Log.d("RegistCompleteFragment", "UserDetailFragment");
				// When the previous upload cannot be cancelled, the user is asked to wait and no
				// new commit starts; the result of a new commit arrives through
				// controller.fragment.callback.
				if (!RegistTaskState.cancelTask(controller.uploadTask)) {
					if (DEBUG)
						Log.d("RegistCompleteFragment",
								"can not cancle UserDetailFragment");
					Toast.makeText(controller.parentFragment.getActivity(),
							"正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
				} else {
					controller.uploadTask = new CommitUserInfoTask(
							controller.fragment.getActivity(),
							controller.fragment.callback, name, sex, updateTime,
							marriage, vocation, province, city, homeProv,
							homeCity, college, company, sign);
					controller.uploadTask.executeParallel();
				}
			} else {
				modified = false;
				getActivity().finish();
			}
		}
	}

	@Override
	public void finish() {

		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage("你好,您修改的信息尚未保存,请保存后离开");
		builder.setTitle("温馨提示");
		builder.setPositiveButton("保存",
				new CancelDialogListener2(this));

		builder.setNegativeButton("离开", new ExitDialogListener(this));

		builder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A failed or cancelled result shows a toast only in debug builds, and never for request
		// codes 107 and 7.
		if (resultCode != Activity.RESULT_OK) {
			if (DEBUG && requestCode != 107 && requestCode != 7) {
				Toast.makeText(getActivity(), "指定图像失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				String filePath = Anywhered.getLocalCacheImagePath(getActivity());
				switch (requestCode) {

				// On SDK levels below KitKat other than the two Ice Cream Sandwich levels, the
				// picked image skips cropping and goes straight to processing, as 107 does;
				// otherwise it is cropped from the returned data. For example, SDK 16 processes
				// directly, while SDK 15, 19 or 21 crops.
				case 105:
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
							&& Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT
							&& Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
							&& Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						break;
					}
					ImageUtil.startCropImage(this, filePath,
							data);
					return;

				case 106:
					// Up to KitKat, except the two Ice Cream Sandwich levels, startCropAction is
					// used; otherwise startCropActivity. For example, SDK 19 uses startCropAction,
					// while SDK 21 or 14 uses startCropActivity.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
							&& Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
							&& Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						ImageUtil.startCropAction(this, filePath);
						return;
					}
					ImageUtil.startCropActivity(this, filePath);
					return;

				// Code 107 falls through to processing, and any unknown code is ignored.
				case 107:
					break;

				default:
					return;
				}

				// Only results that reach this point advance the cache image index before the file
				// at filePath is processed asynchronously, with AddPhotoCallback receiving the
				// outcome.
				Anywhered.IncreaseLocalCacheImageIndex(getMyApplication());

				ImageUtil
						.runAsync(getActivity(), filePath,
								new AddPhotoCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "内存不足，操作失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
