package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.model.UserModel;
import com.mibelix.missyou.server.SyncHelper;

import java.io.Serializable;

/**
 * 认证中心：实名、银行卡、运营商、支付宝四项认证及紧急联系人
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout realNameLayout, cardLayout, operatorLayout, alipayLayout, elinkmanLayout;
    private ImageView realNameImageView, cardImageView, operatorImageView, alipayImageView;
    private TextView noteTextView;
    private TextView elinkmanTextView;
    private Button loanButton;
    private UserItem userItem;

    /**
     * 首页轮播和"我的"传入"item"，其余入口不传，等getUser(21)返回后再刷新
     */
    private UserItem.BodyBean user;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 21:
                UserItem item = (UserItem) msg.obj;
                if (item.getBody() != null) {
                    userItem = item;
                    user = item.getBody();
                    refreshView();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        initData();
        initView();
    }

    private void initData() {
        user = getIntent().getParcelableExtra(MarkConstant.ITEM);
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        realNameLayout = (LinearLayout) findViewById(R.id.real_name_layout);
        cardLayout = (LinearLayout) findViewById(R.id.card_layout);
        operatorLayout = (LinearLayout) findViewById(R.id.operator_layout);
        alipayLayout = (LinearLayout) findViewById(R.id.alipay_layout);
        elinkmanLayout = (LinearLayout) findViewById(R.id.elinkman_layout);
        realNameImageView = (ImageView) findViewById(R.id.real_name_imageview);
        cardImageView = (ImageView) findViewById(R.id.card_imageview);
        operatorImageView = (ImageView) findViewById(R.id.operator_imageview);
        alipayImageView = (ImageView) findViewById(R.id.alipay_imageview);
        noteTextView = (TextView) findViewById(R.id.note_textview);
        elinkmanTextView = (TextView) findViewById(R.id.elinkman_textview);
        loanButton = (Button) findViewById(R.id.loan_button);

        backLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        operatorLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        elinkmanLayout.setOnClickListener(this);
        loanButton.setOnClickListener(this);
        if (user != null) {
            refreshView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各认证页返回时刷新认证状态
        SyncHelper.getUser(handler);
    }

    private void refreshView() {
        realNameImageView.setImageResource(UserModel.getAuthenticationStatusImage(user, MarkConstant.AUTHENTICATION_REAL_NAME));
        cardImageView.setImageResource(UserModel.getAuthenticationStatusImage(user, MarkConstant.AUTHENTICATION_CARD));
        operatorImageView.setImageResource(UserModel.getAuthenticationStatusImage(user, MarkConstant.AUTHENTICATION_OPERATOR));
        alipayImageView.setImageResource(UserModel.getAuthenticationStatusImage(user, MarkConstant.AUTHENTICATION_ALIPAY));
        // 不可用的认证项置灰
        cardLayout.setAlpha(UserModel.isAuthenticationAvailable(user, MarkConstant.AUTHENTICATION_CARD) ? 1f : 0.5f);
        operatorLayout.setAlpha(UserModel.isAuthenticationAvailable(user, MarkConstant.AUTHENTICATION_OPERATOR) ? 1f : 0.5f);
        alipayLayout.setAlpha(UserModel.isAuthenticationAvailable(user, MarkConstant.AUTHENTICATION_ALIPAY) ? 1f : 0.5f);
        noteTextView.setText(UserModel.getAuthenticationNote(user));
        elinkmanTextView.setText(user.getHasElinkman() == 1 ? "已填写" : "未填写");
        // 四项认证全部通过后可去借款（联系人 -> 借款）
        loanButton.setVisibility(userItem != null && UserModel.isPassAllAuthentication(user) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
            return;
        }
        if (user == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.real_name_layout:
                if (user.getCertificationStatus() != 1) {
                    startActivity(new Intent(this, RealNameAuthenticationActivity.class));
                }
                break;
            case R.id.operator_layout:
                if (!UserModel.isAuthenticationAvailable(user, MarkConstant.AUTHENTICATION_OPERATOR)) {
                    ToastUtils.showShortToast(UserModel.getAuthenticationNote(user));
                } else {
                    // 审核中或已通过时查看结果，否则去认证
                    Intent intent;
                    if (user.getMobileStatus() == 1 || user.getMobileStatus() == 2) {
                        intent = new Intent(this, OperatorAuthenticationResultActivity.class);
                    } else {
                        intent = new Intent(this, OperatorAuthenticationActivity.class);
                    }
                    intent.putExtra(MarkConstant.ITEM, (Parcelable) user);
                    startActivity(intent);
                }
                break;
            case R.id.card_layout:
                if (!UserModel.isAuthenticationAvailable(user, MarkConstant.AUTHENTICATION_CARD)) {
                    ToastUtils.showShortToast(UserModel.getAuthenticationNote(user));
                } else {
                    startActivity(new Intent(this, CardAuthenticationActivity.class));
                }
                break;
            case R.id.alipay_layout:
                if (!UserModel.isAuthenticationAvailable(user, MarkConstant.AUTHENTICATION_ALIPAY)) {
                    ToastUtils.showShortToast(UserModel.getAuthenticationNote(user));
                } else {
                    startActivity(new Intent(this, AlipayAuthenticationActivity.class));
                }
                break;
            case R.id.elinkman_layout:
                startActivity(new Intent(this, ElinkmanActivity.class));
                break;
            case R.id.loan_button:
                startActivity(new Intent(this, LoanConnectActivity.class).putExtra(MarkConstant.ITEM, (Serializable) userItem));
                break;
        }
    }
}
