package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 消息大厅问题
 */
public class QuestionData implements Serializable {
	private static final long serialVersionUID = 1L;
}
