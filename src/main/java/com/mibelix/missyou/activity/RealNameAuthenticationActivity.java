/*
 * Collects a real-name check: a name, an identity code and three camera photos. It then uploads
 * the photos and submits everything with the device's coordinates. Text edits and camera results
 * both rerun checkSubmitAvailable, which enables the submit button only when all five inputs are
 * present. Submitting runs a chain: GPS and permission checks, a location fix, OssUtil.upload of
 * the three files, then SyncHelper.getRealNameAuthentication, whose handler message starts the
 * final submit call with the collected URLs and latlng. Settings and permission callbacks call
 * submit again, and handler messages end the button's loading or show the success dialog.
 */
package com.mibelix.missyou.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.Interface.UploadCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.SPConstant;
import com.mibelix.missyou.entity.RealNameAuthentication;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.BitmapUtil;
import com.mibelix.missyou.tools.DateUtil;
import com.mibelix.missyou.tools.LocationUtil;
import com.mibelix.missyou.tools.OssUtil;
import com.mibelix.missyou.tools.SystemUtil;
import com.mibelix.missyou.view.IosDialog;
import com.mibelix.missyou.view.LoadingButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener and text watcher, so every tap goes through onClick's switch and
 * every edit goes through afterTextChanged to checkSubmitAvailable.
 */
