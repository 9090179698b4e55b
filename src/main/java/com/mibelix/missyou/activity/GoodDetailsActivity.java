/*
 * Shows one product's name, price, HTML description and image carousel, first from the GoodBean
 * passed in the intent and then refreshed from the server. Each onResume requests both the current
 * user and the product details, and onHandleReceive either redraws the details or stores the user.
 * The intent's type string chooses the purchase flow: "normal" opens AffirmIndentActivity, and
 * "delay" opens DelayIndentConfirmActivity with the extra load id. Before either, buy requires a
 * loaded user whose certification, Alipay and mobile statuses all equal 1; otherwise it builds a
 * dialog that leads to AuthenticationActivity.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.jude.rollviewpager.RollPagerView;
import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.RollNormalAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.CarouselItem;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.GoodDetailsBean;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.IosDialog;
import com.mibelix.missyou.view.SmartScrollView;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GoodDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TYPE holds the intent's type, not an extra, and buy compares it against the two literals.
     */
    private String NORMAL = "normal", DELAY = "delay", TYPE;// 用来存type normal正常 delay缓还
    /**
     * Read from the intent only for the delay type; otherwise it stays 0.
     */
    private int loadId;// 借款id
    private GoodBean.BodyBean goodBean;
    private GoodDetailsBean goodDetailsBean;
    private TextView name, price;
    private HtmlTextView explain;
    private LayoutInflater inflater;
    private RollPagerView rollPagerView;
    private RollNormalAdapter rollNormalAdapter;
    private List<CarouselItem.BodyBean> rollList;
    private Button btn_buy, btnBottom;
    /**
     * Null until the user reply arrives; buy treats null as not logged in.
     */
    private UserItem.BodyBean user;
    private SmartScrollView scrView_goodDetails;
    private IosDialog dialog;
    private TextView dialogTitle, dialogCaution;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // The reply whose obj is a GoodDetailsBean replaces the intent data shown on screen.
            case 131:
                goodDetailsBean = (GoodDetailsBean) msg.obj;
                refreshView();
                break;
            // The reply whose obj is a UserItem; only its body is kept, for buy to check.
            case 21:
                UserItem userItem = (UserItem) msg.obj;
                user = userItem.getBody();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_details);
        //获取商品实体类
        Intent intent = getIntent();
        goodBean = intent.getParcelableExtra("goodBean");
        TYPE = intent.getType();
        // Callers pass the flow as the Intent type; the load id is read only for the delay flow.
        if (TYPE.equals(DELAY)) {
            loadId = intent.getIntExtra("load_id", 0);
        }
        initView();
        initPageView();
    }

    private void initView() {
        name = (TextView) findViewById(R.id.tv_name_goodDetails);
        price = (TextView) findViewById(R.id.tv_price_goodDetails);
        explain = (HtmlTextView) findViewById(R.id.htmltv_explain_goodDetails);
        btn_buy = (Button) findViewById(R.id.btn_buy_goodDetails);
        btnBottom = (Button) findViewById(R.id.btn1_buy_goodDetails);
        rollPagerView = (RollPagerView) findViewById(R.id.rollPager_goodDetails);
        scrView_goodDetails = (SmartScrollView) findViewById(R.id.scrView_goodDetails);
        scrView_goodDetails.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
            }

            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToCenter() {

            }
        });

        name.setText(goodBean.getName());
        price.setText("¥" + CodeUtil.formatMoney(goodBean.getPrice()));
        // HtmlHttpImageGetter loads images in the description over HTTP, and LinkMovementMethod
        // makes its links clickable.
        explain.setHtml(goodBean.getDescription(),
                new HtmlHttpImageGetter(explain, null, true));
        explain.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initPageView() {
        rollList = new ArrayList<>();
        // images is a comma-separated list, and each piece becomes one carousel entry named after
        // the product. For example, "a.jpg,b.jpg" gives two slides.
        String[] imgArr = goodBean.getImages().split(",");
        for (int i = 0; i < imgArr.length; i++) {
            CarouselItem.BodyBean carouselBean = new CarouselItem.BodyBean();
            carouselBean.setImgUrl(imgArr[i]);
            carouselBean.setName(goodBean.getName());
            rollList.add(carouselBean);
        }
        rollNormalAdapter = new RollNormalAdapter(this, rollList);
        rollPagerView.setAdapter(rollNormalAdapter);
    }

    private void turnToWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from authentication fetches the user again and picks
        // up changed statuses.
        initData();
    }

    private void initData() {
        //获取用户信息
        SyncHelper.getUser(handler);
        SyncHelper.getGoodDetails(handler, goodBean.getId() + "");
    }

    private void refreshView() {
        // Overwrites only the name, price and description set in initView; the carousel built from
        // the intent stays as it is.
        name.setText(goodDetailsBean.getBody().getName());
        price.setText("¥" + CodeUtil.formatMoney(goodDetailsBean.getBody().getPrice()));
        explain.setHtml(goodDetailsBean.getBody().getDescription(),
                new HtmlHttpImageGetter(explain));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_goodDetails://回退
                onBackPressed();
                break;
            case R.id.btn1_buy_goodDetails://结账
                buy();
                break;
            case R.id.btn_buy_goodDetails://结账
                buy();
                break;
        }
    }

    private void buy() {
        if (user != null) {
            //认证状态
            if (user.getCertificationStatus() != 1) {
                showAuthenDialog("未完成资料认证", "资料认证未完成，认证完成后才可进行借款操作");
            } else if (user.getAlipayStatus() != 1) {
                showAuthenDialog("支付宝未认证", "支付宝认证两个月认证一次，认证完成后才可进行借款操作");
            } else if (user.getMobileStatus() != 1) {
                showAuthenDialog("运营商认证未完成", "运营商认证六个月认证一次，认证完成后才可进行借款操作");
            } else if (TYPE.equals(NORMAL)) {
                Intent intent = new Intent(this, AffirmIndentActivity.class);
                intent.putExtra("goodBean", goodBean);
                intent.putExtra("authedCredit", user.getAuthedCredit());
                startActivity(intent);

            } else if (TYPE.equals(DELAY)) {
                Intent intent = new Intent(this, DelayIndentConfirmActivity.class);
                intent.putExtra("goodBean", goodBean);
                intent.putExtra("authedCredit", user.getAuthedCredit());
                intent.putExtra("load_id", loadId);
                startActivity(intent);
            }
        } else {
            ToastUtils.showShortToast("请登录");
        }

    }

    private void showAuthenDialog(String title, String text) {
        // The dialog is kept in a field so the cancel callback can dismiss it; the confirm
        // callback only opens the authentication screen.
        dialog = new IosDialog.DialogBuilder(this)
                .setText(text)
                .setTitle(title)
                .setAsureText("去认证")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        startActivity(new Intent(GoodDetailsActivity.this, AuthenticationActivity.class));
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                }).create();
    }
}
