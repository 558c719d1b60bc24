/*
 * Data binding mapper for a module with one bound layout, turning layout ids and root view tags
 * into binding objects. getDataBinder maps the layout resource id to a local constant through
 * layoutIdMap, then checks the root view's tag before constructing WtTioAudioLayoutBindingImpl.
 * getLayoutId does the reverse lookup from tag to layout id. Unknown layouts yield null or 0, and
 * collectDependencies adds the base adapters mapper.
 */
package com.nortanex.audiorecord;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortanex.audiorecord.databinding.WtTioAudioLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not one of this module's.
     */
    private static final int LAYOUT_WTTIOAUDIOLAYOUT = 1;

    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.wt_tio_audio_layout, LAYOUT_WTTIOAUDIOLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag cannot be matched to a layout variant, so it throws rather than
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_WTTIOAUDIOLAYOUT: {
                    // Only the tag ending in _0 is accepted for this layout; any other tag throws.
                    if ("layout/wt_tio_audio_layout_0".equals(tag)) {
                        return new WtTioAudioLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wt_tio_audio_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // The switch has no cases, so a known layout id only checks the first view's tag and then
        // returns null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                default:
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is treated the same as an unknown tag and gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, mapped to "_all", has a name; any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The holder classes are nested, so each map is filled only when its class is first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            layoutIds.put("layout/wt_tio_audio_layout_0", R.layout.wt_tio_audio_layout);
        }
    }
}
