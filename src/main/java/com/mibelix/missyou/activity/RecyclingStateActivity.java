/*
 * Shows the state of a recycling request, picked by the recyclerStatus and createTime extras, and
 * fills in its text once the user's bank details load. onCreate reads the extras, asks
 * SyncHelper.getUser for the user and shows the panel for the status. Handler message 21 then
 * builds tipText from the bank name and the card number's last four characters. refreshTv writes
 * that text into the panel chosen by the same status branches. Both the back image and the button
 * just go back.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.constant.RecycleStatus;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.DateUtil;

public class RecyclingStateActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    private Button btn;
    private TextView caution;
    private RelativeLayout relayout_recycling;
    private RelativeLayout relayout_recycleSucceed;
    private RelativeLayout relayout_recycleFailed;
    private TextView tv_timeRecycling_success;
    private TextView tv_timeSuccess_success;
    private TextView tv_timeRecycling_failed;
    private TextView tv_timeFailed_failed;
    private TextView tv1_recyclerState;
    private TextView tv2_recyclerState;
    private TextView tv3_recyclerState;
    private TextView tv_recyclerSuccess;
    private String bankName;
    private String bankCard;
    /**
     * Both default to 0 when the extras are missing; createTime is turned into a decimal string
     * for DateUtil.getIndentItemTime.
     */
    private int recycleStatus;
    private int createTime;
    private String tipText;
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            case 21:
                UserItem item = (UserItem) msg.obj;
                bankName = item.getBody().getBankName();
                bankCard = item.getBody().getBankCard();
                // bankCard is replaced by its shortened form, so all later text shows only its
                // last four characters; a null card number would throw a NullPointerException in
                // formatBackNumber.
                bankCard = formatBackNumber(bankCard);
                // The text puts **** before those four characters, so the full card number is not
                // shown.
                tipText = "您的申请已提交，受理成功后相应款项将打入您绑定的"+bankName + "****" + bankCard+"卡中。" ;
                refreshTv();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycling_state);
        Intent intent = getIntent();
        recycleStatus = intent.getIntExtra("recyclerStatus",0);
        createTime = intent.getIntExtra("createTime",0);
        initData();
        initView();

    }

    /**
     * The user request starts here, before initView; the bank text arrives later through
     * onHandleReceive.
     */
    private void initData() {
        SyncHelper.getUser(handler);
    }


    private void initView() {
        back = (ImageView)findViewById(R.id.img_back_recyclerState);
        btn = (Button)findViewById(R.id.btn_recyclerState);
        caution = (TextView)findViewById(R.id.tv_caution_recyclerState);
        relayout_recycling = (RelativeLayout)findViewById(R.id.relayout_recycling);
        relayout_recycleSucceed = (RelativeLayout)findViewById(R.id.relayout_recycleSucceed);
        relayout_recycleFailed = (RelativeLayout)findViewById(R.id.relayout_recycleFailed);
        tv_timeRecycling_success = (TextView)findViewById(R.id.tv_timeRecycling_success);
        tv_timeSuccess_success = (TextView)findViewById(R.id.tv_timeSuccess_success);
        tv_timeRecycling_failed = (TextView)findViewById(R.id.tv_timeRecycling_failed);
        tv_timeFailed_failed = (TextView)findViewById(R.id.tv_timeFailed_failed);
        tv1_recyclerState = (TextView)findViewById(R.id.tv1_recyclerState);
        tv2_recyclerState = (TextView)findViewById(R.id.tv2_recyclerState);
        tv3_recyclerState = (TextView)findViewById(R.id.tv3_recyclerState);
        tv_recyclerSuccess = (TextView)findViewById(R.id.tv_recyclerSuccess);
        back.setOnClickListener(this);
        btn.setOnClickListener(this);
        // 6 shows relayout_recycling, 0 the succeeded panel and 1 the failed panel. Any other status
        // makes none of them visible here.
        if (recycleStatus == RecycleStatus.RECYCLING) {
            relayout_recycling.setVisibility(View.VISIBLE);
        }else if(recycleStatus == RecycleStatus.SUCCEED) {
            relayout_recycleSucceed.setVisibility(View.VISIBLE);
            caution.setVisibility(View.INVISIBLE);
            // Both time lines show the same createTime value.
            tv_timeRecycling_success.setText(DateUtil.getIndentItemTime(""+createTime));
            tv_timeSuccess_success.setText(DateUtil.getIndentItemTime(""+createTime));
        }else if(recycleStatus == RecycleStatus.FAILED) {
            relayout_recycleFailed.setVisibility(View.VISIBLE);
            caution.setVisibility(View.INVISIBLE);
            tv_timeRecycling_failed.setText(DateUtil.getIndentItemTime(""+createTime));
            tv_timeFailed_failed.setText(DateUtil.getIndentItemTime(""+createTime));
        }
    }
    /**
     * Uses the same status branches as initView, so the text lands in the panel that was made
     * visible.
     */
    private void refreshTv(){
        if (recycleStatus == RecycleStatus.RECYCLING) {
            tv1_recyclerState.setText(tipText);
        }else if(recycleStatus == RecycleStatus.SUCCEED) {
            tv2_recyclerState.setText(tipText);
            // The succeeded panel also gets a second line naming the same bank and masked card.
            tv_recyclerSuccess.setText("已回收您的商品，相应款项已成功打入您的"+bankName + "****" + bankCard+"卡中，"+ "请您注意查收。");
        }else if(recycleStatus == RecycleStatus.FAILED) {
            tv3_recyclerState.setText(tipText);
        }
    }

    // Returns the last four digits of the card number
    private String formatBackNumber(String backNumber){
        char [] numbers = backNumber.toCharArray();
        StringBuffer bf = new StringBuffer();
        // Starting at max(length - 4, 0) keeps the last four characters, e.g. "12345678" gives
        // "5678", while shorter input such as "123" comes back whole.
        for(int i = Math.max(numbers.length-4, 0);i<numbers.length;i++){
            bf.append(backNumber.charAt(i));
        }
        return bf.toString();
    }
    @Override
    public void onClick(View v) {
        // Both the back image and the button call onBackPressed, so they act the same.
        switch (v.getId()){
            case R.id.img_back_recyclerState:
                onBackPressed();
                break;
            case R.id.btn_recyclerState:
                onBackPressed();
                break;
        }
    }
}
