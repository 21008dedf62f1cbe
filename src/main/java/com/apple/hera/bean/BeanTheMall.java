/*
 * Models a market list answer with the same envelope and record list as BeanSxBrand, but as a
 * separate class. Its RecordBean and BeanSxBrand's both extend BeanBrands without being the same
 * type, so code meant for both lists must take BeanBrands.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /market/query.
 */
public class BeanTheMall {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Empty by default, so a missing record key gives no markets rather than null.
         */
        private List<RecordBean> record = new ArrayList<>();

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public static class RecordBean extends BeanBrands {
        }
    }
}
