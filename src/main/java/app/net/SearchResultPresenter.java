/*
 * Drives the search result area. Text typed into the bound input becomes the current result
 * fragment's keyword, and the view then refreshes that fragment, or hides it when the input is
 * empty. selectAllTab or loadResult picks the current fragment, and text changes do nothing until
 * both a fragment and an input are set. The search button resets the search while the all-results
 * fragment is current; otherwise it loads the all-results type with the typed text.
 */
package app.net;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.michat.feature.search.curr.all.AllResultFragment;
import com.jalnetra.michat.feature.search.curr.friend.FriendResultFragment;
import com.jalnetra.michat.feature.search.curr.group.GroupResultFragment;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;
import com.jalnetra.michat.feature.search.curr.msg.MsgResultFragment;
import com.jalnetra.michat.util.KeyboardUtils;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.listener.SimpleTextWatcher;

public class SearchResultPresenter extends SearchResultContract.Presenter {

    // ========== 属性 ==========
    private EditText searchInput;
    /**
     * Target of keyword updates. It is replaced by selectAllTab and by each loadResult call, and
     * stays null until one of them runs.
     */
    private BaseResultFragment currentFragment;

    // ========== 生命周期 ==========
    public SearchResultPresenter(SearchResultContract.View2 mView) {
        super(mView);
    }

    // ========== 核心业务 ==========
    public void bindSearchInput(EditText etInput, ImageView ivClear) {
        this.searchInput = etInput;

        // 输入监听
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The clear icon is visible only while there is text. Every change, including the
                // text becoming empty, reruns the search.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                refreshSearch();
            }
        });
        // 清空文本
        ivClear.setVisibility(View.GONE);
        // Setting empty text fires the watcher above, which hides the icon and the current
        // fragment.
        ivClear.setOnClickListener(v -> clearText(etInput, v));

        // Applies whatever text the field already holds; this does nothing if no fragment has been
        // selected yet.
        refreshSearch();
    }

    private static void clearText(EditText etInput, View v) {
        etInput.setText("");
    }

    private void refreshSearch() {
        if (searchInput == null) {
            return;
        }
        if (currentFragment == null) {
            return;
        }
        String keyword = searchInput.getText().toString();
        // An empty keyword hides the fragment instead of searching. For example, typing "a" sets
        // keyword "a", searches and refreshes, while deleting back to "" hides the fragment.
        if (TextUtils.isEmpty(keyword)) {
            getView().hideFragment(currentFragment);
        } else {
            currentFragment.setKeyword(keyword);
            currentFragment.search();
            getView().refreshFragment(currentFragment);
        }
    }

    // ========== 辅助方法 ==========

    public void selectAllTab(int currentItem) {
        currentFragment = new AllResultFragment();
        currentFragment.setContainerId(currentItem);
        // The fragment the view returns replaces the one built here, so later keyword updates go
        // to the instance the view actually attached.
        currentFragment = getView().attachFragment(currentFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only bindSearchInput sets the input, so it can still be null here.
        if (searchInput != null) {
            KeyboardUtils.release(searchInput);
        }
    }

    /**
     * 绑定搜索按钮的点击事件
     * @param tvSearch 搜索按钮
     */
    public void bindSearchClick(TextView tvSearch) {
        // 根据类型配置不同的搜索按钮的点击事件
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment instanceof AllResultFragment) {
                    getView().resetSearch();
                } else {
                    // This reads searchInput directly, so bindSearchInput must have run before a
                    // click reaches this branch. Type 0 makes loadResult build a new
                    // AllResultFragment.
                    loadResult(0, searchInput.getText().toString());
                }
            }
        });
    }

    /**
     * 加载结果界面（根据类型加载）
     * @param type 结果类型
     * @param keyword 搜索关键字
     */
    public void loadResult(int type, String keyword) {
        // 0 全部，1 好友，2 群组，其他为消息
        if (type == 1) {
            currentFragment = new FriendResultFragment();
        } else if (type == 2) {
            currentFragment = new GroupResultFragment();
        } else if (type == 0) {
            currentFragment = new AllResultFragment();
        } else {
            currentFragment = new MsgResultFragment();
        }
        // Every type goes into R.id.frameLayout, and the fragment returned by attachFragment is
        // not kept, unlike in selectAllTab.
        currentFragment.setContainerId(R.id.frameLayout);
        getView().attachFragment(currentFragment);
        getView().showFragment(currentFragment);
        // The keyword is applied 300 ms after the fragment is attached and shown. The runnable
        // reads currentFragment when it fires, so if loadResult runs again within that time, both
        // runnables act on the newer fragment.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        currentFragment.setKeyword(keyword);
                        currentFragment.search();
                    }
                }
                , 300);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Does nothing while no input is bound.
        if (searchInput == null)
            return;
        KeyboardUtils.hideKeyboard(searchInput);
    }
}
