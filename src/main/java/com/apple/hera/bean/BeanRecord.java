/*
 * Carries one brand or store entry as five text fields: id, name, cover, description and logo.
 * None has a default or a check, so each is null until set and an empty string passes through as
 * it is.
 */
package com.apple.hera.bean;

/**
 * One brand or store in the brand lists.
 */
public class BeanRecord {
    private String id;
    private String name;
    private String cover;
    private String description;
    private String logo;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
