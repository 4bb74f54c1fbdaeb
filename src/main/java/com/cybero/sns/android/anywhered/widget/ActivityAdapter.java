/*
 * Renders each ActivityData share as a list row with author, text, time, pictures, distance,
 * likers and counts, and wires the row's controls to companion listeners that all hold this
 * adapter. Those listeners and ActivityTaskCallback talk through the package-visible fields,
 * chiefly selectedActivity, which a click sets before a popup, dialog or task reads it. One popup
 * with forward and delete buttons is built in the constructor and reused for every row.
 * expandedKey and checkedFlags keep per-position state across getView calls, and setItems sizes
 * checkedFlags to the list before rows are drawn.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.ShareListFragment;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.ActPictureData;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class ActivityAdapter extends BaseListAdapter<ActivityData> {
  /**
   * Position of the one row whose long text is shown in full; -1 means none. toggleExpanded stores
   * a tag's hash, and getView compares it with the row position.
   */
  private int expandedKey = -1;
  UserData currentUser;
  LocalBroadcastManager broadcastManager;
  private View popupView;
  View forwardButton, deleteButton;
  PopupWindow popupWindow;
  /**
   * Receives results of the like and delete tasks started by the listeners, and reads
   * selectedActivity when each finishes.
   */
  TaskCallback taskCallback = new ActivityTaskCallback(this);
  int shareType;
  ShareListFragment fragment;
  Activity activity;

  /**
   * One flag per item, rebuilt by setItems and resetChecked; getView writes to it by position, so
   * its size must cover every row.
   */
  private List<Boolean> checkedFlags = new ArrayList<Boolean>();
  int memberLevel;
  private LayoutInflater inflater;
  private ShareGridItemListener gridListener = new ShareDetailsLauncher(this);
  private View.OnClickListener itemMenuListener = new ItemMenuClickListener(this);
  View.OnClickListener popupActionListener = new PopupActionListener(this);
  /**
   * Row most recently acted on, set by PopupActionListener and ItemMenuClickListener and read
   * later by DeleteConfirmListener and ActivityTaskCallback; a task result updates whichever share
   * is selected when it arrives.
   */
  ActivityData selectedActivity;
  private HashMap<String, FaceInfo> emojiMap;

  public ActivityAdapter(ShareListFragment listFragment, int type, UserData ownerUser) {
    super(listFragment.getActivity());
    this.fragment = listFragment;
    this.activity = listFragment.getActivity();
    this.inflater = LayoutInflater.from(this.activity);
    this.currentUser = PreferenceCacheHelper.getUserData(this.activity);
    this.memberLevel = PreferenceCacheHelper.getUserType(this.activity);
    this.broadcastManager = LocalBroadcastManager.getInstance(this.activity);
    this.shareType = type;
    this.owner = ownerUser;
    // The popup view is inflated once here; ItemMenuClickListener retags its two buttons with the
    // chosen share before each show.
    this.popupView = this.inflater.inflate(R.layout.layout_comment_popup, null);
    this.forwardButton = this.popupView.findViewById(R.id.forward_button);
    this.deleteButton = this.popupView.findViewById(R.id.delete_button);
    // Width and height are 100 and 40 in sp, passed through spToPx to get pixels.
    this.popupWindow = new PopupWindow(this.popupView, CommonUtil.spToPx(this.activity, 100.0F), CommonUtil.spToPx(this.activity, 40.0F));
    this.popupWindow.setTouchable(true);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setOutsideTouchable(true);
    // A background lets outside touches and the back key dismiss the popup; without one,
    // PopupWindow ignores them on older Android releases.
    this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    this.popupWindow.setAnimationStyle(R.style.AnimationPreview);
    this.emojiMap = FaceMapHelper.getFaceMap(listFragment.getMyApplication());
  }

  /**
   * User whose shares are listed, as passed by the caller; it may be null, and
   * ShareDetailsLauncher forwards its id only when it is set.
   */
  UserData owner;

  @Override
  public final void setItems(List<ActivityData> list) {
    // A null list leaves the old flags as they are; otherwise one false flag is made per item
    // before the base class stores the list, so getView can index flags by position.
    if (list != null) {
      this.checkedFlags.clear();
      for (int i = 0; i < list.size(); i++)
        this.checkedFlags.add(Boolean.valueOf(false));
    }
    super.setItems(list);
  }

  public final void toggleExpanded(Object tag) {
    // Callers pass the row position boxed as an Integer, whose hashCode is its own value, so the
    // key equals the position. Tapping the expanded row again collapses it, and tapping another
    // row moves the expansion there, so at most one row is expanded.
    int key = tag.hashCode();
    if (key == this.expandedKey)
      this.expandedKey = -1;
    else
      this.expandedKey = key;
    notifyDataSetChanged();
  }

  /**
   * Keeps the flag count but sets every flag back to false, then redraws the list.
   */
  public final void resetChecked() {
    if (this.checkedFlags != null) {
      int size = this.checkedFlags.size();
      this.checkedFlags.clear();
      for (int j = 0; j < size; j++)
        this.checkedFlags.add(Boolean.valueOf(false));
      notifyDataSetChanged();
    }
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ActivityViewHolder holder = new ActivityViewHolder();
    // A new row inflates the layout and caches its child views in a holder stored as the view's
    // tag; recycled rows reuse that holder, so the id lookups run once per row view.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.list_share_view, null);
      ActivityViewHolder newHolder = new ActivityViewHolder();
      newHolder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
      newHolder.nickname = ((TextView)convertView.findViewById(R.id.nickname));
      newHolder.content = ((TextView)convertView.findViewById(R.id.activity_content));
      newHolder.expandToggle = ((TextView)convertView.findViewById(R.id.expand_toggle));
      // Type 0 rows take the time from a different view id than other types; the choice is fixed
      // when the row is inflated.
      if (this.shareType == 0)
        newHolder.timeText = ((TextView)convertView.findViewById(R.id.time_text));
      else
        newHolder.timeText = ((TextView)convertView.findViewById(R.id.tv_detail_time));
      newHolder.pictureGrid = ((ShareGridView)convertView.findViewById(R.id.share_item_gridview));
      newHolder.distanceText = ((TextView)convertView.findViewById(R.id.activity_distance));
      newHolder.likeIcon = ((ImageView)convertView.findViewById(R.id.iconLike));
      newHolder.likeUsersText = ((TextView)convertView.findViewById(R.id.activity_like));
      newHolder.likeButton = convertView.findViewById(R.id.like_button);
      newHolder.likeImage = ((ImageView)convertView.findViewById(R.id.like_iamge));
      newHolder.likeCountText = ((TextView)convertView.findViewById(R.id.activity_like_count));
      newHolder.commentButton = convertView.findViewById(R.id.tv_comment);
      newHolder.commentCountText = ((TextView)convertView.findViewById(R.id.activity_commnets_count));
      newHolder.moreButton = ((ImageView)convertView.findViewById(R.id.comment_button));
      convertView.setTag(newHolder);
      holder = newHolder;
    } else {
      holder = (ActivityViewHolder)convertView.getTag();
    }
    ActivityData data = getItem(position);
    if (data != null) {
      // Compares the signed-in user's id with the share's author; the result later picks the
      // more-button image and resets the row's flag.
      boolean isMine = this.currentUser.getId().equals(data.getUserId());

      // Type 0 hides author details, using INVISIBLE for the avatar so its space stays and GONE
      // for the nickname so it collapses.
      if (this.shareType == 0) {
        holder.avatar.setVisibility(View.INVISIBLE);
        holder.nickname.setVisibility(View.GONE);
      } else {
        // The fragment class name goes to ImageLoader2 only when the host is exactly
        // SlidingFragmentActivity; names are compared, so a subclass takes the null branch.
        if (this.activity.getClass().getName().equals(SlidingFragmentActivity.class.getName()))
          ImageLoader2.displayAvatar(this.activity, data.getPhoto(), data.getSex(), holder.avatar, this.fragment.getClass().getName());
        else
          ImageLoader2.displayAvatar(this.activity, data.getPhoto(), data.getSex(), holder.avatar, null);
        // The avatar's tag carries the share, which PopupActionListener reads to open that
        // author's share list.
        holder.avatar.setTag(data);
        holder.avatar.setOnClickListener(this.popupActionListener);
        holder.nickname.setText(CommonUtil.toStringOrZero((Object) data.getUserName()));
        if (data.isVip())
          holder.nickname.setTextColor(this.activity.getResources().getColor(R.color.vip_user_foreground));
        else
          holder.nickname.setTextColor(this.activity.getResources().getColor(R.color.base_title_foreground));
      }
      if (!TextUtils.isEmpty(data.getContent())) {
        holder.content.setVisibility(View.VISIBLE);
        // Text over 140 characters is cut to its first 140 unless this row is the expanded one.
        // For example, a 200-character post at position 3 shows 140 characters with the expand
        // label until expandedKey becomes 3.
        if (data.getContent().length() > 140) {
          if (this.expandedKey == position) {
            // The pattern matches the shortest runs enclosed in square, curly or angle brackets;
            // ExpressionUtils gets it with the face map to build the styled text.
            SpannableString fullText = ExpressionUtils.parseExpressionsFromActivity(this.activity, data.getContent(), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", this.emojiMap);
            holder.content.setText(fullText);
            holder.expandToggle.setText("收起");
          } else {
            SpannableString shortText = ExpressionUtils.parseExpressionsFromActivity(this.activity, data.getContent().substring(0, 140), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", this.emojiMap);
            holder.content.setText(shortText);
            holder.expandToggle.setText("查看全文");
          }
          holder.expandToggle.setVisibility(View.VISIBLE);
        } else {
          String htmlStr = data.getContent();
          SpannableString contentText = ExpressionUtils.parseExpressionsFromActivity(this.activity, htmlStr, "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", this.emojiMap);
          holder.content.setText(contentText);
          holder.expandToggle.setVisibility(View.GONE);
        }
      } else {
        holder.content.setVisibility(View.GONE);
        holder.expandToggle.setVisibility(View.GONE);
      }
      // The toggle's tag is the row position, which LikeToggleListener hands to toggleExpanded.
      holder.expandToggle.setTag(Integer.valueOf(position));
      holder.expandToggle.setOnClickListener(new LikeToggleListener(this));

      int day = 1;
      int month = 1;
      int hour = 1;
      int minute = 1;
      boolean isToday;
      String timeTag;
      try {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar postTime = Calendar.getInstance();
        postTime.setTimeInMillis(data.getTime());
        // Calendar fields 5, 2, 11, 12 and 1 are DAY_OF_MONTH, MONTH, HOUR_OF_DAY, MINUTE and
        // YEAR; MONTH counts from zero.
        day = postTime.get(5);
        month = postTime.get(2);
        hour = postTime.get(11);
        minute = postTime.get(12);
        // A post counts as today only when day, month and year all match the current local date.
        isToday = (day == now.get(5)) && (month == now.get(2)) && (postTime.get(1) == now.get(1));
        timeTag = null;
      } catch (Exception e) {
        e.printStackTrace();
        if (data.getTimetag() == null)
          timeTag = "";
        else
          timeTag = data.getTimetag();
        isToday = false;
      }
      // Example: a post at 14:07 today shows the today prefix plus 14:07; one from 5 March of
      // another day shows 03-05, with one added to the zero-based month.
      if (timeTag != null) {
        holder.timeText.setText(timeTag);
      } else if (isToday) {
        holder.timeText.setText("今天" + String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute)));
      } else {
        holder.timeText.setText(String.format("%02d-%02d", new Object[] { Integer.valueOf(month + 1), Integer.valueOf(day) }));
      }

      // The grid's tag is the row position, which ShareDetailsLauncher reads to open details at
      // this share.
      holder.pictureGrid.setTag(Integer.valueOf(position));
      holder.pictureGrid.setItemClickListener(this.gridListener);
      if (data.getPictures() != null) {
        holder.pictureGrid.setVisibility(View.VISIBLE);
        List<ImageView> list = holder.pictureGrid.getImageViews(data.getPictures().size());
        // A single picture passes 120 to setImageInfo, several pictures pass 60.
        if (list.size() == 1)
          holder.pictureGrid.setImageInfo(120);
        else
          holder.pictureGrid.setImageInfo(60);
        for (int j = 0; j < list.size(); j++) {
          String pictureUrl = data.getPictures().get(j).getMidPic();
          // getMidPic is tried first, and getBigPic is used when it returns null.
          if (pictureUrl == null)
            pictureUrl = data.getPictures().get(j).getBigPic();
          if (this.activity.getClass().getName().equals(SlidingFragmentActivity.class.getName()))
            ImageLoader2.display(this.activity, pictureUrl, list.get(j), -3, R.drawable.avatar_border, this.fragment.getClass().getName());
          else
            ImageLoader2.display(this.activity, pictureUrl, list.get(j), -3, R.drawable.avatar_border, null);
        }
      } else {
        holder.pictureGrid.setVisibility(View.GONE);
      }

      holder.distanceText.setText(CommonUtil.toStringOrZero((Object) data.getDistance()));
      // Likers are joined with commas; a null name shows as --, and a name over 10 characters
      // keeps its first 8 plus three dots, so a 13-character name becomes 11 characters.
      if ((data.getLikeUser() != null) && (data.getLikeUser().size() > 0)) {
        holder.likeIcon.setVisibility(View.VISIBLE);
        holder.likeUsersText.setVisibility(View.VISIBLE);
        StringBuffer likeNames = new StringBuffer();
        int count = data.getLikeUser().size();
        for (int index = 0; index < count; index++) {
          String name = data.getLikeUser().get(index);
          if (name == null)
            name = "--";
          else if (name.length() > 10) {
            String prefix = name.substring(0, 8);
            name = prefix + "...";
          }
          likeNames.append(name);
          if (index != count - 1)
            likeNames.append(",");
        }
        holder.likeUsersText.setText(likeNames.toString());
      } else {
        holder.likeIcon.setVisibility(View.GONE);
        holder.likeUsersText.setVisibility(View.GONE);
      }

      // Like and comment buttons share popupActionListener, which branches on view id and reads
      // the share from the tag, so each tag must be this row's ActivityData.
      holder.likeButton.setOnClickListener(this.popupActionListener);
      holder.likeButton.setTag(data);
      if (data.isiLiked())
        holder.likeImage.setImageResource(R.drawable.share_like_on);
      else
        holder.likeImage.setImageResource(R.drawable.share_like_off);
      holder.likeCountText.setText(CommonUtil.toStringOrZero(data.getLikeCount()));
      holder.commentButton.setOnClickListener(this.popupActionListener);
      holder.commentButton.setTag(data);
      holder.commentCountText.setText(CommonUtil.toStringOrZero(data.getCommCount()));
      // The more button's tag is the row position, which ItemMenuClickListener uses to fetch the
      // share.
      holder.moreButton.setTag(Integer.valueOf(position));
      holder.moreButton.setOnClickListener(this.itemMenuListener);
      // Own shares clear their flag and show one more-button image, others show another;
      // ItemMenuClickListener makes the same author check to choose between the delete dialog and
      // the popup.
      if (isMine) {
        this.checkedFlags.set(position, Boolean.valueOf(false));
        holder.moreButton.setImageResource(R.drawable.share_more_collapsed);
      } else {
        holder.moreButton.setImageResource(R.drawable.share_more_expanded);
      }
    }

    return convertView;
  }

}
