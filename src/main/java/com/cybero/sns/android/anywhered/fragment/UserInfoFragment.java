/*
 * Lets the signed-in user view and edit their own profile. It fills a header and a long list of
 * section rows from cached data, then from server tasks, and collects edits made through input,
 * choice, date and location dialogs. Field edits go into editInfo and set infoChanged. Album edits
 * go into photoList or pendingPhotos and set albumChanged. saveProfile starts one task for each
 * changed part. The static onUserInfoCompleted and onAlbumUpdated merge each result back and clear
 * its flag; only when both flags are clear is the save button disabled and, if requested, the
 * activity finished. onViewCreated must run before any bind or show method, because it creates
 * every view those methods write to.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.PersonListActivity;
import com.cybero.sns.android.anywhered.tasks.AddHeadPhotoTask;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.CompleteDetailTask;
import com.cybero.sns.android.anywhered.tasks.EditPhotoPositionTask;
import com.cybero.sns.android.anywhered.tasks.MyDetailTask;
import com.cybero.sns.android.anywhered.tasks.PhotoAlbumsTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DefaultName;
import com.cybero.sns.android.anywhered.util.DictionaryManager;
import com.cybero.sns.android.anywhered.util.DiskCache;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.PlayerCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.cybero.sns.android.anywhered.util.ResourceListener;
import com.cybero.sns.android.anywhered.util.ResourceWorker;
import com.cybero.sns.android.anywhered.util.SayingProvider;
import com.cybero.sns.android.anywhered.util.SnappyCache;
import com.cybero.sns.android.anywhered.util.VoicePlayer;
import com.cybero.sns.android.anywhered.widget.ChoiceDialog;
import com.cybero.sns.android.anywhered.widget.DatePickerDialog;
import com.cybero.sns.android.anywhered.widget.DialogCallback;
import com.cybero.sns.android.anywhered.widget.DraggableGridView;
import com.cybero.sns.android.anywhered.widget.OnDateSetListener;
import com.cybero.sns.android.anywhered.widget.RoundImageView;
import com.cybero.sns.android.anywhered.widget.SectionItemView;
import com.ixvodex.hissian.params.BaseFileParam;
import com.ixvodex.hissian.params.FileParam;
import com.ixvodex.hissian.params.HabitFileParam;
import com.ixvodex.hissian.params.LeobudFileParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.PhotoData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;
import com.easemob.chatchange.utils.UserUtils;
import com.easemob.chatchange.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Profile editor fragment. Each ChoiceDialog it opens is built with this fragment as its callback,
 * so validate, onSelected and getDefaultHint get every dialog's id and value. onPlaybackComplete
 * is where the VoicePlayer reports that playback has ended.
 */
public class UserInfoFragment extends BaseFragment implements PlayerCallback, DialogCallback {

	public static final String logTag = UserInfoFragment.class.getSimpleName();
	/**
	 * Copied once from AppConfig.debug at construction. It gates the debug logs and the
	 * failed-image toast in onActivityResult.
	 */
	private boolean debugEnabled = AppConfig.debug;

	/**
	 * 用户的基本信息
	 */
	SectionItemView signatureView;
	SectionItemView characterView; //个人特征
	SectionItemView interestView; //兴趣爱好
	SectionItemView nicknameView; //昵称
	SectionItemView genderView; //性别
	SectionItemView birthdayView; //生日
	SectionItemView ageView; //年龄
	SectionItemView constellationView; //星座
	SectionItemView collegeView; //学校
	SectionItemView liveLocationView; // 住所
	SectionItemView hometownView; //家乡
	SectionItemView heightView; //身高
	SectionItemView weightView; // 体重
	SectionItemView bloodTypeView; //血型
	
	//详细资料
	SectionItemView educationView; //学历
	SectionItemView jobView; //职业
	SectionItemView incomeView; //收入
	SectionItemView bodyPartView; //魅力部位
	SectionItemView maritalView; //婚姻状况
	SectionItemView houseView; //住房情况
	SectionItemView areaLoveView; //异地恋
	SectionItemView favoriteView; //喜欢类型
	SectionItemView sexFirstView; //婚前同居
	SectionItemView withParentView; //父母同住
	SectionItemView needKidsView; //想要小孩
	
	//征友条件
	SectionItemView targetLocationView; //择偶的住所
	SectionItemView targetAgeView; //择偶的年龄
	SectionItemView targetHeightView; //择偶的身高
	SectionItemView targetEducationView; //择偶的学历
	SectionItemView targetIncomeView; //择偶的收入
	
	//联系信息 
	SectionItemView qqView; //qq
	SectionItemView weixinView; //微信号
	SectionItemView phoneView; //电话号
	Button saveButton;

	/**
	 * Codes of the traits last chosen in the multi-choice dialog, kept as Short; they are
	 * converted to Integer when written into editInfo.
	 */
	private List<Short> selectedCharacters;

	/**
	 * Codes of the interests last chosen, held the same way as selectedCharacters.
	 */
	private List<Short> selectedInterests;

	private RoundImageView avatarView;
	private ImageView thumbView;

	/**
	 * Disk cache directory for voice files; playVoice and isVoiceCached both build file paths
	 * under it.
	 */
	private File voiceDir;
	/**
	 * Downloads voice files that are missing locally and reports to voiceLoadListener. It is
	 * created in onViewCreated and nulled in onDestroyView.
	 */
	private ResourceWorker voiceDownloader;
	/**
	 * Set by requestFinishAfterSave; read when a save part completes, to decide whether to close
	 * the activity.
	 */
	boolean finishOnSave = false;
	/**
	 * True from the start of playVoice until onPlaybackComplete or a playback error, so a second
	 * tap cannot start overlapping playback.
	 */
	private boolean voicePlaying = false;
	boolean saveRequested = false;

	/**
	 * Album as currently shown. When pendingPhotos is null, album results and new uploads change
	 * this list directly.
	 */
	List<PhotoData> photoList = new ArrayList<PhotoData>();
	boolean albumChanged; //相册是否有变化
	boolean infoChanged; //基本资料是否有变化
	private RelativeLayout avatarContainer;
	private LinearLayout itemContainer;

	/**
	 * Holds only the fields changed in this session. A null, zero or empty value means unchanged
	 * to onUserInfoCompleted. It is replaced with an empty FileParam after each successful submit.
	 */
	FileParam editInfo = new FileParam();
	/**
	 * Local copy of the full profile. onUserInfoCompleted merges saved edits into it. Its sex is
	 * preferred by showAvatar and showPhotoGrid, and its audio name is used by playVoice.
	 */
	UserFileData userFileData;

	/**
	 * Tasks are kept in fields so cancelRunningTask can cancel them, or refuse to start a new one
	 * while an old one still runs, and so onDestroy can cancel them.
	 */
	private EditPhotoPositionTask updateAlbumTask;
	private PhotoAlbumsTask photoAlbumsTask;
	private AddHeadPhotoTask addPhotoTask;

	/**
	 * 完善用户基本资料的请求
	 */
	private CompleteDetailTask completeInfoTask;
	/**
	 * Header views. Most start hidden in onViewCreated and are shown by bindUserDetails once data
	 * arrives.
	 */
	private View sexBgView1;
	private ImageView sexBgView2;
	TextView ageTextView;
	private ImageView vipIcon;
	TextView birthdayText;
	private TextView heightTextView;
	private TextView weightTextView;
	private View distanceLayout;
	private TextView distanceText;
	private View distanceDivider;
	ImageView voicePlayButton;
	private View photoContainer;
	private DraggableGridView photoGrid;
	private VoicePlayer audioPlayer;

	LocalBroadcastManager localBroadcastManager;
	/**
	 * When non-null, album edits and new uploads go into this list instead of photoList.
	 * onAlbumUpdated then promotes it to photoList.
	 */
	protected List<PhotoData> pendingPhotos;

	/**
	 * Listener objects are built once in the constructor and shared by every row, so each handler
	 * tells its source apart by the view or dialog id it receives.
	 */
	private TaskCallback taskCallback;
	View.OnClickListener clickListener;
	OnDateSetListener dateSetListener;
	ResourceListener voiceLoadListener;

	/**
	 * Creates empty base, habit and leobud parts so that getBase(), getHabit() and getLeobud()
	 * return non-null in onSelected and onActivityResult before any data loads. Each helper
	 * listener gets a reference to this fragment.
	 */
	public UserInfoFragment() {
		editInfo.setBase(new BaseFileParam());
		editInfo.setHabit(new HabitFileParam());
		editInfo.setLeobud(new LeobudFileParam());
		userFileData = new UserFileData();
		userFileData.setBaseFile(new BaseFileParam());
		userFileData.setHabit(new HabitFileParam());
		userFileData.setLeobudFile(new LeobudFileParam());
		taskCallback = new ProfileResultHandler(this);
		clickListener = new ProfileClickListener(this);
		dateSetListener = new BirthdaySetListener(this);
		voiceLoadListener = new ProfileValueCallback(this);
	}

	/**
	 * 保存成功后关闭页面
	 */
	static void requestFinishAfterSave(UserInfoFragment fragment) {
		// Only sets the flag. The activity closes later, when the last outstanding save part
		// reports success, not at the moment of this call.
		fragment.finishOnSave = true;
	}

	/**
	 * 相册保存成功后的处理
	 */
	static void onAlbumUpdated(UserInfoFragment fragment) {
		// Called when the album update succeeds. If edits were buffered in pendingPhotos, they
		// become the shown album and the first photo's URL is saved as the cached user photo, so
		// pendingPhotos must hold at least one photo at that point.
		Toast.makeText(fragment.getActivity(), "头像保存成功", Toast.LENGTH_SHORT).show();
		if (fragment.pendingPhotos != null) {
			fragment.photoList = fragment.pendingPhotos;
			fragment.pendingPhotos = null;
			UserData userData = new UserData();
			userData.setPhoto(fragment.photoList.get(0).getUrl());
			PreferenceCacheHelper.saveUserData(fragment.mAnywhered, userData);
			// -1 is Activity.RESULT_OK, which tells the calling activity that the profile changed.
			fragment.getActivity().setResult(-1);
			fragment.pendingPhotos = null;
		}
		// Example: both parts were changed and the album finishes first. infoChanged is still
		// true, so the button stays enabled; onUserInfoCompleted later sees albumChanged false and
		// disables it or finishes.
		fragment.albumChanged = false;
		if (!fragment.infoChanged) {
			fragment.setSaveEnabled(false);
			if (fragment.finishOnSave) {
				fragment.getActivity().finish();
			}
		}
	}

