/*
 * Drives the create-group screen: a checkable friend list, a confirm button showing how many
 * friends are checked, and a name dialog that posts the group. setupViews builds the adapter and
 * applies any ids passed in the intent extra checkIds. bindConfirmButton can run before or after
 * it, because each one refreshes the button once both exist. Confirming joins the checked ids,
 * asks for a name, and on success opens the group's session and finishes the host.
 */
package app.net;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.feature.group.create.fragment.adapter.ExCreateGroupAdapter;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.util.StringUtils;
import com.jalnetra.michat.widget.ContactsCatalogView;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.EditDialog;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.CreateGroupResp;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CreateGroupPresenter extends CreateGroupContract.CreateGroupBasePresenter {
    private TextView confirmButton;
    private ExCreateGroupAdapter memberAdapter;

    public CreateGroupPresenter(CreateGroupContract.CreateGroupView view) {
        super(new CreateGroupModelImpl(), view);
    }

    public void setupViews(RecyclerView recyclerView, ContactsCatalogView contactsCatalogView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Anonymous subclass, so every check change in the list also refreshes the confirm
        // button's label and enabled state.
        memberAdapter = new ExCreateGroupAdapter() {
            @Override
            protected void onCheckedChanged(LinkedList<String> checkedIds) {
                super.onCheckedChanged(checkedIds);
                updateConfirmButton(checkedIds);
            }
        };
        memberAdapter.bindCatalog(contactsCatalogView, recyclerView);
        recyclerView.setAdapter(memberAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(recyclerView.getContext().getResources().getDrawable(R.drawable.divider_bg));
        recyclerView.addItemDecoration(decoration);
        // Ids preselected by the caller; the adapter and the button each get their own LinkedList
        // copy. When the extra is absent this step is skipped.
        ArrayList<String> checkIds = getView().getHostActivity().getIntent().getStringArrayListExtra("checkIds");
        if (checkIds != null) {
            memberAdapter.setCheckedIds(new LinkedList<>(checkIds));
            updateConfirmButton(new LinkedList<>(checkIds));
        }
    }

    /**
     * Enabled only when there is at least one id. With three ids the label becomes the sure string
     * followed by (3); with none it is the sure string alone. A null list counts as empty, and
     * nothing happens before a button is bound.
     */
    private void updateConfirmButton(LinkedList<String> checkedIds) {
        if (checkedIds == null) {
            checkedIds = new LinkedList<>();
        }

        if (confirmButton == null) {
            return;
        }

        confirmButton.setEnabled(checkedIds.size() != 0);
        if (checkedIds.size() != 0) {
            confirmButton.setText(String.format(Locale.getDefault(), getView().getHostActivity().getString(R.string.sure) + "(%d)", checkedIds.size()));
        } else {
            confirmButton.setText(getView().getHostActivity().getString(R.string.sure));
        }
    }

    public void bindConfirmButton(TextView confirmButton) {
        this.confirmButton = confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClicked();
                }
            });
        }

        // Brings a newly bound button in line with selections made before it was bound.
        if (memberAdapter != null && memberAdapter.getCheckedIds() != null) {
            updateConfirmButton(memberAdapter.getCheckedIds());
        }
    }

    /**
     * Does nothing before setupViews creates the adapter. Only success is handled: the adapter
     * receives the friends together with the keyword that produced them.
     */
    public void searchMembers(final String keyword) {
        if (memberAdapter == null) {
            return;
        }

        getModel().fetchFriendList(keyword, new BaseModel.ResultCallback<List<MailListResp.Friend>>() {
            @Override
            public void onSuccess(List<MailListResp.Friend> data) {
                memberAdapter.setContacts(data, keyword);
            }
        });
    }

    public void onConfirmClicked() {
        if (memberAdapter == null) {
            return;
        }

        // The dialog opens only when the join of the checked ids is non-null.
        String memberIds = StringUtils.join(memberAdapter.getCheckedIds());
        if (memberIds == null) {
            return;
        }

        showGroupNameDialog(memberIds);
    }

    private void showGroupNameDialog(final String memberIds) {
        // The name field has two limits, 30 characters and 60 bytes. After a positive click the
        // dialog stays open until the create request finishes.
        new EditDialog(getView().getHostActivity())
                .withTitle(getView().getHostActivity().getString(R.string.qunliaomingcheng))
                .withHint(getView().getHostActivity().getString(R.string.qunliaomingcheng_2))
                .withPositiveText(getView().getHostActivity().getString(R.string.sure))
                .withMaxLength(30)
                .withLimitTip(getView().getHostActivity().getString(R.string.shezhimingchenfeibit))
                .withMaxBytes(60)
                .withOnBtnListener(new EditDialog.OnBtnListener() {
                    @Override
                    public void onPositiveClick(View v, String my, EditDialog dialog) {
                        // An empty entry is sent as a null name rather than as an empty string.
                        String groupName = TextUtils.isEmpty(my) ? null : my;
                        submitCreateGroup(groupName, memberIds, dialog);
                    }

                    @Override
                    public void onNegativeClick(View v, EditDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The dialog is dismissed in onFinish after either success or failure, so it stays up while
     * the request runs; on failure the message is shown as a toast.
     */
    private void submitCreateGroup(String groupName, String memberIds, final EditDialog dialog) {
        getModel().createGroup(groupName, memberIds, new BaseModel.ResultCallback<CreateGroupResp>() {
            @Override
            public void onSuccess(CreateGroupResp data) {
                // Opens the new group's session using the returned group id, then closes this
                // screen.
                GroupSessionActivity.start(getView().getHostActivity(), data.getGroupId());
                getView().finish();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ToastHelper.show(getView().getHostActivity(), errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }
}
