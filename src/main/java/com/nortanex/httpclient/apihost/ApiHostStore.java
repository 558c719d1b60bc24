/*
 * Persists a list of learned URLs, a `learned_t` stamp that guards that list, and a "sticky" API
 * address with a from-TXT flag, all in one private SharedPreferences file reached through
 * Utils.getApp. Every accessor catches any Throwable and falls back to an empty list, null, false
 * or true, so storage errors never reach callers. saveLearnedUrls writes a comma-joined list that
 * loadLearnedUrls later splits and normalizes.
 */
package com.nortanex.httpclient.apihost;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 持久化：自学习名单、粘性 API 地址（"tio_bootstrap_txt"）。
 */
final class ApiHostStore {

    /**
     * Returns null when no Application is available or the lookup throws; every caller checks for
     * that null.
     */
    private static SharedPreferences prefs() {
        try {
            Application app = Utils.getApp();
            if (app == null) return null;
            return app.getSharedPreferences("tio_bootstrap_txt", Context.MODE_PRIVATE);
        } catch (Throwable t) {
            return null;
        }
    }

    static List<String> loadLearnedUrls() {
        List<String> out = new ArrayList<>();
        try {
            SharedPreferences p = prefs();
            String raw = p == null ? null : p.getString("learned_urls", null);
            if (raw == null) return out;
            // Parts that normalizeUrl turns into null are dropped, and a part equal to an earlier
            // normalized one is skipped, so "a,a" yields one entry.
            for (String part : raw.split(",")) {
                String n = SignedPayloadParser.normalizeUrl(part);
                if (n != null && !out.contains(n)) out.add(n);
            }
        } catch (Throwable ignored) {
        }
        return out;
    }

    /** 版本门闸：只接受 {@code payload.ttl >= learned_t}；接受后持久化。返回 false 表示旧包被拒。 */
    static synchronized boolean saveLearnedUrls(SignedPayloadParser.Payload payload) {
        try {
            SharedPreferences p = prefs();
            // With no storage the payload counts as accepted even though nothing is saved.
            if (p == null) return true;
            long learnedT = p.getLong("learned_t", 0L);
            // An equal ttl is accepted, so re-applying the same payload just rewrites it; with no
            // stored stamp the default 0 admits any non-negative ttl.
            if (payload.ttl < learnedT) return false;
            StringBuilder sb = new StringBuilder();
            for (String u : payload.hosts) {
                if (sb.length() > 0) sb.append(',');
                sb.append(u);
            }
            // Stamp and list go through one editor so they are applied together; apply() writes
            // asynchronously.
            p.edit().putLong("learned_t", payload.ttl).putString("learned_urls", sb.toString()).apply();
            return true;
        } catch (Throwable ignored) {
            // A storage failure is also reported as accepted.
            return true;
        }
    }

    static String getStickyApi() {
        try {
            SharedPreferences p = prefs();
            String s = p == null ? null : p.getString("sticky_api", null);
            // Blank or whitespace-only values read as null; any other value is returned trimmed.
            return s == null || s.trim().isEmpty() ? null : s.trim();
        } catch (Throwable ignored) {
            return null;
        }
    }

    static boolean isStickyFromTxt() {
        try {
            SharedPreferences p = prefs();
            return p != null && p.getBoolean("sticky_from_txt", false);
        } catch (Throwable t) {
            return false;
        }
    }

    static void saveSticky(String url, boolean fromTxt) {
        try {
            SharedPreferences p = prefs();
            if (p == null) return;
            // Saving a sticky address also clears the `primary_failed` key in the same edit.
            p.edit()
                    .putString("sticky_api", url)
                    .putBoolean("sticky_from_txt", fromTxt)
                    .remove("primary_failed")
                    .apply();
        } catch (Throwable ignored) {
        }
    }

}
