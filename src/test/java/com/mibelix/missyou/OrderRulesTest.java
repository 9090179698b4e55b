/*
 * Tests the OrderModel status labels, colours and rate rule, and the RecycleStatusModel mapping,
 * on plain TextViews and ints. It also tests how the order, address, delay-order and buy screens
 * refuse bad input against the AppTestBase server, checking toasts, dialogs and that no next
 * screen or order appears.
 */
package com.mibelix.missyou;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.mibelix.missyou.activity.*;
import com.mibelix.missyou.model.OrderModel;
import com.mibelix.missyou.model.RecycleStatusModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.mibelix.missyou.constant.RecycleStatus.*;
import static org.junit.Assert.*;

/** Rules of the order and loan screens: OrderModel, RecycleStatusModel, and the screens' refusals. */
@Config(qualifiers = "w400dp-h1400dp")
public class OrderRulesTest extends AppTestBase {

    @Test
    public void orderModelStatusLabelsAndColours() {
        // The array index is the status: statuses 2 and 4 share a label and a colour, as do 6 and
        // 7.
        String[] labels = {"待审核", "待放款", "未通过", "已放款", "未通过", "已还款", "已坏账", "已关闭"};
        int[] colours = {R.color.wait_for_audit, R.color.pass_audit, R.color.unpass_audit, R.color.has_loan,
                R.color.unpass_audit, R.color.has_repayment, R.color.has_broken, R.color.has_broken};
        for (int status = 0; status < labels.length; status++) {
            TextView v = label(), n = label();
            // getStatusText sets the background colour, while getStatusName sets the text colour;
            // both set the same label.
            OrderModel.getStatusText(v, status, false);
            assertEquals(labels[status], v.getText().toString());
            assertEquals(colour(colours[status]), ((ColorDrawable) v.getBackground()).getColor());
            OrderModel.getStatusName(n, status, false);
            assertEquals(labels[status], n.getText().toString());
            assertEquals(colour(colours[status]), n.getCurrentTextColor());
        }
        TextView v = label(), n = label();
        // true on status 3 turns 已放款 into 已逾期 with the is_due colour.
        OrderModel.getStatusText(v, 3, true);
        OrderModel.getStatusName(n, 3, true);
        assertEquals("已逾期", v.getText().toString());
        assertEquals(colour(R.color.is_due), ((ColorDrawable) v.getBackground()).getColor());
        assertEquals("已逾期", n.getText().toString());
        assertEquals(colour(R.color.is_due), n.getCurrentTextColor());
        // an unknown status leaves the label as it was
        OrderModel.getStatusText(v, 8, false);
        OrderModel.getStatusName(n, -1, false);
        assertEquals("已逾期", v.getText().toString());
        assertEquals("已逾期", n.getText().toString());
        // the rate is a plain multiplier and the fraction is dropped
        assertEquals(16, OrderModel.getRateMoney(0.05, 333));
    }

    @Test
    public void recycleStatusFromOrderAndLoan() {
        // Each row is {order status, loan status, expected}; 7 is expected where no named recycle
        // status applies. With order status 2, the loan status picks RECYCLING, FAILED or SUCCEED.
        int[][] cases = {{0, 3, UN_DELIVER}, {0, 2, 7}, {1, 5, DELIVERED}, {3, 0, DONE}, {4, 7, CLOSED}, {4, 0, 7},
                {2, 4, RECYCLING}, {2, 2, FAILED}, {2, 6, SUCCEED}, {5, 3, 7}};
        for (int[] c : cases) {
            assertEquals("status " + c[0] + " loan " + c[1], c[2], RecycleStatusModel.getRecycleStatus(c[0], c[1]));
        }
        // Delay orders map from one status alone; 3 falls outside and yields 7.
        assertEquals(UN_DELIVER, RecycleStatusModel.getDelayRecycleStatus(0));
        assertEquals(DELIVERED, RecycleStatusModel.getDelayRecycleStatus(1));
        assertEquals(DONE, RecycleStatusModel.getDelayRecycleStatus(2));
        assertEquals(7, RecycleStatusModel.getDelayRecycleStatus(3));
    }

