/*
 * Empty marker interface; ResourceWorker holds one and hands it to its download routine.
 */
package com.cybero.sns.android.anywhered.util;

public abstract interface ResourceCallback {
}
