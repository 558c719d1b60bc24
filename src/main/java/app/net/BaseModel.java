/*
 * The constructor flag decides whether the model registers with one shared event bus. release
 * unregisters at most once, cancels the requests whose cancel tag is this model, then calls clear.
 * onDestroy just calls release.
 */
package app.net;

import com.nortanex.httpclient.HttpClient;

/**
 * Base of the models. Requests are tagged with the model, so releasing it cancels them; a model
 * built with registerEvent receives the IM event bus's events in its @Subscribe methods until it
 * is released.
 */
public abstract class BaseModel {
    /** The default bus, which the IM client's events are posted on. */
    private static final EventBusBridge EVENT_BUS = new DefaultEventBusBridge();
    private boolean registered;

    public BaseModel() {
        this(false);
    }

    public BaseModel(boolean registerEvent) {
        if (registerEvent) {
            EVENT_BUS.register(this);
            registered = true;
        }
    }

    /**
     * Hook for dropping state kept between calls; runs on release.
     */
    public void clear() {
    }

    /**
     * Unregisters from the event bus, cancels the requests tagged with this model and clears it.
     */
    public void release() {
        // Because of the flag, calling release twice unregisters only once.
        if (registered) {
            registered = false;
            EVENT_BUS.unregister(this);
        }
        // Only requests posted with this model as their cancel tag are stopped here.
        HttpClient.cancel(this);
        clear();
    }

    public void onDestroy() {
        release();
    }

    /**
     * Result of a model call: onSuccess with the data, or onError / onFailure with a message.
     */
    public static abstract class Callback2<T> {
        public void onSuccess(T t) {
        }

        public void onError(String msg) {
        }

        public void onFailure(String msg) {
        }

        public void onFinish() {
        }
    }

    /**
     * Like Callback2 but without onFailure; every method is an empty default.
     */
    public static abstract class ResultCallback<T> {
        public void onSuccess(T t) {
        }

        public void onError(String msg) {
        }

        public void onFinish() {
        }
    }
}
