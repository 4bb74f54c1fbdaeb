/*
 * Renders comment rows for a CommentFragment. Each row shows the commenter's avatar and name, the
 * time, the text with emoticon codes turned into images, an optional attached picture and an
 * optional @reply target. The avatar, name, picture and reply views carry the row's CommentData as
 * their tag and share one CommentClickListener. That listener reads the tag together with this
 * adapter's fragment and imageFetcher fields to act on a tap.
 */
package com.cybero.sns.android.anywhered.widget;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.fragment.CommentFragment;
import com.cybero.sns.android.anywhered.util.ExpressionUtils;
import com.cybero.sns.android.anywhered.util.FaceMapHelper;
import com.cybero.sns.android.anywhered.util.ImageFetchHandler;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.CommentData;

import java.util.HashMap;

public final class CommentAdapter extends BaseListAdapter<CommentData> {

    private LayoutInflater inflater;
    private int layoutId;

    /**
     * One listener serves every row; it tells items apart by the view's tag and actions apart by
     * the view id.
     */
    private View.OnClickListener clickListener = new CommentClickListener(this);

    /**
     * Package-private because CommentClickListener uses the fragment to start activities and the
     * fetcher to show full-size pictures.
     */
    CommentFragment fragment;
    ImageFetchHandler imageFetcher;
    /**
     * Map from emoticon code to FaceInfo, loaded once in the constructor and reused for every row.
     */
    private HashMap<String, FaceInfo> emojiMap;

    public CommentAdapter(CommentFragment fragment) {
        super(fragment.getActivity());
        inflater = LayoutInflater.from(fragment.getActivity());
        layoutId = R.layout.comment_list_item;
        imageFetcher = new ImageFetchHandler(fragment.getActivity());
        this.fragment = fragment;
        this.emojiMap = FaceMapHelper.getFaceMap(fragment.getMyApplication());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // Inflation and view lookups happen once per new row; a recycled row takes its
        // CommentViewHolder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_comment_item_avatar);
            holder.badge = (ImageView) convertView.findViewById(R.id.img_comment_item_badge);
            holder.name = (TextView) convertView.findViewById(R.id.txt_comment_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.txt_comment_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.txt_comment_item_content);
            holder.replyTo = (TextView) convertView.findViewById(R.id.txt_comment_item_reply_to);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_comment_item_picture);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        CommentData item = getItem(position);
        // Reset first so a recycled row does not keep the previous commenter's avatar while the
        // new one loads.
        holder.avatar.setImageResource(R.drawable.avatar_loading_male);

        if (item != null) {
            holder.avatar.setOnClickListener(clickListener);
            // The tag must be the CommentData itself, since CommentClickListener casts the tag
            // back to that type.
            holder.avatar.setTag(item);
            ImageLoader2.displayAvatar(fragment.getActivity(),
                    item.getPhoto(), item.getSex(), holder.avatar, null);
            holder.name.setText(item.getName());
            holder.name.setOnClickListener(clickListener);
            holder.name.setTag(item);
            // The picture view is shown only when the item has a non-empty picture path; it keeps
            // its click listener and tag even when hidden.
            if (!TextUtils.isEmpty(item.getPicture())) {
                ImageLoader2.display(fragment.getActivity(), item.getPicture(), holder.picture);
                holder.picture.setVisibility(View.VISIBLE);
            } else {
                holder.picture.setVisibility(View.GONE);
            }
            holder.picture.setOnClickListener(clickListener);
            holder.picture.setTag(item);
            holder.time.setText(item.getTimetag());
            // The pattern takes the shortest run from an opening [, { or < to the next ], } or >.
            // For "hi [smile] ok" it picks "[smile]", which ExpressionUtils looks up in emojiMap.
            SpannableString expContent = ExpressionUtils.parseExpressions(
                    fragment.getMyApplication(), item.getContent(), "(\\[|\\{|\\<).*?(\\]|\\}|\\>)", emojiMap);
            holder.content.setText(expContent);

            // A non-null target user id shows "@" followed by the target's name and makes that
            // line tappable; otherwise the reply line is hidden.
            if (item.getToUserId() != null) {
                holder.replyTo.setVisibility(View.VISIBLE);
                holder.replyTo.setText("@" + item.getToUserName());
                holder.replyTo.setOnClickListener(clickListener);
                holder.replyTo.setTag(item);
            } else {
                holder.replyTo.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

}
