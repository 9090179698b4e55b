/*
 * An empty subclass: callers read only the inherited CommonResponse members.
 */
package com.mibelix.missyou.server.response;

public class GetCodeResponse extends CommonResponse {

    /**
     * {
     * "code" => "1",
     * "msg" => "成功"
     * }
     */
}
