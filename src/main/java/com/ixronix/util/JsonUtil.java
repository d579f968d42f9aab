package com.ixronix.util;

import com.google.gson.Gson;

/** Writes an object's fields as JSON text. */
public class JsonUtil {

	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
}
