// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which the registry does not serve and which
// needs the Alipay app and servers. It pays nothing: every payment answers failed (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns the result map: resultStatus, result, memo. Always unpaid here. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored; Alipay's payV2 runs the payment and blocks
        // until it ends.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
