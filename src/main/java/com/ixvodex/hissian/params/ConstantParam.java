/*
 * Holds shared constants only and has no instance state.
 */
package com.ixvodex.hissian.params;

public class ConstantParam {
	
	/**
	 * The FUN_ codes are the Strings "1" to "16", each distinct, so they must be compared with
	 * equals rather than ==.
	 */
	public static final String FUN_REG = "1";
	public static final String FUN_ALBUM = "2";
	public static final String FUN_GROUP = "3";
	public static final String FUN_SHARE = "4";
	public static final String FUN_CHAT_IMG = "5";
	public static final String FUN_CHAT_VOICE = "6";
	public static final String FUN_COMMENT = "7";
	public static final String FUN_SEC_PIC = "8";
	public static final String FUN_SEC_VOICE = "9";
	public static final String FUN_PRIZE = "10";
	public static final String FUN_REG_VOICE = "11";
	public static final String FUN_QUESTION_VOICE = "12";
	public static final String FUN_PUSH_ACT_IMG = "13";
	public static final String FUN_PUSH_ACT_VOICE = "14";
	public static final String FUN_PUSH_ACT_VIDEO = "15";
	public static final String FUN_VIPICON = "16";
	
	/**
	 * The SECRET_ codes are ints 1 to 3 for text, picture and media. They are a separate set from
	 * the FUN_ strings even where the digits match.
	 */
	public static final int SECRET_TEXT = 1;
	public static final int SECRET_PIC = 2;
	public static final int SECRET_MEDIA = 3;
	
}
