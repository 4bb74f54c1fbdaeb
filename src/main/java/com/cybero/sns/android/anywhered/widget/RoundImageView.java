package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.util.CommonUtil;

/** An image cut to a circle (centre-cropped) with a thin ring round it. */
public class RoundImageView extends ImageView {
	private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private int borderWidth;
	// the drawable the shader was last built from, its bitmap and the shader over it
	private Drawable shaderDrawable;
	private Bitmap shaderBitmap;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderWidth = CommonUtil.dpToPx(context, 2);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(Color.WHITE);
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	// drops the picture so that its bitmap can be collected
	public void releaseImage() {
		Drawable drawable = getDrawable();
		setImageDrawable(null);
		shaderDrawable = null;
		shaderBitmap = null;
		imagePaint.setShader(null);
		if (drawable != null)
			drawable.setCallback(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != shaderDrawable) {
			shaderDrawable = drawable;
			shaderBitmap = toBitmap(drawable);
			imagePaint.setShader(shaderBitmap == null ? null
					: new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		Bitmap bitmap = shaderBitmap;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (bitmap == null || width <= 0 || height <= 0) {
			super.onDraw(canvas);
			return;
		}
		float radius = Math.min(width, height) / 2f;
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		imagePaint.getShader().setLocalMatrix(shaderMatrix);
		canvas.drawCircle(cx, cy, radius, imagePaint);
		if (borderWidth > 0)
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		if (w <= 0 || h <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
