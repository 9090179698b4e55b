/*
 * Address list reply built on the shared code-and-msg envelope. Each BodyBean is Parcelable so it
 * can travel in an Intent. writeToParcel and the Parcel constructor handle the same eight fields
 * in the same order.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表回复：rank 为 1 的是默认地址。
 */
public class AddressBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * 单个地址，经 Intent 的 "addressBean" 交给编辑页。
     */
    public static class BodyBean implements Parcelable {

        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String region;
        private String address;
        private int rank;

        public BodyBean() {
        }

        /**
         * Reads id, name, phone, province, city, region, address and rank in exactly the order
         * writeToParcel writes them; changing one side without the other shifts every later field.
         */
        protected BodyBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            phone = in.readString();
            province = in.readString();
            city = in.readString();
            region = in.readString();
            address = in.readString();
            rank = in.readInt();
        }

        /**
         * Parcelable requires this creator; Android calls it to rebuild single beans and arrays
         * from a Parcel.
         */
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
            // The write order here must stay in step with the Parcel constructor above.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(region);
            dest.writeString(address);
            dest.writeInt(rank);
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

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }

        public int getRank() {
            return rank;
        }

        /**
         * rank is the only field with a setter, so the default mark can be changed on a bean after
         * it is built.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
