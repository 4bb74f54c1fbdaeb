/*
 * Resolves resources by type and name within the application's package at runtime; the UI classes
 * use it to find their layouts, ids, drawables, strings and colors.
 */
package com.fentenix.ui.c;

import android.content.Context;

public final class ResourceHelper {
	public static int getResourceId(Context context, String type, String attrNme) {
		if (context == null) {
			throw new NullPointerException("the context is null");
		} else if ((type == null) || (type.trim().length() == 0)) {
			throw new NullPointerException("the type is null or empty");
		} else if ((attrNme == null) || (attrNme.trim().length() == 0)) {
			throw new NullPointerException("the attrNme is null or empty");
		} else {
			// getIdentifier returns 0 when nothing matches, so a misspelled name yields 0 here
			// rather than an exception.
			return context.getResources().getIdentifier(attrNme, type, context.getApplicationContext().getPackageName());
		}
	}

	public static String getString(Context context, String name) {
		return context.getResources().getString(getResourceId(context, "string", name));
	}

	public static int getColor(Context context, String name) {
		return context.getResources().getColor(getResourceId(context, "color", name));
	}
}
