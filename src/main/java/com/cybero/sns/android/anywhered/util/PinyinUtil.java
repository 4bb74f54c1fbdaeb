package com.cybero.sns.android.anywhered.util;

import java.io.UnsupportedEncodingException;

/** Pinyin first letters of Chinese characters, from where they fall in GB2312's first level (ordered by pinyin). */
public final class PinyinUtil {
	// GB2312 code of the first character of each initial; the last entry ends the first level
	private static final int[] STARTS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
			0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
			0xD4D1, 0xD7FA };
	private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

	// A-Z for a Latin letter or a common Chinese character, '#' for anything else
	public static char getInitial(char c) {
		if (c >= 'a' && c <= 'z')
			return (char) (c - 'a' + 'A');
		if (c >= 'A' && c <= 'Z')
			return c;
		int code = gb2312Code(c);
		for (int i = 0; i < LETTERS.length; i++) {
			if (code >= STARTS[i] && code < STARTS[i + 1])
				return LETTERS[i];
		}
		return '#';
	}

	// lower-case initials of each Chinese character, other characters kept (lower-cased), for search by initials
	public static String getInitials(String text) {
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			char initial = getInitial(c);
			if (initial != '#' && c > 0x7f)
				sb.append(Character.toLowerCase(initial));
			else
				sb.append(Character.toLowerCase(c));
		}
		return sb.toString();
	}

	// orders names by their initials (A-Z, then '#'), then by the text itself; empty names last
	public static int compareByPinyin(String a, String b) {
		boolean emptyA = a == null || a.length() == 0;
		boolean emptyB = b == null || b.length() == 0;
		if (emptyA || emptyB)
			return emptyA == emptyB ? 0 : (emptyA ? 1 : -1);
		int n = Math.min(a.length(), b.length());
		for (int i = 0; i < n; i++) {
			char ia = getInitial(a.charAt(i));
			char ib = getInitial(b.charAt(i));
			if (ia != ib) {
				if (ia == '#' || ib == '#')
					return ia == '#' ? 1 : -1;
				return ia - ib;
			}
		}
		if (a.length() != b.length())
			return a.length() - b.length();
		return a.compareTo(b);
	}

	private static int gb2312Code(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length != 2)
				return 0;
			return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
	}
}
