/*
 * Covers app start, the guide pages, MainActivity and its four tabs under Robolectric. The server
 * is reached either through the screens or directly with exec and api, to set up orders and
 * sessions. Start tests steer OpenActivity through permission results and cached flags. Tab tests
 * open MainActivity on one tab via main, wait for server data to appear, then tap each control and
 * check the intent it started. Images answers the avatar picker's query, and the helpers locate
 * tabs, carousels and list rows for polling.
 */
package com.mibelix.missyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mibelix.missyou.activity.*;
import com.mibelix.missyou.adapter.GuidePagerAdapter;
import com.mibelix.missyou.application.MinApplication;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.fragment.HomeFragment;
import com.mibelix.missyou.fragment.MineFragment;
import com.mibelix.missyou.fragment.OrderFragment;
import com.mibelix.missyou.fragment.ShopFragment;
import com.mibelix.missyou.server.EntityHelper;
import com.mibelix.missyou.server.response.CheckVersionUpdateResponse;
import com.mibelix.missyou.tools.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, MainActivity and its four tabs. */
@Config(qualifiers = "w400dp-h1400dp")
public class StartAndTabsTest extends AppTestBase {
    /**
     * Tab buttons in pager order, so clicking TABS[i] should select page i.
     */
    private static final int[] TABS = {R.id.loan_layout, R.id.repayment_layout, R.id.information_layout, R.id.mine_layout};

