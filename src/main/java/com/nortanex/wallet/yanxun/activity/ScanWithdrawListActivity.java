/*
 * Lists the user's saved withdrawal accounts under four tabs and lets the user pick one, or open
 * an add or edit screen. The tabs are WeChat, Alipay, bank card and USDT, which are types 1 to 4.
 * loadData fetches every account into accountResp, and refreshAccountList filters them by
 * selectedType into the shared accountList. Index 0 of accountList always holds an empty account,
 * which is drawn as the add row. Tab clicks go through selectType, which restyles the tabs and
 * refilters the cached data without a new request; toggling edit mode only changes how rows
 * behave. Picking an account outside edit mode returns it as JSON in the result intent and closes
 * the screen.
 */
package com.nortanex.wallet.yanxun.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.request.UserRecieverAccountReq;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp.UserWithdrawAccount;
import com.nortanex.wallet.R;
import com.nortanex.wallet.WalletSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.DataCallback;
import app.net.WalletConfig;

/**
 * 提款页 / 提款方式列表
 */
public class ScanWithdrawListActivity extends BaseListActivity {

    /**
     * Stays false until the first onPause, so onResume reloads only when the user comes back to
     * this screen, for example after an add or update screen closes; the first load is not started
     * from onResume.
     */
    private boolean needRefresh;

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefresh) {
            loadData(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    public void initView() {
        // Seeds the list with two empty accounts before any response arrives; refreshAccountList
        // clears them once data comes in, and index 0 is drawn as the add row.
        accountList.add(new UserWithdrawAccount());
        accountList.add(new UserWithdrawAccount());

        initTitleBar();


        FrameLayout wx = findViewById(R.id.fl_wx);
        FrameLayout zfb = findViewById(R.id.fl_zfb);
        FrameLayout bank = findViewById(R.id.fl_bank);
        FrameLayout usdt = findViewById(R.id.fl_usdt);

        wxTabText = findViewById(R.id.tv_wx);
        zfbTabText = findViewById(R.id.tv_zfb);
        bankTabText = findViewById(R.id.tv_bank);
        usdtTabText = findViewById(R.id.tv_usdt);

        wxIndicator = findViewById(R.id.vwx);
        zfbIndicator = findViewById(R.id.vzfb);
        bankIndicator = findViewById(R.id.vbank);
        usdtIndicator = findViewById(R.id.vusdt);

        wx.setOnClickListener(v -> {
            onWxTabClick(v);
        });
        zfb.setOnClickListener(v -> {
            onZfbTabClick(v);
        });
        bank.setOnClickListener(v -> {
            onBankTabClick(v);
        });
        usdt.setOnClickListener(v -> {
            onUsdtTabClick(v);
        });

        // A tab is shown only when the wallet config enables that withdrawal channel; selectedType
        // still starts at 1 even if the WeChat tab is hidden.
        wx.setVisibility(WalletConfig.getInstance().isWeixinWithdrawEnabled() ? View.VISIBLE : View.GONE);
        zfb.setVisibility(WalletConfig.getInstance().isAlipayWithdrawEnabled() ? View.VISIBLE : View.GONE);
        bank.setVisibility(WalletConfig.getInstance().isBankWithdrawEnabled() ? View.VISIBLE : View.GONE);
        usdt.setVisibility(WalletConfig.getInstance().isUsdtWithdrawEnabled() ? View.VISIBLE : View.GONE);

    }

    private TextView wxTabText, zfbTabText, bankTabText, usdtTabText;
    private View wxIndicator, zfbIndicator, bankIndicator, usdtIndicator;

    /**
     * Each tab handler passes a fixed account type to selectType: 1 WeChat, 2 Alipay, 3 bank card,
     * 4 USDT, the same codes bindViewHolder reads from account.getType().
     */
    private void onWxTabClick(View v) {
        selectType(1);
    }

    private void onZfbTabClick(View v) {
        selectType(2);
    }

    private void onBankTabClick(View v) {
        selectType(3);
    }

    private void onUsdtTabClick(View v) {
        selectType(4);
    }


    /**
     * Type of the current tab. refreshAccountList filters by it, bindViewHolder picks the add row
     * label from it, and onAddClick passes it as the type to create.
     */
    private int selectedType = 1;

    /**
     * Highlights the chosen tab's text, shows only its indicator, then refilters the cached
     * response; no network call is made, so the list reflects the last loadData result.
     */
    private void selectType(int type) {
        selectedType = type;
        wxTabText.setTextColor(ContextCompat.getColor(ScanWithdrawListActivity.this, type == 1 ? R.color.btn_live_2 : R.color.black));
        zfbTabText.setTextColor(ContextCompat.getColor(ScanWithdrawListActivity.this, type == 2 ? R.color.btn_live_2 : R.color.black));
        bankTabText.setTextColor(ContextCompat.getColor(ScanWithdrawListActivity.this, type == 3 ? R.color.btn_live_2 : R.color.black));
        usdtTabText.setTextColor(ContextCompat.getColor(ScanWithdrawListActivity.this, type == 4 ? R.color.btn_live_2 : R.color.black));

        wxIndicator.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        zfbIndicator.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        bankIndicator.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        usdtIndicator.setVisibility(type == 4 ? View.VISIBLE : View.GONE);

        refreshAccountList();
    }

    /**
     * Shared by refreshAccountList, onDataError and bindViewHolder. Its indexes are adapter
     * positions, so index 0 must stay reserved for the add row.
     */
    List<UserWithdrawAccount> accountList = new ArrayList<>();
    private void refreshAccountList() {
        // Before the first successful response there is nothing to filter, so the list is left as
        // it is.
        if (accountResp == null) {
            return;
        }

        accountList.clear();
        accountList.add(new UserWithdrawAccount());

        List<UserWithdrawAccount> tmp = new ArrayList<>();

        // This local list shadows the field, which is reached below through this.accountList.
        List<UserWithdrawAccount> accountList = accountResp.getList();
        if (accountList != null) {
            for (UserWithdrawAccount s : accountList) {
                // Null entries and entries without a type are skipped. Example: with types [1, 2,
                // 2, null] and selectedType 2, tmp gets the two type-2 accounts, and the list
                // shown is [add row, account, account].
                if (s != null && s.getType() != null) {
                    if (s.getType() == selectedType) {
                        tmp.add(s);
                    }
                }
            }
        }

        this.accountList.addAll(tmp);

        showList(this.accountList);

        // The empty hint depends only on the filtered accounts and ignores the add row, which is
        // always present.
        updateEmptyView(tmp.isEmpty());
        listReady = false;
    }

    /**
     * Shows the empty view only when there are no matching accounts and WalletSettings.placeholder
     * has text, which is copied into tv_empty; an empty placeholder keeps the hint hidden even
     * with no accounts.
     */
    private void updateEmptyView(boolean isShow){

        if(emptyView==null){
            return;
        }

        String pl = WalletSettings.placeholder;

        if(isShow && !TextUtils.isEmpty(pl)){

            TextView tvEmpty = findViewById(R.id.tv_empty);
            if(tvEmpty!=null){
                tvEmpty.setText(pl);
            }

            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * The title bar's right-hand text toggles edit mode, and its label switches between edit and
     * cancel.
     */
    private void initTitleBar() {
        WtTitleBar bar = findViewById(R.id.titleBar);
        bar.setTitle(getString(R.string.select_withdraw_type));
        TextView tvEdit = bar.getTvRight();
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(getString(R.string.edit));
        tvEdit.setOnClickListener(v -> {
            toggleEditMode(tvEdit, v);
        });
    }

    private boolean editMode;

    /**
     * Edit mode affects only the arrow on account rows and the branch taken in onAccountClick;
     * refreshList is then called to rebind the rows.
     */
    private void toggleEditMode(TextView tv, View view) {
        editMode = !editMode;
        int res = editMode ? R.string.cancel : R.string.edit;
        tv.setText(getString(res));
        refreshList();
    }

    /**
     * Last successful response. Tab switches refilter it, and onDataError checks it to tell
     * whether anything has loaded yet.
     */
    private UserRecieverAccountResp accountResp;
    @Override
    public void loadData(int page) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageIndex", String.valueOf(page));
        paramMap.put("pageSize", String.valueOf(20));
        UserRecieverAccountReq req = new UserRecieverAccountReq();
        req.setCancelTag(this);
        req.get(new DataCallback<UserRecieverAccountResp>() {
            @Override
            public void onDataSuccess(UserRecieverAccountResp resp) {
                // Each success replaces the cached response and refilters it for the current tab.
                accountResp = resp;
                refreshAccountList();
            }

            @Override
            public void onDataError(String errMsg) {
                LogUtils.d("==>" + errMsg);
                // The list is reset to the lone add row only when nothing has loaded yet, so the
                // user can still add an account; after a later failure, the earlier list stays on
                // screen.
                if (accountResp == null) {
                    accountList.clear();
                    accountList.add(new UserWithdrawAccount());
                    showList(accountList);
                    listReady = false;
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showShort(errMsg);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The add row and account rows share this one layout; bindViewHolder switches individual
        // views on and off.
        View view = inflater.inflate(R.layout.item_scan_withdraw_add, parent, false);
        return new ScanWithDrawSelectTypeViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanWithDrawSelectTypeViewHolder vh = (ScanWithDrawSelectTypeViewHolder) holder;
        // Position 0 is the add row. Both branches set the visibility of every view because a
        // holder can be reused for either kind of row.
        if (position == 0) {
            vh.addText.setVisibility(View.VISIBLE);
            vh.typeIcon.setVisibility(View.GONE);
            vh.typeName.setVisibility(View.GONE);
            vh.accountText.setVisibility(View.GONE);
            vh.nextIcon.setVisibility(View.GONE);

            // The label follows the current tab, and any type other than 1, 2 or 3 gets the USDT
            // label.
            vh.addText.setText(getString(
                    selectedType == 1 ? R.string.w_add_wx_account :
                            selectedType == 2 ? R.string.select_withdraw_add_alipay_account :
                                    selectedType == 3 ? R.string.select_withdraw_add_band_card_account :
                                            R.string.w_add_usdt_account
            ));
            // WeChat accounts are added through their own screen; the other types share one add
            // screen that receives the type.
            if(selectedType==1){
                vh.addItem.setOnClickListener(this::onAddWxClick);
            }else{
                vh.addItem.setOnClickListener(this::onAddClick);
            }

            vh.numText.setVisibility(View.GONE);
            vh.payIcon.setVisibility(View.GONE);
            vh.divider.setVisibility(View.VISIBLE);


        } else {
            // Reads the same list that was passed to showList, so the adapter position and the
            // list index match.
            UserWithdrawAccount account = accountList.get(position);

            vh.addText.setVisibility(View.GONE);
            vh.typeIcon.setVisibility(View.VISIBLE);
            vh.typeName.setVisibility(View.VISIBLE);
            vh.accountText.setVisibility(View.VISIBLE);

            vh.nextIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
            vh.divider.setVisibility(View.GONE);

            // For WeChat the account id is shown as text, and the remark is loaded as the payment
            // code image URL.
            if (account.getType() == 1) {
                vh.typeIcon.setImageResource(R.drawable.icon_wx_button2);
                vh.typeName.setText(getString(R.string.wechat));
                vh.accountText.setText(account.getId() + "");
                vh.payIcon.loadUrl(account.getRemark());
                vh.numText.setVisibility(View.GONE);
                vh.payIcon.setVisibility(View.VISIBLE);
            } else if (account.getType() == 2) {
                vh.typeIcon.setImageResource(R.drawable.icon_pay01);
                vh.typeName.setText(getString(R.string.alipay));
                vh.accountText.setText(account.getName());
                String tmp = account.getAccount();
                // Alipay numbers longer than four characters keep only the first four, so
                // 13812345678 becomes 1381***; shorter values are shown whole.
                if (!TextUtils.isEmpty(tmp) && tmp.length() > 4) {
                    tmp = tmp.substring(0, 4) + "***";
                }
                vh.numText.setText(tmp);
                vh.numText.setVisibility(View.VISIBLE);
                vh.payIcon.setVisibility(View.GONE);
            } else if (account.getType() == 3) {
                vh.typeIcon.setImageResource(R.mipmap.ic_band_small);
                vh.typeName.setText(getString(R.string.yinhangka));
                vh.accountText.setText(account.getBankName());
                String tmp = account.getAccount();
                // Bank numbers longer than four characters keep only the last four, so
                // 6222020012345678 shows 5678.
                if (!TextUtils.isEmpty(tmp) && tmp.length() > 4) {
                    tmp = tmp.substring(tmp.length() - 4, tmp.length());
                }
                vh.numText.setText(tmp);
                vh.numText.setVisibility(View.VISIBLE);
                vh.payIcon.setVisibility(View.GONE);
            } else {
                vh.typeIcon.setImageResource(R.drawable.ustd);
                vh.typeName.setText("");
                vh.accountText.setText(account.getRemark());
                vh.numText.setText("");
                vh.numText.setVisibility(View.GONE);
                vh.payIcon.setVisibility(View.GONE);
            }


            // The lambda captures the account bound to this row, so a tap acts on that account.
            vh.addItem.setOnClickListener(v -> onAccountClick(account, v));


        }
    }


    private void onAddWxClick(View v) {
        ScanWithdrawAddActivityWx.start(ScanWithdrawListActivity.this, 1);
    }


    private void onAddClick(View v) {
        ScanWithdrawAddActivity.start(ScanWithdrawListActivity.this, selectedType);
    }

    /**
     * In edit mode the account is sent as JSON to an update screen, and WeChat accounts go to the
     * Wx variant. Otherwise the account is returned to the caller as JSON under drawSelectType
     * with RESULT_OK, and this screen closes.
     */
    private void onAccountClick(UserWithdrawAccount account, View v) {


        if (editMode) {
            if (account.getType() == 1) {
                ScanWithdrawUpdateActivityWx.start(ScanWithdrawListActivity.this, new Gson().toJson(account));
            } else {
                ScanWithdrawUpdateActivity.start(ScanWithdrawListActivity.this, new Gson().toJson(account));
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("drawSelectType", new Gson().toJson(account));
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    /**
     * Holds every view of item_scan_withdraw_add; bindViewHolder decides which ones are visible
     * for the add row and which for an account row.
     */
    public class ScanWithDrawSelectTypeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout addItem;
        public TextView addText;
        public ImageView typeIcon;
        public TextView typeName;
        public TextView accountText;
        public TextView numText;
        public TioImageView payIcon;
        public ImageView nextIcon;
        public View divider;

        public ScanWithDrawSelectTypeViewHolder(View itemView) {
            super(itemView);
            addItem = itemView.findViewById(R.id.item_add);
            addText = itemView.findViewById(R.id.add_tv);
            typeIcon = itemView.findViewById(R.id.type_iv);
            typeName = itemView.findViewById(R.id.type_tv);
            accountText = itemView.findViewById(R.id.tv_account);
            numText = itemView.findViewById(R.id.tv_num);
            payIcon = itemView.findViewById(R.id.iv_pay);
            nextIcon = itemView.findViewById(R.id.next_iv);
            divider = itemView.findViewById(R.id.cc);

        }
    }

}
