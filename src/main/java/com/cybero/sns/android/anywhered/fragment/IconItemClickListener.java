/*
 * Handles taps on the photo grid. The cell tagged with Boolean true opens a dialog to choose a
 * photo source. Any other cell opens UserIconsActivity in editable mode on the current photo list,
 * starting at the tapped position.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.UserIconsActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;

import java.util.ArrayList;

final class IconItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    IconItemClickListener(UserInfoFragment userinfofragment)
    {
        fragment = userinfofragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // a tag of true marks the "add photo" cell
        if(view.getTag() != null && (view.getTag() instanceof Boolean) && ((Boolean)view.getTag()).booleanValue())
        {
            // PhotoSourceChooser keeps this listener as its owner so it can reach the fragment
            // once the user picks a source.
            DialogUtils.showPhotoPickDialog(fragment.getActivity(), "\u8BF7\u9009\u62E9", new PhotoSourceChooser(this));
            return;
        }
        Intent intent;
        ArrayList arraylist;
        // Once a reorder has created pendingPhotos, that list is used instead of photoList, so the
        // viewer shows the order the user arranged but has not saved yet.
        if(fragment.pendingPhotos != null)
            arraylist = (ArrayList)fragment.pendingPhotos;
        else
            arraylist = (ArrayList)fragment.photoList;
        intent = new Intent(fragment.getActivity(), UserIconsActivity.class);
        intent.putExtra("com.qualera.peiban.EXTRA_EDITABLE", true);
        new ArrayList();
        intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_ALBUM", arraylist);
        intent.putExtra("com.qualera.peiban.EXTRA_CURRENT_SELECTION", i);
        // Request code 3 keeps this launch apart from the 4, 5 and 6 that ProfileClickListener
        // uses for the location pickers.
        fragment.startActivityForResult(intent, 3);
    }

    final UserInfoFragment fragment;
}
