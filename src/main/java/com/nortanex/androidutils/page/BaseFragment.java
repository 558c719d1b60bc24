/*
 * Holds the id of the view that TioActivity.addFragment puts this fragment into.
 */
package com.nortanex.androidutils.page;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that remembers the container view it is added to by {@link TioActivity#addFragment}.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The activity's content root by default, so a fragment added without a container id covers
     * the whole page content.
     */
    private int containerId = android.R.id.content;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }
}
