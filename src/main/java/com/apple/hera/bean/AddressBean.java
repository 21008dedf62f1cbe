package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /area/relevancy: the areas under one parent; empty when there is no further level.
 */
public class AddressBean {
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
