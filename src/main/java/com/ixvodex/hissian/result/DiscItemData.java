package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 发现页条目
 */
public class DiscItemData implements Serializable {
	private static final long serialVersionUID = 1L;
}
