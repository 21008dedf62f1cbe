/*
 * Typed holder for one product's detail answer. It holds the identity, store and area names, the
 * price as text, the HTML description, the picture strings, the colour and size options, and the
 * collect flag.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /commodity/detail; instruction is HTML.
 */
public class DetailsBean {
    private String id;
    private String name;
    private String store_name;
    private String area_name;
    /**
     * Kept as text, unlike the numeric prices in the cart beans.
     */
    private String current_price;
    private String instruction;
    /**
     * These lists start empty, so an answer that lacks one of the arrays leaves an empty list
     * rather than null. A setter given null still stores null.
     */
    private List<String> picture = new ArrayList<>();
    private List<ColorBean> color = new ArrayList<>();
    private List<MeasureBean> measure = new ArrayList<>();
    /**
     * Defaults to false when the answer omits it.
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

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public List<String> getPicture() {
        return picture;
    }

    /**
     * Replaces the list object outright rather than copying into the existing one.
     */
    public void setPicture(List<String> picture) {
        this.picture = picture;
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

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * One selectable colour option: its id and the colour value as hexadecimal text.
     */
    public static class ColorBean {
        private String id;
        private String hexadecimal;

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
    }

    /**
     * One selectable size option, identified by id with a name for showing.
     */
    public static class MeasureBean {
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
