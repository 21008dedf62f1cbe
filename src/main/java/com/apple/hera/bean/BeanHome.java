/*
 * Models the whole home answer: the success, code and msg envelope plus a DataBean with four
 * lists. Brands, stores and the markets inside each city all use empty subclasses of BeanBrands,
 * and advertises one of BeanAdvertises, so each list has its own type name while sharing the
 * parent's fields.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /home/index.
 */
public class BeanHome {
    /**
     * A primitive, so an answer without the key reads as false rather than null.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Has no default, so it stays null when the JSON holds no data; only the lists inside DataBean
     * default to empty.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BrandsBean> brands = new ArrayList<>();
        private List<AdvertisesBean> advertises = new ArrayList<>();
        private List<CitiesBean> cities = new ArrayList<>();
        private List<StoresBean> stores = new ArrayList<>();

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public List<AdvertisesBean> getAdvertises() {
            return advertises;
        }

        public void setAdvertises(List<AdvertisesBean> advertises) {
            this.advertises = advertises;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        public void setStores(List<StoresBean> stores) {
            this.stores = stores;
        }

        /**
         * Adds nothing to BeanBrands, so a BrandsBean can be passed wherever a BeanBrands is
         * taken; the same holds for StoresBean and MarketsBean.
         */
        public static class BrandsBean extends BeanBrands {
        }

        public static class StoresBean extends BeanBrands {
        }

        public static class AdvertisesBean extends BeanAdvertises {
        }

        /**
         * Groups a city name with its markets; a city whose markets key is absent keeps an empty
         * list.
         */
        public static class CitiesBean {
            private String name;
            private List<MarketsBean> markets = new ArrayList<>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<MarketsBean> getMarkets() {
                return markets;
            }

            public void setMarkets(List<MarketsBean> markets) {
                this.markets = markets;
            }

            public static class MarketsBean extends BeanBrands {
            }
        }
    }
}
