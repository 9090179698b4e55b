/*
 * Lets the user pick a loan amount on a ruler bounded by remaining credit, and shows the interest,
 * management fee and net amount as the ruler moves. onCreate reads the user from the intent, binds
 * the views, configures the ruler and then requests the rates. The fee texts update only after the
 * rate reply has been stored, and the submit button stays disabled until refreshView runs. The
 * ruler callback writes the money field and onClick reads it, passing it to LoanProtocolActivity
 * unless it is zero or negative.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.InterestRateItem;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.tools.DisplayUtil;
import com.mibelix.missyou.view.RulerView;

import java.text.DecimalFormat;

import yanzhikai.ruler.BooheeRuler;
import yanzhikai.ruler.RulerCallback;

public class LoanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed in under the "item" extra; every range computation uses authedCredit minus
     * usedCredit.
     */
    private UserItem.BodyBean user;
    /**
     * Null until the rate reply arrives; the ruler callbacks skip all updates while it is null.
     */
    private InterestRateItem rate;
    private BooheeRuler ruler;
    private RulerView rulerView;
    private LinearLayout backLayout,cardLayout;
    private TextView loanMoneyTextView,interestPercentTextView,interestMoneyTextView,
            managerPercentTextView,managerMoneyTextView,realityMoneyTextView,cardTextView;
    private TextView submitButton;
    /**
     * The amount to submit, in the same units as the credit fields: the ruler's maximum scale
     * times 10000 gives back the remaining credit.
     */
    private long money;

    @Override
    protected void onHandleReceive(Message msg) {
        switch(msg.what) {
            case 69:
                rate = (InterestRateItem) msg.obj;
                refreshView(rate);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        // Order matters: initView reads user, initRulerView needs the ruler that initView finds,
        // and the rate request comes last.
        initData();
        initView();
        initRulerView();
        requestData();
    }

    private void initRulerView() {
        ruler.setMinScale(0);
        // Remaining credit times 0.0001, truncated to int. For example, authedCredit 405000 and
        // usedCredit 5000 leave 400000, which gives a maximum scale of 40 and a starting scale of
        // 40 / 2 = 20.
        ruler.setMaxScale((int) ((user.getAuthedCredit() - user.getUsedCredit()) * 0.01 * 0.01));
        ruler.refreshRuler();
        ruler.setCurrentScale((int) ((user.getAuthedCredit() - user.getUsedCredit()) * 0.01 * 0.01) / 2);
        ruler.setCallback(new RulerCallback() {
            @Override
            public void onScaleChanging(float currentScale) {
                // Scale 25 gives amount = 2500 and money = 250000.
                float amount = currentScale * 100;
                if (rate != null) {
                    // money = scale × 10000, so scale 40 gives 400000, the full remaining credit.
                    money = (long) (amount * 100);
                    // Rates are scaled by 10000 and multiplied by amount and 7. For example, loanRate
                    // 50 and amount 2500 give 50 / 10000 × 2500 × 7 = 87.50.
                    interestMoneyTextView.setText(new DecimalFormat("0.00").format((rate.getLoanRate() / 10000.0) * amount * 7) + "元");
                    managerMoneyTextView.setText(new DecimalFormat("0.00").format((rate.getManageRate() / 10000.0) * amount * 7) + "元");
                    // The amount received is the loan amount minus both fees computed the same way.
                    realityMoneyTextView.setText(new DecimalFormat("0.00").format(amount-(((rate.getLoanRate() + rate.getManageRate()) / 10000.0) * amount * 7)) + "元");
                    loanMoneyTextView.setText(CodeUtil.formatMoney((long) (amount * 100)));
                }
            }
        });
    }

    /**
     * Configures the RulerView with one divider per 10000 of remaining credit and an end mark at
     * credit / 100, e.g. 400000 gives 40 dividers ending at 4000.
     */
    private void initRuler() {
        rulerView.setDividerNumber((int) ((user.getAuthedCredit() - user.getUsedCredit()) / 100.0 / 100.0));
        rulerView.setStart(0);                                      // 尺子的开始刻度
        rulerView.setEnd((user.getAuthedCredit() - user.getUsedCredit()) / 100.0);                                       // 尺子的结束刻度
        rulerView.setInterval(DisplayUtil.getWindowWidth(this) / 12);              // 双刻度的间隔（像素）
        rulerView.setMarkColor(getResources().getColor(R.color.main_color));                    // 大刻度的颜色
        rulerView.setMarkWidth(2);                                       // 大刻度的宽度（像素）
        rulerView.setNormalColor(getResources().getColor(R.color.other_text_color));            // 小刻度的颜色
        rulerView.setNormalWidth(1);                                    // 小刻度的宽度（像素）
        rulerView.setNormalLenght(20);                                  // 小刻度的长度
        rulerView.setTextSize(8);                                       // 文字大小
        rulerView.setTextColor(getResources().getColor(R.color.other_text_color));                       // 文字颜色
        // 滚动时监听
        rulerView.setOnScrollListener(new RulerView.OnScrollListener() {
            @Override
            public void onScroll(double mark, double fract) {
                if (rate != null) {
                    // Here fract takes the place of amount, so money = fract × 100 and the fees
                    // use the same formula of rate / 10000 × value × 7.
                    money = (long) (fract * 100);
                    interestMoneyTextView.setText(new DecimalFormat("0.00").format((rate.getLoanRate() / 10000.0) * fract * 7) + "元");
                    managerMoneyTextView.setText(new DecimalFormat("0.00").format((rate.getManageRate() / 10000.0) * fract * 7) + "元");
                    realityMoneyTextView.setText(new DecimalFormat("0.00").format(fract-(((rate.getLoanRate() + rate.getManageRate()) / 10000.0) * fract * 7)) + "元");
                    loanMoneyTextView.setText(CodeUtil.formatMoney((long) (fract * 100)));
                }
            }
            @Override
            public void onSelect(int select, double fract) {
                if (rate != null) {
                    money = (long) (fract * 100);
                    interestMoneyTextView.setText(new DecimalFormat("0.00").format((rate.getLoanRate() / 10000.0) * money * 7) + "元");
                    managerMoneyTextView.setText(new DecimalFormat("0.00").format((rate.getManageRate() / 10000.0) * money * 7) + "元");
                    realityMoneyTextView.setText(new DecimalFormat("0.00").format(money-(((rate.getLoanRate() + rate.getManageRate()) / 10000.0) * money * 7)) + "元");
                    loanMoneyTextView.setText(CodeUtil.formatMoney(money * 100));
                }
            }
        });
    }

    private void initData() {
        user = getIntent().getParcelableExtra("item");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        cardLayout = (LinearLayout) findViewById(R.id.card_layout);
        loanMoneyTextView = (TextView) findViewById(R.id.loan_money_textview);
        interestPercentTextView = (TextView) findViewById(R.id.interest_percent_textview);
        interestMoneyTextView = (TextView) findViewById(R.id.interest_money_textview);
        managerPercentTextView = (TextView) findViewById(R.id.manager_percent_textview);
        managerMoneyTextView = (TextView) findViewById(R.id.manager_money_textview);
        realityMoneyTextView = (TextView) findViewById(R.id.reality_money_textview);
        cardTextView = (TextView) findViewById(R.id.card_textview);
        submitButton = (Button) findViewById(R.id.submit_button);
        rulerView = (RulerView) findViewById(R.id.rulerview);

        ruler = (BooheeRuler) findViewById(R.id.rulerView);

        // The default amount is half the remaining credit, which roughly matches the ruler's
        // starting scale. Submitting without moving the ruler sends, for example, 200000 when
        // 400000 remains.
        money = (user.getAuthedCredit() - user.getUsedCredit()) / 2;

        // Submit stays disabled and dimmed until refreshView runs after the rate reply.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);

        backLayout.setOnClickListener(LoanActivity.this);
        cardLayout.setOnClickListener(LoanActivity.this);
        submitButton.setOnClickListener(LoanActivity.this);
    }

    private void requestData() {
        SyncHelper.getRate(handler);
    }

    private void refreshView(InterestRateItem rate) {

        // 刷新ruler相关数据
        ruler.setCurrentScale((int) ((user.getAuthedCredit() - user.getUsedCredit()) * 0.01 * 0.01) / 2);

        submitButton.setEnabled(true);
        submitButton.setAlpha(1f);
    }

    private void turnToLoanProtocolActivity(long money) {
        // A zero or negative amount is rejected with a toast and the screen stays open.
        if (money <= 0) {
            ToastUtils.showLongToast("贷款金额不能为0！");
        } else {
            Intent intent = new Intent(this, LoanProtocolActivity.class);
            intent.putExtra("item", money);
            // finish is called before startActivity, so this screen is closed while the protocol
            // screen opens.
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_button:
                turnToLoanProtocolActivity(money);
                break;
            default:
                break;
        }
    }

}
