package com.mibelix.missyou.entity;

/**
 * 订单详情回复：price_recircle 为回收金额。
 */
public class OrderDetailsBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private int id;
        private String name;
        private String phone;
        private String address;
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

        public void setId(int id) {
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public GoodBean.BodyBean getGood() {
            return good;
        }

        public void setGood(GoodBean.BodyBean good) {
            this.good = good;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public int getPrice_recircle() {
            return price_recircle;
        }

        public void setPrice_recircle(int price_recircle) {
            this.price_recircle = price_recircle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public void setLoadStatus(int loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
