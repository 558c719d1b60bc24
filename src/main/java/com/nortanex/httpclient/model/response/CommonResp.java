package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 不带内容的结果
 */
public class CommonResp implements Serializable {
}
