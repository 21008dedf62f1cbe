/*
 * Models one market's home answer: the envelope plus a DataBean holding the market itself, its
 * brands, advertises and stores. MarketBean extends BeanBrands with an address, business hours, an
 * image count, an image list and the collect flag, while the three lists use empty subclasses so
 * each keeps its own type name.
 */
package com.apple.hera.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /market/home; market.collect tells whether the user keeps the market as a favourite.
 */
public class BeanTheMallHome {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null when the answer has no data; market inside it has no default either, so both need a
     * check before use.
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
        private MarketBean market;
        private List<BrandsBean> brands = new ArrayList<>();
        private List<AdvertisesBean> advertises = new ArrayList<>();
        private List<StoresBean> stores = new ArrayList<>();

        public MarketBean getMarket() {
            return market;
        }

        public void setMarket(MarketBean market) {
            this.market = market;
        }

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

        public List<StoresBean> getStores() {
            return stores;
        }

        public void setStores(List<StoresBean> stores) {
            this.stores = stores;
        }

        public static class MarketBean extends BeanBrands {
            private String address;
            private String business_time;
            /**
             * Text, and nothing ties it to images: a value of "5" can sit beside an images list of
             * 3, so only images.size() matches the number of images actually held.
             */
            private String image_quantity;
            /**
             * Empty by default; holds plain strings with no check.
             */
            private List<String> images = new ArrayList<>();
            /**
             * A primitive, so it reads false when the key is absent; setCollect only changes this
             * object and sends nothing anywhere.
             */
            private boolean collect;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBusiness_time() {
                return business_time;
            }

            public void setBusiness_time(String business_time) {
                this.business_time = business_time;
            }

            public String getImage_quantity() {
                return image_quantity;
            }

            public void setImage_quantity(String image_quantity) {
                this.image_quantity = image_quantity;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }
        }

        /**
         * Adds nothing to BeanBrands, and StoresBean adds nothing either; both accept the same
         * JSON shape and differ only in type.
         */
        public static class BrandsBean extends BeanBrands {
        }

        public static class AdvertisesBean extends BeanAdvertises {
        }

        public static class StoresBean extends BeanBrands {
        }
    }
}
