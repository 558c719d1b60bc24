/*
 * Shows a SelectGroupFragment and forwards search box text to it. Until initFragment has set the
 * fragment, the watcher bound by bindSearchInput drops each edit.
 */
package app.net;

import android.widget.EditText;

import com.jalnetra.michat.feature.group.card.fragment.SelectGroupFragment;
import com.nortanex.androidutils.listener.SimpleTextWatcher;

public class SelectGroupPresenter extends SelectGroupContract.SelectGroupBasePresenter {
    private SelectGroupFragment fragment;

    public SelectGroupPresenter(SelectGroupContract.SelectGroupView view) {
        super(view);
    }

    public void initFragment() {
        fragment = SelectGroupFragment.newInstance();
        getView().showFragment(fragment);
    }

    public void bindSearchInput(EditText searchInput) {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each change passes the whole current text, including an empty string after
                // clearing.
                if (s != null && fragment != null) {
                    String keyword = s.toString();
                    fragment.search(keyword);
                }
            }
        });
    }
}
