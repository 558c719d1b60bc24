/*
 * Holds only the serial number the server gives the red packet just sent.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 发红包结果：红包流水号
 */
public class PayRedSendResp implements Serializable {
    private String serialnumber;

    public String getSerialnumber() {
        return serialnumber;
    }
}
