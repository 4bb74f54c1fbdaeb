/*
 * Displays another user's profile page and lets the viewer act on it through the like button,
 * chat, follow, blacklist, report and remark actions. onViewCreated reads the user id, an optional
 * photo URL and an optional serialized UserData from the host activity's intent. It then builds
 * the header and a column of SectionItemView rows inside infoContainer, binds whatever data is
 * already at hand, and starts FriendDetailTask3; onResume starts FriendDetailTask and
 * FriendDetailTask2. All the tasks report to taskCallback. The package-private bind methods fill
 * the views from UserData, UserFileData and UserStatusData, and personState holds the shared state
 * that the like, menu and chat code read. Every bind and handler dereferences views and
 * personState, so they depend on onViewCreated having taken its user-id branch; onDestroy cancels
 * the tasks, unregisters the receiver, recycles the rows and drops the references.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.ModifyUserNickAndSignActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.FriendDetailTask;
import com.cybero.sns.android.anywhered.tasks.FriendDetailTask2;
import com.cybero.sns.android.anywhered.tasks.FriendDetailTask3;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ConfirmButtonCallbackListener;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.DictionaryManager;
import com.cybero.sns.android.anywhered.util.DiskCache;
import com.cybero.sns.android.anywhered.util.FriendManager;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PlayerCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.ResourceListener;
import com.cybero.sns.android.anywhered.util.ResourceWorker;
import com.cybero.sns.android.anywhered.util.SnappyCache;
import com.cybero.sns.android.anywhered.util.VoicePlayer;
import com.cybero.sns.android.anywhered.widget.DraggableGridView;
import com.cybero.sns.android.anywhered.widget.GiftListView;
import com.cybero.sns.android.anywhered.widget.RoundImageView;
import com.cybero.sns.android.anywhered.widget.SectionItemView;
import com.ixvodex.hissian.params.BaseFileParam;
import com.ixvodex.hissian.params.HabitFileParam;
import com.ixvodex.hissian.params.LeobudFileParam;
import com.ixvodex.hissian.result.ActPictureData;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.PhotoData;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;
import com.ixvodex.hissian.result.UserStatusData;
import com.easemob.chatchange.activity.ChatMsgActivity;
import com.easemob.chatchange.utils.UserUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 陌生人/好友个人中心
 */
public class OtherPersonCenterFragment extends BaseFragment implements PlayerCallback {

  /**
   * Copied from AppConfig.debug once, when the class loads; it only gates the Log.d calls in
   * onResume and onViewCreated, not the toasts beside them.
   */
  static final boolean debugLog = AppConfig.debug;

  /**
   * Static, so it is shared by every instance of this fragment; onViewCreated overwrites it from
   * PreferenceCacheHelper.getUserId, and the last fragment to create its view decides the value.
   */
  static int currentUserId;

  /**
   * Vertical container from the layout that receives every SectionItemView built in onViewCreated,
   * plus the 12dp spacer TextViews appended by addSpacerView, in the order they are added.
   */
  private LinearLayout infoContainer;

  /**
   * Each of these rows is created in code in onViewCreated rather than found in the layout. The
   * bind methods replace a row's value with clearDataItems followed by addTextItem, so binding
   * twice replaces the text instead of appending to it. Fields without a private modifier can be
   * reached from classes in the same package.
   */
  private SectionItemView signRow;
  SectionItemView shareRow;

  SectionItemView groupRow;

  SectionItemView charmRow;

  SectionItemView integralRow;
  private SectionItemView partnerNumberRow;
  private SectionItemView schoolRow;
  private SectionItemView residenceRow;

  private SectionItemView hometownRow;
  private SectionItemView educationRow;
  private SectionItemView vocationRow;
  private SectionItemView incomeRow;
  private SectionItemView maritalRow;

  private SectionItemView favoriteTypeRow;
  private SectionItemView areaLoveRow;
  private SectionItemView bodyPartRow;
  private SectionItemView houseRow;

  private SectionItemView characterRow;
  private SectionItemView interestsRow;
  private SectionItemView partnerConditionRow;
  SectionItemView visitorsRow;

  private SectionItemView cohabitRow;
  private SectionItemView parentsLiveRow;
  private SectionItemView wantKidsRow;
  SectionItemView qqRow;
  SectionItemView weixinRow;
  SectionItemView phoneRow;

  /**
   * Filled by bindUserStatus; the gift list and the list of gift senders are set independently, so
   * either can be updated without the other.
   */
  GiftListView giftListView;

  // 粗框显示头像
  private RoundImageView avatarImage;
  // 用来显示头像的背景
  private ImageView coverImage;

  /**
   * Stays GONE until bindUserFileData finds a non-empty audio value; that value is also stored as
   * the view's tag.
   */
  ImageView voicePlayButton;
  /**
   * Both VIP badges start GONE in onViewCreated and are shown only when the bound UserData reports
   * isVip.
   */
  private ImageView vipCrownBadge;
  private ImageView vipBadge;

  /**
   * Container whose height bindPhotos and onViewCreated set to the grid height plus 5dp, so it
   * tracks the number of photo rows.
   */
  private RelativeLayout photoContainer;
  private DraggableGridView photoGrid;

  private RelativeLayout headerLayout;
  private LinearLayout genderLayout;
  private ImageView genderIcon;
  private TextView ageText;
  private TextView astrologyText;
  private TextView heightText;
  private TextView weightText;
  private TextView distanceText;

  /**
   * Target of fadeInAnimation; onDestroy clears its animation before dropping the listener.
   */
  TextView statusText;

  /**
   * Disabled in onViewCreated and enabled by bindUserData only once a like count is known, so a
   * click cannot act on an unknown count.
   */
  RelativeLayout likeButton;
  private ImageView likeIcon;
  private TextView likeCountText;

  private LinearLayout actionLayout;

  /**
   * All three action areas share touchListener; the left and middle ones start disabled and are
   * enabled by bindUserData.
   */
  LinearLayout leftActionLayout;
  LinearLayout middleActionLayout;
  LinearLayout rightActionLayout;
  private ImageView actionIcon;
  private TextView actionLabel;

  /**
   * Label of the chat action, written by applyVipState.
   */
  private TextView chatText;
  protected Animation fadeInAnimation;
  /**
   * Most recent BaseFileParam seen by bindUserFileData. It stays null until then, and playVoice
   * reads its audio value to build the cached file path.
   */
  BaseFileParam baseFile;

  /**
   * The UserData passed in the intent, if any. It lets the avatar and the profile rows be drawn
   * before any task returns.
   */
  private UserData userData = null;

  UserStatusData userStatus;

  boolean dataLoaded = false;

  /**
   * Receives the results of the three detail tasks and of personState.sendRequest. onDestroy sets
   * it to null, so requests issued after that point get no callback object.
   */
  TaskCallback taskCallback = new ActionResultCallback(this);

  /**
   * Registered in onViewCreated for the push broadcast action and unregistered in onDestroy; the
   * unregister has to happen before localBroadcastManager is set to null.
   */
  private BroadcastReceiver pushReceiver = new FriendChangeReceiver(this);

  LocalBroadcastManager localBroadcastManager;

  /**
   * Attached to voicePlayer in onViewCreated, so it gets the events of the downloads that
   * ensureVoiceFile starts.
   */
  ResourceListener voicePlayListener = new TagChangeListener(this);


  /**
   * Shared by the three action layouts and detached from them in onDestroy.
   */
  private View.OnTouchListener touchListener = new ActionTouchListener(this);

  /**
   * One listener serves the like button, voice button, share, group, charm, integral, gift,
   * visitor and contact rows.
   */
  private View.OnClickListener clickListener = new OtherPersonClickListener(this);

  AdapterView.OnItemClickListener photoItemClickListener = new UserIconItemClickListener(this);

  // 播放录音
  private boolean isVoicePlaying = false;


  /**
   * Cache directory named "user/voice". ensureVoiceFile and playVoice both build paths under it
   * with DiskCache.buildFilePath, so a file checked by one is the file played by the other.
   */
  private File voiceDir;
  /**
   * Created on the first playVoice call and released in onDestroy when present.
   */
  private VoicePlayer audioPlayer;

  // 登录状态：0 表示未登录
  int sessionState;


  /**
   * HideViewAnimationListener set on fadeInAnimation in onViewCreated; onDestroy detaches it
   * before dropping it.
   */
  protected Animation.AnimationListener animationListener;

  /**
   * Created in onViewCreated only when the intent carries a user id. It holds the shown user's
   * UserData, relation, task handles and the flags isSelf, isRunning, isLoadingFlag, loading and
   * retryCount that the other methods read and write.
   */
  UserViewState personState;

