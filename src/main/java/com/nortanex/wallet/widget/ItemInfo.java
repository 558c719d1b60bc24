/*
 * Plain data record pairing a name, value, hint, enabled flag and tag; the constructor only copies
 * its five arguments into the public fields.
 */
package com.nortanex.wallet.widget;

public class ItemInfo {
    public String name;
    public String value;
    public String hint;
    public boolean enabled;
    public String tag;

    public ItemInfo(String name, String value, String hint, boolean enabled, String tag) {
        this.name = name;
        this.value = value;
        this.hint = hint;
        this.enabled = enabled;
        this.tag = tag;
    }
}
