/*
 * Presenter for the remove-members screen; it holds no data of its own and only tells its view to
 * build the screen's parts.
 */
package app.net;

/**
 * Sets up the remove-members screen: the list fragment first, then the search box that feeds it.
 */
public class RemoveMemberPresenter extends BasePresenter<BaseModel, RemoveMemberContract.View> {

    public RemoveMemberPresenter(RemoveMemberContract.View view) {
        super(new BaseModel() {
        }, view);
    }

    public void init() {
        getView().initFragment();
        getView().initSearch();
    }
}
