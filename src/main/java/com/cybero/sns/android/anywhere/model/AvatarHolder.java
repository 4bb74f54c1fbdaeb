/*
 * Builds avatar data from a photo string and a sex label, falling back to a sex-based default
 * drawable when no photo is given.
 */
package com.cybero.sns.android.anywhere.model;

import com.cybero.sns.android.anywhered.R;
import android.text.TextUtils;

/**
 * 联系人头像实体类
 */
public final class AvatarHolder
{
	public Object avatar;
	public int resId;
	
	/**
	 * 按性别选择默认头像资源;没有照片时使用默认头像
	 * 
	 * @param photo
	 * @param sex
	 * @return
	 */
	public static AvatarHolder createAvatar(String photo, String sex)
	{
		AvatarHolder avatar = new AvatarHolder();

		// 默认头像的drawable资源id
		if (sex != null && sex.contains("女"))
			avatar.resId = R.drawable.avatar_default_female;
		else
			avatar.resId = R.drawable.avatar_default_male;
		
		// With a null or empty photo, avatar holds the boxed resource id (an Integer) instead of a
		// String, so readers must check its type.
		if(TextUtils.isEmpty(photo))
			avatar.avatar = avatar.resId;
		else
			avatar.avatar = photo;

		return avatar;
	}
}
