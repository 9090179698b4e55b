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

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
