/*
 * Tag object stored on views under R.id.image_data; the weak reference lets a task be
 * garbage-collected while its view stays alive.
 */
package com.cybero.sns.android.anywhered.util;

import java.lang.ref.WeakReference;

final class TaskHolder {
	WeakReference<ResourceTask> taskRef;
}
