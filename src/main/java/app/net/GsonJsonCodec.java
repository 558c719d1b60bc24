/*
 * Converts objects to and from JSON text using one shared static Gson instance.
 */
package app.net;

import com.google.gson.Gson;

public class GsonJsonCodec implements JsonCodec {

    private static Gson gson = new Gson();

    private static Gson getGson() {
        return gson;
    }


    @Override
    public String toJson(Object obj) {
        // Null input gives null output in both directions, and fromJson also returns null when the
        // class is null, so callers must check the result.
        if (obj != null) {
            return getGson().toJson(obj);
        }
        return null;
    }


    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json != null && clazz != null) {
            return getGson().fromJson(json, clazz);
        }
        return null;
    }
}
