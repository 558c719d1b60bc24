/*
 * Loads the withdrawal history page by page and converts each server entry into a list item. The
 * server's first-page and last-page flags decide which view method receives the result. pageIndex
 * tracks the page, so that a failed later page can be requested again.
 */
package app.net;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.PayWithholdListReq;
import com.nortanex.httpclient.model.response.PayWithholdListResp;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordInfo;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawRecordPresenter extends WithdrawRecordContract.Presenter {
    /**
     * The page last requested, counting from 1; it moves back if a later page request fails.
     */
    private int pageIndex;

    public WithdrawRecordPresenter(WithdrawRecordContract.View view) {
        super(new WithdrawRecordModel(), view, false);
    }

    public void loadData() {
        getView().showLoading();
        loadFirstPage();
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        // Pre-increments, so after page 2 this requests page 3; loadPage then stores the same
        // value.
        loadPage(++pageIndex);
    }

    private void loadPage(final int page) {
        pageIndex = page;
        PayWithholdListReq req = new PayWithholdListReq(page + "");
        req.setCancelTag(this);
        req.get(new DataCallback<PayWithholdListResp>() {
            @Override
            public void onDataSuccess(PayWithholdListResp data) {
                List<PayWithholdListResp.ListBean> list = data.getList();
                boolean isFirstPage = data.isFirstPage();
                boolean isLastPage = data.isLastPage();
                ArrayList<WithdrawRecordItem> newList = convertToItems(list);
                if (isFirstPage) {
                    getView().showRecords(true, newList);
                    if (isLastPage) {
                        // A first page that is also the last gets a second call with no items,
                        // only to signal that nothing more follows.
                        getView().showRecordsPage(true, true, null);
                    }
                } else {
                    getView().showRecordsPage(true, isLastPage, newList);
                }
            }

            @Override
            public void onDataError(String errMsg) {
                ToastHelper.show(errMsg);
                // A failure on page 1 goes to showRecords; a failure on a later page goes to
                // showRecordsPage with no items.
                if (page <= 1) {
                    getView().showRecords(false, null);
                } else {
                    // Rolls back only if no newer page has been requested since. If page 3 fails
                    // while pageIndex is still 3, pageIndex becomes 2 and the next loadNextPage
                    // asks for page 3 again.
                    if (pageIndex == page) {
                        pageIndex = page - 1;
                    }
                    getView().showRecordsPage(false, false, null);
                }
            }
        });
    }

    private ArrayList<WithdrawRecordItem> convertToItems(List<PayWithholdListResp.ListBean> data) {
        // A missing list is treated as empty, so the view gets an empty list rather than null.
        if (data == null) data = new ArrayList<>();
        int size = data.size();
        ArrayList<WithdrawRecordItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            PayWithholdListResp.ListBean item = data.get(i);

            WithdrawRecordInfo leftItem = new WithdrawRecordInfo();
            // The title puts the card's last four digits after the bank name; a card number ending
            // in 1234 gives （1234）.
            leftItem.setTitle(String.format(Locale.getDefault(), "提现 到%s（%s）", item.getBankName(), lastFourDigits(item.getCardNo())));
            leftItem.setTime(com.blankj.utilcode.util.StringUtils.null2Length0(item.getCreateTime()));
            leftItem.setAmount(MoneyUtils.formatFenToYuan(item.getAmount() + ""));
            leftItem.setStatus(item.getStatus());

            list.add(new WithdrawRecordItem(leftItem, item));
        }
        return list;
    }

    private String lastFourDigits(String cardNo) {
        // Unlike MoneyUtils.lastFourDigits, this returns an empty string for short or null
        // numbers, so the title never shows "null" there.
        if (cardNo != null && cardNo.length() >= 4) {
            return cardNo.substring(cardNo.length() - 4);
        }
        return "";
    }

}
