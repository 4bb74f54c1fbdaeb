/*
 * Receives the results of the fragment's background tasks and branches on the task code. Code 126
 * caches and binds the full profile, 30 reports an added photo, 24 fills the album, 47 confirms an
 * album save and 130 confirms a profile save. The progress dialog is dismissed first on every
 * result. A null result only shows a connection failure toast, so no branch runs. Codes with no
 * matching branch are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.cybero.sns.android.anywhered.util.SnappyCache;
import com.ixvodex.hissian.result.AlbumData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFileData;

import java.util.ArrayList;

final class ProfileResultHandler extends TaskCallback {
    final UserInfoFragment fragment;

    ProfileResultHandler(UserInfoFragment userinfofragment) {
        super();
        fragment = userinfofragment;
    }

    @Override
    public final void onResult(int i, Object obj, Exception exception) {
        ProgressHelper.dismissDialog();
        if(obj == null)
        {
            Toast.makeText(fragment.getActivity(), "\u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            return;
        }
        // The profile result is a Pair: first holds the status and second the profile data.
        if(i == 126)
        {
            Pair pair = (Pair)obj;
            if("success".equals(((BaseData)pair.first).getResult()))
            {
                UserFileData userfiledata = (UserFileData)pair.second;
                if(userfiledata != null)
                {
                    // The profile is cached under its id before it replaces userFileData, and both
                    // bind calls run after the field is set.
                    SnappyCache.putObject(fragment.getActivity(), userfiledata.getId().toString(), userfiledata);
                    fragment.userFileData = userfiledata;
                    fragment.bindUserInfo(userfiledata);
                    fragment.bindUserDetails(userfiledata);
                }
            } else
            {
                Toast.makeText(fragment.getActivity(), "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }
        } else
        if(i == 30)
        {
            BaseData basedata1 = (BaseData)obj;
            if("success".equals(basedata1.getResult()))
                fragment.onPhotoAdded(basedata1);
            else
                NotificationsUtil.showErrorToast(fragment.getActivity(), exception);
        } else
        if(i == 24)
        {
            // A failed album result falls through with no toast and leaves the grid unchanged.
            AlbumData albumdata = (AlbumData)obj;
            if(albumdata.isSuccess())
                if(albumdata.getPhotos() != null)
                {
                    // Photos are added to the end of photoList; the grid and the avatar are both
                    // built from the URLs of the returned photos.
                    fragment.photoList.addAll(albumdata.getPhotos());
                    fragment.showPhotoGrid(UserInfoFragment.extractPhotoUrls(albumdata.getPhotos()));
                    fragment.showAvatar(UserInfoFragment.extractPhotoUrls(albumdata.getPhotos()));
                } else
                {
                    // A missing photo list is handled as an empty list, so the grid and avatar are
                    // still refreshed.
                    ArrayList arraylist = new ArrayList();
                    fragment.photoList.addAll(arraylist);
                    fragment.showPhotoGrid(UserInfoFragment.extractPhotoUrls(arraylist));
                    fragment.showAvatar(UserInfoFragment.extractPhotoUrls(arraylist));
                }
        } else
        if(i == 47)
        {
            if("success".equals(((BaseData)obj).getResult()))
                UserInfoFragment.onAlbumUpdated(fragment);
            else
                Toast.makeText(fragment.getActivity(), "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
        } else
        if(i == 130)
        {
            BaseData basedata = (BaseData)obj;
            if("success".equals(basedata.getResult()))
            {
                UserInfoFragment.onUserInfoCompleted(fragment);
                // The same result object is read as UserData. Only a non-empty passed name or
                // photo overwrites the cached user data before it is saved back.
                UserData userdata = (UserData)obj;
                UserData userdata1 = PreferenceCacheHelper.getUserData(fragment.getActivity());
                if(!TextUtils.isEmpty(userdata.getPassedName()))
                    userdata1.setPassedName(userdata.getPassedName());
                if(!TextUtils.isEmpty(userdata.getPassedPhoto()))
                    userdata1.setPassedPhoto(userdata.getPassedPhoto());
                PreferenceCacheHelper.saveUserData(fragment.getActivity(), userdata1);
            } else
            {
                // The server's description is shown when present, otherwise a general save failure
                // message.
                String s = basedata.getDesc();
                if(!TextUtils.isEmpty(s))
                    Toast.makeText(fragment.getActivity(), s, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(fragment.getActivity(), "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
