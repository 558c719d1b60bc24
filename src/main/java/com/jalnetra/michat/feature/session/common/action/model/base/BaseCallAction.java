/*
 * Base for call actions that keeps a weak, non-serialized reference to the one-to-one session
 * activity and uses it both to read the peer uid and to gate toasts.
 */
package com.jalnetra.michat.feature.session.common.action.model.base;

import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.androidutils.widget.ToastHelper;

import java.lang.ref.WeakReference;

public abstract class BaseCallAction extends BaseAction {
    private transient WeakReference<P2PSessionActivity> activityRef;

    public BaseCallAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    /**
     * Returns 0 if the activity was never set, has been collected, or its uid is not an integer
     * string.
     */
    public int getToUid() {
        try {
            return Integer.parseInt(activityRef.get().getUid());
        } catch (Exception ignored) {
        }
        return 0;
    }

    public void setP2PActivity(P2PSessionActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * The toast is skipped once the activity is gone.
     */
    public void showToast(String msg) {
        if (activityRef != null && activityRef.get() != null) {
            ToastHelper.show(msg);
        }
    }
}
