/*
 * Lists the goods returned by SyncHelper.getValidDelayGoods for one loan in a two-column grid and
 * opens a detail page for the tapped one. The loan id arrives in the "load_id" int extra and is
 * sent as a string. Message 145 replaces goodList with the response body and hands that list to
 * the adapter. The click listener reads goodList, so it sees whatever the last reply set.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.OnItemClickListener;
import com.mibelix.missyou.adapter.SearchAdapter;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

public class PostponeActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private List<GoodBean.BodyBean> goodList ;

    private SearchAdapter searchAdapter;

    /**
     * Defaults to 0 when the extra is missing; 0 is then sent as "0".
     */
    private int load_id ;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            case 145:
                GoodBean goodBean = (GoodBean) msg.obj ;
                goodList = goodBean.getBody();
                searchAdapter.setList(goodList);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpone);

        load_id = getIntent().getIntExtra("load_id",0);

        initRecyclerView();
        initData();
    }




    private void initRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_postpone);

        // Starts empty and is replaced, not refilled, when message 145 arrives.
        goodList = new ArrayList<>() ;
        searchAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);

        // Two columns, so goods appear in pairs per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(PostponeActivity.this, GoodDetailsActivity.class);

                // The intent's type field carries "delay", alongside the chosen good and the loan
                // id, for GoodDetailsActivity to read.
                intent.setType("delay");
                intent.putExtra("goodBean", goodList.get(position));

                intent.putExtra("load_id",load_id);
                startActivity(intent);

            }
        });

    }


    private void initData() {

        // Concatenating with "" turns the int id into the string the request expects; the reply
        // comes back as message 145.
        SyncHelper.getValidDelayGoods(handler , load_id + "") ;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // The back view finishes the page through the normal back handling.
            case R.id.img_back_postpone:

                onBackPressed();

                break ;
        }

    }
}
