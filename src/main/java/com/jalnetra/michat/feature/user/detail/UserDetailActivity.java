/*
 * Shows a user's profile page and picks which profile fragment to host from whether the target is
 * a friend. The static start methods all end in launch, which puts the user id, an optional
 * NonFriendApply, the force flag, an optional known friend status and an optional add source into
 * the intent; startWithFriendCheck can first ask the server and open the page only for a friend.
 * onCreate sets up the layout and an IsFriendPresenter, then loadDetail either uses the known
 * status or asks the presenter, and showIsFriend adds the chosen fragment to the container.
 */
package com.jalnetra.michat.feature.user.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioUserInfoActivityBinding;
import com.jalnetra.michat.feature.user.detail.feature.friend.FriendDetailFragment;
import com.jalnetra.michat.feature.user.detail.feature.myself.MyselfDetailFragment;
import com.jalnetra.michat.feature.user.detail.feature.nonfriend.NonFriendDetailFragment;
import com.jalnetra.michat.feature.user.detail.feature.nonfriendapply.NonFriendApplyFragment;
import com.jalnetra.michat.feature.user.detail.model.NonFriendApply;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.Response;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.IsFriendReq;

import app.net.CurrentUser;
import app.net.GroupInfoCallback;
import app.net.IsFriendContract;
import app.net.IsFriendPresenter;

public class UserDetailActivity extends TioActivity implements IsFriendContract.View2 {

    public static void start(Context context, String userId) {
        // Plain start: no friend check and no force flag, so the page decides friend status
        // itself.
        startWithOptions(context, userId, false, false);
    }

    public static void startFromSource(Context context, String userId, String addSource) {
        // Passes the add source but no apply data and no known friend status.
        launch(context, userId, null, false, null, addSource);
    }

    public static void startWithOptions(Context context, String userId, boolean isForbidden, boolean forceaddorDel) {
        startWithFriendCheck(context, userId, isForbidden, forceaddorDel, null);
    }

    public static void startWithFriendCheck(final Context context, final String userId, boolean isForbidden, final boolean forceaddorDel, final String addSource) {
        // With isForbidden the page opens only if the server reports status 1, and then with
        // knownIsFriend true so no second check is made; any other status, a null data value or a
        // failed request shows the group ban toast instead.
        if (isForbidden) {
            // 先检查是否为好友，是好友才进入
            IsFriendReq req = new IsFriendReq(String.valueOf(userId));
            HttpClient.post(context, req, new GroupInfoCallback<BaseResp<Integer>>() {
                @Override
                public void onSuccess(Response<BaseResp<Integer>> response) {
                    BaseResp<Integer> resp = response.body();
                    Integer status = resp.getData();
                    if (status != null && status == 1) {
                        launch(context, userId, null, forceaddorDel, true, addSource);
                    } else {
                        ToastHelper.show(context.getString(R.string.group_ban_p2p_tip));
                    }
                }

                @Override
                public void onError(Response<BaseResp<Integer>> response) {
                    super.onError(response);
                    ToastHelper.show(context.getString(R.string.group_ban_p2p_tip));
                }
            });
        } else {
            // Without the check, knownIsFriend stays null and the page asks the presenter itself.
            launch(context, userId, null, forceaddorDel, null, addSource);
        }
    }

    public static void startWithApply(Context context, String userId, NonFriendApply applyData, boolean forceaddorDel) {
        startWithKnownFriend(context, userId, applyData, forceaddorDel, null);
    }

    /**
     * @param knownIsFriend the friend status already decided by caller; avoids an extra isFriend request in UserDetailActivity.
     */
    public static void startWithKnownFriend(Context context, String userId, NonFriendApply applyData, boolean forceaddorDel, Boolean knownIsFriend) {
        launch(context, userId, applyData, forceaddorDel, knownIsFriend, null);
    }

