/*
 * Looks up config values stored as Android string resources whose names are derived from the path.
 * Values are read through the resource system only; nothing is cached here.
 */
package app.config.source;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @hide
 */
public class ResourceConfigSource implements ConfigSource {

  public final Context context;
  public final String resPackageName;

  public ResourceConfigSource(Context context, String resPackageName) {
    this.context = context;
    this.resPackageName = resPackageName;
  }

  @Override
  public String getString(String path, String defaultValue) {
    // Resource name is "agc_" plus the SHA-256 of the UTF-8 path in uppercase hex. It stays empty
    // only if hashing or encoding fails, which returns the default.
    String resourceKey = "";
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      byte[] digest = md.digest(path.getBytes("UTF-8"));
      resourceKey = "agc_" + HexUtils.bytesToHex(digest);
    } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
    }
    if (TextUtils.isEmpty(resourceKey)) {
      return defaultValue;
    }
    Resources resources = context.getResources();
    // Returns 0 when no string resource with that name exists in resPackageName.
    int resourceId = resources.getIdentifier(resourceKey, "string", resPackageName);
    if (resourceId == 0) {
      return defaultValue;
    }
    try {
      return resources.getString(resourceId);
    } catch (Resources.NotFoundException e) {
    }
    return defaultValue;
  }
}