    @Test
    public void affirmIndentRefusesNoAddressZeroCountAndShortCredit() throws Exception {
        registerAndLogin();
        // A credit of 10000 is too little for the ¥299.00 good, which later gives the shortfall
        // dialog.
        Intent in = new Intent().putExtra("goodBean", good(1)).putExtra("authedCredit", 10000);
        AffirmIndentActivity a = start(AffirmIndentActivity.class, in);
        // Reducing at count 1 keeps the count at 1; it never reaches 0.
        a.findViewById(R.id.img_reduce_affirmIndent).performClick();
        assertEquals("1", text(a, R.id.tv_goodMount_affirmIndent));
        assertEquals("¥299.00", text(a, R.id.tv_totalMoney_affirmIndent));
        a.findViewById(R.id.btn_debitPay_affirmIndent).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // A missing address is refused by toast alone, before any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        addAddress("张三");
        a = start(AffirmIndentActivity.class, in);
        awaitText(a, R.id.tv_receiverName_affirmIndent, "收货人：张三");
        a.findViewById(R.id.btn_debitPay_affirmIndent).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(shown(d.getWindow().getDecorView()).contains("您的白条额度不足，还款后可恢复额度"));
        // Closing the dialog with 确定 leaves the user on the screen, with no order created.
        click(d.getWindow().getDecorView(), "确定");
        assertFalse(d.isShowing());
        assertNull(started(a));
        assertEquals(0, orders().size());
    }

    @Test
    public void editAddressRefusesMissingFields() {
        EditAddressActivity e = start(EditAddressActivity.class, null);
        View save = e.findViewById(R.id.save_button);
        save.performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        // A 10-digit phone is rejected; the 11-digit one that follows passes.
        type(e, R.id.name_edittext, "李四");
        type(e, R.id.phone_edittext, "1391234567");
        save.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(e, R.id.phone_edittext, "13912345678");
        save.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        e.findViewById(R.id.area_layout).performClick();
        // A province and a city without a district still count as no area chosen.
        pick("选择省份", 0);
        pick("选择城市", 0);
        save.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pick("选择区县", 1);
        // Spaces alone count as no address.
        type(e, R.id.address_edittext, "   ");
        save.performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
    }

    @Test
    public void delayOrderAndBuyRefusals() throws Exception {
        registerAndLogin();
        // Zero credit and a dummy load id; the address check comes first, so they are never used.
        Intent in = new Intent().putExtra("goodBean", good(5)).putExtra("authedCredit", 0).putExtra("load_id", 1);
        DelayIndentConfirmActivity d = start(DelayIndentConfirmActivity.class, in);
        d.findViewById(R.id.img_reduce_delayIndentConfirm).performClick();
        assertEquals("1", text(d, R.id.tv_goodMount_delayIndentConfirm));
        d.findViewById(R.id.btn_debitPay_delayIndentConfirm).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // a user without the checks is sent to authentication instead of buying
        final GoodDetailsActivity g = start(GoodDetailsActivity.class, new Intent().setType("normal").putExtra("goodBean", good(1)));
        // The click sits inside the polled condition, so it is retried until the good has loaded
        // and the dialog appears.
        await(new Condition() {
            public boolean met() {
                g.findViewById(R.id.btn_buy_goodDetails).performClick();
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shown(dialog).contains("未完成资料认证\n资料认证未完成，认证完成后才可进行借款操作"));
        click(dialog, "去认证");
        // 去认证 leads to AuthenticationActivity instead of buying.
        assertEquals(AuthenticationActivity.class.getName(), started(g).getComponent().getClassName());
    }

    private static TextView label() {
        // A bare TextView on the application context is enough for the OrderModel setters.
        return new TextView(RuntimeEnvironment.getApplication());
    }

    private static int colour(int id) {
        // Resolves a colour resource to its int value, so it can be compared with the background
        // and text colours.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }
}
