package com.jalnetra.michat.yanxun.base;

import android.view.View;

/**
 * 列表子项单击接口
 */
public interface ItemClickListener {
    /**
     * 列表子项单击
     *
     * @param view 子项的顶层视图
     * @param position 当前位置
     */
    void onItemClick(View view, int position);
}