    @Test
    public void startFirstRunAsksPermissionsThenGuide() {
        OpenActivity a = start(OpenActivity.class, null);
        // On a first run with no permissions granted, OpenActivity requests phone state and SMS
        // together in one request.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.READ_SMS"),
                Arrays.asList(req.requestedPermissions));
        started(a);   // the system's permission screen
        assertNull(started(a));
        grantAll();
        // Both results are reported as granted (0); only then does the guide open and the
        // first-open flag become false.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0, 0});
        opened(a, GuideActivity.class);
        assertFalse(CacheUtil.getBoolean("IS_FIRST_OPEN", true));
    }

    @Test
    public void startLaterRunLogsInWithTokenElseAccount() {
        grantAll();
        String phone = registerAndLogin();
        String token = CacheUtil.getString("token", "");
        // Not a first open. Clearing JSESSIONID means any session found after start must have been
        // made by the token login.
        CacheUtil.putBoolean("IS_FIRST_OPEN", false);
        CacheUtil.putString("JSESSIONID", "");
        opened(start(OpenActivity.class, null), MainActivity.class);
        assertNotEquals("", CacheUtil.getString("JSESSIONID", ""));   // the token login made a session
        assertEquals(token, CacheUtil.getString("token", ""));
        // a token the server no longer knows: account and password from the cache
        CacheUtil.putString("token", "stale");
        CacheUtil.putString("JSESSIONID", "");
        opened(start(OpenActivity.class, null), MainActivity.class);
        String fresh = CacheUtil.getString("token", "");
        // A token differing from both the stale one and the earlier one shows a fresh login with
        // the cached account.
        assertTrue(!fresh.equals("stale") && !fresh.equals(token));
        assertEquals(phone, CacheUtil.getString("ACCOUNT", ""));
    }

    @Test
    public void guidePagesOnlyLastOpensMain() {
        GuideActivity g = start(GuideActivity.class, null);
        List<View> pages = ((GuidePagerAdapter) ((ViewPager) g.findViewById(R.id.viewPager_guide)).getAdapter()).getmList();
        assertEquals(3, pages.size());
        // Clicks on the first two pages start nothing; only the third page opens MainActivity.
        pages.get(0).performClick();
        pages.get(1).performClick();
        assertNull(started(g));
        pages.get(2).performClick();
        assertEquals(MainActivity.class.getName(), started(g).getComponent().getClassName());
    }

    @Test
    public void mainTabsVersionCheckAndCompanyInfo() {
        final MainActivity a = main(0);
        Class<?>[] kinds = {HomeFragment.class, ShopFragment.class, OrderFragment.class, MineFragment.class};
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Tabs are visited out of order (3, 1, 2, 0), so switches also jump between non-adjacent
        // pages. The looper is idled so the pager settles before its current item is read.
        for (int i : new int[]{3, 1, 2, 0}) {
            a.findViewById(TABS[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(kinds[i], tab(a, i).getClass());
        }
        // 115 caches jumpUrl; 67 arrives
        await(() -> !CacheUtil.getString("jumpUrl", "").isEmpty() && field(a, "item") != null);
        assertEquals(System.getProperty("missyou.url") + "static/market.html", CacheUtil.getString("jumpUrl", ""));
        // a server version that differs (forced): the update is offered and cannot be dismissed
        Handler h = field(a, "handler");
        // Posts message 67 straight to the activity's handler with a parsed answer: version 1.1.0
        // with the update marked necessary. This must give a dialog that cannot be cancelled.
        h.obtainMessage(67, EntityHelper.Version2VersionUpdateItem(new Gson().fromJson("{\"code\":0,\"body\":["
                + "{\"name\":\"android_version\",\"value\":\"1.1.0\"},{\"name\":\"android_updatenecessary\",\"value\":\"1\"}]}",
                CheckVersionUpdateResponse.class).getBody())).sendToTarget();
        ShadowLooper.idleMainLooper();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("最新版本：1.1.0", shadowOf(d).getMessage().toString());
        assertFalse(shadowOf(d).isCancelable());
    }

    @Test
    public void homeTab() throws IOException {
        final MainActivity a = main(0);
        final RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler_homeFragment);
        // Waits for three grid items and two carousel pages. count returns -1 until the carousel
        // and its adapter exist, so the condition never throws while loading.
        await(() -> grid.getAdapter().getItemCount() == 3 && count(carousel(a, R.id.rollPagerView)) == 2);
        String goods = shown(grid);
        // Home shows a subset of goods: the earphones and band appear but not the power bank,
        // which the shop tab lists.
        assertTrue(goods, goods.contains("无线蓝牙耳机\n¥299.00") && goods.contains("智能手环") && !goods.contains("移动电源"));
        rebindHeader(grid);
        EditText search = (EditText) a.findViewById(R.id.et_homeFragment);
        search.setText("耳机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("耳机", opened(a, SearchActivity.class).getStringExtra("keyWord"));
        // Child 1 is the first good, since the header sits at position 0; its intent must carry
        // the earphones with type normal.
        grid.getChildAt(1).performClick();
        Intent detail = opened(a, GoodDetailsActivity.class);
        assertEquals("normal", detail.getType());
        assertEquals("无线蓝牙耳机", ((GoodBean.BodyBean) detail.getParcelableExtra("goodBean")).getName());
        // Moving the carousel to page 1 and clicking the roll view opens the QA page with its
        // title.
        carousel(a, R.id.rollPagerView).setCurrentItem(1);
        a.findViewById(R.id.rollPagerView).performClick();
        Intent web = opened(a, WebViewActivity.class);
        assertEquals(System.getProperty("missyou.url") + "static/QA.html", web.getStringExtra("url"));
        assertEquals("常见问题", web.getStringExtra("title"));
        // no user: the loan button asks to log in
        a.findViewById(R.id.loan_button).performClick();
        tapDialog("确认");
        opened(a, LoginActivity.class);
        // a user without authentication: asked to authenticate
        registerAndLogin();
        MainActivity u = main(0);
        // A fresh MainActivity is opened after login. The test waits until HomeFragment holds its
        // user, so the loan button reacts to the unauthenticated state.
        final HomeFragment home = (HomeFragment) tab(u, 0);
        await(() -> field(home, "user") != null);
        u.findViewById(R.id.loan_button).performClick();
        tapDialog("去认证");
        opened(u, AuthenticationActivity.class);
        // fully authenticated: the available limit, no loan button
        authedUser();
        final MainActivity b = main(0);
        await(() -> b.findViewById(R.id.limit_textview) != null
                && "5000.00".equals(((TextView) b.findViewById(R.id.limit_textview)).getText().toString()));
        assertEquals(View.INVISIBLE, b.findViewById(R.id.loan_button).getVisibility());
    }

    @Test
    public void shopTab() {
        MainActivity a = main(1);
        final RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler_shopFragment);
        await(() -> grid.getAdapter().getItemCount() == 4 && count(carousel(a, R.id.rollpagerview_repayment)) == 2);
        String goods = shown(grid);
        assertTrue(goods, goods.contains("无线蓝牙耳机") && goods.contains("移动电源 10000mAh") && !goods.contains("机械键盘"));
        rebindHeader(grid);
        grid.getChildAt(1).performClick();
        Intent detail = opened(a, GoodDetailsActivity.class);
        assertEquals("normal", detail.getType());
        assertEquals("无线蓝牙耳机", ((GoodBean.BodyBean) detail.getParcelableExtra("goodBean")).getName());
        carousel(a, R.id.rollpagerview_repayment).setCurrentItem(1);
        a.findViewById(R.id.rollpagerview_repayment).performClick();
        Intent web = opened(a, WebViewActivity.class);
        assertEquals(System.getProperty("missyou.url") + "static/QA.html", web.getStringExtra("url"));
        assertEquals("常见问题", web.getStringExtra("title"));
    }

    @Test
    public void ordersTab() throws IOException {
        String phone = authedUser();
        long kept = order(phone);
        long sent = order(phone);
        // Marking the second order shipped gives one shipped and one waiting row. The regex
        // requires the shipped row first with its confirm button.
        exec(api().norecircle("" + sent));
        MainActivity a = main(2);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_orderFragment);
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertTrue(shown(list).matches("(?s).*已发货.*确认收货.*待发货.*一键回收.*"));
        // on the first view, no filter tapped: confirm receipt (shipped), then ask recycling (waiting to ship)
        list.getChildAt(0).findViewById(R.id.tv_confirm_itemIndent).performClick();
        awaitToast("收货成功");
        await(() -> "已完成".equals(row(list, R.id.tv_state_itemIndent)));
        list.getChildAt(1).findViewById(R.id.tv_confirm_itemIndent).performClick();
        awaitToast("回收申请已提交");
        await(() -> shown(list).matches("(?s).*已完成.*回收成功.*"));
        // The server list for filter 2 has the kept order first. This proves the recycle request
        // went to the waiting order, not the shipped one.
        JsonObject recycled = exec(api().getOrderListCall("2")).getAsJsonArray("body").get(0).getAsJsonObject();
        assertEquals(kept, recycled.get("id").getAsLong());
        // a filter emptied by the receipt shows no rows to tap
        a.findViewById(R.id.rbtn_unReceive).performClick();
        await(() -> a.findViewById(R.id.nothing_layout).getVisibility() == View.VISIBLE && list.getChildCount() == 0);
        // recycled: the state screen
        a.findViewById(R.id.rbtn_recycling).performClick();
        await(() -> "回收成功".equals(row(list, R.id.tv_state_itemIndent)));
        list.getChildAt(0).findViewById(R.id.tv_confirm_itemIndent).performClick();
        Intent state = opened(a, RecyclingStateActivity.class);
        assertEquals(0, state.getIntExtra("recyclerStatus", -1));
        // The state screen receives status 0 and the same create_time the server reported for the
        // recycled order.
        assertEquals(recycled.get("create_time").getAsLong(), state.getIntExtra("createTime", -1));
        // the other kind: delay orders (none)
        a.findViewById(R.id.llayout_fragmentIndent).performClick();
        ((View) field(tab(a, 2), "popView")).findViewById(R.id.tv_putOffBill_orderPop).performClick();
        final View nothing = a.findViewById(R.id.nothing_layout);
        await(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals("延期订单", ((TextView) a.findViewById(R.id.tv_title_fragmentIndent)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rbtn_recycling).getVisibility());
    }

    @Test
    public void mineTab() throws IOException {
        final String phone = authedUser();
        order(phone);
        MainActivity a = main(3);
        final TextView tel = (TextView) a.findViewById(R.id.telephone_textview);
        await(() -> phone.equals(tel.getText().toString()));
        assertEquals("5000.00", text(a, R.id.tv_totalLimit_mine));
        // Credit of 5000.00, less one order of good 1 at 299.00, leaves 4701.00 available.
        assertEquals("4701.00", text(a, R.id.tv_availableLimit_mine));
        assertEquals("已认证", text(a, R.id.auth_status_textview));
        assertEquals(View.GONE, a.findViewById(R.id.login_button).getVisibility());
        a.findViewById(R.id.authentication_layout).performClick();
        assertEquals(phone, ((UserItem.BodyBean) opened(a, AuthenticationActivity.class).getParcelableExtra("item")).getPhone());
        a.findViewById(R.id.fear_layout).performClick();
        opened(a, DebitBillActivity.class);
        a.findViewById(R.id.loan_record_layout).performClick();
        opened(a, OrderListActivity.class);
        a.findViewById(R.id.shopGuide_layout).performClick();
        opened(a, QuestionActivity.class);
        a.findViewById(R.id.about_us_layout).performClick();
        opened(a, AboutUsActivity.class);
        a.findViewById(R.id.setting_layout).performClick();
        opened(a, SettingActivity.class);
        // call us
        await(() -> MinApplication.servicePhone != null);
        a.findViewById(R.id.call_us_layout).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("每日在线（服务时间：工作日 9:00-18:00）", ((TextView) call.findViewById(R.id.tv_service_time)).getText().toString());
        assertEquals("400-000-0000", ((TextView) call.findViewById(R.id.tv_service_phone)).getText().toString());
        // Tapping the phone row starts a dial intent for the loaded number and closes the dialog.
        call.findViewById(R.id.dialog_telephone_service_layout).performClick();
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertFalse(call.isShowing());
        // avatar: pick a picture, it is uploaded and shown again after a reload
        a.findViewById(R.id.portrait_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickPhoto).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 3×5 PNG is written to a temp file and served by Images at row 1. A width of 3 after
        // reloading the tab proves the shown avatar is this upload.
        File png = File.createTempFile("avatar", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        Images.path = png.getPath();
        Robolectric.setupContentProvider(Images.class, "missyou.test.images");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://missyou.test.images/1")));
        awaitToast("上传头像成功");
        final MainActivity b = main(3);
        final ImageView portrait = (ImageView) b.findViewById(R.id.portrait_imageview);
        await(() -> portrait.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() == 3);
        // a picked item without a file column is refused
        ((View) field(tab(a, 3), "pickPhoto")).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://missyou.test.images/2")));
        awaitToast("选择图片文件不正确");
        // the session ends: back on the tab the user is dropped, so the bill asks to log in
        exec(api().getLogoutCall());
        tab(b, 3).onStart();
        await(() -> b.findViewById(R.id.login_button).getVisibility() == View.VISIBLE);
        b.findViewById(R.id.fear_layout).performClick();
        tapDialog("确认");
        opened(b, LoginActivity.class);
    }

    /** The picture chooser's answer: one row whose DATA column is a file; any row but 1 has only a title. */
    public static class Images extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; the same path
         * fills whichever column is returned.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Builds a one-column cursor with a single row; only a last path segment of exactly 1
            // gets the DATA column.
            MatrixCursor c = new MatrixCursor(new String[]{"1".equals(uri.getLastPathSegment())
                    ? MediaStore.Images.Media.DATA : MediaStore.Images.Media.TITLE});
            c.addRow(new Object[]{path});
            return c;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Insert, delete and update change nothing, as the picker flow only queries.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A new logged-in user who passed all four checks, so has 5000.00 credit. */
    private static String authedUser() throws IOException {
        String phone = registerAndLogin();
        pass(4);
        return phone;
    }

    /** Buys good 1 (299.00) on credit; gives the order id. */
    private static long order(String phone) throws IOException {
        return exec(api().createOrder("1", "1", "浙江省", "杭州市", "西湖区", "文三路1号", "李四", phone))
                .getAsJsonObject("body").getAsJsonObject("order").get("id").getAsLong();
    }

    /**
     * Grants permissions before starting so no permission request interrupts. It then clicks the
     * tab and idles the looper so the fragment switch is done before returning.
     */
    private static MainActivity main(int tab) {
        grantAll();
        MainActivity a = start(MainActivity.class, null);
        a.findViewById(TABS[tab]).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Binds the header row again right after a good row's type was asked for. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void rebindHeader(RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        adapter.getItemViewType(1);
        adapter.onBindViewHolder(grid.findViewHolderForAdapterPosition(0), 0);
        // Passes only if binding position 0 leaves its tag at 0, whatever position's type was
        // asked for last.
        assertEquals(0, grid.findViewHolderForAdapterPosition(0).itemView.getTag());
    }

    private static Fragment tab(MainActivity a, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter()).getItem(i);
    }

    /**
     * The roll view's first child is taken as its inner pager. It returns null while the view is
     * absent, so await conditions can poll it.
     */
    private static ViewPager carousel(Activity a, int id) {
        View roll = a.findViewById(id);
        return roll == null ? null : (ViewPager) ((ViewGroup) roll).getChildAt(0);
    }

    private static int count(ViewPager p) {
        // Returns -1 when the pager or its adapter is missing, keeping count checks false instead
        // of throwing.
        return p == null || p.getAdapter() == null ? -1 : p.getAdapter().getCount();
    }

    private static String row(RecyclerView list, int id) {
        // Idles the main looper first so posted list updates land. A null result on an empty list
        // keeps equality checks false instead of failing.
        ShadowLooper.idleMainLooper();
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Taps the text in the latest dialog. */
    private static void tapDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The button text doubles as the failure message, naming what was not found; idling
        // afterwards lets the click's handlers run.
        assertTrue(text, click(d.getWindow().getDecorView(), text));
        ShadowLooper.idleMainLooper();
    }
}
