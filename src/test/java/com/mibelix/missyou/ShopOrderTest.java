/*
 * Drives the shopping and order screens end to end under Robolectric. Each test registers a fresh
 * user and passes four checks to get credit, then either starts an activity with a hand-built
 * intent or reads server state through SyncHelper with a Recorder. Screens are chained: the intent
 * one activity started, or an equivalent built from it, is fed to the next. This covers good
 * details, order confirmation, payment, order details and recycling in that order. The helpers at
 * the end wrap the SyncHelper queries and poll for rows, check icons and buy buttons.
 */
package com.mibelix.missyou;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mibelix.missyou.activity.*;
import com.mibelix.missyou.entity.AddressBean;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.entity.OrderDetailsBean;
import com.mibelix.missyou.entity.OrderSucceedBean;
import com.mibelix.missyou.server.SyncHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Good details, order confirmation, addresses, after-payment, order details, recycling state. */
@Config(qualifiers = "w400dp-h1400dp")
public class ShopOrderTest extends AppTestBase {

    /**
     * The normal and delay types of the details screen use different buy buttons and lead to
     * different next screens. Both must forward the good bean. The delay type must also pass
     * load_id through unchanged: 42 in, 42 out.
     */
    @Test
    public void goodDetailsNormalAndDelay() throws Exception {
        registerAndLogin();
        pass(4);
        Intent in = new Intent().setType("normal").putExtra("goodBean", good(1));
        GoodDetailsActivity a = start(GoodDetailsActivity.class, in);
        String text = shown(a.getWindow().getDecorView());
        assertTrue(text, text.contains("无线蓝牙耳机") && text.contains("¥299.00"));
        Intent next = buy(a, R.id.btn1_buy_goodDetails);
        assertEquals(AffirmIndentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((GoodBean.BodyBean) next.getParcelableExtra("goodBean")).getId());
        assertEquals(500000, next.getIntExtra("authedCredit", 0));

        in = new Intent().setType("delay").putExtra("goodBean", good(5)).putExtra("load_id", 42);
        next = buy(start(GoodDetailsActivity.class, in), R.id.btn_buy_goodDetails);
        assertEquals(DelayIndentConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("load_id", 0));
        assertEquals(5, ((GoodBean.BodyBean) next.getParcelableExtra("goodBean")).getId());
    }

