/*
 * End-to-end Robolectric tests of the bill, loan detail, repayment, renewal, postpone and success
 * screens, run against the AppTestBase test server. loan() creates a user with every check passed
 * and a granted loan of 1000 yuan. bills() reads that loan back through SyncHelper and
 * EntityHelper. late() rewrites the due date stored on the server to simulate days overdue, after
 * which bills() must be read again. Screens receive the loan as a Parcelable "item" extra built by
 * withItem.
 */
package com.mibelix.missyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mibelix.missyou.activity.*;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.lianlianpay.utils.MobileSecurePayer;
import com.mibelix.missyou.lianlianpay.utils.PayOrder;
import com.mibelix.missyou.server.EntityHelper;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.response.GetRepaymentOrderListResponse;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

/** Bills, loan detail, repayment, renewal, postponing with delay goods, repayment succeeded. */
@Config(qualifiers = "w400dp-h1400dp")
public class LoanRepayTest extends AppTestBase {

    @Test
    public void debitBillListsRepaymentOrders() throws Exception {
        // Every test starts from a new user and loan, so the bill list holds exactly this one
        // loan.
        OrderItem.BodyBean.ListBean item = loan();
        DebitBillActivity a = start(DebitBillActivity.class, null);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_debitBill);
        // Rows arrive after an asynchronous server reply, so the test polls until one row is laid
        // out.
        await(new Condition() {
            public boolean met() {
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        // shown joins the visible texts with newlines: the amount, then the 7 days left before the
        // due date.
        assertTrue(shown(row), shown(row).contains("1000.00元\n7\n天后\n到期"));
        // Each button and the row itself start a different screen; started(a) takes the next
        // intent the activity started.
        row.findViewById(R.id.repayment_button).performClick();
        Intent next = started(a);
        assertEquals(RepaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(item.getId(), ((OrderItem.BodyBean.ListBean) next.getParcelableExtra("item")).getId());
        row.findViewById(R.id.continue_button).performClick();
        next = started(a);
        assertEquals(PostponeActivity.class.getName(), next.getComponent().getClassName());
        // Postpone receives only the loan id as an int extra, not the Parcelable item.
        assertEquals(item.getId(), next.getIntExtra("load_id", 0));
        row.performClick();
        next = started(a);
        assertEquals(LoanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(item.getId(), ((OrderItem.BodyBean.ListBean) next.getParcelableExtra("item")).getId());
    }

    @Test
    public void loanDetailShowsLoanAndLeadsOn() throws Exception {
        OrderItem.BodyBean.ListBean item = loan();
        LoanDetailActivity a = start(LoanDetailActivity.class, withItem(item).putExtra("position", 0));
        // The charges come from the server, so the test waits for the text before checking the
        // other fields.
        awaitText(a, R.id.handling_charges_textview, "10.50元");
        assertEquals("1000.00", text(a, R.id.loan_money_textview));
        assertEquals("0.00元", text(a, R.id.overdue_fine_textview));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Start and end times are in seconds; * 1000L converts them to millis in long arithmetic
        // before building a Date.
        assertEquals(day.format(new Date(item.getStartTime() * 1000L)) + " 至 " + day.format(new Date(item.getEndTime() * 1000L)),
                text(a, R.id.loan_date_textview));
        // a loan granted today is not overdue
        assertEquals("已放款", text(a, R.id.status_textview));
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_overdue_fine_textview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.overdue_fine_layout).getVisibility());
        a.findViewById(R.id.repayment_button).performClick();
        Intent next = started(a);
        assertEquals(RepaymentActivity.class.getName(), next.getComponent().getClassName());
        // Repayment receives the charge with 元 appended, while renewal below gets the bare
        // "10.50".
        assertEquals("10.50元", next.getStringExtra("handling_charges"));
        a.findViewById(R.id.continue_button).performClick();
        next = started(a);
        assertEquals(ContinueLoanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10.50", next.getStringExtra("handling_charges"));
        assertEquals(item.getId(), ((OrderItem.BodyBean.ListBean) next.getParcelableExtra("item")).getId());
        // two days late: overdue, with its fine
        late(item, 2);
        // bills() is read again because item still holds the old end time.
        a = start(LoanDetailActivity.class, withItem(bills().get(0)).putExtra("position", 0));
        // Two days late gives 10.00元 here, and three days give 15.00 in the renewal test, so the
        // fine is 5.00 per day.
        awaitText(a, R.id.overdue_fine_textview, "10.00元");
        assertEquals("已逾期", text(a, R.id.status_textview));
        assertEquals(View.VISIBLE, a.findViewById(R.id.overdue_fine_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.no_overdue_fine_textview).getVisibility());
    }

    @Test
    public void repaymentUnpaidThenPaid() throws Exception {
        OrderItem.BodyBean.ListBean item = loan();
        RepaymentActivity a = start(RepaymentActivity.class, withItem(item));
        awaitText(a, R.id.loan_money_textview, "1000.00 元");
        assertEquals("1000.00 元", text(a, R.id.repayment_money_textview));
        a.findViewById(R.id.asure_button).performClick();
        // With no payer result set the payment fails, and the bill stays listed.
        awaitToast("支付失败");
        assertEquals(1, bills().size());

        grantAll();
        // The payer is made to report ret_code "0000", which the screen treats as success.
        MobileSecurePayer.setResultForTest("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        a.findViewById(R.id.lianlianpay_layout).performClick();
        a.findViewById(R.id.asure_button).performClick();
        Intent next = opened(a, RepaymentSucceedActivity.class);
        // The order amount is in hundredths of a yuan: 1000.00 yuan is sent as "100000", the same
        // figure loan() borrows.
        assertEquals("100000", ((PayOrder.BodyBean) next.getParcelableExtra("porder")).getMoney_order());
        assertEquals(item.getId(), ((OrderItem.BodyBean.ListBean) next.getParcelableExtra("item")).getId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void continueLoanUnpaidThenPaid() throws Exception {
        OrderItem.BodyBean.ListBean item = loan();
        // The 10.50 passed in is not what the screen shows; the renewal fee shown is 30.00, with
        // or without that extra.
        ContinueLoanActivity a = start(ContinueLoanActivity.class, withItem(item).putExtra("handling_charges", "10.50"));
        awaitText(a, R.id.repayment_money_textview, "30.00 元");
        assertEquals("30.00 元", text(a, R.id.handling_charges_textview));
        assertEquals("0.00 元", text(a, R.id.overdue_fine_textview));
        assertEquals("1000.00 元", text(a, R.id.loan_money_textview));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(a, R.id.apply_date_textview));
        grantAll();
        a.findViewById(R.id.lianlianpay_layout).performClick();
        a.findViewById(R.id.asure_button).performClick();
        awaitToast("支付失败");
        assertFalse(a.isFinishing());
        // A failed renewal payment leaves the due date on the server unchanged.
        assertEquals(item.getEndTime(), bills().get(0).getEndTime());

        // three days late: the renewal fee and the late fee add up to what is paid
        late(item, 3);
        a = start(ContinueLoanActivity.class, withItem(bills().get(0)));
        // 30.00 renewal fee plus 15.00 late fee (3 days at 5.00) gives 45.00.
        awaitText(a, R.id.repayment_money_textview, "45.00 元");
        assertEquals("30.00 元", text(a, R.id.handling_charges_textview));
        assertEquals("15.00 元", text(a, R.id.overdue_fine_textview));
        MobileSecurePayer.setResultForTest("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        a.findViewById(R.id.lianlianpay_layout).performClick();
        a.findViewById(R.id.asure_button).performClick();
        // opened returns the intent; starting it checks that the success screen shows the amount
        // actually paid.
        RepaymentSucceedActivity done = start(RepaymentSucceedActivity.class, opened(a, RepaymentSucceedActivity.class));
        assertEquals("支付金额45.00 元", text(done, R.id.tvMoney));
    }

    @Test
    public void postponeWithDelayGoodUnpaid() throws Exception {
        OrderItem.BodyBean.ListBean item = loan();
        // A delivery address must exist, or the delay order is refused before payment.
        addAddress("张三");
        PostponeActivity p = start(PostponeActivity.class, new Intent().putExtra("load_id", item.getId()));
        final RecyclerView list = (RecyclerView) p.findViewById(R.id.recycler_postpone);
        await(new Condition() {
            public boolean met() {
                return list.getChildCount() == 1;
            }
        });
        assertTrue(shown(list).contains("延期服务礼包"));
        list.getChildAt(0).performClick();
        Intent details = started(p);
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The intent type "delay" tells the detail screen it is selling a delay good, where
        // OrderRulesTest uses "normal".
        assertEquals("delay", details.getType());
        assertEquals(item.getId(), details.getIntExtra("load_id", 0));

        GoodBean.BodyBean good = details.getParcelableExtra("goodBean");
        // The credit is large enough here, so payment proceeds to the payer and fails there.
        Intent in = new Intent().putExtra("goodBean", good).putExtra("authedCredit", 500000).putExtra("load_id", item.getId());
        DelayIndentConfirmActivity d = start(DelayIndentConfirmActivity.class, in);
        awaitText(d, R.id.tv_receiverName_delayIndentConfirm, "收货人：张三");
        assertEquals("¥30.00", text(d, R.id.tv_totalMoney_delayIndentConfirm));
        d.findViewById(R.id.btn_debitPay_delayIndentConfirm).performClick();
        // the other route ticked before the reply: the reply still pays by the route it was sent for
        d.findViewById(R.id.checkbox_lianLianPay).performClick();
        awaitToast("支付失败");
        Recorder r = new Recorder();
        SyncHelper.getDelayOrders(r, "");
        // 289 is the reply code of getDelayOrders. total_price 3000 is the ¥30.00 shown, in
        // hundredths.
        List<OrderBean.BodyBean> orders = ((OrderBean) r.next(289).obj).getBody();
        assertEquals(1, orders.size());
        assertEquals(3000, orders.get(0).getTotal_price());
        assertEquals("延期服务礼包", orders.get(0).getGood().getName());
    }

    @Test
    public void repaymentSucceedShowsAmountAndCloses() throws Exception {
        OrderItem.BodyBean.ListBean item = loan();
        Recorder r = new Recorder();
        // The 119 reply carries the PayOrder that the success screen reads from "porder".
        SyncHelper.getLianLianInfo(item.getId(), 1, r);
        Bundle b = new Bundle();
        b.putParcelable("porder", (PayOrder.BodyBean) r.next(119).obj);
        RepaymentSucceedActivity a = start(RepaymentSucceedActivity.class, withItem(item).putExtras(b));
        assertEquals("支付金额1000.00 元", text(a, R.id.tvMoney));
        assertEquals("支付成功，您的还款申请已提交", text(a, R.id.tvInfo1));
        a.findViewById(R.id.asure_button).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * The item travels inside a Bundle as a Parcelable; the screens read it under the key "item".
     */
    private static Intent withItem(OrderItem.BodyBean.ListBean item) {
        Bundle b = new Bundle();
        b.putParcelable("item", item);
        return new Intent().putExtras(b);
    }

    /** A fresh user with all checks passed and a granted loan of 1000 yuan, as DebitBillActivity lists it. */
    private static OrderItem.BodyBean.ListBean loan() throws Exception {
        registerAndLogin();
        pass(4);
        Recorder r = new Recorder();
        // "100000" is 1000 yuan in hundredths; waiting for the 73 reply ensures the bill exists
        // before bills() runs.
        SyncHelper.loan("100000", "sign.png", r);
        r.next(73);
        return bills().get(0);
    }

    /** Moves the loan's due date back on the server, as if it were that many days late. */
    private static void late(OrderItem.BodyBean.ListBean item, int days) {
        // The server's private users map is reached by reflection. Each user's "loads" array is
        // edited in place, so the next reply carries the new date.
        Map<String, Object> users = field(server, "users");
        for (Object user : users.values()) {
            for (JsonElement e : (JsonArray) field(user, "loads")) {
                if (e.getAsJsonObject().get("id").getAsInt() == item.getId()) {
                    // endTime is in seconds: now minus days × 86400, plus 60 seconds. For example,
                    // days 2 puts the due time two days less one minute in the past.
                    e.getAsJsonObject().addProperty("endTime", System.currentTimeMillis() / 1000 - days * 24 * 3600 + 60);
                }
            }
        }
    }

    private static List<OrderItem.BodyBean.ListBean> bills() {
        Recorder r = new Recorder();
        SyncHelper.getRepaymentOrderList(r);
        // 101 is the reply code for the repayment list; Load2OrderItem keeps its times in seconds.
        return EntityHelper.Load2OrderItem(((GetRepaymentOrderListResponse.RepaymentInfo) r.next(101).obj).getList());
    }
}
