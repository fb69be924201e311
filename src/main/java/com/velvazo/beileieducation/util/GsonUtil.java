/*
 * Parses JSON through one shared Gson instance, which Gson permits because it is thread-safe.
 */
package com.velvazo.beileieducation.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses json into cls.
     */
    public static <T> T deser(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
