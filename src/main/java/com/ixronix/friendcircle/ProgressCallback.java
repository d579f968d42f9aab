/*
 * Receives upload progress; UploadTask passes an integer percentage of the current file's bytes
 * written.
 */
package com.ixronix.friendcircle;

public interface ProgressCallback {
		public void  onProgress(int rate);
}
