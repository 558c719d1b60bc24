/*
 * Declares the search pager's MVP pieces. The view only has to supply a FragmentManager, the model
 * is empty, and the presenter always builds its own SearchPagerModel.
 */
package app.net;

import androidx.fragment.app.FragmentManager;

public interface SearchPagerContract {
    interface View2 extends BaseView {

        FragmentManager getFragmentManager();
    }

    abstract class Model extends BaseModel {
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(View2 mView) {
            super(new SearchPagerModel(), mView);
        }
    }
}
