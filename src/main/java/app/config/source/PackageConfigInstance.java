/*
 * Keeps one instance per package name in a lock-guarded static map. getInstance prefers the
 * application context, and its constructor calls ConfigBase.initialize, so initialization runs
 * once per package.
 */
package app.config.source;

import android.content.Context;
import android.text.TextUtils;

import app.config.ConfigBase;
import app.config2.ConfigInstanceBase;

import java.util.HashMap;
import java.util.Map;

/**
 * @hide
 */
public class PackageConfigInstance extends ConfigInstanceBase {

  public static final Map<String, ConfigInstanceBase> instances = new HashMap<String, ConfigInstanceBase>();

  public static final Object lock = new Object();

  public static String packageName;

  public PackageConfigInstance(Context context, String packageName) {
    super();
    ConfigBase.initialize(context, packageName);
  }

  public static ConfigInstanceBase getInstance(Context context) {
    Context applicationContext = context.getApplicationContext();
    if (applicationContext != null) {
      context = applicationContext;
    }
    String packageName = context.getPackageName();
    PackageConfigInstance.packageName = packageName;
    // The static packageName field is assigned before this check, so an empty name is still stored
    // when the exception is thrown.
    if (TextUtils.isEmpty(packageName)) {
      throw new IllegalArgumentException("packageName can not be empty");
    }

    synchronized (lock) {
      ConfigInstanceBase instance = instances.get(packageName);
      if (instance == null) {
        instance = new PackageConfigInstance(context, packageName);
        instances.put(packageName, instance);
      }
      return instance;
    }
  }

}
