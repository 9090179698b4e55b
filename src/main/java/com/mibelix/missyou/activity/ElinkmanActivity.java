/*
 * Collects up to two emergency contacts, each with a name, a relation and a phone number, and
 * uploads them as one JSON array. Relations come from a fixed option list built in initData and
 * shown in a picker, and position records which relation field the picker fills. The upload goes
 * through SyncHelper with the inherited handler; onHandleReceive leaves the screen on reply 275
 * and shows a toast on 276.
 */
package com.mibelix.missyou.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.ElinkmanBean;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

public class ElinkmanActivity extends BaseActivity implements View.OnClickListener {

    //联系人与用户关系
    private ArrayList<String> options1Items = new ArrayList<>();

    private EditText etName1, etName2, etRelationship1, etRelationship2, etPhone1, etPhone2;
    /**
     * Which relation field, 1 or 2, the next picker choice is written to; onClick sets it before
     * each showPickerView.
     */
    private int position = 1;
    private String relation;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 275:
                ToastUtils.showShortToast("上传紧急联系人成功");
                onBackPressed();
                break;
            case 276:
                ToastUtils.showShortToast("上传紧急联系人失败");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elinkman);
        initData();
        initView();
    }

    private void initView() {
        etName1 = (EditText) findViewById(R.id.et_name1);
        etName2 = (EditText) findViewById(R.id.et_name2);
        etRelationship1 = (EditText) findViewById(R.id.et_relation1);
        etRelationship2 = (EditText) findViewById(R.id.et_relation2);
        etPhone1 = (EditText) findViewById(R.id.et_phone1);
        etPhone2 = (EditText) findViewById(R.id.et_phone2);
    }

    private void initData() {
        //联系人选项
        String[] source = {"父母", "子女", "亲属", "情侣", "同学", "朋友", "其他"};
        for (int i = 0; i < source.length; i++) {
            options1Items.add(source[i]);
        }
    }


    @Override
    public void onClick(View v) {
        // Built fresh on every click, so repeated submits never carry contacts from an earlier
        // attempt.
        List<ElinkmanBean> list = new ArrayList<>();
        switch (v.getId()) {
            case R.id.img_back_elinkman:
                onBackPressed();
                break;
            case R.id.relayout_relation1:
                position = 1;
                showPickerView();
                break;
            case R.id.relayout_relation2:
                position = 2;
                showPickerView();
                break;
            case R.id.btn_next:
                String name1 = etName1.getText().toString();
                String name2 = etName2.getText().toString();
                String relation1 = etRelationship1.getText().toString();
                String relation2 = etRelationship2.getText().toString();
                String phone1 = etPhone1.getText().toString();
                String phone2 = etPhone2.getText().toString();
                // A contact is added only when all three of its fields are non-empty. A partly
                // filled contact is dropped without warning; for example, if the first contact has
                // a name and phone but no relation, only the second contact is sent.
                if (notEmpty(name1) && notEmpty(relation1) && notEmpty(phone1)) {
                    list.add(new ElinkmanBean(name1, relation1, phone1));
                }
                if (notEmpty(name2) && notEmpty(relation2) && notEmpty(phone2)) {
                    list.add(new ElinkmanBean(name2, relation2, phone2));
                }
                // Nothing is uploaded when neither contact is complete; a toast asks the user to
                // finish the form instead.
                if (list.size() > 0) {
                    SyncHelper.uploadElinkman(handler, new Gson().toJson(list));
                } else {
                    ToastUtils.showShortToast("请完善联系人信息");
                }
                break;
        }
    }

    private boolean notEmpty(String str) {
        // Only the exact empty string counts as empty, so a field holding just spaces passes.
        if (!"".equals(str)) {
            return true;
        }
        return false;
    }



    private void showPickerView() {// 弹出选择器
        // A new picker is built on each tap. options1 indexes options1Items, and the second and
        // third levels go unused because only one list is set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                relation = options1Items.get(options1);
                if (position == 1) {
                    etRelationship1.setText(relation);
                } else {
                    etRelationship2.setText(relation);
                }
            }
        })
                .setCancelText("取消")
                .setCancelColor(Color.BLACK)
                .setSubmitText("确定")
                .setSubmitColor(Color.BLUE)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }
}
