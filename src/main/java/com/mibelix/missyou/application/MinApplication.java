/*
 * Application subclass holding static app-wide state: its own instance, the customer-service phone
 * and service time, and a list of open activities. On startup it asks SyncHelper for the service
 * info through a main-looper handler. A message with code 71 carrying a ServiceItem fills the two
 * static strings, which stay null until that message arrives.
 */
package com.mibelix.missyou.application;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mibelix.missyou.entity.ServiceItem;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局Context、客服电话/服务时间和打开中的Activity
 */
public class MinApplication extends Application {

    private static MinApplication instance;
    /**
     * Created with the class, so the activity list exists before onCreate and before any activity
     * registers.
     */
    private static ActivityManager activityManager = new ActivityManager();

    // 客服电话、服务时间（来自getService接口，71）
    public static String servicePhone;
    public static String serviceTime;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 71:
                    // Any other code is ignored, so a failed request leaves the phone and time
                    // unset.
                    ServiceItem item = (ServiceItem) msg.obj;
                    servicePhone = item.getTelephone();
                    serviceTime = item.getServiceTime();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SyncHelper.getServiceTelephone(handler);
    }

    public static MinApplication getInstance() {
        return instance;
    }

    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    /**
     * 打开中的Activity栈，BaseActivity在onCreate/onDestroy中加入/移除
     */
    public static class ActivityManager {
        private List<Activity> activities = new ArrayList<>();

        public void pushActivity(Activity activity) {
            activities.add(activity);
        }

        public void popActivity(Activity activity) {
            activities.remove(activity);
        }

        // 关闭除cls以外的所有Activity
        public void popAllActivityExceptOne(Class<?> cls) {
            // Iterates over a copy because the loop removes entries. Every activity whose class is
            // not exactly cls is finished and dropped; a subclass of cls is closed too, since
            // equals compares exact classes.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.getClass().equals(cls)) {
                    activity.finish();
                    activities.remove(activity);
                }
            }
        }
    }
}
