package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Carouselfigure;

import java.util.ArrayList;

public class GetCarouselResponse extends CommonResponse {

    /**
     * {
     * "code" => "1",
     * "msg" => "success",
     * "body" => [{
     * "imageid": 4,
     * "imageurltype": "H",
     * "imageurladdress": "http://www.baidu.com",
     * "imageurlfile": "手机APP首页轮播图3.png",
     * "imagepx": "750*540",
     * "imageorder": 3
     * }, {
     * "imageid": 5,
     * "imageurltype": "H",
     * "imageurladdress": "http://www.baidu.com",
     * "imageurlfile": "android\/cut_images\/20150902IMG_20150810_135426_1440999573_1.jpg",
     * "imagepx": "750*540",
     * "imageorder": 4
     * }, {
     * "imageid": 6,
     * "imageurltype": "H",
     * "imageurladdress": "http://www.baidu.com",
     * "imageurlfile": "android\/cut_images\/201509021440999612.jpg",
     * "imagepx": "750*540",
     * "imageorder": 5
     * }]
     * }
     */

    private ArrayList<Carouselfigure> body;

    /**
     * The list keeps reply order and is not sorted here; use imageorder when display order
     * matters. imageurlfile may be a relative path with escaped slashes, as in the later entries.
     */
    public ArrayList<Carouselfigure> getBody() {
        return body;
    }

    public void setBody(ArrayList<Carouselfigure> body) {
        this.body = body;
    }
}
