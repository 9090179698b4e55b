/*
 * Confirms a single-item delayed-payment order. It shows the item from the launching intent, loads
 * the user's addresses and selects the rank-1 entry, lets the user change the quantity and pick
 * one of two payment routes, then asks the server to create the order. Server replies arrive
 * through onHandleReceive. An AlipayDelayOrderBean reply is handed to Ping++, whose outcome
 * returns in onActivityResult. A DelayOrderSucceedBean reply first requests CALL_PHONE and, once
 * granted, is copied into a PayOrderBean for the LianLian payer, whose result lands in
 * lianlianHandler. The address fields are shared state written by the address reply and by
 * EventBus events, and the pay button refuses to order while addressBean is null.
 */
package com.mibelix.missyou.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.squareup.picasso.Picasso;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.AddressBean;
import com.mibelix.missyou.entity.AlipayDelayOrderBean;
import com.mibelix.missyou.entity.DelayOrderSucceedBean;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.events.AddressBeanEvent;
import com.mibelix.missyou.events.AddressNoneEvent;
import com.mibelix.missyou.lianlianpay.utils.BaseHelper;
import com.mibelix.missyou.lianlianpay.utils.MobileSecurePayer;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.entity.PayOrderBean;
import com.mibelix.missyou.server.entity.PingPlusOrder;
import com.mibelix.missyou.tools.CodeUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DelayIndentConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * goodMount's text is the working quantity: onClick parses it on every click and writes it
     * back, so it must always hold an integer string.
     */
    private TextView tvReceiverName, tvPhone, tvAddress, name, price, mount, goodMount, freight, totalMoney, freightBottom;
    private RelativeLayout relayout_moreAddress_delayIndentConfirm;
    private ImageView img;
    private CheckBox lianLianCheckBox, aliPayCheckBox;
    /**
     * Item being ordered, read from the "goodBean" extra; its id and price feed the order request
     * and the displayed totals.
     */
    private GoodBean.BodyBean goodBean;
    /**
     * loadId comes from the "load_id" extra, defaults to 0, and is sent as a string with the
     * order.
     */
    private int authedCredit, loadId;


    /**
     * Route passed to createDelayOrder; only the checkbox listeners change it, and unchecking a
     * box leaves it at its last value.
     */
    private String payWay = "alipay";//lianlian 或 alipay
    /**
     * Copies of the selected address, written by the address reply and by onAddressBeanEvent, then
     * passed field by field to createDelayOrder.
     */
    private String province, city, region, address, receiverName, phone;

    /**
     * Currently selected address; null means none is chosen, which blocks ordering in onClick.
     */
    private AddressBean.BodyBean addressBean;

    /**
     * Held between the order reply and the permission callback, which turns it into a
     * PayOrderBean.
     */
    private DelayOrderSucceedBean.BodyBean orderSucceedBean;


    private final int REQUEST_CODE = 1000;

    /**
     * Handles replies that SyncHelper posts to the inherited handler, keyed by message code; each
     * case casts msg.obj to the type its request produces.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 117:
                PingPlusOrder data = (PingPlusOrder) msg.obj;
                // Ping++ takes the charge as a JSON string, so the charge object is re-serialized
                // with Gson first; the payment result returns in onActivityResult.
                String charge = new Gson().toJson(data.getCh());
                Pingpp.createPayment(this, charge);
                break;
            case 265:
                //下单成功
                // The reply's type tells the route it was sent for; payWay may have changed since.
                if (msg.obj instanceof DelayOrderSucceedBean) {
                    orderSucceedBean = ((DelayOrderSucceedBean) msg.obj).getBody();
                    // For the LianLian route, payment only starts from getPermissionYes after
                    // CALL_PHONE is granted; callback(this) routes the outcome to the annotated
                    // methods of this class.
                    AndPermission.with(this)
                            .requestCode(REQUEST_CODE)
                            .permission(Manifest.permission.CALL_PHONE)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    // Shown when the user has denied before; the library's
                                    // rationale dialog lets them resume or cancel the request.
                                    AndPermission.rationaleDialog(DelayIndentConfirmActivity.this, rationale).show();
                                }
                            })
                            .callback(this)
                            .start();
                } else if (msg.obj instanceof AlipayDelayOrderBean) {
                    // For "alipay" the same code 265 carries an AlipayDelayOrderBean instead of a
                    // DelayOrderSucceedBean.
                    AlipayDelayOrderBean orderBean = (AlipayDelayOrderBean) msg.obj;
                    String json = new Gson().toJson(orderBean.getBody().getCh());
                    // The outcome comes back in onActivityResult under
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(this, json);
                }
                break;
            case 272:
                ToastUtils.showShortToast("订单创建失败");
                break;
            case 137:
                AddressBean bean = (AddressBean) msg.obj;
                List<AddressBean.BodyBean> list = bean.getBody();
                // Keeps the last entry whose rank is 1. If no entry has rank 1, addressBean keeps
                // its earlier value, so a fresh screen shows no address and ordering stays
                // blocked.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRank() == 1) {
                        addressBean = list.get(i);
                    }
                }
                if (addressBean != null) {
                    province = addressBean.getProvince();
                    city = addressBean.getCity();
                    region = addressBean.getRegion();
                    address = addressBean.getAddress();
                    receiverName = addressBean.getName();
                    phone = addressBean.getPhone();
                    tvReceiverName.setText("收货人：" + receiverName);
                    tvPhone.setText(phone);
                    tvAddress.setText(province + " " + city + " " + region + " " + address);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_indent_confirm);
        // Registered here and unregistered in onDestroy, so address events still reach this screen
        // while another activity is in front of it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Extras must be read before initView, which fills the item views from goodBean.
        goodBean = intent.getParcelableExtra("goodBean");
        authedCredit = intent.getIntExtra("authedCredit", 0);
        loadId = intent.getIntExtra("load_id", 0);
        initView();
        // initData runs after initView because the address reply writes into the text views that
        // initView finds.
        initData();
    }

    private void initView() {
        tvReceiverName = (TextView) findViewById(R.id.tv_receiverName_delayIndentConfirm);
        tvPhone = (TextView) findViewById(R.id.tv_receiverPhone_delayIndentConfirm);
        tvAddress = (TextView) findViewById(R.id.tv_address_delayIndentConfirm);

        name = (TextView) findViewById(R.id.tv_name_delayIndentConfirm);
        price = (TextView) findViewById(R.id.tv_price_delayIndentConfirm);
        mount = (TextView) findViewById(R.id.tv_mount_delayIndentConfirm);
        goodMount = (TextView) findViewById(R.id.tv_goodMount_delayIndentConfirm);
        freight = (TextView) findViewById(R.id.tv_freight_delayIndentConfirm);
        totalMoney = (TextView) findViewById(R.id.tv_totalMoney_delayIndentConfirm);
        freightBottom = (TextView) findViewById(R.id.tv_freightBottom_delayIndentConfirm);

        img = (ImageView) findViewById(R.id.img_delayIndentConfirm);

        lianLianCheckBox = (CheckBox) findViewById(R.id.checkbox_lianLianPay);
        aliPayCheckBox = (CheckBox) findViewById(R.id.checkbox_aliPay);

        relayout_moreAddress_delayIndentConfirm = (RelativeLayout) findViewById(R.id.relayout_moreAddress_delayIndentConfirm);
        if (goodBean != null) {
            if (goodBean.getImages() != null) {
                // Images is a comma-separated list, and only the first URL is loaded; for example,
                // "a.jpg,b.jpg" shows a.jpg.
                String[] imgs = goodBean.getImages().split(",");
                Picasso.with(this).load(imgs[0]).into(img);
            }
        }
        name.setText(goodBean.getName());
        price.setText("¥" + CodeUtil.formatMoney(goodBean.getPrice()));
        // The total starts at one unit's price; onClick recomputes it whenever the quantity
        // changes.
        totalMoney.setText("¥" + CodeUtil.formatMoney(goodBean.getPrice()));
        lianLianCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two listeners keep the boxes mutually exclusive: checking one sets payWay
                // and unchecks the other, whose own listener then only unchecks itself.
                if (isChecked) {
                    payWay = "lianlian";
                    lianLianCheckBox.setChecked(true);
                    aliPayCheckBox.setChecked(false);
                } else {
                    lianLianCheckBox.setChecked(false);
                }
            }
        });
        aliPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payWay = "alipay";
                    aliPayCheckBox.setChecked(true);
                    lianLianCheckBox.setChecked(false);
                } else {
                    aliPayCheckBox.setChecked(false);
                }
            }
        });
    }

    private void initData() {
        // The reply comes back as message 137 in onHandleReceive.
        SyncHelper.getAddress(handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressNone(AddressNoneEvent event) {
        // Clearing addressBean makes the pay button show the add-address toast instead of
        // ordering.
        if (event.isAddressNone()) {
            addressBean = null;
            tvReceiverName.setText("收货人：");
            tvPhone.setText("");
            tvAddress.setText("请填写收货地址");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressBeanEvent(AddressBeanEvent event) {
        // Replaces the whole selection; the event must carry a non-null address, since every
        // following line dereferences it.
        addressBean = event.getAddressBean();
        province = event.getAddressBean().getProvince();
        city = event.getAddressBean().getCity();
        region = event.getAddressBean().getRegion();
        address = event.getAddressBean().getAddress();
        receiverName = event.getAddressBean().getName();
        phone = event.getAddressBean().getPhone();
        tvReceiverName.setText("收货人：" + receiverName);
        tvPhone.setText(phone);
        tvAddress.setText(province + " " + city + " " + region + " " + address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The quantity is parsed from goodMount on every click, so the add, reduce and pay cases
        // all see the number currently shown.
        int count = Integer.parseInt(goodMount.getText().toString());
        switch (v.getId()) {
            case R.id.img_back_delayIndentConfirm:
                onBackPressed();
                break;
            case R.id.relayout_moreAddress_delayIndentConfirm:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.img_moreAddress_delayIndentConfirm:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;

            case R.id.img_add_delayIndentConfirm:
                count++;
                mount.setText("X" + count);
                goodMount.setText(count + "");
                // The total is unit price times count; for example, a price of 20 with a count of
                // 3 formats 60.
                totalMoney.setText("¥" + CodeUtil.formatMoney((goodBean.getPrice() * count)));
                break;
            case R.id.img_reduce_delayIndentConfirm:
                // The quantity never drops below 1; pressing reduce at 1 changes nothing.
                if (count > 1) {
                    count--;
                    mount.setText("X" + count);
                    goodMount.setText(count + "");
                    totalMoney.setText("¥" + CodeUtil.formatMoney((goodBean.getPrice() * count)));
                }
                break;
            case R.id.btn_debitPay_delayIndentConfirm:
                if (addressBean == null) {
                    ToastUtils.showShortToast("请添加收货地址");
                } else {
                    // All numeric arguments are sent as strings; the reply arrives as 265 on
                    // success or 272 on failure.
                    SyncHelper.createDelayOrder(handler, payWay, goodBean.getId() + "", loadId + "", count + "", province, city, region, address, receiverName, phone);
                }
                break;

        }
    }


    /**
     * Serializes the order with BaseHelper and hands it to MobileSecurePayer; the outcome is
     * posted to lianlianHandler with what == RQF_PAY and the raw reply string as obj.
     */
    private boolean lianLianPay(PayOrderBean order) {
        String content4Pay = BaseHelper.toJSONString(order);
        MobileSecurePayer msp = new MobileSecurePayer();
        return msp.payAuth(content4Pay, lianlianHandler, RQF_PAY, this, false);
    }

    /**
     * Message code shared by the payAuth call and lianlianHandler's switch.
     */
    private final int RQF_PAY = 1;
    private Handler lianlianHandler = new Handler() {
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case RQF_PAY: {
                    JSONObject objContent = BaseHelper.string2JSON(strRet);
                    String retCode = objContent.optString("ret_code");
                    String retMsg = objContent.optString("ret_msg");

                    // Code "0000" counts as success: the dialog's onFinish toasts and leaves the
                    // screen.
                    if ("0000".equals(retCode)) {
                        showResultDialog(1, "支付成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                ToastUtils.showShortToast("支付成功");
                                onBackPressed();
                            }
                        });

                    } else if ("2008".equals(retCode)) {
                        // 处理中，掉单的情形
                        String resulPay = objContent.optString("result_pay");
                        // Under code 2008, the alert with the raw reply appears only when
                        // result_pay is PROCESSING; any other result_pay under 2008 shows nothing.
                        if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                            BaseHelper.showDialog(DelayIndentConfirmActivity.this, "提示",
                                    objContent.optString("ret_msg") + "交易状态码：" + retCode + " 返回报文:"
                                            + strRet, android.R.drawable.ic_dialog_alert);
                        }
                    } else {
                        //失败
                        ToastUtils.showShortToast(retMsg);
                    }
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    @PermissionYes(REQUEST_CODE)
    private void getPermissionYes(List<String> grantPermissions) {
        // Re-checks the granted list before paying; if the check fails, the settings dialog lets
        // the user grant CALL_PHONE by hand.
        if (AndPermission.hasPermission(this, grantPermissions)) {
            // Proceeds only when case 265 stored an order reply, so a grant with no pending order
            // does nothing.
            if (this.orderSucceedBean != null) {
                // Copies the server's signed fields one-to-one into the payer's request; user_id
                // is set empty rather than taken from the reply.
                PayOrderBean order = new PayOrderBean();
                order.setName_goods(orderSucceedBean.getName_goods());
                order.setOid_partner(orderSucceedBean.getOid_partner());
                order.setSign_type(orderSucceedBean.getSign_type());
                order.setBusi_partner(orderSucceedBean.getBusi_partner());
                order.setNo_order(orderSucceedBean.getNo_order());
                order.setValid_order(orderSucceedBean.getValid_order());
                order.setDt_order(orderSucceedBean.getDt_order());
                order.setMoney_order(orderSucceedBean.getMoney_order());
                order.setNotify_url(orderSucceedBean.getNotify_url());
                order.setAcct_name(orderSucceedBean.getAcct_name());
                order.setCard_no(orderSucceedBean.getCard_no());
                order.setId_no(orderSucceedBean.getId_no());
                order.setUser_id("");
                order.setInfo_order(orderSucceedBean.getInfo_order());
                order.setRisk_item(orderSucceedBean.getRisk_item());
                order.setSign(orderSucceedBean.getSign());

                this.lianLianPay(order);
            }
        } else {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE).show();
        }
    }

    @PermissionNo(REQUEST_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        // Only a permanent denial opens the settings dialog; an ordinary denial ends silently, and
        // the pay button can be tapped again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");//错误信息
            String extraMsg = data.getExtras().getString("extra_msg");//附加信息
            if (result.equals("success")) {
                // On success, the dialog's onFinish closes this screen and then toasts.
                showResultDialog(1, "支付成功", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        finish();
                        ToastUtils.showShortToast("支付成功");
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
