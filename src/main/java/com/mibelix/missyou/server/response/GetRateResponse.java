/*
 * Holds a list of Rate entries in a package-private body field, so same-package code can reach it
 * without the accessors.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Rate;

import java.util.ArrayList;

public class GetRateResponse extends CommonResponse {

    /**
     * {
     * "code": "1",
     * "reschecklist": [{
     * "repperiod": "4",
     * "repisedate": "3",
     * "cplatefeekey": "365",
     * "cpperyear": "365",
     * "cplatefeevalue": "1.8",
     * "cpcreditlimit": "10000",
     * "cpperiod": "180",
     * "cpfullscore": "1000"
     * }]
     * }
     */

    ArrayList<Rate> body;

    /**
     * Returns the list itself, so changes made through it show in this response.
     */
    public ArrayList<Rate> getBody() {
        return body;
    }

    public void setBody(ArrayList<Rate> body) {
        this.body = body;
    }
}
