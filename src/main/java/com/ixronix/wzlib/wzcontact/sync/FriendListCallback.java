package com.ixronix.wzlib.wzcontact.sync;

import com.ixronix.wzlib.wzcontact.download.ResultCallback;

class FriendListCallback implements ResultCallback {
	final FriendListLoader loader;

	FriendListCallback(FriendListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onResult(boolean isSuccess, Object result) {
		// The import runs asynchronously, so onFriendsLoaded fires when the import starts, not
		// when it finishes.
		if (isSuccess && result != null) {
			ImportContactsTask task = new ImportContactsTask(loader.context);
			task.execute(result.toString());
			if (loader.listener != null) {
				loader.listener.onFriendsLoaded();
			}
		}
	}
}
