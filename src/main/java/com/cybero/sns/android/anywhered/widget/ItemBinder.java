/*
 * Abstract hook that subclasses implement to bind one FaceTag.
 */
package com.cybero.sns.android.anywhered.widget;

public abstract class
        ItemBinder {
    public abstract void
            bindItem(
                    final FaceTag faceTag);
}
