/*
 * Binder holding the RefreshListServise it was created with, reachable through the package-visible
 * service field.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.os.Binder;

public final class RefreshListBinder extends Binder {
    final RefreshListServise service;

    public RefreshListBinder(RefreshListServise service) {
        super();
        this.service = service;
    }

}
