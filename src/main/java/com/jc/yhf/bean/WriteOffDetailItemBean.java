package com.jc.yhf.bean;

/**
 * One row of a transaction detail: a coupon name and its id.
 */
public class WriteOffDetailItemBean {

    private String title;
    private String content;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
