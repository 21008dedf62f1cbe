/*
 * Typed holder for the cart answer: a list of cart rows. Each row carries product details, a
 * numeric price and quantity, the row's selection flag and its list of delivery options. Every
 * list starts empty, so a row or answer without one reads as an empty list rather than null,
 * unless a setter passes null.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /cart/query. A record's id is the cart row; commodity_id the product. check is the cart's own
 * selection flag; exactly one service way of a row is checked (id "1" is 快递).
 */
public class ShoppingBean {
    /**
     * Order follows the answer's record array; nothing here sorts or groups the rows.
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
        private String commodity_id;
        private String name;
        private String number;
        private String cover;
        private String color;
        private String size;
        /**
         * Unlike the text price of DetailsBean, the cart price and each service cost are numbers
         * that can be added directly.
         */
        private double current_price;
        private int quantity;
        /**
         * The boolean accessors are isCheck here and isChecked in ServiceWayBean. The JSON keys
         * are check and checked, so the two flags must not be confused when copying rows.
         */
        private boolean check;
        /**
         * Starts empty, so a row whose answer omits service_way has no options rather than a null
         * list.
         */
        private List<ServiceWayBean> service_way = new ArrayList<>();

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

        public List<ServiceWayBean> getService_way() {
            return service_way;
        }

        public void setService_way(List<ServiceWayBean> service_way) {
            this.service_way = service_way;
        }

        /**
         * One delivery option of a cart row with its cost. Its checked flag marks the option in
         * use for that row.
         */
        public static class ServiceWayBean {
            private String id;
            private String name;
            private double cost;
            private boolean checked;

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

            public double getCost() {
                return cost;
            }

            public void setCost(double cost) {
                this.cost = cost;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
