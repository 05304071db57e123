package com.dortevia.application.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** JSON to objects and maps, with Gson. */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** The JSON text as an object of cls, or null when the text does not parse. */
    public static <T> T toBean(Class<T> cls, String json) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The JSON object as a map. Numbers come back as Double (1 reads 1.0) and nested objects as
     * maps.
     */
    public static HashMap<String, Object> jsonStringToHashMap(String json) {
        return GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}
