/*
 * Shows a CreateGroupFragment and forwards search box text to it as its keyword. The watcher from
 * bindSearchInput drops edits made before initFragment sets the fragment, and after a second
 * initFragment call later edits go only to the new fragment.
 */
package app.net;

import android.widget.EditText;

import com.jalnetra.michat.feature.group.create.fragment.CreateGroupFragment;
import com.nortanex.androidutils.listener.SimpleTextWatcher;

public class CreateGroupEntryPresenter extends CreateGroupEntryContract.CreateGroupEntryBasePresenter {
    private CreateGroupFragment fragment;

    public CreateGroupEntryPresenter(CreateGroupEntryContract.CreateGroupEntryView view) {
        super(view);
    }

    public void initFragment() {
        fragment = CreateGroupFragment.newInstance();
        getView().showFragment(fragment);
    }

    public void bindSearchInput(EditText searchInput) {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each change passes the whole current text, not just the changed part, including
                // an empty string after clearing.
                if (s != null && fragment != null) {
                    String keyword = s.toString();
                    fragment.setSearchKeyword(keyword);
                }
            }
        });
    }
}
