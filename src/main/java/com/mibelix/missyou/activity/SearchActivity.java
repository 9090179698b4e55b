/*
 * Lists the goods that match a keyword in a two-column grid. onCreate reads the keyword extra,
 * binds the views, sets up the adapter, and then asks SyncHelper for the goods list, passing the
 * activity's handler. The reply arrives in onHandleReceive as GET_GOOD_LIST_SUCCESS. It either
 * hands the list to the adapter or swaps the grid for an empty-state layout. Tapping an item opens
 * GoodDetailsActivity with the entry at that position in goodList, so goodList has to hold the
 * same list the adapter shows.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.OnItemClickListener;
import com.mibelix.missyou.adapter.SearchAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout nothingLayout;
    private RecyclerView recyclerView;

    private SearchAdapter searchAdapter;
    /**
     * Starts as an empty ArrayList and is replaced by the server body. Item clicks index into it
     * by adapter position.
     */
    private List<GoodBean.BodyBean> goodList;

    private String keyWord;

    //获得商品列表
    private static final int GET_GOOD_LIST_SUCCESS = 129;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            //获得商品列表
            case GET_GOOD_LIST_SUCCESS: {
                GoodBean goodBean = (GoodBean) msg.obj;
                // goodList is replaced before the adapter gets the list, so click positions point
                // into the same list that is displayed.
                goodList = goodBean.getBody();
                // An empty result hides the grid and shows the nothing-found layout, and the
                // adapter is not updated.
                if (goodList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    nothingLayout.setVisibility(View.VISIBLE);
                } else {
                    searchAdapter.setList(goodList);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        keyWord = getIntent().getStringExtra("keyWord");
        initView();
        // Views and the adapter are set up before the request in initData, so the handler reply
        // finds recyclerView and searchAdapter ready.
        initRecyclerView();
        initData();
    }

    private void initView() {
        nothingLayout = (LinearLayout) findViewById(R.id.nothing_layout_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_search);
    }

    private void initRecyclerView() {
        goodList = new ArrayList<>();
        searchAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        // Span count 2 gives two items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, GoodDetailsActivity.class);
                // Sets the intent's MIME type string to "normal", which GoodDetailsActivity can
                // read back with getType.
                intent.setType("normal");
                // The position is used as an index into goodList, so the two must be in step.
                intent.putExtra("goodBean", goodList.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Only the third argument carries the keyword. The others are passed as empty strings.
        SyncHelper.getGoodList(handler, "", "", keyWord, "","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image goes through onBackPressed rather than finish.
            case R.id.img_back_search:
                onBackPressed();
                break;
        }
    }
}
