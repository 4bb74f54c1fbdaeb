/*
 * Plays the voice on an OtherPersonCenterFragment when a loaded resource is non-null and its tag
 * still equals the play button's tag, so loads for an older tag do nothing; failures are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.util.ResourceListener;

final class TagChangeListener implements ResourceListener {

	final OtherPersonCenterFragment owner;

	TagChangeListener(OtherPersonCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResourceFailed(Object tag) {

	}

	@Override
	public final void onResourceLoaded(Object tag, Object resource) {
		if(tag.equals(owner.voicePlayButton.getTag()) && resource!=null){
			owner.playVoice();
		}
	}
}
