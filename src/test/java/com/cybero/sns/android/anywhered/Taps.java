package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the account, profile and settings tests: typing, tapping by text, the signed-in user. */
final class Taps {

	private Taps() {
	}

	static Anywhered app() {
		return (Anywhered) RuntimeEnvironment.getApplication();
	}

	/** the device knows where it is (Hangzhou), as lists of people nearby need */
	static void located() {
		located(30.27, 120.16);
	}

	/** the device's GPS gives this place */
	static void located(double latitude, double longitude) {
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(here);
	}

	static UserData me() {
		return PreferenceCacheHelper.getUserData(app());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** types into the input of the choice dialog shown last and confirms it */
	static void answerChoiceDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.choice_dialog_input)).setText(text);
		dialog.findViewById(R.id.dialog_btn_ok).performClick();
	}

	/** clicks the visible view under root that shows the text (a button, row or list item) */
	static void click(View root, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		View view = find(root, text);
		assertNotNull("no view shows \"" + text + "\"", view);
		while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView))
			view = (View) view.getParent();
		if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, String text) {
		click(activity.getWindow().getDecorView(), text);
	}

	/** clicks the text in the dialog shown last */
	static Dialog clickInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		click(dialog.getWindow().getDecorView(), text);
		return dialog;
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
