/*
 * Presenter for choosing group-send recipients. bindList builds the friend adapter and adds a
 * header whose entries open the room and label pickers from the fragment. Selection changes update
 * the host activity's next-step text. search then fetches matching friends through FriendListModel
 * and passes them to the adapter with the keyword. Chosen rooms and labels are stored here through
 * setRooms and setLabels, while chosen friends and groups are read from the adapter.
 */
package app.net;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.widget.ContactsCatalogView;
import com.jalnetra.michat.yanxun.groupsend.SelectGroupSendActivity;
import com.jalnetra.michat.yanxun.groupsend.SelectLabelActivity;
import com.jalnetra.michat.yanxun.groupsend.fragment.SelectGroupSendFragment;
import com.jalnetra.michat.yanxun.groupsend.fragment.adapter.ExSelectGroupSendAdapter;
import com.jalnetra.michat.yanxun.groupsend.select.SelectRoomActivity;
import com.jalnetra.michat.yanxun.groupsend.select.SelectRoomItem;
import com.ngooo.schhfz.R;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class GroupSendSelectPresenter extends FriendListContract2.Presenter {

    /**
     * Must be set before a header entry is tapped, since both pickers are started from it.
     */
    SelectGroupSendFragment fragment;
    android.view.View groupView;
    android.view.View labelView;
    private ExSelectGroupSendAdapter adapter;
    private TextView nextStepView;
    private List<String> selectedLabels;
    private List<SelectRoomItem> selectedRooms;

    public void setFragment(SelectGroupSendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both getters read from the adapter, so bindList has to run first.
     */
    public LinkedList<String> getSelectedUids() {
        return adapter.getSelectedUids();
    }

    public LinkedList<String> getSelectedGroups() {
        return adapter.getSelectedGroups();
    }

    public List<SelectRoomItem> getRooms() {
        return selectedRooms;
    }

    public void setRooms(List<SelectRoomItem> rooms) {
        selectedRooms = rooms;
    }

    public void setLabels(List<String> labels) {
        selectedLabels = labels;
    }

    public GroupSendSelectPresenter(FriendListContract2.View2 view) {
        super(new FriendListModel(), view);
    }

    public void bindList(RecyclerView listV, ContactsCatalogView catalogV) {
        listV.setLayoutManager(new LinearLayoutManager(listV.getContext()));
        // The anonymous subclass hooks onSelectedChanged so the next-step text follows every
        // selection change.
        adapter = new ExSelectGroupSendAdapter() {
            @Override
            protected void onSelectedChanged(LinkedList<String> selectedUids) {
                super.onSelectedChanged(selectedUids);
                updateNextStep(selectedUids);
            }
        };
        adapter.bindCatalog(catalogV, listV);

        //选择下一步扩展
        android.view.View headerView = LayoutInflater.from(getView().getActivity()).inflate(R.layout.block_select_extension, null);
        groupView = headerView.findViewById(R.id.ll_group);
        groupView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Request code 1 is used for room selection. The currently selected rooms are
                // passed along, and the fragment is passed as the starter.
                SelectRoomActivity.start(fragment, getView().getActivity(), 1, selectedRooms);

            }
        });
        labelView = headerView.findViewById(R.id.ll_label);
        labelView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(getView().getActivity(), SelectLabelActivity.class);
                // Request code 2 is used for label selection. It is started from the fragment, so
                // the result is delivered to the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 2);
            }
        });
        adapter.addHeaderView(headerView);
        listV.setAdapter(adapter);

    }

    private void updateNextStep(LinkedList<String> selectedUids) {
        // A null list is treated as an empty one, which leads to the plain next-step text.
        if (selectedUids == null) {
            selectedUids = new LinkedList<>();
        }

        // nextStepView only acts as a gate here: until setNextStepView is called, selection
        // changes leave the text untouched.
        if (nextStepView == null) {
            return;
        }
        // The host activity must be a SelectGroupSendActivity, or this cast throws
        // ClassCastException.
        SelectGroupSendActivity activity = (SelectGroupSendActivity) getView().getActivity();
        // With three selected uids, R.string.next_step_d is formatted with 3; with none, the plain
        // R.string.next_step is used. The unary plus on size has no effect.
        if (selectedUids.size() != 0) {
            activity.setNextStepText(String.format(Locale.getDefault(),
                    getView().getActivity().getString(R.string.next_step_d),
                    +selectedUids.size()));
        } else {
            activity.setNextStepText(getView().getActivity().getString(R.string.next_step));
        }
    }

    public void setNextStepView(TextView nextStepView) {
        this.nextStepView = nextStepView;
    }

    public void search(final String keyword) {
        // Calls made before bindList are dropped without a request.
        if (adapter == null) {
            return;
        }
        ((FriendListContract2.Model) getModel()).fetchFriends(
                keyword, new BaseModel.Callback2<List<MailListResp.Friend>>() {
                    @Override
                    public void onSuccess(List<MailListResp.Friend> data) {
                        // Only the success path is handled here, and the keyword goes to the
                        // adapter together with the list.
                        adapter.setFriends(data, keyword);
                    }
                });
    }

}
