/*
 * Presenter that creates the result fragment, hands it to the view, and forwards every change in a
 * search field's text to that fragment's search.
 */
package app.net;

import android.widget.EditText;

import com.jalnetra.michat.yanxun.groupsend.fragment.SelectGroupSendFragment;
import com.nortanex.androidutils.listener.SimpleTextWatcher;

public class GroupSendSearchPresenter extends GroupSendSearchContract.Presenter {

    public SelectGroupSendFragment fragment;

    public GroupSendSearchPresenter(GroupSendSearchContract.View2 view) {
        super(view);
    }

    /**
     * Must run before typing has any effect, since the watcher ignores text changes while fragment
     * is null.
     */
    public void initFragment() {
        fragment = SelectGroupSendFragment.newInstance();
        getView().setFragment(fragment);
    }

    public void bindSearchInput(EditText searchInput) {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);

                // Each change searches with the full current text. Clearing the field sends an
                // empty string, not null.
                if (s == null || fragment == null) {
                    return;
                }
                final String key = s.toString();
                fragment.search(key);
            }
        });
    }

}
