// Plain stand-in for the carrier-data authorization SDK's MoxieContext (SDK not served here); the
// caller only receives it.
package com.moxie.client.manager;

public class MoxieContext {
    MoxieContext() {
    }
}
