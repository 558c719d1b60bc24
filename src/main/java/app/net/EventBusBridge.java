/*
 * Abstracts posting events and registering subscribers on an event bus.
 */
package app.net;

public interface EventBusBridge {
    void post(Object object);

    void postSticky(Object object);

    void register(Object object);

    void unregister(Object object);
}
