/*
 * Handles taps inside a comment row by reading the CommentData stored as the view's tag and
 * branching on the view id. Tapping the name or avatar opens the commenter's profile, and tapping
 * the @reply line opens the reply target's profile. Tapping the picture shows it full size through
 * the adapter's ImageFetchHandler. It opens at once from a local path or the cache, or else after
 * a download started through that handler.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.ImageFetchHandler;
import com.ixvodex.hissian.result.CommentData;

import java.io.File;

final class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // CommentAdapter tags each view it wires to this listener with the row's CommentData.
        CommentData data = (CommentData) v.getTag();

        switch (v.getId()) {
            case R.id.txt_comment_item_name:
            case R.id.img_comment_item_avatar: {
                Intent intent = new Intent(adapter.fragment.getActivity(), FriendAndStrangerInfoActivity.class);
                // The profile screen gets both the user id and the photo here; the reply branch
                // below sends only the target's id.
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", data.getId());
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", data.getPhoto());
                adapter.fragment.startActivity(intent);
                break;
            }

            case R.id.txt_comment_item_reply_to: {
                Intent intent = new Intent(adapter.fragment.getActivity(), FriendAndStrangerInfoActivity.class);
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", data.getToUserId());
                adapter.fragment.startActivity(intent);
                break;
            }

            case R.id.img_comment_item_picture: {
                ImageFetchHandler fetcher = adapter.imageFetcher;
                String picture = data.getPicture();
                if (picture != null) {
                    // a local file is opened directly in an image viewer
                    if (picture.startsWith("/")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(picture)), "image/*");
                            fetcher.activity.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("FetchImageForViewIntent", "Error opening downloaded image from temp location: ", e);
                            Toast.makeText(fetcher.activity, "无法显示空的照片.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    // request the large version of the image
                    if (!picture.endsWith("_big.jpg")) {
                        if (picture.endsWith("_mid.jpg")) {
                            picture = picture.replace("_mid.jpg", "_big.jpg");
                        } else {
                            picture = picture.replace(".jpg", "_big.jpg");
                        }
                    }
                    // The fetcher records the requested URL; the progress dialog is created once,
                    // made cancelable, and shown again on later taps.
                    fetcher.pendingUrl = picture;
                    if (fetcher.progressDialog == null) {
                        fetcher.progressDialog = ProgressDialog.show(fetcher.activity, null, "加载图片……");
                        fetcher.progressDialog.setCancelable(true);
                    } else if (!fetcher.progressDialog.isShowing()) {
                        fetcher.progressDialog.show();
                    }
                    // On a cache miss the download is started and the dialog stays up; on a hit
                    // the file is shown and the dialog is dismissed right away.
                    File file = Anywhered.getResourceManager().getCachedFile(picture);
                    if (file == null) {
                        fetcher.fetcher.loadResource(picture);
                        break;
                    }
                    fetcher.showImageFile(file);
                    fetcher.dismissProgress();
                }
                break;
            }
            default:
                break;
        }

    }

}
