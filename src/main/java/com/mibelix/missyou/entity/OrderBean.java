/*
 * Models the order-list reply, used for both normal and delay orders. Gson fills body from JSON.
 * Each BodyBean embeds the ordered product as a GoodBean.BodyBean and can be parceled whole,
 * product included, because writeToParcel nests the product with writeParcelable and the Parcel
 * constructor reads it back at the same position.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表回复（普通订单与延期订单）：create_time 为秒，金额以分为单位。
 */
public class OrderBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * 单个订单，经 Intent 的 "indentBean" 交给详情页。
     */
    public static class BodyBean implements Parcelable {

        private int id;
        private String name;
        private String phone;
        private String address;
        /**
         * Seconds as an int; multiply by 1000L before building a Date, e.g. 1500000000 becomes
         * 1500000000000 ms. The long literal keeps that multiplication from overflowing int.
         */
        private int create_time;
        private GoodBean.BodyBean good;
        private int number;
        /**
         * Whole cents like the product price: 5000 is 50.00.
         */
        private int total_price;
        private int total_price_recircle;
        /**
         * status and loadStatus are raw integer codes kept as sent; this class gives them no
         * meaning.
         */
        private int status;
        private int loadStatus;

        public BodyBean() {
        }

        /**
         * The field order must mirror writeToParcel exactly; one mismatch shifts every later read
         * onto the wrong value.
         */
        protected BodyBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            phone = in.readString();
            address = in.readString();
            create_time = in.readInt();
            // Uses the product class's own loader so its CREATOR can be found; a null product
            // written by writeParcelable comes back as null.
            good = in.readParcelable(GoodBean.BodyBean.class.getClassLoader());
            number = in.readInt();
            total_price = in.readInt();
            total_price_recircle = in.readInt();
            status = in.readInt();
            loadStatus = in.readInt();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(address);
            dest.writeInt(create_time);
            dest.writeParcelable(good, flags);
            dest.writeInt(number);
            dest.writeInt(total_price);
            dest.writeInt(total_price_recircle);
            dest.writeInt(status);
            dest.writeInt(loadStatus);
        }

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

        public int getTotal_price_recircle() {
            return total_price_recircle;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this in-memory copy; nothing is sent to the server.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getLoadStatus() {
            return loadStatus;
        }
    }
}
