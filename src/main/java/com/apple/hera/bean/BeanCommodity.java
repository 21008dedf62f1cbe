/*
 * Models the product list of a commodity query: a list of RecordBean entries, each with ids,
 * names, cover, two prices and a boolean collect flag. Every value except collect is a string, so
 * nothing here parses or checks it; the bean only carries what the JSON reader sets.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /commodity/query; collect tells whether the user keeps the product as a favourite.
 */
public class BeanCommodity {
    /**
     * Empty by default, so a reader that never calls setRecord sees no products rather than null.
     */
    private List<RecordBean> record = new ArrayList<>();

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static class RecordBean {
        private String id;
        private String name;
        private String store_name;
        private String area_name;
        private String cover;
        /**
         * Both prices are text, so compare them only after parsing: as strings
         * "80".compareTo("100") is positive because '8' sorts after '1', though 80 is the lower
         * price.
         */
        private String current_price;
        private String original_price;
        /**
         * A primitive, so it is false whenever the key is absent or the setter was never called.
         */
        private boolean collect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
