/*
 * Caches findViewById results in a SparseArray stored as the parent's tag, so repeat lookups skip
 * the tree search.
 */
package com.jalnetra.michat.yanxun.base;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View parent, int id) {
        // 尝试在父容器View上设置tag: SparseArray<View> views
        // ---null: 没有设置过(没有View被初始化过)
        // ---进行初始化views
        // ---否则使用缓存views
        // 尝试获取该id对应的子view: View view
        // ---null: 该view还没有初始化过
        // 调用父容器的findViewById方法进行初始化(缓存)该view
        // ---否则使用缓存view
        // 返回view
        SparseArray<View> views = (SparseArray<View>) parent.getTag();
        // Needs the parent's tag to be unset or this cache; another tag type fails the cast.
        if (views == null) {
            views = new SparseArray<>();
            parent.setTag(views);
        }

        View view = views.get(id);
        if (view == null) {
            view = parent.findViewById(id);
            // A null result is stored too, so a missing id is searched again on each call.
            views.put(id, view);
        }
        return (T) view;
    }
}
