/*
 * Read-only code/message pair, filled reflectively; msg carries the server's text for the code.
 */
package com.mibelix.missyou.server.response;

/**
 * Envelope of every reply: code 0 is success (CodeConstant.SUCCEED), 1000 not logged in.
 */
public class CommonResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
