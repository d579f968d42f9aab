/*
 * Receives whole-number download percentages, and only when the value changes.
 */
package com.ixronix.http;

public interface ProgressListener {
    void onProgress(int progress);

}
