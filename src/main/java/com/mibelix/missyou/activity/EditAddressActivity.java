package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.AddressBean;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.entity.Region;
import com.mibelix.missyou.tools.CodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑收货地址；编辑时AddressManagerActivity以"addressBean"传入地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout areaLayout;
    private TextView titleTextView;
    private TextView areaTextView;
    private EditText nameEditText, phoneEditText, addressEditText;
    private Button saveButton;

    private AddressBean.BodyBean addressBean;//为空时新增
    private ArrayList<Region> provinces, citys, regions;
    private String province, city, region;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 147://省
                dismissLoadingDialog();
                provinces = (ArrayList<Region>) msg.obj;
                showPicker("选择省份", provinces, 1);
                break;
            case 149://市
                dismissLoadingDialog();
                citys = (ArrayList<Region>) msg.obj;
                showPicker("选择城市", citys, 2);
                break;
            case 151://区
                dismissLoadingDialog();
                regions = (ArrayList<Region>) msg.obj;
                showPicker("选择区县", regions, 3);
                break;
            case 153://新增成功
            case 259://编辑成功
                dismissLoadingDialog();
                ToastUtils.showShortToast("保存成功");
                finish();
                break;
            case 148:
            case 150:
            case 152:
            case 256:
            case 260:
                dismissLoadingDialog();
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
        setContentView(R.layout.activity_edit_address);
        initData();
        initView();
    }

    private void initData() {
        addressBean = getIntent().getParcelableExtra("addressBean");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        areaTextView = (TextView) findViewById(R.id.area_textview);
        nameEditText = (EditText) findViewById(R.id.name_edittext);
        phoneEditText = (EditText) findViewById(R.id.phone_edittext);
        addressEditText = (EditText) findViewById(R.id.address_edittext);
        saveButton = (Button) findViewById(R.id.save_button);
        if (addressBean != null) {
            titleTextView.setText("编辑收货地址");
            province = addressBean.getProvince();
            city = addressBean.getCity();
            region = addressBean.getRegion();
            nameEditText.setText(addressBean.getName());
            phoneEditText.setText(addressBean.getPhone());
            areaTextView.setText(province + " " + city + " " + region);
            addressEditText.setText(addressBean.getAddress());
        }
        backLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * 一级一级选：省 -> 该省的市 -> 该市的区
     * @param level 1省 2市 3区
     */
    private void showPicker(String title, final ArrayList<Region> list, final int level) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (Region r : list) {
            names.add(r.getName());
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Region selected = list.get(options1);
                if (level == 1) {
                    province = selected.getName();
                    city = null;
                    region = null;
                    areaTextView.setText(province);
                    showLoadingDialog("加载中...");
                    SyncHelper.getCitys(handler, "" + selected.getId());
                } else if (level == 2) {
                    city = selected.getName();
                    region = null;
                    areaTextView.setText(province + " " + city);
                    showLoadingDialog("加载中...");
                    SyncHelper.getRegions(handler, "" + selected.getId());
                } else {
                    region = selected.getName();
                    areaTextView.setText(province + " " + city + " " + region);
                }
            }
        }).setTitleText(title).build();
        pickerView.setPicker(names);
        pickerView.show();
    }

    private void save() {
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String address = addressEditText.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "请输入收货人", Toast.LENGTH_SHORT).show();
        } else if (!CodeUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(region)) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (address.length() == 0) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("正在保存...");
            if (addressBean == null) {
                SyncHelper.createAddress(handler, name, province, city, region, address, phone);
            } else {
                SyncHelper.editAddress(handler, "" + addressBean.getId(), name, province, city, region, address, phone);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.area_layout:
                // 省份只取一次，之后直接弹出
                if (provinces == null) {
                    showLoadingDialog("加载中...");
                    SyncHelper.getProvinces(handler);
                } else {
                    showPicker("选择省份", provinces, 1);
                }
                break;
            case R.id.save_button:
                save();
                break;
        }
    }
}
