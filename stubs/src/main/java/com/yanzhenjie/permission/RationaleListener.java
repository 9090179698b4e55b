// Stand-in for the runtime-permission library's RationaleListener (library not served here).
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
