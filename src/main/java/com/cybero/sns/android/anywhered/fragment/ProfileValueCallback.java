/*
 * Starts voice playback once a resource has loaded, but only when the loaded key equals the voice
 * button's tag and a value came back; failed loads are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.util.ResourceListener;

final class ProfileValueCallback implements ResourceListener {
    final UserInfoFragment fragment;

    ProfileValueCallback(UserInfoFragment userinfofragment) {
        super();
        fragment = userinfofragment;
    }

    @Override
    public final void onResourceFailed(Object obj) {
    }

    @Override
    public final void onResourceLoaded(Object obj, Object obj1) {
        if(obj.equals(fragment.voicePlayButton.getTag()) && obj1 != null)
            fragment.playVoice();
    }
}
