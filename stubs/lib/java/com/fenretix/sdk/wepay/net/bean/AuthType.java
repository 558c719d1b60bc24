// Stand-in for the wepay wallet SDK's AuthType (com.fenretix.sdk.wepay.net.bean.AuthType): the kind of
// payment an evoke call starts; the app passes its name() to WalletPay.evoke.
package com.fenretix.sdk.wepay.net.bean;

public enum AuthType {
    RECHARGE,
    WITHHOLDING
}
