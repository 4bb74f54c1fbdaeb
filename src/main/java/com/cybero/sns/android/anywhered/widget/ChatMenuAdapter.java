/*
 * Supplies the cells of the chat's extra-functions menu, where each position maps to a fixed icon
 * and label: picture, camera, video, private photo and red packet at positions 0 to 4. The gender
 * string decides the call-related entries, and for gender "男" or empty the invite-call cell is
 * hidden. Compact mode reports six cells and puts the invite-call cell at position 5; full mode
 * reports seven, with a call cell at 5 and the invite-call cell at 6.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;

public final class ChatMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, getCount returns 6 and position 5 becomes the invite-call cell; when false there
     * are 7 cells and the call cell sits at position 5.
     */
    private boolean compact;
    private String gender;

    public ChatMenuAdapter(Context context, String gender, boolean compact) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.compact = compact;
        // A null gender is treated as "男", so the call cell keeps its first label and the
        // invite-call cell stays hidden.
        if (gender == null) {
            this.gender = "男";
        } else {
            this.gender = gender;
        }
    }

    @Override
    public int getCount() {
        return compact ? 6 : 7;
    }

    /**
     * Cells are identified only by position, so no item object or id is supplied.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        // A freshly inflated cell gets a MenuViewHolder stored as its tag; a recycled cell reuses
        // that holder and skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.more_function_item, null);
            holder = new MenuViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.menu_item_icon);
            holder.label = (TextView) convertView.findViewById(R.id.menu_item_label);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.icon.setImageResource(R.drawable.chat_menu_picture);
            holder.label.setText("图片");
        } else if (position == 1) {
            holder.icon.setImageResource(R.drawable.chat_menu_camera);
            holder.label.setText("拍照");
        } else if (position == 2) {
            holder.icon.setImageResource(R.drawable.chat_menu_video);
            holder.label.setText("视频");
        } else if (position == 3) {
            holder.icon.setImageResource(R.drawable.chat_menu_private_photo);
            holder.label.setText("私照");
        } else if (position == 4) {
            holder.icon.setImageResource(R.drawable.chat_menu_red_packet);
            holder.label.setText("红包");
        } else if (position == 5) {
            // Compact layout: position 5 is the invite-call cell, hidden for "男" or empty gender
            // and shown with its icon otherwise.
            if (compact) {
                holder.icon.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
                if (TextUtils.isEmpty(gender) || "男".equals(gender)) {
                    holder.icon.setVisibility(View.GONE);
                    holder.label.setVisibility(View.GONE);
                } else {
                    holder.icon.setImageResource(R.drawable.chat_menu_invite_call);
                    // The tested literal is non-empty, so the label set is 邀请电话.
                    if (!TextUtils.isEmpty("邀请电话")) {
                        holder.label.setText("邀请电话");
                    } else {
                        holder.label.setText("邀请电聊");
                    }
                    holder.label.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                }
            } else {
                // Full layout: position 5 is always the call cell, and its label depends on
                // gender, giving 电话Ta for "男" or empty and 打电话 otherwise.
                holder.icon.setImageResource(R.drawable.chat_menu_call);
                if (TextUtils.isEmpty(gender) || "男".equals(gender)) {
                    if (!TextUtils.isEmpty("电话Ta")) {
                        holder.label.setText("电话Ta");
                    } else {
                        holder.label.setText("激情电话");
                    }
                } else {
                    holder.label.setText("打电话");
                }
            }
        } else if (position == 6) {
            // Position 6 is reached only in the full layout, where getCount is 7, and follows the
            // same invite-call rule as compact position 5.
            holder.icon.setVisibility(View.GONE);
            holder.label.setVisibility(View.GONE);
            if (TextUtils.isEmpty(gender) || "男".equals(gender)) {
                holder.icon.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
            } else {
                holder.icon.setImageResource(R.drawable.chat_menu_invite_call);
                if (!TextUtils.isEmpty("邀请电话")) {
                    holder.label.setText("邀请电话");
                } else {
                    holder.label.setText("邀请电聊");
                }
                holder.label.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

}
