/*
 * Stand-in for UMeng social share (com.umeng.socialize): a web page to share, written from the
 * app's calls.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    /**
     * Not sent: see UMImage.
     */
    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The text that is shared: title, description and address, one a line.
     */
    @Override
    public String toString() {
        return title + "\n" + description + "\n" + url;
    }
}
