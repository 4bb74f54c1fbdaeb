/*
 * Handler that sets the hall chat menu icon to the voice drawable indexed by the message's what
 * value.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Handler;
import android.os.Message;

final class SearchResultHandler extends Handler {
    
    final HallChatFragment owner;
    
    
    SearchResultHandler(HallChatFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public void handleMessage(Message arg0) {
       
        // what must be a valid index into voiceDrawables, or the array lookup throws.
        owner.menuIcon.setImageDrawable(owner.voiceDrawables[arg0.what]);
    };
};
