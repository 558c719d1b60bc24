/*
 * Screen for editing one text value. start passes the field type, target id and starting text as
 * extras. onCreate turns the title bar's right button into save and hands control to
 * ModifyInfoPresenterImpl, which reads the page through ModifyView and calls showInitialValue to
 * set up the input. Saving is presenter.onSubmit, wired straight to that button, and the presenter
 * is detached and destroyed in onDestroy.
 */
package com.jalnetra.michat.feature.curr.modify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.curr.modify.model.ModifyType;
import com.jalnetra.michat.feature.curr.modify.model.ModifyTypeInfo;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;

import app.net.CurrentUser;
import app.net.ModifyInfoContract;
import app.net.ModifyInfoPresenterImpl;

/**
 * Edits one text field (remark name, group name, intro, notice, group nick, own nick or sign)
 * and saves it with the title bar's right button; the page closes once saved.
 */
public class ModifyActivity extends TioActivity {
    private static final String EXTRA_TYPE = "modifyType";
    private static final String EXTRA_TARGET_ID = "targetId";
    private static final String EXTRA_TEXT = "initialText";

    /**
     * Assigned in onCreate; onDestroy assumes it is non-null.
     */
    private ModifyInfoPresenterImpl presenter;
    private EditText input;

    public static void start(Context context, ModifyType type, String targetId, String initialText) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_TEXT, initialText);
        // The new-task flag is added only when the context is not an activity, because Android
        // requires it in that case.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_modify_activity);
        input = findViewById(R.id.et_input);
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getTvRight().setText(R.string.save);
        titleBar.getTvRight().setVisibility(android.view.View.VISIBLE);
        presenter = new ModifyInfoPresenterImpl(new ModifyView());
        // The method reference passes the clicked view on to onSubmit.
        titleBar.getTvRight().setOnClickListener(presenter::onSubmit);
        // init runs last, once input exists and the save button is wired, so the presenter's
        // callbacks find the page ready.
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        // The view is detached first and the presenter then released, both before the activity's
        // own teardown.
        presenter.detachView();
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The page as the presenter sees it. It is a separate object because an Activity already has
     * a getUserId() of another type.
     */
    private class ModifyView implements ModifyInfoContract.ModifyInfoView {
        @Override
        public Activity getActivity() {
            return ModifyActivity.this;
        }

        @Override
        public String getTargetId() {
            // Read from the intent on every call rather than cached; this is null if start was
            // given no target id.
            return ModifyActivity.this.getIntent().getStringExtra(EXTRA_TARGET_ID);
        }

        @Override
        public String getInputText() {
            // Surrounding whitespace is removed, so "  ab " gives "ab" and input that is only
            // spaces gives an empty string.
            return input.getText().toString().trim();
        }

        @Override
        public ModifyType getModifyType() {
            // Null when the extra is missing; ModifyTypeInfo.from also returns null for a null
            // type.
            return (ModifyType) ModifyActivity.this.getIntent().getSerializableExtra(EXTRA_TYPE);
        }

        @Override
        public String getUserId() {
            // The current user's own uid as text, not the target id from the intent.
            return String.valueOf(CurrentUser.getUid());
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showInitialValue(ModifyTypeInfo result) {
            ((WtTitleBar) ModifyActivity.this.findViewById(R.id.titleBar)).setTitle(ModifyActivity.this.getString(result.titleRes));
            input.setHint(result.hintRes);
            // Caps input by characters. For CURR_NICK the limit is 20, so a pasted 25-character
            // text keeps its first 20.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(result.maxLength)});
            input.setSingleLine(!result.multiLine);
            // The starting text is set after the length filter, so it is cut to maxLength as well.
            // The cursor is then moved to the end so typing continues after the existing text.
            String text = ModifyActivity.this.getIntent().getStringExtra(EXTRA_TEXT);
            if (text != null) {
                input.setText(text);
                input.setSelection(input.length());
            }
        }
    }
}
