/*
 * Base for card actions whose host activity, session type and chat link ids are assigned from
 * outside and dropped on serialization; onActivityResult is an empty hook.
 */
package com.jalnetra.michat.feature.session.common.action.model.base;

import android.app.Activity;
import android.content.Intent;

import com.jalnetra.michat.feature.session.common.model.SessionType;

import java.util.List;

public abstract class BaseCardAction extends BaseAction {

    public transient Activity activity;
    public transient SessionType sessionType;// 可能为空
    public transient List<String> chatLinkIds;// 可能为空

    public BaseCardAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
