/*
 * Abstract, serializable base for a chat action button, holding icon and title resource ids;
 * subclasses define onClick.
 */
package com.jalnetra.michat.feature.session.common.action.model.base;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    // 标题
    public int titleId;
    // 图片
    public int iconResId;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();
}
