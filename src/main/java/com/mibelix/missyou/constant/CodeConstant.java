/*
 * Server result codes; YHY_ codes are strings, compared with equals.
 */
package com.mibelix.missyou.constant;

/**
 * 服务器端返回的错误码常量
 */

public interface CodeConstant {
    int SUCCEED = 0;
    int USER_UNLOGIN = 1000;
    String YHY_SUCCEED = "000000";
    String YHY_CANCEL = "900001";
}
