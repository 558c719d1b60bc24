/*
 * Plain mutable pair of two strings, ip and location; both are null after the no-argument
 * constructor, and the setters store whatever they are given, including null.
 */
package com.nortanex.db.table;

/**
 * Entity of FOCUS_TABLE: a chat link (ip = chatLinkId) that is focused, with its code (location).
 */
public class IpInfo {

    private String ip;
    private String location;

    public IpInfo() {
    }

    public IpInfo(String ip, String location) {
        this.ip = ip;
        this.location = location;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
