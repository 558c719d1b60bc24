/*
 * Hosts the search result pages and acts as the view side of the presenter, which chooses the page
 * and drives the search input. The presenter hands pages back through attachFragment,
 * showFragment, hideFragment and refreshFragment, and closes the screen through resetSearch.
 */
package com.jalnetra.michat.feature.search.curr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;
import com.nortanex.androidutils.page.TioActivity;

import app.net.SearchResultContract;
import app.net.SearchResultPresenter;

/**
 * Global search over friends, groups and messages. Typing searches in the page shown ("all"
 * first); the right-hand button leaves from "all" and goes back to "all" from the others.
 */
public class SearchActivity extends TioActivity implements SearchResultContract.View2 {
    private SearchResultPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_search_activity);
        presenter = new SearchResultPresenter(this);
        // The all page is placed first; the input, clear icon and search button are then wired to
        // the same presenter.
        presenter.selectAllTab(R.id.frameLayout);
        presenter.bindSearchInput((EditText) findViewById(R.id.et_input), (ImageView) findViewById(R.id.iv_clear));
        presenter.bindSearchClick((TextView) findViewById(R.id.tv_search));
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the presenter drops its view reference and is destroyed.
        presenter.hideKeyboard();
        presenter.detachView();
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Shows one result page: 0 all, 1 friends, 2 groups, else messages.
     */
    public void loadResult(int type, String keyword) {
        presenter.loadResult(type, keyword);
    }

    @Override
    public BaseResultFragment attachFragment(BaseResultFragment currentFragment) {
        // Whatever page holds the container is removed first, so the container holds one result
        // page at a time.
        Fragment shown = getSupportFragmentManager().findFragmentById(currentFragment.getContainerId());
        if (shown != null) {
            // commitNow runs synchronously, so the removal is finished before addFragment. The
            // state-loss form still commits after the state was saved.
            getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
        }
        addFragment(currentFragment);
        return currentFragment;
    }

    @Override
    public void resetSearch() {
        finish();
    }

    @Override
    public void hideFragment(BaseResultFragment currentFragment) {
        super.hideFragment(currentFragment);
    }

    @Override
    public void showFragment(BaseResultFragment currentFragment) {
        super.showFragment(currentFragment);
    }

    @Override
    public void refreshFragment(BaseResultFragment currentFragment) {
        // Refreshing only shows the page again.
        super.showFragment(currentFragment);
    }
}
