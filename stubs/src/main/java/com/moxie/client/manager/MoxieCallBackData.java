// Plain stand-in for the carrier-data authorization SDK's result (SDK not served here).
package com.moxie.client.manager;

public class MoxieCallBackData {
    /** 1: data imported; 0: the user left without authorizing. */
    private final int code;

    MoxieCallBackData(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