  /**
   * Set only when AppConfig.debug is on, at the moment inflateLayout runs.
   */
  private long inflateStartTime;


  /**
   * 会员直接显示提示，非会员提示开通会员
   */
  void showContactTip(String message, String upgradeMessage) {
    // The check is on the viewer's own VIP status from preferences, not the profile owner's. The
    // VIP path shows a dialog that cannot be cancelled and has a single "返回" button, whose
    // listener wraps EmptyDialogListener.
    if (PreferenceCacheHelper.isVip(getActivity())) {
      EmptyDialogListener dismissCallback = new EmptyDialogListener(this);
      FragmentActivity activity = getActivity();
      ConfirmButtonCallbackListener buttonListener = new ConfirmButtonCallbackListener(dismissCallback);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setCancelable(false);
      builder.setTitle("提示").setMessage(message);
      builder.setPositiveButton("返回", buttonListener);
      builder.create().show();
    } else {
      // The non-VIP path shows upgradeMessage with "取消" and "确定"; DialogButtonListener handles the
      // buttons.
      DialogButtonListener confirmCallback = new DialogButtonListener(this);
      DialogUtils.showConfirmDialog(getActivity(), "提示", upgradeMessage, "取消", "确定", confirmCallback);
    }
  }

  /**
   * 显示现有的用户信息
   */
  @SuppressWarnings("deprecation")
  void bindUserData(UserData data) {
    // A VIP result can only raise personState.loading to true, never clear it. Example: if
    // FriendManager marked the user VIP in onViewCreated but data.isVip() is false, loading stays
    // true, and applyVipState later writes true back into personState.userData.
    boolean isLoadingVip = data.isVip();
    if (isLoadingVip) {
      personState.loading = isLoadingVip;
    }
    setActivityTitle(data.getName());
    // Enables the two action areas that onViewCreated disabled, now that there is user data to act
    // on.
    leftActionLayout.setEnabled(true);
    middleActionLayout.setEnabled(true);
    if (data != null) {
      loadAvatar(data.getSex(), data.getPhoto());

      if (isLoadingVip) {
        avatarImage.setBorderColor(getResources().getColor(R.color.vip_back_color));
        vipBadge.setVisibility(View.VISIBLE);
        vipCrownBadge.setVisibility(View.VISIBLE);
      } else {
        avatarImage.setBorderColor(getResources().getColor(R.color.white));
        vipBadge.setVisibility(View.GONE);
        vipCrownBadge.setVisibility(View.GONE);
      }
      // Only the exact string "男" selects the male drawables; null or any other value gets the
      // female ones.
      if (data.getSex() != null && "男".equals(data.getSex())) {
        genderLayout.setBackgroundResource(R.drawable.gender_bg_male);
        genderIcon.setBackgroundResource(R.drawable.gender_icon_male);
      } else {
        genderLayout.setBackgroundResource(R.drawable.gender_bg_female);
        genderIcon.setBackgroundResource(R.drawable.gender_icon_female);
      }
      if (data.getAge() != null) {
        ageText.setText(String.valueOf(data.getAge()));
      }
      if (data.getAstrology() != null) {
        // The astrology number is turned into a name by CommonUtil.getZodiacName, and "座" is
        // appended to it.
        astrologyText.setText(CommonUtil.getZodiacName(data.getAstrology().intValue()) + "座");
      }
      if (data.getDistance() != null) {
        distanceText.setVisibility(View.VISIBLE);
        distanceText.setText(data.getDistance());
      } else {
        distanceText.setVisibility(View.GONE);
      }

      // A liked value of exactly 1 sets personState.isRunning, which updateLikeState turns into
      // the like_icon_on image; null or any other value shows the off icon.
      if (data.getLiked() != null && 1 == data.getLiked()) {
        personState.isRunning = true;
      } else {
        personState.isRunning = false;
      }
      // updateLikeState writes the count text from the previous personState.retryCount. The lines
      // below then overwrite it with the new count and store that count in retryCount, so the next
      // updateLikeState call shows it.
      updateLikeState();
      if (data.getLikeCount() != null) {
        likeButton.setEnabled(true);
        likeCountText.setText(data.getLikeCount() + "次");
        try {
          personState.retryCount = data.getLikeCount();
        } catch (Exception e) {}
      }

      // 更新相册信息
      if (data.getPhotos() != null && data.getPhotos().size() > 0) {
        // An empty or null photo list leaves the grid as it is, for example the single intent
        // photo that onViewCreated placed there.
        bindPhotos(data.getPhotos());
      }
      // isLoadingFlag marks the user as blacklisted. onFragmentRightTitleClick uses it to label
      // the menu entry, and onMenuItemSelect uses it to choose between request 4 and the confirm
      // dialog.
      if (Anywhered.RELATION_IS_BLACK_USER.equals(data.getIsBlack())) {
        personState.isLoadingFlag = true;
      } else {
        personState.isLoadingFlag = false;
      }
      // Null or empty signature, school, residence and hometown all fall back to "保密". Charm and
      // integral fall back to "0".
      signRow.clearDataItems();
      if (data.getSign() != null && !"".equals(data.getSign())) {
        signRow.addTextItem(data.getSign());
      } else {
        signRow.addTextItem("保密");
      }

      charmRow.clearDataItems();
      if (data.getCharms() != null && !"".equals(data.getCharms())) {
        charmRow.addTextItem(String.valueOf(data.getCharms()));
      } else {
        charmRow.addTextItem(String.valueOf(0));
      }

      integralRow.clearDataItems();
      if (data.getIntegral() != null && !"".equals(data.getIntegral())) {
        integralRow.addTextItem(String.valueOf(data.getIntegral()));
      } else {
        integralRow.addTextItem(String.valueOf(0));
      }

      // When the id is missing the row is left cleared with no text.
      partnerNumberRow.clearDataItems();
      if (data.getId() != null && !"".equals(data.getId())) {
        partnerNumberRow.addTextItem(String.valueOf(data.getId()));
      }

      schoolRow.clearDataItems();
      if (data.getCollege() != null && !"".equals(data.getCollege())) {
        schoolRow.addTextItem(data.getCollege());
      } else {
        schoolRow.addTextItem("保密");
      }

      residenceRow.clearDataItems();
      // Province and city are joined with no separator and both must be non-null. Example:
      // province "广东" and city "深圳" give "广东深圳"; an empty province gives "保密" even when the city
      // is set.
      if (data.getProvince() != null && data.getCity() != null && !"".equals(data.getProvince())) {
        residenceRow.addTextItem(data.getProvince() + data.getCity());
      } else {
        residenceRow.addTextItem("保密");
      }

      hometownRow.clearDataItems();
      if (data.getHomeProv() != null && data.getHomeCity() != null && !"".equals(data.getHomeProv())) {
        hometownRow.addTextItem(data.getHomeProv() + data.getHomeCity());
      } else {
        hometownRow.addTextItem("保密");
      }
      // refreshChatState calls applyVipState again unless this is the viewer's own profile, so
      // both calls write the same loading value.
      applyVipState();

      refreshChatState();

    }

    // The comparison is by identity. Binding the object already held in personState skips the save
    // to sqlHelper; a new object is saved and then becomes personState.userData.
    if (personState.userData != data) {
      personState.sqlHelper.saveUserDetail(data);
      personState.userData = data;
    }
    // A UserDataExt copy of the data is registered with UserUtils under the user's id every time
    // this method runs.
    UserDataExt model = new UserDataExt();
    model.copyFrom(data);
    UserUtils.putUserInfo(data.getId(), model);
  }

