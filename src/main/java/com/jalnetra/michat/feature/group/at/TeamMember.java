/*
 * Immutable uid and display name. It is Serializable so AtActivity can put it in the result
 * intent.
 */
package com.jalnetra.michat.feature.group.at;

import java.io.Serializable;

/**
 * 被 @ 的群成员
 */
public class TeamMember implements Serializable {
    public final String uid;
    public final String name;

    public TeamMember(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
