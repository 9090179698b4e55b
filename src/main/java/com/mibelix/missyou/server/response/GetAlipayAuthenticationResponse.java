/*
 * Holds an Aliauth body alongside three moxie strings on top of CommonResponse; every accessor is
 * a plain get or set with no validation or defaults.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Aliauth;

public class GetAlipayAuthenticationResponse extends CommonResponse {

    /**
     * {
     * "code": 1,
     * "msg": "success",
     * "moxie_token":"<moxie-token>",
     * "moxie_apikey":"<moxie-apikey>",
     * "moxie_secret":"<moxie-secret>",
     * "body": {
     * "auid": "371030********2817",
     * "truename": "某某",
     * "authed": 0,
     * "lastday": 0,
     * "loadid": "2c90e3845e7eaefa015e850f610f00ee",
     * "authday": 15
     * }
     * }
     */

    private Aliauth body;
    /**
     * The three moxie values sit beside body at the top level of the response, not inside the
     * Aliauth object, so they are read from the response itself.
     */
    private String moxie_token;//蚂蚁认证
    private String moxie_apikey;//蚂蚁认证
    private String moxie_secret;//蚂蚁认证

    /**
     * Null until setBody runs, so callers check it before reading Aliauth fields.
     */
    public Aliauth getBody() {
        return body;
    }

    public void setBody(Aliauth body) {
        this.body = body;
    }

    public void setMoxie_token(String moxie_token) {
        this.moxie_token = moxie_token;
    }

    public String getMoxie_token() {
        return moxie_token;
    }

    public void setMoxie_apikey(String moxie_apikey) {
        this.moxie_apikey = moxie_apikey;
    }

    public String getMoxie_apikey() {
        return moxie_apikey;
    }

    public void setMoxie_secret(String moxie_secret) {
        this.moxie_secret = moxie_secret;
    }

    public String getMoxie_secret() {
        return moxie_secret;
    }


}
