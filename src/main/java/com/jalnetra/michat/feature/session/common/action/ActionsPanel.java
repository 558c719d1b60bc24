/*
 * Bottom panel of session action buttons, hidden until the caller shows it. setActions splits the
 * list into pages of eight through ActionsViewPagerAdapter, draws one indicator dot per page and
 * resizes the pager. bindViews looks up the pager and indicator once from the inflated layout, and
 * it must run before setActions uses them. The height follows the action count: one row at half
 * height for up to four actions, two rows at full height beyond that.
 */
package com.jalnetra.michat.feature.session.common.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class ActionsPanel extends LinearLayout {

    private ViewPager viewPager;
    private ViewGroup pageIndicator;

    public ActionsPanel(Context context) {
        this(context, null);
    }

    public ActionsPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionsPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View.inflate(context, R.layout.message_activity_actions_layout, this);
        bindViews();

        setVisibility(GONE); // 默认隐藏
    }

    /**
     * Null is treated as an empty list, which gives zero pages, no dots and half height.
     */
    public void setActions(List<BaseAction> actions) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        setupPager(actions);
        updatePagerHeight(actions);
    }

    private void updatePagerHeight(List<BaseAction> actions) {
        // Dots appear only when a second page exists, that is from nine actions on; eight fill
        // exactly one page.
        boolean showIndicator = actions.size() > 8;
        pageIndicator.setVisibility(showIndicator ? VISIBLE : GONE);
        int height;
        // Example: five actions need two grid rows of four, so the pager gets full height; three
        // actions fit one row, so it gets half.
        if (actions.size() > 4) {
            height = viewPager.getResources().getDimensionPixelOffset(R.dimen.function_panel_height);
        } else {
            height = viewPager.getResources().getDimensionPixelOffset(R.dimen.function_panel_height) / 2;
        }
        // Applied through post, on a later pass of the UI thread's queue rather than inside this
        // call.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams vpParams = viewPager.getLayoutParams();
                vpParams.height = height;
                viewPager.setLayoutParams(vpParams);
            }
        });
    }

    /**
     * 设置分页器
     */
    private void setupPager(List<BaseAction> actions) {
        ActionsViewPagerAdapter adapter = new ActionsViewPagerAdapter(actions);
        // Moves the selected dot whenever the user swipes to another page, using the page count of
        // the adapter created in this call.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(pageIndicator, adapter.getCount(), position);
            }
        });
        viewPager.setAdapter(adapter);
        // Draws the dots once for the first page, because onPageSelected does not fire for the
        // page shown initially.
        updateIndicator(pageIndicator, adapter.getCount(), 0);
    }

    private void bindViews() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.actions_page_indicator);
    }

    /**
     * 更新分页器指示点
     *
     * @param count    总页数
     * @param selected 滑动到第几页
     */
    private void updateIndicator(ViewGroup indicator, int count, int selected) {
        // Zero or one page leaves the indicator empty. Otherwise every dot is rebuilt on each
        // call, with the selected one drawn differently; for example, count 3 and selected 1 give
        // unselected, selected, unselected.
        if (count <= 1) {
            indicator.removeAllViews();
        } else {
            indicator.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(indicator.getContext());
                if (i == selected) {
                    imageView.setBackgroundResource(R.drawable.moon_page_selected);
                } else {
                    imageView.setBackgroundResource(R.drawable.moon_page_unselected);
                }
                indicator.addView(imageView);
            }
        }
    }
}
