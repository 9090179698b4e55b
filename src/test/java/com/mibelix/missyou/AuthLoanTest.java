/*
 * End-to-end Robolectric tests, each registering a fresh user against the stub server the class
 * shares. They walk the authentication center through its ordered checks (real name, bank card,
 * carrier, alipay), emergency contacts, the loan application and its bill, the order list, help
 * pages and input validation. Check screens are reached by tapping a center row, taking the
 * launched intent with opened and starting it by hand, since Robolectric only records launches.
 * The center is kept as an ActivityController, so resume can pause and resume it after each check
 * and wait for the note naming the next locked step. Server state is read back through user and
 * loans, and the Contacts provider answers the contact picker.
 */
package com.mibelix.missyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mibelix.missyou.activity.AlipayAuthenticationActivity;
import com.mibelix.missyou.activity.AuthenticationActivity;
import com.mibelix.missyou.activity.AutoRealNameAuthenticationActivity;
import com.mibelix.missyou.activity.CardAuthenticationActivity;
import com.mibelix.missyou.activity.DebitBillActivity;
import com.mibelix.missyou.activity.ElinkmanActivity;
import com.mibelix.missyou.activity.LoanActivity;
import com.mibelix.missyou.activity.LoanConnectActivity;
import com.mibelix.missyou.activity.LoanDetailActivity;
import com.mibelix.missyou.activity.LoanMarketActivity;
import com.mibelix.missyou.activity.LoanProtocolActivity;
import com.mibelix.missyou.activity.MainActivity;
import com.mibelix.missyou.activity.OperatorAuthenticationActivity;
import com.mibelix.missyou.activity.OperatorAuthenticationResultActivity;
import com.mibelix.missyou.activity.OrderListActivity;
import com.mibelix.missyou.activity.QuestionActivity;
import com.mibelix.missyou.activity.RealNameAuthenticationActivity;
import com.mibelix.missyou.activity.WebViewActivity;
import com.mibelix.missyou.constant.SPConstant;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.entity.RealNameAuthentication;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Authentication center and checks, emergency contacts, the loan chain, loan orders, pages. */
@Config(qualifiers = "w400dp-h1400dp")
public class AuthLoanTest extends AppTestBase {

