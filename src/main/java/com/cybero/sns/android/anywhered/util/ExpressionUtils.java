/*
 * Turns face codes in message text into inline images. parseExpressions compiles the given pattern
 * case-insensitively and calls applyExpressionSpans. That method maps each match through
 * FaceMapHelper to a face name, finds the drawable field of that name in R.drawable by reflection,
 * and places an ImageSpan of the app's face size over the match. Any exception, such as a face
 * name with no drawable, stops the scan, and the text is returned with the spans set up to that
 * point.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import com.cybero.sns.android.anywhere.model.FaceInfo;
import com.cybero.sns.android.anywhered.Anywhered;
import com.qualera.peiban.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpressionUtils {

	public static SpannableString parseExpressionsFromActivity(
			final Activity activity,
			final String msgContent, final String patternString,
			final HashMap<String, FaceInfo> faceMap) {
		// The cast requires the activity's application object to be Anywhered.
		final Anywhered app = (Anywhered) activity
				.getApplication();
		return ExpressionUtils.parseExpressions(app, msgContent,
				patternString, faceMap);

	}

	public static SpannableString parseExpressions(
			final Anywhered app, final String msgContent,
			final String patternString, final HashMap<String, FaceInfo> faceMap) {
		final SpannableString targetStr = new SpannableString(msgContent);
		final Pattern pattern = Pattern.compile(patternString,
				Pattern.CASE_INSENSITIVE);

		// Errors are logged only when they carry a message, and the text is returned either way.
		try {
			final Resources res = app.getResources();
			final int faceSize = app.getFaceSize();
			ExpressionUtils.applyExpressionSpans(res, faceSize, targetStr,
					pattern, 0, faceMap);
		} catch (final Exception e) {
			if (!TextUtils.isEmpty(e.getMessage())) {
				Log.e("dealExpression", e.getMessage());
			}
		}
		return targetStr;
	}

	public static ImageSpan createImageSpan(final Resources res,
			final int faceResId, final int faceSize) {
		final Drawable drawable = res.getDrawable(faceResId);
		// Gives the image square bounds of faceSize pixels; without bounds the drawable would have
		// zero size and draw nothing.
		drawable.setBounds(0, 0, faceSize, faceSize);

		return new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
	}

	/**
	 * 应用ImageSpan
	 */
	private static ImageSpan applyExpressionSpans(
			final Resources res,
			final int faceSize,
			final SpannableString targetStr,
			final Pattern pattern,
			int start,
			final HashMap<String, FaceInfo> faceMap)
			throws IllegalAccessException, NoSuchFieldException {

		final Matcher matcher = pattern.matcher(targetStr);
		boolean result = matcher.find();

		while (result) {
			final String imgExpressionText = matcher.group();

			final String faceText = FaceMapHelper.getFaceText(faceMap,
					imgExpressionText
					);
			// Matches that begin before start, or that FaceMapHelper cannot map to a face, stay as
			// plain text.
			if (matcher.start() >= start && null != faceText) {
				// the drawable resource is looked up by the face name
				final Field field = R.drawable.class
						.getDeclaredField(faceText);
				// Reads the static int id from R.drawable; a missing name throws
				// NoSuchFieldException, which ends the whole loop.
				final int resId = Integer.parseInt(field.get(null).toString());

				if (resId != 0) {
					// 给image的一部分添加符加效果
					final ImageSpan imageSpan = createImageSpan(res,
							resId, faceSize);

					final int startPosition = matcher.start();
					// The end comes from the matched text's length: a seven-character match at
					// index 4 spans indices 4 to 11.
					final int endPosition = startPosition
							+ imgExpressionText.length();
					targetStr.setSpan(imageSpan, matcher.start(),
							endPosition,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

					// start moves forward only while the match ends before the end of the text.
					if (endPosition < targetStr.length()) {
						start = endPosition;
					}
				}
			}
			result = matcher.find();
		}

		// Always returns null; parseExpressions ignores the return value and uses the spans set on
		// targetStr.
		return null;
	}

}
