package fingerprint.json;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    public static PrefsManager instance;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static PrefsManager getInstance(){

        // The null check outside the lock skips locking once set; without volatile on instance,
        // another thread may see a partly built object.
        if (instance == null){

            synchronized (PrefsManager.class){

                if (instance == null){
                    // context, prefs and editor remain null here and must be assigned before use.
                    instance = new PrefsManager();
                }
            }
        }

        return instance;
    }

}
