/*
 * Options popup for one group. bindGroup compares the group's uid with the signed-in user's uid to
 * choose the second item: the owner gets a rename action that opens ModifyActivity, and anyone
 * else gets a quit action behind a confirmation dialog. Sharing is offered to everyone and opens
 * ShareGroupActivity. Each action dismisses the popup. The quit request is tagged with this popup;
 * it closes the dialog on success and shows a toast on error.
 */
package app.net;

import android.view.View;
import android.widget.TextView;

import com.jalnetra.michat.feature.curr.modify.ModifyActivity;
import com.jalnetra.michat.feature.curr.modify.model.ModifyType;
import com.jalnetra.michat.feature.share.group.ShareGroupActivity;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.LeaveGroupReq;
import com.nortanex.httpclient.model.response.MailListResp;

/**
 * 功能：群聊的选项框
 */

public class GroupOperationPopup extends BasePopupWindow {

    private TextView shareGroupText;
    private TextView actionButton;

    public GroupOperationPopup(View contentV) {
        super(contentV);
    }

    @Override
    protected void initViews() {
        shareGroupText = findView(R.id.tv_shareGroup);
        actionButton = findView(R.id.tv_btn2);
    }

    /**
     * Returns false without showing anything for a null group, and true once the popup is shown,
     * so a caller can tell whether the menu appeared.
     */
    public boolean bindGroup(final MailListResp.Group group) {
        if (group == null) {
            return false;
        }

        // Both sides are turned into strings, so they compare by text whatever their types. For
        // example, uid 7 on both sides gives "7".equals("7") and the owner branch.
        boolean isOwner = String.valueOf(group.uid)
                .equals(String.valueOf(CurrentUser.getUid()));

        shareGroupText.setOnClickListener(v -> onShareClick(group, v));

        if (isOwner) {
            actionButton.setText("修改群名称");
            actionButton.setOnClickListener(v ->
                    onRenameClick(group, v));
        } else {
            actionButton.setText("退出群聊");
            actionButton.setOnClickListener(v -> onQuitClick(group, v));
        }

        super.show();
        return true;
    }

    private void onShareClick(MailListResp.Group group, View v) {
        // The cast requires the popup's context to be an Activity; any other context throws
        // ClassCastException here.
        ShareGroupActivity.start((android.app.Activity) getContext(), group.groupid);
        dismiss();
    }

    private void onRenameClick(MailListResp.Group group, View v) {
        ModifyActivity.start(v.getContext(), ModifyType.GROUP_NAME, group.groupid, group.name);
        dismiss();
    }

    private void onQuitClick(MailListResp.Group group, View v) {
        // The dialog is built on the clicked view's context and shown before the popup is
        // dismissed.
        showQuitConfirm(v, group.groupid);
        dismiss();
    }

    // 退群确认对话框
    private void showQuitConfirm(View v, final String groupId) {
        new TioConfirmDialog.TioConfirmBuilder(getContext().getString(R.string.quedingtuichuqunliao))
                .setConfirmText(getContext().getString(R.string.tuichu))
                .setCancelText(getContext().getString(R.string.cancel))
                .setListener(new TioConfirmDialog.TioConfirmListener() {
                    @Override
                    public void onConfirm(View view, TioConfirmDialog dialog) {
                        // The dialog stays open while the request runs; quitGroup closes it only
                        // on success.
                        quitGroup(dialog, groupId);
                    }

                    @Override
                    public void onCancel(View view, TioConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show(v.getContext());
    }

    // 退出群聊
    private void quitGroup(final TioConfirmDialog dialog, String id) {
        LeaveGroupReq leaveGroupReq =
                new LeaveGroupReq(String.valueOf(CurrentUser.getUid()), id);
        leaveGroupReq.setCancelTag(this);
        leaveGroupReq.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                dialog.dismiss();
            }

            @Override
            public void onDataError(String msg) {
                // On error the confirmation dialog stays open and the message is shown as a toast.
                ToastHelper.show(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_window_group_operation;
    }
}
