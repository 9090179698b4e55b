/*
 * Runs the app against an in-process StubServer, one per test class, started before the class and
 * stopped after it. Network replies arrive on OkHttp threads, so every wait goes through await,
 * which pumps the main looper until a condition holds. Recorder turns the handler messages that
 * SyncHelper posts into a queue the test reads in order. The remaining helpers register and log in
 * users, call the API synchronously, start activities, and read, type into or click their views.
 * started and opened each consume a launched intent, so every launch is seen only once.
 */
package com.mibelix.missyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.server.CallHelper;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.RetrofitHttpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import missyou.stub.StubServer;
import okhttp3.ResponseBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server in-process and points the app at it; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    /**
     * The counter is seeded from nanoTime mod 1,000,000, so numbers differ between runs; all tests
     * in the JVM share it.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    protected static final String PASSWD = "secret123";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
        // The base URL uses the port the server reports after start(), so it can only be set once
        // the server is running.
        System.setProperty("missyou.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper (and its clock) until the condition holds; replies come from OkHttp threads. */
    protected static void await(Condition condition) {
        // The hard deadline is 15 seconds. Each round idles the main looper with its clock
        // advanced 100 ms, so delayed posts also fire. It then sleeps 5 ms to give worker threads
        // time to deliver.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle drains anything posted by the callback that made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /** Records the messages SyncHelper posts. */
    protected static class Recorder extends Handler {
        public final List<Message> messages = new ArrayList<>();

        public Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the Looper recycles the original after dispatch, which
            // clears its what and obj.
            messages.add(Message.obtain(msg));
        }

        /**
         * Takes the oldest message, waiting up to await's deadline if none has arrived yet. The
         * message is removed even when its code matches none of the codes, and with no codes given
         * every message fails.
         */
        public Message next(int... codes) {
            await(new Condition() {
                public boolean met() {
                    return !messages.isEmpty();
                }
            });
            Message m = messages.remove(0);
            for (int code : codes) {
                if (m.what == code) return m;
            }
            throw new AssertionError("unexpected message " + m.what + " " + m.obj);
        }
    }

    protected static String newPhone() {
        // The number is 139 followed by the counter mod 10^8, zero-padded to 8 digits. For
        // example, 123457 gives 13900123457.
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Registers a new user and logs in, through the app's own SyncHelper. */
    protected static String registerAndLogin() {
        return registerAndLogin(newPhone());
    }

    protected static String registerAndLogin(String phone) {
        Recorder r = new Recorder();
        // The order matters: register needs the code the stub recorded for this phone, so
        // getCode's reply must arrive first, and login needs the account to exist.
        SyncHelper.getCode(1, phone, r);
        r.next(5);
        SyncHelper.register(phone, server.lastCode(phone), PASSWD, r);
        r.next(7);
        SyncHelper.login(phone, PASSWD, r);
        r.next(1);
        return phone;
    }

    /** Logs in through SyncHelper and returns the message code: 1 succeeded, 2 refused. */
    protected static int login(String phone, String passwd) {
        Recorder r = new Recorder();
        SyncHelper.login(phone, passwd, r);
        return r.next(1, 2).what;
    }

    protected static CallHelper api() {
        return RetrofitHttpUtil.getCallHelper();
    }

    /** Runs a call of the app's CallHelper on this thread (the session cookie goes along); the reply must succeed. */
    protected static JsonObject exec(Call<ResponseBody> call) throws IOException {
        // The call runs synchronously on the test thread. On a nonzero code the assertion message
        // is the whole reply JSON.
        JsonObject o = JsonParser.parseString(call.execute().body().string()).getAsJsonObject();
        assertEquals(o.toString(), 0, o.get("code").getAsInt());
        return o;
    }

    /** Passes the first n checks in unlock order: real name (face check success), card, carrier, alipay. */
    protected static void pass(int n) throws IOException {
        // The steps are cumulative: n=3 runs the first three calls in order, and n≤0 runs none.
        if (n > 0) exec(api().getYHYSucceedCall("0", "1", "T", "张三", "110101199001011234", "1", "1", "19900101",
                "2010.01.01-2030.01.01", "北京", null, null, null, null, null, null));
        if (n > 1) exec(api().getSubmitCardAuthenticationCall("0", "工商银行", "6222021234567890", "13900001111"));
        // The inner exec first fetches the pending carrier check, whose body id is then submitted.
        if (n > 2) exec(api().getSubmitOperatorAuthenticationCall(
                exec(api().getGetOperatorAuthenticationCall()).getAsJsonObject("body").get("id").getAsString()));
        if (n > 3) exec(api().getSubmitAlipayAuthenticationCall("zhangsan", "pw123456", "0"));
    }

    protected static GoodBean.BodyBean good(int id) {
        Recorder r = new Recorder();
        // Empty filters request the full list, which is scanned linearly; the first good with a
        // matching id wins.
        SyncHelper.getGoodList(r, "", "", "", "", "");
        for (GoodBean.BodyBean g : ((GoodBean) r.next(129).obj).getBody()) {
            if (g.getId() == id) return g;
        }
        throw new AssertionError("no good " + id);
    }

    protected static void addAddress(String name) {
        Recorder r = new Recorder();
        SyncHelper.createAddress(r, name, "浙江省", "杭州市", "西湖区", "文三路1号", "13900001111");
        r.next(153);
    }

    protected static List<OrderBean.BodyBean> orders() {
        Recorder r = new Recorder();
        SyncHelper.getOrderList(r, "");
        return ((OrderBean) r.next(121).obj).getBody();
    }

    protected static void grantAll() {
        // Grants go to the shadow application, so the app's runtime permission checks report them
        // as granted without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_SMS",
                "android.permission.READ_CONTACTS", "android.permission.CAMERA",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent is allowed. setClass overwrites any component already on the passed
        // intent.
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() drives create, start, resume and visible; the idle then runs whatever those
        // posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // launch, or null when the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next screen the activity starts and checks it is cls. */
    protected static Intent opened(Activity a, Class<?> cls) {
        final Intent[] next = new Intent[1];
        // A one-slot array holds the result because the lambda cannot assign a local. Each poll
        // consumes an intent, so a launch of another class fails the assertion instead of being
        // skipped.
        await(() -> (next[0] = started(a)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static void awaitFinishing(Activity a) {
        await(a::isFinishing);
    }

    protected static void awaitText(Activity a, int id, String text) {
        await(() -> text.equals(text(a, id)));
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the first TextView under root showing exactly this text. */
    protected static boolean click(View root, String text) {
        // The search is depth-first and pre-order. The first match is clicked and the search
        // stops; non-TextView leaves return false.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Picks item index in the picker dialog with this title and confirms. */
    protected static void pick(String title, int index) {
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Waits until the latest dialog is showing with this exact title; an earlier dialog
            // with another title does not satisfy it.
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Selects the item, then confirms; the idle runs anything the click handler posted.
        shadowOf(d).clickOnItem(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String dialogTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown yet. A null title comes back as the
        // string "null".
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        // Walks from the runtime class upward, so a subclass field hides a same-named field in a
        // superclass; private fields are read too.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Every shown TextView's text under the view, in order. */
    protected static String shown(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A non-visible view skips its whole subtree, INVISIBLE and GONE alike. For example, a
        // layout with a visible "A" and a gone "B" yields "A\n".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
