package com.live.tv.bean;

import java.io.Serializable;

/**
 * Built on the client, never parsed: the chat target handed to the news dialog in the "anchor"
 * argument, hence Serializable.
 */
public class AnchorBean implements Serializable {

    private String anchorId;
    private String name;
    private boolean personal_center;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonal_center(boolean personal_center) {
        this.personal_center = personal_center;
    }
}
