// Plain stand-in for the carrier-data authorization SDK's callback (SDK not served here).
package com.moxie.client.manager;

public interface MoxieCallBack {
    /** Returns true when the SDK screen should close itself. */
    boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);
}
