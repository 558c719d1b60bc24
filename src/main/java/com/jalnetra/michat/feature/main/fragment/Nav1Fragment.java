/*
 * Drives the "find" tab: it lists the pages of the current applet taken from AppletState and shows
 * a chosen page as a child WebItemFragment inside main_content. onInitView registers with the IM
 * event bus and AppletState, builds the views, then applies whatever applet is already stored.
 * applyApplet chooses between opening a single page directly and showing the page list, and
 * refreshApplet re-posts the stored applet code and routes failures back to the home tab.
 * Selecting the tab opens the applet code dialog. The static openDeepLink turns dotted strings
 * into a group-join prompt or a user profile.
 */
package com.jalnetra.michat.feature.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.feature.main.base.MainTabFragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.jalnetra.michat.widget.TioRefreshView;
import com.jalnetra.michat.widget.titlebar.HomeTitleBar;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.db.dao.CurrUserCrud;
import com.nortanex.db.table.CurrUser;
import com.nortanex.httpclient.model.request.AppletEnterReq;
import com.nortanex.httpclient.model.request.JoinGroupReq;
import com.nortanex.httpclient.model.response.AppletEnterResp;
import com.nortanex.httpclient.model.response.ConfigResp;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.AppConfig;
import app.net.AppletCodeDialog;
import app.net.AppletState;
import app.net.ConfigPrefs;
import app.net.CookieUtils;
import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.SimpleDataCallback;
import app.net.TioConfirmDialog;

public class Nav1Fragment extends MainTabFragment implements View.OnClickListener {
    private HomeTitleBar homeTitleBar;
    private LinearLayout webContentLine;
    private TioRefreshView refreshView;

    private List<Fragment> fragments;
    public static List<ConfigResp.Website> websites;
    /**
     * Replaced wholesale by applyApplet; buildPageList uses each page's position both as the row
     * tag and as the index into fragments, so the two lists must stay the same length and order.
     */
    private List<AppletEnterResp.AppletPage> appletPages = new ArrayList<>();
    private boolean singleAppletMode;
    /**
     * Held in a field so the very same object registered in onInitView can be handed to
     * removeListener in onDestroyView.
     */
    private final AppletState.AppletChangeListener appletListener = this::onAppletResp;

    /**
     * Only a cleared applet (null) is handled here, by dropping all pages; non-null responses
     * reaching this listener are ignored.
     */
    private void onAppletResp(AppletEnterResp resp) {
        if (resp == null) applyApplet(null);
    }

    @Override
    public void onDestroyView() {
        // Undoes the two registrations made in onInitView so a destroyed view gets no more events.
        ImClient.getInstance().getEventBus().unregister(this);
        AppletState.removeListener(appletListener);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf ntf) {
        // Only notifications with code 35 cause a refresh, and passing true shows a toast on
        // success instead of the pull spinner.
        if (ntf != null && ntf.code == 35) refreshApplet(true);
    }

    private void refreshApplet(boolean showToast) {
        AppletEnterResp current = AppletState.getCurrent();
        // Without a stored applet code there is nothing to re-enter, so any running spinner is
        // just stopped.
        if (current == null || current.code == null || current.code.trim().isEmpty()) {
            if (refreshView != null) refreshView.setRefreshing(false);
            return;
        }
        // The spinner is shown only for user-started refreshes; event-driven ones (showToast true)
        // run without it.
        if (refreshView != null && !showToast) refreshView.setRefreshing(true);
        new AppletEnterReq(current.code)
                .setCancelTag(this).post(new DataCallback<AppletEnterResp>() {
                    @Override
                    public void onDataSuccess(AppletEnterResp resp) {
                        if (refreshView != null) refreshView.setRefreshing(false);
                        // A null response is treated like leaving the applet: the stored state is
                        // cleared and the app switches to the home tab.
                        if (resp == null) {
                            AppletState.clear();
                            backToMain();
                            return;
                        }
                        AppletState.setCurrent(resp);
                        applyApplet(resp);
                        if (showToast) ToastHelper.show(getString(R.string.applet_updated));
                    }

                    @Override
                    public void onDataError(String errMsg) {
                        if (refreshView != null) refreshView.setRefreshing(false);
                        // Any request error also clears the applet and leaves this tab rather than
                        // keeping stale pages.
                        AppletState.clear();
                        backToMain();
                    }
                });
    }