  /**
   * A null fileData, or one without a base file, only hides height and weight; the other rows keep
   * their current text.
   */
  void bindUserFileData(UserFileData fileData) {
    if (fileData != null) {
      if (fileData.getBaseFile() != null) {
        baseFile = fileData.getBaseFile();
        if (!TextUtils.isEmpty(baseFile.getAudio())) {
          voicePlayButton.setVisibility(View.VISIBLE);
          voicePlayButton.setTag(baseFile.getAudio());
        }

        // Height and weight are shown only when non-null and non-zero. Example: stature 175 gives
        // "175cm"; 0 hides the text.
        if (baseFile.getStature() != null && !"".equals(baseFile.getStature()) && !(baseFile.getStature() == 0)) {
          heightText.setVisibility(View.VISIBLE);
          heightText.setText((baseFile.getStature()) + "cm");
        } else {
          heightText.setVisibility(View.GONE);
        }

        if (baseFile.getAvoirdupois() != null && !"".equals(baseFile.getAvoirdupois())
            && !(baseFile.getAvoirdupois() == 0)) {
          weightText.setVisibility(View.VISIBLE);
          weightText.setText((baseFile.getAvoirdupois()) + "kg");
        } else {
          weightText.setVisibility(View.GONE);
        }

        // Profile codes are 1-based, so code minus 1 is the index passed to
        // DictionaryManager.getItemName(category, index, fallback). Example: education 3 reads
        // index 2 of dictionary 2, and "保密" is the fallback.
        if (baseFile.getEducation() != null && !"".equals(baseFile.getEducation()) && !(baseFile.getEducation() == 0)) {
          educationRow.clearDataItems();
          educationRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(2,
                  baseFile.getEducation().shortValue() - 1, "保密"));
        }

        if (baseFile.getVocation() != null && !"".equals(baseFile.getVocation()) && !(baseFile.getVocation() == 0)) {
          vocationRow.clearDataItems();
          // The vocation index comes from CommonUtil.mapShortCode(vocation) minus 70 and passes
          // through a String before becoming a Short. Example: a mapped value of 72 reads index 2
          // of dictionary 1.
          vocationRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(1,
                  Short.valueOf(String.valueOf(CommonUtil.mapShortCode(baseFile.getVocation()) - 70)).shortValue(),
                  "保密"));
        }

        if (baseFile.getWorkMoney() != null && !"".equals(baseFile.getWorkMoney()) && !(baseFile.getWorkMoney() == 0)) {
          incomeRow.clearDataItems();
          incomeRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(8,
                  baseFile.getWorkMoney().shortValue() - 1, "保密"));
        }

