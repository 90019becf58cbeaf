package com.baidu.sharesdk;

/**
 * Plain stand-in for the Baidu social share SDK's ShareContent, written for this project from its
 * callers: it only holds what is shared; BaseActivity hands it to Android's share chooser.
 */
public class ShareContent {

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
