/*
 * Exercises four shared UI pieces inside a minimal Robolectric activity: the title bar, fragment
 * placement through TioActivity, the byte-limited EditTextDialog and the top-of-list fetching of
 * BaseFetchLoadAdapter. Each test gets a fresh HostActivity whose only content is a FrameLayout
 * with id R.id.fl_right, and fragments are placed into it. The dialog and adapter tests drive the
 * widgets by hand, by setting text, clicking children and binding holders, and they idle the main
 * looper where work may be posted.
 */
package com.nortanex.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.recyclerview.BaseFetchLoadAdapter;
import com.nortanex.androidutils.widget.EditTextDialog;
import com.nortanex.androidutils.widget.WtTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiBaseTest {

    /**
     * Gives TioActivity a content view whose only child is the container that the fragment test
     * places pages into.
     */
    public static class HostActivity extends TioActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fl_right);
            setContentView(container);
        }
    }

    public static class PageFragment extends TioFragment {
        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }
    }

    /**
     * JUnit creates a new instance for every test method, so each test gets its own activity,
     * already driven through create, start and resume by setup().
     */
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

    @Test
    public void titleBarBindsItsLayoutAndBackClosesThePage() {
        WtTitleBar bar = new WtTitleBar(activity);
        bar.setTitle("群聊");
        TextView title = bar.findViewById(R.id.tv_title);
        assertEquals("群聊", title.getText().toString());
        // Clicking the back icon finishes the activity the bar was built with, as isFinishing
        // shows.
        bar.getIvBack().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentsGoToTheirContainerAndAreShownOrHidden() {
        PageFragment page = new PageFragment();
        // The container id is set before the fragment is added, and the parent check below shows
        // the page's view ends up inside the R.id.fl_right FrameLayout.
        page.setContainerViewId(R.id.fl_right);
        activity.addFragment(page);
        assertTrue(page.isAdded());
        assertEquals(R.id.fl_right, ((View) page.getView().getParent()).getId());
        activity.hideFragment(page);
        assertTrue(page.isHidden());
        activity.showFragment(page);
        assertFalse(page.isHidden());
    }

    @Test
    public void editDialogCutsInputAtItsByteLimitAndHandsItOn() {
        final List<String> confirmed = new ArrayList<>();
        EditTextDialog dialog = new EditTextDialog(activity)
                .setMaxBytes(6)
                .setOnButtonClickListener(new EditTextDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v, String input, EditTextDialog d) {
                        confirmed.add(input);
                    }
                });
        dialog.show();
        EditText input = dialog.getEditText();
        input.setText("你好吗");
        // Three characters were typed but only two remain under the six-byte limit. This holds
        // when each character counts three bytes, as in UTF-8: 9 bytes are cut to 6.
        assertEquals("你好", input.getText().toString());
        // the confirm button is the last child of the button row
        android.view.ViewGroup root = (android.view.ViewGroup) input.getParent();
        android.view.ViewGroup buttons = (android.view.ViewGroup) root.getChildAt(root.getChildCount() - 1);
        // The second child of that row is clicked as the confirm button; the listener receives the
        // cut text and the dialog closes itself.
        buttons.getChildAt(1).performClick();
        assertEquals(Arrays.asList("你好"), confirmed);
        assertFalse(dialog.isShowing());
    }

    /**
     * Smallest concrete adapter: plain TextView holders whose text is the item, which is enough to
     * drive binding by hand without a laid-out list.
     */
    static class Adapter extends BaseFetchLoadAdapter<String, RecyclerView.ViewHolder> {
        Adapter(RecyclerView rv, List<String> data) {
            super(rv, data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void convert(RecyclerView.ViewHolder holder, String item, int position) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    @Test
    public void fetchLoadAdapterAsksOnceNearTheTopAndPrependsOlderItems() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter(rv, new ArrayList<>(Arrays.asList("c", "d")));
        final int[] asked = {0};
        adapter.setOnFetchMoreListener(() -> asked[0]++);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        // Binding position 0 twice in a row must raise only one fetch request. The looper is idled
        // first so that any posted request has run before the count is read.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, asked[0]);

        // Older items come back and are put ahead of c and d. With the flag passed as true,
        // binding the new top row afterwards asks for nothing more.
        adapter.fetchMoreEnd(new ArrayList<>(Arrays.asList("a", "b")), true);
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
        adapter.onBindViewHolder(holder, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, asked[0]);
    }
}