    @Test
    public void affirmIndentCreatesOrder() throws Exception {
        registerAndLogin();
        pass(4);
        // An address must exist before the confirmation screen opens, since the screen awaits the
        // receiver name and shows the full address built from it.
        addAddress("张三");
        Intent in = new Intent().putExtra("goodBean", good(1)).putExtra("authedCredit", 500000);
        final AffirmIndentActivity a = start(AffirmIndentActivity.class, in);
        awaitText(a, R.id.tv_receiverName_affirmIndent, "收货人：张三");
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(a, R.id.tv_address_affirmIndent));
        // One tap on the add icon raises the count from 1 to 2, so the total becomes 2 × 299.00 =
        // 598.00, the same amount the pay dialog then quotes.
        a.findViewById(R.id.img_add_affirmIndent).performClick();
        assertEquals("¥598.00", text(a, R.id.tv_totalMoney_affirmIndent));
        a.findViewById(R.id.btn_debitPay_affirmIndent).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shown(dialog).contains("即将用白条支付598.00元"));
        click(dialog, "确定");
        // closed at once: no second tap sends a second order
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = opened(a, DebitPaySuccessfulActivity.class);
        assertEquals(2, next.getIntExtra("count", 0));
        // The count, id and receiver checked next come from the server's order list, so they prove
        // that exactly one order with count 2 was created.
        List<OrderBean.BodyBean> orders = orders();
        assertEquals(1, orders.size());
        assertEquals(orders.get(0).getId(), next.getIntExtra("orderId", 0));
        assertEquals(2, orders.get(0).getNumber());
        assertEquals("张三", orders.get(0).getName());
    }

    @Test
    public void addressCreateListDefaultDeleteEdit() throws Exception {
        registerAndLogin();
        EditAddressActivity e = start(EditAddressActivity.class, null);
        type(e, R.id.name_edittext, "李四");
        type(e, R.id.phone_edittext, "13912345678");
        type(e, R.id.address_edittext, "文三路1号");
        // The area picker is three chained lists; choosing province 1, then city 0 and district 0,
        // gives the area text asserted below.
        e.findViewById(R.id.area_layout).performClick();
        pick("选择省份", 1);
        pick("选择城市", 0);
        pick("选择区县", 0);
        assertEquals("浙江省 杭州市 西湖区", text(e, R.id.area_textview));
        e.findViewById(R.id.save_button).performClick();
        awaitFinishing(e);
        addAddress("王五");
        addAddress("赵六");

        // The assertions below rely on rows in creation order: row 0 is the address typed above,
        // rows 1 and 2 are the two added by the helper.
        AddressManagerActivity m = start(AddressManagerActivity.class, null);
        final RecyclerView list = (RecyclerView) m.findViewById(R.id.recycler_addressManager);
        awaitRows(list, 3);
        assertTrue(shown(list).contains("李四\n13912345678\n浙江省 杭州市 西湖区 文三路1号"));
        final View second = list.getChildAt(1);
        // Tapping the check area of row 1 makes it the default; the icon is polled rather than
        // read at once, and row 0 must then show the unselected icon.
        second.findViewById(R.id.llayoutCheck_itemAddress).performClick();
        await(new Condition() {
            public boolean met() {
                return checkIcon(list.getChildAt(1)) == R.drawable.checked;
            }
        });
        assertEquals(R.drawable.btn_not_selected, checkIcon(list.getChildAt(0)));
        // reopened with the default on the second row: the mark moves from it to the next choice
        ActivityController<AddressManagerActivity> c = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        m = c.get();
        final RecyclerView again = (RecyclerView) m.findViewById(R.id.recycler_addressManager);
        awaitRows(again, 3);
        assertEquals(R.drawable.checked, checkIcon(again.getChildAt(1)));
        again.getChildAt(2).findViewById(R.id.llayoutCheck_itemAddress).performClick();
        await(() -> checkIcon(again.getChildAt(2)) == R.drawable.checked);
        assertEquals(R.drawable.btn_not_selected, checkIcon(again.getChildAt(1)));
        // back from another screen: the reload finds the default on the last row, and the mark still moves
        c.pause().resume();
        await(() -> checkIcon(again.getChildAt(2)) == R.drawable.checked);
        again.getChildAt(1).findViewById(R.id.llayoutCheck_itemAddress).performClick();
        await(() -> checkIcon(again.getChildAt(1)) == R.drawable.checked);
        assertEquals(R.drawable.btn_not_selected, checkIcon(again.getChildAt(2)));
        // a row deleted above the default: the mark still moves to the next choice alone
        again.getChildAt(0).findViewById(R.id.llayout_delete_itemAddress).performClick();
        awaitRows(again, 2);
        again.getChildAt(1).findViewById(R.id.llayoutCheck_itemAddress).performClick();
        await(() -> checkIcon(again.getChildAt(1)) == R.drawable.checked);
        assertEquals(R.drawable.btn_not_selected, checkIcon(again.getChildAt(0)));
        // Deleting row 1 leaves only the earlier default, row 0. The server's address list
        // confirms it by name and by a size of 1.
        again.getChildAt(1).findViewById(R.id.llayout_delete_itemAddress).performClick();
        awaitRows(again, 1);
        assertEquals("王五", addresses().get(0).getName());
        assertEquals(1, addresses().size());

        // The edit intent taken from the list opens the editor, so the title and name prove the
        // row's data travelled. Saving must replace the address in place, leaving one entry.
        again.getChildAt(0).findViewById(R.id.llayout_edit_itemAddress).performClick();
        Intent edit = started(m);
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        e = start(EditAddressActivity.class, edit);
        assertEquals("编辑收货地址", text(e, R.id.title_textview));
        assertEquals("王五", text(e, R.id.name_edittext));
        type(e, R.id.address_edittext, "文二路8号");
        e.findViewById(R.id.save_button).performClick();
        awaitFinishing(e);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("文二路8号", addresses().get(0).getAddress());
        assertEquals(1, addresses().size());
    }

    @Test
    public void debitPaySuccessfulKeepOrRecycle() throws Exception {
        registerAndLogin();
        pass(4);
        addAddress("张三");
        // Two orders are created up front, one per branch, since each branch changes its order's
        // status permanently.
        int kept = order(), recycled = order();
        DebitPaySuccessfulActivity a = start(DebitPaySuccessfulActivity.class, paid(kept));
        String text = shown(a.getWindow().getDecorView());
        assertTrue(text, text.contains("无线蓝牙耳机\n¥299.00") && text.contains("回收金额 ¥538.00"));
        // Declining recycling opens order details with type paySuccess for this order and finishes
        // the payment screen; the order's status becomes 1.
        a.findViewById(R.id.tv_noRecycle_debitPaySucc).performClick();
        Intent next = opened(a, IndentDetailsActivity.class);
        assertEquals("paySuccess", next.getType());
        assertEquals(kept, next.getIntExtra("orderId", 0));
        assertTrue(a.isFinishing());
        assertEquals(1, detail(kept).getStatus());
        // The details screen opened from that same intent must show the same recycle amount as the
        // payment screen did.
        awaitText(start(IndentDetailsActivity.class, next), R.id.tv_recycleMoney_indentDetails, "回收金额 ¥538.00");

        a = start(DebitPaySuccessfulActivity.class, paid(recycled));
        // Accepting recycling after the confirm dialog opens the recycling state with status 0 and
        // the order's server create time; the order's status becomes 2.
        a.findViewById(R.id.btn_recycle_debitPaySucc).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        next = opened(a, RecyclingStateActivity.class);
        assertEquals(0, next.getIntExtra("recyclerStatus", -1));
        assertEquals(detail(recycled).getCreate_time(), next.getIntExtra("createTime", 0));
        assertEquals(2, detail(recycled).getStatus());
    }

    @Test
    public void indentDetailsConfirmReceiptAndRecycle() throws Exception {
        registerAndLogin();
        pass(4);
        addAddress("张三");
        int shipped = order(), toShip = order();
        Recorder r = new Recorder();
        // Calling norecircle on the first order before its screen opens makes that screen show the
        // shipped status and a confirm-receipt button.
        SyncHelper.norecircle(r, "" + shipped);
        r.next(273);
        Intent in = new Intent().setType("paySuccess").putExtra("orderId", shipped);
        IndentDetailsActivity a = start(IndentDetailsActivity.class, in);
        awaitText(a, R.id.tv_status_indentDetails, "已发货");
        assertEquals("收货人：张三", text(a, R.id.tv_consignee_indentDetails));
        assertEquals("确认收货", text(a, R.id.btn_indentDetails));
        a.findViewById(R.id.btn_indentDetails).performClick();
        awaitText(a, R.id.tv_status_indentDetails, "已完成");
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, detail(shipped).getStatus());

        // Once the first order is complete, the first row of the order list is the second order;
        // its id is checked before its bean is passed on.
        OrderBean.BodyBean row = orders().get(0);
        assertEquals(toShip, row.getId());
        in = new Intent().setType("orderFragment").putExtra("orderType", 1).putExtra("indentBean", row);
        a = start(IndentDetailsActivity.class, in);
        assertEquals("待发货", text(a, R.id.tv_status_indentDetails));
        assertEquals("一键回收", text(a, R.id.btn_indentDetails));
        assertEquals("回收金额 ¥538.00", text(a, R.id.tv_recycleMoney_indentDetails));
        // Recycling from details finishes the screen, shows a toast and moves the order to status
        // 2.
        a.findViewById(R.id.btn_indentDetails).performClick();
        awaitFinishing(a);
        assertEquals("回收申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(2, detail(toShip).getStatus());
    }

    @Test
    public void recyclingStateShowsSucceededPanel() throws Exception {
        registerAndLogin();
        pass(4);
        // Time is in whole seconds. The expected text multiplies by 1000L, since int arithmetic
        // would overflow for any current time.
        int createTime = (int) (System.currentTimeMillis() / 1000);
        Intent in = new Intent().putExtra("recyclerStatus", 0).putExtra("createTime", createTime);
        RecyclingStateActivity a = start(RecyclingStateActivity.class, in);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relayout_recycleSucceed).getVisibility());
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(createTime * 1000L));
        assertEquals(time, text(a, R.id.tv_timeSuccess_success));
        // The success text is awaited, unlike the time above, because it appears only after the
        // screen has shown.
        awaitText(a, R.id.tv_recyclerSuccess, "已回收您的商品，相应款项已成功打入您的工商银行****7890卡中，请您注意查收。");
        a.findViewById(R.id.btn_recyclerState).performClick();
        assertTrue(a.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static Intent paid(int orderId) throws Exception {
        // Builds the intent a payment screen expects: good 1, a count of 2 and the order id. The
        // recycle amount asserted with it is therefore for two units.
        return new Intent().putExtra("goodBean", good(1)).putExtra("count", 2).putExtra("orderId", orderId);
    }

    /**
     * Clicks repeatedly until an intent has been started. started consumes what it returns, so the
     * kept intent is the first launch from a click that took effect.
     */
    private static Intent buy(final GoodDetailsActivity a, final int button) {
        final Intent[] next = new Intent[1];
        // the buy button answers only once the user has loaded
        await(new Condition() {
            public boolean met() {
                a.findViewById(button).performClick();
                return (next[0] = started(a)) != null;
            }
        });
        return next[0];
    }

    /**
     * Identifies the check icon by the drawable resource it was created from, so it compares
     * directly with R.drawable ids.
     */
    private static int checkIcon(View row) {
        ImageView img = (ImageView) row.findViewById(R.id.imgCheck_itemAddress);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits until both the adapter and the laid-out children reach the count, since children can
     * lag behind the adapter and getChildAt would miss rows.
     */
    private static void awaitRows(final RecyclerView list, final int rows) {
        await(new Condition() {
            public boolean met() {
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
    }

    /**
     * Reads the address list straight from the server through a Recorder, independent of any
     * screen.
     */
    private static List<AddressBean.BodyBean> addresses() {
        Recorder r = new Recorder();
        SyncHelper.getAddress(r);
        return ((AddressBean) r.next(137).obj).getBody();
    }

    /**
     * Creates an order on the server for good 1, count 2, at a fixed address, and returns the new
     * order's id.
     */
    private static int order() {
        Recorder r = new Recorder();
        SyncHelper.createOrder(r, "1", "2", "浙江省", "杭州市", "西湖区", "文三路1号", "张三", "13900001111");
        return ((OrderSucceedBean) r.next(263).obj).getBody().getOrder().getId();
    }

    /**
     * Fetches one order's details from the server by id, for status and create-time checks.
     */
    private static OrderDetailsBean.BodyBean detail(int id) {
        Recorder r = new Recorder();
        SyncHelper.getOrderDetail(r, "" + id);
        return ((OrderDetailsBean) r.next(279).obj).getBody();
    }
}
