/*
 * Lazily created shared holder for a string parameter map. The map reference is kept as given,
 * lookups return null until one is set, and isMibaoEnabled is true only when "app.mibao" is
 * exactly "1".
 */
package com.lanrafen.account;

import java.util.Map;

public class ConfigStore {
    private static ConfigStore instance;
    public static ConfigStore getInstance() {
        if (instance == null) instance = new ConfigStore();
        return instance;
    }

    public Map<String, String> params;

    public String getParam(String key) {
        if (params == null) return null;
        return params.get(key);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isMibaoEnabled() {
        return "1".equals(getParam("app.mibao"));
    }
}
