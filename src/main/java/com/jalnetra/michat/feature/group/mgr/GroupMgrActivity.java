/*
 * Shows and edits a group's management settings for the group id passed in the "groupId" extra.
 * onCreate builds the GroupMgrPresenter and calls init, and onStart calls refresh each time the
 * screen becomes visible. onDestroy detaches both presenters. Through GroupMgrContract.View,
 * bindListeners wires every toggle in the binding to a presenter method, showGroupInfo sets those
 * toggles from the group's flag fields, and showForbiddenCount fills the count text. Each toggle
 * forwards both its new state and the button itself.
 */
package com.jalnetra.michat.feature.group.mgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioGroupMgrActivityBinding;
import com.jalnetra.michat.feature.group.member.GroupMemberActivity;
import com.jalnetra.michat.feature.group.silent.SilentMgrActivity;
import com.nortanex.androidutils.listener.CheckedChangeListener;
import com.nortanex.androidutils.listener.ClickListener;
import com.nortanex.androidutils.page.easy.EasyActivity;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;

import app.net.ForbiddenPresenter;
import app.net.GroupMgrContract;
import app.net.GroupMgrPresenter;

public class GroupMgrActivity extends EasyActivity<TioGroupMgrActivityBinding>
        implements GroupMgrContract.View {
    /**
     * The id travels as the "groupId" extra that getGroupId reads back, so the two keys must stay
     * identical.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupMgrActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public String getGroupId() {
        // Read from the Intent on every call, not cached; this is null if the screen was started
        // without the extra.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    protected Boolean getStatusBarDark() {
        return true;
    }

    @Override
    protected Integer getStatusBarColor() {
        return getResources().getColor(R.color.grayf4f5f6);
    }

    @Override
    protected View getTopMarginView() {
        return binding.l;
    }

    private GroupMgrPresenter presenter;
    /**
     * Built at field initialisation with a null argument, unlike presenter, which gets this view
     * in onCreate; only the m toggle uses it.
     */
    private final ForbiddenPresenter forbiddenPresenter = new ForbiddenPresenter(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter must be assigned here, before onStart calls refresh on it.
        presenter = new GroupMgrPresenter(this);
        presenter.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from SilentMgrActivity or GroupMemberActivity
        // reloads the settings.
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        forbiddenPresenter.detachView();
    }

    @Override
    public void bindListeners() {
        // Each control is reset to unchecked before its listener is attached, so the reset itself
        // does not trigger the listener.
        binding.t.setChecked(false);
        binding.t.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.a(isChecked, buttonView);
            }
        });
        binding.s.setChecked(false);
        binding.s.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.b(isChecked, buttonView);
            }
        });
        binding.p.setChecked(false);
        binding.p.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.c(isChecked, buttonView);
            }
        });
        binding.o.setChecked(false);
        binding.o.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.d(isChecked, buttonView);
            }
        });
        binding.r.setChecked(false);
        binding.r.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.e(isChecked, buttonView);
            }
        });
        binding.q.setChecked(false);
        binding.q.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.f(isChecked, buttonView);
            }
        });
        binding.n.setChecked(false);
        binding.n.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                presenter.g(isChecked, buttonView);
            }
        });
        // The forbidden-count text stays empty until showForbiddenCount supplies a total.
        binding.v.setText("");
        binding.m.setChecked(false);
        binding.m.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                super.onSwitchChanged(buttonView, isChecked);
                // Unlike the other toggles, m goes to forbiddenPresenter and passes the group id
                // explicitly instead of going through presenter.
                forbiddenPresenter.a(getGroupId(), buttonView, isChecked);
            }
        });
        binding.d.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                SilentMgrActivity.start(GroupMgrActivity.this.getActivity(), getGroupId());
            }
        });
    }

    @Override
    public void showGroupInfo(GroupInfoResp data) {
        // Both group and groupuser must be non-null; if either is missing, nothing changes and the
        // controls keep their previous states.
        final GroupInfoResp.Group group = data.group;
        final GroupInfoResp.GroupUser groupUser = data.groupuser;
        if (groupUser != null && group != null) {
            // A flag checks its toggle only when it equals one exact value; for example,
            // inviteflag 1 checks t and any other value unchecks it.
            binding.t.setChecked(group.inviteflag == 1);
            binding.m.setChecked(group.forbiddenflag == 1);

            // Only grouprole 1 shows j. For other roles j is hidden and its click listener
            // cleared, so a listener set by an earlier refresh with role 1 cannot still fire.
            if (groupUser.grouprole == 1) {
                binding.j.setVisibility(View.VISIBLE);
                binding.j.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The group role is passed through, plus whether friendflag equals 1 and
                        // two fixed true arguments.
                        GroupMemberActivity.start(GroupMgrActivity.this.getActivity(), getGroupId(),
                                groupUser.grouprole,
                                group.friendflag == 1, true, true
                        );
                    }
                });
            } else {
                binding.j.setVisibility(View.GONE);
                binding.j.setOnClickListener(null);
            }

            binding.s.setChecked(group.joinmode == 1);
            // p and o check on value 2 rather than 1. For example, friendflag 1 leaves p unchecked
            // yet passes true to GroupMemberActivity above.
            binding.p.setChecked(group.friendflag == 2);
            binding.o.setChecked(group.exitflag == 2);
            binding.r.setChecked(group.hideflag == 1);
            binding.q.setChecked(group.atallflag == 1);
            binding.n.setChecked(group.qrflag == 1);
        }
    }

    @Override
    public void showForbiddenCount(ForbiddenUserListResp res) {
        // totalRow is substituted into the speople string; a totalRow of 3 formats that string
        // with 3.
        int count = res.totalRow;
        binding.v.setText(StringUtils.format(getString(R.string.speople), new Object[]{count}));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_group_mgr_activity;
    }
}
