/*
 * No fields or methods beyond those inherited from CommonResponse.
 */
package com.mibelix.missyou.server.response;

public class LoanResponse extends CommonResponse {

    /**
     * {
     * "code" => "1",
     * "msg" => "申请放款成功"
     * }
     */
}
