/*
 * Models the send-code answer as the usual success, code and msg envelope plus a DataBean. Two
 * codes live here: getCode() returns the envelope's code, while the SMS code is
 * getData().getCode(), and data is null when absent.
 */
package com.apple.hera.bean;

/**
 * Answer of /captcha/send: data.code is the SMS code.
 */
public class BeanSendCode {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Distinct from the outer code field despite the same name.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
