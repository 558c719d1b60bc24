/*
 * Declares the search result MVP pieces. The view attaches, shows, hides and refreshes result
 * fragments and can reset the search, the model is empty, and the presenter always builds a
 * SearchResultModel.
 */
package app.net;

import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;

public interface SearchResultContract {
    interface View2 extends BaseView {

        BaseResultFragment attachFragment(BaseResultFragment currentFragment);

        void resetSearch();

        void hideFragment(BaseResultFragment currentFragment);

        void showFragment(BaseResultFragment currentFragment);

        void refreshFragment(BaseResultFragment currentFragment);
    }

    abstract class Model extends BaseModel {
    }

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {
        public Presenter(View2 mView) {
            super(new SearchResultModel(), mView);
        }
    }
}
