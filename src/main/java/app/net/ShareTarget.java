/*
 * Mutable holder whose fields are public and may be changed after construction.
 */
package app.net;

/**
 * Who a card is shared to: a friend (uid) or a group (groupId), with the avatar and name that the
 * confirm dialog shows.
 */
public class ShareTarget {
    public String avatar;
    public String name;
    public String uid;
    public String groupId;

    /**
     * uid comes before groupId; both are String, so a swapped call still compiles.
     */
    public ShareTarget(String avatar, String name, String uid, String groupId) {
        this.avatar = avatar;
        this.name = name;
        this.uid = uid;
        this.groupId = groupId;
    }
}
