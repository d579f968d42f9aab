package com.ixronix.wzlib.wzcontact.sync;

import com.ixronix.wzlib.wzcontact.download.ResultCallback;

class FriendListCallback implements ResultCallback {
	final FriendListLoader loader;

	FriendListCallback(FriendListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onResult(boolean isSuccess, Object result) {
		if (isSuccess && result != null) {
			ImportContactsTask task = new ImportContactsTask(loader.context);
			// The listener is told by the task once the friends are stored.
			task.listener = loader.listener;
			task.execute(result.toString());
		}
	}
}
