/*
 * Defines what the group management presenter needs from its screen: the group id, a hook to wire
 * the switches, and two display calls for the settings and the muted count.
 */
package app.net;

import com.nortanex.httpclient.model.response.ForbiddenUserListResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;

/**
 * Contract for the group management screen: the group's switches and its muted-member count.
 */
public interface GroupMgrContract {

    interface View extends BaseView {
        /**
         * Read on every refresh and every switch change.
         */
        String getGroupId();

        /**
         * 绑定开关与点击事件
         */
        void bindListeners();

        /**
         * 显示群设置
         */
        void showGroupInfo(GroupInfoResp data);

        /**
         * 显示禁言人数
         */
        void showForbiddenCount(ForbiddenUserListResp res);
    }
}
