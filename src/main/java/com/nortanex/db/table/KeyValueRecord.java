/*
 * Plain mutable record of four values: a Long key, a Long uid, a name and a value string, all null
 * after the no-argument constructor and stored as given by the setters.
 */
package com.nortanex.db.table;

/**
 * Entity of CACHE_TABLE: a JSON value (value) stored per user (uid) under a key (name); key is the row id.
 */
public class KeyValueRecord {

    /**
     * Boxed so it can be null, which lets an entity exist before any key is assigned to it.
     */
    private Long key;
    private Long uid;
    private String name;
    private String value;

    public KeyValueRecord() {
    }

    public KeyValueRecord(Long key, Long uid, String name, String value) {
        this.key = key;
        this.uid = uid;
        this.name = name;
        this.value = value;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
