package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Load;

import java.util.ArrayList;

/**
 * In the second sample, repsum 592.94 equals loansum 500 plus overreqsum 32.94 plus latefee 60.
 * Each id is the loadid plus "_" and the index, for example "..._1". Amounts can be fractional, so
 * Load must hold decimals.
 */
public class GetOrderListResponse extends CommonResponse {

    /**
     * {
     * "code": "1",
     * "msg": "返回成功",
     * "body": [{
     * "id": "ff80808151dc5cd70151de64409d00aa_1",
     * "repaytime": "2015-12-11",
     * "copies": 5,
     * "presperiod": 5,
     * "overday": 0,
     * "integral": 0,
     * "overreqsum": 0,
     * "overlate": 0,
     * "type": "A",
     * "index": 1,
     * "address": "",
     * "latetype": "0",
     * "loansum": 150,
     * "loadid": "ff80808151dc5cd70151de64409d00aa",
     * "status": "1",
     * "borrowtime": "2015-12-10",
     * "repsum": 165,
     * "sumperiod": 1,
     * "periods": 1,
     * "rate": 1,
     * "latefee": 0,
     * "actualsum": 165
     * }, {
     * "id": "2c90e3845e7eaefa015e850f610f00ee_1",
     * "repaytime": "2016-04-07",
     * "copies": 5,
     * "presperiod": 5,
     * "overday": 578,
     * "integral": 0,
     * "overreqsum": 32.94,
     * "overlate": 0,
     * "type": "A",
     * "index": 1,
     * "address": "北京",
     * "latetype": "0",
     * "loansum": 500,
     * "loadid": "2c90e3845e7eaefa015e850f610f00ee",
     * "status": "7",
     * "borrowtime": "2016-04-06",
     * "repsum": 592.94,
     * "sumperiod": 1,
     * "periods": 1,
     * "rate": 1,
     * "latefee": 60,
     * "actualsum": 592.94
     * }]
     * }
     */

    private ArrayList<Load> body;

    public ArrayList<Load> getBody() {
        return body;
    }

    /**
     * Stores the given list itself; no copy is made here.
     */
    public void setBody(ArrayList<Load> loads) {
        this.body = loads;
    }
}
