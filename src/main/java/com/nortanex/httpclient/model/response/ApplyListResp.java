/*
 * Friend request list, parsed directly as an array of Data entries.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 好友申请中心
 */
public class ApplyListResp extends ArrayList<ApplyListResp.Data> {
    public static class Data implements Serializable {
        public int id;
        public int uid; //用户ID
        public String avatar; //用户头像
        public String nick; //用户昵称
        public String greet; //申请消息
        public String replytime; //申请消息回复时间
        /**
         * transient, so Java serialization and Gson both skip it, and it is never filled from the
         * response.
         */
        public transient boolean mine; //是否我的申请
        public int status; //0=待回复，1=同意，2=拒绝
        public int autoflag; //0=手动回复的结果，1=系统自动回复的结果
        public String refusereason;
    }
}
