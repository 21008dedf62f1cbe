package com.apple.hera.bean;

/**
 * One banner page: picture and the web page it opens.
 */
public class BeanAdvertises {
    private String image;
    private String target;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
