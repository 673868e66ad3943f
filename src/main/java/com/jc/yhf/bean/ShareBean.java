/*
 * Carries four public share fields, set directly or all together through the four-argument
 * constructor.
 */
package com.jc.yhf.bean;

/**
 * 分享内容的实体类
 */
public class ShareBean {
    public String title, shoreUrl, intro, pic;

    public ShareBean() {

    }

    public ShareBean(String title, String shoreUrl, String intro, String pic) {
        this.title = title;
        this.shoreUrl = shoreUrl;
        this.intro = intro;
        this.pic = pic;
    }
}
