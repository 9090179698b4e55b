/*
 * Converts dp to pixels with the application's density, and reads screen or window sizes in
 * pixels.
 */
package com.mibelix.missyou.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.mibelix.missyou.application.MinApplication;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        float density = MinApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5 + 0.5, which gives 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前窗口宽度
     */
    public static int getWindowWidth(Activity activity) {
        // Measures the activity's default display through its WindowManager, rather than the
        // context's resources used by getScreenWidth.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
