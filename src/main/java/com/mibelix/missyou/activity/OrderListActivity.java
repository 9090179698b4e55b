/*
 * Lists the user's rental orders with pull-to-refresh and opens a detail page when a row is
 * tapped. onCreate creates the backing list, gives it to the adapter, then sends the first
 * request. Both the first load and each swipe call SyncHelper.getLoanOrderList with the shared
 * handler. Reply 81 replaces the list contents and reply 82 empties them; both stop the spinner
 * and notify the adapter. The adapter's onNothing callback toggles the empty-state layout.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.LoanOrderListViewAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;

/**
 * 租借订单列表
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout nothingLayout;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private LoanOrderListViewAdapter adapter;
    /**
     * Created in initData before initView passes it to the adapter. It is only cleared and
     * refilled, never reassigned, so the adapter keeps working with the same object.
     */
    private ArrayList<OrderItem.BodyBean.ListBean> list;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case 81:
                stopRefresh();
                list.clear();
                // The cast relies on message 81 carrying an ArrayList of ListBean.
                list.addAll((ArrayList<OrderItem.BodyBean.ListBean>)msg.obj);
                adapter.notifyDataSetChanged();
                break;
            case 82:
                stopRefresh();
                // Clears the rows so earlier orders are not left on screen.
                list.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initData();
        initView();
        requestData();
    }

    private void initData() {
        list = new ArrayList<>();
    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        nothingLayout = (LinearLayout) findViewById(R.id.nothing_layout);
        listView = (ListView) findViewById(R.id.order_listview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        adapter = new LoanOrderListViewAdapter(this, R.layout.item_loan_order_listview, list);
        adapter.setOnItemClickListener(new LoanOrderListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, OrderItem.BodyBean.ListBean item) {
                turnToLoanDetailActivity(position, item);
            }

            @Override
            public void onNothing(boolean isNothing) {
                // Called by the adapter to report whether it has rows; shows the empty-state view
                // when it has none.
                nothingLayout.setVisibility(isNothing ? View.VISIBLE : View.GONE);
            }
        });
        listView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.light_main_color, R.color.main_color);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // The pull distance of 50 and spinner end offset of 150 are in pixels; passing true scales
        // the indicator while it is pulled.
        swipeRefreshLayout.setDistanceToTriggerSync(50);
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SyncHelper.getLoanOrderList(handler);
            }
        });
        backLayout.setOnClickListener(this);
    }

    private void requestData() {
        SyncHelper.getLoanOrderList(handler);
    }

    private void stopRefresh() {
        // Turns the spinner off only when it is running, so a reply to the first load, which never
        // started the spinner, passes through unchanged.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The tapped order goes in a Bundle as the "item" parcelable, and its list position goes as a
     * separate "position" int extra.
     */
    private void turnToLoanDetailActivity(int position, OrderItem.BodyBean.ListBean item) {
        Intent intent = new Intent(this, LoanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
