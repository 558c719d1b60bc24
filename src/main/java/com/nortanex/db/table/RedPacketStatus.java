/*
 * Plain mutable pair of a string serial number and an int status; RedPacketStatusTableDao reads
 * and writes it, using serialNumber as the primary key.
 */
package com.nortanex.db.table;

/**
 * Entity of RED_PACKET_STATUS_TABLE: the last known status of a red packet (serialNumber).
 */
public class RedPacketStatus {

    private String serialNumber;
    /**
     * A primitive int, so it is 0 until set; no status values are defined here.
     */
    private int status;

    public RedPacketStatus() {
    }

    public RedPacketStatus(String serialNumber, int status) {
        this.serialNumber = serialNumber;
        this.status = status;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
