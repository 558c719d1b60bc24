/*
 * Two int mode constants, 0 and 1, assigned in a static block.
 */
package com.lanrafen.account;

public class AccountConstants {
    public static final int MODE_DEFAULT;
    public static final int MODE_ALTERNATE;

    static {
        MODE_DEFAULT = 0;
        MODE_ALTERNATE = 1;
    }
}
