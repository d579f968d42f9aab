/*
 * Imports a JSON friend list into the contact database on a background thread, then notifies the
 * listener on the UI thread. doInBackground hands the payload to importInBackground, which opens
 * the database. When the payload reports success, it clears the stored images and inserts one row
 * per array entry inside one transaction. onPostExecute hands off to applyImport, which calls
 * listener.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixronix.wzlib.wzcontact.database.ContactDao;

public class ImportContactsTask extends AsyncTask<String, Integer, String> {
	private ContactDao contactDao;
	private Context context;
	private String resultText = "";
	private String errorText = "";
	/** Told once the import has ended, on the UI thread. */
	FriendListListener listener;

	public ImportContactsTask(Context context) {
		this.contactDao = new ContactDao(context);
		this.context = context;
		Activity activity = (Activity) this.context;
	}

	protected String importInBackground(String... argvals) {
		try {
			contactDao.openDatabase();
			JSONObject jsonObject = new JSONObject(argvals[0]);
			// Rows are deleted and inserted only when SUCCESS is true; otherwise the finally block
			// still closes the database.
			if (jsonObject.getBoolean("SUCCESS")) {
				contactDao.beginTransaction();
				contactDao.deleteImages();
				Log.v("All head",argvals[0]);
				// MSG holds the array as a string, so it is parsed a second time.
				JSONArray jsonArray = new JSONArray(jsonObject.getString("MSG"));
				int length = jsonArray.length();
				ContentValues values = new ContentValues();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject2 = new JSONObject(jsonArray.getString(i));
					Iterator keys = jsonObject2.keys();
					while (keys.hasNext()) {
						String key = keys.next().toString();
						String value = jsonObject2.getString(key);
						values.put(key, value);
					}
					// An entry whose ishavehead is "0" is stored with userhead set to "0".
					if(values.getAsString("ishavehead").equals("0")){
						values.put("userhead","0");
					}

					contactDao.insertImage(values);
					// The percentage counts entries before the current one, so for 4 entries the
					// values are 0, 25, 50 and 75.
					publishProgress((int) (((float) i / length * 100)));
				}
				// The commit is reached only after every entry has been inserted without an
				// exception.
				contactDao.commitTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				contactDao.endTransaction();
				contactDao.closeDatabase();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The result is null on every path, so onPostExecute gets null whether or not the import
		// worked.
		return null;
	}

	protected void applyImport(String result) {
		super.onPostExecute(result);
		// The listener is called even when the import failed, and is skipped when none was set.
		if (listener != null) {
			listener.onFriendsLoaded();
		}
	}

	protected void applyProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... argvals) {
		return importInBackground(argvals);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		applyProgress(values);
	}

	@Override
	protected void onPostExecute(String result) {
		applyImport(result);
	}
}
