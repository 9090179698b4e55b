/*
 * Shows a good that has been paid for and lets the user choose whether to have it recycled.
 * onCreate reads the good, the count and the order id from the intent and fills the views.
 * Choosing not to recycle calls norecircle, and a 273 reply opens IndentDetailsActivity.
 * Confirming the recycle dialog calls recircle, a 133 reply fetches the order detail, and the 279
 * reply maps its statuses through RecycleStatusModel before it opens RecyclingStateActivity. Both
 * exits finish this screen.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.OrderDetailsBean;
import com.mibelix.missyou.model.RecycleStatusModel;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.IosDialog;

public class DebitPaySuccessfulActivity extends BaseActivity implements View.OnClickListener {

    private TextView name, price, mount, totalMoney, recleMoney;
    private ImageView imageView;

    private IosDialog dialog;

    private GoodBean.BodyBean goodBean;
    private int count;
    /**
     * Defaults to 0 when the intent carries no orderId; it is sent to the server as a string built
     * with + "".
     */
    private int orderId;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 133://回收
                SyncHelper.getOrderDetail(handler, orderId + "");
                break;
            case 273://不回收
                Intent intent = new Intent(this, IndentDetailsActivity.class);
                intent.setType("paySuccess");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // finish() removes this screen, so pressing back from the detail screen does not
                // return here.
                finish();
                break;
            case 279://回收订单详情
                OrderDetailsBean details = (OrderDetailsBean) msg.obj;
                OrderDetailsBean.BodyBean detailsBean = details.getBody();
                // The recycle state shown next is derived from both the order status and the loan
                // status, not from the order status alone.
                int recycleStatus = RecycleStatusModel.getRecycleStatus(detailsBean.getStatus(), detailsBean.getLoadStatus());
                Intent i = new Intent(this, RecyclingStateActivity.class);
                i.putExtra("recyclerStatus", recycleStatus);
                i.putExtra("createTime", detailsBean.getCreate_time());
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_pay_successful);

        Intent intent = getIntent();
        goodBean = intent.getParcelableExtra("goodBean");
        count = intent.getIntExtra("count", 0);
        orderId = intent.getIntExtra("orderId", 0);

        initView();
    }

    private void initView() {
        name = (TextView) this.findViewById(R.id.tv_name_debitPaySucc);
        price = (TextView) this.findViewById(R.id.tv_price_debitPaySucc);
        mount = (TextView) this.findViewById(R.id.tv_mount_debitPaySucc);
        totalMoney = (TextView) this.findViewById(R.id.tv_totalPrice_debitPaySucc);
        recleMoney = (TextView) this.findViewById(R.id.tv_recycleMoney_debitPaySucc);
        imageView = (ImageView) this.findViewById(R.id.img_good_debitPaySucc);

        // Without a good the views keep their layout defaults.
        if (goodBean != null) {
            name.setText(goodBean.getName());
            price.setText("¥" + CodeUtil.formatMoney(goodBean.getPrice()));
            mount.setText("X" + count);
            // Totals are the count times the unit price before formatting, so a count of 2 and a
            // price of 1999 give formatMoney(3998); the recycle amount below uses the recycle
            // price the same way.
            totalMoney.setText("¥" + CodeUtil.formatMoney(count * goodBean.getPrice()));
            recleMoney.setText("回收金额 ¥" + CodeUtil.formatMoney(count * goodBean.getPrice_recircle()));
            if (goodBean.getImages() != null) {
                // Images is a comma-separated list, and only its first entry is loaded into the
                // view.
                String[] imgs = goodBean.getImages().split(",");
                Picasso.with(this).load(imgs[0]).into(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_debitPaySucc:
                onBackPressed();
                break;
            case R.id.btn_recycle_debitPaySucc://回收
                showRecycleDialog("一键回收成功后，回收金额将打入您绑定的银行卡账号内");
                break;
            case R.id.tv_noRecycle_debitPaySucc://暂不回收
                SyncHelper.norecircle(handler, orderId + "");
                break;
        }
    }

    private void showRecycleDialog(String text) {
        // The dialog is kept in a field so that the button listener can dismiss it after acting.
        dialog = new IosDialog.DialogBuilder(this)
                .setText(text)
                .setAsureText("确定")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        // The reply to the recycle request arrives later in onHandleReceive; the
                        // dialog is dismissed without waiting for it.
                        SyncHelper.recircle(handler, orderId + "");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
