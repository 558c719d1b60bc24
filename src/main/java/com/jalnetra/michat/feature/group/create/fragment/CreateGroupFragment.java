/*
 * Shows the member list for a new group inside CreateGroupActivity. Once the activity exists, it
 * builds a CreateGroupPresenter, hands it the RecyclerView and catalog sidebar, binds the title
 * bar's right text as the confirm button and asks for the full list with a null keyword. Later
 * keywords arrive through setSearchKeyword, and the presenter closes the screen through finish.
 */
package com.jalnetra.michat.feature.group.create.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.create.CreateGroupActivity;
import com.jalnetra.michat.widget.ContactsCatalogView;
import com.nortanex.androidutils.page.TioFragment;

import app.net.CreateGroupContract;
import app.net.CreateGroupPresenter;

public class CreateGroupFragment extends TioFragment implements CreateGroupContract.CreateGroupView {
    private CreateGroupPresenter presenter;

    public static CreateGroupFragment newInstance() {
        return new CreateGroupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_create_group_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 初始化view
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ContactsCatalogView ccv_catalogList = (ContactsCatalogView) findViewById(R.id.ccv_catalogList);

        // presenter
        presenter = new CreateGroupPresenter(this);
        // Until this runs presenter is null, so setSearchKeyword ignores keywords that arrive
        // earlier.
        presenter.setupViews(recyclerView, ccv_catalogList);

        // 标题栏右按钮
        presenter.bindConfirmButton(getTitleRightView());

        // 查找成员：请求成员列表
        presenter.searchMembers((String) null);
    }

    private TextView getTitleRightView() {
        FragmentActivity activity = getActivity();
        // Only a CreateGroupActivity host has the title bar; any other host gives null.
        if (activity instanceof CreateGroupActivity) {
            return ((CreateGroupActivity) activity).getRightTextView();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter created in onActivityCreated when the view goes away.
        presenter.detachView();
    }

    public void setSearchKeyword(String keyword) {
        if (presenter != null) {
            presenter.searchMembers(keyword);
        }
    }

    @Override
    public void finish() {
        FragmentActivity activity = getActivity();
        // The fragment may already be detached, leaving no activity to close.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }
}
