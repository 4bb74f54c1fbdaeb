package com.cybero.sns.android.anywhere.model;

import java.util.List;

/**
 * 联系人过滤实体类
 */
public final class UserFilter
{
	/**
	 * 关键字
	 */
	public String keyword;
	
	/**
	 * 待过滤的键值队
	 */
	public List<CompositeKey> keys;
}
