/*
 * Converts objects to JSON text and parses JSON into a given class.
 */
package app.net;

public interface JsonCodec {
    String toJson(Object obj);

    <T> T fromJson(String json, Class<T> clazz);
}
