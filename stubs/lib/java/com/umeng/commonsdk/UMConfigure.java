// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure), which the registry does not serve.
// Nothing is collected or reported: init has nothing to start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Every argument is ignored, unlike the real SDK.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // analytics are not available in this build
    }
}
