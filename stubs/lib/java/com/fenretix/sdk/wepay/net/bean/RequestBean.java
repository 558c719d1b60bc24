// Stand-in for the wepay wallet SDK's request bodies (com.fenretix.sdk.wepay.net.bean.RequestBean):
// the pay-password request types that WepayApi.kt takes as @Body. The app builds none of them.
package com.fenretix.sdk.wepay.net.bean;

public class RequestBean {
    public static class CheckTradePasswordRequest {
    }

    public static class PayPassWordForForgetPassword {
    }

    public static class PayPassWordValidOriginal {
    }

    public static class RetrieveTradePasswordRequest {
    }

    public static class SetTradePasswordRequest {
    }

    public static class UpdateTradePasswordRequest {
    }
}
