package com.lanrafen.account;

import android.content.Context;

/**
 * 帐号模块 - 导航器
 */
public interface AccountNavigator {
    /**
     * 启动主页activity
     *
     * @param packageContext 上下文对象
     */
    void startMainActivity(Context packageContext);
}
