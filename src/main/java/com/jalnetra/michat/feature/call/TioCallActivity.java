/*
 * Hosts the call screen. start opens the page for an outgoing call, and onCreate places that call
 * through CallManager, closing with a busy toast if it is refused. startIncoming opens the page
 * for an invite that CallManager already holds. Either way the page registers stateListener for
 * its lifetime, picks the fragment from CallManager's role and call type, and finishes when the
 * call stops. Back is ignored, so the page leaves only when the call ends.
 */
package com.jalnetra.michat.feature.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;

import app.net.CallStateListener;
import app.net.EmptyCallStateListener;

/**
 * 通话页：呼叫方放 req 页（呼叫中、挂断），被叫方放 ntf 页（接听、拒绝），语音/视频各一种；
 * 接通后显示通话中，通话结束时关闭
 */
public class TioCallActivity extends TioActivity {
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_CALL_TYPE = "calltype";
    private static final String EXTRA_CALLER = "caller";

    /**
     * stateListener is registered before this field is assigned in onCreate, which is why onStart
     * checks it for null.
     */
    private TioCallFragment fragment;

    /**
     * 呼叫对方
     *
     * @param calltype 0 语音，1 视频
     */
    public static void start(Context context, int uid, int calltype) {
        Intent intent = new Intent(context, TioCallActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_CALL_TYPE, calltype);
        intent.putExtra(EXTRA_CALLER, true);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, such as a service or the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 来电：接听页，来电信息在 {@link CallManager#getInvite()} */
    public static void startIncoming(Context context) {
        Intent intent = new Intent(context, TioCallActivity.class);
        intent.putExtra(EXTRA_CALLER, false);
        // The flag is always added, so the incoming page can be opened from any context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private final CallStateListener stateListener = new EmptyCallStateListener() {
        @Override
        public void onStart() {
            if (fragment != null) {
                fragment.showConnected();
            }
        }

        @Override
        public void onErrorMessage(String msg) {
            if (msg != null) {
                ToastHelper.show(msg);
            }
        }

        @Override
        public void onStop() {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.tio_call_activity);
        CallManager manager = CallManager.getInstance();
        Intent intent = getIntent();
        boolean caller = intent.getBooleanExtra(EXTRA_CALLER, false);
        // The call is placed only on first creation. A recreated page has a non-null
        // savedInstanceState, and calling again would start a second call.
        if (caller && savedInstanceState == null
                && !manager.call(intent.getIntExtra(EXTRA_UID, 0), intent.getIntExtra(EXTRA_CALL_TYPE, 0))) {
            ToastHelper.show(getString(R.string.call_busy));
            finish();
            return;
        }
        // This check is reached by a caller whose call was placed, by every incoming page and by
        // every recreated page.
        if (manager.getState() == CallManager.CallState.IDLE) {
            // 来电已取消
            finish();
            return;
        }
        manager.addListener(stateListener);
        // Role and type are read from CallManager instead of the intent, because the incoming
        // intent carries no uid or type extras.
        fragment = TioCallFragment.create(manager.isCaller(), manager.getCallType());
        fragment.setContainerId(R.id.fl_call_container);
        addFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        // CallManager is a shared instance. Without this removal it would keep the destroyed page
        // reachable and could call finish on it.
        CallManager.getInstance().removeListener(stateListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 通话中不能返回，只能挂断
    }
}
