package app.net;

public class DefaultEventBusBridge implements EventBusBridge {

    @Override
    public void postSticky(Object event) {
        // Null events are dropped, so nothing null is ever posted as sticky.
        if (event == null) return;
        // Goes through the shared default bus instance, so all bridges post to the same bus.
        org.greenrobot.eventbus.c.a().d(event);
    }

    @Override
    public void register(Object object) {
        org.greenrobot.eventbus.c.a().a(object);
    }

    @Override
    public void unregister(Object object) {
        org.greenrobot.eventbus.c.a().c(object);
    }
}
