/*
 * Maps a bank display name to a logo, a watermark and a background drawable. All three lookups
 * first resolve the name to a position in BANK_NAMES through findBankIndex, then use that position
 * to index a freshly built array of resource ids. A name that is null, empty or not in the table
 * falls back to a default drawable for each lookup. Each array has to stay parallel with
 * BANK_NAMES: an inserted or missing entry shifts every later bank onto the wrong drawable.
 */
package com.fentenix.ui.b;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.ui.c.ResourceHelper;

public final class BankResources
{
    /**
     * Builds all 21 logo ids on every call, each through a name lookup, and then uses only one of
     * them; position 0 matches the first BANK_NAMES entry, not a bank.
     */
    public static int getLogoResId(Context context, String bankName)
    {
        // The order here must match BANK_NAMES exactly. If a drawable name does not exist,
        // getIdentifier yields 0 for that slot, and the matching bank then gets no image instead
        // of the default.
        int[] ids = new int[] {
        ResourceHelper.getResourceId(context, "drawable", "ipay_pay_logo"),
                // 北京银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_bj_bank_logo"),
                // 工商银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gs_bnak_logo"),
                // 光大银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gd_bank_logo"),
                // 广发银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gf_bank_logo"),
                // 广州商业银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gzsy_bank_logo"),
                // 华夏银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_hx_bank_logo"),
                // 汇丰银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_hf_bank_logo"),
                // 建设银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_js_bank_logo"),
                // 交通银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_jt_bank_logo"),
                // 民生银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_ms_bank_logo"),
                // 农业银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_ny_bank_logo"),
                // 浦发银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_pf_bank_logo"),
                // 上海银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_sh_bank_logo"),
                // 深发银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_sf_bank_logo"),
                // 兴业银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_xy_bank_logo"),
                // 招商银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zs_bank_logo"),
                // 中国人民银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zgrm_bank_logo"),
                // 中国银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zg_bank_logo"),
                // 中国邮政
                ResourceHelper.getResourceId(context, "drawable", "ipay_zgyz_bank_logo"),
                // 中信银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zx_bnak_logo") };

        // For example, "招商银行" sits at position 16 of BANK_NAMES, so ids[16] (the zs logo) is
        // returned.
        int index = findBankIndex(bankName);

        // -1 covers null, empty and unknown names, all of which resolve to the default logo
        // drawable.
        return index == -1 ? ResourceHelper.getResourceId(context, "drawable",
                "ipay_default_bank_logo") : ids[index];
    }

    /**
     * These 21 names are the shared keys for all three id arrays. Matching is exact, so "中国银行" and
     * "中国人民银行" never match each other, and a name with extra spaces matches nothing.
     */
    private static final String[] BANK_NAMES = new String[] { "爱贝币", "北京银行", "工商银行", "光大银行", "广发银行",
            "广州商业银行", "华夏银行", "汇丰银行", "建设银行", "交通银行", "民生银行", "农业银行", "浦发银行", "上海银行",
            "深发银行", "兴业银行", "招商银行", "中国人民银行", "中国银行", "中国邮政", "中信银行" };

    /**
     * Does a linear scan that returns the first equal position or -1; the three public lookups
     * depend on this index lining up with their arrays.
     */
    private static int findBankIndex(String bankName)
    {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches equals and both yield -1.
        if (!TextUtils.isEmpty(bankName))
        {
            for (int i = 0; i < BANK_NAMES.length; ++i)
            {
                // String.equals is case- and whitespace-sensitive, and no trimming is done, so
                // callers must pass the name exactly as listed.
                if (bankName.equals(BANK_NAMES[i]))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Follows the same scheme as getLogoResId with watermark drawables, falling back to the
     * default watermark for unknown names.
     */
    public static int getWatermarkResId(Context context, String bankName)
    {
        // The position-to-bank order must stay the same as in the logo array, because both are
        // indexed by the same findBankIndex result.
        int[] ids = new int[] {

        ResourceHelper.getResourceId(context, "drawable", "ipay_pay_watermark"),
                // 北京银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_bj_bank_watermark"),
                // 工商银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gs_bank_watermark"),
                // 光大银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gd_bank_watermark"),
                // 广发银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gf_bank_watermark"),
                // 广州商业银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_gzsy_bank_watermark"),
                // 华夏银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_hx_bank_watermark"),
                // 汇丰银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_hf_bank_watermark"),
                // 建设银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_js_bank_watermark"),
                // 交通银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_jt_bank_watermark"),
                // 民生银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_ms_bank_watermark"),
                // 农业银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_ny_bank_watermark"),
                // 浦发银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_pf_bank_watermark"),
                // 上海银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_sh_bank_watermark"),
                // 深发银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_sf_bank_watermark"),
                // 兴业银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_xy_bank_watermark"),
                // 招商银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zs_bank_watermark"),
                // 中国人民银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zgrm_bank_watermark"),
                // 中国银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zg_bank_watermark"),
                // 中国邮政
                ResourceHelper.getResourceId(context, "drawable", "ipay_zgyz_bank_watermark"),
                // 中信银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_zx_bank_watermark") };

        int index = findBankIndex(bankName);

        // An unmatched name gets the default watermark, not the watermark at position 0.
        return index == -1 ? ResourceHelper.getResourceId(context, "drawable",
                "ipay_default_bank_watermark") : ids[index];
    }

    /**
     * Picks one of five shared colour backgrounds per bank rather than a drawable per bank, so
     * several banks map to the same id.
     */
    public static int getBackgroundResId(Context context, String bankName)
    {
        // There is one entry per BANK_NAMES position: position 0 is orange, 3 purple, 11 and 19
        // green, and the others red or blue. For example, "农业银行" at position 11 gets the green
        // background.
        int[] ids = new int[] {

        ResourceHelper.getResourceId(context, "drawable", "ipay_orange_bg"),
                // 北京银行
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_purple_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_green_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_green_bg"),
                ResourceHelper.getResourceId(context, "drawable", "ipay_red_bg") };

        int index = findBankIndex(bankName);

        // Unknown names get the blue background, the same one several listed banks use.
        return index == -1 ? ResourceHelper.getResourceId(context, "drawable", "ipay_blue_bg")
                : ids[index];
    }
}
