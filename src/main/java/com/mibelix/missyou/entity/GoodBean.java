/*
 * Models the product-list reply and the single product inside it, which also serves as the item
 * model for detail and order replies. The list is filled into body from JSON. Each BodyBean can
 * cross screens through a Parcel, where writeToParcel and the Parcel constructor must handle the
 * fields in one fixed order.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品列表回复：body 为商品数组。价格以分为单位，images 为逗号分隔的图片地址。
 */
public class GoodBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * 单个商品，经 Intent 的 "goodBean" 在界面间传递。
     */
    public static class BodyBean implements Parcelable {

        private int id;
        private String name;
        /**
         * Whole cents: 1999 means 19.99, and price_recircle uses the same unit.
         */
        private int price;
        private int price_recircle;
        /**
         * Split on commas to get the image list; a value with no comma is a single address.
         */
        private String images;
        private String description;

        public BodyBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, name, price, price_recircle,
         * images, description. A new field must be added at the same position in both methods.
         */
        protected BodyBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            price = in.readInt();
            price_recircle = in.readInt();
            images = in.readString();
            description = in.readString();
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
            dest.writeInt(price);
            dest.writeInt(price_recircle);
            dest.writeString(images);
            dest.writeString(description);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getPrice_recircle() {
            return price_recircle;
        }

        public String getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }
    }
}
