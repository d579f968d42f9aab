package fingerprint.keystore;

import android.content.Context;
import android.content.SharedPreferences;

public class FingerprintPrefs {

    public SharedPreferences prefs;

    public FingerprintPrefs(Context context) {
        prefs = context.getSharedPreferences("fingerprint", Context.MODE_PRIVATE);
    }
}
