/*
 * Plain mutable pair of a string serial number and an int status; TransAmountStatusTableDao stores
 * it with serialNumber as the primary key.
 */
package com.nortanex.db.table;

/**
 * Entity of TRANS_AMOUNT_STATUS_TABLE: the last known status of a transfer (serialNumber).
 */
public class TransAmountStatus {

    private String serialNumber;
    /**
     * A primitive int, so it reads 0 until set; no status values are defined here.
     */
    private int status;

    public TransAmountStatus() {
    }

    public TransAmountStatus(String serialNumber, int status) {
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
