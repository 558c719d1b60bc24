/*
 * Loads the bill list page by page and turns each response into BillListItem rows for the view.
 * reload shows loading and then fetches page 1, while loadNextPage advances the shared page
 * counter. loadPage uses the second request format when the view's bill mode is "6" and the first
 * otherwise. Page 1 results go to showItems, and later pages go to showItemsPaged. A failed later
 * page steps the counter back, so the next loadNextPage asks for that page again.
 */
package app.net;

import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.PayGetWalletItems2Resp;
import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;
import com.nortanex.wallet.feature.bill.fragment.BillVo;
import com.nortanex.wallet.feature.bill.fragment.adapter.BillListItem;
import com.nortanex.wallet.feature.bill.fragment.adapter.BillItemData;

import java.util.ArrayList;
import java.util.List;

public class PayWalletItemsPresenterImpl extends PayWalletItemsContract.PayWalletItemsPresenter {

    public PayWalletItemsPresenterImpl(PayWalletItemsContract.PayWalletItemsView view) {
        super(new PayWalletItemsModelImpl(), view, false);
    }

    /**
     * 重新加载
     */
    public void reload() {
        getView().showLoading();
        loadFirstPage();
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        // Passes 1 directly, which also resets the counter because loadPage stores its argument.
        loadPage(1);
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Pre-increments the field before the call. With page at 3, this requests page 4 and
        // stores 4; if page 4 fails, onDataError sets the field back to 3.
        loadPage(++page);
    }

    /**
     * Last requested page; loadPage overwrites it, a failed later page steps it back, and reload
     * resets it to 1.
     */
    private int page;

    private void loadPage(final int page) {
        // Stored before the request is sent, so loadNextPage counts from the page just requested
        // even while that request is in flight. The callbacks use the final parameter, not this
        // field.
        this.page = page;

        BillVo bill = getView().getBill();
        // With the literal on the left, a null mode does not throw; null or any value other than
        // "6" takes the first request format.
        if ("6".equals(bill.mode)) {
            ((PayWalletItemsContract.PayWalletItemsModel) getModel()).fetchWalletItemsV2(bill.mode, page + "", new DataCallback<PayGetWalletItems2Resp>() {
                @Override
                public void onDataSuccess(PayGetWalletItems2Resp resp) {
                    List<PayGetWalletItems2Resp.ListDTO> list = resp.getList();
                    boolean is_last_page = resp.isLastPage();
                    boolean is_next_page = resp.isNextPage();
                    // toItemsV2 turns a null response list into an empty one, so the view never
                    // gets null items on success.
                    ArrayList<BillListItem> itemVm = toItemsV2(list);
                    // The first page replaces the list and later pages are appended; paging ends
                    // once the server says the page is the last.
                    if (page <= 1) {
                        getView().showItems(true, itemVm);
                        // showItems has already set the rows, so this call passes null and only
                        // reports whether paging is over. For example, isLastPage false with
                        // isNextPage false still ends paging.
                        getView().showItemsPaged(true, is_last_page || !is_next_page, null);
                    } else {
                        getView().showItemsPaged(true, is_last_page || !is_next_page, itemVm);
                    }
                }

                @Override
                public void onDataError(String msg) {
                    ToastHelper.show(msg);
                    if (page <= 1) {
                        getView().showItems(false, null);
                    } else {
                        // Sets the field to one below the failed page, whatever value the field
                        // holds when the error arrives.
                        PayWalletItemsPresenterImpl.this.page = page - 1;
                        // isNoMore is false, so the view can still ask for more, which retries the
                        // same page.
                        getView().showItemsPaged(false, false, null);
                    }
                }
            });
        } else {
            ((PayWalletItemsContract.PayWalletItemsModel) getModel()).fetchWalletItems(bill.mode, page + "", new DataCallback<PayGetWalletItemsResp>() {
                @Override
                public void onDataSuccess(PayGetWalletItemsResp resp) {
                    List<PayGetWalletItemsResp.ListBean> list = resp.getList();
                    boolean is_last_page = resp.isLastPage();
                    boolean is_next_page = resp.isNextPage();
                    ArrayList<BillListItem> itemVm = toItems(list);
                    // Same paging as the V2 branch.
                    if (page <= 1) {
                        getView().showItems(true, itemVm);
                        getView().showItemsPaged(true, is_last_page || !is_next_page, null);
                    } else {
                        getView().showItemsPaged(true, is_last_page || !is_next_page, itemVm);
                    }
                }

                @Override
                public void onDataError(String msg) {
                    ToastHelper.show(msg);
                    if (page <= 1) {
                        getView().showItems(false, null);
                    } else {
                        PayWalletItemsPresenterImpl.this.page = page - 1;
                        getView().showItemsPaged(false, false, null);
                    }
                }
            });
        }
    }

    /**
     * Copies the title and time of each ListBean, binds amount, status and order id from the bean,
     * and keeps the bean on the row. A null list yields an empty list.
     */
    private ArrayList<BillListItem> toItems(List<PayGetWalletItemsResp.ListBean> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        int size = data.size();
        ArrayList<BillListItem> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            PayGetWalletItemsResp.ListBean dataBean = data.get(i);
            BillItemData vm = new BillItemData();
            vm.setTitle(dataBean.getTitle());
            vm.setTime(dataBean.getTime());
            vm.bindAmount(dataBean);
            vm.bindStatus(dataBean);
            vm.bindOrderId(dataBean);
            result.add(new BillListItem(vm, dataBean));
        }
        return result;
    }

    /**
     * Builds rows for the second format, where every entry is treated as a recharge.
     */
    private ArrayList<BillListItem> toItemsV2(List<PayGetWalletItems2Resp.ListDTO> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        int size = data.size();
        ArrayList<BillListItem> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            PayGetWalletItems2Resp.ListDTO dataBean = data.get(i);
            BillItemData vm = new BillItemData();
            String title;
            // The title comes from the pay type code: 1 to 4 each pick a channel-specific recharge
            // label, and any other code falls back to the generic label.
            if (dataBean.getPayType() == 1) {
                title = "微信充值";
            } else if (dataBean.getPayType() == 2) {
                title = "支付宝充值";
            } else if (dataBean.getPayType() == 3) {
                title = "银行卡充值";
            } else if (dataBean.getPayType() == 4) {
                title = "USDT充值";
            } else {
                title = "充值";
            }
            vm.setTitle(title);
            vm.setTime(dataBean.getTime());
            // Every row here is shown as income: the amount gets a leading plus sign, so 50
            // becomes "+50", and the color is fixed to opaque black.
            vm.setAmount("+" + dataBean.getAmount());
            vm.setStatus(dataBean.getStatus());
            vm.setAmountColor("#FF000000");
            vm.setOrderId(dataBean.getOrderId());
            vm.setStatusText(dataBean.getStatusText());
            // Unlike toItems, this row is built without the source entry.
            result.add(new BillListItem(vm));
        }
        return result;
    }
}
