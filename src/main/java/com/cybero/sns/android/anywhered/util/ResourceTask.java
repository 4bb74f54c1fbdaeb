/*
 * Background task that loads one resource for a ResourceWorker and reports the result to the
 * worker's listener. While running, it registers itself in the worker's pendingTasks under
 * String.valueOf(key) so later requests for the same key can find it, and removes itself in
 * finally whether the load succeeded, was skipped or threw. Parameters are positional: key, type,
 * file name, a fourth slot not read here, and a Boolean cancellation flag.
 */
package com.cybero.sns.android.anywhered.util;

import android.util.Log;
import android.view.View;

import com.cybero.sns.android.anywhered.tasks.BaseTask;

import java.lang.ref.WeakReference;

final class ResourceTask extends BaseTask<Object, Void, Object> {

	final ResourceWorker worker;

	Object key;

	private WeakReference<View> viewRef;

	private boolean cancelled;

	private boolean done = false;

	public ResourceTask(final ResourceWorker worker) {
		this.worker = worker;
	}

	public final boolean isDone() {
		return this.done;
	}

	public final void markCancelled() {
		this.cancelled = true;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		Object resource = null;
		try {
			key = params[0];
			// Index 4 must hold a Boolean; a short array or wrong type throws here and is caught
			// below, leaving the result null.
			cancelled = (Boolean) params[4];
			if (isCancelled() || worker.paused) {
				return null;
			}
			boolean needLoadResource = false;
			View imageView = null;
			if ((viewRef != null) && (viewRef != null)) {
				imageView = viewRef.get();
				if (this != ResourceWorker.getTaskFromView(imageView)) {
					imageView = null;
				}
			}
			// With no view attached the load always goes ahead; with one, it proceeds only while
			// the view still points back at this task, so a recycled view does not trigger stale
			// work.
			if ((imageView != null) || (viewRef == null)) {
				needLoadResource = true;
			}
			if (!needLoadResource) {
				return null;
			}
			synchronized (worker.pendingTasks) {
				worker.pendingTasks.put(String.valueOf(key), this);
			}
			resource = worker.getResource(params[0], (String) params[1], (String) params[2]);
		} catch (final Exception e) {
			if (ResourceWorker.DEBUG) {
				Log.e("ResourceWorker", "load resource task executing exception:" + (e.getMessage() != null ? e.getMessage() : ""));
			}
		} catch (final Error e) {
			if (ResourceWorker.DEBUG) {
				Log.e("ResourceWorker", "load resource task executing ERROR:" + (e.getMessage() != null ? e.getMessage() : ""));
			}
		} finally {
			// Removal in finally ensures no stale entry is left behind to block later requests for
			// the same key.
			synchronized (worker.pendingTasks) {
				worker.pendingTasks.remove(String.valueOf(key));
			}
		}
		return resource;
	}

	@Override
	protected final void onPostExecute(Object resource) {
		// A paused worker or cancelled task still notifies the listener, but with a null resource.
		if (isCancelled() || worker.paused) {
			resource = null;
		}
		if (worker.listener != null) {
			worker.listener.onResourceLoaded(key, resource);
		}
		// viewTags is a ConcurrentHashMap, so removing entries while iterating its key set does
		// not throw.
		if (cancelled) {
			for (final View view : worker.viewTags.keySet()) {
				final String tag = worker.viewTags.get(view);
				if (String.valueOf(key).equals(tag)) {
					ResourceWorker.reset();
					worker.viewTags.remove(view);
				}
			}
		}

		// Lets ResourceWorker tell a finished task apart from one still running for the same key.
		done = true;
	}
}
