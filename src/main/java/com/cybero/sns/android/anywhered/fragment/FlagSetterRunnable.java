/*
 * When run, sets checkEnabled back to true on the fragment held by its SmsCodeResultHandler owner.
 */
package com.cybero.sns.android.anywhered.fragment;

final class FlagSetterRunnable implements Runnable {
    final SmsCodeResultHandler owner;

    FlagSetterRunnable(SmsCodeResultHandler smscoderesulthandler) {
        super();
        owner = smscoderesulthandler;
    }

    @Override
    public final void run() {
        owner.fragment.checkEnabled = true;
    }
}
