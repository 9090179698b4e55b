/*
 * Lists the user's loan orders that await repayment and sends each row action to another screen.
 * The list is fetched again through SyncHelper on every onResume. A 101 reply replaces the
 * contents and a 102 reply empties them. Both hand the list to the adapter, which reports through
 * onNothing whether the empty layout should show.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.RepaymentOrderListViewAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.server.EntityHelper;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.response.GetRepaymentOrderListResponse;

import java.util.ArrayList;
import java.util.List;

public class DebitBillActivity extends BaseActivity {

    private LinearLayout nothingLayout;
    private RecyclerView recycler_debitBill;

    private RepaymentOrderListViewAdapter adapter;
    /**
     * Backing list handed to the adapter; it is created in initView, so onCreate must run before
     * any reply is handled.
     */
    private List<OrderItem.BodyBean.ListBean> list;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 101:
                GetRepaymentOrderListResponse.RepaymentInfo repaymentInfo = (GetRepaymentOrderListResponse.RepaymentInfo) msg.obj;
                // Clearing first means a repeated fetch replaces the rows rather than appending
                // duplicates.
                list.clear();
                list.addAll(EntityHelper.Load2OrderItem(repaymentInfo.getList()));

                adapter.setList(list);
                break;
            case 102:
                if (list.size() > 0)
                    list.clear();
                // The empty list is still passed to the adapter so that it can report the empty
                // state through onNothing.
                adapter.setList(list);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_bill);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate refreshes the list each time the screen comes back
        // to the front, for example after a return from RepaymentActivity.
        initData();
    }

    private void initView() {

        nothingLayout = (LinearLayout) findViewById(R.id.nothing_layout);

        recycler_debitBill = (RecyclerView) findViewById(R.id.recycler_debitBill);
        setIsOpenFilter(false);

        list = new ArrayList<>();
        adapter = new RepaymentOrderListViewAdapter(DebitBillActivity.this);
        recycler_debitBill.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_debitBill.setLayoutManager(manager);

        adapter.setOnItemClickListener(new RepaymentOrderListViewAdapter.OnItemClickListener() {
            @Override
            public void onRepaymentClick(int position, OrderItem.BodyBean.ListBean item) {
                turnToRepaymentActivity(item);
            }

            @Override
            public void onContinueClick(int position, OrderItem.BodyBean.ListBean item) {
                // The continue action passes only the loan id under "load_id", while the other
                // actions pass the whole parcelable item.
                Intent intent = new Intent(DebitBillActivity.this, PostponeActivity.class);
                intent.putExtra("load_id", item.getId());
                startActivity(intent);
            }

            @Override
            public void onNothing(boolean isNothing) {
                nothingLayout.setVisibility(isNothing ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(int position, OrderItem.BodyBean.ListBean item) {
                turnToLoanDetailActivity(position, item);
            }
        });
    }

    private void initData() {
        SyncHelper.getRepaymentOrderList(handler);
    }

    private void turnToLoanDetailActivity(int position, OrderItem.BodyBean.ListBean item) {
        Intent intent = new Intent(this, LoanDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        intent.putExtras(bundle);
        intent.putExtra("position", position);

        startActivity(intent);
    }

    private void turnToRepaymentActivity(OrderItem.BodyBean.ListBean item) {
        Intent intent = new Intent(this, RepaymentActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Handles the back row by calling onBackPressed; clicks on any other view are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                this.onBackPressed();
                break;
        }
    }
}
