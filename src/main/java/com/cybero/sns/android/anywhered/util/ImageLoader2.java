/*
 * Wraps Picasso to load a resource id, URL string or File into an ImageView, with an optional
 * placeholder, error drawable, resize, rounding and tag. The public overloads fill in defaults and
 * pass the request to loadImage. When the source is null, an empty string or a missing file,
 * loadPlaceholder draws a fallback instead. Requests get the caller's tag, or by default the
 * context's class name, which pauseRequest, resumeRequest and cancelRequestSafely also use to act
 * on a screen's requests as a group.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public final class ImageLoader2 {
	/**
	 * Uses the same sentinels as loadImage: a placeholder of -2 or -3 loads the male or female
	 * list default avatar, -1 shows nothing, and any other non-zero value loads that resource. The
	 * error value is read only when placeholder is 0, where -2 and -3 mean the male and female
	 * avatar drawables. For example, (0, -3) loads female_avatar and (-1, -3) loads nothing.
	 */
	private static void loadPlaceholder(Context context,int placeholder, int error, ImageView imageView) {
		if (placeholder != 0) {
			if (placeholder != -1) {
				if (placeholder == -2) {
					Picasso.with(context).load(R.drawable.list_male_default_avatar).noPlaceholder()
							.noFade()
							.tag(context.getClass().getName()).into(imageView);
				} else if (placeholder == -3) {
					Picasso.with(context).load(R.drawable.list_female_default_avatar)
							.noPlaceholder().noFade().tag(context.getClass().getName())
							.into(imageView);
				} else {
					Picasso.with(context).load(placeholder)
							.placeholder(placeholder).noFade().tag(context.getClass().getName())
							.into(imageView);
				}
			}
		} else {
			if (error != 0 && error != -1) {
				if (error == -2) {
					Picasso.with(context)
							.load(R.drawable.male_avatar)
							.noPlaceholder().noFade().tag(context.getClass().getName())
							.into(imageView);
				} else if (error == -3) {
					Picasso.with(context)
							.load(R.drawable.female_avatar)
							.noPlaceholder().noFade().tag(context.getClass().getName())
							.into(imageView);
				} else {
					Picasso.with(context).load(error)
							.placeholder(error).noFade().tag(context.getClass().getName())
							.into(imageView);
				}
			}
		}
	}
	
	public static void resumeRequest(Context context, Object tag) {
	    if (tag == null) {
	    	tag = context.getClass().getName();
	      } 
		Picasso.with(context).resumeTag(tag);
	}

	public static void display(Context context, Object uri, ImageView imageView) {
		// Defaults are the female list default avatar as placeholder, no error drawable, no resize
		// or rounding, and the context-class tag.
		loadImage(context, uri, imageView, -3, -1, 0, 0, 0, null);
	}

	public static void display(Context context, Object uri, ImageView imageView,
			int placeholder, int error, int width, int height, int round,
			Object tag) {
		loadImage(context, uri, imageView, placeholder, error, width, height, round,
				tag);
	}

	public static void display(Context context, Object uri, ImageView imageView,
			int placeholder, int error, Object tag) {
		loadImage(context, uri, imageView, placeholder, error, 0, 0, 0, tag);
	}

	public static void display(Context context, Object uri, ImageView imageView,
			int placeholder, Object tag) {
		loadImage(context, uri, imageView, placeholder, -1, 0, 0, 0, tag);

	}

	/**
	 * This overload always uses the rectangle placeholder and sets no error drawable; only an
	 * absent source falls back to the female default avatar.
	 */
	public static void display(Context context, Object uri, ImageView imageView,
			 Object tag) {
		 RequestCreator builder=null;
		if (uri != null) {
			if ((uri instanceof Integer)) {
				int res = ((Integer) uri).intValue();
				builder = Picasso.with(context).load(res);
			} else if ((uri instanceof String)) {
				if (!TextUtils.isEmpty((String) uri)) {
					builder = Picasso.with(context).load((String) uri);
				} else {
					loadPlaceholder(context,-3, -1, imageView);
				}
			} else if ((uri instanceof File)) {
				if (((File) uri).exists()) {
					builder = Picasso.with(context).load((File) uri);
				} else {
					loadPlaceholder(context,-3, -1, imageView);
				}
			}
		} else {
			loadPlaceholder(context,-3, -1, imageView);
		}
		if (builder != null) {
			builder.placeholder(R.drawable.rectangle_placeholder);
		    if(tag==null){
		    	builder.tag(context.getClass().getName());
		    }else{
		    	builder.tag(tag);
		    }
			if (builder != null)
				builder.into(imageView);
		}
	}

	private static void displayAvatar(Context context, Object uri, ImageView imageView, String sex,
			int width, int height, int round, Object tag) {
		// Only the exact string 女 selects the female drawables; null or any other value gets the
		// male ones. A positive round picks the temp list images, otherwise the loading avatars,
		// and one drawable serves as both placeholder and error.
		if ("女".equals(sex))
			loadImage(context, uri, imageView, round > 0 ? R.drawable.list_female_temp
					: R.drawable.avatar_loading_female,
					round > 0 ? R.drawable.list_female_temp
							: R.drawable.avatar_loading_female, width,
					height, round, tag);
		else
			loadImage(context, uri, imageView, round > 0 ? R.drawable.list_male_temp : R.drawable.avatar_loading_male,
					round > 0 ? R.drawable.list_male_temp : R.drawable.avatar_loading_male, width,
					height, round, tag);
	}

	/**
	 * The two size arguments are forwarded as width and height, in that order.
	 */
	public static void displayAvatar(Context c, Object uri, String gender, ImageView img,
			int length, int width, int round, Object tag) {
		displayAvatar(c, uri, img, gender, length, width, round, tag);
	}

	public static void displayAvatar(Context c, Object url, String gender, ImageView img,
			int length, int width, Object tag) {
		displayAvatar(c, url, img, gender, length, width, 0, tag);
	}

	public static void displayAvatar(Context c, Object uri, String gender, ImageView dest, Object tag) {
		// Rounds corners by 5 dp converted to pixels, with no resize.
		displayAvatar(c, uri, dest, gender, 0, 0, CommonUtil.dpToPx(c, 5.0f), tag);
	}
	
	public static void loadUrl(Context context, String url, int placeholder, int error, ImageView imageView) {
		// On API level 10 and below the URL is never fetched; only the placeholder resource is
		// shown, with the error drawable as fallback.
		if (Build.VERSION.SDK_INT > 10) {
			Picasso.with(context).load(url).placeholder(placeholder).transform(new BlurTransformation(context)).error(error).into(imageView);
		} else {
			Picasso.with(context).load(placeholder).error(error).into(imageView);
		}
	}

	public static void pauseRequest(Context context, Object tag) {
	    if (tag == null) {
	      tag = context.getClass().getName();
	    }
		Picasso.with(context).pauseTag(tag);
	}

	/**
	 * A source type other than Integer, String or File leaves builder null and skips the fallback,
	 * so the view is left untouched.
	 */
	private static void loadImage(Context context,Object uri, ImageView imageView,
			int placeholder, int error, int width, int height, int round,
			Object tag) {
		RequestCreator builder = null;
		if (uri != null) {
			if ((uri instanceof Integer)) {
				int res = ((Integer) uri).intValue();
				builder = Picasso.with(context).load(res);
			} else if ((uri instanceof String)) {
				if (!TextUtils.isEmpty((String) uri)) {
					builder = Picasso.with(context).load((String) uri);
				} else {
					loadPlaceholder(context,placeholder, error,imageView); 
				}
			} else if ((uri instanceof File)) {
				if (((File) uri).exists()) {
					builder = Picasso.with(context).load((File) uri);
				} else {
					loadPlaceholder(context, placeholder, error,imageView); 
				}
		}
		} else {
			loadPlaceholder(context, placeholder, error,imageView); 
		}
		if (builder != null) {
			// -1 removes the placeholder, -2 and -3 pick the male and female list default avatars,
			// and any other value is a drawable id.
			if (placeholder != -1 ) {
				if(placeholder==-2){
					builder.placeholder(R.drawable.list_male_default_avatar);
				}else if(placeholder==-3){
					builder.placeholder(R.drawable.list_female_default_avatar);
				}else{
					builder.placeholder(placeholder);
				}
				
			} else {
				builder.noPlaceholder();
			}
			// For errors, -2 and -3 map to the avatar drawables rather than to the list defaults.
			if (error != -1 ) {
				if(error==-2){
					builder.error(R.drawable.male_avatar);
				}else if(error==-3){
					builder.error(R.drawable.female_avatar);
				} else{
					builder.error(error);
				}
			}
			// Resizing needs both sizes positive; for example, 120 x 0 loads at natural size.
			if (width > 0 && height > 0) {
				builder.resize(width, height);
			}

			// A round of -1 crops to a circle, a positive value gives corners of that radius, and
			// 0 leaves the image as it is.
			if (round == -1) {
				builder.transform(new CircleTransform());
			} else if (round > 0) {
				builder.transform(new RoundedTransform(round));
			}
		      if(tag==null){
		    	  builder.tag(context.getClass().getName());
		    	}else{
		    		builder.tag(tag);
		    	}
				if (builder != null)
					builder.into(imageView);

			
		}
	}
	
	/**
	 * With tag and context both null, the tag passed on stays null. Any exception from Picasso is
	 * printed and not rethrown.
	 */
	public static void cancelRequestSafely(Context context, Object tag) {
		try{
		    if (tag == null) {
		      if (context == null)
		        tag = null;
		      else {
		        tag = context.getClass().getName();
		      }
		    }
			Picasso.with(context).cancelTag(tag);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
