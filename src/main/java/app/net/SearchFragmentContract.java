/*
 * Declares the search screen's view, model and presenter types. The view adds, hides and shows a
 * SearchUserFragment for the presenter, and the model declares no members.
 */
package app.net;

import com.jalnetra.michat.feature.search.user.fragment.SearchUserFragment;

public interface SearchFragmentContract {

    interface SearchFragmentView extends BaseView {
        /**
         * Returns the fragment instance the caller should keep using afterwards.
         */
        SearchUserFragment addFragment(SearchUserFragment fragment);

        void hideFragment(SearchUserFragment fragment);

        void showFragment(SearchUserFragment fragment);
    }

    abstract class SearchFragmentModel extends BaseModel {
    }

    abstract class SearchFragmentPresenter extends BaseMvpPresenterWithView<SearchFragmentModel, SearchFragmentView> {
        public SearchFragmentPresenter(SearchFragmentModel model, SearchFragmentView view) {
            super(model, view);
        }
    }
}
