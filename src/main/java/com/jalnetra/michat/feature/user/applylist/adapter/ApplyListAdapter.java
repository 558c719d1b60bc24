/*
 * Binds friend-request rows and routes clicks to empty protected hooks that a subclass overrides.
 * Each row's look comes from two fields: status, where 0 is pending, 2 rejected and markAdded sets
 * 1, and mine, which the code treats as a request this user sent. Row clicks reach onItemClicked;
 * child clicks on the agree, reject and delete buttons, registered in bindItem, are filtered in
 * the constructor before reaching the matching hook. markAdded changes one row's status in place
 * and redraws it.
 */
package com.jalnetra.michat.feature.user.applylist.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.StringUtils;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.ApplyListResp;

public class ApplyListAdapter extends BaseQuickAdapter<ApplyListResp.Data, BaseViewHolder> {

    public ApplyListAdapter() {
        // Starts with no data; rows appear once setNewData is called.
        super(R.layout.tio_apply_list_item, null);

        // item_click 事件
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is an index into getData(), which is why markAdded has to add the
                // header count back when it redraws.
                ApplyListResp.Data item = getData().get(position);
                ApplyListAdapter.this.onItemClicked(item, position);
            }
        });

        // item_child_click 事件
        setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyListResp.Data item = getData().get(position);
                // Delete is dispatched without a status check; the button is only visible, and so
                // clickable, for rows whose status is not 0.
                if (view.getId() == R.id.tv_delBtn) {
                    ApplyListAdapter.this.onDeleteClicked(item, position, view);
                } else {
                    // 好友申请，我是被邀请人，并且状态是 “申请中” 时，【拒绝】和【同意】按钮才生效。
                    if (!item.mine && item.status == 0) {
                        // In a pending incoming row, any registered child other than reject is the
                        // agree button, since only agree, reject and delete are registered. For a
                        // request this user sent, or one already decided, the agree view is only a
                        // label and its clicks are dropped.
                        if (view.getId() == R.id.tv_rejectBtn) {
                            ApplyListAdapter.this.onRejectClicked(item, position, view);
                        } else {
                            ApplyListAdapter.this.onAgreeClicked(item, position, view);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyListResp.Data item) {
        // convert only delegates, so a subclass can override bindItem to change the row binding.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ApplyListResp.Data item) {
        // 绑定 view
        TioImageView ivAvatar = helper.getView(R.id.hiv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvAgreeBtn = helper.getView(R.id.tv_agreeBtn);
        TextView tvRejectBtn = helper.getView(R.id.tv_rejectBtn);
        TextView tvDelBtn = helper.getView(R.id.tv_delBtn);

        // 绑定 data
        // avatar
        ivAvatar.loadUrl(item.avatar);
        // name
        tvName.setText(StringUtils.toStringOrEmpty(item.nick));
        // subtitle
        if (item.mine && item.status == 2) {
            // 已拒绝显示
            String refusereason = StringUtils.toStringOrEmpty(item.refusereason);
            // Example: a rejected request this user sent with reason "busy" shows the reject
            // prefix followed by busy; with no reason the generic rejected tip is shown.
            if (refusereason.length() > 0) {
                refusereason = Utils.getApp().getString(R.string.apply_reject_prefix) + refusereason;
            } else {
                refusereason = Utils.getApp().getString(R.string.apply_rejected_tip);
            }
            tvSubtitle.setText(refusereason);
        } else {
            // Every other row, incoming or pending, shows the request's greeting text.
            String greet = StringUtils.toStringOrEmpty(item.greet);
            tvSubtitle.setText(greet);
        }
        // 【同意】按钮enabled
        tvAgreeBtn.setEnabled(true);
        // 【拒绝】按钮visible
        boolean rejectBtnVisible = !item.mine && item.status == 0;
        // Rows are recycled, so visibility, enabled state and style are set in every bind rather
        // than only when they change.
        tvRejectBtn.setVisibility(rejectBtnVisible ? View.VISIBLE : View.GONE);
        // 【删除】按钮 visible
        tvDelBtn.setVisibility(item.status != 0 ? View.VISIBLE : View.GONE);
        // 【删除】按钮 enabled
        tvDelBtn.setEnabled(true);
        // 【同意】按钮 background, textColor, text
        if (rejectBtnVisible) {
            // Only a pending request sent to this user gets the filled agree button; every other
            // row turns the same view into a gray status label.
            tvAgreeBtn.setBackground(Utils.getApp().getResources().getDrawable(R.drawable.sel_add_friend_btn));
            tvAgreeBtn.setTextColor(Utils.getApp().getResources().getColorStateList(R.color.white));
            tvAgreeBtn.setText(R.string.agree);
        } else {
            // ColorDrawable(0) is a fully transparent background, clearing the button style left
            // over from a recycled pending row.
            tvAgreeBtn.setBackground(new ColorDrawable(0));
            tvAgreeBtn.setTextColor(Utils.getApp().getResources().getColor(R.color.gray_888888));
            // Label choice: status 2 gives rejected whoever sent it, mine with status 0 gives
            // waiting, and status 1 or any other value gives added.
            if (item.status == 2) {
                tvAgreeBtn.setText(R.string.rejected);
            } else if (item.mine && item.status == 0) {
                tvAgreeBtn.setText(R.string.apply_waiting);
            } else {
                tvAgreeBtn.setText(R.string.added);
            }
        }

        // 监听子 view click 事件
        helper.addOnClickListener(tvAgreeBtn.getId());
        // All three buttons are registered on every row; the constructor's listener decides which
        // clicks count.
        helper.addOnClickListener(tvRejectBtn.getId());
        helper.addOnClickListener(tvDelBtn.getId());
    }

    // event

    protected void onItemClicked(ApplyListResp.Data item, int position) {

    }

    ////////////////
    // 按钮事件 //
    ////////////////

    protected void onAgreeClicked(ApplyListResp.Data item, int position, View view) {

    }

    /**
     * Empty hooks like this one let a subclass react to a click without replacing the listeners.
     */
    protected void onRejectClicked(ApplyListResp.Data item, int position, View view) {

    }

    protected void onDeleteClicked(ApplyListResp.Data item, int position, View view) {

    }

    // mvp

    public void markAdded(int position) {
        // position is a data index; the item is changed in place, so binding it again shows the
        // gray added label and the delete button.
        ApplyListResp.Data item = getData().get(position);
        item.status = 1;
        // The header count turns the data index into an adapter position; without it a list with a
        // header would redraw the wrong row.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

}
