/*
 * Runs a carrier-authentication step. The screen shows a WebView, asks for coarse location and
 * uploads the current coordinates, then chains server calls through onHandleReceive before
 * launching the Moxie SDK carrier flow for the user passed in the item extra. Case 97 fetches
 * operator authentication data, case 89 stores it in op and submits its id, and case 87 starts the
 * SDK with op's id and API key. For that reason op must be set by case 89 before case 87 runs. The
 * SDK result appears in a result dialog that closes the activity when it finishes.
 */
package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.OperatorAuthentication;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.LocationUtil;
import com.mibelix.missyou.view.IosDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;

/**
 * 运营商认证
 */

public class OperatorAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String url = "";
    private LinearLayout backLayout;
    /**
     * Assigned only in case 89; startMoXie, called from case 87, reads its id and API key.
     */
    private OperatorAuthentication op;
    private IosDialog dialog;
    /**
     * Read from the item extra in initData; its real name, phone and id number prefill the carrier
     * parameters in startMoXie.
     */
    private UserItem.BodyBean user;
    /**
     * Request code that ties the location request to the annotated handlers below.
     */
    private final int REQUEST_LOCATION = 1000;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 89:
                dismissLoadingDialog();
                op = (OperatorAuthentication) msg.obj;
                // The numeric id is sent as a string by concatenating it onto an empty string.
                SyncHelper.submitOperatorAuthentication("" + op.getId(), handler);
                break;
            case 87:
                startMoXie("" + op.getId(), op.getMoxie_apikey(), user);
                break;
            case 96:
                dismissLoadingDialog();
                break;
            case 88:
                Toast.makeText(this, "认证失败，请联系客服", Toast.LENGTH_SHORT).show();
                break;
            case 97:
                dismissLoadingDialog();
                // Replaces the previous loading dialog with one showing the authenticating message
                // while the next request runs.
                showLoadingDialog("正在认证...");
                SyncHelper.getOperatorAuthentication(handler);
                break;
            case 98:
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initData();
        initView();
    }

    private void initData() {
        user = getIntent().getParcelableExtra("item");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript, the app cache and DOM storage are enabled for pages shown in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells the WebView
                // the navigation was handled here rather than passed to another app.
                webView.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // The location request starts from initView, so everything after it depends on the user's
        // answer arriving in the annotated methods.
        AndPermission.with(this)
                .requestCode(REQUEST_LOCATION)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(OperatorAuthenticationActivity.this, rationale).show();
                    }
                })
                .callback(this)
                .start();
        backLayout.setOnClickListener(this);
    }

    @PermissionYes(REQUEST_LOCATION)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            BDLocation location = LocationUtil.getInstance(this).getLocation();
            // A null location ends the screen through the failure dialog. Otherwise the
            // coordinates go up as one string, latitude then longitude joined by a comma, for
            // example 30.5,114.3.
            if (location != null) {
                showLoadingDialog("正在上传位置...");
                SyncHelper.submitLocation(location.getLatitude() + "," + location.getLongitude(), handler);
            } else {
                showResultDialog(3, "定位失败", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            }
        } else {
            AndPermission.defaultSettingDialog(this, REQUEST_LOCATION).show();
        }
    }

    @PermissionNo(REQUEST_LOCATION)
    private void getPermissionNo(List<String> deniedPermissions) {

        // Only a permanent denial shows the settings dialog; after an ordinary denial the screen
        // stays open, and no location is uploaded.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_LOCATION).show();
        }
    }

    private void startMoXie(String id, String moxie_apikey, UserItem.BodyBean user) {
        // The operator id becomes the SDK user id, the function is set to carrier, and quitting is
        // disabled.
        MxParam mxParam = new MxParam();
        mxParam.setUserId(id);
        mxParam.setApiKey(moxie_apikey);
        mxParam.setFunction("carrier");
        mxParam.setQuitDisable(true);
        mxParam.setThemeColor("#d7aa47");
        // Passes the user's real name, phone and id number as carrier extend parameters, with
        // carrier_editable set to NO.
        HashMap<String, String> map = new HashMap<>();
        map.put("carrier_name", user.getRealname());
        map.put("carrier_phone", user.getPhone());
        map.put("carrier_idcard", user.getId_no());
        map.put("carrier_editable", "NO");
        mxParam.setExtendParams(map);
        MoxieSDK.getInstance().start(this, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext mContext, MoxieCallBackData result) {
                // A null result shows nothing and leaves the activity open. Result code 1 shows
                // the success dialog with type 1, and any other code shows the failure dialog with
                // type 3; both dialogs finish the activity when done.
                if (result != null) {
                    if (result.getCode() != 1) {
                        showResultDialog(3, "上传失败", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                finish();
                            }
                        });
                    } else {
                        showResultDialog(1, "上传成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                finish();
                            }
                        });
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back layout simply closes the activity.
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
