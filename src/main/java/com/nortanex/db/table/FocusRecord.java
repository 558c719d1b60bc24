/*
 * Plain mutable holder of one numeric id and five text values. IpInfoTableDao reads and writes it,
 * storing name, avatar, note, group and remark in the AREA, CITY, COUNTRY, OPERATOR and PROVINCE
 * columns.
 */
package com.nortanex.db.table;

/**
 * Entity of IP_INFO_TABLE: the IP location of a user (userId) as IpInfoMapper fills it.
 */
public class FocusRecord {

    /**
     * Boxed so it can be null before the row is inserted; IpInfoTableDao treats null as no key
     * yet, and after an insert it writes the SQLite row id back here.
     */
    private Long userId;
    private String name;
    private String avatar;
    private String note;
    private String group;
    private String remark;

    public FocusRecord() {
    }

    public FocusRecord(Long userId, String name, String avatar, String note, String group, String remark) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.note = note;
        this.group = group;
        this.remark = remark;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
