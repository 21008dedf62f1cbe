/*
 * Holds just an id and a display name, both as text, with no default and no check on either.
 */
package com.apple.hera.bean;

/**
 * One floor chip of the guide tab.
 */
public class BeanFloors {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
