/*
 * Edits a friend's remark details: frienduid is fixed at construction, the seven remark fields are
 * filled through a constructor or chained setters, and params() sends all eight keys together.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改好友备注
 * 参数
 * frienduid     好友uid
 * remarkname    备注名
 * 以及备注描述、真实姓名、电话、邮箱、地址、职业
 */
public class ModifyRemarkNameReq extends BaseReq<String> {
    private final String frienduid;
    /**
     * Unlike frienduid these fields are mutable and start null; any that are not set before
     * params() is called go out as null values.
     */
    private String remarkname;
    private String remarkdesc;
    private String remarkrealname;
    private String remarkphone;
    private String remarkemail;
    private String remarkaddress;
    private String remarkjob;

    public ModifyRemarkNameReq(String frienduid) {
        this.frienduid = frienduid;
    }

    /**
     * Shorthand for the one-argument constructor followed by setRemarkName.
     */
    public ModifyRemarkNameReq(String frienduid, String remarkname) {
        this.frienduid = frienduid;
        this.remarkname = remarkname;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * ModifyRemarkNameReq(uid).setRemarkName(n).setRemarkPhone(p).
     */
    public ModifyRemarkNameReq setRemarkName(String remarkname) {
        this.remarkname = remarkname;
        return this;
    }

    public ModifyRemarkNameReq setRemarkDesc(String remarkdesc) {
        this.remarkdesc = remarkdesc;
        return this;
    }

    public ModifyRemarkNameReq setRemarkRealName(String remarkrealname) {
        this.remarkrealname = remarkrealname;
        return this;
    }

    public ModifyRemarkNameReq setRemarkPhone(String remarkphone) {
        this.remarkphone = remarkphone;
        return this;
    }

    public ModifyRemarkNameReq setRemarkEmail(String remarkemail) {
        this.remarkemail = remarkemail;
        return this;
    }

    public ModifyRemarkNameReq setRemarkAddress(String remarkaddress) {
        this.remarkaddress = remarkaddress;
        return this;
    }

    public ModifyRemarkNameReq setRemarkJob(String remarkjob) {
        this.remarkjob = remarkjob;
        return this;
    }

    @Override
    public TioMap<String, String> params() {
        // The fields are read when params() is called, so all setter calls must come before the
        // request is sent.
        return super.params()
                .append("frienduid", frienduid)
                .append("remarkname", remarkname)
                .append("remarkdesc", remarkdesc)
                .append("remarkrealname", remarkrealname)
                .append("remarkphone", remarkphone)
                .append("remarkemail", remarkemail)
                .append("remarkaddress", remarkaddress)
                .append("remarkjob", remarkjob);
    }

    @Override
    public String url() {
        return "/mytio/friend/modifyRemarkName.tio_x";
    }
}
