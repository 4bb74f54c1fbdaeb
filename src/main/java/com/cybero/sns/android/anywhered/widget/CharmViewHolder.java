package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 *         《魅力排行》列表项
 * 
 */
final class CharmViewHolder {
    /**
     * 排名
     */
    TextView rank;
    /**
     * 头像
     */
    ImageView avatar;
    /**
     * 名字
     */
    TextView name;
    /**
     * 性别背景
     */
    LinearLayout genderBg;
    /**
     * 年龄
     */
    TextView age;
    /**
     * 星座
     */
    TextView constellation;
    /**
     * 职业
     */
    TextView vocation;
    /**
     * 多图标识（如果用户有多图，则显示该标识。如果没有，则隐藏）
     */
    ImageView multiPhotos;
    /**
     * 魅力称号
     */
    TextView charmTitle;
    /**
     * VIP用户显示
     */
    TextView vip;
    /**
     * 魅力值
     */
    TextView charms;
}
