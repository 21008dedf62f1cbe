/*
 * Carries the success flag, code and msg shared by the other answers; any other keys have no field
 * here. success is a primitive, so a missing key reads as false.
 */
package com.apple.hera.bean;

/**
 * Envelope without data.
 */
public class BeanOk {
    private boolean success;
    private String code;
    private String msg;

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
}
