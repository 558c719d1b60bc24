/*
 * Maps layout resource ids and view tags to binding objects for the titlebar_main layout, and maps
 * binding variable ids to names. getDataBinder looks the layout up in layoutIds, checks the root
 * view's tag and then builds a TitlebarMainBindingImpl. getLayoutId works the other way, from a
 * tag to a layout id, through InnerLayoutIdLookup. Layouts outside the table yield null, and
 * collectDependencies returns the base adapters mapper as the only dependency.
 */
package com.nortanex.androidutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.databinding.TitlebarMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the local index used by the switch below.
     * SparseIntArray.get yields 0 for a missing key, so 0 is never used as an index.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.titlebar_main, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view,
                                         int layoutId) {
        // Any layout other than titlebar_main gets 0 here and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must be exactly layout/titlebar_main_0. Once the layout id has
                    // matched, any other tag is an error rather than a null result.
                    if ("layout/titlebar_main_0".equals(tag)) {
                        return new TitlebarMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_main is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] views,
                                         int layoutId) {
        if (views == null || views.length == 0) {
            // A null or empty array yields no binding.
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A nested holder class is initialized on first access, so its map is built only when the
        // first lookup is made.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not in the table; only id 0 is known, as _all.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/titlebar_main_0", R.layout.titlebar_main);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

}
