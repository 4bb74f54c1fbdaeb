package com.cybero.sns.android.anywhered;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.app.slidingmenu.CustomSlidingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: runs activities as the system would and reads what their screens show. */
final class Screens {

	private Screens() {
	}

	/** starts the activity of the intent through its whole visible life cycle */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** the main screen on the given tab (0 chat square, 1 nearby, 2 friends, 3 conversations, 4 my center) */
	static SlidingFragmentActivity main(int tab) {
		return start(SlidingFragmentActivity.class, new Intent().putExtra(CustomSlidingActivity.EXTRA_CURRENT_ACTION, tab));
	}

	/** the activity that the given one started last, started in turn (null if none) */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return start(type, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** lets background tasks finish and their results reach the main thread, for up to the given seconds */
	static void settle(int seconds, java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** the texts that the visible views of the screen show, in layout order */
	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** one line describing the screen: its activity, its views with ids and texts */
	static String describe(Activity activity) {
		StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(":");
		describe(activity.getWindow().getDecorView(), sb, activity);
		return sb.toString();
	}

	private static void describe(View view, StringBuilder sb, Activity activity) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			sb.append(" [").append(activity.getResources().getResourceEntryName(view.getId()));
			if (view instanceof TextView) {
				sb.append(" \"").append(((TextView) view).getText()).append('"');
			}
			sb.append(']');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), sb, activity);
			}
		}
	}

	/** hands the result the called screen set back to its caller */
	static void returnResult(Activity caller, Activity called) {
		called.finish();
		shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
	}

	/** the screen comes to the front again, as when the screens opened over it have closed */
	static void returnTo(Activity activity) {
		android.app.Instrumentation instrumentation = new android.app.Instrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
	}

	/** whether the screen comes to show the text (waits for it a while) */
	static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	static boolean shows(View root, String text) {
		settle(10, () -> texts(root).contains(text));
		return texts(root).contains(text);
	}

	/** the last toast, once the expected one has come (or the wait is over) */
	static String toast(String expected) {
		settle(10, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
		return ShadowToast.getTextOfLatestToast();
	}
}
