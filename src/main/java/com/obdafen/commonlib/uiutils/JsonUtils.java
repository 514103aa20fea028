/*
 * Gson helpers: toJson serializes through one shared Gson, and parseList reads a JSON array and
 * converts each element to the given class, in order.
 */
package com.obdafen.commonlib.uiutils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object javaBean) {
        return gson.toJson(javaBean);
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // JSON that is not an array makes getAsJsonArray throw IllegalStateException; "[]" yields
        // an empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Gson gson = new Gson();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

}
