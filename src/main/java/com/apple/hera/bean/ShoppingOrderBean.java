/*
 * Carries the chosen cart rows into checkout. The outer class has no members of its own. Its
 * nested RecordBean repeats the cart row fields of ShoppingBean.RecordBean, without the service
 * ways, and is Serializable so instances can travel in an Intent extra.
 */
package com.apple.hera.bean;

import java.io.Serializable;

/**
 * The rows handed to checkout (Intent extra "shoppingOrder"). id is the cart row, commodity_id the product.
 */
public class ShoppingOrderBean {
    /**
     * The fixed serialVersionUID keeps the class's serial identity stable when members change,
     * instead of letting the runtime derive a new one from the class shape.
     */
    public static class RecordBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * As in the cart answer, id names the cart row and commodity_id the product; keep them
         * apart when building order requests.
         */
        private String id;
        private String commodity_id;
        private String name;
        private String number;
        private String cover;
        private String color;
        private String size;
        /**
         * Typed like the cart row, with the price as a double and the quantity as an int, so
         * copying from ShoppingBean.RecordBean needs no conversion.
         */
        private double current_price;
        private int quantity;
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public double getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(double current_price) {
            this.current_price = current_price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
