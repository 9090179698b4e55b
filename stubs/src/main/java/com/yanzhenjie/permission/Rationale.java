// Stand-in for the runtime-permission library's Rationale (library not served here).
package com.yanzhenjie.permission;

/** Given to the RationaleListener: resume() asks the system, cancel() reports the denial. */
public interface Rationale {
    void resume();

    void cancel();
}
