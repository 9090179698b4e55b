/*
 * Shows the shop's goods in a two-span grid whose header holds a banner carousel. Every time the
 * page becomes visible it requests the goods. The goods reply (129) fills the adapter, binds a
 * fresh carousel adapter to the pager in the header and only then requests the carousel. The
 * carousel reply (65) fills that adapter's list. The view is built once in onCreate and returned
 * by onCreateView; a tapped good opens its details, and a tapped banner opens its link in a web
 * view.
 */
package com.mibelix.missyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.mibelix.missyou.R;
import com.mibelix.missyou.activity.GoodDetailsActivity;
import com.mibelix.missyou.activity.WebViewActivity;
import com.mibelix.missyou.adapter.GoodAdapter;
import com.mibelix.missyou.adapter.RollNormalAdapter;
import com.mibelix.missyou.base.BaseFragment;
import com.mibelix.missyou.entity.CarouselItem;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.MySpanSizeLookup;
import com.mibelix.missyou.tools.ShopDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private RollPagerView rollPagerView;
    private View view;
    private List<GoodBean.BodyBean> goodList;
    private GoodAdapter goodAdapter;
    private RollNormalAdapter rollNormalAdapter;
    private List<CarouselItem.BodyBean> rollList;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            case 129:
                // Each goods reply looks up the header's pager again, and initPageView replaces
                // rollList, so the carousel stays empty until 65 arrives.
                GoodBean goodBean= (GoodBean)msg.obj;
                goodList= goodBean.getBody();
                goodAdapter.setList(goodList);
                rollPagerView= (RollPagerView) goodAdapter.getHeader().findViewById(R.id.rollpagerview_repayment);
                initPageView();
                SyncHelper.getCarousel(handler);
                break;
            case 65:
                // Needs rollList and rollNormalAdapter from an earlier 129. The rows are copied
                // into the list the adapter already holds rather than replacing it, so the adapter
                // sees them when notified.
                rollList.clear();
                List<CarouselItem.BodyBean> roll_list= (ArrayList<CarouselItem.BodyBean>)msg.obj;
                for(int i = 0; i< roll_list.size(); i++){
                    rollList.add(roll_list.get(i));
                }
                rollNormalAdapter.notifyDataSetChanged();
                break;
            default:break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every switch to visible, so the goods and then the carousel are fetched again
        // each time.
        if(isVisibleToUser){
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    /**
     * 加载商品数据
     */
    private void initData() {
        setIsOpenFilter(false);
        // The same fixed arguments are sent on every load.
        SyncHelper.getGoodList(handler,"","1","","0","");
    }

    private void initView() {
        this.view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop,null);
        recyclerView= (RecyclerView) view.findViewById(R.id.recycler_shopFragment);
    }

    private void initPageView() {
        rollList=new ArrayList<>();
        rollNormalAdapter=new RollNormalAdapter(getContext(),rollList);
        rollPagerView.setAdapter(rollNormalAdapter);
        rollPagerView.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CarouselItem.BodyBean carouselItem=rollList.get(position);
                // Spaces are removed before the check, so an empty URL or one made only of spaces
                // opens nothing.
                if(!carouselItem.getUrl().replace(" ","").equals("")){
                    turnToWebViewActivity(carouselItem.getUrl(),carouselItem.getName());
                }
            }
        });
    }

    private void initRecyclerView() {

        goodList=new ArrayList<>();
        goodAdapter=new GoodAdapter(getContext());

        recyclerView.setAdapter(goodAdapter);

        // Two spans per row; MySpanSizeLookup decides how many spans each position takes.
        GridLayoutManager manager=new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false);
        manager.setSpanSizeLookup(new MySpanSizeLookup());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ShopDecoration(20,20));
        goodAdapter.setOnItemClickListener(new com.mibelix.missyou.adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(getContext(),GoodDetailsActivity.class);
                intent.setType("normal");
                // position indexes goodList, the list last given to the adapter.
                intent.putExtra("goodBean",goodList.get(position));
                startActivity(intent);
            }
        });
    }

    private void turnToWebViewActivity(String url,String title) {
        // The url and title go as extras for the web view screen.
        Intent intent=new Intent(getActivity(),WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }
}
