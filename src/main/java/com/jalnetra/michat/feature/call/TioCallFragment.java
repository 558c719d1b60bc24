/*
 * Shared content for the four call layouts. create picks a subclass from role and call type, each
 * subclass only inflates its own layout, and onViewCreated fills the name and status from
 * CallManager and wires the buttons by id. A callee layout is recognised by having a
 * tv_call_accept view. Accepting, or the activity calling showConnected, reduces the page to the
 * hang-up button alone.
 */
package com.jalnetra.michat.feature.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;

/**
 * 通话页的内容：对方名字、状态，挂断；被叫方另有接听、拒绝
 */
public abstract class TioCallFragment extends TioFragment {

    /**
     * @param caller   呼叫方 req 页，被叫方 ntf 页
     * @param calltype 0 语音，1 视频
     */
    public static TioCallFragment create(boolean caller, int calltype) {
        // Any calltype other than 1 gets a voice layout, for example 0, or an unexpected 2.
        if (calltype == 1) {
            return caller ? new TioCallVideoReqFragment() : new TioCallVideoNtfFragment();
        }
        return caller ? new TioCallAudioReqFragment() : new TioCallAudioNtfFragment();
    }

    protected abstract ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CallManager manager = CallManager.getInstance();
        TextView name = findViewById(R.id.tv_call_name);
        TextView status = findViewById(R.id.tv_call_status);
        WxCall02Ntf invite = manager.getInvite();
        // Shows the inviter's nick when there is an invite with a nick. Otherwise it shows the
        // peer uid as text, for example uid 42 shows "42".
        name.setText(invite != null && invite.fromnick != null ? invite.fromnick : String.valueOf(manager.getPeerUid()));
        if (manager.isCaller()) {
            status.setText(R.string.call_calling);
        } else {
            status.setText(manager.getCallType() == 1 ? R.string.call_invite_video : R.string.call_invite_audio);
        }
        findViewById(R.id.tv_call_hangup).setOnClickListener(v -> manager.hangUp());
        View accept = findViewById(R.id.tv_call_accept);
        // The accept view is optional, and tv_call_refuse is looked up only inside this branch. A
        // layout that has tv_call_accept must therefore also have tv_call_refuse.
        if (accept != null) {
            accept.setOnClickListener(v -> {
                manager.accept();
                // Shows "connecting" as soon as the user accepts; the "connected" text comes later
                // through showConnected.
                status.setText(R.string.call_connecting);
                showHangUpOnly();
            });
            findViewById(R.id.tv_call_refuse).setOnClickListener(v -> manager.refuse());
        }
    }

    /** 已接通 */
    public void showConnected() {
        TextView status = findViewById(R.id.tv_call_status);
        // Null means the status view cannot be found, so nothing is changed.
        if (status != null) {
            status.setText(R.string.call_connected);
            showHangUpOnly();
        }
    }

    private void showHangUpOnly() {
        View accept = findViewById(R.id.tv_call_accept);
        if (accept != null) {
            accept.setVisibility(View.GONE);
            findViewById(R.id.tv_call_refuse).setVisibility(View.GONE);
        }
        // Hang up is made visible in every layout, whether or not it was visible before.
        findViewById(R.id.tv_call_hangup).setVisibility(View.VISIBLE);
    }
}
