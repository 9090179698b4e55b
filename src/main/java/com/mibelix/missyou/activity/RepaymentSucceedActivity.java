/*
 * Shows the screen confirming that a repayment payment went through. onCreate reads the order item
 * and the payment order from the launching intent, then fills the labels with the paid amount and
 * a completion message. The back area and the confirm button both leave by closing every activity
 * except MainActivity through the application's activity manager.
 */
package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.application.MinApplication;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.lianlianpay.utils.PayOrder;
import com.mibelix.missyou.tools.CodeUtil;

public class RepaymentSucceedActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private View linkView;
    private ImageView finishImageView;
    private TextView repaymentFinishTextView;
    private Button asureButton;
    private TextView tvMoney,tvInfo1;

    private OrderItem.BodyBean.ListBean item;
    /**
     * Supplies the amount shown on screen, so the caller must put it in the intent under the
     * "porder" key.
     */
    private PayOrder.BodyBean pOrder;

    @Override
    protected void onHandleReceive(Message msg) {
        // No message codes are handled here, so every handler message is ignored.
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_succeed);

        // initData must run before initView, because initView reads pOrder to build the amount
        // text.
        initData();
        initView();
    }

    private void initData() {
        item = getIntent().getParcelableExtra("item");
        pOrder = getIntent().getParcelableExtra("porder");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        linkView = findViewById(R.id.link_view);
        finishImageView = (ImageView) findViewById(R.id.finish_imageview);
        repaymentFinishTextView = (TextView) findViewById(R.id.repayment_finish_textview);
        asureButton = (Button) findViewById(R.id.asure_button);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvInfo1 = (TextView) findViewById(R.id.tvInfo1);

        // The same label is inserted into both the info text and the finish text.
        String type = "还款";

        tvInfo1.setText("支付成功，您的"+type+"申请已提交");
        // money_order is parsed as a long before formatting, so a non-numeric string throws
        // NumberFormatException here during onCreate.
        tvMoney.setText("支付金额"+CodeUtil.formatMoney(Long.parseLong(pOrder.getMoney_order()))+" 元");
        repaymentFinishTextView.setText("完成"+type);

        backLayout.setOnClickListener(this);
        asureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Both click targets do the same thing: return to MainActivity by closing every
                // activity stacked above it.
                MinApplication.getActivityManager().popAllActivityExceptOne(MainActivity.class);
                break;
            case R.id.asure_button:
                MinApplication.getActivityManager().popAllActivityExceptOne(MainActivity.class);
                break;
        }
    }
}
