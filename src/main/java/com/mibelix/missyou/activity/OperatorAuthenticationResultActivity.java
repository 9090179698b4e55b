/*
 * Shows the result of the user's operator verification and gives access to phone and online
 * customer service. Each time the page resumes, it asks SyncHelper for the current verification
 * record through the shared handler. When message 89 arrives, the record is stored and refreshView
 * picks the layout and texts for its status. The user passed in the "item" extra supplies the
 * phone number shown once verified. Online service first needs WRITE_EXTERNAL_STORAGE; if the
 * permission is missing, the flow continues in onRequestPermissionsResult once it is granted, and
 * then opens the chat screen built by MQIntentBuilder.
 */
package com.mibelix.missyou.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.application.MinApplication;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.AuthenticationStatus;
import com.mibelix.missyou.entity.OperatorAuthentication;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.DateUtil;
import com.mibelix.missyou.tools.SystemUtil;

/**
 * 运营商认证结果页
 */
public class OperatorAuthenticationResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
     * other code are ignored there.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1000;

    /**
     * Read from the "item" parcelable extra in initData; only its phone number is used, in the
     * verified branch of refreshView.
     */
    private UserItem.BodyBean user;
    /**
     * Holds the latest record delivered by message 89 and is replaced on every refresh.
     */
    private OperatorAuthentication authentication;
    private LinearLayout backLayout;
    private LinearLayout onlineServiceLayout;
    private LinearLayout telephoneServiceLayout;
    private LinearLayout authenticationStatusLayout;
    private LinearLayout informationLayout;
    private LinearLayout authenticationLayout;
    private TextView telephoneTextView;
    private TextView connectTextView;
    private TextView statusTextView;
    private TextView submitDateTextView;
    private TextView passDateTextView;
    private TextView authenticationStatusTitleTextView;
    private TextView authenticationStatusTextView;
    private TextView authenticationNoteTextView;
    private ImageView statusImageView;

    @Override
    protected void onHandleReceive(Message msg) {
        // Only message 89 is handled, and its object is cast to OperatorAuthentication, so the
        // sender must put that type in msg.obj.
        switch (msg.what) {
            case 89:
                authentication = (OperatorAuthentication) msg.obj;
                refreshView(authentication);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_authentication_result);
        // Views are bound in onCreate, before onResume sends the request whose reply calls
        // refreshView, so the view fields are set by the time it runs.
        initData();
        initView();
    }

    private void initData() {
        user = getIntent().getParcelableExtra("item");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        onlineServiceLayout = (LinearLayout) findViewById(R.id.online_service_layout);
        telephoneServiceLayout = (LinearLayout) findViewById(R.id.telephone_service_layout);
        authenticationStatusLayout = (LinearLayout) findViewById(R.id.authentication_status_layout);
        informationLayout = (LinearLayout) findViewById(R.id.information_layout);
        authenticationLayout = (LinearLayout) findViewById(R.id.authentication_layout);

        telephoneTextView = (TextView) findViewById(R.id.telephone_textview);
        connectTextView = (TextView) findViewById(R.id.connect_textview);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        submitDateTextView = (TextView) findViewById(R.id.submit_date_textview);
        passDateTextView = (TextView) findViewById(R.id.pass_date_textview);
        authenticationStatusTitleTextView = (TextView) findViewById(R.id.authentication_status_title_textview);
        authenticationStatusTextView = (TextView) findViewById(R.id.authentication_status_textview);
        authenticationNoteTextView = (TextView) findViewById(R.id.authentication_note_textview);

        statusImageView = (ImageView) findViewById(R.id.status_imageview);

        backLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        telephoneServiceLayout.setOnClickListener(this);
    }

    /**
     * Resets to a base state first: the result area is visible and both the progress and
     * information sections are hidden. Each branch then reveals the one section it needs. A status
     * matching none of the three constants leaves both sections hidden and keeps texts from any
     * earlier call.
     */
    private void refreshView(OperatorAuthentication authentication) {
        // 根据认证状态展示相应布局
        authenticationLayout.setVisibility(View.VISIBLE);
        // 过程页面隐藏
        authenticationStatusLayout.setVisibility(View.GONE);
        // 信息页隐藏
        informationLayout.setVisibility(View.GONE);
        if (authentication.getStatus().equals(AuthenticationStatus.认证中)) {
            // 认证中
            authenticationStatusLayout.setVisibility(View.VISIBLE);
            // Under review: the progress section shows the creation date at day precision, then a
            // fixed label after two spaces.
            statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.authentication_underway));
            statusTextView.setText("提交成功，审核中");
            authenticationStatusTitleTextView.setText("认证进度");
            authenticationStatusTextView.setText(DateUtil.timeStamp2Date(authentication.getCreateDate(), "yyyy.MM.dd")+"  提交运营商认证审核");
            authenticationNoteTextView.setText(getResources().getString(R.string.authentication_note));
        } else if (authentication.getStatus().equals(AuthenticationStatus.认证不合格)) {
            // 认证不合格
            authenticationStatusLayout.setVisibility(View.VISIBLE);
            // Failed: the same progress views are reused, with the title set to the reason heading
            // and the body set to the record's remark.
            statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.authentication_failed));
            statusTextView.setText("运营商认证失败");
            authenticationStatusTitleTextView.setText("失败原因");
            authenticationStatusTextView.setText(authentication.getRemark());
            authenticationNoteTextView.setText(getResources().getString(R.string.authentication_note1));
        } else if (authentication.getStatus().equals(AuthenticationStatus.已认证)) {
            // Verified: the information section shows the submit and pass dates to the minute. The
            // phone number comes from the passed-in user, not from the record.
            informationLayout.setVisibility(View.VISIBLE);
            statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.authentication_succeed));
            statusTextView.setText("运营商认证成功");
            authenticationNoteTextView.setText(getResources().getString(R.string.authentication_note3));
            submitDateTextView.setText(DateUtil.timeStamp2Date(authentication.getCreateDate(),"yyyy.MM.dd HH:mm"));
            passDateTextView.setText(DateUtil.timeStamp2Date(authentication.getAuthenticationDate(),"yyyy.MM.dd HH:mm"));
            telephoneTextView.setText(user.getPhone());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only on create, so coming back to this page, for example
        // from the chat screen, fetches the status again. The reply is handled in onHandleReceive.
        SyncHelper.getOperatorAuthentication(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.telephone_service_layout:
                // 拨打电话给客服
                SystemUtil.call(this, MinApplication.servicePhone);
                break;
            case R.id.online_service_layout:
                // 在线客服
                conversationWrapper();
                break;
            default:
                break;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // An empty grantResults array counts as a denial and shows the no-permission
                // message instead of asking again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling the wrapper again re-checks the permission, which now passes, so the
                    // chat screen opens.
                    conversationWrapper();
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }
                break;
        }
    }

    private void conversationWrapper() {
        // The chat screen opens only while the storage write permission is held. Otherwise the
        // request's answer re-enters through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 动态请求写内存卡权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // Builds the chat intent with the builder's default options.
        Intent intent = new MQIntentBuilder(this).build();
        startActivity(intent);
    }
}