    private void applyApplet(AppletEnterResp resp) {
        // A null response becomes an empty list so the size checks below and in refreshPageList
        // never see null.
        if (resp == null) appletPages = new ArrayList<>();
        else appletPages = resp.explorePages();
        // Example: with canEditMessage on and exactly one page, that page opens directly; with two
        // pages, or with the flag off, the list is shown.
        singleAppletMode = AppConfig.ConfigValues.canEditMessage() && appletPages.size() == 1;
        // The fields above are updated even while detached, so onInitView's later call renders the
        // latest pages.
        if (!isAdded()) return;
        // A null applet means it was exited, so the child web fragment is removed before the list
        // is shown.
        if (resp == null) clearWebContent();
        if (singleAppletMode) showWebPage();
        else hideWebContent();
    }

    private void showWebPage() {
        if (appletPages.isEmpty()) return;
        AppletEnterResp.AppletPage page = appletPages.get(0);
        //替换页面内容
        Fragment current = getChildFragmentManager().findFragmentById(R.id.main_content);
        // An existing web child is reloaded in place instead of being replaced, keeping its
        // instance.
        if (current instanceof WebItemFragment) ((WebItemFragment) current).reload(page.siteurl, page.sitename);
        else {
            WebItemFragment fragment = new WebItemFragment(this::onWebItemClosed);
            fragment.url = page.siteurl;
            fragment.title = page.sitename;
            // State loss is allowed because this can run from network callbacks after the host has
            // saved its state.
            getChildFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitAllowingStateLoss();
        }
        View container = findView(R.id.main_content);
        if (container != null) container.setVisibility(View.VISIBLE);
        setMainContentVisible(false);
        setStatusBarState(true);
    }

    private void onWebItemClosed(View v) {
        resetWebContent();
    }

    private void hideWebContent() {
        View container = findView(R.id.main_content);
        if (container != null) container.setVisibility(View.GONE);
        setMainContentVisible(true);
        setStatusBarState(false);
        // Unlike resetWebContent, this also rebuilds the page list from appletPages.
        refreshPageList();
    }

    /**
     * 重置Web内容区域，恢复初始显示状态
     */
    private void resetWebContent() {
        setMainContentVisible(true);
        View container = findView(R.id.main_content);
        if (container != null) container.setVisibility(View.GONE);
        setStatusBarState(false);
    }

    /**
     * 设置状态栏文字颜色
     */
    private void setStatusBarState(boolean enableDarkText) {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setStatusBarDarkText(enableDarkText);
        View statusBar = findView(R.id.fl_statusBar);
        // White sits behind a web page with dark text; the light grey is used while the list is
        // shown.
        if (statusBar != null) statusBar.setBackgroundColor(enableDarkText ? Color.WHITE : Color.parseColor("#F3F4F6"));
    }