	/**
	 * 基本资料提交成功后，把修改过的内容合并到本地资料
	 */
	static void onUserInfoCompleted(UserInfoFragment fragment) {
		// Cleared first, so the check at the end of this method only waits on the album. Each
		// block below copies one edited field into the caches only when it was really set.
		fragment.infoChanged = false;
		// A new nickname is written to the cached UserData and sent as a local broadcast whose
		// extra key equals the action string, so other screens can update it without reloading.
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getName())) {
			UserData userData = new UserData();
			userData.setName(fragment.editInfo.getBase().getName());
			Intent intent = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYNAME");
			intent.putExtra("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYNAME",
					fragment.editInfo.getBase().getName());
			PreferenceCacheHelper.saveUserData(fragment.getActivity(), userData);
			fragment.localBroadcastManager.sendBroadcast(intent);
		}
		// A new signature is cached, broadcast and also written into userFileData.
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getSign())) {
			Intent intent = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS");
			intent.putExtra("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS",
					fragment.editInfo.getBase().getSign());
			UserData userData = new UserData();
			userData.setSign(fragment.editInfo.getBase().getSign());
			PreferenceCacheHelper.saveUserData(fragment.getActivity(), userData);
			fragment.localBroadcastManager.sendBroadcast(intent);
			fragment.userFileData.getBaseFile().setSign(fragment.editInfo.getBase().getSign());
		}
		// String fields are merged only when non-empty, so a field the user never touched keeps
		// its earlier value.
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getCollege())) {
			fragment.userFileData.getBaseFile().setCollege(fragment.editInfo.getBase().getCollege());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getHomeCity())) {
			fragment.userFileData.getBaseFile().setHomeCity(fragment.editInfo.getBase().getHomeCity());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getHomeProv())) {
			fragment.userFileData.getBaseFile().setHomeProv(fragment.editInfo.getBase().getHomeProv());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getLiveCity())) {
			fragment.userFileData.getBaseFile().setLiveCity(fragment.editInfo.getBase().getLiveCity());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getLiveProv())) {
			fragment.userFileData.getBaseFile().setLiveProv(fragment.editInfo.getBase().getLiveProv());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getName())) {
			fragment.userFileData.getBaseFile().setName(fragment.editInfo.getBase().getName());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getPhone())) {
			fragment.userFileData.getBaseFile().setPhone(fragment.editInfo.getBase().getPhone());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getQq())) {
			fragment.userFileData.getBaseFile().setQq(fragment.editInfo.getBase().getQq());
		}
		if (!TextUtils.isEmpty(fragment.editInfo.getBase().getWeixin())) {
			fragment.userFileData.getBaseFile().setWeixin(fragment.editInfo.getBase().getWeixin());
		}
		// For numeric codes, both null and 0 count as "not edited". A real value of 0 would
		// therefore never be merged here.
		Short avoirdupois = fragment.editInfo.getBase().getAvoirdupois();
		if (avoirdupois != null && avoirdupois != 0) {
			fragment.userFileData.getBaseFile().setAvoirdupois(avoirdupois);
		}
		Short blood = fragment.editInfo.getBase().getBlood();
		if (blood != null && blood != 0) {
			fragment.userFileData.getBaseFile().setBlood(blood);
		}
		Short education = fragment.editInfo.getBase().getEducation();
		if (education != null && education != 0) {
			fragment.userFileData.getBaseFile().setEducation(education);
		}
		Short favorite = fragment.editInfo.getBase().getFavorite();
		if (favorite != null && favorite != 0) {
			fragment.userFileData.getBaseFile().setFavorite(favorite);
		}
		Short house = fragment.editInfo.getBase().getHouse();
		if (house != null && house != 0) {
			fragment.userFileData.getBaseFile().setHouse(house);
		}
		Short marital = fragment.editInfo.getBase().getMarital();
		if (marital != null && marital != 0) {
			fragment.userFileData.getBaseFile().setMarital(marital);
		}
		Short stature = fragment.editInfo.getBase().getStature();
		if (stature != null && stature != 0) {
			fragment.userFileData.getBaseFile().setStature(stature);
		}
		Short vocation = fragment.editInfo.getBase().getVocation();
		if (vocation != null && vocation != 0) {
			fragment.userFileData.getBaseFile().setVocation(vocation);
		}
		Short workMoney = fragment.editInfo.getBase().getWorkMoney();
		if (workMoney != null && workMoney != 0) {
			fragment.userFileData.getBaseFile().setWorkMoney(workMoney);
		}
		// A changed birthday clears the stored age, so later bind calls see a null age and
		// recompute it from the new birthday.
		Long birthday = fragment.editInfo.getBase().getBirthday();
		if (birthday != null && birthday != 0L) {
			fragment.userFileData.setAge(null);
			fragment.userFileData.getBaseFile().setBirthday(birthday);
		}
		Short areaLove = fragment.editInfo.getHabit().getAreaLove();
		if (areaLove != null && areaLove != 0) {
			fragment.userFileData.getHabit().setAreaLove(areaLove);
		}
		Short bodyPart = fragment.editInfo.getHabit().getBodyPart();
		if (bodyPart != null && bodyPart != 0) {
			fragment.userFileData.getHabit().setBodyPart(bodyPart);
		}
		Short needKids = fragment.editInfo.getHabit().getNeedKids();
		if (needKids != null && needKids != 0) {
			fragment.userFileData.getHabit().setNeedKids(needKids);
		}
		Short sexFirst = fragment.editInfo.getHabit().getSexFirst();
		if (sexFirst != null && sexFirst != 0) {
			fragment.userFileData.getHabit().setSexFirst(sexFirst);
		}
		Short withParent = fragment.editInfo.getHabit().getWithParent();
		if (withParent != null && withParent != 0) {
			fragment.userFileData.getHabit().setWithParent(withParent);
		}
		String prov = fragment.editInfo.getLeobud().getProv();
		if (!TextUtils.isEmpty(prov)) {
			fragment.userFileData.getLeobudFile().setProv(prov);
		}
		Short leobudAge = fragment.editInfo.getLeobud().getAge();
		if (leobudAge != null && leobudAge != 0) {
			fragment.userFileData.getLeobudFile().setAge(leobudAge);
		}
		Short leobudStature = fragment.editInfo.getLeobud().getStature();
		if (leobudStature != null && leobudStature != 0) {
			fragment.userFileData.getLeobudFile().setStature(leobudStature);
		}
		Short leobudWorkMoney = fragment.editInfo.getLeobud().getWorkMoney();
		if (leobudWorkMoney != null && leobudWorkMoney != 0) {
			fragment.userFileData.getLeobudFile().setWorkMoney(leobudWorkMoney);
		}
		Short leobudEducation = fragment.editInfo.getLeobud().getEducation();
		if (leobudEducation != null && leobudEducation != 0) {
			fragment.userFileData.getLeobudFile().setEducation(leobudEducation);
		}
		// The request carries codes as Integer while the profile holds Short, so toShortList
		// converts them back. An empty selection is not merged.
		List<Integer> characters = fragment.editInfo.getCharacters();
		if (characters != null && !characters.isEmpty()) {
			fragment.userFileData.setCharacters(toShortList(characters));
		}
		List<Integer> interests = fragment.editInfo.getInterests();
		if (interests != null && !interests.isEmpty()) {
			fragment.userFileData.setInterests(toShortList(interests));
		}
		// Starts a fresh edit set with non-null parts, so the next edits neither resend nor
		// re-merge the values just saved.
		fragment.editInfo = new FileParam();
		fragment.editInfo.setBase(new BaseFileParam());
		fragment.editInfo.setHabit(new HabitFileParam());
		fragment.editInfo.setLeobud(new LeobudFileParam());
		Toast.makeText(fragment.getActivity(), "提交用户信息成功", Toast.LENGTH_SHORT).show();
		// Same pairing as in onAlbumUpdated: the button is disabled, and the activity finished if
		// requested, only when the album has no unsaved change either.
		if (!fragment.albumChanged) {
			fragment.setSaveEnabled(false);
			if (fragment.finishOnSave) {
				fragment.getActivity().finish();
			}
		}
		// Copies the updated cached UserData into a UserDataExt and stores it through UserUtils
		// under the current user id.
		UserDataExt userDataExt = new UserDataExt();
		userDataExt.copyFrom(PreferenceCacheHelper.getUserData(fragment.getActivity()));
		UserUtils.putUserInfo(PreferenceCacheHelper.getUserId(fragment.getActivity()), userDataExt);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String fileName; //本地缓存图片路径
		// -1 is RESULT_OK. Every handled request code needs a successful result; other results
		// only reach the debug toast below.
		if (resultCode == -1) {
			try {
				// Local path of the cache image, used as the target for cropping and upload in
				// cases 105 to 107.
				fileName = Anywhered.getLocalCacheImagePath(getActivity());
				switch (requestCode) {
				// Album editor result. If a pending list exists it is refilled in place so the
				// same object stays referenced; otherwise photoList is replaced. The avatar and
				// grid are then redrawn from the new list.
				case 3:
					albumChanged = true;
					@SuppressWarnings("unchecked")
					List<PhotoData> photos = (List<PhotoData>) data.getExtras().getSerializable("com.qualera.peiban.Anywhered.EXTRA_ALBUM");
					if (pendingPhotos != null) {
						pendingPhotos.clear();
						pendingPhotos.addAll(photos);
					} else {
						photoList = photos;
					}
					//重新绑定照片
					showAvatar(extractPhotoUrls(photos));
					showPhotoGrid(extractPhotoUrls(photos));
					break;
				case 4:			
					// Living-place picker. Nothing changes unless a province came back; the
					// province and city are stored together and shown concatenated.
					String liveProv = data.getStringExtra("MODIFYUSERPROVINCE_PROVINCE");
					String liveCity = data.getStringExtra("MODIFYUSERPROVINCE_CITY");
					if (!TextUtils.isEmpty(liveProv)) {
						infoChanged = true;
						setSaveEnabled(true);
						editInfo.getBase().setLiveProv(liveProv);
						editInfo.getBase().setLiveCity(liveCity);
						liveLocationView.setFirstText(liveProv + liveCity);	
					}				
					break;		
				case 5:
					// Hometown picker, handled like case 4.
					String homeProv = data.getStringExtra("MODIFYUSERPROVINCE_PROVINCE");
					String homeCity = data.getStringExtra("MODIFYUSERPROVINCE_CITY");
					if (!TextUtils.isEmpty(homeProv)) {
						infoChanged = true;
						setSaveEnabled(true);
						editInfo.getBase().setHomeProv(homeProv);
						editInfo.getBase().setHomeCity(homeCity);
						hometownView.setFirstText(homeProv + homeCity);						
					}
					break;
				case 6: 
					// Preferred-partner location, which stores and shows only the province.
					String prov = data.getStringExtra("MODIFYUSERPROVINCE_PROVINCE");
					if (!TextUtils.isEmpty(prov)) {
						editInfo.getLeobud().setProv(prov);
						infoChanged = true;
						setSaveEnabled(true);
						targetLocationView.setFirstText(prov);
					}
					break;
				case 105:
					// Runs the crop step on API 19 and above and on API 14 and 15; every other
					// version skips cropping and passes the file straight to ImageUtil.runAsync
					// for upload.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						ImageUtil.startCropImage(this, fileName, data);
						break;
					}
					ImageUtil.runAsync(getActivity(), fileName, new PhotoUploadCallback(this));
					break;
				case 106:
					// The version test differs from case 105. Only exactly API 19, 14 and 15 use
					// startCropActivity, so for example API 21 takes startCropAction here but
					// startCropImage in case 105.
					if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						ImageUtil.startCropAction(this, fileName);
						break;
					}
					ImageUtil.startCropActivity(this, fileName);
					break;
				case 107:
					// The file at fileName goes straight to ImageUtil.runAsync with a
					// PhotoUploadCallback.
					ImageUtil.runAsync(getActivity(), fileName, new PhotoUploadCallback(this));
					break;
				default: 
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "内存不足，操作失败", Toast.LENGTH_SHORT).show();
			}
		} else if (debugEnabled && requestCode != 107){
			Toast.makeText(getActivity(), "指定图像失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * totalCount wins whenever it is non-null: (3, 10) gives 9 whatever the current index.
	 * Otherwise a null current index, -1 and 0 all give 0, and any other index n gives n - 1, so
	 * (3, null) gives 2.
	 */
	public static Short decrementSelection(Short currentIndex, Short totalCount) {
		Short nextIndex = 0;	
		if (totalCount != null) {
			nextIndex = (short) (totalCount - 1);
		} else if (currentIndex != null) {
			if (currentIndex == -1) {
				nextIndex = 0;
			} else if(currentIndex != 0) {
				nextIndex = (short) (currentIndex -1);
			}
		}
		return nextIndex;
	}

	/**
	 * The second argument wins when non-empty, then the first, then the third, else "". Example:
	 * ("a", "", "c") gives "a"; (null, null, "c") gives "c".
	 */
	public static String pickFirstNonEmpty(String first, String second, String third) {
		String result = "";	
		if (TextUtils.isEmpty(second)) {
			if (!TextUtils.isEmpty(first)) {
				result = first;
			} else if (!TextUtils.isEmpty(third)) {
				result = third;
			}
		} else {
			result = second;
		}			
		return  result;
	}

	/**
	 * 取消正在请求的任务
	 * @param task
	 * @return 返回true，当任务已经执行过，或者取消成功。
	 */
	private boolean cancelRunningTask(BaseTask task) {	
		// Returns true for a null or finished task, so callers may start a new one. A running task
		// is cancelled with interruption allowed. False comes back only when cancel fails and the
		// task is not already cancelled, which callers treat as "previous request still running".
		boolean success = true;	
		if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) return success;
		if (debugEnabled) Log.d(logTag, "request already running attempting to cancel: ");
		if (!task.cancel(true) && !task.isCancelled()) {
			if (debugEnabled) Log.d(logTag, "Unable to cancel task.");
			success = false;
		}	
		return success;
	} 

	@SuppressLint("InlinedApi")
	private void addSectionHeader(String headerText) {
		// Appends a header at the current end of itemContainer, so the order of calls in
		// onViewCreated sets where each section starts. It must run after itemContainer is
		// assigned. Margins are given in dp and converted to pixels.
		TextView headView = new TextView(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = CommonUtil.dpToPx(getActivity(), 15);
		params.topMargin = CommonUtil.dpToPx(getActivity(), 5);
		params.bottomMargin = CommonUtil.dpToPx(getActivity(), 5);
		headView.setText(headerText);
		headView.setTextColor(0xffa4a199);
		headView.setLayoutParams(params);
		itemContainer.addView(headView);			
	}

	/**
	 * 完成页面初始化
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {	
		super.onViewCreated(view, savedInstanceState);
		avatarContainer = (RelativeLayout) view.findViewById(R.id.person_avatar_container);
		avatarView = (RoundImageView) view.findViewById(R.id.person_avatar);
		thumbView = (ImageView) view.findViewById(R.id.person_thumb);
		sexBgView1 = view.findViewById(R.id.person_sex_bg);
		sexBgView2 = (ImageView) view.findViewById(R.id.person_sex_icon);
		ageTextView = (TextView) view.findViewById(R.id.person_age_text);
		vipIcon = (ImageView) view.findViewById(R.id.person_vip_icon);
		// Birthday, height, weight, VIP icon and distance stay hidden until real data is bound.
		vipIcon.setVisibility(View.GONE);
		birthdayText = (TextView) view.findViewById(R.id.person_birthday_text);
		birthdayText.setVisibility(View.GONE);
		heightTextView = (TextView) view.findViewById(R.id.person_height_text);
		heightTextView.setVisibility(View.GONE);
		weightTextView = (TextView) view.findViewById(R.id.person_weight_text);
		weightTextView.setVisibility(View.GONE);
		distanceLayout = view.findViewById(R.id.person_distance_layout);
		distanceText = (TextView) view.findViewById(R.id.distance_text);
		distanceLayout.setVisibility(View.GONE);
		distanceDivider = view.findViewById(R.id.person_distance_divider);
		distanceDivider.setVisibility(View.GONE);

		photoContainer = view.findViewById(R.id.person_photo_container);
		photoGrid = (DraggableGridView) view.findViewById(R.id.person_photo_grid);


		voicePlayButton = (ImageView) view.findViewById(R.id.person_voice_play);
		voicePlayButton.setVisibility(View.GONE);
		voicePlayButton.setOnClickListener(clickListener);
		// The photo grid supports drag reordering, and the listener gets this fragment so a
		// reorder can update the album state.
		photoGrid.setOnRearrangeListener(new PhotoReorderListener(this));

		voiceDownloader = new ResourceWorker(getActivity());
		// The download listener is attached before any isVoiceCached call can start a download.
		voiceDownloader.setListener(voiceLoadListener);
		// Same "user/voice" subdirectory name that isVoiceCached passes to loadResource.
		voiceDir =  DiskCache.getDiskCacheDir(getActivity(), "user/voice");

		photoGrid.setOnItemClickListener(new IconItemClickListener(this));

		//显示头像，性别显示以及年龄显示
		UserData userData = PreferenceCacheHelper.getUserData(getActivity());
		if (userData != null) {
			// Any sex value other than "女" gets the male background and icon; a null sex leaves
			// the layout defaults.
			loadAvatar(userData.getSex(), userData.getPhoto());
			//设置性别
			if (userData.getSex() != null) {
				//设置女
				if ("女".equals(userData.getSex())) {
					sexBgView1.setBackgroundResource(R.drawable.gender_bg_female);
					sexBgView2.setBackgroundResource(R.drawable.gender_icon_female);
				} else {
					//设置男
					sexBgView1.setBackgroundResource(R.drawable.gender_bg_male);
					sexBgView2.setBackgroundResource(R.drawable.gender_icon_male);
				}
			}

			Long birthday = userData.getBirthday();
			Calendar birthdayCal = Calendar.getInstance();
			// A missing or zero birthday falls back to CommonUtil.getTimeInMillis(1995, 1, 1), so
			// age and constellation always get a date. Calendar.MONTH is zero-based, and that raw
			// field is what is passed on.
			birthdayCal.setTimeInMillis(birthday == null || birthday == 0 ? CommonUtil.getTimeInMillis(1995, 1, 1) : birthday);

			//计算年龄
			int age = CommonUtil.getAge(birthdayCal.get(Calendar.YEAR), birthdayCal.get(Calendar.MONTH), birthdayCal.get(Calendar.DAY_OF_MONTH));		
			ageTextView.setText(age + "");	
			ageTextView.setVisibility(View.VISIBLE);

			//计算星座
			String constellation = CommonUtil.getConstellation(birthdayCal.get(Calendar.MONTH), birthdayCal.get(Calendar.DAY_OF_MONTH));				
			birthdayText.setVisibility(View.VISIBLE);
			birthdayText.setText(constellation);
		}

		// Only the signature row gets this 10dp top margin, which separates it from the header
		// above.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, CommonUtil.dpToPx(getActivity(), 10), 0, 0);

		// Rows are appended in display order. Row text starts as placeholder text that
		// bindUserInfo later replaces. setBottom(true) marks the last row of each group.
		itemContainer = (LinearLayout) view.findViewById(R.id.info_item_container);

		signatureView = new SectionItemView(getActivity(), "个性签名", "填请写", true);
		signatureView.setLayoutParams(lp);
		signatureView.setOnClickListener(clickListener);
		itemContainer.addView(signatureView);

		characterView = new SectionItemView(getActivity(), "个性特征", "填选择", true);
		characterView.setOnClickListener(clickListener);
		itemContainer.addView(characterView);

		interestView = new SectionItemView(getActivity(), "兴趣爱好", "填选择", true);
		interestView.setOnClickListener(clickListener);
		itemContainer.addView(interestView);

		addSectionHeader("基本资料");
		nicknameView = new SectionItemView(getActivity(), "昵称", "请填写", true);
		nicknameView.setOnClickListener(clickListener);
		itemContainer.addView(nicknameView);
		
		// "女" and the sample values in the next rows are only initial texts; bindUserInfo
		// overwrites them.
		genderView = new SectionItemView(getActivity(), "性别", "女", false);
		genderView.setOnClickListener(clickListener);
		itemContainer.addView(genderView);
		
		birthdayView = new SectionItemView(getActivity(), "生日", "1995-1-1", true);
		birthdayView.setOnClickListener(clickListener);
		itemContainer.addView(birthdayView);
		
		ageView = new SectionItemView(getActivity(), "年龄", "12", false);
		ageView.setOnClickListener(clickListener);
		itemContainer.addView(ageView);
		
		constellationView = new SectionItemView(getActivity(), "星座", "天蝎座", false);
		constellationView.setOnClickListener(clickListener);
		itemContainer.addView(constellationView);
		
		collegeView = new SectionItemView(getActivity(), "学校", "请填写", true);
		collegeView.setOnClickListener(clickListener);
		itemContainer.addView(collegeView);

		liveLocationView = new SectionItemView(getActivity(), "住所", "请选择", true);
		liveLocationView.setOnClickListener(clickListener);
		itemContainer.addView(liveLocationView);
		
		hometownView = new SectionItemView(getActivity(), "家乡", "请选择", true);
		hometownView.setOnClickListener(clickListener);
		itemContainer.addView(hometownView);
		
		heightView = new SectionItemView(getActivity(), "身高", "请选择", true);
		heightView.setOnClickListener(clickListener);
		itemContainer.addView(heightView);

		weightView = new SectionItemView(getActivity(), "体重", "请选择", true);
		weightView.setOnClickListener(clickListener);
		itemContainer.addView(weightView);
		
		bloodTypeView = new SectionItemView(getActivity(), "血型", "请选择", true);
		bloodTypeView.setOnClickListener(clickListener);
		bloodTypeView.setBottom(true);
		itemContainer.addView(bloodTypeView);	
		
		addSectionHeader("详细资料");		
		educationView = new SectionItemView(getActivity(), "学历", "请选择", true);
		educationView.setOnClickListener(clickListener);
		itemContainer.addView(educationView);
		
		jobView = new SectionItemView(getActivity(), "职业", "请选择", true);
		jobView.setOnClickListener(clickListener);
		itemContainer.addView(jobView);
		
		incomeView = new SectionItemView(getActivity(), "收入", "请选择", true);
		incomeView.setOnClickListener(clickListener);				
		itemContainer.addView(incomeView);
				
		bodyPartView = new SectionItemView(getActivity(), "魅力部位", "请选择", true);
		bodyPartView.setOnClickListener(clickListener);				
		itemContainer.addView(bodyPartView);
		
		maritalView = new SectionItemView(getActivity(), "婚姻状况", "请选择", true);
		maritalView.setOnClickListener(clickListener);				
		itemContainer.addView(maritalView);
		
		houseView = new SectionItemView(getActivity(), "住房情况", "请选择", true);
		houseView.setOnClickListener(clickListener);				
		itemContainer.addView(houseView);
		
		areaLoveView = new SectionItemView(getActivity(), "异地恋", "请选择", true);
		areaLoveView.setOnClickListener(clickListener);				
		itemContainer.addView(areaLoveView);
		
		favoriteView = new SectionItemView(getActivity(), "喜欢类型", "请选择", true);
		favoriteView.setOnClickListener(clickListener);				
		itemContainer.addView(favoriteView);
		
		sexFirstView = new SectionItemView(getActivity(), "婚前同居", "请选择", true);
		sexFirstView.setOnClickListener(clickListener);				
		itemContainer.addView(sexFirstView);

		withParentView = new SectionItemView(getActivity(), "父母同住", "请选择", true);
		withParentView.setOnClickListener(clickListener);				
		itemContainer.addView(withParentView);
		
		needKidsView = new SectionItemView(getActivity(), "想要小孩", "请选择", true);
		needKidsView.setOnClickListener(clickListener);
		needKidsView.setBottom(true);
		itemContainer.addView(needKidsView);
		
		addSectionHeader("征友条件");
		targetLocationView = new SectionItemView(getActivity(), "TA的住所", "请选择", true);
		targetLocationView.setOnClickListener(clickListener);
		itemContainer.addView(targetLocationView);
		
		targetAgeView = new SectionItemView(getActivity(), "TA的年龄", "请选择", true);
		targetAgeView.setOnClickListener(clickListener);
		itemContainer.addView(targetAgeView);
		
		targetHeightView = new SectionItemView(getActivity(), "TA的身高", "请选择", true);
		targetHeightView.setOnClickListener(clickListener);				
		itemContainer.addView(targetHeightView);
		
		targetEducationView = new SectionItemView(getActivity(), "TA的学历", "请选择", true);
		targetEducationView.setOnClickListener(clickListener);				
		itemContainer.addView(targetEducationView);
		
		targetIncomeView = new SectionItemView(getActivity(), "TA的收入", "请选择", true);	
		targetIncomeView.setOnClickListener(clickListener);	
		targetIncomeView.setBottom(true);
		itemContainer.addView(targetIncomeView);
		
		addSectionHeader("联系信息");
		qqView = new SectionItemView(getActivity(), "QQ", "请输入你的QQ号", true);
		qqView.setOnClickListener(clickListener);				
		itemContainer.addView(qqView);
		
        weixinView = new SectionItemView(getActivity(), "微信", "请输入你的微信号", true);
        weixinView.setOnClickListener(clickListener);
		itemContainer.addView(weixinView);
		
        phoneView = new SectionItemView(getActivity(), "手机", "请输入你的手机号", true);
        phoneView.setOnClickListener(clickListener);
        phoneView.setBottom(true);
		itemContainer.addView(phoneView);
		
		
		// The save button is built in code and appended after the last row. It shares
		// clickListener with the rows.
		Button button = new Button(getActivity());
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.topMargin = CommonUtil.dpToPx(getActivity(), 15);
		button.setText("保存");
		button.setTextColor(0xffffffff);
		button.setBackgroundColor(0xff423c3f);
		button.setLayoutParams(buttonParams);
		button.setPadding(0, CommonUtil.dpToPx(getActivity(), 15), 0, CommonUtil.dpToPx(getActivity(), 15));
		itemContainer.addView(button);		
		saveButton = button;
		saveButton.setOnClickListener(clickListener);

		// Must be set before any save completes, because onUserInfoCompleted sends its broadcasts
		// through it.
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		//读取缓存的个人详细信息
		int userId = PreferenceCacheHelper.getUserId(getActivity());
		// Profile details cached under the user id string are shown at once; MyDetailTask below
		// then refreshes them.
		UserFileData uf = (UserFileData) SnappyCache.getObject(getActivity(), String.valueOf(userId), UserFileData.class);
		if (uf !=null ) {
			bindUserInfo(uf);
			bindUserDetails(uf);
			showPhotoGrid(extractPhotoUrls(uf.getPhotos()));
			loadAvatar(uf.getSex(), uf.getPhoto());
		}
		//显示VIP标识和彩色头像框
		ImageView vipImg = (ImageView) view.findViewById(R.id.person_vip_image);
        ImageView colorImg = (ImageView) view.findViewById(R.id.vip_level_image);
        // VIP users get a colored avatar border and two VIP badges; everyone else gets a white
        // border with the badges hidden.
        if (PreferenceCacheHelper.isVip(getActivity())) {
            avatarView.setBorderColor(getResources().getColor(R.color.vip_back_color));
            colorImg.setVisibility(View.VISIBLE);
            vipImg.setVisibility(View.VISIBLE);
        }else{
            avatarView.setBorderColor(getResources().getColor(R.color.white));
            colorImg.setVisibility(View.GONE);
            vipImg.setVisibility(View.GONE);
        }
        
		//加载个人详细信息
		new MyDetailTask(taskCallback).executeParallel(new Void[0]);
		ProgressHelper.showDialog(getActivity(), "加载个人资料中....");
		//加载相册
		int uid = PreferenceCacheHelper.getUserId(getActivity());		
		if (debugEnabled) Log.d(logTag, "startPhotoalbumsTask");
		// If an earlier album load cannot be cancelled, a toast is shown and no new load starts.
		// This is the last step, so nothing else is skipped.
		if (!cancelRunningTask(photoAlbumsTask)) {
			if (debugEnabled) Log.d(logTag, "can not cancle mPhotoalbumsTask");
			Toast.makeText(getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			return;
		}			
		photoAlbumsTask = new PhotoAlbumsTask(getActivity(), taskCallback, uid);
		photoAlbumsTask.executeParallel(new Void[0]);
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.person_fragment);
	}


	/** 添加用户上传的新相片*/
	protected final void onPhotoAdded(BaseData baseData) {
		// Handles a successful photo upload. The new photo is added to the album being edited, and
		// the avatar and grid are redrawn.
		Integer photoId = baseData.getId();
		String photoUrl = baseData.getPhoto();
		Toast.makeText(getActivity(), "增加头像照片成功", Toast.LENGTH_SHORT).show();

		// Only when removeRemindItem reports that it removed the item keyed "999" does the upload
		// also become the cached profile photo, with a local broadcast so other screens refresh
		// their avatar.
		if (PreferenceCacheHelper.removeRemindItem(mAnywhered, "999", true)) {
			UserData userData = new UserData();
			userData.setPhoto(photoUrl);
			PreferenceCacheHelper.saveUserData(mAnywhered, userData);
			// 通知更新头像
			localBroadcastManager.sendBroadcast(new Intent(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_MYPHOTO"));	
		}	
		PhotoData pic = new PhotoData(photoId, photoUrl);
		List<PhotoData> photos = null;
		// Like other album edits, the photo goes into pendingPhotos when it exists and into
		// photoList otherwise.
		if (pendingPhotos == null) {
			photos = photoList;
		} else {
			photos = pendingPhotos;
		}
		// A first entry with an empty URL in photoList makes the whole list be cleared before the
		// new photo is added.
		if (photoList != null && !photoList.isEmpty() && TextUtils.isEmpty(photoList.get(0).getUrl())) {
			photoList.clear();
		} 
		photos.add(pic);

		List<String> urls = extractPhotoUrls(photos);
		//重新绑定照片
		showAvatar(extractPhotoUrls(photos));
		showPhotoGrid(urls);	
	}

	/**
	 * 绑定用户的基本资料
	 * @param data
	 */
	public final void bindUserInfo(UserFileData data) {
		//签名
		String sign = data.getBaseFile().getSign();
		if (TextUtils.isEmpty(sign)) {
			signatureView.setFirstText("请填写");
		} else {
			signatureView.setFirstText(sign);
		}

		//个性特征
		List<Short> characters = data.getCharacters();
		if (characters == null || characters.isEmpty()) {
			characterView.setFirstText("请选择");
		} else {
			int typeId;
			// Trait names come from dictionary type 18 for "男" and type 20 for any other sex.
			// Interests always use type 19.
			if ("男".equals(data.getSex())) { //男
				typeId = 18;
			} else { //女
				typeId = 20;
			}
			showSelectedOptions(characterView, characters, typeId);
		}

		//兴趣爱好
		List<Short> interests = data.getInterests();
		if (interests == null || interests.isEmpty()) {
			interestView.setFirstText("请选择");
		} else {
			showSelectedOptions(interestView, interests, 19);
		}

		//昵称
		String nickname = data.getName();
		if (TextUtils.isEmpty(nickname)) {
			nicknameView.setFirstText("请填写");
		} else {
			nicknameView.setFirstText(nickname);
		}
		
		//性别
		String sex = data.getSex();
		genderView.setFirstText(sex);
		
		//生日
		Long birthday = data.getBaseFile().getBirthday();
		Calendar cal = Calendar.getInstance();

		// With no birthday the row keeps its placeholder, but the 1995-1-1 default still drives
		// the age and constellation below.
		if (birthday==null || birthday==0 ) {
			birthday = CommonUtil.getTimeInMillis(1995, 1, 1);
		} else {
			String ageFormat = CommonUtil.formatDate(birthday);
			birthdayView.setFirstText(ageFormat);
		}
		cal.setTimeInMillis(birthday);
		
		//年龄
		Integer age = data.getAge();
		// A stored age is shown as is. Only a null age, for example right after a birthday edit,
		// is recomputed from the calendar.
		if (age == null) {
			age = CommonUtil.getAge(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
			ageView.setFirstText(age + "");
		} else {
			ageView.setFirstText(age + "");
		}
		
		//星座
		String constellation = CommonUtil.getConstellation(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		constellationView.setFirstText(constellation);
		birthdayText.setVisibility(View.VISIBLE);
		birthdayText.setText(constellation);
		
		//学校
		String college = data.getBaseFile().getCollege();
		if (TextUtils.isEmpty(college)) {
			collegeView.setFirstText("请填写");
		} else {
			collegeView.setFirstText(college);
		}
		
		//住所
		String liveProv = data.getBaseFile().getLiveProv();
		String liveCity = data.getBaseFile().getLiveCity();		
		if (TextUtils.isEmpty(liveProv)) {
			liveLocationView.setFirstText("请选择");
		} else {
			liveLocationView.setFirstText(liveProv + liveCity);
		}
		
		//家乡
		String homeProv = data.getBaseFile().getHomeProv();
		String homeCity = data.getBaseFile().getHomeCity();
		if (TextUtils.isEmpty(homeProv)) {
			hometownView.setFirstText("请选择");
		} else {
			hometownView.setFirstText(homeProv + homeCity);
		}
		
		//身高
		Short stature = data.getBaseFile().getStature();
		if (stature == null || stature == 0) {
			heightView.setFirstText("请选择");
		} else {
			heightView.setFirstText(stature + "cm");
		}
		
		//体重
		Short avoirdupois = data.getBaseFile().getAvoirdupois();
		if (avoirdupois == null || avoirdupois == 0) {
			weightView.setFirstText("请选择");
		} else {
			weightView.setFirstText(avoirdupois + "kg");
		}
		
		//血型
		Short blood = data.getBaseFile().getBlood();
		if (blood == null) {
			bloodTypeView.setFirstText("请选择");
		} else {
			// Stored codes start at 1 and getItemName takes a zero-based index, so code 2 reads
			// the item at index 1. The third argument is what is shown when no name is found.
			String bloodType = DictionaryManager.getInstance(getMyApplication()).getItemName(7, blood-1 , "请选择");
			bloodTypeView.setFirstText(bloodType);
		}
			
		//异地恋
		Short areaLove = data.getHabit().getAreaLove();
		if (areaLove == null || areaLove == 0) {
			areaLoveView.setFirstText("请选择");
		} else {
			String areaLoveType = DictionaryManager.getInstance(getMyApplication()).getItemName(13, areaLove-1 , "请选择");
			areaLoveView.setFirstText(areaLoveType);
		}	
		
		//学历
		Short education = data.getBaseFile().getEducation();
		if (education == null || education.equals(0)) {
			educationView.setFirstText("请选择");
		} else {
			String educationType = DictionaryManager.getInstance(getMyApplication()).getItemName(2, education -1 , "请选择");
			educationView.setFirstText(educationType);
		}
		
		//职业
		Short vocation = data.getBaseFile().getVocation();
		if (vocation == null || vocation == 0) {
			jobView.setFirstText("请选择");
		} else {
			// Job codes are converted with CommonUtil.mapShortCode and then offset by 70, not by 1
			// as the other codes are.
			vocation = (short) (CommonUtil.mapShortCode(vocation) - 70);
			String vocationType = DictionaryManager.getInstance(getMyApplication()).getItemName(1, vocation , "请选择");
			jobView.setFirstText(vocationType);
		}
		
		//收入
		Short workMoney = data.getBaseFile().getWorkMoney();
		if (workMoney == null || workMoney == 0) {
			incomeView.setFirstText("请选择");
		} else {
			String workMoneyType = DictionaryManager.getInstance(getMyApplication()).getItemName(8, workMoney -1 , "请选择");
			incomeView.setFirstText(workMoneyType);
		}
		
		//魅力部位
		Short bodyPart = data.getHabit().getBodyPart();
		if (bodyPart == null || bodyPart == 0) {
			bodyPartView.setFirstText("请选择");
		} else {
			String bodyPartType = DictionaryManager.getInstance(getMyApplication()).getItemName(9, bodyPart - 1, "请选择");
			bodyPartView.setFirstText(bodyPartType);
		}
		
		//婚姻状况
		Short marital = data.getBaseFile().getMarital();		
		if (marital == null || marital.equals(0)) {
			maritalView.setFirstText("请选择");
		} else {
			String maritalType = DictionaryManager.getInstance(getMyApplication()).getItemName(3, marital - 1, "请选择");
		    maritalView.setFirstText(maritalType);
		}
		
		//住房状况
		Short house = data.getBaseFile().getHouse();
		if (house == null || house == 0) {
			houseView.setFirstText("请选择");
		} else {
			String houseType = DictionaryManager.getInstance(getMyApplication()).getItemName(10, house - 1, "请选择");
		    houseView.setFirstText(houseType);
		}
		
		//喜欢类型
		Short favorite = data.getBaseFile().getFavorite();
		if (favorite == null || favorite == 0) {
			favoriteView.setFirstText("请选择");
		} else {
			String favoriteType = DictionaryManager.getInstance(getMyApplication()).getItemName(12, favorite - 1, "请选择");
			favoriteView.setFirstText(favoriteType);
		}
		
		//婚前同居
		Short sexFirst = data.getHabit().getSexFirst();
		if (sexFirst == null || sexFirst == 0) {
			sexFirstView.setFirstText("请选择");
		} else {
			String sexFirstType = DictionaryManager.getInstance(getMyApplication()).getItemName(13, sexFirst - 1, "请选择");
			sexFirstView.setFirstText(sexFirstType);
		}
		
		//想要小孩
		Short needkids = data.getHabit().getNeedKids();
		if (needkids == null || needkids == 0) {
			needKidsView.setFirstText("请选择");
		} else {
			String needkidsType = DictionaryManager.getInstance(getMyApplication()).getItemName(15, needkids - 1, "请选择");
			needKidsView.setFirstText(needkidsType);
		}
		
		//父母同住
		Short withParent = data.getHabit().getWithParent();
		if (withParent == null || withParent == 0) {
			withParentView.setFirstText("请选择");
		} else {
			String withParentType = DictionaryManager.getInstance(getMyApplication()).getItemName(14, withParent - 1, "请选择");
			withParentView.setFirstText(withParentType);
		}
		
		//择偶的住所
		String leobudProv = data.getLeobudFile().getProv();		
		if (TextUtils.isEmpty(leobudProv)) {
			targetLocationView.setFirstText("请选择");
		} else {
			targetLocationView.setFirstText(leobudProv);
		}
		
		//择偶的年龄
		Short leobudAge = data.getLeobudFile().getAge();		
		if (leobudAge == null) {
			targetAgeView.setFirstText("请选择");
		} else {
			String ageScope = DictionaryManager.getInstance(getMyApplication()).getItemName(16, leobudAge -1 , "请选择");
			targetAgeView.setFirstText(ageScope);
		}
		
		//择偶的身高
		Short leobudHeigh = data.getLeobudFile().getStature();
		if (leobudHeigh == null) {
			targetHeightView.setFirstText("请选择");
		} else {
			String heightScope = DictionaryManager.getInstance(getMyApplication()).getItemName(17, leobudHeigh -1 , "请选择");
			targetHeightView.setFirstText(heightScope);
		}
		
		//择偶的学历
		Short leoEducation = data.getLeobudFile().getEducation();		
		if (leoEducation == null || leoEducation == 0) {
			targetEducationView.setFirstText("请选择");
		} else {
			String leoEducationType = DictionaryManager.getInstance(getMyApplication()).getItemName(2, leoEducation -1 , "请选择");
			targetEducationView.setFirstText(leoEducationType);
		}
		
		//择偶的收入
		Short leoWorkMoney = data.getLeobudFile().getWorkMoney();	
		if (leoWorkMoney == null || leoWorkMoney == 0) {
			targetIncomeView.setFirstText("请选择");
		} else {
			String leoWorkMoneyType = DictionaryManager.getInstance(getMyApplication()).getItemName(8, leoWorkMoney -1 , "请选择");
			targetIncomeView.setFirstText(leoWorkMoneyType);
		}		
		
		//qq号
		String qq = data.getBaseFile().getQq();	
		if (TextUtils.isEmpty(qq)) {
			qqView.setFirstText("请填写QQ号");
		} else {
			qqView.setFirstText(qq);
		}
		
		//微信号
		String weixin = data.getBaseFile().getWeixin();	
		if (TextUtils.isEmpty(weixin)) {
			weixinView.setFirstText("请填写微信号");
		} else {
			weixinView.setFirstText(weixin);
		}
		
		//手机号
		String phone = data.getBaseFile().getPhone();	
		if (TextUtils.isEmpty(phone)) {
			phoneView.setFirstText("请填写手机号");
		} else {
				phoneView.setFirstText(phone);
		}		
	}

	/**
	 * 开始发起增加用户头像的任务。
	 * @param fileName 照片的文件名
	 */
	public final void startAddPhotoTask(String fileName) {
		// A new upload is refused with a toast while an earlier one cannot be cancelled; otherwise
		// it starts in parallel with the other tasks.
		if (debugEnabled) Log.d(logTag, "startAddPhotoTask");

		if (!cancelRunningTask(addPhotoTask)) {
			if (debugEnabled) Log.d(logTag, "can not cancle mAddPhotoTask");
			Toast.makeText(getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			return;
		}	

		addPhotoTask = new AddHeadPhotoTask(getActivity(), taskCallback, fileName);
		addPhotoTask.executeParallel(new Void[0]);
	}

	/**
	 * 显示输入对话框
	 */
	public final void showInputDialog(String title, int dialogId,
			String hint, String inputText, String vertifyText) {

		// Mode 1 is a text input dialog. The typed value comes back through validate and then
		// onSelected, carrying dialogId. A non-empty vertifyText is shown as an error as soon as
		// the dialog opens.
		ChoiceDialog dialog = new ChoiceDialog(getActivity(), 1, title, this, dialogId);
		dialog.setInputText(hint);
		dialog.setInitialValue((Object) inputText);

		dialog.setClearButtonVisible(false);
		if (!TextUtils.isEmpty(vertifyText)) {
			dialog.showError(vertifyText);
		}

		dialog.show();		
	}

	/**
	 * The first URL in the list is the avatar. A null or empty list passes a null URL, so
	 * loadAvatar shows the default drawable.
	 */
	public final void showAvatar(List<String> urls) {
		String url = null;
		
		if (urls != null && !urls.isEmpty()) {
			url = urls.get(0);
		}
		
		// The sex in userFileData is preferred; when it is empty the cached UserData supplies it.
		if (!TextUtils.isEmpty(userFileData.getSex())) {
			loadAvatar(userFileData.getSex(), url);
		} else {
			String sex = PreferenceCacheHelper.getUserData(getActivity()).getSex();
			loadAvatar(sex, url);
		}
	}

	private void loadAvatar(String sex, String photoUrl) {	
		// "男" picks the male drawables; any other value, null included, picks the female ones.
		int loadingPic = "男".equals(sex) ? R.drawable.avatar_loading_male : R.drawable.avatar_loading_female;
		int thumb = "男".equals(sex) ? R.drawable.cover_default_male : R.drawable.cover_default_female;
		// URLs ending in the four default boy and girl image names count as no photo, so the local
		// drawables are shown instead of downloading them.
		if (!TextUtils.isEmpty(photoUrl) && !photoUrl.endsWith("mid_boy.jpg") && !photoUrl.endsWith("big_boy.jpg") && !photoUrl.endsWith("mid_girl.jpg") && !photoUrl.endsWith("big_girl.jpg")) {
			ImageLoader2.display(getActivity(), photoUrl, avatarView, loadingPic, loadingPic, null);
			ImageLoader2.loadUrl(getActivity(), photoUrl, thumb, thumb, thumbView);
		} else {
			ImageLoader2.display(getActivity(), Integer.valueOf(loadingPic), avatarView, loadingPic, loadingPic, null);
			ImageLoader2.display(getActivity(), Integer.valueOf(thumb), thumbView, thumb, thumb, null);
		}	
	}

	/**
	 * 显示单选对话框
	 */
	public final void showSingleOptionDialog(List<CompositeKey> options, String title, int dialogId, Short selected, Short defaultOption)
	{
		// The copy is shallow and shares its CompositeKey objects with options, so the flags set
		// on the copy also mark the items given to the dialog. selected must not be null, since
		// the comparisons unbox it. An index out of range, for example 7 in a five-item list or
		// -1, falls back to the first item.
		List<CompositeKey> localCopy = new ArrayList<CompositeKey>(options);
		clearSelectedItems(localCopy);
		if (selected < 0 || selected >= localCopy.size()) {
			selected = 0;
		}
		localCopy.get(selected).flag = true; //找到当前所选中的选项
		ChoiceDialog dialog = new ChoiceDialog(getActivity(), 2, title, this, dialogId);
		dialog.setSingleChoice(true);
		dialog.setItems(options);
		dialog.setInitialValue(defaultOption); //dialog默认选中的值

		dialog.show();
	}

	/**
	 * 显示多选对话框
	 */
	public final void showMultiOptionDialog(int type, String caption, int requestCode, List<Short> selections) {
		// Loads the items of the given dictionary type, clears their flags and marks the current
		// selections, then opens a multi-choice dialog whose result reaches onSelected under
		// requestCode.
		List<CompositeKey> options = DictionaryManager.getInstance(getMyApplication()).getItems(type);
		List<CompositeKey> localCopy = new ArrayList<CompositeKey>(options);
		clearSelectedItems(localCopy);
		markSelectedItems(localCopy, selections);

		ChoiceDialog dialog = new ChoiceDialog(getActivity(), 2, caption, this, requestCode);
		dialog.setSingleChoice(false);
		dialog.setItems(options);
		dialog.setInitialValue((Object) selections);

		dialog.show();
	}

	/**
	 * 设置标题栏右侧按钮的状态
	 */
	public final void setSaveEnabled(boolean enabled) {
		((PersonListActivity) getActivity()).setRightTitleEnabled(enabled);
	}

	/**
	 * Selections are 1-based codes, so code 3 flags the item at index 2. A null or empty selection
	 * flags the first item.
	 */
	private static void markSelectedItems(List<CompositeKey> localCopy, List<Short> selections) {
		if (selections != null && !selections.isEmpty()) {
			for (int i = 0; i < selections.size(); i++) {
				localCopy.get(selections.get(i) - 1).flag = true;
			}
		} else {
			localCopy.get(0).flag = true;
		}
	}

	public final void bindUserDetails(UserFileData data) {		
		// The audio file name is kept as the play button's tag; playVoice reads the name from
		// userFileData.
		if (!TextUtils.isEmpty(data.getBaseFile().getAudio())) {
			voicePlayButton.setVisibility(View.VISIBLE);
			voicePlayButton.setTag(data.getBaseFile().getAudio());
		}
		Calendar birthdayCal = Calendar.getInstance();
		Long birthday = data.getBaseFile().getBirthday();
		birthdayCal.setTimeInMillis(birthday == null || birthday==0 ? CommonUtil.getTimeInMillis(1995, 1, 1) : birthday);

		// Both null and 0 count as no age here, and then the age is computed from the birthday or
		// the 1995 default.
		if (data.getAge() == null || data.getAge() == 0) {
			int age = CommonUtil.getAge(birthdayCal.get(Calendar.YEAR), birthdayCal.get(Calendar.MONTH), birthdayCal.get(Calendar.DAY_OF_MONTH));			
			ageTextView.setText(age + "");
		} else {
			ageTextView.setText(data.getAge()+"");
		}	

		String constellation = CommonUtil.getConstellation(birthdayCal.get(Calendar.MONTH), birthdayCal.get(Calendar.DAY_OF_MONTH));			
		birthdayText.setVisibility(View.VISIBLE);
		birthdayText.setText(constellation);

		//vip
		if (data.isVip()) {
			vipIcon.setVisibility(View.VISIBLE);
		} else {
			vipIcon.setVisibility(View.GONE);
		}

		Short stature = data.getBaseFile().getStature();
		if (stature != null && stature != 0) {
			heightTextView.setVisibility(View.VISIBLE);
			heightTextView.setText(stature + "cm");
		} else {
			heightTextView.setVisibility(View.GONE);
		}

		Short avoirdupois = data.getBaseFile().getAvoirdupois();
		if (avoirdupois!= null && avoirdupois != 0 ) {
			weightTextView.setVisibility(View.VISIBLE);
			weightTextView.setText(avoirdupois + "kg");
		} else {
			weightTextView.setVisibility(View.GONE);
		}

		// The distance row is shown only when a distance text is present. The divider is hidden in
		// every case.
		if ( !TextUtils.isEmpty(data.getDistance())) {
			distanceText.setText(data.getDistance());
			distanceLayout.setVisibility(View.VISIBLE);
		} else {
			distanceLayout.setVisibility(View.GONE);
		}

		distanceDivider.setVisibility(View.GONE);
	}

	private void showSelectedOptions(SectionItemView sectionView,
			List<Short> indexes, int type) {
		// The row is cleared first, so repeated calls replace its text instead of adding to it.
		// Codes [2, 5] become the names at indexes 1 and 4 joined as "A,B".
		sectionView.clearDataItems();
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < indexes.size(); i++) {
			String selectedStr = DictionaryManager.getInstance(getMyApplication()).getItemName(type, indexes.get(i).shortValue() - 1, null);				
			sb.append(selectedStr);
			if (i != indexes.size() -1) {
				sb.append(",");
			}
		}
		sectionView.appendTextItem(sb.toString());
	}

	/**
	 * Keeps only the code of each chosen item, in the dialog's order.
	 */
	private static List<Short> extractItemValues(List<CompositeKey> itemKeys) {
		List<Short> itemList = new ArrayList<Short>();
		for (int l = 0; l < itemKeys.size(); l++) {
			itemList.add(itemKeys.get(l).code);
		}
		return itemList;
	}

	/**
	 * 清空列表中所有选项的选中状态
	 * @param localCopy
	 */
	private static void clearSelectedItems(List<CompositeKey> localCopy) {
		for (int k = 0; k < localCopy.size(); k++) {
			localCopy.get(k).flag = false;
		}
	}

	/**
	 * Converts profile codes to the Integer form the request takes.
	 */
	private static List<Integer> toIntegerList(List<Short> mIds) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < mIds.size(); i++) {
			ids.add(mIds.get(i).intValue());
		}
		return ids;
	}

	/**
	 * shortValue keeps only the low 16 bits, so values outside the short range wrap instead of
	 * failing.
	 */
	static List<Short> toShortList(List<Integer> mIds) {
		List<Short> ids = new ArrayList<Short>();
		for (int i = 0; i < mIds.size(); i++) {
			ids.add(mIds.get(i).shortValue());
		}
		return ids;
	}

	/**
	 * 合并保存所有资料
	 */
	public final void saveProfile() {
		// The album and the basic info are saved by separate tasks, and each starts only if its
		// part changed. Each task's completion handler then clears its own flag.
		if(albumChanged) {//相册数据改变
			if (debugEnabled) Log.d(logTag, "startUpdateAlbumTask");
			if (!cancelRunningTask(updateAlbumTask)) {
				if (debugEnabled) Log.d(logTag, "can not cancle mUpdateAlbumTask");
				Toast.makeText(getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			} else {
				List<PhotoData> photos = null;

				// Buffered album edits in pendingPhotos are sent instead of photoList when
				// present.
				if (pendingPhotos != null) {
					photos = pendingPhotos;
				} else {
					photos = photoList;
				}
				//更新相册
				updateAlbumTask = new EditPhotoPositionTask(photos, taskCallback);
				updateAlbumTask.executeParallel(new Void[0]);
			}
		}     

		if (infoChanged) {		//基本资料改变 		
			if (debugEnabled) Log.d(logTag, "startCompleteUserInfo");		
			// A submit that cannot cancel its predecessor is skipped with a toast, and infoChanged
			// stays true so the user can save again.
			if (!cancelRunningTask(completeInfoTask)) {
				if (debugEnabled) Log.d(logTag, "can not cancle mPhotoalbumsTask");
				Toast.makeText(getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			} else {
				completeInfoTask = new CompleteDetailTask(taskCallback, editInfo);
				completeInfoTask.executeParallel(new Void[0]);
			}
		}		
		// The progress dialog is replaced and shown whichever tasks were started.
		ProgressHelper.dismissDialog();
		ProgressHelper.showDialog(getActivity(), "保存资料", "正在保存资料~~，请稍等");
	}

	public final void playVoice() {
		// Ignored while playback is in progress. The player is created and attached only on first
		// use.
		if (!voicePlaying) {
			voicePlaying = true;
			try {
				if (audioPlayer == null) {
					audioPlayer = new VoicePlayer(this);
					audioPlayer.attach(getActivity());
				}
				// The path is built from voiceDir and the audio name in userFileData.
				File voiceFile = new File(DiskCache.buildFilePath(voiceDir, userFileData.getBaseFile().getAudio()));
				audioPlayer.play(voiceFile.getAbsolutePath());
			} catch (Exception e) {
				Toast.makeText(getActivity(), "无法正常播放", Toast.LENGTH_SHORT).show();
				audioPlayer.resetMode();
				voicePlaying = false;
			}

		}
	}

	/**
	 * Returns true only when the file is already on disk. Otherwise it starts a download and
	 * returns false; completion is reported to voiceLoadListener.
	 */
	public final boolean isVoiceCached(String voiceName) {
		boolean exists = true;
		File vFile = new File(DiskCache.buildFilePath(voiceDir, voiceName));
		boolean cache = vFile.exists();

		if (!cache) {
			exists = false;
			voiceDownloader.loadResource(voiceName, "user/voice");
		}
		return exists;
	}

	@Override
	public final void onPlaybackComplete() {	
		voicePlaying = false;
	}

	/**
	 * 显示用户的相册
	 * @param photoUrls
	 */
	final void showPhotoGrid(final List<String> photoUrls) {
		// Rebuilds the grid from photoUrls. The sex chooses the default image, preferring
		// userFileData and falling back to the cached UserData.
		photoGrid.removeAllViews();	
		if (photoGrid.getChildCount() != 0)
			photoGrid.removeAllViews();
		String sex = userFileData.getSex();
		Integer sexImage;
		if (TextUtils.isEmpty(sex)) {			
			sex = PreferenceCacheHelper.getUserData(getActivity()).getSex();
		}

		if ("男".equals(sex))
			sexImage = R.drawable.avatar_default_male;
		else
			sexImage = R.drawable.avatar_default_female;

		// The count used for row math is capped at 8. Below 8 an add-photo placeholder is appended
		// and counted too.
		int count = photoUrls.size();
		if (count > 8) {
			count = 8;
		}
		if (photoUrls != null) {
			photoGrid.setImages(photoUrls.toArray(new String[0]), -1, sexImage);	
			if (count < 8)			{
				photoGrid.setImages(new Integer[]{R.drawable.photo_add_placeholder}, -1, R.drawable.photo_add_placeholder);
				count ++;
			}
			// Rows are count divided by the column count, rounded up. With 4 columns, 3 photos
			// plus the placeholder give 4 cells and 1 row, and 8 photos with no placeholder give 2
			// rows.
			int pad = photoGrid.getColCount();
			int row_cnt = 0;
			if( count % pad > 0) {
				row_cnt = count / pad + 1;
			} else {
				row_cnt = count / pad;
			}

			ViewGroup.LayoutParams llp = photoContainer.getLayoutParams();
			ViewGroup.LayoutParams dlp = photoGrid.getLayoutParams();
			// Each row is one image plus padding above and below. The container gets 5dp more than
			// the grid.
			dlp.height = photoGrid.getTrueImageSize()*row_cnt+ 2 * photoGrid.getTrueImagePadding()*row_cnt;
			llp.height = dlp.height + CommonUtil.dpToPx(getActivity(), 5);
			photoContainer.setLayoutParams(llp);
			photoGrid.setLayoutParams(dlp);
		}		
	}

	/**
	 * Never returns null. Null photos and photos with empty URLs are skipped, so indexes can
	 * differ from the source list.
	 */
	static List<String> extractPhotoUrls(List<PhotoData> photos) {
		List<String> photoUrls = new ArrayList<String>();
		if (photos != null && photos.size() > 0) {
			for (PhotoData p : photos) {
				if (p != null && !TextUtils.isEmpty(p.getUrl())) {
					photoUrls.add(p.getUrl());
				}
			}
		}

		return photoUrls;
	}

	public final void showBirthdayPicker() {
		// The picker opens on today's date and allows years from 80 years before the current year;
		// setCalendarYear is given the current year minus 25.
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog build = new DatePickerDialog(getActivity(),"出生日期");
		build.setOnDateSetListener(dateSetListener);

		build.setMinYear(year - 80);
		build.setDate(year, month, dayOfMonth);
		build.setCalendarYear(year - 25);
		// Back presses and outside touches do not dismiss the picker.
		build.setCancelable(false);
		build.setCanceledOnTouchOutside(false);

		build.show();
	}

	public final boolean canLeave() {
		// Leaving is allowed only when neither the album nor the basic info has unsaved changes.
		return !albumChanged && !infoChanged;
	}

	@Override
	public void finish() {

		// Asks whether to save or leave. The chosen button is handled by ConfirmDismissListener or
		// CancelExitListener, each holding this fragment.
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage("你好,你修改的信息尚未保存,请保存后离开");
		builder.setTitle("温馨提示");
		builder.setPositiveButton("保存", new ConfirmDismissListener(this));
		builder.setNegativeButton("离开", new CancelExitListener(this));
		builder.create().show();				
	}

	@Override
	public final boolean validate(int dialogId, String value) {  

		// Rules by dialog id. QQ needs 5 to 12 characters that CommonUtil.isNumeric accepts, so
		// "1234" fails on length. Ids with no rule are always accepted.
		if (dialogId == 32) { //qq
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), "请输入QQ号", Toast.LENGTH_SHORT).show();	
				return false;
			}else{
				int length = value.length();
				if (length < 5 || length > 12) {
					Toast.makeText(getActivity(), "请输入正确qq号", Toast.LENGTH_SHORT).show();
					return false;
				} else if (!CommonUtil.isNumeric(value)) {
					Toast.makeText(getActivity(), "请输入正确的QQ号", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		} else if (dialogId == 1){ //签名
			// An empty signature shows a prompt but still returns true. Over 40 characters is
			// rejected.
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), "请填写签名", Toast.LENGTH_SHORT).show();
				return true;
			} else if (value.length()>40) {
				Toast.makeText(getActivity(), "签名应该在40个字符以下", Toast.LENGTH_SHORT).show();
				return false;
			}			
		} else if (dialogId == 5){ //昵称
			// Nickname must be 2 to 14 characters and school at most 14. Both must be non-empty.
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), "请填写昵称", Toast.LENGTH_SHORT).show();
				return false;
			} else if (value.length() < 2 || value.length() > 14) {
				Toast.makeText(getActivity(), "昵称应该在2~14个字符", Toast.LENGTH_SHORT).show();
				return false;
			}			
		}  else if (dialogId == 10) { //学校
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), "请填写学校", Toast.LENGTH_SHORT).show();
				return false;
			} else if (value.length() > 14) {
				Toast.makeText(getActivity(), "学校应该在14个字符以下", Toast.LENGTH_SHORT).show();
				return false;
			}	
		} else if (dialogId == 33) { //微信
			// WeChat ID must be 3 to 15 characters, with no other format check.
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), "请输入微信号", Toast.LENGTH_SHORT).show();
				return false;
			}
			int length = value.length();
			if (length < 3 || length > 15){
				Toast.makeText(getActivity(), "请输入正确的微信号", Toast.LENGTH_SHORT).show();
				return false;
			}
		} else if (dialogId == 34) { //手机
			// Phone number must be exactly 11 characters and pass CommonUtil.isPhoneNumber.
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
				return false;
			} else if (value.length() != 11) {
				Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
				return false;
			} else if (!CommonUtil.isPhoneNumber(value)){
				Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	@Override
	public final void onSelected(int dialogId, Object result, boolean isValidate) {

		// A result that failed validation changes nothing. Otherwise the info is marked changed
		// before the switch, so the save button is enabled even for ids no case handles.
		if (isValidate) {       	
			infoChanged = true;
			setSaveEnabled(true);
		} else {
			return;
		}

		switch (dialogId) {
		case 1: { //签名
			String sign = (String) result;
			editInfo.getBase().setSign(sign);
			signatureView.setFirstText(sign);
			break;
		}
		// Names are looked up by the sex in the cached UserData, with type 18 for "男" and 20
		// otherwise. The codes are stored in editInfo as Integers.
		case 2: { //个性
			@SuppressWarnings("unchecked")
			List<CompositeKey> items = (List<CompositeKey>) result;
			selectedCharacters = extractItemValues(items);
			int typeId; //个人特征
			if ("男".equals(PreferenceCacheHelper.getUserData(getActivity()).getSex())) { //男
				typeId = 18;
			} else { //女
				typeId = 20;
			}
			showSelectedOptions(characterView, selectedCharacters, typeId);
			editInfo.setCharacters(toIntegerList(selectedCharacters));
			break;
		}
        case 3: { //兴趣
	    	@SuppressWarnings("unchecked")
			List<CompositeKey> selections = (List<CompositeKey>) result;
			selectedInterests = extractItemValues(selections);		
			showSelectedOptions(interestView, selectedInterests, 19);
			editInfo.setInterests(toIntegerList(selectedInterests));
			break;
		}		
        case 5: { //昵称
        	String nickname = (String) result;
        	editInfo.getBase().setName(nickname);
        	nicknameView.setFirstText(nickname);
        	break;
        }         
        case 10: { //学校
			String college = (String) result;
			editInfo.getBase().setCollege(college);
			collegeView.setFirstText(college);
			break;
		}        
		// Single choices store the item's code in editInfo and show its key. Height and weight
		// also update the header text.
		case 13: { //身高
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setStature(item.code);
			heightView.setFirstText(item.key);
			heightTextView.setText(item.key);
			break;
		}
		case 14: { //体重
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setAvoirdupois(item.code);
			weightView.setFirstText(item.key);
			weightTextView.setText(item.key);
			break;
		}
		case 15: { //血型
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setBlood(item.code);
			bloodTypeView.setFirstText(item.key);
			break;
		}
		case 16: { //学历
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setEducation(item.code);
			educationView.setFirstText(item.key);
			break;
		}       
		case 17: { //职业
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setVocation(item.code);
			jobView.setFirstText(item.key);
			break;
		} 
	    case 18: { //收入
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setWorkMoney(item.code);
			incomeView.setFirstText(item.key);
			break;
		} 
        case 19: { //魅力部位
			CompositeKey item = (CompositeKey) result;
			editInfo.getHabit().setBodyPart(item.code);
			bodyPartView.setFirstText(item.key);
        	break;
        }
		case 20: { //婚姻
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setMarital(item.code);
			maritalView.setFirstText(item.key);
			break;
		} 
	    case 21: { //房子
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setHouse(item.code);
			houseView.setFirstText(item.key);
			break;
		}
        case 22: { //异地恋
			CompositeKey item = (CompositeKey) result;
			editInfo.getHabit().setAreaLove(item.code);
			areaLoveView.setFirstText(item.key);
        	break;
        }
	    case 23: { //喜欢类型
			CompositeKey item = (CompositeKey) result;
			editInfo.getBase().setFavorite(item.code);
			favoriteView.setFirstText(item.key);
			break;
		} 
        case 24: { //婚前
			CompositeKey item = (CompositeKey) result;
			editInfo.getHabit().setSexFirst(item.code);
			sexFirstView.setFirstText(item.key);
        	break;
        }
        case 25: { //父母同住
			CompositeKey item = (CompositeKey) result;
			editInfo.getHabit().setWithParent(item.code);
			withParentView.setFirstText(item.key);
        	break;
        }
        case 26: { //想要小孩
			CompositeKey item = (CompositeKey) result;
			editInfo.getHabit().setNeedKids(item.code);
			needKidsView.setFirstText(item.key);
        	break;
        }       
        // Partner-preference choices write to the leobud part of editInfo; the partner's location
        // comes through onActivityResult case 6.
        case 28: { //择偶的年龄
			CompositeKey item = (CompositeKey) result;
			editInfo.getLeobud().setAge(item.code);
			targetAgeView.setFirstText(item.key);
        	break;
        }
        case 29: { //择偶的身高
			CompositeKey item = (CompositeKey) result;
			editInfo.getLeobud().setStature(item.code);
			targetHeightView.setFirstText(item.key);
        	break;
        }
        case 30: { //择偶的学历
			CompositeKey item = (CompositeKey) result;
			editInfo.getLeobud().setEducation(item.code);
			targetEducationView.setFirstText(item.key);
        	break;
        }
        case 31: { //择偶的收入
			CompositeKey item = (CompositeKey) result;
			editInfo.getLeobud().setWorkMoney(item.code);
			targetIncomeView.setFirstText(item.key);
        	break;
        } 
        case 32: { //qq
        	String qq = (String) result;
        	editInfo.getBase().setQq(qq);
        	qqView.setFirstText(qq);
        	break;
        }
        case 33: { //微信
        	String weixin = (String) result;
        	editInfo.getBase().setWeixin(weixin);
        	weixinView.setFirstText(weixin);
        	break;
        }
        case 34: { //手机
        	String phone = (String) result;
        	editInfo.getBase().setPhone(phone);
        	phoneView.setFirstText(phone);
        	break;
        }       	      
        default:
        	break;
		}
	}

	@Override
	public final String getDefaultHint(int type) { 
		// Type 5 yields a random nickname for the cached sex. Type 1 yields a love saying for "女"
		// and a life saying otherwise. Any other type gets "".
		UserData userData = PreferenceCacheHelper.getUserData(getActivity());
		String responseStr = "";
		//生成随机昵称
		if(type == 5) {
			DefaultName df = new DefaultName();
			responseStr = df.randomName(userData.getSex());
		} else if(type == 1) {
			SayingProvider sp = new SayingProvider();			
			//女
			if("女".equals(userData.getSex())) {
				responseStr = sp.randomLoveSaying();
			} else {//男 
				responseStr = sp.randomLifeSaying();
			}
		} 
		return responseStr;
	}

	public final void showOptionDialog(int typeId, String caption, int requestId,
			Short selection, Short defaultSelection) {
		// Loads the dictionary items for typeId and opens them as a single-choice dialog.
		List<CompositeKey> options = DictionaryManager.getInstance(getMyApplication()).getItems(typeId);

		showSingleOptionDialog(options, caption, requestId,
				selection, defaultSelection);
	}

	@Override
	public void onDestroy() {
		// Cancels the four tasks kept in fields; each null or finished one is passed over.
		super.onDestroy();
		cancelRunningTask(photoAlbumsTask);
		cancelRunningTask(updateAlbumTask);
		cancelRunningTask(addPhotoTask);
		cancelRunningTask(completeInfoTask);
	}

	@Override
	public void onDestroyView() {	
		// The download listener is cleared before the downloader is dropped, so a download that
		// finishes later does not call back into this fragment.
		voiceDownloader.clearListener();
		voiceDownloader = null;
		if(avatarView != null) {
			avatarView.setImageDrawable(null);
			avatarView.releaseImage();
			avatarView.destroyDrawingCache();
			avatarView = null;		
		}	
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}	
		// Containers are emptied and nulled before super.onDestroyView. The rows are still held by
		// fields, so they can be recycled after removal.
		if (avatarContainer != null) {
			avatarContainer.removeAllViewsInLayout();
			avatarContainer.destroyDrawingCache();
			avatarContainer = null;
		}
		if (itemContainer != null) {
			itemContainer.removeAllViews();
			itemContainer.destroyDrawingCache();
			itemContainer = null;		
		}
		super.onDestroyView();

		signatureView.recycle(); //签名
		characterView.recycle(); //个性特征
		interestView.recycle(); //兴趣爱好
		nicknameView.recycle(); //昵称
		genderView.recycle(); //性别
		birthdayView.recycle(); //生日
		ageView.recycle(); //年龄
		constellationView.recycle(); //星座
		collegeView.recycle(); //学校
		liveLocationView.recycle(); // 住所
		hometownView.recycle(); //家乡
		heightView.recycle(); //身高
		weightView.recycle(); // 体重
		bloodTypeView.recycle(); //血型
		
		//详细资料
		educationView.recycle(); //学历
		jobView.recycle(); //职业
		incomeView.recycle(); //收入
		bodyPartView.recycle(); //魅力部位
		maritalView.recycle(); //婚姻状况
		houseView.recycle(); //住房情况
		areaLoveView.recycle(); //异地恋
		favoriteView.recycle(); //喜欢类型
		sexFirstView.recycle(); //婚前同居
		withParentView.recycle(); //父母同住
		needKidsView.recycle(); //想要小孩
		
		//征友条件
		targetLocationView.recycle(); //择偶的住所
		targetAgeView.recycle(); //择偶的年龄
		targetHeightView.recycle(); //择偶的身高
		targetEducationView.recycle(); //择偶的学历
		targetIncomeView.recycle(); //择偶的收入
		
		//联系信息 
		qqView.recycle(); //qq
		weixinView.recycle(); //微信号
		phoneView.recycle(); //电话号

		// Asks the VM to collect garbage after the large view tree and images have been released.
		System.gc();
	}

}
