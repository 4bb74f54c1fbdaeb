package com.cybero.sns.android.anywhered.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Picasso transformation: the picture with its corners rounded by the given radius (px). */
public final class RoundedTransform implements Transformation {
	private final int radius;

	public RoundedTransform(int radius) {
		this.radius = radius;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
		if (output != source)
			source.recycle();
		return output;
	}

	@Override
	public String key() {
		return "rounded(" + radius + ")";
	}
}
