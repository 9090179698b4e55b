// Stand-in for the runtime-permission library's listener callback (library not served here).
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
