/*
 * Handles taps on banner pages. Each tapped ImageView carries the ImgLinkData that
 * BannerPagerAdapter.setData attached as its tag. That item's type string picks which screen to
 * open, and its href is the argument. Guests (user type 0) get the login-or-register dialog
 * instead. The activity, application and callback all come from the owning adapter, and the
 * "open_call" type hands that callback (a SettingResultListener) to a new SwitchCallTask.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CallAndChatDoCallActivity;
import com.cybero.sns.android.anywhered.CallAndChatListActivity;
import com.cybero.sns.android.anywhered.CreatRedPackgeActivity;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.PersonListActivity;
import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.WebViewActivity;
import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.UserInfoLoader;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.ImgLinkData;
import com.easemob.chatchange.activity.LotActivity;

final class BannerItemClickListener implements View.OnClickListener {
    /**
     * Adapter whose package-private activity, app and callback fields supply everything this
     * handler needs.
     */
    final BannerPagerAdapter owner;

    BannerItemClickListener(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // User type 0 counts as not signed in, so no banner action runs until the user logs in or
        // registers.
        if (PreferenceCacheHelper.getUserType(owner.activity) == 0) {
            DialogUtils.openLoginOrRegister(owner.activity);
        } else {
            // A view with no tag makes the tap a no-op; setData tags every banner ImageView with
            // its item.
            if (v.getTag() != null) {
                ImgLinkData imgLink = (ImgLinkData) v.getTag();
                Activity act = owner.activity;
                Anywhered anywhere = owner.app;
                try {
                    if (imgLink != null) {
                        // A null type becomes empty so the equals() checks below cannot throw; an
                        // untyped item matches no branch and does nothing.
                        String actType = "";
                        if (null != imgLink.getType()) {
                            actType = imgLink.getType();
                        }
                        String actHref = "";
                        if (null != imgLink.getHref()) {
                            actHref = imgLink.getHref();
                        } else {
                            // A missing href falls back to the current user's own id as a string,
                            // so types such as "call" and "personalCenter" then target that user.
                            actHref = PreferenceCacheHelper.getUserData(anywhere).getId().toString();
                        }

                        if (actType.equals("call")) {
                            if (0 == PreferenceCacheHelper.getUserType(act)) {
                                DialogUtils.openLoginOrRegister(act);
                            } else {
                                // Reached only when href is an empty string; the call list opens
                                // instead of a call to one user.
                                if (TextUtils.isEmpty(actHref)) {
                                    Intent callIntent = new Intent(act,
                                            CallAndChatListActivity.class);
                                    act.startActivity(callIntent);
                                } else {
                                    CallStatData userData = new CallStatData();
                                    if (!TextUtils.isEmpty(actHref)) {
                                        // The href must be a decimal user id. For example, "1024"
                                        // gives userId 1024, while a non-numeric href throws
                                        // NumberFormatException, which the catch below takes, so
                                        // nothing opens.
                                        userData.setUserId(Integer.parseInt(actHref));
                                        // 获取对方信息
                                        UserInfoLoader getUserInfo = Anywhered.getSomeOneDetail;
                                        // Looks up the target's profile; if it returns null the
                                        // call screen still opens, carrying only the user id.
                                        UserDataExt userInfo = getUserInfo.getInstance(anywhere)
                                                .getUserInfo(Integer.parseInt(actHref));
                                        if (userInfo != null) {
                                            if (userInfo.getPhoto() != null) {
                                                userData.setPhoto(userInfo.getPhoto());
                                            }
                                            if (userInfo.getName() != null) {
                                                userData.setName(userInfo.getName());
                                            }
                                            if (userInfo.getAge() != null) {
                                                userData.setAge(userInfo.getAge());
                                            }
                                            if (userInfo.getSex() != null) {
                                                userData.setSex(userInfo.getSex());
                                            }
                                        }
                                        Intent intent = new Intent(act,
                                                CallAndChatDoCallActivity.class);
                                        // The call screen receives the partly filled CallStatData
                                        // as a parcelable extra under this key.
                                        intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userData);
                                        act.startActivity(intent);
                                    }
                                }
                            }
                        } else if (actType.equals("web")) {
                            // An empty href skips both web types; "web" shows the URL inside
                            // WebViewActivity with a fixed title.
                            if (!TextUtils.isEmpty(actHref)) {
                                Intent intent = new Intent(act, WebViewActivity.class);
                                intent.putExtra("title", "陪伴");
                                intent.putExtra("url", actHref);
                                act.startActivity(intent);
                            }
                        } else if (actType.equals("other_web")) {
                            if (!TextUtils.isEmpty(actHref)) {
                                // "other_web" hands the URL to whatever app handles ACTION_VIEW;
                                // if none does, startActivity throws and the catch below absorbs
                                // it.
                                Uri uri = Uri.parse(actHref);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                act.startActivity(it);
                            }
                        } else if (actType.equals("personalCenter")) {
                            // A profile opens only when the lookup returns a user; a null lookup
                            // makes the tap a no-op.
                            if (!TextUtils.isEmpty(actHref)) {
                                // 获取对方信息
                                UserInfoLoader getUserInfo = Anywhered.getSomeOneDetail;
                                UserDataExt userInfo = getUserInfo.getInstance(anywhere)
                                        .getUserInfo(Integer.parseInt(actHref));
                                if (userInfo != null) {
                                    Intent intent = null;
                                    // Comparing href with the stored user id picks
                                    // PersonListActivity for the user's own id and
                                    // FriendAndStrangerInfoActivity for anyone else.
                                    if (actHref.equals(PreferenceCacheHelper.getUserId(anywhere))) {
                                        intent = new Intent(act, PersonListActivity.class);
                                    } else {
                                        intent = new Intent(act, FriendAndStrangerInfoActivity.class);
                                    }
                                    intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", userInfo.getId());
                                    intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userInfo);
                                    intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", userInfo.getPhone());
                                    act.startActivity(intent);
                                }
                            }
                        } else if (actType.equals("vip")) {
                            // Membership purchase passes the current user id and order origin 111.
                            Intent intent = new Intent(act, MemberShipActivity.class);
                            intent.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(act));
                            intent.putExtra("orderOrigin", 111);
                            act.startActivity(intent);
                        } else if (actType.equals("points")) {
                            Intent intent = new Intent(act, ScoreRechargeActivity.class);
                            intent.putExtra("orderOrigin", 112);
                            act.startActivity(intent);
                        } else if (actType.equals("fate_female")) {
                            // Both fate types open the same LotActivity and differ only in the
                            // linkActType extra, which repeats the type string.
                            Intent intent = new Intent(act, LotActivity.class);
                            intent.putExtra("linkActType", "fate_female");
                            act.startActivity(intent);
                        } else if (actType.equals("fate_male")) {
                            Intent intent = new Intent(act, LotActivity.class);
                            intent.putExtra("linkActType", "fate_male");
                            act.startActivity(intent);
                        } else if (actType.equals("coins")) {
                            // "coins" reuses the points recharge screen, adding recharge "2" and
                            // origin 113 instead of 112.
                            Intent intent = new Intent(act, ScoreRechargeActivity.class);
                            intent.putExtra("recharge", String.valueOf(2));
                            intent.putExtra("orderOrigin", 113);
                            act.startActivity(intent);
                        } else if (actType.equals("send_redpkg")) {
                            // Red-packet creation always starts with the same three fixed integer
                            // extras.
                            Intent intent = new Intent(act, CreatRedPackgeActivity.class);
                            intent.putExtra("PACKGETYPE", 1);
                            intent.putExtra("PACKGEOB", 3);
                            intent.putExtra("PACKGESENCETYPE", 3);
                            act.startActivity(intent);
                        } else if (actType.equals("open_call")) {
                            // The task receives the adapter's shared SettingResultListener, whose
                            // onResult either saves the switch-call setting or shows the dialog
                            // for the error code.
                            new SwitchCallTask(true, owner.callback)
                                    .executeParallel();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from a branch, including parse and lookup failures, is only
                    // printed; the tap then ends without feedback.
                    e.printStackTrace();
                }
            }
        }
    }
}
