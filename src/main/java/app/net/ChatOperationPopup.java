/*
 * Action menu for one chat entry. bindChat sets the labels from the chat's flags, wires each item
 * to a handler that captures that chat, and then shows the popup. A pin or mute click sends a
 * toggle request at once, and the popup is dismissed when that request finishes. A delete or
 * complaint click first dismisses the popup and opens a confirmation dialog, and the dialog's
 * confirm action sends the request. Every request is tagged with this popup through setCancelTag,
 * and errors are shown as a toast with the callback's message.
 */
package app.net;

import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.OperReq;
import com.nortanex.httpclient.model.response.ChatListResp;

public class ChatOperationPopup extends BasePopupWindow {

    private TextView deleteView;
    private TextView topView;
    private TextView noDisturbView;
    private TextView complaintView;

    public ChatOperationPopup(View contentView) {
        super(contentView);
    }

    @Override
    protected void initViews() {
        // These ids are looked up in the layout that getLayoutId names,
        // R.layout.tio_home_oper_window.
        deleteView = findView(R.id.tv_delete);
        topView = findView(R.id.tv_topOper);
        noDisturbView = findView(R.id.tv_nodisturbOper);
        complaintView = findView(R.id.tv_complaint);
    }

    /**
     * A null chat returns before show, so no popup appears. Listeners are replaced on every call,
     * so reusing the popup for another chat rebinds all items to that chat.
     */
    public void bindChat(final ChatListResp.List chat) {
        if (chat == null) {
            return;
        }

        // A topflag of 1 counts as pinned, matching toggleTop, and shows R.string.quxiaozhiding.
        // Any other value, including 0, shows R.string.zhidingliaotian.
        topView.setText(chat.topflag == 1 ? getContext().getString(R.string.quxiaozhiding) : getContext().getString(R.string.zhidingliaotian));
        topView.setOnClickListener(v -> onTopClick(chat, v));

        // Same rule as for the pin label: a nodisturbflag of 1 shows R.string.quxiaonodisturb, and
        // anything else shows R.string.nodisturbliaotian.
        noDisturbView.setText(chat.nodisturbflag == 1 ? getContext().getString(R.string.quxiaonodisturb) : getContext().getString(R.string.nodisturbliaotian));
        noDisturbView.setOnClickListener(v -> onNoDisturbClick(chat, v));

        deleteView.setOnClickListener(v -> onDeleteClick(chat, v));
        // uid is turned into a string so it can be compared with the string bizid. For example,
        // uid 42 and bizid "42" match and take the first branch, which attaches no complaint
        // listener.
        if (String.valueOf(chat.uid).equals(chat.bizid)) {
            complaintView.setVisibility(View.GONE);
        } else {
            complaintView.setVisibility(View.VISIBLE);
            complaintView.setOnClickListener(v -> onComplaintClick(chat, v));
        }

        complaintView.setVisibility(View.GONE);
        // Called last, so the items are labelled and wired before the popup becomes visible.
        show();
    }

    private void onTopClick(ChatListResp.List chat, View v) {
        toggleTop(chat);

    }

    private void onNoDisturbClick(ChatListResp.List chat, View v) {
        toggleNoDisturb(chat);

    }

    private void onDeleteClick(ChatListResp.List chat, View v) {
        showDeleteDialog(chat, v);

    }

    private void onComplaintClick(ChatListResp.List chat, View v) {
        showComplaintConfirm(chat.id);

    }

