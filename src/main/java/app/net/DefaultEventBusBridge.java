/*
 * Forwards events and subscriber registration to the process-wide default EventBus, so code that
 * depends on EventBusBridge never calls the library directly.
 */
package app.net;

public class DefaultEventBusBridge implements EventBusBridge {

    @Override
    public void post(Object event) {
        // Null events are dropped here without any error, whereas register and unregister pass
        // their argument straight through.
        if (event == null) return;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void postSticky(Object event) {
        if (event == null) return;
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
    }

    @Override
    public void register(Object object) {
        org.greenrobot.eventbus.EventBus.getDefault().register(object);
    }

    @Override
    public void unregister(Object object) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(object);
    }
}
