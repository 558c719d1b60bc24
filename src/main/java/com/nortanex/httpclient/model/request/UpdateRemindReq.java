/*
 * Updates the user's remind flag. The single remindflag string from the constructor is appended to
 * the inherited parameters and is also exposed through getRemindflag; the reply is BaseResp<Void>
 * with no payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

public class UpdateRemindReq extends BaseReq<Void> {
    @Override
    public String url() {
        return "/mytio/user/updatRemind.tio_x";
    }

    private String remindflag;

    public UpdateRemindReq(String remindflag) {
        this.remindflag = remindflag;
    }

    public String getRemindflag() {
        return remindflag;
    }


    @Override
    public TioMap<String, String> params() {
        // The flag is sent as given; unlike the reason in RejectApplyReq, a null flag gets no
        // empty-string default.
        return super.params().append("remindflag", remindflag);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
