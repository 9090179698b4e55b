/*
 * Shows one order's details and lets the user act on it according to its recycle status. onCreate
 * gets the order in one of two ways. When the intent type is "paySuccess", it requests the details
 * by order id, and refreshVeiw fills the views once the handler receives the reply. Otherwise the
 * full order arrives as a parcelable and initView fills the views at once. initView and
 * refreshVeiw both store recycleStatus, which onClick uses to choose between a recycle request, a
 * confirm-receipt request or opening RecyclingStateActivity. Replies come back through
 * onHandleReceive, which shows toasts and updates the status view or leaves the screen.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.BaseBean;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.entity.OrderDetailsBean;
import com.mibelix.missyou.constant.RecycleStatus;
import com.mibelix.missyou.model.RecycleStatusModel;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.tools.DateUtil;

public class IndentDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageView,imgBack;
    private TextView consignee,phone,address,time,name,price,mount,status,totalPrice,recyclerMoney,hint;
    private Button btn;
    /**
     * Set from the intent extras when the intent type is not "paySuccess"; null on the
     * "paySuccess" path.
     */
    private OrderBean.BodyBean orderBean;
    /**
     * Set only on the "paySuccess" path, when the details reply arrives; onClick falls back to it
     * when orderBean is null.
     */
    private OrderDetailsBean.BodyBean bodyBean;
    /**
     * recycleStatus holds the display status from RecycleStatusModel. onClick branches on it, so it
     * must be set by initView or refreshVeiw before the button does anything useful.
     */
    private int orderId,recycleStatus,orderType;

    /**
     * Handles messages delivered to handler, the handler passed to every SyncHelper call in this
     * activity; each case casts msg.obj to the bean type it expects.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 133:
                BaseBean baseBean = (BaseBean) msg.obj;
                // Shows the reply's own message text, then leaves the screen.
                Toast.makeText(IndentDetailsActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                onBackPressed();
                break;
            case 134:
                Toast.makeText(IndentDetailsActivity.this, "提交申请失败", Toast.LENGTH_SHORT).show();
                break;
            case 135:
                Toast.makeText(IndentDetailsActivity.this, "收货成功", Toast.LENGTH_SHORT).show();
                // After receipt is confirmed, the button is hidden so the action can't be sent
                // again from this screen, and the status text is set directly rather than fetched
                // again.
                btn.setVisibility(View.INVISIBLE);
                status.setText("已完成");
                break;
            case 136:
                Toast.makeText(IndentDetailsActivity.this, "确认收货失败", Toast.LENGTH_SHORT).show();
                break;
            case 279:
                OrderDetailsBean orderDetailsBean = (OrderDetailsBean) msg.obj;
                // Storing bodyBean lets onClick act on the fetched order, since orderBean stays
                // null on this path.
                bodyBean = orderDetailsBean.getBody();
                refreshVeiw(bodyBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_details);
        Intent intent = getIntent();
        // The intent must carry a type. "paySuccess" sends only an order id, so the details are
        // fetched and shown later through the 279 reply; any other type carries the whole order.
        if (intent.getType().equals("paySuccess")) {
            orderId = intent.getIntExtra("orderId",0);
            SyncHelper.getOrderDetail(handler, orderId + "");
        } else {
            orderBean = intent.getParcelableExtra("indentBean");
            // orderType defaults to 0 when the extra is absent, which makes initView use the delay
            // status mapping.
            orderType = intent.getIntExtra("orderType",0);
        }
        // initView runs on both paths; when orderBean is null it only binds the views and
        // listeners.
        initView();
    }

    private void initView() {
        imageView = findViewById(R.id.img_good_indentDetails);
        imgBack = findViewById(R.id.img_back_indentDetails);
        consignee = findViewById(R.id.tv_consignee_indentDetails);
        phone = findViewById(R.id.tv_phone_indentDetails);
        address = findViewById(R.id.tv_address_indentDetails);
        time = findViewById(R.id.tv_createTime_indentDetails);
        name = findViewById(R.id.tv_name_indentDetails);
        price = findViewById(R.id.tv_price_indentDetails);
        mount = findViewById(R.id.tv_mount_indentDetails);
        status = findViewById(R.id.tv_status_indentDetails);
        totalPrice = findViewById(R.id.tv_totalPrice_indentDetails);
        recyclerMoney = findViewById(R.id.tv_recycleMoney_indentDetails);
        hint = findViewById(R.id.tv_hint_indentDetails);
        btn = findViewById(R.id.btn_indentDetails);

        btn.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // setContent
        if (orderBean != null) {
            consignee.setText("收货人："+orderBean.getName());
            phone.setText(orderBean.getPhone());
            address.setText(orderBean.getAddress());
            time.setText("下单时间："+ DateUtil.getIndentItemTime(orderBean.getCreate_time()+""));
            name.setText(orderBean.getGood().getName());
            price.setText("¥"+CodeUtil.formatMoney(orderBean.getGood().getPrice()));
            mount.setText("X" + orderBean.getNumber());
            totalPrice.setText("¥"+CodeUtil.formatMoney(orderBean.getTotal_price()));
            recyclerMoney.setText("回收金额 ¥"+CodeUtil.formatMoney(orderBean.getTotal_price_recircle()));
            if (orderBean.getGood().getImages() != null) {
                // images is a comma-separated list and only the first entry is shown, e.g.
                // "a.jpg,b.jpg" loads a.jpg.
                String[] imgs = orderBean.getGood().getImages().split(",");
                Picasso.with(this).load(imgs[0]).into(imageView);
            }
            // Type 1 orders map both status and loadStatus to a display status; any other type
            // uses the delay mapping, which takes status alone.
            if (orderType == 1) {
                recycleStatus = RecycleStatusModel.getRecycleStatus(orderBean.getStatus(),orderBean.getLoadStatus());
            } else {
                recycleStatus = RecycleStatusModel.getDelayRecycleStatus(orderBean.getStatus());
            }
            if (recycleStatus == RecycleStatus.UN_DELIVER) {
                if (orderType == 1) {
                    status.setText("待发货");
                    btn.setText("一键回收");
                    hint.setVisibility(View.VISIBLE);
                } else {
                    status.setText("待发货");
                    btn.setVisibility(View.INVISIBLE);
                    hint.setVisibility(View.INVISIBLE);
                }
            } else if (recycleStatus == RecycleStatus.DELIVERED){
                status.setText("已发货");
                btn.setText("确认收货");
            } else if (recycleStatus == RecycleStatus.DONE){
                status.setText("已完成");
                btn.setVisibility(View.GONE);
            } else if (recycleStatus == RecycleStatus.CLOSED) {
                status.setText("已关闭");
                btn.setVisibility(View.GONE);
                // Closed orders also hide the recycle amount.
                recyclerMoney.setVisibility(View.INVISIBLE);
            } else if (recycleStatus == RecycleStatus.RECYCLING) {
                status.setText("回收中");
                btn.setText("查看回收状态");
            } else if (recycleStatus == RecycleStatus.FAILED) {
                status.setText("回收失败");
                btn.setText("查看回收状态");
            } else if (recycleStatus == RecycleStatus.SUCCEED) {
                status.setText("回收成功");
                btn.setText("查看回收状态");
            }
        }
    }

    /**
     * Applies the same display rules as initView to a fetched order. It always uses the
     * status-and-loadStatus mapping and takes the recycle amount from getPrice_recircle.
     */
    private void refreshVeiw(OrderDetailsBean.BodyBean bodyBean) {
        consignee.setText("收货人："+bodyBean.getName());
        phone.setText(bodyBean.getPhone());
        address.setText(bodyBean.getAddress());
        time.setText("下单时间："+ DateUtil.getIndentItemTime(bodyBean.getCreate_time()+""));
        name.setText(bodyBean.getGood().getName());
        price.setText("¥"+CodeUtil.formatMoney(bodyBean.getGood().getPrice()));
        mount.setText("X" + bodyBean.getNumber());
        totalPrice.setText("¥"+CodeUtil.formatMoney(bodyBean.getTotal_price()));
        recyclerMoney.setText("回收金额 ¥"+CodeUtil.formatMoney(bodyBean.getPrice_recircle()));
        if (bodyBean.getGood().getImages() != null) {
            String[] imgs = bodyBean.getGood().getImages().split(",");
            Picasso.with(this).load(imgs[0]).into(imageView);
        }
        recycleStatus = RecycleStatusModel.getRecycleStatus(bodyBean.getStatus(),bodyBean.getLoadStatus());
        if (recycleStatus == RecycleStatus.UN_DELIVER) {
            status.setText("待发货");
            btn.setText("一键回收");
            hint.setVisibility(View.VISIBLE);
        } else if (recycleStatus == RecycleStatus.DELIVERED){
            status.setText("已发货");
            btn.setText("确认收货");
        } else if (recycleStatus == RecycleStatus.DONE){
            status.setText("已完成");
            btn.setVisibility(View.GONE);
        } else if (recycleStatus == RecycleStatus.CLOSED) {
            status.setText("已关闭");
            btn.setVisibility(View.GONE);
            recyclerMoney.setVisibility(View.INVISIBLE);
        } else if (recycleStatus == RecycleStatus.RECYCLING) {
            status.setText("回收中");
            btn.setText("查看回收状态");
        } else if (recycleStatus == RecycleStatus.FAILED) {
            status.setText("回收失败");
            btn.setText("查看回收状态");
        } else if (recycleStatus == RecycleStatus.SUCCEED) {
            status.setText("回收成功");
            btn.setText("查看回收状态");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_indentDetails:
                onBackPressed();
                break;
            case R.id.btn_indentDetails:
                // orderBean is checked first; bodyBean is used only when the order was fetched
                // after payment.
                if (orderBean != null) {
                    if (recycleStatus == RecycleStatus.UN_DELIVER) {
                        // An order still awaiting delivery sends a recycle request for its id.
                        SyncHelper.recircle(handler, orderBean.getId() + "");
                    } else if (orderBean.getStatus() == 1 && orderBean.getLoadStatus() == 3) {
                        SyncHelper.orderCompleted(handler, orderBean.getId() + "");
                    } else {
                        // Every remaining state opens the recycling-state screen, passing the status and
                        // the order's create time.
                        Intent intent = new Intent(IndentDetailsActivity.this, RecyclingStateActivity.class);
                        intent.putExtra("recyclerStatus", recycleStatus);
                        intent.putExtra("createTime", orderBean.getCreate_time());
                        startActivity(intent);
                    }
                } else if (bodyBean != null) {
                    if (recycleStatus == RecycleStatus.UN_DELIVER) {
                        SyncHelper.recircle(handler, bodyBean.getId() + "");
                    } else if (bodyBean.getStatus() == 1 && bodyBean.getLoadStatus() == 3) {
                        SyncHelper.orderCompleted(handler, bodyBean.getId() + "");
                    } else {
                        Intent intent = new Intent(IndentDetailsActivity.this, RecyclingStateActivity.class);
                        intent.putExtra("recyclerStatus", recycleStatus);
                        intent.putExtra("createTime", bodyBean.getCreate_time());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
