package com.caldavel.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON through gson. fromJson reads the backend's answer envelope with its data as the given class.
 */
public class JsonFactory {
    private static final JsonFactory instance = new JsonFactory();
    private final Gson gson = new Gson();

    public static JsonFactory getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T jsonToObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> BaseObj<T> fromJson(String json, Class<T> clazz) {
        // Builds BaseObj<clazz> at run time; from plain BaseObj.class, gson would read data as
        // maps instead of clazz.
        return gson.fromJson(json, TypeToken.getParameterized(BaseObj.class, clazz).getType());
    }
}
