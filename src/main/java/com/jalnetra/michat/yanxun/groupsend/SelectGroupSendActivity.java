/*
 * Lets the user pick friends and groups for one group send, then opens the group send page with
 * them. onCreate wires the back and next step buttons, creates a GroupSendSearchPresenter, has it
 * set up the selection list and binds the search field to it. The list fragment comes back through
 * setFragment and holds the selection that onNextStep reads; onDestroy detaches the presenter.
 */
package com.jalnetra.michat.yanxun.groupsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnetra.michat.feature.session.groupsend.GroupSendSessionActivity;
import com.jalnetra.michat.yanxun.groupsend.fragment.SelectGroupSendFragment;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.page.TioActivity;

import java.util.ArrayList;

import app.net.GroupSendSearchContract;
import app.net.GroupSendSearchPresenter;

/**
 * 群发助手：选择群发对象的页面。标题栏右侧的“下一步”显示已选人数（由选择列表的 presenter 设置）。
 */
public class SelectGroupSendActivity extends TioActivity implements GroupSendSearchContract.View2 {

    private TextView nextStepText;
    private GroupSendSearchPresenter presenter;
    private SelectGroupSendFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectGroupSendActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_send);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The next step view is looked up before the presenter is created, so getNextStepView and
        // setNextStepText already have a view by then.
        nextStepText = findViewById(R.id.tv_next_step);
        setNextStepText(getString(R.string.next_step));
        nextStepText.setOnClickListener(v -> onNextStep());
        presenter = new GroupSendSearchPresenter(this);
        presenter.initFragment();
        presenter.bindSearchInput((EditText) findViewById(R.id.et_input));
    }

    /**
     * Keeps the fragment for onNextStep, gives it the frameLayout container id, then adds it to
     * the page.
     */
    @Override
    public void setFragment(SelectGroupSendFragment fragment) {
        this.fragment = fragment;
        fragment.setContainerViewId(R.id.frameLayout);
        addFragment(fragment);
    }

    public TextView getNextStepView() {
        return nextStepText;
    }

    /**
     * 下一步：打开群发页面，所选好友以 uid、所选群聊以 "-" + 群 id 作为会话；什么都没选时不动
     */
    private void onNextStep() {
        // Friends come first, then groups, with each group id prefixed by "-": selected uids 12
        // and 34 with group 7 give [12, 34, -7].
        ArrayList<String> chatLinkIds = new ArrayList<>(fragment.getSelectedUids());
        for (String groupId : fragment.getSelectedGroups()) {
            chatLinkIds.add("-" + groupId);
        }
        if (chatLinkIds.isEmpty()) {
            return;
        }
        GroupSendSessionActivity.start(this, chatLinkIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void setNextStepText(String text) {
        nextStepText.setText(text);
    }
}