    /**
     * 清除Web内容区域，释放当前Fragment
     */
    private void clearWebContent() {
        setStatusBarState(false);
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.main_content);
        if (currentFragment != null)
            getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        View container = findView(R.id.main_content);
        if (container != null) container.setVisibility(View.GONE);
    }

    private void refreshPageList() {
        if (webContentLine == null) return;
        webContentLine.removeAllViews();
        fragments = new ArrayList<>();
        if (appletPages.isEmpty()) {
            // With no pages, the section shows a "no other page" placeholder only while an applet
            // is active and is hidden otherwise.
            webContentLine.setVisibility(AppletState.isActive() ? View.VISIBLE : View.GONE);
            if (AppletState.isActive()) webContentLine.addView(createEmptyView());
            return;
        }
        webContentLine.setVisibility(View.VISIBLE);
        buildPageList();
    }

    private View createEmptyView() {
        TextView tv = new TextView(getContext());
        tv.setText(R.string.applet_no_other_page);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(13);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dpToPx(24), 0, dpToPx(24));
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private int dpToPx(int dp) {
        // Falls back to a factor of 2 when detached; otherwise it rounds, e.g. 24 dp at density
        // 3.0 gives 72.5, truncated to 72.
        if (getContext() == null) return dp * 2;
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    //region # 初始化
    private void initViews() {
        fitStatusBar((ViewGroup) findView(R.id.fl_statusBar));
        homeTitleBar = (HomeTitleBar) findView(R.id.homeTitleBar);
        homeTitleBar.setTitle(getString(R.string.my_find));
        homeTitleBar.setRefreshListener(this::onRefreshClick);
        homeTitleBar.setCloseListener(this::onMenuClick);

        // The friend circle entry's visibility follows the isDarkModeEnabled config value.
        if (AppConfig.ConfigValues.isDarkModeEnabled()) {
            findView(R.id.friend_circle).setVisibility(View.VISIBLE);
            findView(R.id.friend_circle).setOnClickListener(Nav1Fragment::onFriendCircleClick);
        } else {
            findView(R.id.friend_circle).setVisibility(View.GONE);
        }

        webContentLine = findView(R.id.web_content_line);
    }

    private void onRefreshClick(View view) {
        refreshApplet(false);
    }

    private void onMenuClick(View v) {
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).switchToHome();
    }
    //endregion

    //region # 基础设置
    private void setupViews() {
        // initViews must run first so webContentLine is set; otherwise refreshPageList returns
        // early and no list is built.
        initViews();
        refreshPageList();
    }
    //endregion

    private static void onFriendCircleClick(View v) {
    }

    @Override
    public void onClick(View v) {
    }

    private void buildPageList() {
        // For each page, one clickable row is added to webContentLine and one WebItemFragment is
        // built at the same index in fragments.
        for (int i = 0; i < appletPages.size(); i++) {
            AppletEnterResp.AppletPage resInfoDTO = appletPages.get(i);
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_find_web, null);
            TioImageView imageView = itemView.findViewById(R.id.image_view);
            TextView titleView = itemView.findViewById(R.id.title);
            imageView.loadImage(resInfoDTO.siteicon);
            titleView.setText(resInfoDTO.sitename);
            // The index tag lets the click handler find the page and its prebuilt fragment.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppletEnterResp.AppletPage page = appletPages.get((int) itemView.getTag());
                    // When canForwardMsg is on, URLs with this custom scheme are handed to
                    // openDeepLink without the prefix instead of opening a web page.
                    if (AppConfig.ConfigValues.canForwardMsg() &&
                            page.siteurl != null && page.siteurl.startsWith("uliao://"))
                        openDeepLink(getActivity(), page.siteurl.substring("uliao://".length()));
                    else
                        selectPage((int) itemView.getTag());
                }
            });
            // 设置圆角
            if (i == 0 && i == appletPages.size() - 1) {
                itemView.setBackgroundResource(R.drawable.ripple_corner_all); // 同时是第一条和最后一条
            } else if (i == 0) {
                itemView.setBackgroundResource(R.drawable.ripple_corner_top); // 第一条
            } else if (i == appletPages.size() - 1) {
                itemView.setBackgroundResource(R.drawable.ripple_corner_bottom); // 最后一条
            } else {
                itemView.setBackgroundResource(R.drawable.ripple_corner_non); // 中间项无圆角
            }

            webContentLine.addView(itemView);
            // 每个条目加分割线（最后一个不加）
            if (i != appletPages.size() - 1) {
                View divider = LayoutInflater.from(getContext()).inflate(R.layout.view_divider, null);
                webContentLine.addView(divider);
            }

            // Closing the page returns to the list without rebuilding it.
            WebItemFragment fragment = new WebItemFragment(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetWebContent();
                }
            });
            fragment.url = resInfoDTO.siteurl;

            // 特殊处理内部商城
            if (Objects.equals(AppConfig.ConfigValues.getShopWebUrl(), fragment.url)) {
                CurrUser user = CurrUserCrud.findById(CurrentUser.getUid());
                String sessionCookie = CookieUtils.getSessionCookie();
                fragment.url = fragment.url +
                        "?uid=" + user.getLastLogin() +
                        "&loginname=" + user.getCity() +
                        "&nick=" + user.getEmail() +
                        "&phone=" + user.getSignature() +
                        "&avatar=" + ConfigPrefs.getResUrl() + user.getAccount() +
                        "&tio_session=" + sessionCookie;
            }
            fragment.title = resInfoDTO.sitename;
            // Added at index i so selectPage(i) opens the fragment for row i.
            fragments.add(fragment);
        }
    }

    /**
     * 设置主内容区可见性
     */
    private void setMainContentVisible(boolean visible) {
        if (refreshView != null) {
            refreshView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void selectPage(int pIndex) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The fragment shown is the one prebuilt in buildPageList for the clicked index.
        transaction.replace(R.id.main_content, fragments.get(pIndex));
        transaction.commit();
        setMainContentVisible(false);
        View flMainContent = findView(R.id.main_content);
        flMainContent.setVisibility(View.VISIBLE);
        setStatusBarState(true);
    }

    @Override
    public void onTabSelected(int pageIndex, boolean isMainActivityItem) {
        super.onTabSelected(pageIndex, isMainActivityItem);
        setTabActive(true);
        // 显示小程序码弹窗
        AppletCodeDialog.show(getContext(), new AppletCodeDialog.AppletCodeListener() {
            @Override
            public void onEntered(AppletEnterResp resp) {
                applyApplet(resp);
                WebItemFragment currentWebItem = getCurrentWebItem();
                if (currentWebItem != null) {
                    currentWebItem.onPageResume();
                }
                View mainContentLayout = findView(R.id.main_content);
                // Dark status bar text is used only when a web page is present and its container
                // is visible.
                setStatusBarState(currentWebItem != null
                        && mainContentLayout != null
                        && mainContentLayout.getVisibility() == View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                backToMain();
            }
        });
    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
        WebItemFragment currentWebItem = getCurrentWebItem();
        if (currentWebItem != null) {
            // Pausing the web page when the tab is left pairs with onPageResume after the dialog's
            // entry callback.
            currentWebItem.onPagePause();
        }
    }

    private void backToMain() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).switchToHome();
    }

    private WebItemFragment getCurrentWebItem() {
        // The child fragment manager is only used while attached, so a detached fragment reports
        // no web page.
        if (!isAdded()) return null;
        Fragment f = getChildFragmentManager().findFragmentById(R.id.main_content);
        return f instanceof WebItemFragment ? (WebItemFragment) f : null;
    }

    @Override
    protected void onInitView() {
        refreshView = findView(R.id.refresh_view);
        refreshView.setOnRefreshListener(this::onRefreshRequested);
        ImClient.getInstance().getEventBus().register(this);
        AppletState.addListener(appletListener);
        setupViews();
        // Renders any applet entered before this view existed, after the listener is added so
        // later clears are also seen.
        applyApplet(AppletState.getCurrent());
    }

    private void onRefreshRequested() {
        refreshApplet(false);
    }

    public static void openDeepLink(Context context, String content) {
        // Parts are split on dots: "123.group.abc" gives group id 123 and code abc for the join
        // prompt, and "45.uid" opens user 45 with source "qrcode"; strings with fewer than two
        // parts or another second part are ignored.
        String[] tArr = content.split("\\.");
        if (tArr.length < 2) return;
        if (tArr[1].equals("group")) {
            if (tArr.length < 3) return;
            String gid = tArr[0];
            String codes = tArr[2];
            Nav1Fragment.openGroupJoinDialog(context, gid, codes);
        } else if (tArr[1].equals("uid")) {
            UserDetailActivity.startFromSource(context, tArr[0], "qrcode");
        }
    }

    private static void openGroupJoinDialog(Context context, String st, String codes) {
        // Confirming starts the join request with the group id and code; cancelling only closes
        // the dialog.
        TioConfirmDialog.TioConfirmBuilder builder = new TioConfirmDialog.TioConfirmBuilder(context.getString(R.string.shifou_jeihsou_add_groupchat));
        builder.setConfirmText(context.getString(R.string.add_groupchat));
        builder.setCancelText(context.getString(R.string.cancel));

        builder.setListener(new TioConfirmDialog.TioConfirmListener() {
            @Override
            public void onConfirm(View v, TioConfirmDialog dialog) {
                joinGroup(context, st, codes, dialog);
            }

            @Override
            public void onCancel(View v, TioConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).build().show(context);
    }

    private static void joinGroup(Context context, String st, String codes, TioConfirmDialog dialog) {
        long currUid = CurrentUser.getUid();
        // -1 means no logged-in user; the request is skipped and the dialog stays open.
        if (currUid == -1) {
            ToastHelper.show("currUid is empty");
            return;
        }

        new JoinGroupReq(String.valueOf(currUid), st, codes).setCancelTag(context).post(new SimpleDataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                // The success payload is treated as a message string to show.
                handleResult((String) data);
            }

            public void handleResult(String result) {
                ToastHelper.show(result);
                dialog.dismiss();
                // A reply containing the pending-review text keeps the user where they are; any
                // other reply opens the group session for id st.
                if (result != null && result.contains("等待审核")) return;
                GroupSessionActivity.start(context, st);
            }

            @Override
            public void onDataError(String errMsg) {
                // On error the message is shown but the confirm dialog is left open.
                super.onDataError(errMsg);
                ToastHelper.show(errMsg);
            }
        });
    }
}
