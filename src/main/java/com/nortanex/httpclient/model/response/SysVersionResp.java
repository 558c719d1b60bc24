/*
 * Update-check answer, read only through getters, with two paths: a full download (versionName,
 * updateInfo, downloadUrl, downloadLines) and a patch (patchUrl, patchLines, size, base version
 * and three digests). hasUpdate and forceUpdate are separate int flags, and status and
 * updateStatus are two more ints kept beside them.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 检查更新结果：hasUpdate/forceUpdate 1 是
 */
public class SysVersionResp implements Serializable {
    private int hasUpdate;
    private int forceUpdate;
    private int status;
    private int updateStatus;
    private String versionName;
    private String updateInfo;
    private String downloadUrl;
    /**
     * downloadLines and patchLines are lists of strings, and like every reference field here they
     * default to null.
     */
    private List<String> downloadLines;
    private List<String> patchLines;
    private String patchUrl;
    /**
     * The three digests, patchMd5, patchBaseMd5 and patchNewMd5, are kept as plain strings; this
     * type does no checking with them.
     */
    private String patchMd5;
    /**
     * patchSize is a long, so values above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long patchSize;
    private String patchBaseVersion;
    private String patchBaseMd5;
    private String patchNewMd5;

    public int getHasUpdate() {
        return hasUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getDownloadLines() {
        return downloadLines;
    }

    public List<String> getPatchLines() {
        return patchLines;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public String getPatchBaseVersion() {
        return patchBaseVersion;
    }

    public String getPatchBaseMd5() {
        return patchBaseMd5;
    }

    public String getPatchNewMd5() {
        return patchNewMd5;
    }
}
