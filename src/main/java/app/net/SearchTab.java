/*
 * Builds the fixed search tab list of all, friend and group results, in that order, each with its
 * display title. The constructor is private, so createTabs is the only way to get instances, and
 * every call creates new fragment objects.
 */
package app.net;

import com.jalnetra.michat.feature.search.curr.all.AllResultFragment;
import com.jalnetra.michat.feature.search.curr.friend.FriendResultFragment;
import com.jalnetra.michat.feature.search.curr.group.GroupResultFragment;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;

public class SearchTab {
    public final BaseResultFragment fragment;
    public final String title;

    private SearchTab(BaseResultFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public static SearchTab[] createTabs() {
        SearchTab tabAll = new SearchTab(new AllResultFragment(), "全部");
        SearchTab tabFriend = new SearchTab(new FriendResultFragment(), "好友");
        SearchTab tabGroup = new SearchTab(new GroupResultFragment(), "群组");
        return new SearchTab[]{tabAll, tabFriend, tabGroup};
    }
}