        // Marital and favorite type have no zero test, unlike the rows around them, so a code of 0
        // reaches getItemName as index -1.
        if (baseFile.getMarital() != null && !"".equals(baseFile.getMarital())) {
          maritalRow.clearDataItems();
          maritalRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(3,
                  baseFile.getMarital().shortValue() - 1, "保密"));
        }

        if (baseFile.getHouse() != null && !"".equals(baseFile.getHouse()) && !(baseFile.getHouse() == 0)) {
          houseRow.clearDataItems();
          houseRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(10,
                  baseFile.getHouse().shortValue() - 1, "保密"));
        }

        if (baseFile.getFavorite() != null && !"".equals(baseFile.getFavorite())) {
          favoriteTypeRow.clearDataItems();
          favoriteTypeRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(12,
                  baseFile.getFavorite().shortValue() - 1, "保密"));
        }

        // addSpacerView appends at the end of infoContainer, after the rows already added in
        // onViewCreated. This happens once per call in which any of the three contact values is
        // non-empty.
        if ((baseFile.getQq() != null && !"".equals(baseFile.getQq()))
            || (baseFile.getWeixin() != null && !"".equals(baseFile.getWeixin()))
            || (baseFile.getPhone() != null && !"".equals(baseFile.getPhone()))) {
          addSpacerView("");
        }

        // For a non-VIP viewer each contact row keeps its "会员可见" text and gets clickListener. For
        // a VIP viewer the arrow is hidden and the value is replaced with the contact, or "无" when
        // it is empty.
        if (!PreferenceCacheHelper.isVip(getActivity())) {
          qqRow.setOnClickListener(clickListener);
        } else {
          qqRow.getArrow().setVisibility(View.GONE);
          qqRow.clearDataItems();
          if (TextUtils.isEmpty(baseFile.getQq())) {
            qqRow.addTextItem("无");
          } else {
            qqRow.addTextItem(baseFile.getQq());
          }

        }
        if (!PreferenceCacheHelper.isVip(getActivity())) {
          weixinRow.setOnClickListener(clickListener);
        } else {
          weixinRow.getArrow().setVisibility(View.GONE);
          weixinRow.clearDataItems();
          if (TextUtils.isEmpty(baseFile.getWeixin())) {
            weixinRow.addTextItem("无");
          } else {
            weixinRow.addTextItem(baseFile.getWeixin());
          }
        }
        if (!PreferenceCacheHelper.isVip(getActivity())) {
          phoneRow.setOnClickListener(clickListener);
        } else {
          phoneRow.getArrow().setVisibility(View.GONE);
          phoneRow.clearDataItems();
          if (TextUtils.isEmpty(baseFile.getPhone())) {
            phoneRow.addTextItem("无");
          } else {
            phoneRow.addTextItem(baseFile.getPhone());
          }

        }
      } else {
        heightText.setVisibility(View.GONE);
        weightText.setVisibility(View.GONE);
      }

      // 显示用户习惯信息
      if (fileData.getHabit() != null) {
        HabitFileParam habitFile = fileData.getHabit();
        // Each habit row changes only when its code is non-null and non-zero; otherwise the row
        // keeps its earlier text. The long-distance row and the cohabit row both read dictionary
        // 13.
        if (habitFile.getAreaLove() != null && !"".equals(habitFile.getAreaLove())
            && !(habitFile.getAreaLove() == 0)) {
          areaLoveRow.clearDataItems();
          areaLoveRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(13,
                  habitFile.getAreaLove().shortValue() - 1, "保密"));
        }
        if (habitFile.getSexFirst() != null && !"".equals(habitFile.getSexFirst())
            && habitFile.getSexFirst() != 0) {
          cohabitRow.clearDataItems();
          cohabitRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(13,
                  habitFile.getSexFirst().shortValue() - 1, "保密"));
        }
        if (habitFile.getBodyPart() != null && !"".equals(habitFile.getBodyPart())
            && !(habitFile.getBodyPart() == 0)) {
          bodyPartRow.clearDataItems();
          bodyPartRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(9,
                  habitFile.getBodyPart().shortValue() - 1, "保密"));
        }

        if (habitFile.getNeedKids() != null && !"".equals(habitFile.getNeedKids())
            && !(habitFile.getNeedKids() == 0)) {
          wantKidsRow.clearDataItems();
          wantKidsRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(15,
                  habitFile.getNeedKids().shortValue() - 1, "保密"));
        }

        if (habitFile.getWithParent() != null && !"".equals(habitFile.getWithParent())
            && !(habitFile.getWithParent() == 0)) {
          parentsLiveRow.clearDataItems();
          parentsLiveRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(14,
                  habitFile.getWithParent().shortValue() - 1, "保密"));
        }
      }

      // At most the first five character codes are shown, each followed by a space. The dictionary
      // depends on the sex held in personState.userData: 18 for "男", 20 for "女". Any other value
      // adds nothing, and a null personState.userData would throw here. Example: seven codes with
      // sex "女" show codes 1 to 5 from dictionary 20.
      if (fileData.getCharacters() != null) {
        List<Short> characters = fileData.getCharacters();
        characterRow.clearDataItems();
        int count = characters.size();
        if (characters.size() > 5) {
          count = 5;
        }
        for (int i = 0; i < count; i++) {
          Short character = characters.get(i);
          if (character != null && !"".equals(character) && !(character == 0)) {
            if ("男".equals(personState.userData.getSex())) {
              characterRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(18, character - 1, null) + " ");
            } else if ("女".equals(personState.userData.getSex())) {
              characterRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(20, character - 1, null) + " ");
            }
          }
        }
      }

      // At most the first four interest codes are shown, each read from dictionary 19 and followed
      // by a space; null or zero codes are skipped but still count toward the four.
      if (fileData.getInterests() != null) {
        List<Short> interests = fileData.getInterests();
        interestsRow.clearDataItems();
        int count = interests.size();
        if (interests.size() > 4) {
          count = 4;
        }
        for (int i = 0; i < count; i++) {
          Short interest = interests.get(i);
          if (interest != null && !"".equals(interest) && !(interest == 0)) {
            interestsRow.addTextItem(DictionaryManager.getInstance(getMyApplication()).getItemName(19, interest - 1, null) + " ");
          }
        }
      }

      LeobudFileParam leobudFile = fileData.getLeobudFile();
      if (leobudFile != null) {
        // The row is cleared only when age or stature is present. The two parts are joined as "年龄"
        // plus the age item plus a space, then "身高" plus the stature item plus "的异性".
        if ((leobudFile.getAge() != null && !"".equals(leobudFile.getAge()))
            || (leobudFile.getStature() != null && !"".equals(leobudFile.getStature()))) {
          partnerConditionRow.clearDataItems();

          if (leobudFile.getAge() != null && !"".equals(leobudFile.getAge())) {
            partnerConditionRow.addTextItem("年龄" + DictionaryManager.getInstance(getMyApplication()).getItemName(16,
                    leobudFile.getAge().shortValue() - 1, null) + " ");
          }
          if (leobudFile.getStature() != null && !"".equals(leobudFile.getStature())) {
            partnerConditionRow.addTextItem("身高" + DictionaryManager.getInstance(getMyApplication()).getItemName(17,
                    leobudFile.getStature().shortValue() - 1, null) + "的异性");
          }
        }
      }
      // The relation stored here is what the right-title menu and onMenuItemSelect compare against
      // RELATION_FREINDS and RELATION_I_FOLLOW.
      if (fileData.getRelation() != null) {
        personState.relation = fileData.getRelation();
      }
    } else {
      heightText.setVisibility(View.GONE);
      weightText.setVisibility(View.GONE);
    }
  }

  /**
   * The gender selects both placeholders. With an empty URL the avatar shows the default drawable
   * and the cover falls through to its default. A URL containing ".jpg" also becomes the cover and
   * returns early. Example: "x/a.png" loads the avatar from the URL but leaves the cover at the
   * default.
   */
  private void loadAvatar(String gender, String avatarUrl) {
    int defaultResId;
    if ("男".equals(gender)) {
      defaultResId = R.drawable.avatar_loading_male;
    } else {
      defaultResId = R.drawable.avatar_loading_female;
    }
    int defaultCoverResId;
    if ("男".equals(gender)) {
      defaultCoverResId = R.drawable.cover_default_male;
    } else {
      defaultCoverResId = R.drawable.cover_default_female;
    }
    if (TextUtils.isEmpty(avatarUrl)) {
      ImageLoader2.display(getActivity(), Integer.valueOf(defaultResId), avatarImage, defaultResId, defaultResId, null);
    } else {
      ImageLoader2.display(getActivity(), avatarUrl, avatarImage, defaultResId, defaultResId, null);
      if (avatarUrl.contains(".jpg")) {
        ImageLoader2.loadUrl(getActivity(), avatarUrl, defaultCoverResId, defaultCoverResId, coverImage);
        return;
      }
    }
    // 设置头像覆盖层
    ImageLoader2.display(getActivity(), Integer.valueOf(defaultCoverResId), coverImage, defaultCoverResId,
        defaultCoverResId, null);
  }

  /**
   * A null list hides the grid, and so does a list left empty after filtering.
   */
  private void bindPhotos(List<PhotoData> photos) {
    if (photos != null) {
      if (photoGrid.getChildCount() != 0) {
        photoGrid.removeAllViews();
      }
      Integer defaultPhoto;
      // 更新相册显示
      if (personState.userData.getSex() != null && personState.userData.getSex().equals("男")) {
        defaultPhoto = R.drawable.avatar_default_male;
      } else {
        defaultPhoto = R.drawable.avatar_default_female;
      }

      // Null entries and entries with an empty URL are removed from the caller's list itself, so
      // the UserData photo list shrinks too.
      Iterator<PhotoData> iter = photos.iterator();
      while (iter.hasNext()) {
        PhotoData photo = iter.next();
        if (photo == null || TextUtils.isEmpty(photo.getUrl())) {
          iter.remove();
        }
      }

      int count = photos.size();
      if (count == 0) {
        photoGrid.setVisibility(View.GONE);
        return;
      }

      // At most eight photos are shown.
      if (count > 8) {
        count = 8;
      }

      Object[] urls = (count == 0 ? (new Object[]{defaultPhoto})
              : (new Object[count]));
      if (count == 0) {
        count = 1;
      } else {
        for (int i = 0; i < count; i++) {
          urls[i] = photos.get(i).getUrl();
        }
      }
      photoGrid.setImages(urls, -1, defaultPhoto);

      int colCount = photoGrid.getColCount();
      // The row count is rounded up. Example: 5 photos with 4 columns gives 5 % 4 = 1 > 0, so 5 /
      // 4 + 1 = 2 rows.
      int rowCount = count % colCount > 0 ? count / colCount + 1 : count / colCount;
      ViewGroup.LayoutParams photoContainerParams = photoContainer.getLayoutParams();
      ViewGroup.LayoutParams params = photoGrid.getLayoutParams();

      // Each row adds one image size and padding on both sides. Example: size 100px, padding 4px
      // and 2 rows give 200 + 16 = 216px for the grid, and the container is 5dp taller.
      int height = rowCount * photoGrid.getTrueImageSize() + 2 * rowCount * photoGrid.getTrueImagePadding();

      photoContainerParams.height = CommonUtil.dpToPx(getActivity(), 5) + height;
      photoContainer.setLayoutParams(photoContainerParams);
      params.height = height;
      photoGrid.setLayoutParams(params);
    } else {
      photoGrid.setVisibility(View.GONE);
    }
  }

  /**
   * 显示分享、群组、访客和礼物信息
   */
  void bindUserStatus(UserStatusData status) {
    // The share row is cleared only when activities exist; with none it keeps its earlier content.
    // Each activity's midPic becomes a non-clickable avatar item inside 15dp side margins and 5dp
    // top and bottom margins.
    if (status.getActs() != null && status.getActs().size() > 0) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(CommonUtil.dpToPx(getActivity(), 15), CommonUtil.dpToPx(getActivity(), 5),
          CommonUtil.dpToPx(getActivity(), 15), CommonUtil.dpToPx(getActivity(), 5));
      shareRow.getContentLayout().setLayoutParams(params);
      shareRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      shareRow.clearDataItems();
      for (int i = 0; i < status.getActs().size(); i++) {
        shareRow.addAvatarItem((Object) status.getActs().get(i).getMidPic()).setClickable(false);
      }
    }
    // The group row is switched to a vertical, top-aligned list, and 12dp of top padding on the
    // title and arrow keeps them level with the first item. Every item except the last gets 12dp
    // of bottom padding. The row, hidden since onViewCreated, is shown once an item is added.
    if (status.getEasemobGroups() != null && status.getEasemobGroups().size() > 0) {
      List<GroupBaseData> groups = status.getEasemobGroups();
      groupRow.getContentLayout().setGravity(Gravity.TOP);
      groupRow.getDataLayout().setOrientation(LinearLayout.VERTICAL);
      groupRow.getTitleLayout().setPadding(0, CommonUtil.dpToPx(getActivity(), 12), 0, 0);
      groupRow.getArrow().setPadding(0, CommonUtil.dpToPx(getActivity(), 12), 0, 0);
      groupRow.clearDataItems();
      for (int i = 0; i < groups.size(); i++) {
        View groupItem = View.inflate(getActivity(), R.layout.groupitem_othercenter, null);
        if (i != groups.size() - 1) {
          groupItem.setPadding(0, 0, 0, CommonUtil.dpToPx(getActivity(), 12));
        }
        ImageView groupIcon = (ImageView) groupItem.findViewById(R.id.group_item_icon);
        ((TextView) groupItem.findViewById(R.id.group_item_name)).setText(groups.get(i).getGrpName());
        ImageLoader2.display(getActivity(), groups.get(i).getPhoto(), groupIcon, R.drawable.group_icon_loading, R.drawable.group_icon_default,
            CommonUtil.dpToPx(getActivity(), 45), CommonUtil.dpToPx(getActivity(), 45),
            CommonUtil.dpToPx(getActivity(), 3), null);
        groupRow.getDataLayout().addView(groupItem);
        groupRow.setVisibility(View.VISIBLE);
      }
    }
    // The visitor row is cleared on every call. Example: with two visitors, and the page not being
    // the viewer's own, the row shows the viewer's avatar first and then the two visitors. The
    // viewer is added only when the cached UserData has a name.
    visitorsRow.clearDataItems();
    if (status.getVisitors() != null) {
      // 访客不足三人时把自己也显示出来
      if (status.getVisitors().size() < 3
          && !personState.userId.equals(PreferenceCacheHelper.getUserId(getActivity()))) {
        UserData myself = PreferenceCacheHelper.getUserData(mAnywhered);
        if (myself != null && myself.getName() != null) {
          if (myself.getSex() != null && myself.getSex().equals("男")) {
            visitorsRow.addAvatarItemSized(myself.getPhoto(), R.drawable.transparent_selector, R.drawable.avatar_default_male, R.drawable.avatar_default_male);
          } else {
            visitorsRow.addAvatarItemSized(myself.getPhoto(), R.drawable.transparent_selector, R.drawable.avatar_default_female, R.drawable.avatar_default_female);
          }
        }
      }
      for (int i = 0; i < status.getVisitors().size(); i++) {
        UserBaseData visitor = status.getVisitors().get(i);
        if (visitor.getSex() != null && visitor.getSex().equals("男")) {
          visitorsRow.addAvatarItemSized(visitor.getPhoto(), R.drawable.transparent_selector, R.drawable.avatar_default_male, R.drawable.avatar_default_male);
        } else {
          visitorsRow.addAvatarItemSized(visitor.getPhoto(), R.drawable.transparent_selector, R.drawable.avatar_default_female, R.drawable.avatar_default_female);
        }
      }
    }
    if (status.getGifts() != null) {
      giftListView.setGiftList(status.getGifts());
    }
    if (status.getGiftUsers() != null) {
      giftListView.setGiftUserList(status.getGiftUsers());
    }
  }

  /**
   * Null sex gives false. startChat uses this for both the viewer and the other user.
   */
  private static boolean isMaleAndNotVip(UserData data) {
    return "男".equals(data.getSex()) && !data.isVip();
  }

  @SuppressLint("InlinedApi")
  private void addSpacerView(String text) {
    TextView spacer = new TextView(getActivity());
    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            CommonUtil.dpToPx(getActivity(), 12));
    spacer.setText(text);
    spacer.setTextColor(0xffa4a199);
    spacer.setLayoutParams(l);

    infoContainer.addView(spacer);
  }


  /**
   * Relies on personState.userData being non-null, because it copies personState.loading into that
   * object's VIP flag as well as setting the chat label.
   */
  final void applyVipState() {
    chatText.setText("聊天");
    personState.userData.setVip(personState.loading);
  }


  final void refreshChatState() {
    // On the viewer's own profile nothing changes; otherwise it is the same as applyVipState.
    if (!personState.isSelf) {
      applyVipState();
    }
  }

  final void updateLikeState() {
    // Redraws from personState alone: isRunning picks the icon, and retryCount is shown with "次"
    // appended, for example 12 gives "12次".
    if (personState.isRunning) {
      likeIcon.setImageResource(R.drawable.like_icon_on);
    } else {
      likeIcon.setImageResource(R.drawable.like_icon_off);
    }
    likeCountText.setText(personState.retryCount + "次");

  }

  public final void startChat() {
    // A sessionState of 0 sends the viewer to login or registration.
    // DialogUtils.redirectToRegistComplement returning true also stops the chat, so the chat opens
    // only for a logged-in viewer when it returns false.
    if (sessionState == 0) {
      DialogUtils.openLoginOrRegister(getActivity());
    } else if (null != personState.userData) {
      if (!DialogUtils.redirectToRegistComplement(getActivity(), true)) {

        UserData myself = PreferenceCacheHelper.getUserData(getActivity());
        UserData otherPerson = personState.userData;
        // isFree holds when the two are not friends and the viewer is a non-VIP man looking at a
        // woman, or a woman looking at a non-VIP man. Example: a male non-VIP viewer on a "女"
        // profile that only he follows gives true, and that intent also carries the from-activity
        // key, the same key onViewCreated checks to mark the user as a friend.
        boolean isFree = otherPerson.getRelation() != Anywhered.RELATION_FREINDS
            && ((isMaleAndNotVip(myself) && "女".equals(otherPerson.getSex()))
                || ("女".equals(myself.getSex()) && isMaleAndNotVip(otherPerson)));

        Intent i;
        if (isFree) {
          i = new Intent(getActivity(), ChatMsgActivity.class);
          i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", personState.userData);
          i.putExtra("com.qualera.peibanEXTRA_FROMACTIVIY", OtherPersonCenterFragment.class.getSimpleName());
          startActivity(i);
        } else {

          i = new Intent(getActivity(), ChatMsgActivity.class);
          i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", personState.userData);
          startActivity(i);

        }
      }
    }

  }


  public final void setActivityTitle(String name) {
    // Does nothing unless the host is FriendAndStrangerInfoActivity.
    if (getActivity() instanceof FriendAndStrangerInfoActivity) {
      ((FriendAndStrangerInfoActivity) getActivity()).setTitle(name);
    }

  }

  public final void playVoice() {
    // The flag prevents overlapping playback. It is cleared by onPlaybackComplete or by the
    // failure path. The path assumes baseFile was bound and its file is already in voiceDir;
    // ensureVoiceFile is what downloads it.
    if (!isVoicePlaying) {
      isVoicePlaying = true;
      try {
        if (audioPlayer == null) {
          // The fragment is passed as the PlayerCallback, which is how onPlaybackComplete reaches
          // this instance.
          audioPlayer = new VoicePlayer(this);
          audioPlayer.attach(OtherPersonCenterFragment.this.getActivity());
        }
        File refFile = new File(DiskCache.buildFilePath(voiceDir, baseFile.getAudio()));

        audioPlayer.play(refFile.getAbsolutePath());
      } catch (final Exception e) {
        // On any failure a toast is shown, the flag is reset so a later tap can try again, and the
        // player's mode is reset.
        Toast.makeText(getActivity(), "无法正常播放", Toast.LENGTH_SHORT).show();
        isVoicePlaying = false;
        audioPlayer.resetMode();
      }
    }

  }


  /**
   * 二进制资源检查，没有则下载
   * 
   * @param audioUrl
   */
  public final boolean ensureVoiceFile(String audioUrl) {
    // Returns true when the file is already cached under voiceDir. Otherwise it starts a download
    // through voicePlayer into "user/voice" and returns false, and the file becomes available only
    // after voicePlayListener hears about it. Example: a first tap on a new audio value returns
    // false.
    boolean ret = false;
    File localFile = new File(DiskCache.buildFilePath(voiceDir, audioUrl));
    if (!localFile.exists()) {
      voicePlayer.loadResource(audioUrl, "user/voice");
    } else {
      ret = true;
    }
    return ret;

  }

  @Override
  public final void onPlaybackComplete() {
    // Clears the guard so playVoice will start playback again.
    isVoicePlaying = false;
  }


  /**
   * Downloader created in onViewCreated with voicePlayListener; ensureVoiceFile is its only caller
   * here.
   */
  private ResourceWorker voicePlayer;

  @Override
  protected void finish() {
    super.finish();
  }

  @Override
  public void inflateLayout() {
    // The start time is taken just before the layout is added, and only in debug builds.
    if (AppConfig.debug) {
      inflateStartTime = System.currentTimeMillis();
    }
    addContentView(R.layout.otherperson_fragment);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 comes from menu item 19. The new remark is saved on the held UserData and
    // through sqlHelper, the title becomes the remark or the name when it is empty, and a local
    // broadcast carries the user id and the new remark.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1:
          Bundle bundle = data.getExtras();
          String newRemarks = bundle.getString("MODIFYUSERSIGN_SIGN");
          personState.userData.setRemark(newRemarks);
          personState.sqlHelper.saveUserDetail(personState.userData);
          if (TextUtils.isEmpty(newRemarks)) {
            setActivityTitle(personState.userData.getName());
          } else {
            setActivityTitle(newRemarks);
          }

          // 广播备注名已修改
          Intent i = new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_REMARKS");
          i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", personState.userData.getId());
          i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_REMARKS", newRemarks);
          localBroadcastManager.sendBroadcast(i);
          break;

        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Teardown order matters here. Tasks are cancelled before their handles are cleared, the
    // receiver is unregistered before the manager reference is dropped, and pending Picasso loads
    // for the avatar and cover are cancelled before those views are released.
    if (audioPlayer != null) {
      audioPlayer.release();
    }
    System.out.println("他人fragmentonDestroy()");
    if (personState != null) {
      UserViewState.cancelTask(personState.pageTask);
      UserViewState.cancelTask(personState.albumTask);
      UserViewState.cancelTask(personState.requestTask);
      UserViewState.cancelTask(personState.giftTask);

      personState.pageTask = null;
      personState.albumTask = null;
      personState.requestTask = null;
      personState.giftTask = null;
    }
    localBroadcastManager.unregisterReceiver(pushReceiver);
    pushReceiver = null;
    localBroadcastManager = null;
    if (avatarImage != null) {
      Picasso.with(getActivity()).cancelRequest(avatarImage);
      avatarImage.setImageDrawable(null);
      avatarImage.releaseImage();
      avatarImage.destroyDrawingCache();
      avatarImage = null;
    }
    if (voicePlayButton != null) {
      voicePlayButton.setOnClickListener(null);
      voicePlayButton.setImageDrawable(null);
      voicePlayButton.destroyDrawingCache();
      voicePlayButton = null;
    }
    if (coverImage != null) {
      Picasso.with(getActivity()).cancelRequest(coverImage);
      coverImage.setImageDrawable(null);
      coverImage = null;
    }
    if (giftListView != null) {
      giftListView.setOnClickListener(null);
      if (giftListView.getChildCount() > 0) {
        giftListView.removeAllViews();
      }
      giftListView = null;
    }
    // The grid is emptied, detached from its parent and released before the reference is dropped.
    if (photoGrid != null && photoGrid.getChildCount() > 0) {
      photoGrid.removeAllViews();
    }
    if (photoGrid != null && photoGrid.getParent() != null) {
      ((ViewGroup) photoGrid.getParent()).removeView(photoGrid);
    }
    if (photoGrid != null) {
      photoGrid.release();
    }
    photoGrid = null;

    if (infoContainer != null && infoContainer.getChildCount() > 0) {
      infoContainer.removeAllViews();
    }
    if (fadeInAnimation != null) {
      fadeInAnimation.setAnimationListener(null);
      if (statusText != null) {
        statusText.clearAnimation();
      }
      animationListener = null;
      fadeInAnimation = null;
    }

    if (taskCallback != null) {
      taskCallback = null;
    }
    if (likeButton != null) {
      likeButton.setOnClickListener(null);
    }
    if (shareRow != null) {
      shareRow.setOnClickListener(null);
    }
    // Each row is recycled before being set to null; rows that took clickListener have it detached
    // first.
    if (signRow != null) {
      signRow.recycle();
      signRow = null;
    }
    if (groupRow != null) {
      groupRow.setOnClickListener(null);
      groupRow.recycle();
      groupRow = null;
    }
    if (charmRow != null) {
      charmRow.setOnClickListener(null);
      charmRow.recycle();
      charmRow = null;
    }
    if (integralRow != null) {
      integralRow.setOnClickListener(null);
      integralRow.recycle();
      integralRow = null;
    }

    if (partnerNumberRow != null) {
      partnerNumberRow.recycle();
      partnerNumberRow = null;
    }
    if (schoolRow != null) {
      schoolRow.recycle();
      schoolRow = null;
    }
    if (residenceRow != null) {
      residenceRow.recycle();
      residenceRow = null;
    }
    if (hometownRow != null) {
      hometownRow.recycle();
      hometownRow = null;
    }
    if (educationRow != null) {
      educationRow.recycle();
      educationRow = null;
    }
    if (vocationRow != null) {
      vocationRow.recycle();
      vocationRow = null;
    }
    if (incomeRow != null) {
      incomeRow.recycle();
      incomeRow = null;
    }
    if (bodyPartRow != null) {
      bodyPartRow.recycle();
      bodyPartRow = null;
    }
    if (maritalRow != null) {
      maritalRow.recycle();
      maritalRow = null;
    }
    if (houseRow != null) {
      houseRow.recycle();
      houseRow = null;

    }
    if (favoriteTypeRow != null) {
      favoriteTypeRow.recycle();
      favoriteTypeRow = null;
    }
    if (areaLoveRow != null) {
      areaLoveRow.recycle();
      areaLoveRow = null;

    }
    if (cohabitRow != null) {
      cohabitRow.recycle();
      cohabitRow = null;
    }
    if (parentsLiveRow != null) {
      parentsLiveRow.recycle();
      parentsLiveRow = null;
    }
    if (wantKidsRow != null) {
      wantKidsRow.recycle();
      wantKidsRow = null;
    }
    if (characterRow != null) {
      characterRow.recycle();
      characterRow = null;

    }
    if (interestsRow != null) {
      interestsRow.recycle();
      interestsRow = null;

    }
    if (partnerConditionRow != null) {
      partnerConditionRow.recycle();
      partnerConditionRow = null;
    }
    if (visitorsRow != null) {
      visitorsRow.setOnClickListener(null);
      visitorsRow.recycle();

      visitorsRow = null;
    }

    if (qqRow != null) {
      qqRow.setOnClickListener(null);
      qqRow.recycle();
      qqRow = null;

    }
    if (weixinRow != null) {
      weixinRow.setOnClickListener(null);
      weixinRow.recycle();
      weixinRow = null;
    }
    if (phoneRow != null) {
      phoneRow.setOnClickListener(null);
      phoneRow.recycle();

      phoneRow = null;
    }
    if (clickListener != null) {
      clickListener = null;
    }
    if (photoItemClickListener != null) {
      photoItemClickListener = null;
    }
    // Only leftActionLayout is tested, but all three layouts were assigned together in
    // onViewCreated.
    if (touchListener != null && leftActionLayout != null) {
      leftActionLayout.setOnTouchListener(null);
      middleActionLayout.setOnTouchListener(null);
      rightActionLayout.setOnTouchListener(null);

      touchListener = null;
    }
    voicePlayer = null;
    voicePlayListener = null;
    infoContainer = null;
    shareRow = null;
    signRow = null;
    groupRow = null;
    charmRow = null;
    integralRow = null;
    partnerNumberRow = null;
    schoolRow = null;
    residenceRow = null;
    hometownRow = null;
    educationRow = null;
    vocationRow = null;
    incomeRow = null;
    maritalRow = null;

    favoriteTypeRow = null;
    areaLoveRow = null;
    bodyPartRow = null;
    houseRow = null;
    characterRow = null;
    interestsRow = null;
    partnerConditionRow = null;
    visitorsRow = null;
    cohabitRow = null;
    parentsLiveRow = null;
    wantKidsRow = null;
    qqRow = null;
    weixinRow = null;
    phoneRow = null;
    if (voicePlayer != null) voicePlayer.clearListener();
    voicePlayer = null;
    if (headerLayout != null && headerLayout.getChildCount() > 0) {
      headerLayout.removeAllViews();
      headerLayout = null;
    }
    if (personState != null) {
      personState = null;
    }
    clickListener = null;
    System.gc();
    super.onDestroy();
    System.gc();
  }


  @Override
  public void onFragmentRightTitleClick() {
    // The count field of CountInfo carries the menu id that onMenuItemSelect switches on: 18
    // follow, 16 blacklist, 17 report, 19 remark. The follow entry reads "解除关注" for friends or
    // users the viewer follows, and "添加关注" otherwise.
    List<CountInfo> popMenuItems = new ArrayList<CountInfo>();
    CountInfo friend = new CountInfo();
    friend.setCount(18);
    if (Anywhered.RELATION_FREINDS.equals(personState.relation)
        || Anywhered.RELATION_I_FOLLOW.equals(personState.relation)) {
      if (Anywhered.RELATION_FREINDS.equals(personState.relation)) {
        friend.setLabel("解除关注");
      } else {
        friend.setLabel("解除关注");
      }

    } else {
      friend.setLabel("添加关注");
    }
    popMenuItems.add(friend);

    CountInfo blacklist = new CountInfo();
    blacklist.setCount(16);
    // isLoadingFlag, set in bindUserData, chooses between removing the user from the blacklist and
    // adding them to it.
    if (personState.isLoadingFlag) {
      blacklist.setLabel("解除黑名单");
    } else {
      blacklist.setLabel("加入黑名单");
    }
    popMenuItems.add(blacklist);

    CountInfo report = new CountInfo();
    report.setCount(17);
    report.setLabel("举报");
    popMenuItems.add(report);

    // 备注名，改好后回到 onActivityResult(1)
    CountInfo remark = new CountInfo();
    remark.setCount(19);
    remark.setLabel("修改备注");
    popMenuItems.add(remark);

    setFragmentPopMenuItems(popMenuItems);
    showFragmentPop();
  }


  @Override
  public void onMenuItemSelect(int menuId) {
    // Each entry first requires a logged-in session (sessionState != 0). For follow, an existing
    // follow sends request 71, and a new follow sends request 70 once the registration check
    // passes. Both go through personState.sendRequest with taskCallback.
    if (menuId == 18) {
      if (sessionState == 0) {
        DialogUtils.openLoginOrRegister(getActivity());
      } else {
        if (personState.isSelf) {
          Toast.makeText(getActivity(), "不能加自己为好友", Toast.LENGTH_SHORT).show();
        } else {

          if (Anywhered.RELATION_FREINDS.equals(personState.relation)
              || Anywhered.RELATION_I_FOLLOW.equals(personState.relation)) {
            personState.sendRequest(getActivity(), 71, taskCallback);
          } else {
            // 加关注之前看看能不能加关注
            if (!DialogUtils.redirectToRegistComplement(getActivity(), true)) {
              personState.sendRequest(getActivity(), 70, taskCallback);
            }
          }
        }
      }

    } else if (menuId == 16) {
      if (sessionState == 0) {
        DialogUtils.openLoginOrRegister(getActivity());
      } else {
        if (personState.isSelf) {
          Toast.makeText(getActivity(), "不能拉黑自己", Toast.LENGTH_SHORT).show();
        }
        // A blacklisted user gets request 4 at once; otherwise adding to the blacklist waits for
        // the confirm dialog's RequestConfirmListener.
        if (personState.isLoadingFlag) {
          personState.sendRequest(getActivity(), 4, taskCallback);
        } else {
          DialogUtils.showConfirmDialog(getActivity(), "加入黑名单", "你确认要把这个用户加入黑名单吗？你将无法再收到对方的消息", "加入", "取消",
              new RequestConfirmListener(this));
        }

      }
    } else if (menuId == 17) {
      if (sessionState == 0) {
        DialogUtils.openLoginOrRegister(getActivity());
      } else {
        if (personState.isSelf) {
          Toast.makeText(getActivity(), "不能举报自己", Toast.LENGTH_SHORT).show();
        }
        // The report dialog receives type 1 as a short together with the shown user's id.
        DialogUtils.showReportDialog(getActivity(), Short.valueOf((short) 1), personState.userId.intValue(), null);
      }

    } else if (menuId == 19) {
      if (sessionState == 0) {
        DialogUtils.openLoginOrRegister(getActivity());
      } else {
        // Opens the editor with the current remark and the user id; onActivityResult handles code
        // 1.
        Intent i = new Intent(getActivity(), ModifyUserNickAndSignActivity.class);
        i.putExtra("MODIFYUSERNICKANDSIGN_TITLE", "修改备注");
        i.putExtra("MODIFYUSERSIGN_SIGN", personState.userData.getRemark());
        i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", personState.userId.intValue());
        startActivityForResult(i, 1);
      }
    }
  }

  @Override
  public void onResume() {
    // The detail and album tasks are restarted on every resume. When a previous task cannot be
    // cancelled, UserViewState.cancelTask returns false, a toast is shown, and no new task is
    // started for that slot.
    super.onResume();
    UserViewState state = personState;
    FragmentActivity activity = getActivity();
    TaskCallback callback = taskCallback;
    if (!UserViewState.cancelTask(state.pageTask)) {
      if (debugLog) {
        Log.d("OtherPersonCenterFragment", "can not cancle mUserDetailTask");
      }
      Toast.makeText(activity, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
    } else {
      state.pageTask = new FriendDetailTask(activity, state.userId, callback);
      state.pageTask.executeParallel(new Void[0]);
    }
    if (!UserViewState.cancelTask(state.albumTask)) {
      if (debugLog) {
        Log.d("OtherPersonCenterFragment", "can not cancle mUserDetailTask");
      }
      Toast.makeText(activity, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
    } else {
      state.albumTask = new FriendDetailTask2(activity, state.userId, callback);
      state.albumTask.executeParallel(new Void[0]);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    // The receiver is registered before any other setup, and onDestroy unregisters it
    // unconditionally.
    localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

    if (localBroadcastManager != null) {
      localBroadcastManager.registerReceiver(pushReceiver,
          new IntentFilter("com.cybero.sns.android.anywhered.push.INTENT_BROADCASE"));
    }

    // 未传进来的或者空对象
    Integer userId = null;
    String urlPhoto = null;
    if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
      Bundle bundle = getActivity().getIntent().getExtras();
      if (bundle.containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_ID")) {
        // The id is boxed from getInt only when the key is present, so a missing key leaves userId
        // null and the fragment finishes.
        userId = bundle.getInt("com.qualera.peiban.Anywhered.EXTRA_USER_ID");
      }
      if (bundle.containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO")) {
        urlPhoto = bundle.getString("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO");
      }
      if (bundle.containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL")) {
        userData = (UserData) bundle.getSerializable("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL");
      }
      // The mere presence of the from-activity key marks the passed UserData as a friend.
      if (bundle.containsKey("com.qualera.peibanEXTRA_FROMACTIVIY")) {
        if (userData != null) {
          userData.setRelation(Anywhered.RELATION_FREINDS);
        }

      }
    }

    if (null == userId) {
      if (debugLog) {
        Log.d("OtherPersonCenterFragment", "OtherPersonCenterFragment need userId as it's params");
      }
      finish();
    } else {
      // The viewer's id and session type are read from preferences once per view creation.
      currentUserId = PreferenceCacheHelper.getUserId(mAnywhered);
      sessionState = PreferenceCacheHelper.getUserType(mAnywhered);

      personState = new UserViewState(OtherPersonCenterFragment.this, userId);
      // The VIP state from FriendManager is the starting value, and bindUserData can only raise
      // it.
      personState.loading = FriendManager.getInstance(mAnywhered).isVip(userId);
      // On the viewer's own profile the activity's right title button, which opens the menu, is
      // hidden.
      if (personState.isSelf && getActivity() instanceof FriendAndStrangerInfoActivity) {
        ((FriendAndStrangerInfoActivity) getActivity()).showRightTitleButton(false);
      }

      headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
      avatarImage = (RoundImageView) view.findViewById(R.id.friend_avatar_image);
      coverImage = (ImageView) view.findViewById(R.id.personcenter_cover_image);
      genderLayout = (LinearLayout) view.findViewById(R.id.small_gender);
      genderIcon = (ImageView) view.findViewById(R.id.small_gender_icon);
      ageText = (TextView) view.findViewById(R.id.age_text);
      astrologyText = (TextView) view.findViewById(R.id.astrology_text);
      heightText = (TextView) view.findViewById(R.id.height_text);
      // Height, weight and distance start hidden; the bind methods show them when values exist.
      heightText.setVisibility(View.GONE);

      weightText = (TextView) view.findViewById(R.id.weight_text);
      weightText.setVisibility(View.GONE);

      distanceText = (TextView) view.findViewById(R.id.distance_text);
      distanceText.setVisibility(View.GONE);

      likeButton = (RelativeLayout) view.findViewById(R.id.like_button);
      statusText = (TextView) view.findViewById(R.id.status_text);
      // The fade animation and its HideViewAnimationListener are set up together and detached
      // together in onDestroy.
      fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_biger);
      animationListener = new HideViewAnimationListener(this);
      fadeInAnimation.setAnimationListener(animationListener);

      likeButton.setEnabled(false);
      likeButton.setOnClickListener(clickListener);
      likeIcon = (ImageView) view.findViewById(R.id.likeicon);
      likeCountText = (TextView) view.findViewById(R.id.liketext);

      photoContainer = (RelativeLayout) view.findViewById(R.id.album_container);
      photoGrid = (DraggableGridView) view.findViewById(R.id.photolist);
      photoGrid.setDraggable(false);// "禁止重排"
      photoGrid.setOnItemClickListener(photoItemClickListener);
      vipCrownBadge = (ImageView) view.findViewById(R.id.vip_crown_badge);
      vipCrownBadge.setVisibility(View.GONE);
      vipBadge = (ImageView) view.findViewById(R.id.vip_badge);
      vipBadge.setVisibility(View.GONE);
      // The passed UserData draws the avatar and cover before any task returns.
      if (userData != null) {
        loadAvatar(userData.getSex(), userData.getPhoto());
      }
      // A photo URL from the intent fills the grid with one image. Its height is one image size
      // plus two paddings, for example 100 + 2 × 4 = 108px, and the container is 5dp taller.
      if (!TextUtils.isEmpty(urlPhoto)) {
        if (photoGrid.getChildCount() != 0) {
          photoGrid.removeAllViews();
        }
        String[] urls = new String[1];

        // 默认头像换成本地资源
        if (urlPhoto.endsWith("girl_mid.jpg") || urlPhoto.endsWith("girl_big.jpg")) {
          urlPhoto = "2130837555";
        } else if (urlPhoto.endsWith("boy_mid.jpg") || urlPhoto.endsWith("boy_big.jpg")) {
          urlPhoto = "2130837553";
        }
        urls[0] = urlPhoto;
        // Reads the sex from personState.userData, not from the intent parcel.
        if (personState.userData.getSex() != null && personState.userData.getSex().equals("男")) {
          photoGrid.setImages(urls, R.drawable.photo_grid_placeholder, R.drawable.avatar_default_male);
        } else {
          photoGrid.setImages(urls, R.drawable.photo_grid_placeholder, R.drawable.avatar_default_female);
        }
        ViewGroup.LayoutParams photoContainerParams = photoContainer.getLayoutParams();
        ViewGroup.LayoutParams params = photoGrid.getLayoutParams();

        int height = 1 * photoGrid.getTrueImageSize() + 2 * photoGrid.getTrueImagePadding();

        photoContainerParams.height = CommonUtil.dpToPx(getActivity(), 5) + height;
        photoContainer.setLayoutParams(photoContainerParams);
        params.height = height;
        photoGrid.setLayoutParams(params);
      }

      UserViewState state = personState;
      FragmentActivity activity = getActivity();
      TaskCallback callback = taskCallback;
      // The gift task starts once per view creation, unlike the two tasks that restart in
      // onResume, and follows the same cancel-or-toast rule.
      if (!UserViewState.cancelTask(state.giftTask)) {
        if (debugLog) {
          Log.d("OtherPersonCenterFragment", "can not cancle detailTask");
        }
        Toast.makeText(activity, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
      } else {
        state.giftTask = new FriendDetailTask3(activity, state.userId, callback);
        state.giftTask.executeParallel(new Integer[0]);
      }

      // These margins are used later for the visitor row's content. The group row gets its own
      // 12dp top margin.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(CommonUtil.dpToPx(getActivity(), 15), CommonUtil.dpToPx(getActivity(), 5),
          CommonUtil.dpToPx(getActivity(), 15), CommonUtil.dpToPx(getActivity(), 5));

      LinearLayout.LayoutParams layoutParamsGroupRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParamsGroupRow.setMargins(0, CommonUtil.dpToPx(getActivity(), 12), 0, 0);
      infoContainer = (LinearLayout) view.findViewById(R.id.info_container);

      voicePlayButton = (ImageView) view.findViewById(R.id.voice_play_button);
      voicePlayButton.setVisibility(View.GONE);
      voicePlayButton.setOnClickListener(clickListener);
      // The downloader and the voice directory are set up before any bind, because
      // bindUserFileData may reveal the voice button.
      voicePlayer = new ResourceWorker(getActivity());

      voicePlayer.setListener(voicePlayListener);
      voiceDir = DiskCache.getDiskCacheDir(getActivity(), "user/voice");

      // Rows are added to infoContainer in display order; the spacers split them into groups.
      shareRow = new SectionItemView(getActivity(), "分享", "暂无分享", true);
      shareRow.setOnClickListener(clickListener);

      infoContainer.addView(shareRow);

      signRow = new SectionItemView(getActivity(), "个性签名", "每个人都有自己要走的路", false);
      signRow.setBottom(true);
      infoContainer.addView(signRow);

      groupRow = new SectionItemView(getActivity(), "TA的群", "", true);
      groupRow.setOnClickListener(clickListener);
      groupRow.setBottom(true);
      infoContainer.addView(groupRow, layoutParamsGroupRow);
      // The group row stays hidden until bindUserStatus adds at least one group.
      groupRow.setVisibility(View.GONE);
      addSpacerView("");

      charmRow = new SectionItemView(getActivity(), "魅力", "", true);
      charmRow.setOnClickListener(clickListener);
      infoContainer.addView(charmRow);

      integralRow = new SectionItemView(getActivity(), "积分", "8000", true);
      integralRow.setOnClickListener(clickListener);
      infoContainer.addView(integralRow);

      partnerNumberRow = new SectionItemView(getActivity(), "陪伴号", "236489", false);
      partnerNumberRow.setBottom(true);
      infoContainer.addView(partnerNumberRow);

      addSpacerView("");

      residenceRow = new SectionItemView(getActivity(), "住所", "保密", false);
      infoContainer.addView(residenceRow);
      hometownRow = new SectionItemView(getActivity(), "家乡", "保密", false);
      infoContainer.addView(hometownRow);
      schoolRow = new SectionItemView(getActivity(), "学校", "保密", false);
      infoContainer.addView(schoolRow);
      educationRow = new SectionItemView(getActivity(), "学历", "保密", false);
      infoContainer.addView(educationRow);
      vocationRow = new SectionItemView(getActivity(), "职业", "保密", false);
      infoContainer.addView(vocationRow);
      incomeRow = new SectionItemView(getActivity(), "收入", "保密", false);
      infoContainer.addView(incomeRow);
      bodyPartRow = new SectionItemView(getActivity(), "魅力部分", "保密", false);
      infoContainer.addView(bodyPartRow);
      maritalRow = new SectionItemView(getActivity(), "婚姻", "保密", false);
      infoContainer.addView(maritalRow);
      houseRow = new SectionItemView(getActivity(), "住房情况", "保密", false);
      infoContainer.addView(houseRow);
      areaLoveRow = new SectionItemView(getActivity(), "异地恋", "保密", false);
      infoContainer.addView(areaLoveRow);
      favoriteTypeRow = new SectionItemView(getActivity(), "喜欢类型", "保密", false);
      infoContainer.addView(favoriteTypeRow);
      cohabitRow = new SectionItemView(getActivity(), "婚前同居", "保密", false);
      infoContainer.addView(cohabitRow);
      parentsLiveRow = new SectionItemView(getActivity(), "父母同住", "保密", false);
      infoContainer.addView(parentsLiveRow);
      wantKidsRow = new SectionItemView(getActivity(), "想要小孩", "保密", false);
      infoContainer.addView(wantKidsRow);
      characterRow = new SectionItemView(getActivity(), "个性特征", "保密", false);
      infoContainer.addView(characterRow);
      interestsRow = new SectionItemView(getActivity(), "兴趣爱好", "保密", false);
      interestsRow.setBottom(true);
      infoContainer.addView(interestsRow);

      addSpacerView("");

      partnerConditionRow = new SectionItemView(getActivity(), "征友条件", "保密", false);
      infoContainer.addView(partnerConditionRow);

      giftListView = new GiftListView(getActivity(), "收到的礼物");
      giftListView.setOnClickListener(clickListener);
      LinearLayout.LayoutParams layoutParamsGift = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      infoContainer.addView(giftListView, layoutParamsGift);

      visitorsRow = new SectionItemView(getActivity(), "访客", "", true);
      visitorsRow.getContentLayout().setLayoutParams(layoutParams);
      visitorsRow.setOnClickListener(clickListener);
      visitorsRow.setBottom(true);
      infoContainer.addView(visitorsRow);


      addSpacerView("");


      // Non-VIP viewers get a click handler on each contact row; for VIP viewers bindUserFileData
      // fills in the values later.
      qqRow = new SectionItemView(getActivity(), "QQ", "会员可见", true);
      if (!PreferenceCacheHelper.isVip(getActivity())) {
        qqRow.setOnClickListener(clickListener);
      }
      infoContainer.addView(qqRow);

      weixinRow = new SectionItemView(getActivity(), "微信", "会员可见", true);
      if (!PreferenceCacheHelper.isVip(getActivity())) {
        weixinRow.setOnClickListener(clickListener);
      }
      infoContainer.addView(weixinRow);

      phoneRow = new SectionItemView(getActivity(), "手机号码", "会员可见", true);
      if (!PreferenceCacheHelper.isVip(getActivity())) {
        phoneRow.setOnClickListener(clickListener);
      }
      infoContainer.addView(phoneRow);
      actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
      // The whole action bar is hidden on the viewer's own profile.
      if (personState.isSelf) {
        actionLayout.setVisibility(View.GONE);
      } else {
        actionLayout.setVisibility(View.VISIBLE);
      }
      // Left and middle stay disabled until bindUserData enables them.
      leftActionLayout = (LinearLayout) view.findViewById(R.id.lefticonlayout);
      leftActionLayout.setEnabled(false);
      middleActionLayout = (LinearLayout) view.findViewById(R.id.middleiconlayout);
      middleActionLayout.setEnabled(false);
      rightActionLayout = (LinearLayout) view.findViewById(R.id.righticonlayout);
      leftActionLayout.setOnTouchListener(touchListener);
      middleActionLayout.setOnTouchListener(touchListener);
      rightActionLayout.setOnTouchListener(touchListener);
      actionIcon = (ImageView) view.findViewById(R.id.action_icon);
      actionLabel = (TextView) view.findViewById(R.id.action_label);

      chatText = (TextView) view.findViewById(R.id.chattext);
      // Sets the chat label and VIP flag before any user data is bound.
      applyVipState();

      // The parcel's sex is copied into personState.userData so that bindPhotos and
      // bindUserFileData can pick gender-specific resources before the network data arrives.
      if (userData != null) {
        if (userData.getSex() != null) {
          personState.userData.setSex(userData.getSex());
        }
      }


      if (userData != null) {
        // Binding happens only when an intent parcel exists. It prefers the UserData already held
        // by personState when hasUserData is set, and uses the parcel otherwise.
        if (personState.hasUserData) {
          bindUserData(personState.userData);
        } else {
          bindUserData(userData);
        }
      }
      // 读取缓存的用户扩展信息
      UserFileData levelData = (UserFileData) SnappyCache.getObject(getActivity(), userId.toString(),
          UserFileData.class);

      if (levelData != null) {
        bindUserFileData(levelData);
      }

      // Runs again after binding, because bindUserData may have changed personState.loading.
      refreshChatState();

    }
  }

}
