/*
 * Defines the edit-info screen contract. The view supplies the target id, the typed text, the edit
 * type and the host Activity, and it can show a loading state or an initial value. The model
 * exposes one asynchronous save per editable field, and each reports through a
 * ResultCallback<String>.
 */
package app.net;

import android.app.Activity;

import com.jalnetra.michat.feature.curr.modify.model.ModifyType;
import com.jalnetra.michat.feature.curr.modify.model.ModifyTypeInfo;

public interface ModifyInfoContract {
    interface ModifyInfoView extends BaseView {
        /**
         * Id of the group or user being edited; the presenter does not send it for the current
         * user's own nick and sign saves.
         */
        String getTargetId();

        String getInputText();

        Activity getActivity();

        // 此方法用于获取编辑页面的类型
        ModifyType getModifyType();

        // 此方法获取用户id
        String getUserId();

        void showLoading();

        // 展示初始值
        void showInitialValue(ModifyTypeInfo result);
    }

    abstract class ModifyInfoModel extends BaseModel {
        public abstract void modifyName(String groupId, String name, ResultCallback<String> listener);

        public abstract void modifyIntro(String groupId, String intro, ResultCallback<String> listener);

        public abstract void modifyNotice(String groupId, String notice, ResultCallback<String> listener);

        public abstract void modifyGroupNick(String userId, String groupNick, ResultCallback<String> listener);

        public abstract void updateNick(String nick, ResultCallback<String> listener);

        public abstract void updateSign(String sign, ResultCallback<String> listener);

        public abstract void modifyRemarkName(String userId, String newName, ResultCallback<String> listener);
    }

    /**
     * Built from a model and view pair; the view is what the presenter reads input from and closes
     * on success.
     */
    abstract class ModifyInfoPresenter extends BaseMvpPresenterWithView<ModifyInfoModel, ModifyInfoView> {
        public ModifyInfoPresenter(ModifyInfoModel model, ModifyInfoView view) {
            super(model, view);
        }
    }
}
