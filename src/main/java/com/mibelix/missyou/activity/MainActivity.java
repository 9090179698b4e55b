/*
 * Hosts the app's four-tab main screen. A NoScrollViewPager holds the home, shop, order and mine
 * fragments, and four tab layouts switch between them while changeSelect recolors the tab bar on
 * every page change. onCreate starts two SyncHelper requests whose replies come back through the
 * inherited handler into onHandleReceive: one caches a jump URL from the version list and one
 * starts an APK update. On API 23 and above the update first waits for a storage-permission
 * request, so the pending VersionUpdateItem is kept in a field until the annotated permission
 * callbacks run. An exit intent delivered to a running instance replaces this screen with
 * LoginActivity.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.CommentFragmentAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.VersionUpdateItem;
import com.mibelix.missyou.events.DissMissPopWindowEvent;
import com.mibelix.missyou.fragment.HomeFragment;
import com.mibelix.missyou.fragment.MineFragment;
import com.mibelix.missyou.fragment.OrderFragment;
import com.mibelix.missyou.fragment.ShopFragment;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.entity.Version;
import com.mibelix.missyou.server.response.CheckVersionUpdateResponse;
import com.mibelix.missyou.tools.CacheUtil;
import com.mibelix.missyou.view.IosDialog;
import com.mibelix.missyou.view.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import util.UpdateAppUtils;

/**
 * 软件主页
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab-bar widgets are grouped by position: loan is tab 0, repayment 1, information 2 and mine
     * 3, and both changeSelect and onClick rely on this mapping.
     */
    private LinearLayout loanLayout;
    private LinearLayout repaymentLayout;
    private LinearLayout informationLayout;
    private LinearLayout mineLayout;
    private ImageView loanImageView;
    private ImageView repaymentImageView;
    private ImageView informationImageView;
    private ImageView mineImageView;
    private TextView loanTextView;
    private TextView repaymentTextView;
    private TextView informationTextView;
    private TextView mineTextView;

    private NoScrollViewPager viewPager;

    /**
     * The order in which these are added to fragmentList fixes each fragment's pager index:
     * HomeFragment 0, ShopFragment 1, OrderFragment 2, MineFragment 3.
     */
    private Fragment loanFragment;
    private Fragment repaymentFragment;
    private Fragment orderFragment;
    private Fragment mineFragment;

    private ArrayList<Fragment> fragmentList;

    private IosDialog loginDialog;
    /**
     * Update details from the last message that carried a VersionUpdateItem, kept so
     * getPermissionYes can start the download after the asynchronous permission result arrives.
     */
    private VersionUpdateItem item;

    /**
     * Request code shared by the storage-permission request and the PermissionYes and PermissionNo
     * handlers; AndPermission routes the result to the methods annotated with this same value.
     */
    public static final int REQUEST_WRITE_EXTERNAL_STORGE = 10001;

    @Override
    protected void onHandleReceive(Message msg) {
        // SyncHelper replies arrive here keyed by msg.what, and msg.obj holds a payload whose type
        // depends on the code, so each case casts it to its own type.
        switch (msg.what) {
            case 67:
                item = (VersionUpdateItem) msg.obj;
                // Below API 23, storage access is granted at install time, so the download starts
                // at once; from 23 on it must be granted at run time first.
                if (Build.VERSION.SDK_INT < 23) {
                    updateApk(item);
                } else {
                    // callback(this) makes AndPermission deliver the result to the annotated
                    // methods on this activity; when the system asks for an explanation, the
                    // library's rationale dialog is shown first.
                    AndPermission.with(this)
                            .requestCode(REQUEST_WRITE_EXTERNAL_STORGE)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                    AndPermission.rationaleDialog(MainActivity.this, rationale).show();
                                }
                            })
                            .callback(this)
                            .start();
                }
                break;
            case 115:
                CheckVersionUpdateResponse response = (CheckVersionUpdateResponse) msg.obj;
                List<Version> versions = response.getBody();
                // Scans every returned entry, and each one named url_1 overwrites the cached
                // jumpUrl. With duplicates the last match wins, and an empty list leaves the cache
                // untouched.
                for (int i = 0; i < versions.size(); i++) {
                    Version bodyBean = versions.get(i);
                    if (bodyBean.getName().equals("url_1")) {
                        CacheUtil.putString("jumpUrl", bodyBean.getValue());
                    }
                }
                break;
            default:
                break;
        }
    }

    /* 检查更新 */
    private void updateApk(VersionUpdateItem item){
        // Builds the update from the server's version code, APK address and force flag, passes the
        // two integer arguments unchanged, and starts it with update().
        UpdateAppUtils.from(this)
                .checkBy(1001)
                .serverVersionName(item.getCode())
                .apkPath(item.getAddress())
                .isForce(item.isForce())
                .downloadBy(1004)
                .update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because findViewById only finds views in the
        // inflated layout; initView must precede initFragment, which uses viewPager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initData and checkUpdate only start requests; their results arrive later through handler
        // in onHandleReceive.
        initData();
        initView();
        initFragment();
        checkUpdate();
    }

    /* 检查更新 */
    private void checkUpdate() {
        SyncHelper.checkVersionUpdate(handler);
    }

    private void initData() {
        SyncHelper.getCompanyInfo(handler);
    }

    private void initView() {
        loanLayout = (LinearLayout) findViewById(R.id.loan_layout);
        repaymentLayout = (LinearLayout) findViewById(R.id.repayment_layout);
        informationLayout = (LinearLayout) findViewById(R.id.information_layout);
        mineLayout = (LinearLayout) findViewById(R.id.mine_layout);
        loanImageView = (ImageView) findViewById(R.id.loan_imageview);
        repaymentImageView = (ImageView) findViewById(R.id.repayment_imageview);
        informationImageView = (ImageView) findViewById(R.id.information_imageview);
        mineImageView = (ImageView) findViewById(R.id.mine_imageview);
        loanTextView = (TextView) findViewById(R.id.loan_textview);
        repaymentTextView = (TextView) findViewById(R.id.repayment_textview);
        informationTextView = (TextView) findViewById(R.id.information_textview);
        mineTextView = (TextView) findViewById(R.id.mine_textview);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // All four tabs share this activity as their listener, and onClick tells them apart by
        // view id.
        loanLayout.setOnClickListener(this);
        repaymentLayout.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        loanFragment = new HomeFragment();
        repaymentFragment = new ShopFragment();
        orderFragment = new OrderFragment();
        mineFragment = new MineFragment();
        fragmentList.add(loanFragment);
        fragmentList.add(repaymentFragment);
        fragmentList.add(orderFragment);
        fragmentList.add(mineFragment);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeSelect(position);
                // Every page except the order tab at index 2 posts a DissMissPopWindowEvent on the
                // default EventBus; selecting the order page posts nothing.
                if (position != 2) {
                    EventBus.getDefault().post(new DissMissPopWindowEvent(true));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter receives the list built above, so adding or reordering fragments changes the
        // index each tab must use in onClick and changeSelect.
        viewPager.setAdapter(new CommentFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
    }

    private void changeSelect(int position) {
        // Resets all four tabs to their unselected icon and the shared unselected text color, then
        // highlights only the tab at position. An index outside 0 to 3 leaves every tab
        // unselected.
        loanImageView.setImageDrawable(getResources().getDrawable(R.drawable.home_unselected));
        repaymentImageView.setImageDrawable(getResources().getDrawable(R.drawable.shop_unselected));
        informationImageView.setImageDrawable(getResources().getDrawable(R.drawable.order_unselected));
        mineImageView.setImageDrawable(getResources().getDrawable(R.drawable.mine_unselected));
        loanTextView.setTextColor(Color.parseColor("#aaaaaa"));
        repaymentTextView.setTextColor(Color.parseColor("#aaaaaa"));
        informationTextView.setTextColor(Color.parseColor("#aaaaaa"));
        mineTextView.setTextColor(Color.parseColor("#aaaaaa"));
        if (position == 0) {
            loanImageView.setImageDrawable(getResources().getDrawable(R.drawable.home_selected));
            loanTextView.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        } else if (position == 1) {
            repaymentImageView.setImageDrawable(getResources().getDrawable(R.drawable.shop_selected));
            repaymentTextView.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        } else if (position == 2) {
            informationImageView.setImageDrawable(getResources().getDrawable(R.drawable.order_selected));
            informationTextView.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        } else if (position == 3) {
            mineImageView.setImageDrawable(getResources().getDrawable(R.drawable.mine_selected));
            mineTextView.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check lets intents without an action pass through unchanged; only the action
        // string exit opens LoginActivity and finishes this screen.
        if (intent.getAction() != null && intent.getAction().equals("exit")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loan_layout:
                // Each branch switches the pager only when the tapped tab is not already showing,
                // so tapping the current tab again does nothing.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.repayment_layout:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.information_layout:
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.mine_layout:
                if (viewPager.getCurrentItem() != 3) {
                    viewPager.setCurrentItem(3);
                }
                break;
            default:
                break;
        }

    }

    private void showLoginDialog() {
        // Builds the prompt on first use and keeps it in loginDialog; when the field is already
        // set, the stored dialog is shown again.
        if (loginDialog == null) {
            loginDialog = new IosDialog.DialogBuilder(this).setText("账号未登录，是否登录？").setAsureText("确认").setCancelText("取消").addListener(new IosDialog.OnButtonClickListener() {
                @Override
                public void onAsureClick() {
                    // Confirm goes through turnToLoginActivity before dismissing, while cancel
                    // only dismisses.
                    turnToLoginActivity();
                    loginDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    loginDialog.dismiss();
                }
            }).create();
        } else {
            loginDialog.show();
        }
    }

    @PermissionYes(REQUEST_WRITE_EXTERNAL_STORGE)
    private void getPermissionYes(List<String> grantedPermissions) {

        // Rechecks the granted list with the system. If the permission does not actually hold, the
        // settings dialog is shown instead of starting the download with item.
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            updateApk(item);
        } else {
            AndPermission.defaultSettingDialog(this, REQUEST_WRITE_EXTERNAL_STORGE).show();
        }
    }

    @PermissionNo(REQUEST_WRITE_EXTERNAL_STORGE)
    private void getPermissionNo(List<String> deniedPermissions) {

        // Only a permanent denial leads to the settings dialog; after an ordinary denial nothing
        // more happens, and the update is not started.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_WRITE_EXTERNAL_STORGE).show();
        }
    }
}
