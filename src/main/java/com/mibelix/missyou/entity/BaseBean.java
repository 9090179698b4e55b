package com.mibelix.missyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common reply envelope: code (0 = succeed) and msg. Subclasses add their own body.
 */
public class BaseBean implements Parcelable {

    private int code;
    private String msg;

    public BaseBean() {
    }

    /**
     * Reads code and then msg, the same order writeToParcel writes them.
     */
    protected BaseBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    /**
     * This creator and writeToParcel cover only code and msg, so subclass body fields are not
     * carried by them.
     */
    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            return new BaseBean(in);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }
}
