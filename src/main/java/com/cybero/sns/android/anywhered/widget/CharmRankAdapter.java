/*
 * Binds each CharmData entry of a charm ranking list to a row inflated from list_item_charm_rank.
 * The row's child views are cached in a CharmViewHolder kept as the row's tag. Items come from
 * BaseListAdapter through getItem, and onDataChanged simply redraws the list. The top three
 * positions get their own rank badges and a different charm-value colour. Missing age and zodiac
 * values fall back to fixed text, while other optional fields are hidden or blanked.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.CharmData;

/**
 * 
 * 
 *         《魅力排行》的Adapter
 * 
 */
public final class CharmRankAdapter extends BaseListAdapter<CharmData> {
    /**
     * The activity given to the constructor, used for colour resources and avatar loading while
     * binding rows.
     */
    public Context context;

    private LayoutInflater inflater;

    public CharmRankAdapter(Activity activity) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        context = activity;
    }

    /**
     * Whatever the sender or data, the list is redrawn from the adapter's current items.
     */
    @Override
    public final void onDataChanged(Object sender, Object data) {
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CharmViewHolder holder;
        // A recycled row already carries its holder as tag, so the id lookups below run only once
        // per inflated row.
        if (convertView == null) {
            holder = new CharmViewHolder();
            // Inflating with a null parent means the layout root's own layout_ attributes are not
            // applied.
            convertView = inflater.inflate(R.layout.list_item_charm_rank, null);

            holder.rank = (TextView) convertView.findViewById(R.id.list_item_charm_rank);
            holder.avatar = (ImageView) convertView.findViewById(R.id.rankedUserAvatar);
            holder.name = (TextView) convertView.findViewById(R.id.rankedUserName);
            holder.genderBg = (LinearLayout) convertView.findViewById(R.id.list_item_charm_gender);

            holder.age = (TextView) convertView.findViewById(R.id.generalProjectReleaseTime);
            holder.constellation = (TextView) convertView.findViewById(R.id.generalProjectDirection);
            holder.vocation = (TextView) convertView.findViewById(R.id.generalProjectStuff);
            holder.multiPhotos = (ImageView) convertView.findViewById(R.id.generalProjectIsRecommended);

            holder.charmTitle = (TextView) convertView.findViewById(R.id.list_item_charm_charmtitle);

            holder.charms = (TextView) convertView.findViewById(R.id.list_item_charm_charms);

            holder.vip = (TextView) convertView.findViewById(R.id.userVip);

            convertView.setTag(holder);
        } else {
            holder = (CharmViewHolder) convertView.getTag();
        }

        CharmData data = getItem(position);
        // A null item returns the row without rebinding, so it keeps whatever it was last bound
        // to.
        if (data != null) {
            if (data.getRanking() != null) {
                // The plain badge is set first so a recycled row that was in the top three loses
                // its medal. Positions 0, 1 and 2 then override it, going by list position rather
                // than by the ranking value.
                holder.rank.setBackgroundResource(R.drawable.non_ranking);
                holder.rank.setText(data.getRanking().toString());

                if (position == 0)
                    holder.rank.setBackgroundResource(R.drawable.first_ranking);
                else if (position == 1)
                    holder.rank.setBackgroundResource(R.drawable.second_ranking);
                else if (position == 2)
                    holder.rank.setBackgroundResource(R.drawable.third_ranking);
            }

            // VIP rows get the VIP name colour and a bold VIP label. The label's background must
            // be a GradientDrawable, because it is cast in order to set its fill colour.
            if (data.isVip()) {
                holder.name.setTextColor(context.getResources().getColor(R.color.vip_name_color));
                holder.vip.setText(Html.fromHtml("<B>VIP<B>"));
                holder.vip.setVisibility(View.VISIBLE);
                ((GradientDrawable) holder.vip.getBackground()).setColor(0xFFFF7777);
            } else {
                holder.vip.setVisibility(View.GONE);
                holder.name.setTextColor(context.getResources().getColor(R.color.common_text_black));
            }

            // 头像
            ImageLoader2.displayAvatar(context, data.getPhoto(), data.getSex(), holder.avatar, null);
            // 名字
            holder.name.setText(data.getName());
            // 背景
            if ("男".equals(data.getSex())) {
                // Only a sex value equal to the literal tested above gets the blue background. Any
                // other value, including null, gets the pink one.
                holder.genderBg.setBackgroundColor(Color.parseColor("#90c4f3"));
            } else {
                holder.genderBg.setBackgroundColor(Color.parseColor("#f9a8b9"));
            }
            // age
            if (data.getAge() != null) {
                // Adding an empty string turns the age number into text. With no age the row shows
                // 18 instead.
                holder.age.setText(data.getAge() + "");
                holder.age.setVisibility(View.VISIBLE);
            } else {
                holder.age.setText("18");
            }
            // Visibility is set after both branches, so the age view is never hidden.
            holder.age.setVisibility(View.VISIBLE);
            // Astrology
            if (data.getAstrology() != null) {
                holder.constellation.setVisibility(View.VISIBLE);
                // CommonUtil turns the numeric zodiac code into a name. Without a code the row
                // shows a fixed zodiac name.
                holder.constellation.setText(CommonUtil.getZodiacName(data.getAstrology().intValue()));
            } else {
                holder.constellation.setVisibility(View.VISIBLE);
                holder.constellation.setText("摩羯");
            }

            // Vocation
            if (data.getVocation() != null && data.getVocation() > 0) {
                // Only positive vocation codes are shown. The code is narrowed to a short, mapped
                // to a job-category key, and that key picks both the label text and its background
                // colour. Zero, negative or null hides the label.
                int key = CommonUtil.mapShortCode(data.getVocation().shortValue());
                String vocation = CommonUtil.getJobCategoryName(key);
                holder.vocation.setText(vocation);
                holder.vocation.setBackgroundColor(CommonUtil.getColorForCode(key));
                holder.vocation.setVisibility(View.VISIBLE);
            } else {
                holder.vocation.setVisibility(View.GONE);
            }

            // multiPhotos
            if (data.isMultiPhotos())
                holder.multiPhotos.setVisibility(View.VISIBLE);
            else
                holder.multiPhotos.setVisibility(View.GONE);

            // 魅力称号
            if (data.getCharmTitle() != null) {
                // The text is blanked when the title is absent, so a recycled row does not keep
                // another user's title.
                holder.charmTitle.setText(data.getCharmTitle());
            } else {
                holder.charmTitle.setText("");
            }

            // 魅力值
            if (data.getCharms() != null) {
                holder.charms.setText(data.getCharms().toString());
                // The first three rows (positions 0 to 2) use the colour list meant for the medal
                // background, and every later row uses the plain one. When charms is null the text
                // is blanked and the colour is left as it was.
                if (position < 3 && position >= 0) {
                    holder.charms.setTextColor(context.getResources().getColorStateList(R.drawable.charm_color_list_with_bg));
                } else {
                    holder.charms.setTextColor(context.getResources().getColorStateList(R.drawable.charm_color_list));
                }
            } else {
                holder.charms.setText("");
            }
        }

        return convertView;
    }
}
