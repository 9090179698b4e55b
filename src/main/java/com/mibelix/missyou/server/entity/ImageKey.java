package com.mibelix.missyou.server.entity;

/**
 * GetImageKeyResponse 的 data，没有调用方读取其中的字段。
 */
public class ImageKey {

}
