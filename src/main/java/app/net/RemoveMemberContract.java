/*
 * Only declares the view's two setup steps; it declares no presenter or model.
 */
package app.net;

/**
 * Contract for the remove-members screen, which hosts the member list fragment and its search box.
 */
public interface RemoveMemberContract {

    interface View extends BaseView {
        void initFragment();

        void initSearch();
    }
}
