/*
 * Immutable description of one app update, assembled through the nested Builder: the full-package
 * url with its alternative download lines, an optional incremental patch with its size and
 * checksums, and the dialog texts and force flag. Callers create a Builder with the download url,
 * chain the optional setters, then call build(). hasPatch() tells whether the patch fields are
 * complete enough to offer an incremental update. Fields that are never set keep Java defaults:
 * null, 0 or false.
 */
package com.nortanex.appupdate.entity;

import java.util.List;

/**
 * 一次更新的描述：整包地址与线路、增量包及其校验值、弹窗文案。
 */
public class AppUpdate {
    public final String downloadUrl;
    /**
     * Holds the same list reference the builder received, so the contents still change if the
     * caller later mutates that list.
     */
    public final List<String> downloadLines;
    public final List<String> patchLines;
    public final int updateResourceId;
    public final boolean forceUpdate;
    public final String updateTitle;
    public final String updateInfo;
    public final String newVersionName;
    public final String patchUrl;
    public final String patchMd5;
    public final long patchSize;
    public final String patchBaseVersion;
    public final String patchBaseMd5;
    public final String patchNewMd5;

    private AppUpdate(Builder b) {
        downloadUrl = b.downloadUrl;
        downloadLines = b.downloadLines;
        patchLines = b.patchLines;
        updateResourceId = b.updateResourceId;
        forceUpdate = b.forceUpdate;
        updateTitle = b.updateTitle;
        updateInfo = b.updateInfo;
        newVersionName = b.newVersionName;
        patchUrl = b.patchUrl;
        patchMd5 = b.patchMd5;
        patchSize = b.patchSize;
        patchBaseVersion = b.patchBaseVersion;
        patchBaseMd5 = b.patchBaseMd5;
        patchNewMd5 = b.patchNewMd5;
    }

    /** A patch is offered when its url (or a line) and the base md5 are known. */
    public boolean hasPatch() {
        // Empty strings count as missing. Example: patchUrl "" with patchLines holding one entry
        // and a non-empty patchBaseMd5 gives true. A patchUrl that is set while patchBaseMd5 is
        // null gives false.
        return ((patchUrl != null && patchUrl.length() > 0) || (patchLines != null && !patchLines.isEmpty()))
                && patchBaseMd5 != null && patchBaseMd5.length() > 0;
    }

    public static class Builder {
        private final String downloadUrl;
        private List<String> downloadLines;
        private List<String> patchLines;
        private int updateResourceId;
        private boolean forceUpdate;
        private String updateTitle;
        private String updateInfo;
        private String newVersionName;
        private String patchUrl;
        private String patchMd5;
        private long patchSize;
        private String patchBaseVersion;
        private String patchBaseMd5;
        private String patchNewMd5;

        /**
         * The full-package url is the only value fixed at construction, and it is not checked for
         * null or empty.
         */
        public Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Builder lines(List<String> downloadLines, List<String> patchLines) {
            this.downloadLines = downloadLines;
            this.patchLines = patchLines;
            return this;
        }

        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        public Builder forceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder updateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder newVersionName(String newVersionName) {
            this.newVersionName = newVersionName;
            return this;
        }

        /**
         * Sets all six patch fields in one call, so a later call replaces every one of them.
         * Passing a null or empty baseMd5 makes hasPatch() false even when a url is given.
         */
        public Builder patch(String url, String md5, long size, String baseVersion, String baseMd5, String newMd5) {
            this.patchUrl = url;
            this.patchMd5 = md5;
            this.patchSize = size;
            this.patchBaseVersion = baseVersion;
            this.patchBaseMd5 = baseMd5;
            this.patchNewMd5 = newMd5;
            return this;
        }

        /**
         * Each call returns a new instance from the builder's current values. Instances built from
         * the same builder share the same list references.
         */
        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
