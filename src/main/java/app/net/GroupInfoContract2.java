package app.net;

import com.jalnetra.michat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

/**
 * Contract for the group info screen: group details, the member list, and the quit, dismiss and
 * operation requests.
 */
public interface GroupInfoContract2 {
    abstract class GroupInfoBasePresenter extends BasePresenter<GroupInfoModel, GroupInfoView> {

        public GroupInfoBasePresenter(GroupInfoModel model, GroupInfoView view) {
            super(model, view);
        }
    }

    /**
     * The presenter reads the user and group ids from the view and pushes results back to it.
     */
    interface GroupInfoView extends BaseView {
        /**
         * 当前用户id
         */
        String getCurrentUserId();

        /**
         * 群id
         */
        String getGroupId();

        TioActivity getHostActivity();

        /**
         * 刷新成员列表
         */
        void refreshMembers();

        /**
         * 群成员适配器
         */
        MemberListAdapter getMemberAdapter();

        /**
         * 设置 "解散群"、"退出群" 是否显示
         */
        void setActionsVisible(boolean showExit, boolean showDel);

        /**
         * 显示群信息
         */
        void showGroupInfo(GroupInfoResp data);

        /**
         * 显示群成员
         */
        void showMember(GroupUserListResp.GroupMember data);
    }

    abstract class GroupInfoModel extends BaseModel {
        /**
         * Both fetches take the requesting user's id along with the group id.
         */
        public abstract void fetchGroupInfo(String userId, String groupId, ResultCallback<GroupInfoResp> callback);

        public abstract void fetchMemberList(String userId, String groupId, ResultCallback<GroupUserListResp> callback);

        /**
         * Unlike the fetches, the quit and dismiss calls take no user id; the implementation
         * supplies the current user's id itself.
         */
        public abstract void quitGroup(String groupId, ResultCallback<String> callback);

        public abstract void performOperation(String groupId, ResultCallback<String> callback);

        public abstract void dismissGroup(String groupId, ResultCallback<DelGroupResp> callback);
    }
}
