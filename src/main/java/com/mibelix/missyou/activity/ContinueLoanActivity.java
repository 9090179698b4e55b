/*
 * Shows the cost of continuing a loan and takes payment for it by one of two routes. onCreate
 * reads the loan item from the intent and asks SyncHelper for the order figures, and a 119 reply
 * fills the amount views through refreshView. Tapping confirm sends a pay request for the selected
 * way, and the replies come back on the base handler. A 103 order is held while CALL_PHONE is
 * requested through AndPermission, then getPermissionYes builds the request for MobileSecurePayer,
 * whose answer lands in lianlianHandler; a 117 charge starts Pingpp, whose answer lands in
 * onActivityResult. On success either path finishes and opens RepaymentSucceedActivity.
 */
package com.mibelix.missyou.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.lianlianpay.utils.BaseHelper;
import com.mibelix.missyou.lianlianpay.utils.MobileSecurePayer;
import com.mibelix.missyou.lianlianpay.utils.PayOrder;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.entity.PayOrderBean;
import com.mibelix.missyou.server.entity.PayWay;
import com.mibelix.missyou.server.entity.PingPlusOrder;
import com.mibelix.missyou.tools.CodeUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ContinueLoanActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout lianlianpayLayout;
    private LinearLayout alipayLayout;
    private TextView applyDateTextView;
    private TextView continueDateTextView;
    private TextView loanMoneyTextView;
    private TextView handlingChargesTextView;
    private TextView overdueFineTextView;
    private TextView repaymentMoneyTextView;
    private ImageView lianlianpayImageView;
    private ImageView alipayImageView;
    private Button asureButton;

    /**
     * Loan being continued, read from the intent; it must be non-null before onCreate calls
     * getLianLianInfo, which reads its id.
     */
    private OrderItem.BodyBean.ListBean item;
    /**
     * Order figures from the 119 reply, set only by refreshView, so this stays null until that
     * reply arrives; it is also passed on to RepaymentSucceedActivity.
     */
    private PayOrder.BodyBean payOrder;

    /**
     * Selected pay way as a PayWay name; it starts as alipay, so confirm takes the pingPlusPay
     * path until the lianlianpay row is tapped.
     */
    private String payway = PayWay.alipay.name();

    /**
     * Order from the 103 reply, read later by getPermissionYes; while it is null, a granted
     * permission starts no payment.
     */
    PayOrder.BodyBean lianlianOrder = null;

    private String handling_charges = "";

    /**
     * Ties the CALL_PHONE request to the annotated getPermissionYes and getPermissionNo handlers
     * and to the settings dialogs.
     */
    private final int REQUEST_CODE = 1000;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // Carries the LianLian order. It is kept in lianlianOrder because payment only starts
            // later, in getPermissionYes, after the CALL_PHONE request returns.
            case 103:
                lianlianOrder = (PayOrder.BodyBean) msg.obj;

                AndPermission.with(ContinueLoanActivity.this)
                        .requestCode(REQUEST_CODE)
                        .permission(Manifest.permission.CALL_PHONE)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(ContinueLoanActivity.this, rationale).show();
                            }
                        })
                        .callback(this)
                        .start();
                break;
            case 117:
                PingPlusOrder pingPlusOrder = (PingPlusOrder) msg.obj;
                // The charge object is serialized back to JSON because Pingpp.createPayment takes
                // the charge as a string; the outcome returns through onActivityResult with
                // Pingpp.REQUEST_CODE_PAYMENT.
                String charge = new Gson().toJson(pingPlusOrder.getCh());
                Pingpp.createPayment(ContinueLoanActivity.this, charge);
                break;
            case 119:
                PayOrder.BodyBean porder = (PayOrder.BodyBean) msg.obj;
                // The amounts are shown only when both the reply and the intent item exist, since
                // refreshView reads from both.
                if (porder != null) {
                    if (item != null) {
                        refreshView(porder);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_loan);
        // initData must run before the request below, which reads item.getId(); initView also runs
        // first, so refreshView finds its views when the reply is handled.
        initData();
        initView();
        SyncHelper.getLianLianInfo(item.getId(), MarkConstant.TYPE_CONTINUE, handler);
    }

    private void initData() {
        item = getIntent().getParcelableExtra("item");
    }

    private void initView() {
        backLayout = (LinearLayout) this.findViewById(R.id.back_layout);
        lianlianpayLayout = (LinearLayout) this.findViewById(R.id.lianlianpay_layout);
        alipayLayout = (LinearLayout) this.findViewById(R.id.alipay_layout);
        applyDateTextView = (TextView) this.findViewById(R.id.apply_date_textview);
        continueDateTextView = (TextView) this.findViewById(R.id.continue_date_textview);
        loanMoneyTextView = (TextView) this.findViewById(R.id.loan_money_textview);
        handlingChargesTextView = (TextView) this.findViewById(R.id.handling_charges_textview);
        overdueFineTextView = (TextView) this.findViewById(R.id.overdue_fine_textview);
        repaymentMoneyTextView = (TextView) this.findViewById(R.id.repayment_money_textview);
        lianlianpayImageView = (ImageView) this.findViewById(R.id.lianlianpay_imageview);
        alipayImageView = (ImageView) this.findViewById(R.id.alipay_imageview);
        asureButton = (Button) this.findViewById(R.id.asure_button);

        backLayout.setOnClickListener(this);
        lianlianpayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        asureButton.setOnClickListener(this);
    }

    private void refreshView(PayOrder.BodyBean porder) {
        payOrder = porder;
        // The apply date shown is the current device date, not a value taken from the order.
        applyDateTextView.setText(TimeUtils.millis2String(TimeUtils.getNowTimeMills(), "yyyy-MM-dd"));

        loanMoneyTextView.setText(CodeUtil.formatMoney(item.getReqMoney()) + " 元");
        overdueFineTextView.setText(CodeUtil.formatMoney(item.getLate_fee()) + " 元");
        // The service fee arrives as a numeric string; Long.parseLong throws on an empty or
        // non-numeric value.
        handlingChargesTextView.setText(CodeUtil.formatMoney(Long.parseLong(payOrder.getService_fee())) + " 元");
        // The order amount is in hundredths, like the service fee.
        repaymentMoneyTextView.setText(CodeUtil.formatMoney(Long.parseLong(payOrder.getMoney_order())) + " 元");
    }

    /**
     * Serializes the order with BaseHelper and hands it to MobileSecurePayer; the payment result
     * is delivered to lianlianHandler, whose case 1 reads it. The caller ignores the boolean that
     * payAuth returns.
     */
    private boolean lianLianPay(PayOrderBean order) {

        String content4Pay = BaseHelper.toJSONString(order);

        MobileSecurePayer msp = new MobileSecurePayer();
        return msp.payAuth(content4Pay, lianlianHandler, 1, ContinueLoanActivity.this, false);
    }

    /**
     * Passes item and payOrder on; payOrder is null here if the 119 reply never arrived.
     */
    private void turnToRepaymentSucceedActivity() {
        Intent intent = new Intent(this, RepaymentSucceedActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putParcelable("porder", payOrder);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.lianlianpay_layout:
                // Only payway and the two check marks change here; no request is sent until the
                // confirm button is tapped.
                payway = PayWay.lianlianpay.name();
                lianlianpayImageView.setImageDrawable(getResources().getDrawable(R.drawable.payway_check));
                alipayImageView.setImageDrawable(getResources().getDrawable(R.drawable.payway_uncheck));
                break;
            case R.id.alipay_layout:
                payway = PayWay.alipay.name();
                lianlianpayImageView.setImageDrawable(getResources().getDrawable(R.drawable.payway_uncheck));
                alipayImageView.setImageDrawable(getResources().getDrawable(R.drawable.payway_check));
                break;
            case R.id.asure_button:
                // Each branch asks the server for an order of the selected kind; the reply is
                // handled in onHandleReceive, not here.
                if (payway.equals(PayWay.lianlianpay.name())) {
                    SyncHelper.lianLianPay(item.getId(), MarkConstant.TYPE_CONTINUE, handler);
                } else if (payway.equals(PayWay.alipay.name())) {
                    SyncHelper.pingPlusPay(item.getId(), MarkConstant.TYPE_CONTINUE, handler);
                }
                break;
        }
    }

    /**
     * Receives MobileSecurePayer results; only what == 1 is handled, with msg.obj taken as the
     * JSON response string.
     */
    private Handler lianlianHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;

            switch (msg.what) {
                case 1: {

                    JSONObject objContent = BaseHelper.string2JSON(strRet);
                    // optString gives an empty string for a missing key, and that empty code falls
                    // into the failure branch below.
                    String retCode = objContent.optString("ret_code");
                    String retMsg = objContent.optString("ret_msg");

                    if ("0000".equals(retCode)) {
                        // Android defers finish(), so the startActivity that follows still runs
                        // and the new screen replaces this one.
                        showResultDialog(1, "续借成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                ContinueLoanActivity.this.finish();
                                turnToRepaymentSucceedActivity();
                            }
                        });

                    } else if ("2008".equals(retCode)) {
                        // 交易处理中，不能认为交易成功
                        String resulPay = objContent.optString("result_pay");
                        // A 2008 answer with any other result_pay value shows nothing at all.
                        if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                            BaseHelper.showDialog(ContinueLoanActivity.this, "提示", objContent.optString("ret_msg")
                                            + "交易状态码：" + retCode
                                            + " 返回报文:" + strRet,
                                    android.R.drawable.ic_dialog_alert
                            );
                        }
                    } else {
                        // 其它应答码做为失败处理
                        ToastUtils.showShortToast("支付失败");
                    }
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @PermissionYes(REQUEST_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Re-checks the granted list; if that check fails, the settings dialog is shown instead of
        // starting payment.
        if (AndPermission.hasPermission(ContinueLoanActivity.this, grantedPermissions)) {
            if (lianlianOrder != null) {
                PayOrderBean order = new PayOrderBean();

                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date();

                String timeString = dataFormat.format(date);

                order.setBusi_partner(lianlianOrder.getBusi_partner());
                order.setNo_order(lianlianOrder.getNo_order());
                // dt_order is the current local time as a 14-digit yyyyMMddHHmmss string, not a
                // value from the server order.
                order.setDt_order(timeString);
                order.setName_goods(lianlianOrder.getName_goods());
                order.setNotify_url(lianlianOrder.getNotify_url());
                order.setSign_type("MD5");
                order.setValid_order(lianlianOrder.getValid_order());

                order.setUser_id("");
                order.setId_no(lianlianOrder.getId_no());
                order.setAcct_name(lianlianOrder.getAcct_name());

                // The server amount is in hundredths and is sent as a decimal string: "150000"
                // becomes 1500.0 and then "1500.0".
                order.setMoney_order(Double.parseDouble(lianlianOrder.getMoney_order()) / 100.0 + "");
                order.setCard_no(lianlianOrder.getCard_no());
                order.setRisk_item(lianlianOrder.getRisk_item());
                order.setOid_partner(lianlianOrder.getOid_partner());

                BaseHelper.sortParam(order);
                // The signature is copied from the server order rather than computed here, and it
                // is set only after sortParam has run.
                order.setSign(lianlianOrder.getSign());

                lianLianPay(order);
            }
        } else {
            AndPermission.defaultSettingDialog(ContinueLoanActivity.this, REQUEST_CODE).show();
        }

    }

    @PermissionNo(REQUEST_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        // Only a permanent denial opens the settings dialog; after a one-time denial nothing
        // happens, and the user must tap confirm again to retry.
        if (AndPermission.hasAlwaysDeniedPermission(ContinueLoanActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(ContinueLoanActivity.this, REQUEST_CODE).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            /* 处理返回值
             * "success" - 支付成功
             * "fail"    - 支付失败
             * "cancel"  - 取消支付
             */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");
            // Any result other than the three handled values is ignored and gives no feedback.
            if (result.equals("success")) {
                // The Pingpp path shows a different success text from the other path but leads to
                // the same next screen.
                showResultDialog(1, "还款成功", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        ContinueLoanActivity.this.finish();
                        turnToRepaymentSucceedActivity();
                    }
                });
            } else if (result.equals("fail")) {
                ToastUtils.showShortToast("支付失败");
            } else if (result.equals("cancel")) {
                ToastUtils.showShortToast("取消支付");
            }
        }
    }
}
