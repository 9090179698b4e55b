/*
 * Shows one loan order passed in as the "item" parcelable. refreshView sets the amount, status
 * label, dates, overdue-fine section and which action buttons appear, all from the order's status
 * and timestamps. The screen then asks SyncHelper for rates, and the case 69 reply fills the late
 * fee and computes the handling charge. The repayment and continue screens receive the same order
 * plus that charge, and the fee button opens a rate page in WebViewActivity.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.OverdueFineListViewAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.InterestRateItem;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.model.OrderModel;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.view.NoScrollListView;

import java.text.DecimalFormat;

public class LoanDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView loanMoneyTextView;

    private TextView statusTextView;

    private TextView applyDateTextView;

    private TextView loanDateTextView;

    private TextView overdueFineTextView;

    private TextView noOverdueFineTextView;

    private TextView handlingChargesTextView;

    private LinearLayout backLayout;

    private LinearLayout overdueFineLayout;

    private LinearLayout repaymentLayout;

    private Button repaymentButton;

    private Button continueButton;

    private Button lateFeeButton;

    /**
     * Read once in initData. refreshView dereferences it unconditionally, so the extra must be
     * present.
     */
    private OrderItem.BodyBean.ListBean item;

    private NoScrollListView listView;

    private OverdueFineListViewAdapter adapter;

    /**
     * Null until the rate reply arrives. After that it holds the two-decimal charge without any
     * unit suffix.
     */
    private String handlingCharges;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // interest rate loaded
            case 69:
                // A null rate or a null order leaves the fee and charge views untouched.
                InterestRateItem rate = (InterestRateItem) msg.obj;
                if (rate != null) {
                    if (item != null) {
                        overdueFineTextView.setText(CodeUtil.formatMoney(item.getLate_fee()) + "元");
                        // The same expression is evaluated twice: once stored bare in
                        // handlingCharges and once shown with a unit suffix. Dividing by 10000.0
                        // forces double arithmetic. For example, loanRate 10, manageRate 5 and
                        // reqMoney 100000 give 15 / 10000.0 = 0.0015, times 7 = 0.0105, times
                        // 100000 = 1050, divided by 100 = 10.5, which formats as "10.50".
                        handlingCharges = new DecimalFormat("0.00").format(
                                (rate.getLoanRate() + rate.getManageRate()) / 10000.0 * 7 * item.getReqMoney() / 100);
                        handlingChargesTextView.setText(new DecimalFormat("0.00").format(
                                (rate.getLoanRate() + rate.getManageRate()) / 10000.0 * 7 * item.getReqMoney() / 100) + "元");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);

        initData();
        initView();
    }

    private void initData() {
        item = getIntent().getParcelableExtra("item");
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        overdueFineLayout = (LinearLayout) findViewById(R.id.overdue_fine_layout);
        repaymentLayout = (LinearLayout) findViewById(R.id.repayment_layout);

        loanMoneyTextView = (TextView) findViewById(R.id.loan_money_textview);
        handlingChargesTextView = (TextView) findViewById(R.id.handling_charges_textview);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        applyDateTextView = (TextView) findViewById(R.id.apply_date_textview);
        loanDateTextView = (TextView) findViewById(R.id.loan_date_textview);
        noOverdueFineTextView = (TextView) findViewById(R.id.no_overdue_fine_textview);
        overdueFineTextView = (TextView) findViewById(R.id.overdue_fine_textview);

        repaymentButton = (Button) findViewById(R.id.repayment_button);
        continueButton = (Button) findViewById(R.id.continue_button);
        lateFeeButton = (Button) findViewById(R.id.late_fee_button);

        // Order fields are drawn before the rate request, so the screen fills at once and only the
        // fee and charge wait for the reply.
        refreshView(item);

        SyncHelper.getRate(handler);

        backLayout.setOnClickListener(this);
        repaymentButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        lateFeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToWebViewActivity("http://app.example/static/rate.html", "费率查询");
            }
        });
    }

    private void refreshView(OrderItem.BodyBean.ListBean item) {
        loanMoneyTextView.setText(CodeUtil.formatMoney(item.getReqMoney()));
        // Only a late day above zero counts as late for the status label.
        OrderModel.getStatusName(statusTextView, item.getLoadStatus(), item.getLate_day() > 0);
        // Multiplying by the long 1000L keeps the product in long arithmetic while turning the
        // stored seconds into the milliseconds millis2String takes.
        applyDateTextView.setText(TimeUtils.millis2String(item.getStartTime() * 1000L, "yyyy-MM-dd"));
        // A date range appears only for these three statuses; any other status shows "--". Both
        // ends are formatted the same way.
        if (item.getLoadStatus() == MarkConstant.LOAN_HAS_LOAN || item.getLoadStatus() == MarkConstant.LOAN_HAS_REPAYMENT || item.getLoadStatus() == MarkConstant.LOAN_HAS_BROKEN) {
            loanDateTextView.setText(TimeUtils.millis2String(item.getStartTime() * 1000L, "yyyy-MM-dd") + " 至 " + TimeUtils.millis2String(item.getEndTime() * 1000L, "yyyy-MM-dd"));
        } else {
            loanDateTextView.setText("--");
        }
        // A loan in LOAN_HAS_LOAN shows the repayment area and hides continue once returnTime is
        // non-zero. LOAN_HAS_BROKEN shows the area without continue. Other statuses leave both
        // views as the layout defines them.
        if (item.getLoadStatus() == MarkConstant.LOAN_HAS_LOAN) {
            repaymentLayout.setVisibility(View.VISIBLE);
            if (item.getReturnTime() != 0) {
                continueButton.setVisibility(View.GONE);
            }
        } else if (item.getLoadStatus() == MarkConstant.LOAN_HAS_BROKEN) {
            repaymentLayout.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
        }
        // A bad time of zero (never overdue) shows the no-fine text instead of the fine section.
        if (item.getBadTime() > 0) {
            overdueFineLayout.setVisibility(View.VISIBLE);
            noOverdueFineTextView.setVisibility(View.GONE);
        } else {
            overdueFineLayout.setVisibility(View.GONE);
            noOverdueFineTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes whatever the charge view shows, which includes the unit suffix once the rate has
     * arrived. The continue screen instead gets the bare handlingCharges, which is null before the
     * reply.
     */
    private void turnToRepaymentActivity() {
        Intent intent = new Intent(this, RepaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putString("handling_charges", handlingChargesTextView.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void turnToContinueLoanActivity() {
        Intent intent = new Intent(this, ContinueLoanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        bundle.putString("handling_charges", handlingCharges);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens WebViewActivity with the page address and title passed as the "url" and "title"
     * extras.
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
            case R.id.back_layout:
                finish();
                break;
            case R.id.continue_button:
                turnToContinueLoanActivity();
                break;
            case R.id.repayment_button:
                turnToRepaymentActivity();
                break;
        }
    }
}
