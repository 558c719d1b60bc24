/*
 * Adapts one server wallet record into the strings a bill row displays. Callers set the title and
 * time, then call the bind methods to derive amount, colour, status text and order id. The row,
 * and BillDetailVo, read the result through the title and subtitle getters.
 */
package com.nortanex.wallet.feature.bill.fragment.adapter;

import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;

import app.net.MoneyUtils;

/**
 * What one bill row shows: title and time on the left, amount (coloured) and status on the right,
 * plus the reason and voucher image of a voucher row.
 */
public class BillItemData {
    private String title;
    private String time;
    private String amount;
    /**
     * Black until bindAmount or setAmountColor replaces it, so a row with no bound amount still
     * has a colour.
     */
    private String amountColor = "#FF000000";
    private String status;
    private String statusText;
    private String orderId;
    private String reason;
    private String imageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountColor(String amountColor) {
        this.amountColor = amountColor;
    }

    public void setStatus(int status) {
        // Stored as text so getRightSubtitle can fall back to it when no status text is set.
        this.status = String.valueOf(status);
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Amount in fen with its sign: income shows "+12.50" in green, spending "-12.50" in red.
     */
    public void bindAmount(PayGetWalletItemsResp.ListBean bean) {
        // The server amount is converted to text before formatting. The sign of the formatted text
        // decides the colour.
        String yuan = MoneyUtils.formatFenToYuan(String.valueOf(bean.getAmount()));
        if (yuan == null) {
            // A null format result shows an empty amount, and the colour keeps its previous value.
            amount = "";
        } else if (yuan.startsWith("-")) {
            // The minus is already present, so the text is kept as is. For example, "-12.50" shows
            // in red.
            amount = yuan;
            amountColor = "#FFE53935";
        } else {
            // Anything without a leading minus counts as income. For example, "12.50" becomes
            // "+12.50" in green, and so does a formatted zero.
            amount = "+" + yuan;
            amountColor = "#FF2EB872";
        }
    }

    public void bindStatus(PayGetWalletItemsResp.ListBean bean) {
        statusText = bean.getStatusText();
    }

    public void bindOrderId(PayGetWalletItemsResp.ListBean bean) {
        orderId = bean.getOrderId();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return time;
    }

    public String getRightTitle() {
        return amount;
    }

    public String getRightTitleColor() {
        return amountColor;
    }

    public String getRightSubtitle() {
        // Prefers the server's status text. Only when that is null does it fall back to the
        // numeric status set through setStatus, which may itself be null.
        return statusText != null ? statusText : status;
    }

    public String getReason() {
        return reason;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
