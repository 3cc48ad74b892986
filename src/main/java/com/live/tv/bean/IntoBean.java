package com.live.tv.bean;

/**
 * Answer to entering a live room (into_live); prompt is shown to the viewer.
 */
public class IntoBean {

    private String prompt;

    public String getPrompt() {
        return prompt;
    }
}
