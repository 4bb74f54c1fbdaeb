/*
 * Callback for a tapped face, given its name, and for a long-pressed face, given its text and an
 * x, y position.
 */
package com.cybero.sns.android.anywhered.widget;

public interface FaceSelectListener {
    void onFaceLongClick(String str, int x, int y);

    void onFaceClick(String str);
}
