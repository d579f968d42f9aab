package fingerprint.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils2 {

    public static Gson gson = new Gson();

    /**
     * Returns null on malformed JSON instead of throwing.
     */
    public static Object fromJson(String json, Type typeOfT){

        try {

            return gson.fromJson(json, typeOfT);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null on failure; callers must handle null.
     */
    public static String toJson(Object object){

        try {

            return gson.toJson(object);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }
}
