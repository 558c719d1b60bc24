/*
 * Contract for the group info screen: a base presenter pairing a GroupInfoModel with a
 * GroupInfoView, a second view type for the hosting activity, and the model's five asynchronous
 * group calls. Each call reports through a BaseModel.ResultCallback typed by its response.
 */
package app.net;

import com.jalnetra.michat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

public interface GroupInfoContract2 {
    abstract class GroupInfoBasePresenter extends BasePresenter<GroupInfoModel, GroupInfoView> {

        public GroupInfoBasePresenter(GroupInfoModel model, GroupInfoView view) {
            super(model, view);
        }
    }

    /**
     * The host activity: it gives the group id and holds the info fragment and the title bar.
     */
    interface View extends BaseView {
        String getGroupId();

        void addFragment(TioFragment fragment);

        WtTitleBar getTitleBar();
    }

    /**
     * The presenter reads the group ids from the view and pushes results back to it.
     */
    interface GroupInfoView extends BaseView {
        /**
         * 群id
         */
        String getGroupId();

        /**
         * 群会话id（"-" + 群id）
         */
        String getGroupChatId();

        TioActivity getTioActivity();

        /**
         * 初始化视图
         */
        void setupViews();

        /**
         * 标题栏 "更多"：按群主、管理员身份显示退出/解散群菜单
         */
        void setRightClickListener(boolean isQueryGroupMember, boolean isModifyGroupNick);

        /**
         * 群成员适配器
         */
        MemberListAdapter getMemberAdapter();

        /**
         * 显示群信息
         */
        void showGroupInfo(GroupInfoResp data);

        /**
         * 显示群主
         */
        void showOwner(GroupUserListResp.GroupMember owner);
    }

    abstract class GroupInfoModel extends BaseModel {
        /**
         * Both fetch calls take the user id first and the group id second; GroupInfoModelImpl2
         * reorders them for the member-list request.
         */
        public abstract void fetchGroupInfo(String userId, String groupId, ResultCallback<GroupInfoResp> callback);

        public abstract void fetchMemberList(String userId, String groupId, ResultCallback<GroupUserListResp> callback);

        /**
         * Quit and dismiss take only the group id; GroupInfoModelImpl2 supplies the user id from
         * CurrentUser.getUid().
         */
        public abstract void quitGroup(String groupId, ResultCallback<String> callback);

        public abstract void performOperation(String groupId, ResultCallback<String> callback);

        /**
         * On success the callback always gets a non-null DelGroupResp, which is an empty one when
         * the server sends no data.
         */
        public abstract void dismissGroup(String groupId, ResultCallback<DelGroupResp> callback);
    }
}
