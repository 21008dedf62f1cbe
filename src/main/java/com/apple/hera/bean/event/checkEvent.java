/*
 * Mutable carrier of two strings and an int type, all set together by the constructor and
 * individually changeable later through the setters.
 */
package com.apple.hera.bean.event;

public class checkEvent {

    private String UserNorm;
    private String UserColor;

    private int type;

    public checkEvent(String userNorm, String userColor, int type){
        this.UserNorm = userNorm;
        UserColor = userColor;
        this.type =type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserNorm() {
        return UserNorm;
    }

    public void setUserNorm(String userNorm) {
        UserNorm = userNorm;
    }

    public String getUserColor() {
        return UserColor;
    }

    public void setUserColor(String userColor) {
        UserColor = userColor;
    }
}
