/*
 * Holds the payment order body that the server returns for repayment or renewal. Every field is a
 * String, so amounts and ids keep the exact text received. Parcel support lets the whole order
 * move to the next screen, and writeToParcel and the Parcel constructor must handle all sixteen
 * fields in one order.
 */
package com.mibelix.missyou.lianlianpay.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 连连支付订单（LianLianPayResponse 与 getLianLianInfo 的 body）。金额与费用为以分为单位的数字字符串。
 */
public class PayOrder {

    /**
     * 经 Intent 的 "porder" 交给还款成功页。
     */
    public static class BodyBean implements Parcelable {

        private String no_order;
        private String valid_order;
        /**
         * If this object goes through BaseHelper.sortParam, the field named sign is left out of
         * the string built there, as are null and empty fields.
         */
        private String sign;
        private String name_goods;
        private String id_no;
        private String notify_url;
        /**
         * Amount in cents as text: "1050" means 10.50; service_fee and late_fee use the same unit.
         */
        private String money_order;
        private String busi_partner;
        private String sign_type;
        private String oid_partner;
        private String card_no;
        private String risk_item;
        private String dt_order;
        private String acct_name;
        private String service_fee;
        private String late_fee;

        public BodyBean() {
        }

        /**
         * Reads the sixteen strings in the order writeToParcel writes them. Because every field is
         * a String, reordering either side swaps values between fields without raising any error.
         */
        protected BodyBean(Parcel in) {
            no_order = in.readString();
            valid_order = in.readString();
            sign = in.readString();
            name_goods = in.readString();
            id_no = in.readString();
            notify_url = in.readString();
            money_order = in.readString();
            busi_partner = in.readString();
            sign_type = in.readString();
            oid_partner = in.readString();
            card_no = in.readString();
            risk_item = in.readString();
            dt_order = in.readString();
            acct_name = in.readString();
            service_fee = in.readString();
            late_fee = in.readString();
        }

        /**
         * Android looks up this public static CREATOR name to rebuild the body from a Parcel or an
         * Intent extra.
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
            dest.writeString(no_order);
            dest.writeString(valid_order);
            dest.writeString(sign);
            dest.writeString(name_goods);
            dest.writeString(id_no);
            dest.writeString(notify_url);
            dest.writeString(money_order);
            dest.writeString(busi_partner);
            dest.writeString(sign_type);
            dest.writeString(oid_partner);
            dest.writeString(card_no);
            dest.writeString(risk_item);
            dest.writeString(dt_order);
            dest.writeString(acct_name);
            dest.writeString(service_fee);
            dest.writeString(late_fee);
        }

        /**
         * There are getters only, so once Gson or a Parcel fills the body, this class gives no way
         * to change its values.
         */
        public String getNo_order() {
            return no_order;
        }

        public String getValid_order() {
            return valid_order;
        }

        public String getSign() {
            return sign;
        }

        public String getName_goods() {
            return name_goods;
        }

        public String getId_no() {
            return id_no;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getMoney_order() {
            return money_order;
        }

        public String getBusi_partner() {
            return busi_partner;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getRisk_item() {
            return risk_item;
        }

        public String getDt_order() {
            return dt_order;
        }

        public String getAcct_name() {
            return acct_name;
        }

        public String getService_fee() {
            return service_fee;
        }

        public String getLate_fee() {
            return late_fee;
        }
    }
}
