/*
 * Models one order in full: trade number, creation time, state, four money totals and its items.
 * Its CommoditiesBean extends the item type of BeanOrder and adds nothing, so a details item can
 * be used wherever an order-list item is expected, though not the other way round.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of /order/detail.
 */
public class BeanOrderDetails {
    private String out_trade_no;
    private String create_time;
    /**
     * A primitive, so a missing key reads as 0 rather than signalling absence.
     */
    private int state;
    private String total_price;
    private String total_freight;
    private String total_fit;
    /**
     * All four totals are text, and nothing here checks that total_amount agrees with the other
     * three; parse them before comparing or adding.
     */
    private String total_amount;
    /**
     * Empty by default; setCommodities(null) still stores null.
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

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_freight() {
        return total_freight;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }

    public String getTotal_fit() {
        return total_fit;
    }

    public void setTotal_fit(String total_fit) {
        this.total_fit = total_fit;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public List<CommoditiesBean> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<CommoditiesBean> commodities) {
        this.commodities = commodities;
    }

    /** The same commodity as in an order of /order/query. */
    public static class CommoditiesBean extends BeanOrder.RecordBean.CommoditiesBean {
    }
}
