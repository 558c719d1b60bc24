/*
 * Connects the search screen's ViewPager to its fragment pages and to a RecyclerView tab strip.
 */
package app.net;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnetra.michat.feature.search.curr.main.adapter.SearchPagerAdapter;
import com.jalnetra.michat.feature.search.curr.main.adapter.SearchTabAdapter;

public class SearchPagerPresenter extends SearchPagerContract.Presenter {

    // ========== 属性 ==========
    private SearchPagerAdapter pagerAdapter;

    // ========== 生命周期 ==========
    public SearchPagerPresenter(SearchPagerContract.View2 mView) {
        super(mView);
    }

    // ========== 业务逻辑 ==========
    public void bindPager(ViewPager viewPager, RecyclerView recyclerView) {
        // Pages are built from the view's FragmentManager, so the view must be attached when
        // bindPager runs. The page adapter is kept in a field, while the tab adapter is only held
        // locally here.
        pagerAdapter = new SearchPagerAdapter(getView().getFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);

        SearchTabAdapter tabAdapter = new SearchTabAdapter(recyclerView);
        tabAdapter.bindViewPager(viewPager);
    }
}
