/*
 * Holds the list of shops, each with an int id and a name. getData returns null when no list came,
 * and getShopname turns a null name into "". The checked flag starts false and changes only
 * through setChecked.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * 总店及分店列表实体类
 */
public class MainShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String shopname;
        /**
         * 是否选中，只在界面中使用
         */
        private boolean checked;

        public DataBean(int id, String shopname) {
            this.id = id;
            this.shopname = shopname;
        }

        public int getId() {
            return id;
        }

        public String getShopname() {
            return shopname == null ? "" : shopname;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
