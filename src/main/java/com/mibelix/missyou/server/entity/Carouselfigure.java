/*
 * Read-only holder for one carousel entry. Nothing here assigns its fields, so a url or imgUrl
 * missing from the source stays null.
 */
package com.mibelix.missyou.server.entity;

/**
 * 轮播图：图片地址 imgUrl，点击打开 url。
 */
public class Carouselfigure {

    private long id;
    private String name;
    private String imgUrl;
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
