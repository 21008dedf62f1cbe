/*
 * Describes one zone with its id, name and floors, reusing the floor type of BeanStructure so
 * floors from a structure answer fit in without conversion.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One zone chip of a market tab.
 */
public class BeanEdifices {
    private String id;
    private String name;
    private List<BeanStructure.DataBean.EdificesBean.FloorsBean> floors = new ArrayList<>();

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

    public List<BeanStructure.DataBean.EdificesBean.FloorsBean> getFloors() {
        return floors;
    }

    /**
     * Stores the given list itself, so a list taken from a structure zone stays shared with it and
     * a change shows in both.
     */
    public void setFloors(List<BeanStructure.DataBean.EdificesBean.FloorsBean> floors) {
        this.floors = floors;
    }
}
