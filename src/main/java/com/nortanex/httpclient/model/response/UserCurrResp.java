/*
 * The current user's profile as public fields, plus two derived getters: getSex turns the int into
 * text, and getRegion builds a place name from ipInfo.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 当前登录用户
 */
public class UserCurrResp implements Serializable {
    public int id;
    public String avatar;
    public String avatarbig;
    public String createtime;
    public String domain;
    public int fdvalidtype; // 1 加好友需验证
    public boolean invFlag;
    public String invitecode;
    /**
     * ipid is the only boxed field given a starting value, 0, in this class.
     */
    public Integer ipid = 0;
    public int level;
    public String loginname;
    public boolean mg;
    public int msgremindflag; // 1 消息提醒
    public String nick;
    public String phone;
    public String email;
    public String reghref;
    public int registertype;
    public String remark;
    public int searchflag; // 1 可被搜索
    public int sex;
    public String sign;
    public int status;
    public int thirdstatus;
    public String updatetime;
    public int xx;
    public List<String> roles;
    public Object extData;
    public IpInfoBean ipInfo;

    /**
     * Returns sex as a decimal string, so 2 becomes "2"; no label lookup is done.
     */
    public String getSex() {
        return String.valueOf(sex);
    }

    /**
     * With no ipInfo the region is null. A province wins over the country: province Guangdong with
     * city Shenzhen gives "Guangdong Shenzhen", a province without a city gives just the province,
     * and a null province falls back to the country even when a city is set.
     */
    public String getRegion() {
        if (ipInfo == null) {
            return null;
        }
        return ipInfo.province == null ? ipInfo.country : ipInfo.province + (ipInfo.city == null ? "" : " " + ipInfo.city);
    }

    public static class IpInfoBean implements Serializable {
        public String area;
        public String city;
        public String country;
        public String operator;
        public String province;
    }
}
