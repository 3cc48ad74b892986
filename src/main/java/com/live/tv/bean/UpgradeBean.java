package com.live.tv.bean;

/**
 * Answer of the upgrade check: the newest version and where to get it.
 */
public class UpgradeBean {

    private String version_code;
    private String version_name;
    private String content;
    private String url;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
