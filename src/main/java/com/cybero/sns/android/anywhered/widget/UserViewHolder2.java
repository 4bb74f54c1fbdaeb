/*
 * Holds the views of one grid_cell_item3 cell, looked up once when UserAdapter inflates it and
 * kept in the cell's tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class UserViewHolder2 {
    LinearLayout container;
    ImageView avatar;
    TextView distanceText;
    TextView photoCountText;
    LinearLayout overlay;
    TextView photoLabel;
    ProgressBar progressBar;
    ProgressBar loadingBar;
}
