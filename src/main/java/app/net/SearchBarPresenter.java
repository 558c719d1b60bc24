/*
 * Connects a search box to one SearchUserFragment child. Typing clears the fragment's old results
 * and copies the text into a tappable key label, and tapping that label or the keyboard's search
 * action runs the search. showTab must create the fragment first, because every search path
 * returns early while it is null. An empty query hides the fragment, and a non-empty one searches
 * it and then shows it.
 */
package app.net;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.michat.feature.search.user.fragment.SearchUserFragment;
import com.jalnetra.michat.util.KeyboardUtils;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.listener.SimpleTextWatcher;

public class SearchBarPresenter extends SearchFragmentContract.SearchFragmentPresenter {
    public SearchBarPresenter(SearchFragmentContract.SearchFragmentView view) {
        super(new SearchFragmentModelImpl(), view);
    }

    private SearchUserFragment searchFragment;

    public void showTab(int topIndex) {
        searchFragment = new SearchUserFragment();
        searchFragment.setTopIndex(topIndex);
        // Keeps the instance the view returns, so later searches and show or hide calls act on the
        // fragment the view actually holds.
        searchFragment = getView().addFragment(searchFragment);
    }

    private EditText editText;
    private View clearView;

    public void bindSearchBar(final EditText editText, final View clearView) {
        this.editText = editText;
        this.clearView = clearView;

        // The label sits inside clearView and shows the current text as the key the user can tap
        // to search.
        final TextView tvKey = clearView.findViewById(R.id.tvSearchKey);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                if (editText == null) {
                    return;
                }
                if (searchFragment == null) {
                    return;
                }
                // Old results are cleared on every text change, so they never stay beside text
                // they no longer match, even though no new search runs until a tap or search
                // action.
                searchFragment.clearSearch();

                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                    tvKey.setText(text);
                }
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the key label searches the current text, then hides the label until the
                // text changes again.
                performSearch();
                clearView.setVisibility(View.GONE);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    clearView.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // Runs once at bind time, so text already in the box is searched, or the fragment is
        // hidden if the box is empty.
        performSearch();
    }

    public void hideKeyboard() {
        if (editText == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(editText);
    }

    private void performSearch() {
        if (editText == null) {
            return;
        }
        if (searchFragment == null) {
            return;
        }
        String input = editText.getText().toString();
        if (TextUtils.isEmpty(input)) {
            getView().hideFragment(searchFragment);
        } else {
            searchFragment.search(input);
            getView().showFragment(searchFragment);
        }
    }
}
