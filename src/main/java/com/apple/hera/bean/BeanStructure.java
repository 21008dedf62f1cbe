/*
 * Models a market's layout answer as the usual envelope around a DataBean of zones, each an
 * EdificesBean holding its id, name and FloorsBean floors. BeanEdifices reuses FloorsBean, so
 * changing FloorsBean's fields changes the floors of both types. Every list defaults to empty, so
 * a zone sent without floors still gives an empty list to iterate.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /market/structure: the market's zones, each with its floors when asked.
 */
public class BeanStructure {
    /**
     * A primitive, so a missing key reads as false.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null when the answer has no data; only the lists below have defaults.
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
        private List<EdificesBean> edifices = new ArrayList<>();

        public List<EdificesBean> getEdifices() {
            return edifices;
        }

        public void setEdifices(List<EdificesBean> edifices) {
            this.edifices = edifices;
        }

        public static class EdificesBean {
            private String id;
            private String name;
            /**
             * Empty unless the answer lists floors for this zone.
             */
            private List<FloorsBean> floors = new ArrayList<>();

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

            public List<FloorsBean> getFloors() {
                return floors;
            }

            public void setFloors(List<FloorsBean> floors) {
                this.floors = floors;
            }

            /**
             * Referenced by BeanEdifices through its full nested path, so moving or renaming it
             * breaks that class.
             */
            public static class FloorsBean {
                private String id;
                private String name;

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
            }
        }
    }
}
