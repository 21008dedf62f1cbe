/*
 * Carries the /area/query answer. success, code and msg describe the outcome, and data holds the
 * list of areas, each with an id, a name and a check flag that starts false.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /area/query; check is the area sheet's own selection flag.
 */
public class BeanArea {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Stays null unless set, unlike the areas list inside it, which starts empty.
     */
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
         * Starts as an empty list, so a DataBean made without areas returns an empty list rather
         * than null. setAreas can still store null.
         */
        private List<AreasBean> areas = new ArrayList<>();

        public List<AreasBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public static class AreasBean {
            private String id;
            private String name;
            /**
             * A primitive, so it is false unless setCheck or the parsed data sets it.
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

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
