/*
 * Static helpers that query connectivity, GPS state, the app's version name and permissions
 * through the application singleton, and open the dialer with a number filled in.
 */
package com.mibelix.missyou.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.mibelix.missyou.application.MinApplication;

/**
 * 系统相关：网络、GPS、版本号、拨号、权限
 */
public class SystemUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MinApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network counts as unavailable, and so does a network that exists but is
        // still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isGPSOpen() {
        LocationManager manager = (LocationManager) MinApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // Reports whether the GPS provider is switched on in settings, not whether a fix is
        // available.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 当前版本名，如 "1.0.9"
     */
    public static String getCurrentVersion() {
        Context context = MinApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception covers the package lookup; in that case callers get an empty
            // string.
            return "";
        }
    }

    /**
     * 打开拨号界面
     */
    public static void call(Context context, String phone) {
        // ACTION_DIAL only fills in the number and the user places the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否缺少权限
     */
    public static boolean lacksPermission(String permission) {
        // Returns true when the permission is not granted, so callers should request it when this
        // is true.
        return ContextCompat.checkSelfPermission(MinApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED;
    }
}
