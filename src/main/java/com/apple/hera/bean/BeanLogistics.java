package com.apple.hera.bean;

/**
 * Data of /order/track. service_way 1: courier name and tracking number; otherwise the fitter's name and phone.
 */
public class BeanLogistics {
    private int service_way;
    private String name;
    private String number;

    public int getService_way() {
        return service_way;
    }

    public void setService_way(int service_way) {
        this.service_way = service_way;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
