/*
 * Applet entry data, made of a home page and a list of pages. isUsable checks that a home URL is
 * present, and explorePages returns the pages that are not home.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppletEnterResp implements Serializable {
    public Integer id;
    public String name;
    public String code;
    public String invitecode;
    public String icon;
    public Integer needCode;
    public Integer isDefault;
    public String homeUrl;
    public String homeName;
    public String homeIcon;

    public Integer homeId;
    public List<AppletPage> pages;

    public boolean isUsable() {
        // trim makes a URL of only spaces count as missing, just like null.
        return homeUrl != null && !homeUrl.trim().isEmpty();
    }

    /**
     * Always returns a new list, which is empty when pages is null. Null entries and home pages
     * are skipped, so pages [home=1, home=null, null] yields only the second.
     */
    public List<AppletPage> explorePages() {
        List<AppletPage> list = new ArrayList<>();
        if (pages == null) {
            return list;
        }
        for (AppletPage item : pages) {
            if (item != null && !item.isHome()) {
                list.add(item);
            }
        }
        return list;
    }

    public static class AppletPage implements Serializable {
        public Integer id;
        public String sitename;
        public String siteurl;
        public String siteicon;
        public Integer home;

        public boolean isHome() {
            // The null check comes first because comparing the Integer with 1 unboxes it.
            return home != null && home == 1;
        }
    }
}