    @Test
    public void authenticationShowsUnlockChainAndOpensChecks() throws Exception {
        String phone = registerAndLogin();
        // as the Mine tab opens it: the user under "item"
        AuthenticationActivity a = start(AuthenticationActivity.class, item(user().getBody()));
        // Before real name passes, the center shows this note and every later row is dimmed to
        // half alpha.
        assertEquals("实名认证通过后才能继续其他认证。", text(a, R.id.note_textview));
        assertEquals(R.drawable.real_name_authentication_none, image(a, R.id.real_name_imageview));
        assertEquals(0.5f, a.findViewById(R.id.card_layout).getAlpha(), 0);
        // A locked row only toasts the note. started returning null proves nothing launched, and
        // since started consumes intents, the queue is empty for the clicks below.
        a.findViewById(R.id.operator_layout).performClick();
        assertEquals("实名认证通过后才能继续其他认证。", ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        // The real name and emergency contact rows open whatever the lock state.
        a.findViewById(R.id.real_name_layout).performClick();
        assertEquals(RealNameAuthenticationActivity.class.getName(), started(a).getComponent().getClassName());
        a.findViewById(R.id.elinkman_layout).performClick();
        assertEquals(ElinkmanActivity.class.getName(), started(a).getComponent().getClassName());

        // real name and card pass; opened without extras (home dialog) it loads the user and unlocks the carrier check
        pass(2);
        // Opened with no extras, the center fetches the user itself, so the test waits for the
        // note to change instead of reading it at once.
        final AuthenticationActivity b = start(AuthenticationActivity.class, null);
        await(() -> text(b, R.id.note_textview).equals("运营商认证通过后才能继续其他认证。"));
        assertEquals(R.drawable.real_name_authentication_pass, image(b, R.id.real_name_imageview));
        assertEquals(R.drawable.card_authentication_pass, image(b, R.id.card_imageview));
        assertEquals(R.drawable.operator_authentication_none, image(b, R.id.operator_imageview));
        b.findViewById(R.id.operator_layout).performClick();
        Intent next = started(b);
        assertEquals(OperatorAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // The carrier screen receives the user under item, and its phone is the one just
        // registered.
        assertEquals(phone, ((UserItem.BodyBean) next.getParcelableExtra("item")).getPhone());
    }

    @Test
    public void realNameSubmitsThenIdentityCheckPasses() throws Exception {
        registerAndLogin();
        grantAll();
        locate();
        // a photo that fails to upload: the screen says so and stays
        RealNameAuthenticationActivity f = start(RealNameAuthenticationActivity.class, null);
        type(f, R.id.name_edittext, "李四");
        type(f, R.id.identity_code_edittext, "110101199001011234");
        takePhotos(f);
        // allImage holds a photo file path and is read by reflection. Deleting that file makes the
        // upload fail, and assertTrue also proves the file existed.
        assertTrue(new File((String) field(f, "allImage")).delete());
        f.findViewById(R.id.submit_button).performClick();
        // A failed upload shows a dialog with this title and leaves the screen open.
        await(() -> "上传失败".equals(dialogTitle()));
        assertFalse(f.isFinishing());
        // A fresh center then drives the whole real-name path, reusing the permissions and GPS fix
        // supplied above.
        realName(center());
        UserItem.BodyBean u = user().getBody();
        assertEquals("李四", u.getRealname());
        assertEquals("110101199001011234", u.getId_no());
        assertEquals(1, u.getCertificationStatus());
        Recorder r = new Recorder();
        SyncHelper.getRealNameAuthentication(r);
        RealNameAuthentication.BodyBean record = ((RealNameAuthentication) r.next(39).obj).getBody();
        // Both stored image names must contain xjd_img; img3 is the failure message.
        assertTrue(record.getImg3(), record.getImg1().contains("xjd_img") && record.getImg3().contains("xjd_img"));
    }

    @Test
    public void cardCheckBindsTheCard() throws Exception {
        registerAndLogin();
        // One check passed through the API unlocks the card row; bindCard then waits for the note
        // about the carrier step.
        pass(1);
        ActivityController<AuthenticationActivity> c = center();
        bindCard(c);
        assertEquals(1, user().getBody().getCardBindStatus());
        // The controller was paused and resumed inside bindCard, so the card icon already reflects
        // the bound card.
        assertEquals(R.drawable.card_authentication_pass, image(c.get(), R.id.card_imageview));
    }

    @Test
    public void alipayCheckPassesAndOpensTheCredit() throws Exception {
        registerAndLogin();
        // Three checks passed through the API leave only alipay, whose success must also set a
        // positive authed credit.
        pass(3);
        ActivityController<AuthenticationActivity> c = center();
        alipay(c);
        assertEquals(1, user().getBody().getAlipayStatus());
        assertTrue(user().getBody().getAuthedCredit() > 0);
        assertEquals(R.drawable.alipay_authentication_pass, image(c.get(), R.id.alipay_imageview));
    }

    @Test
    public void operatorCheckSubmitsAndResultShowsPassed() throws Exception {
        String phone = registerAndLogin();
        grantAll();
        locate();
        pass(2);
        // The carrier screen takes no input: given permissions and a GPS fix, it uploads and
        // closes itself, leaving a success dialog behind.
        final OperatorAuthenticationActivity a = start(OperatorAuthenticationActivity.class,
                item(user().getBody()));
        await(a::isFinishing);
        assertEquals("上传成功", dialogTitle());
        UserItem.BodyBean u = user().getBody();
        assertEquals(1, u.getMobileStatus());

        final OperatorAuthenticationResultActivity b = start(OperatorAuthenticationResultActivity.class,
                item(u));
        // The result screen is opened with the refreshed user and waits for its success status.
        await(() -> text(b, R.id.status_textview).equals("运营商认证成功"));
        assertEquals(phone, text(b, R.id.telephone_textview));
    }

    @Test
    public void elinkmanUploadsContacts() throws Exception {
        registerAndLogin();
        // Fills one contact with a relation and waits for the screen to close; the server then
        // reports the contact flag set.
        elinkman(start(ElinkmanActivity.class, null));
        assertEquals(1, user().getBody().getHasElinkman());
    }

    @Test
    public void loanChainGrantsTheLoan() throws Exception {
        registerAndLogin();
        grantAll();
        locate();
        // every check through its screen from the authentication center: real name, card, carrier, alipay
        ActivityController<AuthenticationActivity> center = center();
        final AuthenticationActivity auth = center.get();
        realName(center);
        bindCard(center);
        // The carrier screen is launched from its row, started by hand from the consumed intent,
        // and closes on its own.
        auth.findViewById(R.id.operator_layout).performClick();
        awaitFinishing(start(OperatorAuthenticationActivity.class, opened(auth, OperatorAuthenticationActivity.class)));
        // After carrier, the center's note points at the alipay check as the last lock.
        resume(center, "支付宝认证通过后才能办理借贷");
        alipay(center);
        auth.findViewById(R.id.elinkman_layout).performClick();
        elinkman(start(ElinkmanActivity.class, opened(auth, ElinkmanActivity.class)));
        long credit = user().getBody().getAuthedCredit();
        assertTrue(credit > 0);
        // all checks passed: the authentication center offers the loan
        final View apply = auth.findViewById(R.id.loan_button);
        // The loan button appears only after the center's refresh sees every check passed.
        await(() -> apply.getVisibility() == View.VISIBLE);
        apply.performClick();
        // The provider is registered under the contacts authority before the connect screen opens,
        // so its picker lookups reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // started(auth) consumes the intent that the loan button launched.
        final LoanConnectActivity c = start(LoanConnectActivity.class, started(auth));
        type(c, R.id.connect_one_name_edittext, "王五");
        type(c, R.id.connect_two_name_edittext, "赵六");
        // Row k pairs the relationship layout with the telephone layout of contact k+1.
        int[][] ids = {{R.id.connect_one_relationship_layout, R.id.connect_one_telephone_layout},
                {R.id.connect_two_relationship_layout, R.id.connect_two_telephone_layout}};
        for (int k = 0; k < 2; k++) {
            c.findViewById(ids[k][0]).performClick();
            View wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The relation wheel is a plain dialog, so the option and its confirm button are found
            // by their shown text.
            click(wheel, k == 0 ? "父母" : "亲属");
            click(wheel, "确定");
            // The phone row launches a picker for result. Answering with contact URI id k+1 makes
            // Contacts return 1390000000 followed by that id, so row two gets the number ending in
            // 2, checked below.
            c.findViewById(ids[k][1]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
            shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, k + 1)));
        }
        // Picker launches also sit in the started queue. Clearing them makes started(c) below
        // return the loan screen.
        shadowOf(c).clearNextStartedActivities();
        assertEquals("亲属", text(c, R.id.connect_two_relationship_textview));
        assertEquals("13900000002", text(c, R.id.connect_two_telephone_textview));
        View next = c.findViewById(R.id.next_button);
        assertTrue(next.isEnabled());
        next.performClick();
        // Next uploads the contacts, closes with a success dialog and leaves the LoanActivity
        // launch queued.
        await(c::isFinishing);
        assertEquals("上传成功", dialogTitle());
        assertEquals(1, user().getBody().getHasElinkman());

        Intent loan = started(c);
        assertNotNull("no LoanActivity after the contacts upload", loan);
        assertEquals(LoanActivity.class.getName(), loan.getComponent().getClassName());
        LoanActivity l = start(LoanActivity.class, loan);
        final View submit = l.findViewById(R.id.submit_button);
        // Submit is enabled only once the screen has loaded its amounts.
        await(submit::isEnabled);
        // opens on half the limit with its fees
        assertEquals("2500.00 17.50元 8.75元 2473.75元", text(l, R.id.loan_money_textview) + " " + text(l, R.id.interest_money_textview)
                + " " + text(l, R.id.manager_money_textview) + " " + text(l, R.id.reality_money_textview));
        // The shown amounts satisfy real = loan minus both fees: 2500.00 − 17.50 − 8.75 = 2473.75.
        // Submitting queues the protocol screen with the amount as a long under item.
        submit.performClick();
        Intent protocol = started(l);
        assertEquals(LoanProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        long money = protocol.getLongExtra("item", 0);
        // The amount is half the credit, in hundredths. For example, credit 500000 gives 250000,
        // which the protocol screen shows as 2500.00元 after dividing by 100.0.
        assertEquals(credit / 2, money);

        LoanProtocolActivity p = start(LoanProtocolActivity.class, protocol);
        assertEquals(String.format("%.2f元", money / 100.0), text(p, R.id.loan_money_textview));
        // The agreement is loaded from the stub server's static borrow page.
        assertTrue(shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/static/borrow.html"));
        p.findViewById(R.id.submit_button).performClick();
        // Confirming on the protocol screen creates the loan; this dialog title marks success.
        await(() -> "借款申请成功".equals(dialogTitle()));
        ArrayList<OrderItem.BodyBean.ListBean> loans = loans();
        assertEquals(1, loans.size());
        // Exactly one loan order, for this amount, and the user's used credit rises by the same
        // value.
        assertEquals(money, loans.get(0).getReqMoney());
        assertEquals(money, user().getBody().getUsedCredit());
        // the loan is in 我的账单
        DebitBillActivity bill = start(DebitBillActivity.class, null);
        final RecyclerView bills = (RecyclerView) bill.findViewById(R.id.recycler_debitBill);
        // The bill list fills asynchronously; its single row's shown text must include the
        // formatted amount.
        await(() -> bills.getChildCount() == 1);
        assertTrue(shown(bills), shown(bills).contains(String.format("%.2f元", money / 100.0)));
    }

    @Test
    public void orderListShowsLoans() throws Exception {
        registerAndLogin();
        pass(4);
        Recorder r = new Recorder();
        // The amount string is in hundredths, so "123400" appears in the row as 1234.00元.
        SyncHelper.loan("123400", "", r);
        r.next(73);
        OrderListActivity a = start(OrderListActivity.class, null);
        final ListView list = (ListView) a.findViewById(R.id.order_listview);
        // The adapter fills once the order reply arrives.
        await(() -> list.getAdapter().getCount() == 1);
        OrderItem.BodyBean.ListBean loan = (OrderItem.BodyBean.ListBean) list.getAdapter().getItem(0);
        View row = list.getAdapter().getView(0, null, list);
        // startTime is in seconds, so it is multiplied by 1000 for Date and formatted as
        // yyyy-MM-dd.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(loan.getStartTime() * 1000L));
        // a running loan: paid out, not overdue, with its loan date
        assertTrue(shown(row), shown(row).startsWith("1234.00元\n已放款\n") && shown(row).contains(day));
        // Tapping the row queues the detail screen with the same order under item.
        row.findViewById(R.id.item_layout).performClick();
        Intent next = started(a);
        assertEquals(LoanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(loan.getId(), ((OrderItem.BodyBean.ListBean) next.getParcelableExtra("item")).getId());
    }

    @Test
    public void questionShowsFirstProblem() {
        final QuestionActivity a = start(QuestionActivity.class, null);
        await(() -> text(a, R.id.tv_title).equals("如何开通额度？"));
        assertTrue(text(a, R.id.tv_questionList).startsWith("完成实名、银行卡、运营商、支付宝四项认证"));
        // no questions on the server: the page stays blank
        JsonObject seed = field(server, "seed");
        JsonElement questions = seed.remove("questions");
        seed.add("questions", new JsonArray());
        try {
            final QuestionActivity empty = start(QuestionActivity.class, null);
            // list turning non-null shows the empty reply has been handled.
            await(() -> field(empty, "list") != null);
            assertEquals("", text(empty, R.id.tv_title));
        } finally {
            // Restored in finally because every test in this class shares the server.
            seed.add("questions", questions);
        }
    }

    @Test
    public void webViewShowsTitleAndUrl() {
        // The URL is built from the base property that AppTestBase set for this server.
        String url = System.getProperty("missyou.url") + "static/QA.html";
        WebViewActivity a = start(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "常见问题"));
        assertEquals("常见问题", text(a, R.id.title_textview));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void blacklistedUserGetsLoanMarketPage() throws Exception {
        grantAll();
        // Registered under a fixed number instead of newPhone().
        registerAndLogin("13800000666");
        final MainActivity main = start(MainActivity.class, null);
        final Intent[] market = new Intent[1];
        // Each poll consumes one started intent. Only a LoanMarketActivity launch is kept, so
        // other launches from MainActivity are dropped, and the wait also requires a non-empty
        // jumpUrl cache entry.
        await(() -> {
            Intent i = started(main);
            if (i != null && i.getComponent().getClassName().equals(LoanMarketActivity.class.getName())) market[0] = i;
            return market[0] != null && !CacheUtil.getString("jumpUrl", "").isEmpty();
        });
        LoanMarketActivity a = start(LoanMarketActivity.class, market[0]);
        // The market screen loads the stub server's static market page.
        assertEquals(System.getProperty("missyou.url") + "static/market.html",
                shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void screensRefuseIncompleteInput() throws Exception {
        registerAndLogin();
        grantAll();
        // real name: a blank name or ID keeps submit off even with all photos
        RealNameAuthenticationActivity r = start(RealNameAuthenticationActivity.class, null);
        takePhotos(r);
        View submit = r.findViewById(R.id.submit_button);
        type(r, R.id.identity_code_edittext, "110101199001011234");
        // A whitespace-only name counts as blank.
        type(r, R.id.name_edittext, "  ");
        assertFalse(submit.isEnabled());
        type(r, R.id.name_edittext, "李四");
        assertTrue(submit.isEnabled());
        // Clearing the ID disables submit again, so the check runs on each text change.
        type(r, R.id.identity_code_edittext, "");
        assertFalse(submit.isEnabled());

        // emergency contacts: a row without relation is not sent
        ElinkmanActivity e = start(ElinkmanActivity.class, null);
        type(e, R.id.et_name1, "王五");
        type(e, R.id.et_phone1, "13912345678");
        // A name and phone without a relation are refused with a toast, and the screen stays open.
        e.findViewById(R.id.btn_next).performClick();
        assertEquals("请完善联系人信息", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());

        // bank card and alipay: an empty field is refused
        CardAuthenticationActivity card = start(CardAuthenticationActivity.class, null);
        // The screen must finish loading before input; with only the bank name filled, submit is
        // refused.
        await(card.findViewById(R.id.submit_button)::isEnabled);
        type(card, R.id.bank_name_edittext, "工商银行");
        card.findViewById(R.id.submit_button).performClick();
        assertEquals("请完善银行卡信息", ShadowToast.getTextOfLatestToast());
        AlipayAuthenticationActivity alipay = start(AlipayAuthenticationActivity.class, null);
        await(alipay.findViewById(R.id.submit_button)::isEnabled);
        type(alipay, R.id.account_edittext, "zhangsan");
        alipay.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入支付宝账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing() || alipay.isFinishing());

        // loan: no credit gives amount 0
        LoanActivity l = start(LoanActivity.class, item(user().getBody()));
        final View loan = l.findViewById(R.id.submit_button);
        await(loan::isEnabled);
        loan.performClick();
        assertEquals("贷款金额不能为0！", ShadowToast.getTextOfLatestToast());
        assertNull(started(l));
        UserItem.BodyBean u = user().getBody();
        // None of the refused screens saved anything: the three flags sum to 0 and no loan order
        // exists.
        assertEquals(0, u.getHasElinkman() + u.getCardBindStatus() + u.getAlipayStatus());
        assertEquals(0, loans().size());
    }

    // ------------------------------------------------------------ helpers

    /** The authentication center as the Mine tab opens it, kept to be resumed when a check screen closes. */
    private static ActivityController<AuthenticationActivity> center() {
        // Built through a controller rather than start, so that resume can pause and resume it;
        // the intent carries the user under item.
        Intent intent = item(user().getBody()).setClass(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
        ActivityController<AuthenticationActivity> c = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** Back in the center: its refresh shows the next check's note. */
    private static void resume(ActivityController<AuthenticationActivity> c, String note) {
        // Pausing and resuming reruns the center's refresh, which updates the note and icons.
        c.pause().resume();
        awaitText(c.get(), R.id.note_textview, note);
    }

    /** Real name from its row: name, ID and photos submitted, then the identity check passes. */
    private static void realName(ActivityController<AuthenticationActivity> c) throws IOException {
        c.get().findViewById(R.id.real_name_layout).performClick();
        RealNameAuthenticationActivity a = start(RealNameAuthenticationActivity.class, opened(c.get(), RealNameAuthenticationActivity.class));
        type(a, R.id.name_edittext, "李四");
        type(a, R.id.identity_code_edittext, "110101199001011234");
        takePhotos(a);
        View submit = a.findViewById(R.id.submit_button);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submitting closes the screen with a success dialog and queues the automatic identity
        // check.
        await(a::isFinishing);
        assertEquals("提交成功", dialogTitle());
        final AutoRealNameAuthenticationActivity b = start(AutoRealNameAuthenticationActivity.class,
                opened(a, AutoRealNameAuthenticationActivity.class));
        // The identity check needs no input and finishes by itself, showing its success status.
        awaitFinishing(b);
        assertEquals("认证成功", text(b, R.id.status_textview));
        // Once real name passes, the note moves on to the card check.
        resume(c, "银行卡认证通过后才能继续其他认证。");
    }

    /** Taps the row, fills the check screen it opens (id, text pairs), submits; the screen closes. */
    private static void check(ActivityController<AuthenticationActivity> c, int row, Class<? extends Activity> cls,
                              String note, Object... fields) {
        // fields must come in pairs of an Integer view id and a String text; any other shape
        // breaks the casts or the indexing.
        c.get().findViewById(row).performClick();
        Activity a = start(cls, opened(c.get(), cls));
        // Typing waits until the screen shows its loaded status.
        awaitText(a, R.id.status_textview, "未认证");
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        a.findViewById(R.id.submit_button).performClick();
        awaitFinishing(a);
        resume(c, note);
    }

    private static void bindCard(ActivityController<AuthenticationActivity> c) {
        // Passing the card unlocks the carrier check, whose note the center then shows.
        check(c, R.id.card_layout, CardAuthenticationActivity.class, "运营商认证通过后才能继续其他认证。",
                R.id.bank_name_edittext, "工商银行", R.id.card_code_edittext, "6222021234567890",
                R.id.telephone_edittext, "13900001111");
    }

    private static void alipay(ActivityController<AuthenticationActivity> c) {
        // Alipay is the last check, so the center then reports all checks passed.
        check(c, R.id.alipay_layout, AlipayAuthenticationActivity.class, "您已通过全部认证",
                R.id.account_edittext, "zhangsan", R.id.passwd_edittext, "pw123456");
    }

    /** One emergency contact with a picked relation. */
    private static void elinkman(ElinkmanActivity a) {
        type(a, R.id.et_name1, "王五");
        type(a, R.id.et_phone1, "13912345678");
        a.findViewById(R.id.relayout_relation1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the relation picker is selected and confirmed; the field below must then show
        // that relation.
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("子女", text(a, R.id.et_relation1));
        a.findViewById(R.id.btn_next).performClick();
        await(a::isFinishing);
        assertEquals("上传紧急联系人成功", ShadowToast.getTextOfLatestToast());
    }

    /** Contacts as the picker returns them: contact N has the single number 1390000000N. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone lookups go under /data/phones. The number appends whatever follows the first
            // '=' in the selection, and type 2 is Phone.TYPE_MOBILE.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor c = new MatrixCursor(new String[]{Phone.NUMBER, Phone.TYPE});
                c.addRow(new Object[]{"1390000000" + selection.substring(selection.indexOf('=') + 1), 2});
                return c;
            }
            // Any other query gets one row: the URI's last segment as id and has-number 1. For
            // example, .../contacts/2 yields id "2".
            MatrixCursor c = new MatrixCursor(new String[]{Phone._ID, Phone.HAS_PHONE_NUMBER});
            c.addRow(new Object[]{uri.getLastPathSegment(), 1});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static UserItem user() {
        Recorder r = new Recorder();
        SyncHelper.getUser(r);
        // Waits for the user reply code; any other message fails.
        return (UserItem) r.next(21).obj;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<OrderItem.BodyBean.ListBean> loans() {
        Recorder r = new Recorder();
        SyncHelper.getLoanOrderList(r);
        // The unchecked cast is needed because the message obj is an Object.
        return (ArrayList<OrderItem.BodyBean.ListBean>) r.next(81).obj;
    }

    private static void locate() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and simulates a fix timestamped now for the screens that read location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(30.25);
        at.setLongitude(120.16);
        at.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(at);
    }

    /** Takes the three ID photos: each camera launch gets a file written at its output and RESULT_OK. */
    private static void takePhotos(Activity a) throws IOException {
        // External storage is marked mounted before any camera launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int id : new int[]{R.id.identity_card_front_imageview, R.id.identity_card_reverse_imageview, R.id.shouchi_imageview}) {
            a.findViewById(id).performClick();
            ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
            // The photo is written in PHOTO_DIR under the last segment of the EXTRA_OUTPUT URI, so
            // the screen finds it where it asked.
            Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream f = new FileOutputStream(new File(SPConstant.PHOTO_DIR, out.getLastPathSegment()))) {
                // An 8×8 bitmap compressed as JPEG at quality 80 serves as the photo.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, f);
            }
            // The result is RESULT_OK with null data; only the written file carries the photo.
            shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        }
        // Camera launches stay in the started queue, so they are cleared here.
        shadowOf(a).clearNextStartedActivities();
    }

    /** The user as the screens pass it: a Parcelable under "item". */
    private static Intent item(Parcelable user) {
        return new Intent().putExtra("item", user);
    }

    private static int image(Activity a, int id) {
        // Returns the resource id the shown drawable was created from, so icons are compared by
        // resource.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
