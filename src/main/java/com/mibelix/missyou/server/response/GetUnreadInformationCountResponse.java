/*
 * Carries a ResponseBody whose single int count is reached through getBody().getCount().
 */
package com.mibelix.missyou.server.response;

public class GetUnreadInformationCountResponse extends CommonResponse {

    /**
     * "code": "1",
     * "msg": "返回结果",
     * "body": {
     * "count": 20
     * }
     */

    ResponseBody body;

    public ResponseBody getBody() {
        return body;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing response; count reads 0 when
     * never set.
     */
    public class ResponseBody {
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
