/*
 * Hosts the create-group screen: a search field, a title bar and a fragment container. A
 * CreateGroupEntryPresenter is given this view, sets up the fragment and watches the search field.
 * showFragment places a fragment into the container, and the fragment reaches the title bar's
 * right text through getRightTextView.
 */
package com.jalnetra.michat.feature.group.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.create.fragment.CreateGroupFragment;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;

import java.util.ArrayList;

import app.net.CreateGroupEntryContract;
import app.net.CreateGroupEntryPresenter;

public class CreateGroupActivity extends TioActivity implements CreateGroupEntryContract.CreateGroupEntryView {
    private EditText inputEditText;
    private FrameLayout frameLayout;
    private WtTitleBar titleBar;
    private CreateGroupEntryPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        context.startActivity(intent);
    }

    // 选择成员
    public static void startWithCheckIds(Context context, ArrayList<String> checkIds) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        // Preselected ids travel under the "checkIds" extra.
        intent.putStringArrayListExtra("checkIds", checkIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_create_group);
        bindViews();
        init();
        // showFragment reads frameLayout and bindSearchInput takes the input field, so views are
        // bound before the presenter starts.
        presenter = new CreateGroupEntryPresenter(this);
        presenter.initFragment();
        presenter.bindSearchInput(inputEditText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this screen when it is destroyed.
        presenter.detachView();
    }

    private void bindViews() {
        frameLayout = findViewById(R.id.frameLayout);
        inputEditText = findViewById(R.id.et_input);
        titleBar = findViewById(R.id.titleBar);
    }

    private void init() {
    }

    public TextView getRightTextView() {
        // Null when the title bar was not found in the layout.
        if (titleBar != null) return titleBar.getTvRight();
        return null;
    }

    @Override
    public void showFragment(CreateGroupFragment fragment) {
        fragment.setContainerViewId(frameLayout.getId());
        super.addFragment(fragment);
    }
}
