/*
 * Caches one user row's views, including the loading status part, in the row's tag so
 * UserListAdapter can rebind recycled rows.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class UserItemHolder
{
	LinearLayout contentLayout;
	LinearLayout itemLayout;
	ImageView photo;
	TextView nameText;
	TextView provinceText;
	TextView cityText;
	Button actionButton;
	LinearLayout statusLayout;
	TextView statusText;
	ProgressBar progressBar;
}
