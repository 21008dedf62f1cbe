/*
 * Models the order list: each RecordBean is one order with its trade number, creation time, state
 * code, timeout flag and the CommoditiesBean items it contains. state and timeout are separate
 * fields, so an order can read state 0 and timeout true at once, and code deciding whether payment
 * is still possible needs both. Every item value is text, including quantity and price, so any
 * total must be computed by parsing.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /order/query. state: 0 unpaid, 1 paid, 2 shipped, 3 completed; timeout: the payment window is closed;
 * create_time is a time stamp in seconds or milliseconds.
 */
public class BeanOrder {
    /**
     * Empty by default, so a reader that never fills it sees an empty list rather than null.
     */
    private List<RecordBean> record = new ArrayList<>();

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static class RecordBean {
        private String out_trade_no;
        /**
         * Text rather than a number; the same instant in milliseconds is 1000 times its value in
         * seconds, so a formatter must know which unit it got before building a date from it.
         */
        private String create_time;
        /**
         * A primitive int, so a missing key reads as 0, which cannot be told apart from an
         * explicit unpaid state.
         */
        private int state;
        private boolean timeout;
        /**
         * Defaults to an empty list, so an order without items can still be iterated.
         */
        private List<CommoditiesBean> commodities = new ArrayList<>();

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isTimeout() {
            return timeout;
        }

        public void setTimeout(boolean timeout) {
            this.timeout = timeout;
        }

        public List<CommoditiesBean> getCommodities() {
            return commodities;
        }

        public void setCommodities(List<CommoditiesBean> commodities) {
            this.commodities = commodities;
        }

        public static class CommoditiesBean {
            private String id;
            private String name;
            private String cover;
            private String number;
            private String measure;
            /**
             * Text, not a number, like every item field; parse it before any arithmetic.
             */
            private String quantity;
            private String current_price;
            private String color;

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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
