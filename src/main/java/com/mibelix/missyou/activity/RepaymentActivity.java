/*
 * Runs the repayment screen for one loan item passed in the intent. On create it asks SyncHelper
 * for the order details, and when message 119 arrives it shows the requested amount, the late fee
 * and the repayment total. The confirm button requests an order for the chosen pay type through
 * the shared handler. Message 117 hands a charge to Pingpp, while message 103 stores the order in
 * lianlianOrder and first requests CALL_PHONE; once that is granted, getPermissionYes copies the
 * order into a PayOrderBean for MobileSecurePayer, which reports back on lianlianHandler. Pingpp
 * results return through onActivityResult.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.mibelix.missyou.server.entity.PingPlusOrder;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.LoadingButton;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 还款
 */
public class RepaymentActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;//返回
    private LinearLayout lianlianpayLayout;//连连支付
    private LinearLayout alipayLayout;//支付宝
    private TextView loanMoneyTextView;//申请金额
    private TextView overdueFineTextView;//逾期罚金
    private TextView repaymentMoneyTextView;//还款金额
    private ImageView lianlianpayImageView;//连连支付标记
    private ImageView alipayImageView;//支付宝标记
    private LoadingButton asureButton;//确定
    private TextView handlingChargesTextView;
    /**
     * Comes from the "item" intent extra. Its id keys every SyncHelper request on this screen, and
     * the item is forwarded to the success screen.
     */
    private OrderItem.BodyBean.ListBean item;
    /**
     * Set by refreshView from the message 119 reply and passed as "porder" to the success screen.
     * It stays null until that reply arrives.
     */
    private PayOrder.BodyBean payOrder;
    private final int REQUEST_CODE = 1000;
    /**
     * Stored by message 103 so the order survives the permission round trip and can be read in
     * getPermissionYes.
     */
    private PayOrder.BodyBean lianlianOrder = null;
    private String handling_charges = "";


    /**
     * "lianlian"表示连连支付
     * "alipay"表示支付宝支付
     */
    private String payType = "alipay";

    /**
     * This is separate from the base handler because lianLianPay passes it to payAuth with what 1,
     * the only case handled here. obj is the raw result string.
     */
    private Handler lianlianHandler = new Handler() {
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 1: {
                    JSONObject objContent = BaseHelper.string2JSON(strRet);
                    String retCode = objContent.optString("ret_code");

                    // 成功
                    if ("0000".equals(retCode)) {
                        // On success, the dialog callback opens the success screen with item and
                        // payOrder, and only then finishes this one.
                        showResultDialog(1, "还款成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                turnToRepaymentSucceedActivity();
                                RepaymentActivity.this.finish();
                            }
                        });
                    } else if ("2008".equals(retCode)) {// 支付结果未知
                        String resulPay = objContent.optString("result_pay");
                        // Only a PROCESSING result shows the alert, which includes the raw reply.
                        // Any other result_pay under 2008 shows nothing.
                        if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                            BaseHelper
                                    .showDialog(
                                            RepaymentActivity.this,
                                            "提示",
                                            objContent.optString("ret_msg")
                                                    + "交易状态码："
                                                    + retCode + " 返回报文:"
                                                    + strRet,
                                            android.R.drawable.ic_dialog_alert);
                        }

                    } else {
                        // Any other ret_code shows the raw reply string as a toast.
                        ToastUtils.showShortToast(strRet);
                    }

                    break;
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onHandleReceive(Message msg) {
        // Each case casts obj to the type it expects, so whatever posts these what values must
        // send those exact types. Other values are ignored.
        switch (msg.what) {
            case 103:
                //连连支付申请订单成功
                lianlianOrder = (PayOrder.BodyBean) msg.obj;
                // CALL_PHONE is requested before payment starts. callback(this) routes the outcome
                // to the annotated methods that match REQUEST_CODE, and the rationale dialog
                // appears when the library asks for one.
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE)
                        .permission("android.permission.CALL_PHONE")
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                AndPermission.rationaleDialog(RepaymentActivity.this, rationale).show();
                            }
                        })
                        .callback(this)
                        .start();
                break;
            case 117:
                PingPlusOrder data = (PingPlusOrder) msg.obj;
                // Only the charge object from the reply is serialized with Gson for createPayment.
                // The result comes back in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                String json = new Gson().toJson(data.getCh());
                Pingpp.createPayment(RepaymentActivity.this, json);
                break;
            case 119:
                PayOrder.BodyBean porder = (PayOrder.BodyBean) msg.obj;
                // refreshView reads item as well as the order, so both must be present before the
                // amounts are shown.
                if (porder != null && item != null) {
                    refreshView(porder);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Views are bound before initData starts the request, so a 119 reply finds the text views
        // already assigned.
        initView();
        initData();
    }

    private void initData() {
        // The caller must supply the "item" extra. Without it, item is null and getId throws here.
        item = getIntent().getParcelableExtra("item");
        SyncHelper.getLianLianInfo(item.getId(), MarkConstant.TYPE_REPAYMENT, handler);

    }


    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        lianlianpayLayout = (LinearLayout) findViewById(R.id.lianlianpay_layout);
        alipayLayout = (LinearLayout) findViewById(R.id.alipay_layout);
        loanMoneyTextView = (TextView) findViewById(R.id.loan_money_textview);
        overdueFineTextView = (TextView) findViewById(R.id.overdue_fine_textview);
        repaymentMoneyTextView = (TextView) findViewById(R.id.repayment_money_textview);
        lianlianpayImageView = (ImageView) findViewById(R.id.lianlianpay_imageview);
        alipayImageView = (ImageView) findViewById(R.id.alipay_imageview);
        asureButton = (LoadingButton) findViewById(R.id.asure_button);

        backLayout.setOnClickListener(this);
        lianlianpayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        asureButton.setOnClickListener(this);
    }


    private void refreshView(PayOrder.BodyBean porder) {
        payOrder = porder;
        // The requested amount comes from the item, while the fee and the total come from the
        // order reply.
        loanMoneyTextView.setText(CodeUtil.formatMoney(item.getReqMoney()) + " 元");

        // late_fee must be an integer string, since parseInt throws on empty or decimal text such
        // as "12.5". money_order below is in hundredths too.
        overdueFineTextView.setText(CodeUtil.formatMoney(Integer.parseInt(porder.getLate_fee())) + " 元");
        // money_order is parsed as a long, so it too must be plain integer text.
        repaymentMoneyTextView.setText(CodeUtil.formatMoney(Long.parseLong(porder.getMoney_order())) + " 元");
    }

    /**
     * 连连支付
     */
    private boolean lianLianPay(PayOrderBean order) {
        // The order is serialized to JSON and handed to payAuth along with lianlianHandler and
        // what 1. The returned boolean is not used by the caller.
        String content4Pay = BaseHelper.toJSONString(order);
        MobileSecurePayer msp = new MobileSecurePayer();
        return msp.payAuth(content4Pay, lianlianHandler, 1, this, false);
    }

    /**
     * 跳转还款成功界面
     */
    private void turnToRepaymentSucceedActivity() {
        Intent intent = new Intent(RepaymentActivity.this, RepaymentSucceedActivity.class);
        // The "item" and "porder" keys must match what RepaymentSucceedActivity reads.
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putParcelable("porder", payOrder);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout://返回
                finish();
                break;
            case R.id.lianlianpay_layout://连连支付
                // Each choice only sets payType and swaps the two check images; nothing is
                // requested until confirm.
                payType = "lianlian";
                lianlianpayImageView.setImageResource(R.drawable.payway_check);
                alipayImageView.setImageResource(R.drawable.payway_uncheck);
                break;
            case R.id.alipay_layout://支付宝
                payType = "alipay";
                lianlianpayImageView.setImageResource(R.drawable.payway_uncheck);
                alipayImageView.setImageResource(R.drawable.payway_check);
                break;
            case R.id.asure_button://确定
                if (payType.equals("lianlian")) {
                    // These calls only request an order. Both payment SDKs are started from
                    // onHandleReceive, not here.
                    SyncHelper.lianLianPay(item.getId(), MarkConstant.TYPE_REPAYMENT, handler);
                } else if (payType.equals("alipay")) {
                    SyncHelper.pingPlusPay(item.getId(), MarkConstant.TYPE_REPAYMENT, handler);
                }
                break;

            case R.id.btn_delay_repayment://逾期还款 跳转到逾期还款界面
                // The loan id is sent under the key "load_id", so the receiving screen must read
                // that key.
                Intent intent = new Intent(this, PostponeActivity.class);
                intent.putExtra("load_id", item.getId());
                startActivity(intent);
                break;

        }
    }

    /**
     * hasPermission rechecks the grant before paying. If no order has been stored yet, a grant
     * does nothing.
     */
    @PermissionYes(REQUEST_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            if (lianlianOrder != null) {
                // 构造支付订单
                PayOrderBean order = new PayOrderBean();
                order.setBusi_partner(lianlianOrder.getBusi_partner());
                order.setNo_order(lianlianOrder.getNo_order());
                order.setDt_order(lianlianOrder.getDt_order());
                order.setName_goods(lianlianOrder.getName_goods());
                order.setNotify_url(lianlianOrder.getNotify_url());
                order.setSign_type(lianlianOrder.getSign_type());
                order.setValid_order(lianlianOrder.getValid_order());

                order.setUser_id("");
                order.setId_no(lianlianOrder.getId_no());
                order.setAcct_name(lianlianOrder.getAcct_name());
                order.setMoney_order(lianlianOrder.getMoney_order());
                order.setCard_no(lianlianOrder.getCard_no());
                order.setRisk_item(lianlianOrder.getRisk_item());
                order.setOid_partner(lianlianOrder.getOid_partner());
                order.setSign(lianlianOrder.getSign());

                // 进入快捷支付
                lianLianPay(order);
                return;
            }

        } else {
            // 由于某些原因申请权限失败
            AndPermission.defaultSettingDialog(this, REQUEST_CODE).show();
        }
    }

    /**
     * Only a permanently denied permission leads to the settings dialog. An ordinary denial shows
     * nothing and leaves the stored order unpaid.
     */
    @PermissionNo(REQUEST_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        /**
         * 有些权限失败，包括系统不能再次弹出时的失败或者用户选择拒绝后的失败
         */
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE).show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //ping++ 支付回调
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            if (result.equals("success")) {
                showResultDialog(1, "还款成功", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            } else if (result.equals("cancel")) {
                ToastUtils.showShortToast("取消支付");
            } else {
                ToastUtils.showShortToast("支付失败");
            }
        }
    }

}
