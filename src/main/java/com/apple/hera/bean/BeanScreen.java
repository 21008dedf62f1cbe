/*
 * Models the filter options: one price range string and four option lists for category, colour,
 * measure and sex. Each option type pairs the server's id and label with a boolean check;
 * collecting a selection means walking a list and keeping the ids whose check is true. The lists
 * default to empty, so a filter group missing from the answer shows no options instead of a null
 * list to iterate.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /commodity/filtrate: price is "min,max"; check is the filter screen's own selection flag.
 */
public class BeanScreen {
    /**
     * Split on the comma to get the bounds: "100,500" gives min "100" and max "500", still as text
     * to parse; a value without a comma yields one part only.
     */
    private String price;
    private List<CategoryBean> category = new ArrayList<>();
    private List<ColorBean> color = new ArrayList<>();
    private List<MeasureBean> measure = new ArrayList<>();
    private List<SexBean> sex = new ArrayList<>();

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<ColorBean> getColor() {
        return color;
    }

    public void setColor(List<ColorBean> color) {
        this.color = color;
    }

    public List<MeasureBean> getMeasure() {
        return measure;
    }

    public void setMeasure(List<MeasureBean> measure) {
        this.measure = measure;
    }

    public List<SexBean> getSex() {
        return sex;
    }

    public void setSex(List<SexBean> sex) {
        this.sex = sex;
    }

    public static class CategoryBean {
        private String id;
        private String name;
        /**
         * Text, not a count; parse it before any arithmetic or comparison.
         */
        private String quantity;
        /**
         * Starts false on each new object, so a freshly built list has nothing selected until the
         * setter is called.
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

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class ColorBean {
        private String id;
        /**
         * Kept as the raw string from the answer; this class neither validates it nor turns it
         * into a colour value.
         */
        private String hexadecimal;
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHexadecimal() {
            return hexadecimal;
        }

        public void setHexadecimal(String hexadecimal) {
            this.hexadecimal = hexadecimal;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Same id, name and check shape as SexBean, but a distinct type, so one list cannot hold the
     * other's items.
     */
    public static class MeasureBean {
        private String id;
        private String name;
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

    public static class SexBean {
        private String id;
        private String name;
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
