/*
 * Loads the user's current privacy settings, shows them on two check boxes and sends each later
 * toggle to the server. Both boxes stay disabled until the load succeeds. Their listeners are
 * attached only after the first setChecked calls, so filling in server values never triggers an
 * update request. Each toggle posts its own request with a callback from undoOnError, which
 * reverts the box if the server rejects the change.
 */
package com.jalnetra.michat.feature.account.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.UpdatSearchFlagReq;
import com.nortanex.httpclient.model.request.UpdateValidReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.net.DataCallback;

/**
 * Privacy: whether adding the user as a friend needs their consent, and whether others can find
 * the user by search. The switches wait for the server's values; a failed change is undone.
 */
public class PrivacyActivity extends TioActivity {
    private CheckBox verifySwitch;
    private CheckBox searchSwitch;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_privacy_activity);
        ((WtTitleBar) findViewById(R.id.titleBar)).setTitle(getString(R.string.privacy));
        verifySwitch = findViewById(R.id.cb_verifyAddFriend);
        searchSwitch = findViewById(R.id.cb_searchMe);
        // If the load fails or returns null, the boxes stay disabled, so the user cannot change a
        // value the screen never showed.
        verifySwitch.setEnabled(false);
        searchSwitch.setEnabled(false);
        new UserCurrReq().setCancelTag(this).post(new DataCallback<UserCurrResp>() {
            @Override
            public void onDataSuccess(UserCurrResp data) {
                if (data == null) return;
                // Only 1 counts as on; any other value, 0 included, leaves the box unchecked.
                verifySwitch.setChecked(data.fdvalidtype == 1);
                searchSwitch.setChecked(data.searchflag == 1);
                verifySwitch.setEnabled(true);
                searchSwitch.setEnabled(true);
                verifySwitch.setOnCheckedChangeListener(PrivacyActivity.this::onVerifyChanged);
                searchSwitch.setOnCheckedChangeListener(PrivacyActivity.this::onSearchChanged);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        HttpClient.cancel(this);
        super.onDestroy();
    }

    private void onVerifyChanged(CompoundButton button, boolean checked) {
        // The callback gets this same method back as the listener to restore after an undo.
        new UpdateValidReq(checked).setCancelTag(this).post(undoOnError(button, checked, this::onVerifyChanged));
    }

    private void onSearchChanged(CompoundButton button, boolean checked) {
        new UpdatSearchFlagReq(checked).setCancelTag(this).post(undoOnError(button, checked, this::onSearchChanged));
    }

    private <T> DataCallback<T> undoOnError(CompoundButton button, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        return new DataCallback<T>() {
            @Override
            public void onDataSuccess(T data) {
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
                // Detaching the listener first keeps the revert from calling onVerifyChanged or
                // onSearchChanged, which would send the old value as a new request. For example, a
                // failed switch to true silently sets the box back to false, then the listener is
                // attached again.
                button.setOnCheckedChangeListener(null);
                button.setChecked(!checked);
                button.setOnCheckedChangeListener(listener);
            }
        };
    }
}
