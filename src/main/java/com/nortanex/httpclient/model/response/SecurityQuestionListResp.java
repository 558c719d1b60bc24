/*
 * Security questions arrive as a bare JSON array; each has a string id, the question text, and
 * status 1 once it is set.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 密保问题：data 为 JSON 数组
 */
public class SecurityQuestionListResp extends ArrayList<SecurityQuestionListResp.Data> {
    public static class Data implements Serializable {
        public String id;
        public String question;
        public int status; // 1 已设置
    }
}
