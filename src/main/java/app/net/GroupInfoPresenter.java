/*
 * Drives the group info page in one of two roles, chosen by constructor. With a host view it only
 * adds the info fragment for the host's group. With a fragment view it sets up the views, loads
 * the group and then its members, and runs the page's actions. Every callback checks getView
 * again, because the view may be detached while a request runs, and detachView cancels the
 * requests tagged with this presenter.
 */
package app.net;

import android.view.View;

import com.jalnetra.michat.feature.curr.modify.ModifyActivity;
import com.jalnetra.michat.feature.curr.modify.model.ModifyType;
import com.jalnetra.michat.feature.group.info.fragment.GroupInfoFragment;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.db.dao.CacheTableCrud;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.OperReq;
import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

/**
 * Group info screen: the host activity adds the info fragment; the fragment loads the group and
 * its members and runs the clear/complain/quit/dismiss actions.
 */
public class GroupInfoPresenter extends GroupInfoContract2.GroupInfoBasePresenter {
    /**
     * Null in fragment mode; when set, init takes the host branch.
     */
    private final GroupInfoContract2.View hostView;

    public GroupInfoPresenter(GroupInfoContract2.View hostView) {
        super(new GroupInfoModelImpl2(), null);
        this.hostView = hostView;
    }

    public GroupInfoPresenter(GroupInfoContract2.GroupInfoView view) {
        super(new GroupInfoModelImpl2(), view);
        this.hostView = null;
    }

    public void init() {
        if (hostView != null) {
            // In host mode init does nothing but add the fragment for the host's group id.
            hostView.addFragment(GroupInfoFragment.newInstance(hostView.getGroupId()));
            return;
        }
        getView().setupViews();
    }

    /**
     * 群信息，再是群成员
     */
    public void refresh() {
        if (getView() == null) return;
        // The uid and group id are read once and reused by both requests, so the member list
        // belongs to the same group as the info.
        final String uid = String.valueOf(CurrentUser.getUid());
        final String groupId = getView().getGroupId();
        getModel().fetchGroupInfo(uid, groupId, new BaseModel.ResultCallback<GroupInfoResp>() {
            @Override
            public void onSuccess(final GroupInfoResp info) {
                if (getView() == null) return;
                getView().showGroupInfo(info);
                // A missing groupuser gives role 0. Role 1 turns on both arguments of
                // setRightClickListener and counts as manager; role 3 turns on only the second and
                // also counts as manager; any other value turns on neither.
                final int role = info.groupuser == null ? 0 : info.groupuser.grouprole;
                // The role is cached for this group and user before the members load.
                CacheTableCrud.putGroupRole(groupId, uid, role);
                getView().setRightClickListener(role == 1, role == 1 || role == 3);
                // Members are requested only after the info arrives, because the owner match below
                // needs info.group.uid.
                loadMembers(uid, groupId, info, role == 1 || role == 3);
            }
        });
    }

    private void loadMembers(String uid, String groupId, final GroupInfoResp info, final boolean isManager) {
        getModel().fetchMemberList(uid, groupId, new BaseModel.ResultCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp members) {
                if (getView() == null) return;
                // The adapter may not exist yet; the list is then not shown, but the owner still
                // can be.
                if (getView().getMemberAdapter() != null) {
                    getView().getMemberAdapter().setMembers(members, isManager);
                }
                if (members != null && info.group != null) {
                    for (GroupUserListResp.GroupMember member : members) {
                        // Every member whose uid equals the group's uid goes to showOwner, because
                        // the loop does not stop at the first match.
                        if (member.uid == info.group.uid) {
                            getView().showOwner(member);
                        }
                    }
                }
            }
        });
    }

    /**
     * 清空聊天记录
     */
    public void clearChatRecord() {
        if (getView() == null) return;
        // Only success is handled here, and it shows the server's message.
        getModel().performOperation(getView().getGroupId(), new BaseModel.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    /**
     * 投诉
     */
    public void complain(String chatId) {
        // Unlike the other actions this posts directly, tagged with this presenter so detachView
        // cancels it.
        OperReq req = OperReq.complaint(chatId);
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastHelper.show(R.string.tousuchenggong);
            }

            @Override
            public void onDataError(String errMsg) {
                ToastHelper.show(errMsg);
            }
        });
    }

    /**
     * 标题栏 "更多"：退出群聊；群主另有解散群
     */
    public void showMoreMenu(boolean isOwner, boolean isManager) {
        if (getView() == null) return;
        // showWithOptions gets isOwner and isManager to choose the items, and clicks are told
        // apart by view id.
        new GroupOperDialog(getView().getTioActivity()) {
            @Override
            protected void onItemClicked(GroupOperDialog dialog, View v) {
                // Dismissed before acting, so the dialog is gone before an action can close the
                // screen.
                dialog.dismiss();
                if (v.getId() == R.id.tv_exitGroup) {
                    quitGroup();
                } else if (v.getId() == R.id.tv_dissolveGroup) {
                    dismissGroup();
                }
            }
        }.showWithOptions(isOwner, isManager);
    }

    public void quitGroup() {
        if (getView() == null) return;
        getModel().quitGroup(getView().getGroupId(), new BaseModel.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The server's message is shown before the activity closes.
                ToastHelper.show(msg);
                closeScreen();
            }

            @Override
            public void onError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    public void dismissGroup() {
        if (getView() == null) return;
        getModel().dismissGroup(getView().getGroupId(), new BaseModel.ResultCallback<DelGroupResp>() {
            @Override
            public void onSuccess(DelGroupResp resp) {
                // A dismissed group closes the page without a toast.
                closeScreen();
            }

            @Override
            public void onError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void closeScreen() {
        // Callbacks can arrive after the view or its activity is gone, and then nothing is
        // finished.
        if (getView() == null || getView().getTioActivity() == null) return;
        getView().getTioActivity().finish();
    }

    public void openGroupIntro(boolean isManager, GroupInfoResp.Group group) {
        // Non-managers, a missing group or no view open nothing, so callers can pass their state
        // without checking it.
        if (!isManager || group == null || getView() == null) return;
        ModifyActivity.start(getView().getTioActivity(), ModifyType.GROUP_INTRO, group.id, group.intro);
    }

    public void openGroupNotice(boolean isManager, GroupInfoResp.Group group) {
        if (!isManager || group == null || getView() == null) return;
        ModifyActivity.start(getView().getTioActivity(), ModifyType.GROUP_NOTICE, group.id, group.notice);
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this presenter, then detaches.
        HttpClient.cancel(this);
        super.detachView();
    }
}
