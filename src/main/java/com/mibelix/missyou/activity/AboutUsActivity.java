package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.entity.Version;
import com.mibelix.missyou.server.response.CheckVersionUpdateResponse;
import com.mibelix.missyou.tools.SystemUtil;

import java.util.List;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView versionTextView;
    private TextView userProtocolTextView;
    private TextView tvCopyRight;
    private TextView tvCopyRightEn;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // company info loaded
            case 115:
                CheckVersionUpdateResponse response = (CheckVersionUpdateResponse) msg.obj;
                List<Version> versions = response.getBody();
                // Picks the entry five places from the end of the returned list; with seven
                // entries this reads index 2.
                Version version = versions.get(versions.size() - 5);
                if (!version.getValue().equals("")) {
                    tvCopyRight.setText(version.getValue() + "  版权所属");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initData();
        initView();
    }

    private void initData() {
        SyncHelper.getCompanyInfo(handler);
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        versionTextView = (TextView) findViewById(R.id.version_textview);
        userProtocolTextView = (TextView) findViewById(R.id.user_protocol_textview);
        tvCopyRight = (TextView) findViewById(R.id.tvCopyRight);
        tvCopyRightEn = (TextView) findViewById(R.id.tvCopyRightEn);
        // The version shown is whatever SystemUtil reports at creation time; it is not refreshed
        // later.
        versionTextView.setText("V " + SystemUtil.getCurrentVersion());
        backLayout.setOnClickListener(this);
        userProtocolTextView.setOnClickListener(this);
    }

    /**
     * WebViewActivity reads the page address under the key "url" and its heading under "title".
     */
    private void turnToWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout: {

                finish();
                break;
            }

            case R.id.user_protocol_textview: {
                // The agreement page is a fixed address; there is no lookup through the server
                // here.
                turnToWebViewActivity("http://host.example/static/user.html", "用户协议");
                break;
            }
        }
    }
}
