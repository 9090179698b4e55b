/*
 * A manual launcher, run as a JUnit test, walks the app from OpenActivity to MainActivity under
 * Robolectric. It logs each screen switch and finally prints the text the home screen shows. Each
 * step polls the current activity for its next started intent while running the main looper. It
 * then builds the named activity from that intent, and repeats until the main screen is reached.
 */
package com.mibelix.missyou;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.mibelix.missyou.activity.GuideActivity;
import com.mibelix.missyou.adapter.GuidePagerAdapter;
import com.mibelix.missyou.activity.MainActivity;
import com.mibelix.missyou.activity.OpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against the server of -Dmissyou.url: MinApplication, the
 * launcher OpenActivity, on to MainActivity, then prints what the home screen shows.
 * mvn -q test -Dtest=AppLauncher -Dmissyou.url=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        AppTestBase.grantAll();
        Activity activity = Robolectric.buildActivity(OpenActivity.class).setup().get();
        while (!(activity instanceof MainActivity)) {
            Intent next = null;
            // Up to 300 rounds of 100 ms of looper time each; the short real sleep gives work on
            // other threads wall-clock time to finish.
            for (int i = 0; i < 300 && next == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // A screen that starts nothing within the limit ends the run, naming its class.
            if (next == null) throw new AssertionError(activity.getClass().getSimpleName() + " went nowhere");
            System.out.println("-> " + next.getComponent().getShortClassName());
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            // Builds the next screen from the exact intent that started it, so its extras arrive
            // too.
            activity = Robolectric.buildActivity(cls, next).setup().get();
            if (activity instanceof GuideActivity) {
                // 引导页: 点最后一页
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_guide);
                // Moving past the guide needs a click on its last page, taken from the adapter's
                // page list.
                java.util.List<android.view.View> pages = ((GuidePagerAdapter) pager.getAdapter()).getmList();
                pages.get(pages.size() - 1).performClick();
            }
        }
        // Lets the home screen finish loading, 100 rounds of 100 ms of looper time, before its
        // text is printed.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        System.out.println(AppTestBase.shown(activity.getWindow().getDecorView()));
    }
}
