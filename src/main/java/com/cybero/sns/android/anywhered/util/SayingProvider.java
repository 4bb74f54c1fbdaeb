package com.cybero.sns.android.anywhered.util;

import java.util.Random;

/** Suggested signatures: sayings about love (offered to women) and about life (offered to men). */
public final class SayingProvider {
	private static final String[] LOVE = { "愿有人陪你颠沛流离，如果没有，愿你成为自己的太阳。", "喜欢是乍见之欢，爱是久处不厌。",
			"世间所有的相遇，都是久别重逢。", "我在等一个人，陪我看细水长流。", "最好的爱情，是两个人一起变得更好。",
			"你若安好，便是晴天。" };
	private static final String[] LIFE = { "生活不止眼前的苟且，还有诗和远方。", "路是自己走出来的，别怕慢，就怕停。",
			"努力到无能为力，拼搏到感动自己。", "简单的生活，快乐的心情。", "认真工作，用心生活。", "心若向阳，无畏悲伤。" };

	private final Random random = new Random();

	public String randomLoveSaying() {
		return LOVE[random.nextInt(LOVE.length)];
	}

	public String randomLifeSaying() {
		return LIFE[random.nextInt(LIFE.length)];
	}
}
