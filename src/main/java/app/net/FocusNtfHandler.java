/*
 * Applies a focus notification as a full replacement: the stored focus rows are wiped, then one
 * row is written per chat link id in the notification, each carrying the notification's code.
 */
package app.net;

import com.nortanex.db.dao.FocusCrud;
import com.nortanex.db.table.IpInfo;
import com.nortanex.imclient.model.body.wx.WxFocusNtf;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点通知 (777): replaces the stored focused chat links, whose new messages count no unread.
 */
public class FocusNtfHandler {

    private static final FocusNtfHandler instance = new FocusNtfHandler();

    public static FocusNtfHandler getInstance() {
        return instance;
    }

    private FocusNtfHandler() {
    }

    public void handle(WxFocusNtf ntf) {
        if (ntf == null) {
            return;
        }
        // Clearing happens before the list check, so a notification without ids leaves no focused
        // chats.
        FocusCrud.clearAll();
        if (ntf.chatlinkids == null) {
            return;
        }
        List<IpInfo> list = new ArrayList<>();
        for (String chatLinkId : ntf.chatlinkids) {
            list.add(new IpInfo(chatLinkId, ntf.code));
        }
        // All rows are saved in one call after the list is built.
        FocusCrud.saveAll(list);
    }
}
