package com.jalnetra.michat.wxapi;

import com.jalnetra.social.TioSocial;
import com.nortanex.social.SocialHelper;
import com.nortanex.social.WXHelperActivity;

/**
 * WeChat callback entry activity; it hands back the shared social helper.
 */
public class WXEntryActivity extends WXHelperActivity {

    @Override
    protected SocialHelper getSocialHelper() {
        return TioSocial.INSTANCE.socialHelper;
    }
}
