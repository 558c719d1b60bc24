/*
 * Eager singleton whose handle only logs a notice's code at debug level; it ignores null and keeps
 * no state.
 */
package app.net;

import android.util.Log;

import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

/**
 * 用户系统通知 (738): nothing is stored for these; the screens that act on a code (e.g. the main
 * screen's applet refresh) read the notice from the event bus.
 */
public class UserSysHandler {

    private static final UserSysHandler instance = new UserSysHandler();

    public static UserSysHandler getInstance() {
        return instance;
    }

    /**
     * Private, so the single instance behind getInstance is the only one.
     */
    private UserSysHandler() {
    }

    public void handle(WxUserSysNtf ntf) {
        if (ntf != null) {
            Log.d("UserSysHandler", "system notice " + ntf.code);
        }
    }
}
