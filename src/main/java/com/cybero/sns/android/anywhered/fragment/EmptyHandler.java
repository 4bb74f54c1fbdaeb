/*
 * Handler whose handleMessage ignores every message.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Handler;
import android.os.Message;

final class EmptyHandler extends Handler {
    @Override
    public void handleMessage(Message arg0) {
    };
};
