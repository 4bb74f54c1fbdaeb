/*
 * Callback ResourceWorker uses to report per key; onResourceLoaded receives the key and the loaded
 * result, which may be null.
 */
package com.cybero.sns.android.anywhered.util;

public abstract interface ResourceListener {
    public abstract void onResourceFailed(Object source);

    public abstract void onResourceLoaded(Object source, Object resource);
}
