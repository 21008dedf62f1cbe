/*
 * Holds a user's shipping addresses as a list of address records, each with contact name, phone,
 * detail text, an id/text pair for each of province, city, county and town, and a default flag.
 * Both the outer class and the nested record implement Serializable. Serializing the outer object
 * walks into the list, so every element must be serializable too. The classes hold data only: all
 * members are plain getters and setters with no validation or copying, so callers own the
 * consistency of each id/text pair.
 */
package com.apple.hera.bean;

import java.io.Serializable;
import java.util.List;

public class UserAddressBean implements Serializable {


    /**
     * Null until setAddresses is called; the getter hands back this same list reference, so
     * changes made through it show up here.
     */
    private List<AddressesBean> addresses;

    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressesBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * Static nested so it can be built and serialized without an outer instance.
     */
    public static class AddressesBean implements Serializable{

        private String id;
        private String name;
        private String phone;
        private String particular;
        private String province_id;
        private String province_text;
        private String city_id;
        private String city_text;
        private String county_id;
        private String county_text;
        private String town_id;
        private String town_text;
        /**
         * Primitive, so a record that never had it set reads as false.
         */
        private boolean is_default;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getParticular() {
            return particular;
        }

        public void setParticular(String particular) {
            this.particular = particular;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince_text() {
            return province_text;
        }

        public void setProvince_text(String province_text) {
            this.province_text = province_text;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_text() {
            return city_text;
        }

        public void setCity_text(String city_text) {
            this.city_text = city_text;
        }

        public String getCounty_id() {
            return county_id;
        }

        public void setCounty_id(String county_id) {
            this.county_id = county_id;
        }

        public String getCounty_text() {
            return county_text;
        }

        public void setCounty_text(String county_text) {
            this.county_text = county_text;
        }

        public String getTown_id() {
            return town_id;
        }

        public void setTown_id(String town_id) {
            this.town_id = town_id;
        }

        public String getTown_text() {
            return town_text;
        }

        public void setTown_text(String town_text) {
            this.town_text = town_text;
        }

        /**
         * Accessor names keep the underscores of the fields, so anything that matches by property
         * name sees names such as Province_id and Is_default exactly.
         */
        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }
    }
}
