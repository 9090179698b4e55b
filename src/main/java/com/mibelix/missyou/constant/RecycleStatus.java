package com.mibelix.missyou.constant;

public interface RecycleStatus {
    /**
     * SUCCEED is 0, so an unset int field reads as SUCCEED.
     */
    int SUCCEED = 0;//成功
    int FAILED = 1;//申请失败
    int UN_DELIVER = 2;//待发货
    int DELIVERED = 3;//已发货
    int DONE = 4;//已收货
    int CLOSED = 5;//申请关闭
    int RECYCLING = 6;//回收中
}
