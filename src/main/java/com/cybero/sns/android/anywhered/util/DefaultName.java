package com.cybero.sns.android.anywhered.util;

import java.util.Random;

/** Suggested nicknames: a random pairing of two parts, with a separate word stock for women and for men. */
public final class DefaultName {
	private static final String[] FEMALE_FIRST = { "安静的", "微笑的", "甜甜的", "温柔的", "爱做梦的", "淡淡的", "小小的", "可爱的" };
	private static final String[] FEMALE_SECOND = { "小猫", "茉莉", "蝴蝶", "樱桃", "月亮", "棉花糖", "向日葵", "雪花" };
	private static final String[] MALE_FIRST = { "沉默的", "阳光的", "奔跑的", "孤独的", "潇洒的", "执着的", "爱笑的", "远方的" };
	private static final String[] MALE_SECOND = { "狼", "骑士", "大树", "少年", "风", "旅人", "雄鹰", "石头" };

	private final Random random = new Random();

	// sex is "女" or "男"; anything else gets a man's name
	public String randomName(String sex) {
		if ("女".equals(sex))
			return pick(FEMALE_FIRST) + pick(FEMALE_SECOND);
		return pick(MALE_FIRST) + pick(MALE_SECOND);
	}

	private String pick(String[] words) {
		return words[random.nextInt(words.length)];
	}
}
