package com.mibelix.missyou.server.response;

/**
 * There is no body field, so the sessionid shown in the sample is not kept.
 */
public class CodeLoginResponse extends CommonResponse {

    /**
     * {
     * "code" => "1";
     * "msg" => "success";
     * "body" => [
     * "sessionid" => "xxxxxxxxxxxxxx"
     * ]
     * }
     */
}
