/*
 * Holds its ImageKey payload in a field named data rather than body.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.ImageKey;

public class GetImageKeyResponse extends CommonResponse {
    public ImageKey getData() {
        return data;
    }

    public void setData(ImageKey data) {
        this.data = data;
    }

    private ImageKey data;

}
