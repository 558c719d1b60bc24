/*
 * Static helpers that connect a session screen's chat actions to their host and pass Android
 * callbacks on to them. attachFragment gives each action what its base type needs. The dispatch
 * methods forward activity and permission results to the action types that take them, and
 * releaseActions frees upload actions bound to one fragment. Each method does nothing for a null
 * list and looks only at an action's type, so actions of other types are skipped.
 */
package app.net;

import android.content.Intent;

import com.jalnetra.michat.feature.session.common.SessionActivity;
import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseCallAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseCardAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseRedPaperAction;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseUploadAction;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;

import java.util.List;

public class SessionActions {
    public static void attachFragment(List<BaseAction> actions, SessionFragment fragment, List<String> initAtMembers) {
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            // Each action goes through only the first branch whose type it matches.
            if (action instanceof BaseUploadAction) {
                BaseUploadAction uploadAction = (BaseUploadAction) action;
                uploadAction.fragment = fragment;
            } else if (action instanceof BaseCardAction) {
                BaseCardAction cardAction = (BaseCardAction) action;
                SessionActivity activity = fragment.getSessionActivity();
                cardAction.activity = activity;
                // The session type is read from the host activity at attach time and stored on the
                // action. The same initAtMembers list reference, null included, is handed to card
                // and red paper actions.
                cardAction.sessionType = activity.getSessionType();
                cardAction.chatLinkIds = initAtMembers;
            } else if (action instanceof BaseCallAction) {
                BaseCallAction callAction = (BaseCallAction) action;
                // A call action gets the activity only when the fragment's activity is a
                // P2PSessionActivity; otherwise it is left unchanged.
                if (fragment.getActivity() instanceof P2PSessionActivity) {
                    callAction.setP2PActivity((P2PSessionActivity) fragment.getActivity());
                }
            } else if (action instanceof BaseRedPaperAction) {
                BaseRedPaperAction lhRedPaperAction = (BaseRedPaperAction) action;
                lhRedPaperAction.activity = fragment.getSessionActivity();
                lhRedPaperAction.chatLinkIds = initAtMembers;
            }
        }
    }


    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data, List<BaseAction> actions) {
        if (actions == null) {
            return;
        }
        for (BaseAction action : actions) {
            // Only card and upload actions receive activity results. Each gets every result, so
            // any filtering by requestCode is left to the action.
            if (action instanceof BaseCardAction) {
                BaseCardAction cardAction = (BaseCardAction) action;
                cardAction.onActivityResult(requestCode, resultCode, data);
            } else if (action instanceof BaseUploadAction) {
                BaseUploadAction uploadAction = (BaseUploadAction) action;
                uploadAction.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    public static void dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults, List<BaseAction> actions) {
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            // Only upload actions receive permission results, and the arrays are passed on as
            // given.
            if (action instanceof BaseUploadAction) {
                BaseUploadAction uploadAction = (BaseUploadAction) action;
                uploadAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public static void releaseActions(List<BaseAction> actions, SessionFragment fragment) {
        if (actions == null) {
            return;
        }

        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            if (action instanceof BaseUploadAction) {
                BaseUploadAction uploadAction = (BaseUploadAction) action;
                // Compared by reference, so upload actions attached to a different fragment are
                // not released.
                if (uploadAction.fragment == fragment) {
                    uploadAction.release();
                }
            }
        }
    }
}