    public static void launch(Context context, String userId, NonFriendApply applyData, boolean forceaddorDel, Boolean knownIsFriend, String addSource) {
        // A missing context or empty user id ends the call quietly without opening anything.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, UserDetailActivity.class);
        if (addSource != null) {
            intent.putExtra("addSource", addSource);
        }
        intent.putExtra("userId", userId);
        // The apply data is put even when null; getNonFriendApply then returns null and a
        // non-friend falls back to the plain detail fragment.
        intent.putExtra("EXTRA_MODEL_NON_FRIEND_APPLY", applyData);
        intent.putExtra("forceAddorDel", forceaddorDel);
        // The extra is written only when a status is known, since loadDetail uses its presence,
        // not its value, to decide whether to skip the request.
        if (knownIsFriend != null) {
            intent.putExtra("knownIsFriend", knownIsFriend.booleanValue());
        }
        // A context that is not an Activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // for Android to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getAddSource() {
        return getIntent().getStringExtra("addSource");
    }

    public boolean isForceAddOrDel() {
        // Defaults to false when the intent has no such extra.
        return getIntent().getBooleanExtra("forceAddorDel", false);
    }

    private String getTargetUserId() {
        return getIntent().getStringExtra("userId");
    }

    private NonFriendApply getNonFriendApply() {
        return (NonFriendApply) getIntent().getSerializableExtra("EXTRA_MODEL_NON_FRIEND_APPLY");
    }

    private TioUserInfoActivityBinding binding;
    private IsFriendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the status bar transparent, the container gets a top margin equal to the bar's
        // height so content does not sit under it.
        StatusBarUtil.setTransparent(this);

        // 绑定 layout
        binding = DataBindingUtil.setContentView(this, R.layout.tio_user_info_activity);
        // 设置 margin
        addMarginTopEqualStatusBarHeight(binding.container);

        // Created before loadDetail, which does nothing while the presenter is null.
        presenter = new IsFriendPresenter(this);

        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void loadDetail() {
        final String userId = getTargetUserId();

        if (presenter != null && userId != null) {
            // 已知是否是好友时，跳过请求
            if (getIntent().hasExtra("knownIsFriend")) {
                boolean knownIsFriend = getIntent().getBooleanExtra("knownIsFriend", false);
                // The extra is removed once used, so a later call to loadDetail asks the presenter
                // instead of reusing an old status.
                getIntent().removeExtra("knownIsFriend");
                showIsFriend(knownIsFriend);
            } else {
                presenter.checkIsFriend(userId);
            }
        }
    }

    @Override
    public void showIsFriend(boolean isFriend) {
        TioFragment newFragment;
        // Four cases, e.g. a friend whose id matches the current uid gets the self page, another
        // friend the friend page with the force flag, a non-friend with apply data the apply page,
        // and any other non-friend the plain detail page with the force flag.
        if (isFriend) {
            boolean isMySelf = false;
            // The current uid is turned into a string so it can be compared with the string id
            // from the intent.
            String myid = String.valueOf(CurrentUser.getUid());
            if (myid != null && myid.equals(getTargetUserId())) {
                isMySelf = true;
            }
            if (isMySelf) {
                newFragment = MyselfDetailFragment.newInstance(getTargetUserId());
            } else {
                newFragment = FriendDetailFragment.newInstance(getTargetUserId(), isForceAddOrDel());
            }
        } else {
            NonFriendApply applyData = getNonFriendApply();
            if (applyData != null) {
                newFragment = NonFriendApplyFragment.newInstance(getTargetUserId(), applyData);
            } else {
                newFragment = NonFriendDetailFragment.newInstance(getTargetUserId(), isForceAddOrDel());
            }
        }
        // The container id is set before adding, so the fragment is placed in the layout's
        // container view.
        newFragment.setContainerId(binding.container.getId());
        addFragment(newFragment);
    }

    // titleBar - disabled

    @Override
    public boolean isTitleBarEnabled() {
        // Reports to the TioActivity base that this page has no title bar.
        return false;
    }
}
