package com.jc.yhf.bean;

import java.util.List;

/**
 * 商户资质: one section of the shop papers. TYPE tells which list it fills: BASICS the titled
 * pictures, SHOPIMAGE and SPECIALIMAGE the untitled ones.
 */
public class SelfShopDataBean {

    /**
     * View types of the sections; they stay clear of the adapter's own header, loading, footer
     * and empty view types.
     */
    public static final int BASICS = 1;
    public static final int SHOPIMAGE = 2;
    public static final int SPECIALIMAGE = 3;

    private int TYPE;
    private List<SelfShopBasicsBean> basicList;
    private List<SelfShopImgBean> imageList;

    public SelfShopDataBean(int TYPE, List<SelfShopBasicsBean> basicList, List<SelfShopImgBean> imageList) {
        this.TYPE = TYPE;
        this.basicList = basicList;
        this.imageList = imageList;
    }

    public int getTYPE() {
        return TYPE;
    }

    public List<SelfShopBasicsBean> getBasicList() {
        return basicList;
    }

    public List<SelfShopImgBean> getImageList() {
        return imageList;
    }

    /**
     * The section's heading, from its type.
     */
    public String getTitle() {
        switch (TYPE) {
            case BASICS:
                return "基础资质";
            case SHOPIMAGE:
                return "门店照片";
            case SPECIALIMAGE:
                return "特殊资质";
            default:
                return "";
        }
    }

    public static class SelfShopBasicsBean {

        private String title;
        private String url;

        public SelfShopBasicsBean(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }

    public static class SelfShopImgBean {

        private String url;

        public SelfShopImgBean(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
