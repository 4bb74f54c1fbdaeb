/*
 * Holds a public static array of message field key strings; it extends DictCode and adds nothing
 * else.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.DictCode;

public final class MessageFieldNames extends DictCode{

	/**
	 * Neither the array reference nor its elements are final, so any caller can replace either at
	 * runtime.
	 */
	public static String[] keys = {
			"timestamp",
			"subMsgType",
			"msgId",
			"nickname",
			"photo",
			"sex",
			"title",
			"href",
			"desc",
			"giftName",
			"giftCount",
			"points",
			"additionalMsg",
			"questionId",
			"answers",
			"descs",
			"answerIds",
			"schemano",
			"step",
			"prompt",
			"frdChanged",
			"redPkgBackImgUrl",
			"redPkgCoinImgUrl",
			"redPkgSysPrompt",
			"redPkgId",
			"redPkgType",
			"redPkgSceneType",
			"redPkgSceneObjId", 
			"fingerGuessId",
			"hallMsgSenderVip"
	};
}
