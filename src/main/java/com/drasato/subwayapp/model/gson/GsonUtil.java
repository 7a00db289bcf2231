package com.drasato.subwayapp.model.gson;

import com.google.gson.Gson;

/**
 * One shared Gson for the app's JSON.
 */
public class GsonUtil {

    /**
     * Gson is thread-safe, so this one instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
