/*
 * Base for red-paper actions carrying a non-serialized host activity and optional chat link ids;
 * onClick does nothing unless overridden.
 */
package com.jalnetra.michat.feature.session.common.action.model.base;

import android.app.Activity;

import java.util.List;

public abstract class BaseRedPaperAction extends BaseAction {

    public transient Activity activity;
    public transient List<String> chatLinkIds;// 可能为空

    public BaseRedPaperAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    /**
     * 实现此接口，执行点击红包按钮后的操作
     */
    @Override
    public void onClick() {
    }
}
