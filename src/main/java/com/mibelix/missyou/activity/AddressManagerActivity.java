/*
 * Lists the user's addresses and lets each row be picked, made default, deleted or edited. The
 * list is reloaded from SyncHelper in every onResume, so returning from EditAddressActivity shows
 * the saved changes. Clicks store the row index in posSelected before sending a request. The
 * replies, handled as messages 137, 257 and 261 on the shared handler, update the local list and
 * lastPos, the index of the default row, without reloading. Picking a row and emptying the list
 * are announced to other screens through EventBus.
 */
package com.mibelix.missyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibelix.missyou.R;
import com.mibelix.missyou.adapter.AddressRecyclerAdapter;
import com.mibelix.missyou.adapter.OnItemClickListener;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.AddressBean;
import com.mibelix.missyou.events.AddressBeanEvent;
import com.mibelix.missyou.events.AddressNoneEvent;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the server list on each load; the adapter shows whatever was
     * last passed to setList.
     */
    private List<AddressBean.BodyBean> list;
    private AddressRecyclerAdapter adapter;
    /**
     * Index of the row whose rank is 1, kept in step with list so a default change can clear the
     * old row without a search.
     */
    private int lastPos;
    /**
     * Row of the last set-default or delete request; the 257 and 261 replies act on it, so it must
     * still name that row when the reply arrives.
     */
    private int posSelected;
    private AddressBean.BodyBean defaultAddress;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            // address list loaded
            case 137:{
                AddressBean addressBean= (AddressBean) msg.obj;
                list=addressBean.getBody();
                // lastPos starts on the row marked default, wherever the server lists it
                lastPos=0;
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getRank()==1){
                        lastPos=i;
                    }
                }
                adapter.setList(list);
                break;
            }
            // default address set
            case 257:{
                // Clearing the old default before marking the new one keeps exactly one row at
                // rank 1 locally, matching the server.
                list.get(lastPos).setRank(0);
                list.get(posSelected).setRank(1);
                adapter.setList(list);
                // lastPos is the default row after each load and follows it on each change or delete.
                lastPos=posSelected;
                break;
            }
            // address deleted
            case 261:{
                // Example with four rows and the default at 2: deleting row 0 gives lastPos 1,
                // deleting row 2 gives 0, and deleting row 3 leaves it at 2.
                list.remove(posSelected);
                // A row removed above the default moves it up; a removed default passes to the
                // first row, as the server does.
                if (posSelected<lastPos){
                    lastPos--;
                }else if (posSelected==lastPos){
                    lastPos=0;
                }
                if (list.size()==0){
                    // Screens holding a chosen address, such as the order confirmation, clear it
                    // on this event once no address is left.
                    EventBus.getDefault().post(new AddressNoneEvent(true));
                }
                adapter.setList(list);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView= (RecyclerView) findViewById(R.id.recycler_addressManager);
        list=new ArrayList<>();
        adapter=new AddressRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()){
                    case R.id.llayout_itemAddress:{
                        // The chosen row goes to subscribers such as the order confirmation before
                        // this screen closes.
                        EventBus.getDefault().post(new AddressBeanEvent(list.get(position)));
                        onBackPressed();
                        break;
                    }
                    case R.id.llayoutCheck_itemAddress:{
                        // Tapping the row that is already default sends no request, so posSelected
                        // and lastPos stay unchanged.
                        if (list.get(position).getRank()!=1){
                            posSelected=position;
                            SyncHelper.setAddressDefault(handler,""+list.get(position).getId());
                        }
                        break;
                    }
                    case R.id.llayout_delete_itemAddress:{
                        posSelected=position;
                        // The row leaves the list only when the 261 reply arrives, not at the tap.
                        SyncHelper.deleteAddress(handler,""+list.get(position).getId());
                        break;
                    }
                    case R.id.llayout_edit_itemAddress:{
                        Intent intent=new Intent(AddressManagerActivity.this,EditAddressActivity.class);
                        // The editor gets it under the key "addressBean".
                        intent.putExtra("addressBean",list.get(position));
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up addresses added or edited in
        // EditAddressActivity.
        initData();
    }

    private void initData() {
        SyncHelper.getAddress(handler);
    }

    @Override
    public void onClick(View v) {
        // Handles the back image and the add-address button; adding opens EditAddressActivity with
        // no address extra.
        switch (v.getId()){
            case R.id.img_back_addressManager:{
                onBackPressed();
                break;
            }
            case R.id.btn_addAddress_addressManager:{
                startActivity(new Intent(this,EditAddressActivity.class));
                break;
            }
        }
    }
}
