/*
 * Tests the path a request takes through RequestFilter and then ResponseFilter, and the message
 * codes a Handler then receives: 4097 for no network, 4100 for failure and 0x1002 for not logged
 * in. It also tests how OrderListActivity reacts with its filter on, showing a toast or opening
 * login. Recorder, server, start, started and opened come from AppTestBase. The missyou.url system
 * property selects the server; one test points it at a dead port and restores it afterwards.
 */
package com.mibelix.missyou;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.mibelix.missyou.Interface.UtilHttpCallBack;
import com.mibelix.missyou.activity.OrderListActivity;
import com.mibelix.missyou.activity.LoginActivity;
import com.mibelix.missyou.filter.RequestFilter;
import com.mibelix.missyou.filter.ResponseFilter;
import com.mibelix.missyou.server.SyncHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.POST;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The request and response filters, and BaseActivity's handling of their messages and of 0x1002. */
public class FilterTest extends AppTestBase {

    /** A path the server does not have. */
    interface Missing {
        /**
         * No route exists for this path, so the call ends with an HTTP error status instead of a
         * connection failure.
         */
        @POST("/no/such/path")
        Call<ResponseBody> call();
    }

    /** Records what the filters hand to the SyncHelper-side listener. */
    private static class Listener implements UtilHttpCallBack {
        /**
         * Entries are kept in callback order, so the size shows how many callbacks fired.
         */
        final List<String> got = new ArrayList<>();

        public void onSucceed(String result) {
            got.add("ok " + result);
        }

        public void onFailed(String errorInfo) {
            got.add("failed " + errorInfo);
        }
    }

    @Test
    public void noNetworkGives4097AndSendsNothing() {
        // The Robolectric shadow makes the active network a disconnected Wi-Fi, which the
        // connectivity check sees as no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        String phone = newPhone();
        Recorder r = new Recorder();
        SyncHelper.getCode(1, phone, r);
        // The 4097 message carries no object.
        assertNull(r.next(4097).obj);
        // The server never recorded a code for that phone, so no request left the device.
        assertNull(server.lastCode(phone));
        // a screen told so: a toast, and no request went out that could ask for login
        OrderListActivity a = start(OrderListActivity.class, null);
        ShadowLooper.idleMainLooper();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
    }

    @Test
    public void failureGives4100() throws Exception {
        // an HTTP error status
        Recorder r = new Recorder();
        final Listener l = new Listener();
        // No converter is added, so the raw ResponseBody is the result type.
        Call<ResponseBody> missing = new Retrofit.Builder().baseUrl(System.getProperty("missyou.url")).build()
                .create(Missing.class).call();
        // r receives the filter codes while ResponseFilter forwards the outcome to l; exactly one
        // callback is expected.
        new RequestFilter(missing, r, new ResponseFilter(r, l)).send();
        r.next(4100);
        assertEquals(1, l.got.size());
        assertTrue(l.got.get(0), l.got.get(0).startsWith("failed ") && l.got.get(0).contains("no such path"));
        // no server at all: 4100, then the call's own failure with the error text
        String url = System.getProperty("missyou.url");
        int port;
        // Binding to port 0 gets a free port, and try-with-resources closes it again, so nothing
        // listens there and connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("missyou.url", "http://127.0.0.1:" + port + "/");
        try {
            // The new URL takes effect for this call, which the test relies on to reach the dead
            // port.
            SyncHelper.getCode(1, newPhone(), r);
            r.next(4100);
            assertNotNull(r.next(6).obj);
            // a screen with the filter on says so
            start(OrderListActivity.class, null);
            awaitToast("请求失败，请稍后重试");
        } finally {
            // Restoring in finally keeps later tests on the real test server even if an assert
            // fails.
            System.setProperty("missyou.url", url);
        }
    }

    @Test
    public void notLoggedInOpensLogin() throws Exception {
        // the server answers 1000 to a logged-out user: 0x1002, and a screen with the filter on opens login
        Recorder r = new Recorder();
        // No user has logged in here, so the server's 1000 reply arrives as 0x1002 with its text.
        SyncHelper.getRepaymentOrderList(r);
        assertEquals("请先登录", r.next(0x1002).obj);
        OrderListActivity a = start(OrderListActivity.class, null);
        opened(a, LoginActivity.class);
        // with the filter off the screen handles it itself: no login screen
        a.setIsOpenFilter(false);
        ((Handler) field(a, "handler")).obtainMessage(0x1002, "请先登录").sendToTarget();
        ShadowLooper.idleMainLooper();
        assertNull(started(a));
    }
}
