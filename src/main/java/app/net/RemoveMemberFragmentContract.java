/*
 * The presenter reads the group id, adapter and host activity from this view, finishing the
 * activity after a successful removal.
 */
package app.net;

import android.app.Activity;

import com.jalnetra.michat.feature.group.removemember.fragment.adapter.RemoveMemberAdapter;

/**
 * Contract for the list of members that may be removed from a group.
 */
public interface RemoveMemberFragmentContract {

    interface View extends BaseView {
        Activity getHostActivity();

        String getGroupId();

        void initRecyclerView();

        RemoveMemberAdapter getAdapter();
    }
}
