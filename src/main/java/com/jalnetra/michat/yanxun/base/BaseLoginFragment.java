/*
 * Base class for login fragments; it stores the concrete class's simple name and returns early
 * from onActivityCreated when no activity is attached.
 */
package com.jalnetra.michat.yanxun.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * describe: 登录页面的fragment的基类
 */
public abstract class BaseLoginFragment extends Fragment {

    private final String tag = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
    }

}
