/*
 * Caches the views of one two-card row, header included, in the row view's tag.
 * FateListAdapter.getView uses it to rebind recycled rows without findViewById.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FateRowHolder
{
	RelativeLayout headerLayout;
	TextView headerText;
	RelativeLayout leftCard;
	RelativeLayout rightCard;
	ImageView leftPhoto;
	TextView leftGreetButton;
	ImageView leftBadge;
	ImageView rightPhoto;
	TextView rightGreetButton;
	ImageView rightBadge;
}
