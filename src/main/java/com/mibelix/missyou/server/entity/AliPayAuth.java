package com.mibelix.missyou.server.entity;

/**
 * AliPayAuthResponse 的 body，没有调用方读取其中的字段。
 */
public class AliPayAuth {

}
