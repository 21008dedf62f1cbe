/*
 * Holds the payment parameters for an order in either form: orderInfo alone, or the set of appid,
 * partnerid, prepayid, package, noncestr, timestamp and sign. Nothing here records which form was
 * filled, so a reader tells them apart by whether orderInfo is null.
 */
package com.apple.hera.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * Data of /order/create and /order/pay. orderInfo is the Alipay order string and is absent for WeChat
 * orders, which carry the PayReq parameters instead (JSON key "package" is packageValue here).
 */
public class BeanPayOrder {
    private String orderInfo;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a reserved word in Java, so the field takes another name and this Gson
     * annotation maps the JSON key to it.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * The same mapping for fastjson, which reads names from the getter and setter, so both
     * libraries use the key "package".
     */
    @JSONField(name = "package")
    public String getPackageValue() {
        return packageValue;
    }

    @JSONField(name = "package")
    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
