/*
 * Holds a model and a view and registers with the shared event bus when asked. onDestroy
 * unregisters at most once and destroys the model when it is a BaseModel, which cancels its tagged
 * requests. detachView calls onDestroy and then drops the view, and onDestroyView is the same as
 * detachView.
 */
package app.net;

/**
 * Base presenter holding a model and a view. detachView destroys the presenter: the model is
 * destroyed (its requests cancelled) and the view dropped, so late results no longer reach it.
 */
public abstract class BaseMvpPresenterWithView<M, V> {
    private M model;
    private V view;
    /** The default bus, which the IM client's events are posted on. */
    private static final EventBusBridge EVENT_BUS = new DefaultEventBusBridge();
    private boolean registered;

    public BaseMvpPresenterWithView(M model, V view) {
        this(model, view, false);
    }

    /**
     * No view is kept, so getView returns null for presenters built this way.
     */
    public BaseMvpPresenterWithView(M model, boolean registerEvent) {
        this(model, null, registerEvent);
    }

    /**
     * With registerEvent the presenter receives the IM event bus's events in its @Subscribe
     * methods until it is destroyed.
     */
    public BaseMvpPresenterWithView(M model, V view, boolean registerEvent) {
        this.model = model;
        this.view = view;
        if (registerEvent) {
            EVENT_BUS.register(this);
            registered = true;
        }
    }

    protected V getView() {
        return view;
    }

    protected M getModel() {
        return model;
    }

    /**
     * onDestroy runs first, so requests are cancelled while the view is still set, and results
     * arriving later find getView null.
     */
    public void detachView() {
        onDestroy();
        view = null;
    }

    /**
     * The host view is gone: the presenter is detached, so its requests are cancelled.
     */
    public void onDestroyView() {
        detachView();
    }

    public void onDestroy() {
        if (registered) {
            registered = false;
            EVENT_BUS.unregister(this);
        }
        // Models of any other type are left as they are.
        if (model instanceof BaseModel) {
            ((BaseModel) model).onDestroy();
        }
    }
}
