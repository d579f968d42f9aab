package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {

    public SharedPreferences prefs;
    public SharedPreferences backupPrefs;
    public SharedPreferences.Editor editor;

    public PrefsHolder(Context context) {

        prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Both fields open the same preference file, so writes through either are seen by both.
        backupPrefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // One editor is shared; nothing is saved until commit or apply is called on it.
        editor = prefs.edit();
    }

    public void setUserName(String userName) {
        editor.putString("UserName", userName).commit();
    }

    public void setEncrptFile(boolean encrptFile) {
        editor.putBoolean("EncrptFile", encrptFile).commit();
    }

    public void setUploadUrl(String uploadUrl) {
        editor.putString("UploadUrl", uploadUrl).commit();
    }

    public void setOpenMode(String openMode) {
        editor.putString("OpenMode", openMode).commit();
    }
}
