package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.CodeConstant;
import com.mibelix.missyou.entity.RealNameAuthentication;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.response.YHYResponse;
import com.mibelix.missyou.yhy.IdentityCheck;

/**
 * 实名资料提交后的身份核验：取实名认证记录，启动身份核验，把结果报给服务器
 */
public class AutoRealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView statusTextView;
    private String id;//实名认证记录id
    private boolean isCancel;//用户取消了核验

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 39://获取实名认证记录
                dismissLoadingDialog();
                RealNameAuthentication bean = (RealNameAuthentication) msg.obj;
                id = bean.getBody().getId() + "";
                startIdentityCheck(bean.getBody().getCustName(), bean.getBody().getCustCard());
                break;
            case 40:
                dismissLoadingDialog();
                statusTextView.setText("获取认证信息失败");
                break;
            case 83://核验成功已上报
                dismissLoadingDialog();
                statusTextView.setText("认证成功");
                showResultDialog(1, "认证成功", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
                break;
            case 85://核验失败已上报
                dismissLoadingDialog();
                statusTextView.setText(isCancel ? "已取消认证" : "认证失败");
                showResultDialog(3, isCancel ? "已取消认证" : "认证失败", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
                break;
            case 84:
            case 86:
                dismissLoadingDialog();
                statusTextView.setText("提交认证结果失败");
                String error = (String) msg.obj;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showShortToast(error);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_real_name_authentication);
        initView();
        initData();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        backLayout.setOnClickListener(this);
    }

    private void initData() {
        showLoadingDialog("正在获取认证信息...");
        SyncHelper.getRealNameAuthentication(handler);
    }

    private void startIdentityCheck(String name, String idNo) {
        statusTextView.setText("正在进行身份核验...");
        IdentityCheck.start(this, id, name, idNo, new IdentityCheck.Callback() {
            @Override
            public void onResult(YHYResponse response) {
                // 返回码带前导0，按字符串比较；成功之外(含用户取消)都按失败上报
                if (CodeConstant.YHY_SUCCEED.equals(response.getRet_code())) {
                    showLoadingDialog("正在提交认证结果...");
                    SyncHelper.yhySucceed(id, response, handler);
                } else {
                    isCancel = CodeConstant.YHY_CANCEL.equals(response.getRet_code());
                    showLoadingDialog("正在提交认证结果...");
                    SyncHelper.yhyFailed(id, handler);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
