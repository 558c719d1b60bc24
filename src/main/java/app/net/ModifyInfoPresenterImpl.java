/*
 * Drives the edit-info screen. init shows loading and then the initial value derived from the
 * view's edit type. onSubmit routes the typed text to the model save that matches that type. A
 * single shared callback closes the Activity on success or shows a toast on error, and the saving
 * flag keeps one save in flight at a time.
 */
package app.net;

import android.view.View;

import com.jalnetra.michat.feature.curr.modify.model.ModifyType;
import com.jalnetra.michat.feature.curr.modify.model.ModifyTypeInfo;
import com.nortanex.androidutils.widget.ToastHelper;

public class ModifyInfoPresenterImpl extends ModifyInfoContract.ModifyInfoPresenter {
    // 保存中锁，防止并发提交。
    private boolean saving = false;
    /**
     * Shared by every save. On success the page is finished instead of resetting saving, so the
     * flag only returns to false on error, which lets the user submit again.
     */
    private final BaseModel.ResultCallback<String> saveCallback = new BaseModel.ResultCallback<String>() {
        @Override
        public void onSuccess(String data) {
            super.onSuccess(data);
            // 保存成功，关闭页面
            getView().getActivity().finish();
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            saving = false;
            ToastHelper.show((msg));
        }
    };

    public ModifyInfoPresenterImpl(ModifyInfoContract.ModifyInfoView view) {
        super(new ModifyInfoModelImpl(), view);
    }

    public void init() {
        getView().showLoading();
        ModifyTypeInfo info = ModifyTypeInfo.from(getView().getModifyType());
        // ModifyTypeInfo.from may return null; in that case only the loading state is shown.
        if (info != null) {
            getView().showInitialValue(info);
        }
    }

    public void onSubmit(View view) {
        ModifyType type = getView().getModifyType();
        // The null check comes before the lock is taken, so a missing type never leaves saving
        // stuck at true.
        if (type == null) return;
        if (saving) return; // 防止并发提交
        saving = true;

        // Group and remark edits send the target id with the text, while the current user's nick
        // and sign edits send only the text.
        switch (type) {
            case USER_REMARK_NAME:
                getModel().modifyRemarkName(getView().getTargetId(), getView().getInputText(), saveCallback);
                break;
            case GROUP_NAME:
                getModel().modifyName(getView().getTargetId(), getView().getInputText(), saveCallback);
                break;
            case GROUP_INTRO:
                getModel().modifyIntro(getView().getTargetId(), getView().getInputText(), saveCallback);
                break;
            case GROUP_NOTICE:
                getModel().modifyNotice(getView().getTargetId(), getView().getInputText(), saveCallback);
                break;
            case GROUP_NICK:
                getModel().modifyGroupNick(getView().getTargetId(), getView().getInputText(), saveCallback);
                break;
            case CURR_NICK:
                getModel().updateNick(getView().getInputText(), saveCallback);
                break;
            case CURR_SIGN:
                getModel().updateSign(getView().getInputText(), saveCallback);
                break;
            default:
                break;
        }
    }
}
