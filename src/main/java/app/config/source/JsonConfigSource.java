/*
 * Parses a whole stream as UTF-8 JSON once and answers slash-separated paths by walking nested
 * objects. If the stream cannot be read or parsed, the config is an empty object, so every lookup
 * returns its default.
 */
package app.config.source;

import okio.Okio;
import java.nio.charset.Charset;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hide
 */
public class JsonConfigSource implements ConfigSource {

  public final JSONObject config;

  public JsonConfigSource(InputStream is) {
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(Okio.buffer(Okio.source(is)).readString(Charset.forName("UTF-8")));
    } catch (IOException | JSONException e) {
        jsonObject = new JSONObject();
    }
    config = jsonObject;
  }

  @Override
  public String getString(String path, String defaultValue) {

    if (path.endsWith("/")) {
      return defaultValue;
    }

    // "/a/b" splits to ["", "a", "b"], so the walk starts at index 1, descends into "a" and
    // returns b's value as text. A path with no leading slash never reaches the last segment and
    // falls back to the default.
    String[] pathArray = path.split("/");

    try {
      JSONObject jsonObject = config;
      for (int i = 1; i < pathArray.length; i++) {
        if (i == pathArray.length - 1) {
          return jsonObject.get(pathArray[i]).toString();
        }
        jsonObject = jsonObject.getJSONObject(pathArray[i]);
      }
    } catch (JSONException e) {
    }
    return defaultValue;
  }

  @Override
  public String toString() {
    return "InputStreamReader{" + "config=" + config.toString().hashCode() + '}';
  }

}
