/*
 * Ties the pick-a-group presenter base to its view, whose only duty is to show a
 * SelectGroupFragment.
 */
package app.net;

import com.jalnetra.michat.feature.group.card.fragment.SelectGroupFragment;

/**
 * Contract for the pick-a-group screen, which hosts the group list fragment and its search box.
 */
public interface SelectGroupContract {
    abstract class SelectGroupBasePresenter extends BasePresenter<SelectGroupModel, SelectGroupView> {

        public SelectGroupBasePresenter(SelectGroupView view) {
            // Every presenter gets its own fresh SelectGroupModel, so no two presenters share
            // model state.
            super(new SelectGroupModel(), view);
        }
    }

    interface SelectGroupView extends BaseView {
        void showFragment(SelectGroupFragment fragment);
    }

    /**
     * Empty model; the screen itself makes no requests.
     */
    class SelectGroupModel extends BaseModel {
    }
}
