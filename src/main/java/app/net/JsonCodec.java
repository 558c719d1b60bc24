package app.net;

/**
 * Converts objects to and from JSON text.
 */
public interface JsonCodec {
    String toJson2(Object obj);

    <T> T fromJson3(String json, Class<T> clazz);
}
