/*
 * Passes model and view up with registerEvent false, so it never joins the event bus.
 */
package app.net;

/**
 * Presenter base of the contracts that take only a model and a view.
 */
public abstract class BasePresenter<M, V> extends BaseMvpPresenterWithView<M, V> {
    public BasePresenter(M model, V view) {
        super(model, view);
    }
}
