/*
 * Holds the record list of a favourites query as parsed beans; each RecordBean carries only the
 * id, name, current_price and cover of one entry, all as text. The list and its items are plain
 * mutable objects that any holder can change.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /collect/query; a record's id is the commodity id.
 */
public class BeanCollection {
    /**
     * Starts as an empty list, so an object built by its no-argument constructor and never filled
     * returns an empty list, while setRecord(null) still stores null.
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
        private String current_price;
        private String cover;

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

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
