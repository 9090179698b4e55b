/*
 * Holds one carousel entry as a mutable nested bean that is filled through setters and read
 * through getters; the outer class has no members of its own and serves only as the namespace for
 * BodyBean.
 */
package com.mibelix.missyou.entity;

/**
 * 轮播图（界面用）。
 */
public class CarouselItem {

    public static class BodyBean {

        private int id;
        private String name;
        private String imgUrl;
        private String url;

        public void setId(int id) {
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
}
