/*
 * Hosts the add-user search. onCreate builds a SearchBarPresenter around this activity, shows tab
 * 0, and hands the presenter the input box and the search-key row. The presenter then adds, shows
 * and hides SearchUserFragment instances through the view methods here. onDestroy hides the
 * keyboard and detaches the presenter before the activity itself is torn down.
 */
package com.jalnetra.michat.feature.search.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.user.fragment.SearchUserFragment;
import com.nortanex.androidutils.page.TioActivity;

import app.net.SearchBarPresenter;
import app.net.SearchFragmentContract;

/**
 * Find users to add: type a keyword, then tap the "search <keyword>" row or the keyboard's search
 * action.
 */
public class SearchUserActivity extends TioActivity implements SearchFragmentContract.SearchFragmentView {
    private SearchBarPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchUserActivity.class);
        // Starting an activity from a non-activity context needs a new-task flag, or startActivity
        // throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_search_user_activity);
        // The cancel text simply closes the screen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        presenter = new SearchBarPresenter(this);
        presenter.showTab(0);
        presenter.bindSearchBar((EditText) findViewById(R.id.et_input), findViewById(R.id.ll_searchKey));
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the window still exists, and detaches the presenter before
        // super so it stops calling back into this activity.
        presenter.hideKeyboard();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public SearchUserFragment addFragment(SearchUserFragment fragment) {
        // Every fragment goes into frameLayout; the container must be set before the base class
        // adds the fragment.
        fragment.setContainerId(R.id.frameLayout);
        super.addFragment(fragment);
        return fragment;
    }

    @Override
    public void hideFragment(SearchUserFragment fragment) {
        super.hideFragment(fragment);
    }

    @Override
    public void showFragment(SearchUserFragment fragment) {
        super.showFragment(fragment);
    }
}