public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /** View **/
    private LinearLayout backLayout;
    private LinearLayout onlineServiceLayout;
    private LinearLayout telephoneServiceLayout;
    private LoadingButton submitButton;
    private EditText nameEditText;
    private EditText identityCodeEditText;
    private ImageView identityCardFrontImageView;
    private ImageView identityCardReverseImageView;
    private ImageView shouchiImageView;

    /** Object **/
    private IosDialog dialog;
    /**
     * Filled from the body of handler message 39; only its id is read, as the first argument of
     * the final submit call.
     */
    private RealNameAuthentication.BodyBean authentication;
    /**
     * Local file paths of the three photos, each copied from capturePath when its camera request
     * returns RESULT_OK; null until then, which keeps the submit button disabled.
     */
    private String frontImage;
    private String backImage;
    private String allImage;
    /**
     * imageUri and capturePath describe the most recent capture only: each openCamra call
     * overwrites both, and onActivityResult copies capturePath into the slot that matches the
     * request code.
     */
    private Uri imageUri;
    private String capturePath;
    /**
     * objectKey, paths and urlList are cleared and refilled on every upload; objectKey and paths
     * get three entries in front, back, all order, while urlList gets one entry per non-empty URL
     * reported back.
     */
    List<String> objectKey;
    List<String> urlList;
    List<String> paths;
    /**
     * Set as "latitude,longitude" just before uploading and read later, when handler message 39
     * sends the final submit.
     */
    private String latlng;

    /** Int **/
    private static final int PHOTO_FRONT = 1;
    private static final int PHOTO_BACK = 2;
    private static final int PHOTO_ALL = 3;
    private static final int CHECK_GPS = 4;
    private static final int REQUEST_PERMISSION = 5;

    @Override
    protected void onHandleReceive(Message msg) {
        // Messages arrive through the handler passed to SyncHelper: 39 carries the fetched record
        // and starts the final submit, 99 leads to the success dialog, and 40 and 100 only stop
        // the button's loading.
        switch (msg.what) {
            case 40:
                submitButton.finishLoading();
                break;
            case 39:
                RealNameAuthentication bean = (RealNameAuthentication) msg.obj;
                authentication = bean.getBody();
                // urlList is read here only after the upload callback found it holds as many
                // entries as paths, which is three, so get(2) has an element.
                SyncHelper.submitRealNameAuthenticationHandCall(authentication.getId() + "", nameEditText.getText().toString(),
                        identityCodeEditText.getText().toString(), urlList.get(0), urlList.get(1), urlList.get(2), latlng, handler);
                break;
            case 99:
                // The dialog waits for the button's finish animation, and only after the dialog
                // ends does this activity close and open AutoRealNameAuthenticationActivity.
                submitButton.finishLoading(new LoadingButton.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        showResultDialog(1, "提交成功", new DialogShowingCallBack() {
                            @Override
                            public void onFinish() {
                                finish();
                                startActivity(new Intent(RealNameAuthenticationActivity.this, AutoRealNameAuthenticationActivity.class));
                            }
                        });
                    }
                });
                break;
            case 100:
                submitButton.finishLoading();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        initData();
        initView();
    }

    /**
     * The lists must exist before any upload, because uploadImage clears them instead of creating
     * them.
     */
    private void initData(){
        objectKey = new ArrayList<>();
        urlList = new ArrayList<>();
        paths = new ArrayList<>();
    }

    private void initView(){
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        onlineServiceLayout = (LinearLayout) findViewById(R.id.online_service_layout);
        telephoneServiceLayout = (LinearLayout) findViewById(R.id.telephone_service_layout);
        nameEditText = (EditText) findViewById(R.id.name_edittext);
        identityCodeEditText = (EditText) findViewById(R.id.identity_code_edittext);
        identityCardFrontImageView = (ImageView) findViewById(R.id.identity_card_front_imageview);
        identityCardReverseImageView = (ImageView) findViewById(R.id.identity_card_reverse_imageview);
        shouchiImageView = (ImageView) findViewById(R.id.shouchi_imageview);

        submitButton = (LoadingButton) findViewById(R.id.submit_button);

        nameEditText.addTextChangedListener(this);
        identityCodeEditText.addTextChangedListener(this);
        // Starts dimmed and disabled; only checkSubmitAvailable turns it back on.
        submitButton.setAlpha(0.5F);
        submitButton.setEnabled(false);
        backLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        telephoneServiceLayout.setOnClickListener(this);
        identityCardFrontImageView.setOnClickListener(this);
        identityCardReverseImageView.setOnClickListener(this);
        shouchiImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * On API 23 and later without CAMERA granted, this only asks for it under code 222 and does
     * not open the camera during this call.
     */
    private void takePhoto(int click) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            } else {
                openCamra(click);
            }
        } else {
            openCamra(click);
        }
    }

    /**
     * Passes a new file under SPConstant.PHOTO_DIR to the camera as EXTRA_OUTPUT and uses click as
     * the request code; the camera writes the image to that file, so onActivityResult reads the
     * saved path, not the returned Intent.
     */
    private void openCamra(int click){
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(SPConstant.PHOTO_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = "min"
                    + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
                    + ".jpeg";
            capturePath = SPConstant.PHOTO_DIR + fileName;
            File out = new File(capturePath);
            imageUri = Uri.fromFile(out);
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(this, "com.mibelix.missyou.fileprovider", out);
            }
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, click);
            overridePendingTransition(R.anim.expand_in, R.anim.expand_out);
        } else {
            Toast.makeText(this, "存储卡不可用!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text made only of spaces counts as empty because of trim; a photo counts as soon as its path
     * is set, with no check that the file exists.
     */
    private void checkSubmitAvailable() {
        if (nameEditText.getText().toString().trim().length() != 0
                && identityCodeEditText.getText().toString().trim().length() != 0
                && frontImage != null && backImage != null && allImage != null) {
            submitButton.setAlpha(1.0F);
            submitButton.setEnabled(true);
        } else {
            submitButton.setAlpha(0.5F);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Returns true only when GPS is on and both location permissions are held; otherwise it shows
     * the GPS dialog or requests permissions, whose callbacks later call submit, and returns false
     * so submit stops for now.
     */
    private boolean checkGPSAvailable() {
        if (!SystemUtil.isGPSOpen()) {
            showOpenGPSDialog();
            return false;
        } else {
            if (SystemUtil.lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    SystemUtil.lacksPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // REQUEST_PERMISSION must match the case in onRequestPermissionsResult that calls
                // submit again.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, REQUEST_PERMISSION);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The dialog is kept in a field so the button listeners can dismiss it; cancelling also closes
     * this screen.
     */
    private void showOpenGPSDialog() {
        dialog = new IosDialog.DialogBuilder(this)
                .setText(getResources().getString(R.string.open_gps_note))
                .setCancelText("取消")
                .setAsureText("去开启")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        dialog.dismiss();
                        openGPS();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
    }

    private void openGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // CHECK_GPS makes onActivityResult retry submit when the user returns from settings.
        startActivityForResult(intent, CHECK_GPS);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkSubmitAvailable();
    }

    /**
     * For the location request only grantResults[0], the fine-location result, is checked; a
     * denial shows a dialog and then finishes the activity.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    submit();
                } else {
                    showResultDialog(3, "未获取定位权限", new DialogShowingCallBack() {
                        @Override
                        public void onFinish() {
                            finish();
                        }
                    });
                }
                break;
            // A storage grant calls conversationWrapper again, which now takes its permitted
            // branch and opens the chat screen.
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Photo results count only with RESULT_OK, so a cancelled capture keeps the earlier path; the
     * CHECK_GPS branch calls submit whatever the result code, since submit checks GPS again
     * itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_FRONT) {
            if (resultCode == RESULT_OK) {
                frontImage = capturePath;
                BitmapUtil.loadImageByPath(identityCardFrontImageView, frontImage);
            }
        } else if (requestCode == PHOTO_BACK) {
            if (resultCode == RESULT_OK) {
                backImage = capturePath;
                BitmapUtil.loadImageByPath(identityCardReverseImageView, backImage);
            }
        } else if (requestCode == PHOTO_ALL) {
            if (resultCode == RESULT_OK) {
                allImage = capturePath;
                BitmapUtil.loadImageByPath(shouchiImageView, allImage);
            }
        } else if(requestCode == CHECK_GPS) {
            submit();
        }
        // Runs after every result so the button state reflects any newly filled photo slot.
        checkSubmitAvailable();
    }

    /**
     * Clears the three lists so a retry starts empty, then hands keys and paths to OssUtil.upload;
     * the callback fills urlList and, once uploads end, moves on to fetching the record through
     * the handler.
     */
    private void uploadImage(String front, String back, String all) {
        objectKey.clear();
        paths.clear();
        urlList.clear();
        // Each key is a fixed prefix, the current time as yyyyMMddHHmmss and a six-digit number:
        // Math.random() * 899999 + 100000 spans 100000 to 999999, e.g. 0.5 gives 549999.5, which
        // rounds to 550000.
        objectKey.add("demo-bucket.oss.example/xjd_img/" + DateUtil.timeStamp2Date(DateUtil.timeStamp(), "yyyyMMddHHmmss") + Math.round(Math.random() * 899999 + 100000));
        objectKey.add("demo-bucket.oss.example/xjd_img/" + DateUtil.timeStamp2Date(DateUtil.timeStamp(), "yyyyMMddHHmmss") + Math.round(Math.random() * 899999 + 100000));
        objectKey.add("demo-bucket.oss.example/xjd_img/" + DateUtil.timeStamp2Date(DateUtil.timeStamp(), "yyyyMMddHHmmss") + Math.round(Math.random() * 899999 + 100000));
        paths.addAll(Arrays.asList(front, back, all));
        OssUtil.upload(objectKey, paths, new UploadCallBack() {
            @Override
            public void onUpLoading(int position, long total, long current, boolean isUploading) {

            }

            @Override
            public void onSucceed(int position, String url) {
                String str_url;
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("http://")) {
                        str_url =  url.substring(7);
                    } else if (url.contains("https://")) {
                        str_url = url.substring(8);
                    } else {
                        str_url = url;
                    }
                    urlList.add(str_url);
                }
            }

            @Override
            public void onFailed(int position) {

            }

            @Override
            public void onFinish() {
                // Runs after all uploads are done. The flow continues through the handler only
                // when every photo has its URL; otherwise loading ends with a failure dialog.
                if (urlList.size() < paths.size()) {
                    submitButton.finishLoading(new LoadingButton.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            showResultDialog(3, "上传失败");
                        }
                    });
                    return;
                }
                SyncHelper.getRealNameAuthentication(handler);
            }
        });
    }

    /**
     * Called by the submit button, by the return from location settings and by the
     * location-permission grant; the location fix and the upload run inside the loading button's
     * start callback.
     */
    private void submit() {
        if (checkGPSAvailable()) {
            submitButton.startLoading(new LoadingButton.OnStartListener() {
                @Override
                public void onStart() {
                    BDLocation location = LocationUtil.getInstance(RealNameAuthenticationActivity.this).getLocation();
                    // Without a location fix, loading ends with a failure dialog and nothing is
                    // uploaded.
                    if (location != null) {
                        latlng = location.getLatitude() + "," + location.getLongitude();
                        uploadImage(frontImage, backImage, allImage);
                    } else {
                        submitButton.finishLoading(new LoadingButton.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                showResultDialog(3, "定位失败");
                            }
                        });
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Kept apart from the codes 1 to 5 above, so the permission switch can tell the chat storage
     * request from the location one.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1000;

    @Override
    public void onClick(View v) {
        // Each photo view passes its own request code to takePhoto, and that code later picks the
        // matching slot in onActivityResult.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_button:
                submit();
                break;
            case R.id.telephone_service_layout:
                SystemUtil.call(this, getResources().getString(R.string.service_telephone));
                break;
            case R.id.online_service_layout:
                conversationWrapper();
                break;
            case R.id.identity_card_front_imageview:
                takePhoto(PHOTO_FRONT);
                break;
            case R.id.identity_card_reverse_imageview:
                takePhoto(PHOTO_BACK);
                break;
            case R.id.shouchi_imageview:
                takePhoto(PHOTO_ALL);
                break;
        }
    }

    /**
     * The chat screen from MQIntentBuilder opens only once WRITE_EXTERNAL_STORAGE is held;
     * otherwise the request result comes back through onRequestPermissionsResult.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation(){
        Intent intent = new MQIntentBuilder(this).build();
        startActivity(intent);
    }
}
