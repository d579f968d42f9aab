/*
 * Routes JSON conversion through one shared Gson instance, so every caller reads and writes dates
 * in the same pattern.
 */
package com.ixrodor.meeting.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {

    public static final Gson sGson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public static <T>  T  parseJson(String data, Class<T> classOfT){
        return sGson.fromJson(data, classOfT);
    }

    /**
     * Takes a reflective Type so generic targets such as lists can be parsed.
     */
    public static <T> T parseJson(String data, Type type){
        return sGson.fromJson(data, type);
    }

    public static <T> String parseJson(T data){
        return sGson.toJson(data);
    }
}
