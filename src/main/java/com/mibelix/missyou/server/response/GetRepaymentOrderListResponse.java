/*
 * Wraps a single RepaymentInfo body over CommonResponse; RepaymentInfo carries counts, sums, a
 * lastday value and a list of Load entries, all set and read through plain accessors.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Load;

import java.util.ArrayList;

public class GetRepaymentOrderListResponse extends CommonResponse {

    /**
     * {
     * "allpaybody": 748.24,
     * "lastday": -582,
     * "latefeeview": 0,
     * "loadnum": 3,
     * "overreqsum": 168.24,
     * "allpaylate": 0,
     * "presperiod": 5,
     * "sumperiod": 1,
     * "latenum": 0,
     * "overday": -582,
     * "latefee": 0,
     * "overlate": 0,
     * "allsum": 748.24,
     * "loadsum": 580,
     * "latetype": "0"
     * }
     */

    private RepaymentInfo body;

    public RepaymentInfo getBody() {
        return body;
    }

    public void setBody(RepaymentInfo body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so every RepaymentInfo is tied to an enclosing
     * GetRepaymentOrderListResponse, and code outside it must create one as response.new
     * RepaymentInfo().
     */
    public class RepaymentInfo {
        /**
         * Held as long, which also takes negative values such as the -582 shown in the sample.
         */
        private long lastday;
        private int latenum;
        private int loadnum;
        private long loadsum;
        /**
         * Load entries; null until setList runs, so an absent list and an empty one differ.
         */
        private ArrayList<Load> list;

        public long getLastday() {
            return lastday;
        }

        public void setLastday(long lastday) {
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

        public long getLoadsum() {
            return loadsum;
        }

        public void setLoadsum(long loadsum) {
            this.loadsum = loadsum;
        }

        public ArrayList<Load> getList() {
            return list;
        }

        public void setList(ArrayList<Load> list) {
            this.list = list;
        }
    }
}
