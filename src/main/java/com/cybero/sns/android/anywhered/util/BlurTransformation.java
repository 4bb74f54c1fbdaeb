/*
 * Blurs bitmaps that Picasso loads. transform draws the source through RenderScript's intrinsic
 * Gaussian blur into a new ARGB_8888 bitmap of the same size, recycles the source and returns the
 * blurred copy. Without a Context it returns null.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public final class BlurTransformation implements Transformation {
	private Context context;
	/**
	 * Blur radius in pixels given to ScriptIntrinsicBlur, which accepts values above 0 up to 25.
	 */
	private float blurRadius = 20f;

	public BlurTransformation(Context context) {
		this.context = context;
	}

	@Override
	public String key() {
		// Picasso builds its cache key from this string, and every instance returns the same
		// constant.
		return "blur";
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		
		if (null != context) {
			RenderScript renderScript = RenderScript.create(this.context);
			ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
			.create(renderScript, Element.U8_4(renderScript));
			Allocation tmpIn = Allocation.createFromBitmap(renderScript, source);
			Allocation tmpOut = Allocation.createFromBitmap(renderScript, output);
			scriptIntrinsicBlur.setRadius(blurRadius);
			scriptIntrinsicBlur.setInput(tmpIn);
			scriptIntrinsicBlur.forEach(tmpOut);
			tmpOut.copyTo(output);
			// The source is recycled because Picasso expects a transformation that returns a new
			// bitmap to recycle its input.
			source.recycle();
			renderScript.destroy();
		}else
		{
			output = null;
		}
		return output;
	}

}
