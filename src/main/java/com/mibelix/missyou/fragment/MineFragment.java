/*
 * Shows the account screen: the signed-in phone number, credit totals, verification progress and a
 * portrait, plus entries that open other screens. Each onStart and each onRelogin request the user
 * through SyncHelper with the shared handler. onHandleReceive fills or clears the views from the
 * reply and caches it in user, which most click handlers test to choose between a login prompt and
 * the target screen. The view tree is inflated once in onCreate and returned by onCreateView.
 * Tapping the portrait offers camera or gallery; onActivityResult hands the result to doPhoto,
 * which resolves a file path, uploads it to object storage and passes the returned url to
 * SyncHelper.uploadImg.
 */
package com.mibelix.missyou.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.squareup.picasso.Picasso;
import com.mibelix.missyou.Interface.UploadCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.activity.AboutUsActivity;
import com.mibelix.missyou.activity.AuthenticationActivity;
import com.mibelix.missyou.activity.DebitBillActivity;
import com.mibelix.missyou.activity.OrderListActivity;
import com.mibelix.missyou.activity.QuestionActivity;
import com.mibelix.missyou.activity.SettingActivity;
import com.mibelix.missyou.application.MinApplication;
import com.mibelix.missyou.base.BaseFragment;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.tools.DateUtil;
import com.mibelix.missyou.tools.DisplayUtil;
import com.mibelix.missyou.tools.OssUtil;
import com.mibelix.missyou.tools.SystemUtil;
import com.mibelix.missyou.view.IosDialog;
import com.mibelix.missyou.view.RoundImageView;

import java.util.Arrays;

