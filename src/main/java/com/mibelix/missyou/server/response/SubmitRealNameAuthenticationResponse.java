/*
 * Holds nothing beyond CommonResponse; no payload field is declared here.
 */
package com.mibelix.missyou.server.response;

public class SubmitRealNameAuthenticationResponse extends CommonResponse {

    /**
     * {
     * "code" => "1",
     * "msg" => "success"
     * }
     */
}
