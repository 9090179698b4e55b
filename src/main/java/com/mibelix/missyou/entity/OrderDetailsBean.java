/*
 * Order-detail reply whose single body repeats the list order's fields; Gson fills it, and it
 * cannot be parceled.
 */
package com.mibelix.missyou.entity;

/**
 * 订单详情回复：price_recircle 为回收金额。
 */
public class OrderDetailsBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Differs from OrderBean.BodyBean by naming the reclaim amount price_recircle instead of
     * total_price_recircle, so the JSON key decides which class can read it. It also has no Parcel
     * support and no setters.
     */
    public static class BodyBean {

        private int id;
        private String name;
        private String phone;
        private String address;
        /**
         * Seconds, like the list order's create_time; scale by 1000L for millisecond APIs.
         */
        private int create_time;
        private GoodBean.BodyBean good;
        private int number;
        private int total_price;
        private int price_recircle;
        private int status;
        private int loadStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getCreate_time() {
            return create_time;
        }

        public GoodBean.BodyBean getGood() {
            return good;
        }

        public int getNumber() {
            return number;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getPrice_recircle() {
            return price_recircle;
        }

        public int getStatus() {
            return status;
        }

        public int getLoadStatus() {
            return loadStatus;
        }
    }
}
