/*
 * Converts objects to and from JSON, building a new default Gson instance on every call. Parsing
 * catches any exception, so bad input gives null instead of an error.
 */
package com.ixvodex.msg.share.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    public static String toJson(Object objectToJson) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(objectToJson);
    }

    public static <F> F toObj(String json, Class<F> clazz) {
        // Stays null if parsing throws.
        F f = null;
        Gson gson = new GsonBuilder().create();
        try {
            f = gson.fromJson(json, clazz);
        } catch (Exception e) {
            // unparsable input yields null
        }
        return f;
    }
}
