/*
 * Lists the categories of a category query, each a CategoriesBean with a text id and name; the
 * list starts empty, so a reader that never sets it sees no categories rather than null.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /category/query.
 */
public class BeanSpClass {
    private List<CategoriesBean> categories = new ArrayList<>();

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    public static class CategoriesBean {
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