/**
 *
 * 我的Fragment
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the storage permission asked before the chat screen opens;
     * onRequestPermissionsResult matches it.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1000;
    /**
     * Set by doPhoto from the MediaStore DATA column and read again by the 281 case to show the
     * uploaded image.
     */
    private String picPath = null; //图片路径
    /**
     * Root view built once in initView; every onCreateView returns this same instance.
     */
    private View view;
    private LinearLayout authenticationLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout callUsLayout;
    private TextView telephoneTextView;
    private LinearLayout settingLayout;
    private IosDialog loginDialog;
    private Button loginButton;
    /**
     * Replaced by each showCallUsDialog call, so dismissDialog only ever closes the most recent
     * call-us dialog.
     */
    private Dialog dialog;
    /**
     * These four views belong to the latest call-us dialog and are looked up again each time it is
     * shown.
     */
    private LinearLayout dialogOnlineServiceLayout;
    private LinearLayout dialogTelephoneServiceLayout;
    private TextView tvServiceTime;
    private TextView tvServicePhone;
    private TextView authenticationTextView;
    private TextView authStatusTextview;
    private RoundImageView portraitImageView;
    /**
     * Chooser layout inflated once; it is attached to portraitDialog only when that dialog is
     * first created.
     */
    private View portraitView;
    private TextView takePhoto;
    private TextView pickPhoto;
    private AlertDialog.Builder builder;
    private AlertDialog portraitDialog;
    /**
     * Request codes sent with startActivityForResult; doPhoto reads the returned intent only for
     * SELECT_PIC_BY_PICK_PHOTO.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    /**
     * Set by takePhoto before the camera starts, or by doPhoto from the gallery result; doPhoto
     * queries it for the file path.
     */
    private Uri photoUri;
    private LinearLayout fearLayout;
    private LinearLayout loanRecordLayout;
    /**
     * Last fetched user, or null when the reply had no body, the fetch failed or the session
     * ended.
     */
    private UserItem.BodyBean user;
    private LinearLayout shopGuideLayout;
    private TextView tv_totalLimit_mine;
    private TextView tv_availableLimit_mine;

    @Override
    protected void onHandleReceive(Message msg) {
        // 21 carries the fetched UserItem, 0x1002 and 22 both clear the cached user, and 281
        // follows the portrait upload.
        switch (msg.what){
            case 21:
                UserItem item = (UserItem) msg.obj;
                user = item.getBody();
                // A reply without a body leaves user null and shows the login button; the return
                // skips the credit and status views.
                if (user == null) {
                    loginButton.setVisibility(View.VISIBLE);
                    telephoneTextView.setVisibility(View.GONE);
                    return;
                }
                // The portrait is only replaced when a url is present; otherwise the current image
                // stays.
                if (user.getHeadimgUrl() != null) {
                    Picasso.with(getContext()).load(user.getHeadimgUrl()).into(portraitImageView);
                }
                tv_totalLimit_mine.setText(CodeUtil.formatMoney(user.getAuthedCredit()));
                // Available credit is authed minus used credit, e.g. 5000 authed and 1200 used
                // gives 3800 to formatMoney.
                tv_availableLimit_mine.setText(CodeUtil.formatMoney(user.getAuthedCredit() - user.getUsedCredit()));
                loginButton.setVisibility(View.GONE);
                telephoneTextView.setVisibility(View.VISIBLE);
                telephoneTextView.setText(user.getPhone());

                // None done gives 未认证, all four gives 已认证, anything between gives 认证中; e.g. card
                // and mobile done counts 2, so 认证中.
                int mount = getauthStatusMount(user);
                if (mount == 0){
                    authStatusTextview.setText("未认证");
                } else if (mount == 4){
                    authStatusTextview.setText("已认证");
                } else {
                    authStatusTextview.setText("认证中");
                }
                break;
            case 0x1002:
                // Not logged in (e.g. the session ended) is handled like a failed fetch.
            case 22:
                // The cached user is dropped, so the entries ask for login again.
                user = null;
                loginButton.setVisibility(View.VISIBLE);
                telephoneTextView.setVisibility(View.GONE);
                break;
            case 281:
                ToastUtils.showShortToast("上传头像成功");
                // picPath still holds the file that doPhoto stored, so the portrait is decoded
                // from the local file rather than fetched again.
                Bitmap bm = BitmapFactory.decodeFile(picPath);
                portraitImageView.setImageBitmap(bm);
                break;
        }
    }

    /**
     * Counts which of the four statuses equal exactly 1; any other value, such as 0 or 2, counts
     * as not done, so the result is 0 to 4.
     */
    private int getauthStatusMount(UserItem.BodyBean user){
        int mount = 0;
        if (user.getCardBindStatus() == 1) {
            mount++;
        }
        if (user.getMobileStatus() == 1) {
            mount++;
        }
        if (user.getCertificationStatus() == 1) {
            mount++;
        }
        if (user.getAlipayStatus() == 1) {
            mount++;
        }
        return mount;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the views in onCreate means they exist before any handler message or
        // onCreateView; getActivity is already set because onAttach runs first.
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a visible hint reaches super; a false hint is not forwarded.
        if (isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is ignored because the view was inflated without a parent in initView.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Runs on every onStart, so returning from other screens refreshes the user;
     * setIsOpenFilter(false) is applied before the request.
     */
    private void initData() {
        setIsOpenFilter(false);
        SyncHelper.getUser(handler);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void initView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        authenticationLayout = (LinearLayout) view.findViewById(R.id.authentication_layout);
        fearLayout = (LinearLayout) view.findViewById(R.id.fear_layout);
        loanRecordLayout = (LinearLayout) view.findViewById(R.id.loan_record_layout);
        aboutUsLayout = (LinearLayout) view.findViewById(R.id.about_us_layout);
        callUsLayout = (LinearLayout) view.findViewById(R.id.call_us_layout);
        settingLayout = (LinearLayout) view.findViewById(R.id.setting_layout);
        shopGuideLayout = (LinearLayout) view.findViewById(R.id.shopGuide_layout);
        telephoneTextView = (TextView) view.findViewById(R.id.telephone_textview);
        loginButton = (Button) view.findViewById(R.id.login_button);
        portraitImageView = (RoundImageView) view.findViewById(R.id.portrait_imageview);
        authStatusTextview = (TextView) view.findViewById(R.id.auth_status_textview);
        tv_totalLimit_mine = (TextView) view.findViewById(R.id.tv_totalLimit_mine);
        tv_availableLimit_mine = (TextView) view.findViewById(R.id.tv_availableLimit_mine);
        authenticationLayout.setOnClickListener(this);
        fearLayout.setOnClickListener(this);
        loanRecordLayout.setOnClickListener(this);
        shopGuideLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        callUsLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        portraitImageView.setOnClickListener(this);


        // The builder and chooser view are prepared once; the dialog itself is only built on the
        // first portrait tap.
        builder = new AlertDialog.Builder(getContext());
        portraitView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_portrait_choose, null);
        takePhoto = (TextView) portraitView.findViewById(R.id.tv_takePhoto);
        pickPhoto = (TextView) portraitView.findViewById(R.id.tv_pickPhoto);
        takePhoto.setOnClickListener(this);
        pickPhoto.setOnClickListener(this);

    }

    /**
     * 显示拨打电话Dialog
     */
    private void showCallUsDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_us, null);
        // A new dialog is created on every call rather than reused, so the fields below point at
        // the newest one.
        dialog = new android.app.AlertDialog.Builder(getActivity(), R.style.CustomDialog).create();
        //Dialog布局控件初始化
        dialogOnlineServiceLayout = (LinearLayout) view.findViewById(R.id.dialog_online_service_layout);
        dialogTelephoneServiceLayout = (LinearLayout) view.findViewById(R.id.dialog_telephone_service_layout);
        tvServiceTime = (TextView) view.findViewById(R.id.tv_service_time);
        tvServicePhone = (TextView) view.findViewById(R.id.tv_service_phone);
        //Dialog点击事件
        dialogOnlineServiceLayout.setOnClickListener(this);
        dialogTelephoneServiceLayout.setOnClickListener(this);
        //Dialog参数设置
        dialog.show();
        dialog.setContentView(view);
        // Width is the window width minus twice dp2px(40); e.g. a 1080 window and dp2px returning
        // 120 gives 840, while height wraps the content.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(getActivity()) - DisplayUtil.dp2px(40) * 2, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Time and phone come from static fields of MinApplication; the phone entry dials the same
        // servicePhone.
        tvServiceTime.setText("每日在线（服务时间："+MinApplication.serviceTime+"）");
        tvServicePhone.setText(MinApplication.servicePhone);
    }

    private void dismissDialog() {
        // Guards calls made when no call-us dialog was created or it has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 跳转至认证页面
     */
    private void turnToAuthenticationActivity(UserItem.BodyBean user) {
        Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
        Bundle bundle = new Bundle();
        // The cached user is passed as a parcelable under the key "item"; callers only reach this
        // when user is not null.
        bundle.putParcelable("item", user);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void onRelogin() {
        // After a new login the user is fetched again, so the handler refills the screen.
        SyncHelper.getUser(handler);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication_layout: {
                // Verification, bills, loan records and settings require a cached user; otherwise
                // the login prompt appears.
                if (user == null) {
                    showLoginDialog();
                } else {
                    turnToAuthenticationActivity(user);
                }
                break;
            }
            case R.id.login_button:
                turnToLoginActivity();
                break;
            case R.id.dialog_online_service_layout:
                dismissDialog();
                conversationWrapper();
                break;
            case R.id.dialog_telephone_service_layout:
                dismissDialog();
                // The phone entry closes the dialog first, then dials MinApplication.servicePhone
                // through SystemUtil.
                SystemUtil.call(getActivity(), MinApplication.servicePhone);
                break;
            case R.id.tv_takePhoto:{
                //拍照按钮
                takePhoto();
                break;
            }
            case R.id.tv_pickPhoto:{
                //相册按钮
                pickPhoto();
                break;
            }
            case R.id.portrait_imageview:
                //头像
                if (portraitDialog == null) {
                    // Built once and reused; setView runs only here, so the chooser view is never
                    // attached twice.
                    portraitDialog = builder.create();
                    portraitDialog.setView(portraitView);
                }

                // Copying the current window attributes keeps every other setting; only width and
                // height change, e.g. a 1080 by 1920 screen gives 720 by 480.
                WindowManager.LayoutParams lp =new WindowManager.LayoutParams();
                lp.copyFrom(portraitDialog.getWindow().getAttributes());
                // Division comes before multiplication, so the remainder is dropped first: a 1000
                // wide screen gives 333 times 2, that is 666.
                lp.width = (DisplayUtil.getScreenWidth(getContext())/3)*2;
                lp.height = DisplayUtil.getScreenHeight(getContext())/4;
                portraitDialog.show();
                // Attributes are set after show so they apply to the window that is now on screen.
                portraitDialog.getWindow().setAttributes(lp);

                break;
            case R.id.fear_layout:
                if (user == null) {
                    showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), DebitBillActivity.class));
                }
                break;
            case R.id.loan_record_layout:
                if (user == null) {
                    showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                }
                break;
            case R.id.shopGuide_layout:
                // The question and about screens open without checking for a logged-in user.
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            case R.id.about_us_layout:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.call_us_layout:
                showCallUsDialog();
                break;
            case R.id.setting_layout:
                if (user == null) {
                    showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            default:
                break;

        }
    }
    private void takePhoto() {
        // The camera path needs mounted external storage; without it only a toast is shown.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates a blank image row whose Uri the camera writes
            // into; photoUri keeps it because doPhoto does not read the result intent on this
            // path.
            photoUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        }else{
            ToastUtils.showShortToast("内存卡不存在");
        }
    }
    private void pickPhoto() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip doPhoto, but super still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            doPhoto(requestCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void doPhoto(int requestCode,Intent data) {
        // Only the gallery path reads the intent; the camera path uses the photoUri stored by
        // takePhoto.
        if(requestCode == SELECT_PIC_BY_PICK_PHOTO ){  //从相册取图片
            if(data == null){
                ToastUtils.showShortToast("选择图片文件出错");
                return;
            }
            photoUri = data.getData();
            if(photoUri == null ){
                ToastUtils.showShortToast("选择图片文件出错");
                return;
            }
        }
        String[] pojo = {MediaStore.Images.Media.DATA};

        // Resolves the image's file path from the DATA column of photoUri, which is either the row
        // inserted by takePhoto or the Uri returned by the picker. Without that column or a row,
        // picPath is null and the toast below says the file is wrong.
        Cursor cursor = getActivity().managedQuery(photoUri, pojo, null, null,null);
        if(cursor != null ) {
            int columnIndex = cursor.getColumnIndex(pojo[0]);
            // Gives null when the column is absent or the cursor has no first row.
            picPath = columnIndex != -1 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            // From API 14 on, the managed cursor is left to the activity; only older versions
            // close it here.
            if(android.os.Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        }

        // Only paths ending in .png, .PNG, .jpg or .JPG are uploaded, so .jpeg or .Jpg are
        // rejected. The object key joins a fixed prefix, the current time as yyyyMMddHHmmss and
        // Math.round(Math.random()*899999+100000), which lies in 100000 to 999999; e.g. 0.5 gives
        // 550000.
        if(picPath != null && ( picPath.endsWith(".png") || picPath.endsWith(".PNG") ||picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
            // 头像先存到对象存储，再把它的地址交给服务器
            OssUtil.upload(Arrays.asList("demo-bucket.oss.example/xjd_img/" + DateUtil.timeStamp2Date(DateUtil.timeStamp(), "yyyyMMddHHmmss") + Math.round(Math.random() * 899999 + 100000)),
                    Arrays.asList(picPath), new UploadCallBack() {
                @Override
                public void onUpLoading(int position, long total, long current, boolean isUploading) {

                }

                @Override
                public void onSucceed(int position, String url) {
                    // The stored url goes to the server through SyncHelper.uploadImg; upload
                    // failures run an empty callback and show nothing.
                    SyncHelper.uploadImg(handler,url);
                }

                @Override
                public void onFailed(int position) {

                }

                @Override
                public void onFinish() {

                }
            });
        }else{
            // Reached for a null path or any other extension.
            ToastUtils.showShortToast("选择图片文件不正确");
        }
    }

    private void showLoginDialog() {
        // The first call only builds the dialog through the builder; later calls reuse it and call
        // show.
        if (loginDialog == null) {
            loginDialog = new IosDialog.DialogBuilder(getActivity()).setText("账号未登录，是否登录？").setAsureText("确认").setCancelText("取消")
                    .addListener(new IosDialog.OnButtonClickListener() {
                        @Override
                        public void onAsureClick() {
                            turnToLoginActivity();
                            // Both buttons dismiss the dialog; confirm opens the login screen
                            // first.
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

    /**
     * 权限申请结果回调
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // Empty grantResults, as when the request is interrupted, are handled like a
                // denial and show the SD card message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    conversationWrapper();

                } else {
                    MQUtils.show(getActivity(), R.string.mq_sdcard_no_permission);
                }
                break;

            default:
                break;
        }
    }
    private void conversationWrapper() {
        // The chat screen only opens with write storage granted; otherwise the permission is
        // requested from the activity with code 1000.
        int permissionState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // The chat intent comes from MQIntentBuilder with its default settings and the hosting
        // activity as context.
        Intent intent = new MQIntentBuilder(getActivity()).build();
        startActivity(intent);
    }

}
