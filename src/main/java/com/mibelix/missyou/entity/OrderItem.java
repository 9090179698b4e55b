/*
 * Models an order listing. OrderItem hands its Parcel to BaseBean and keeps a BodyBean reference
 * set through setBody. BodyBean carries four int totals plus a List of ListBean rows, and each
 * ListBean row can travel through an Android Parcel on its own. ListBean's Parcel constructor and
 * writeToParcel move the same 32 fields in the same order, and the row's parcel form depends on
 * that match. BodyBean is not Parcelable, and OrderItem's constructor reads nothing for body, so
 * body starts null.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderItem extends BaseBean {


    private BodyBean body;

    /**
     * Protected, so outside this package only subclasses can call it. It reads nothing for body,
     * which stays null until setBody.
     */
    protected OrderItem(Parcel in) {
        super(in);
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested and not Parcelable, built through its implicit no-argument constructor and the
     * setters. Its int totals default to 0 and list to null when unset.
     */
    public static class BodyBean {

        /**
         * A separate field from ListBean.last_day; nothing here derives one from the other.
         */
        private int lastday;
        private int latenum;
        private int loadnum;
        private int loadsum;
        /**
         * Null until setList is called. getList returns this same List reference rather than a
         * copy, so changes made through it appear here too, and callers iterating it must handle
         * null.
         */
        private List<ListBean> list;

        public int getLastday() {
            return lastday;
        }

        public void setLastday(int lastday) {
            this.lastday = lastday;
        }

        public int getLatenum() {
            return latenum;
        }

        public void setLatenum(int latenum) {
            this.latenum = latenum;
        }

        public int getLoadnum() {
            return loadnum;
        }

        public void setLoadnum(int loadnum) {
            this.loadnum = loadnum;
        }

        public int getLoadsum() {
            return loadsum;
        }

        public void setLoadsum(int loadsum) {
            this.loadsum = loadsum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A Parcelable row with 28 int and 4 String fields. Any added field needs a matching read
         * in the Parcel constructor and a write in writeToParcel at the same position. Otherwise
         * every later field is read from the wrong slot.
         */
        public static class ListBean implements Parcelable {

            private int acuMoney;
            /**
             * An int here but a String in DelayOrderSucceedBean.BodyBean, as is late_fee below.
             */
            private int acuMoney_reduce;
            private int acuWay;
            private String acuorderid;
            private int autiTime;
            private int badTime;
            private int badUserid;
            private int charge;
            private String collectionMark;
            private int endTime;
            private int exceptTag;
            private int id;
            private int is_cont;
            private int last_day;
            private int lateFee_reduce;
            private int late_day;
            private int late_fee;
            private int late_flag;
            private int loadStatus;
            private String mask;
            private int order_id;
            private int order_status;
            private int reqActMoney;
            private String reqId;
            private int reqMoney;
            private int reqTime;
            private int reqUserid;
            private int reqWay;
            private int returnTime;
            private int startTime;
            private int submitTime;
            private int uid;

            /**
             * A public no-argument constructor for building rows in code, which then have ints at
             * 0 and Strings null. The only other constructor is the protected Parcel one.
             */
            public ListBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them, which is also
             * declaration order. Parcel values carry no names, so position alone decides which
             * field gets which value. For example, if the reads of acuMoney and acuMoney_reduce
             * were swapped, a row written with 500 and 20 would come back with 20 and 500.
             */
            protected ListBean(Parcel in) {
                acuMoney = in.readInt();
                acuMoney_reduce = in.readInt();
                acuWay = in.readInt();
                // readString returns null when null was written, so acuorderid, collectionMark,
                // mask and reqId can all come back null after a round trip.
                acuorderid = in.readString();
                autiTime = in.readInt();
                badTime = in.readInt();
                badUserid = in.readInt();
                charge = in.readInt();
                collectionMark = in.readString();
                endTime = in.readInt();
                exceptTag = in.readInt();
                id = in.readInt();
                is_cont = in.readInt();
                last_day = in.readInt();
                lateFee_reduce = in.readInt();
                late_day = in.readInt();
                late_fee = in.readInt();
                late_flag = in.readInt();
                loadStatus = in.readInt();
                mask = in.readString();
                order_id = in.readInt();
                order_status = in.readInt();
                reqActMoney = in.readInt();
                reqId = in.readString();
                reqMoney = in.readInt();
                reqTime = in.readInt();
                reqUserid = in.readInt();
                reqWay = in.readInt();
                returnTime = in.readInt();
                startTime = in.readInt();
                submitTime = in.readInt();
                // uid must stay the final read, matching the final write in writeToParcel.
                uid = in.readInt();
            }

            /**
             * Android looks up this public static CREATOR field to rebuild rows, for instance when
             * reading a ListBean or a typed list of them from a Parcel. Creator resolves to
             * Parcelable.Creator through the implemented interface.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    // Delegates to the protected constructor, which can be reached here because
                    // this code is inside ListBean.
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size for the framework to fill.
                    return new ListBean[size];
                }
            };

            /**
             * Each accessor reads or writes one field with no checks. Money and time values are
             * ints, so a value above 2147483647 cannot be stored.
             */
            public int getAcuMoney() {
                return acuMoney;
            }

            public void setAcuMoney(int acuMoney) {
                this.acuMoney = acuMoney;
            }

            public int getAcuMoney_reduce() {
                return acuMoney_reduce;
            }

            public void setAcuMoney_reduce(int acuMoney_reduce) {
                this.acuMoney_reduce = acuMoney_reduce;
            }

            public int getAcuWay() {
                return acuWay;
            }

            public void setAcuWay(int acuWay) {
                this.acuWay = acuWay;
            }

            public String getAcuorderid() {
                return acuorderid;
            }

            public void setAcuorderid(String acuorderid) {
                this.acuorderid = acuorderid;
            }

            public int getAutiTime() {
                return autiTime;
            }

            public void setAutiTime(int autiTime) {
                this.autiTime = autiTime;
            }

            public int getBadTime() {
                return badTime;
            }

            public void setBadTime(int badTime) {
                this.badTime = badTime;
            }

            public int getBadUserid() {
                return badUserid;
            }

            public void setBadUserid(int badUserid) {
                this.badUserid = badUserid;
            }

            public int getCharge() {
                return charge;
            }

            public void setCharge(int charge) {
                this.charge = charge;
            }

            public String getCollectionMark() {
                return collectionMark;
            }

            public void setCollectionMark(String collectionMark) {
                this.collectionMark = collectionMark;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public int getExceptTag() {
                return exceptTag;
            }

            public void setExceptTag(int exceptTag) {
                this.exceptTag = exceptTag;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_cont() {
                return is_cont;
            }

            public void setIs_cont(int is_cont) {
                this.is_cont = is_cont;
            }

            public int getLast_day() {
                return last_day;
            }

            public void setLast_day(int last_day) {
                this.last_day = last_day;
            }

            public int getLateFee_reduce() {
                return lateFee_reduce;
            }

            public void setLateFee_reduce(int lateFee_reduce) {
                this.lateFee_reduce = lateFee_reduce;
            }

            public int getLate_day() {
                return late_day;
            }

            public void setLate_day(int late_day) {
                this.late_day = late_day;
            }

            public int getLate_fee() {
                return late_fee;
            }

            public void setLate_fee(int late_fee) {
                this.late_fee = late_fee;
            }

            public int getLate_flag() {
                return late_flag;
            }

            public void setLate_flag(int late_flag) {
                this.late_flag = late_flag;
            }

            public int getLoadStatus() {
                return loadStatus;
            }

            public void setLoadStatus(int loadStatus) {
                this.loadStatus = loadStatus;
            }

            public String getMask() {
                return mask;
            }

            public void setMask(String mask) {
                this.mask = mask;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public int getReqActMoney() {
                return reqActMoney;
            }

            public void setReqActMoney(int reqActMoney) {
                this.reqActMoney = reqActMoney;
            }

            public String getReqId() {
                return reqId;
            }

            public void setReqId(String reqId) {
                this.reqId = reqId;
            }

            public int getReqMoney() {
                return reqMoney;
            }

            public void setReqMoney(int reqMoney) {
                this.reqMoney = reqMoney;
            }

            public int getReqTime() {
                return reqTime;
            }

            public void setReqTime(int reqTime) {
                this.reqTime = reqTime;
            }

            public int getReqUserid() {
                return reqUserid;
            }

            public void setReqUserid(int reqUserid) {
                this.reqUserid = reqUserid;
            }

            public int getReqWay() {
                return reqWay;
            }

            public void setReqWay(int reqWay) {
                this.reqWay = reqWay;
            }

            public int getReturnTime() {
                return returnTime;
            }

            public void setReturnTime(int returnTime) {
                this.returnTime = returnTime;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(int submitTime) {
                this.submitTime = submitTime;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            /**
             * Returns 0 because the row holds only ints and Strings, and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument i is never read, so every call writes the same 32 values in
             * declaration order, one for each read in the Parcel constructor. Changing the order
             * so that a writeString sits where the reader expects readInt throws off every field
             * after it.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(acuMoney);
                parcel.writeInt(acuMoney_reduce);
                parcel.writeInt(acuWay);
                // writeString accepts null, so an unset acuorderid is written and later read back
                // as null rather than failing.
                parcel.writeString(acuorderid);
                parcel.writeInt(autiTime);
                parcel.writeInt(badTime);
                parcel.writeInt(badUserid);
                parcel.writeInt(charge);
                parcel.writeString(collectionMark);
                parcel.writeInt(endTime);
                parcel.writeInt(exceptTag);
                parcel.writeInt(id);
                parcel.writeInt(is_cont);
                parcel.writeInt(last_day);
                parcel.writeInt(lateFee_reduce);
                parcel.writeInt(late_day);
                parcel.writeInt(late_fee);
                parcel.writeInt(late_flag);
                parcel.writeInt(loadStatus);
                parcel.writeString(mask);
                parcel.writeInt(order_id);
                parcel.writeInt(order_status);
                parcel.writeInt(reqActMoney);
                parcel.writeString(reqId);
                parcel.writeInt(reqMoney);
                parcel.writeInt(reqTime);
                parcel.writeInt(reqUserid);
                parcel.writeInt(reqWay);
                parcel.writeInt(returnTime);
                parcel.writeInt(startTime);
                parcel.writeInt(submitTime);
                // uid must remain the last write, since the Parcel constructor reads it last.
                parcel.writeInt(uid);
            }
        }
    }
}
