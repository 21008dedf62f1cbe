/*
 * Holds the /brand/query data as a list of brand records, each with an id, name, cover,
 * description, logo and a check flag. The class only stores and returns these values.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /brand/query; check is the brand sheet's own selection flag.
 */
public class BeanBanrd {
    /**
     * Starts empty rather than null, though setRecord may replace it with any list, null included.
     */
    private List<RecordBean> record = new ArrayList<>();

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Same fields as BeanBrands, plus logo and check.
     */
    public static class RecordBean {
        private String id;
        private String name;
        private String cover;
        private String description;
        private String logo;
        /**
         * Defaults to false until setCheck marks the record.
         */
        private boolean check;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
