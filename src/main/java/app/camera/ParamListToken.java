/*
 * Gives Gson the type List<VideoParamRecord> so parsed JSON yields typed records.
 */
package app.camera;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ParamListToken extends TypeToken<List<VideoParamStore.VideoParamRecord>> {
    public ParamListToken(VideoParamStore store) {}
}
