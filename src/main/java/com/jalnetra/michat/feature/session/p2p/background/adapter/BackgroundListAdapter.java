/*
 * Grid adapter for background items that keeps one selected URL and shows a "current" marker on
 * the item whose imageUrl equals it exactly. Item clicks go to the empty onBackgroundClick hook,
 * which a subclass overrides to act on the choice. The selection changes only through
 * setCurrentImageUrl.
 */
package com.jalnetra.michat.feature.session.p2p.background.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.engine.GlideImageLoader;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.BackgroundListResp;

import app.net.ApiConfig;

public class BackgroundListAdapter extends BaseQuickAdapter<BackgroundListResp.Data, BaseViewHolder> {

    private String currentImageUrl;

    public BackgroundListAdapter() {
        // Starts with null data; the list arrives later through setNewData.
        super(R.layout.tio_chat_background_list_item, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, so the clicked item
                // matches what is on screen.
                BackgroundListResp.Data item = getData().get(position);
                onBackgroundClick(item, position);
            }
        });
    }

    public void setCurrentImageUrl(String currentImageUrl) {
        // Null-safe equality check, so setting the same value, or null twice, does no redraw.
        if (currentImageUrl == null ? this.currentImageUrl == null : currentImageUrl.equals(this.currentImageUrl)) {
            return;
        }
        this.currentImageUrl = currentImageUrl;
        // Redraws everything, because neither the old nor the new marked row position is tracked.
        notifyDataSetChanged();
    }

    public String getCurrentImageUrl() {
        return currentImageUrl;
    }

    @Override
    protected void convert(BaseViewHolder holder, BackgroundListResp.Data item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, BackgroundListResp.Data item) {
        TioImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvImgName = holder.getView(R.id.tv_img_name);

        ivImg.bindUrl(item.imageUrl, true);
        GlideImageLoader.getInstance().loadThumbnail(
                holder.itemView.getContext(),
                Uri.parse(StringUtils.null2Length0(ApiConfig.resolveUrl(item.imageUrl))),
                ivImg
        );
        tvImgName.setText(item.imageName);

        // A null current URL marks no item.
        boolean selected = currentImageUrl != null && currentImageUrl.equals(item.imageUrl);
        holder.getView(R.id.tv_current).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    protected void onBackgroundClick(BackgroundListResp.Data item, int position) {
    }
}
