/*
 * Holds one titled section of the filter screen with an int type, plus text fields cont, pic and
 * pic1 and an int image for the adapter. Neither type nor image has a default, so both read 0
 * until set.
 */
package com.apple.hera.bean;

/**
 * One section of the filter screen (title and type); cont, pic, pic1 and image feed HomeFragCommodityAdapter.
 */
public class BeanRecommend {
    private String title;
    /**
     * The screen code gives each value its meaning; no constants for it exist here.
     */
    private int type;
    private String cont;
    private String pic;
    private String pic1;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
