package com.ixronix;

import android.content.Intent;

/** A tab screen that takes the results its tab host receives. */
public interface ActivityResultCallback {
	void handleActivityResult(int requestCode, int resultCode, Intent data);

	void handleResult(int requestCode, int resultCode, Intent data);
}
