// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
package com.umeng.umverify.model;

/** Result of a token request, parsed from the JSON text handed to the listeners. */
public class UMTokenRet {
    private String code;
    private String token;

    public UMTokenRet() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