    /**
     * 投诉确认框
     */
    private void showComplaintConfirm(final String id) {
        // The popup closes before the dialog opens, and getContext is still used afterwards to
        // build and show the dialog.
        dismiss();
        new TioConfirmDialog.TioConfirmBuilder(getContext().getString(R.string.quedingtousugaihuihua))
                .setConfirmText(getContext().getString(R.string.confirm))
                .setCancelText(getContext().getString(R.string.cancel))
                .setListener(new TioConfirmDialog.TioConfirmListener() {
                    @Override
                    public void onConfirm(View view, TioConfirmDialog dialog) {
                        // The request is sent before the dialog closes; its result arrives later
                        // as a toast from the callback.
                        submitComplaint(id);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(View view, TioConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show(getContext());
    }

    /**
     * 提交投诉
     *
     * @param id 会话ID
     */
    private void submitComplaint(String id) {
        // The complaint request is built from the chat id and sent with get, while the delete, pin
        // and mute requests here use post.
        OperReq delFriendReq = OperReq.complaint(id);
        delFriendReq.setCancelTag(this);
        delFriendReq.get(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // The qualified this is needed because a plain this inside the anonymous callback
                // refers to the callback.
                ToastHelper.show(ChatOperationPopup.this.getContext().getString(R.string.tousuchenggong));
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }

        });
    }

    /**
     * 删除会话确认框
     */
    private void showDeleteDialog(final ChatListResp.List chat, final View v) {
        // The popup is dismissed first, and the dialog is then shown on the clicked view's
        // context.
        dismiss();
        // The dialog hands back its root view, itself and the deleteHistory choice, and all three
        // go on to onDeleteChoice.
        new DeleteHistoryDialog((rootView, dialog, deleteHistory) -> {
            onDeleteChoice(chat, rootView, dialog, deleteHistory);

        }).show(v.getContext());
    }

    private void onDeleteChoice(ChatListResp.List item, View v, DeleteHistoryDialog picker, boolean deleteHistory) {
        deleteChat(item, picker, deleteHistory);

    }

    /**
     * 删除会话
     *
     * @param chat          chat对象
     * @param deleteHistory 对话框中选择的选项
     * @param picker        对话框
     */
    private void deleteChat(ChatListResp.List chat, final DeleteHistoryDialog picker, final boolean deleteHistory) {
        // deleteHistory is passed through unchanged together with the chat id.
        OperReq delFriendReq = OperReq.delete(chat.id, deleteHistory);
        delFriendReq.setCancelTag(this);
        delFriendReq.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // The picker closes only on success. On error it stays open and shows a toast, so
                // another attempt can be made from the same dialog.
                picker.dismiss();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }

        });
    }

    /**
     * 置顶或取消置顶
     *
     * @param chat chat对象
     */
    private void toggleTop(ChatListResp.List chat) {
        OperReq topReq;
        // Any topflag other than 1 counts as not pinned and asks to pin. For example, topflag 0
        // gives top(id, true), and topflag 1 gives top(id, false).
        if (chat.topflag != 1) {
            topReq = OperReq.top(chat.id, true);
        } else {
            topReq = OperReq.top(chat.id, false);
        }
        topReq.setCancelTag(this);
        topReq.post(new DataCallback<String>() {
            // Success needs no local work here; the popup closes in onFinish.
            @Override
            public void onDataSuccess(String data) {
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }

            // Dismissal sits in onFinish rather than in the success or error branch.
            // super.onFinish runs first so the base handling is kept.
            @Override
            public void onFinish() {
                super.onFinish();
                ChatOperationPopup.this.dismiss();
            }
        });
    }

    /**
     * 勿扰或取消勿扰
     *
     * @param chat chat对象
     */
    private void toggleNoDisturb(ChatListResp.List chat) {
        OperReq noDisturbReq;
        // Same decision as toggleTop, but on nodisturbflag: 1 sends noDisturb(id, false), and any
        // other value sends noDisturb(id, true).
        if (chat.nodisturbflag != 1) {
            noDisturbReq = OperReq.noDisturb(chat.id, true);
        } else {
            noDisturbReq = OperReq.noDisturb(chat.id, false);

        }
        noDisturbReq.setCancelTag(this);
        noDisturbReq.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }

            // As in toggleTop, the popup is dismissed from onFinish after the base call.
            @Override
            public void onFinish() {
                super.onFinish();
                ChatOperationPopup.this.dismiss();
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_home_oper_window;
    }
}
