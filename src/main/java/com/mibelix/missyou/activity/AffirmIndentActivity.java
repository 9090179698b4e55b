/*
 * Confirms a credit purchase of one good: it shows the good passed in the intent, the delivery
 * address, the quantity and the total. The default address is loaded once in onCreate. Later
 * changes arrive as EventBus events posted by AddressManagerActivity, which is why the activity
 * registers in onCreate and unregisters in onDestroy. The pay button compares the total with the
 * credit limit from the intent and opens either a repay notice or a pay confirmation. Confirming
 * sends createOrder. The reply, message 263 or 264 on the shared handler, opens
 * DebitPaySuccessfulActivity or shows the server's message.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.AddressBean;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.OrderSucceedBean;
import com.mibelix.missyou.events.AddressBeanEvent;
import com.mibelix.missyou.events.AddressNoneEvent;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.IosDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffirmIndentActivity extends BaseActivity implements View.OnClickListener {

    private TextView receiverName, phone, address, name, price, goodMount,
            mount, freight, totalMoney, freightBottom;
    private RelativeLayout relayout_moreAddress_affirmIndent;
    private ImageView img;
    private Button btnDebitPay;
    private GoodBean.BodyBean goodBean;
    /**
     * Quantity to order; it is reread from the goodMount text at each click, so that text is the
     * real store of the quantity.
     */
    private int count;
    /**
     * Null until an address is loaded or picked; the pay button refuses to continue while it is
     * null.
     */
    private AddressBean.BodyBean addressBean;
    private LayoutInflater inflater;
    private AlertDialog.Builder builder;
    private View belowLimitView;
    private AlertDialog belowLimitDialog;
    /**
     * Credit limit passed by the caller under "authedCredit"; it defaults to 0, so any positive
     * total then opens the repay notice.
     */
    private int authedCredit;
    /**
     * Holds the most recently built dialog of either kind, so every dismiss call acts on that one.
     */
    private IosDialog dialog;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            // address list loaded
            case 137:{
                AddressBean response= (AddressBean) msg.obj;
                List<AddressBean.BodyBean> list=response.getBody();
                // The last row with rank 1 becomes the address; if there is none, the address
                // stays as it was.
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getRank()==1){
                        addressBean=list.get(i);
                    }
                }
                // A single saved address is used even when it is not marked default. With two
                // addresses and no default, none is chosen and the fields keep their layout text.
                if (list.size()==1){
                    addressBean=list.get(0);
                }
                if (addressBean!=null){
                    receiverName.setText("收货人："+addressBean.getName());
                    phone.setText(addressBean.getPhone());
                    address.setText(addressBean.getProvince()+" "+addressBean.getCity()+" "+addressBean.getRegion()+" "+addressBean.getAddress());
                }
                break;
            }
            // order created
            case 263:{
                // The pay dialog closed at confirm; this also closes any dialog opened since.
                dialog.dismiss();
                OrderSucceedBean orderSucceedBean= (OrderSucceedBean) msg.obj;
                Intent intent=new Intent(this,DebitPaySuccessfulActivity.class);
                // DebitPaySuccessfulActivity gets the good, the quantity and the server's order id
                // under "goodBean", "count" and "orderId".
                intent.putExtra("goodBean",goodBean);
                intent.putExtra("count",count);
                intent.putExtra("orderId",orderSucceedBean.getBody().getOrder().getId());
                startActivity(intent);
                break;
            }
            // order creation failed
            case 264:{
                dialog.dismiss();
                OrderSucceedBean orderBean= (OrderSucceedBean) msg.obj;
                // The server's msg text is shown as is, and the screen stays open so the user can
                // retry.
                ToastUtils.showShortToast(orderBean.getMsg());
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_indent);
        // Registering here keeps the subscribers active while AddressManagerActivity is on top, so
        // a pick made there reaches this screen before it resumes.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The caller passes the good under "goodBean".
        goodBean = intent.getParcelableExtra("goodBean");
        authedCredit=intent.getIntExtra("authedCredit",0);
        initView();
        initData();
    }

    private void initView() {
        receiverName = (TextView) findViewById(R.id.tv_receiverName_affirmIndent);
        phone = (TextView) findViewById(R.id.tv_receiverPhone_affirmIndent);
        address = (TextView) findViewById(R.id.tv_address_affirmIndent);
        name = (TextView) findViewById(R.id.tv_name_affirmIndent);
        price = (TextView) findViewById(R.id.tv_price_affirmIndent);
        mount = (TextView) findViewById(R.id.tv_mount_affirmIndent);
        goodMount = (TextView) findViewById(R.id.tv_goodMount_affirmIndent);
        freight = (TextView) findViewById(R.id.tv_freight_affirmIndent);
        totalMoney = (TextView) findViewById(R.id.tv_totalMoney_affirmIndent);
        freightBottom = (TextView) findViewById(R.id.tv_freightBottom_affirmIndent);
        img = (ImageView) findViewById(R.id.img_affirmIndent);
        btnDebitPay = (Button) findViewById(R.id.btn_debitPay_affirmIndent);
        relayout_moreAddress_affirmIndent = (RelativeLayout) findViewById(R.id.relayout_moreAddress_affirmIndent);
        inflater=LayoutInflater.from(this);
        builder=new AlertDialog.Builder(this);
        // Inflated in advance for the below-limit dialog built with builder.
        belowLimitView=inflater.inflate(R.layout.dialog_below_limit,null);

        if (goodBean!=null&&goodBean.getImages()!=null){
            // Images are a comma-separated list and only the first is loaded; for "a,b" Picasso
            // loads "a".
            String[] imgs =goodBean.getImages().split(",");
            Picasso.with(this).load(imgs[0]).into(img);
        }
        name.setText(goodBean.getName());
        price.setText("¥"+ CodeUtil.formatMoney(goodBean.getPrice()));
        // The total starts as one unit's price; it is updated only by the add and reduce buttons.
        totalMoney.setText("¥"+CodeUtil.formatMoney(goodBean.getPrice()));
    }

    private void initData() {
        SyncHelper.getAddress(handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets the subscriber set the TextViews directly, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressBeanEvent(AddressBeanEvent event){
        addressBean=event.getAddressBean();
        receiverName.setText("收货人："+event.getAddressBean().getName());
        phone.setText(event.getAddressBean().getPhone());
        address.setText(event.getAddressBean().getProvince()+" "+event.getAddressBean().getCity()+" "+event.getAddressBean().getRegion()+" "+event.getAddressBean().getAddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressNone(AddressNoneEvent event){
        // A false flag leaves the current address and its labels untouched.
        if (event.isAddressNone()){
            addressBean=null;
            receiverName.setText("收货人：");
            phone.setText("");
            address.setText("请填写收货地址");
        }
    }

    @Override
    public void onClick(View v) {
         // Runs before the switch for every click, so count matches the displayed quantity even
         // for the back or address buttons.
         count=Integer.parseInt(goodMount.getText().toString());
        switch (v.getId()) {
            case R.id.img_back_affirmIndent: {
                onBackPressed();
                break;
            }
            case R.id.relayout_moreAddress_affirmIndent: {
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            }
            case R.id.img_moreAddress_affirmIndent: {
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            }
            case R.id.img_add_affirmIndent: {
                // The quantity has no upper bound here; the total is recomputed as price times
                // count, for example price 100 and count 3 pass 300 to formatMoney.
                count++;
                mount.setText("X" + count);
                goodMount.setText(""+count);
                totalMoney.setText("¥"+CodeUtil.formatMoney(goodBean.getPrice()*count));
                break;
            }
            case R.id.img_reduce_affirmIndent: {
                // Keeps the quantity at 1 or more; pressing reduce at 1 changes nothing.
                if (count>1){
                count--;
                mount.setText("X" + count);
                goodMount.setText(""+count);
                totalMoney.setText("¥"+CodeUtil.formatMoney(goodBean.getPrice()*count));
                }
                break;
            }
            case R.id.btn_debitPay_affirmIndent: {
                if (addressBean==null){
                    ToastUtils.showShortToast("请添加收货地址");
                    break;
                }
                // Only a total strictly above the limit is refused: with a limit of 500, price 250
                // and count 2 give 500 and open the pay confirmation.
                if (goodBean.getPrice()*count>authedCredit){
                    showRepayDialog("您的白条额度不足，还款后可恢复额度");
                }else {
                    showPayDialog("即将用白条支付"+ CodeUtil.formatMoney(goodBean.getPrice()*count)+"元");
                }
                break;
            }
        }
    }

    private void showRepayDialog(String string){
        // This notice only informs the user; both buttons just close it and nothing is sent.
        dialog=new IosDialog.DialogBuilder(this)
                .setText(string)
                .setAsureText("确定")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    private void showPayDialog(String string) {
        dialog=new IosDialog.DialogBuilder(this)
                .setText(string)
                .setAsureText("确定")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        // Closed at the first tap, so one confirmation sends one order. The order
                        // uses the count and address held when confirm is pressed.
                        dialog.dismiss();
                        // The id and quantity are sent as strings, together with each address
                        // field of the chosen address.
                        SyncHelper.createOrder(handler, "" + goodBean.getId(), "" + count,
                                addressBean.getProvince(), addressBean.getCity(), addressBean.getRegion(),
                                addressBean.getAddress(), addressBean.getName(), addressBean.getPhone());
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                })
                .create();
    }

}
