/*
 * Fragment base that inflates its layout only on the first onCreateView and returns that same view
 * on later calls. Through the isInflate flag, subclasses learn whether the views are new and still
 * need their first setup.
 */
package com.jalnetra.michat.yanxun.lable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates {@link #getLayoutId()} once and keeps the view across re-creations;
 * {@link #onFragmentCreated} tells whether the view was just inflated.
 */
public abstract class EasyFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isInflate = false;
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            isInflate = true;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        onFragmentCreated(savedInstanceState, isInflate);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void onFragmentCreated(Bundle savedInstanceState, boolean isInflate) {
    }

    public View findViewById(int id) {
        // Returns null, rather than failing, when called before the first onCreateView.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
