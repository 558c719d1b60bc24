/*
 * Carries a received friend request as three strings; it is Serializable so NonFriendApplyFragment
 * can keep it in its argument Bundle through putSerializable.
 */
package com.jalnetra.michat.feature.user.detail.model;

import java.io.Serializable;

/**
 * A friend request received from the user whose page is opened: the greeting, the request id and
 * the applicant's nick.
 */
public class NonFriendApply implements Serializable {
    public final String greet;
    public final String applyId;
    public final String nick;

    public NonFriendApply(String greet, String applyId, String nick) {
        this.greet = greet;
        this.applyId = applyId;
        this.nick = nick;
    }
}
