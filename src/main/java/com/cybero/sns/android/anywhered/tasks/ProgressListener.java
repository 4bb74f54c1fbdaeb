/*
 * Receives sync progress as a status label with finished and total counts.
 */
package com.cybero.sns.android.anywhered.tasks;

public interface ProgressListener {
	public void onProgress(String status, int finished, int total); 
}
