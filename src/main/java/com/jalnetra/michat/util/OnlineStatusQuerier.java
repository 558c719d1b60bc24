/*
 * Asks the server for the online status of a uid string and pushes the results into
 * BaseUIAdapter's static status store, either as the whole array or entry by entry. The completion
 * callback, if given, runs after success, after failure, or at once when the uid string is blank,
 * so callers can end loading states on every outcome.
 */
package com.jalnetra.michat.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnetra.michat.feature.home.chat.adapter.BaseUIAdapter;
import com.lanrafen.jpush.utils.LogUtils;
import com.nortanex.httpclient.model.request.QueryOnlineReq;

import app.net.DataCallback;

public final class OnlineStatusQuerier {

    public interface CompletionCallback {
        void onDone();
    }

    public static void queryOnlineStatus(Object ownerTag, String uidsString, CompletionCallback completionCallback) {
        queryOnlineStatusInternal(ownerTag, uidsString, false, completionCallback);
    }

    public static void queryOnlineStatusAndUpdateAdapter(Object ownerTag, String uidsString, CompletionCallback completionCallback) {
        queryOnlineStatusInternal(ownerTag, uidsString, true, completionCallback);
    }

    private static void queryOnlineStatusInternal(Object ownerTag, String uidsString, boolean updateAdapter, CompletionCallback completionCallback) {
        if (uidsString == null || uidsString.trim().length() == 0) {
            if (completionCallback != null) {
                completionCallback.onDone();
            }
            return;
        }
        QueryOnlineReq req = new QueryOnlineReq(uidsString);
        if (ownerTag != null) {
            req.setCancelTag(ownerTag);
        }
        req.post(new DataCallback<Object>() {
            @Override
            public void onDataSuccess(Object data) {
                try {
                    // The response is serialized back to JSON text and parsed as an array whatever
                    // type it arrived as; a null parse returns early, but the finally block still
                    // calls onDone.
                    JSONArray array = JSONArray.parseArray(JSON.toJSONString(data));
                    if (array == null) return;

                    if (updateAdapter) {
                        BaseUIAdapter.setOnlineStatusArray(array);
                    } else {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            if (json == null) continue;
                            String uid = json.getString("uid");
                            if (uid == null) continue;
                            // Entries without a uid are skipped, and a missing online value counts
                            // as offline.
                            Boolean online = json.getBoolean("online");
                            BaseUIAdapter.updateOnlineStatus(uid, online != null && online, json.getString("lastOnlineTime"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (completionCallback != null) {
                        completionCallback.onDone();
                    }
                }
            }

            @Override
            public void onDataError(String msg) {
                // Errors are only logged; completion still fires so callers are not left waiting.
                LogUtils.info("dev, 在线状态异常======>" + msg);
                if (completionCallback != null) {
                    completionCallback.onDone();
                }
            }
        });
    }
}
