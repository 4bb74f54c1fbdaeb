package com.cybero.sns.android.anywhered.util;

import java.util.Random;

/** Ready-made first messages for a greeting, chosen at random by who writes to whom. */
public final class ChatMessages {
	private static final Random RANDOM = new Random();

	// from a man to a woman
	private static final String[] GREETINGS = { "你好，很高兴认识你，可以交个朋友吗？", "嗨，看了你的资料，感觉我们挺聊得来的。",
			"美女你好，今天过得怎么样？", "你好呀，能和你聊聊天吗？", "看到你的照片，忍不住想跟你打个招呼。" };
	// from a woman to a man
	private static final String[] ICEBREAKERS = { "嗨，在吗？想找个人聊聊天。", "你好，看你资料挺有意思的，认识一下吧。",
			"今天有点无聊，陪我聊会儿天好吗？", "你好呀，你平时都喜欢做些什么？", "hi，交个朋友吧～" };
	// from a man to a man
	private static final String[] MALE_MESSAGES = { "哥们你好，交个朋友吧。", "兄弟，在附近吗？有空一起出来玩。",
			"你好，看你资料挺对胃口的，认识一下。" };
	// from a woman to a woman
	private static final String[] FEMALE_MESSAGES = { "姐妹你好，交个朋友吧～", "你好呀，你的照片真好看，认识一下吧。",
			"嗨，一起聊聊天吧，最近有什么好玩的？" };

	public static String randomGreeting() {
		return pick(GREETINGS);
	}

	public static String randomIcebreaker() {
		return pick(ICEBREAKERS);
	}

	public static String randomMaleMessage() {
		return pick(MALE_MESSAGES);
	}

	public static String randomFemaleMessage() {
		return pick(FEMALE_MESSAGES);
	}

	private static String pick(String[] messages) {
		return messages[RANDOM.nextInt(messages.length)];
	}
}
