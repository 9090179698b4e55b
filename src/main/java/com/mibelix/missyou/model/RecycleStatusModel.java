/*
 * Maps an order status together with a loan code to a RecycleStatus value. A separate mapping for
 * delayed orders looks at the loan code alone. Combinations that are not listed fall back to 7.
 */
package com.mibelix.missyou.model;

import com.mibelix.missyou.constant.RecycleStatus;

public class RecycleStatusModel {
    /**
     * 获取回收状态
     *
     * @param status 订单status
     * @param loan   债务
     * @return 回收状态
     */
    public static int getRecycleStatus(int status, int loan) {
        int recycleStatus;
        // Branches are tested in order. Status 1 and status 3 match for any loan code, while 0, 2
        // and 4 also need a listed loan code. So status 2 with loan 5 gives SUCCEED, and status 0
        // with loan 2 gives 7.
        if (status == 0 && (loan == 0 || loan == 1 || loan == 3)) {
            recycleStatus = RecycleStatus.UN_DELIVER;
        } else if (status == 1) {
            recycleStatus = RecycleStatus.DELIVERED;
        } else if (status == 3) {
            recycleStatus = RecycleStatus.DONE;
        } else if (status == 4 && (loan == 2 || loan == 7)) {
            recycleStatus = RecycleStatus.CLOSED;
        } else if (status == 2 && (loan == 0 || loan == 1 || loan == 4)) {
            recycleStatus = RecycleStatus.RECYCLING;
        } else if (status == 2 && (loan == 2 || loan == 7)) {
            recycleStatus = RecycleStatus.FAILED;
        } else if (status == 2 && (loan == 3 || loan == 5 || loan == 6)) {
            recycleStatus = RecycleStatus.SUCCEED;
        } else {
            recycleStatus = 7;
        }
        return recycleStatus;
    }

    /**
     * 获取回收状态
     *
     * @param loan 债务
     * @return 回收状态
     */
    public static int getDelayRecycleStatus(int loan) {
        int recycleStatus;
        // Loan codes 0, 1 and 2 map directly; any other code yields 7.
        if (loan == 0) {
            recycleStatus = RecycleStatus.UN_DELIVER;
        } else if (loan == 1) {
            recycleStatus = RecycleStatus.DELIVERED;
        } else if (loan == 2) {
            recycleStatus = RecycleStatus.DONE;
        } else {
            recycleStatus = 7;
        }
        return recycleStatus;
    }
}
