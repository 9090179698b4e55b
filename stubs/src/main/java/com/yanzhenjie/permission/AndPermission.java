// Small working replacement for the runtime-permission library's AndPermission (library not served
// here): checks the permissions with ContextCompat, asks the system for the missing ones through a
// headless support Fragment, and hands the granted or denied list to the callback object's
// @PermissionYes / @PermissionNo method of the request code (or to a PermissionListener).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    private static final String FRAGMENT_TAG = "and_permission_request";

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private RationaleListener rationaleListener;
    private Object callback;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    /** An object with @PermissionYes/@PermissionNo methods, or a PermissionListener. */
    public AndPermission callback(Object callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final List<String> denied = deniedOf(activity, Arrays.asList(permissions));
        if (denied.isEmpty()) {
            deliver(true, Arrays.asList(permissions));
            return;
        }
        boolean showRationale = false;
        for (String p : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                showRationale = true;
            }
        }
        if (showRationale && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                @Override
                public void resume() {
                    request(denied);
                }

                @Override
                public void cancel() {
                    deliver(false, denied);
                }
            });
        } else {
            request(denied);
        }
    }

    // 通过无界面的Fragment申请权限，结果回到 RequestFragment.onRequestPermissionsResult
    private void request(List<String> denied) {
        // The cast needs a support FragmentActivity: any other Activity throws ClassCastException
        // here, while the library also accepts a plain Activity.
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(denied.toArray(new String[denied.size()]), RequestFragment.CODE);
    }

    void onResult(String[] asked, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        if (asked.length == 0) {
            denied.addAll(Arrays.asList(permissions));
        }
        if (denied.isEmpty()) {
            deliver(true, Arrays.asList(permissions));
        } else {
            deliver(false, denied);
        }
    }

    private void deliver(boolean granted, List<String> list) {
        if (callback == null) {
            return;
        }
        if (callback instanceof PermissionListener) {
            if (granted) {
                ((PermissionListener) callback).onSucceed(requestCode, list);
            } else {
                ((PermissionListener) callback).onFailed(requestCode, list);
            }
            return;
        }
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = granted ? m.getAnnotation(PermissionYes.class) : m.getAnnotation(PermissionNo.class);
                int code = a == null ? 0 : granted ? ((PermissionYes) a).value() : ((PermissionNo) a).value();
                if (a != null && code == requestCode) {
                    try {
                        m.setAccessible(true);
                        m.invoke(callback, list);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }

    private static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        return deniedOf(context, permissions).isEmpty();
    }

    /** True when some permission is denied and the system will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String p : deniedOf(activity, deniedPermissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static AlertDialog rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要这些权限才能继续，请允许。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                })
                .create();
    }

    /** Offers the app's system settings page, opened with startActivityForResult(requestCode). */
    public static AlertDialog defaultSettingDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage("所需权限已被拒绝，请在设置中打开。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        static final int CODE = 1;
        AndPermission request;

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (code == CODE && request != null) {
                request.onResult(permissions, grantResults);
            }
        }
    }
}
