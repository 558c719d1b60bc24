/*
 * Hosts RemoveMemberFragment so the user can select members of a group for removal, with the group
 * id coming from the "groupId" extra. The presenter is created with the activity, and init runs
 * once the layout is set. initFragment and initSearch are the contract callbacks that attach the
 * fragment and the search box. Search text reaches the fragment only after initFragment has
 * assigned it.
 */
package com.jalnetra.michat.feature.group.removemember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.removemember.fragment.RemoveMemberFragment;
import com.nortanex.androidutils.listener.SimpleTextWatcher;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;

import app.net.RemoveMemberContract;
import app.net.RemoveMemberPresenter;

public class RemoveMemberActivity extends TioActivity
        implements RemoveMemberContract.View {
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, RemoveMemberActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    /**
     * Created at field initialisation with this view, so it exists before onCreate runs.
     */
    private RemoveMemberPresenter presenter = new RemoveMemberPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before presenter.init, because findViewById in initFragment and
        // initSearch looks up titleBar, frameLayout and et_input in it.
        setContentView(R.layout.tio_remove_member_activity);
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    private RemoveMemberFragment fragment;

    @Override
    public void initFragment() {
        fragment = RemoveMemberFragment.newInstance(getGroupId());
        fragment.setContainerId(R.id.frameLayout);

        WtTitleBar titleBar = (WtTitleBar) findViewById(R.id.titleBar);
        // fragment.presenter is set when the fragment is constructed, so the title bar's right
        // text can be bound before the fragment is added or has a view.
        fragment.presenter.bindTitleBarRight(titleBar.getTvRight());

        super.addFragment(fragment);
    }

    @Override
    public void initSearch() {
        TioEditText etInput = (TioEditText) findViewById(R.id.et_input);
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(
                    CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Text typed before initFragment runs is dropped, and clearing the box sends an
                // empty keyword.
                if (s != null && fragment != null) {
                    String keyword = s.toString();
                    fragment.search(keyword);
                }
            }
        });
    }
}
