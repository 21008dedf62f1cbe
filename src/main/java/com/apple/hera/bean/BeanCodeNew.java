package com.apple.hera.bean;

/**
 * Data of /captcha/send when read through Resp: the SMS code.
 */
public class BeanCodeNew {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
