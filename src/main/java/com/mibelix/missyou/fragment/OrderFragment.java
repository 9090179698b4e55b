/*
 * Shows the user's orders for one of two kinds (type 1, or the delay kind, type 2) and filters
 * them by status. Each server call goes through SyncHelper with the shared handler, and every
 * reply returns to onHandleReceive, which fills the adapter or starts a reload. The fields type
 * and status decide which list and which filter every reload asks for: onResume, the popup menu,
 * the radio group and the replies after recycling or receipt. A popup under the title switches the
 * kind. Each row can open its details or act on its mapped recycle status, and an EventBus event
 * lets other code close the popup.
 */
package com.mibelix.missyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mibelix.missyou.R;
import com.mibelix.missyou.activity.IndentDetailsActivity;
import com.mibelix.missyou.activity.LoginActivity;
import com.mibelix.missyou.activity.RecyclingStateActivity;
import com.mibelix.missyou.adapter.OnItemClickListener;
import com.mibelix.missyou.adapter.OrderRecyclerAdapter;
import com.mibelix.missyou.base.BaseFragment;
import com.mibelix.missyou.entity.BaseBean;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.events.DissMissPopWindowEvent;
import com.mibelix.missyou.constant.RecycleStatus;
import com.mibelix.missyou.model.RecycleStatusModel;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.DisplayUtil;
import com.mibelix.missyou.view.IosDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView recyclerView;
    private RadioGroup radioGroup;
    private RadioButton rbtn_recycling;

    private ImageView img_down_orderFragment;
    private ImageView img_up_orderFragment;
    private TextView tv_debtBill_orderPop;
    private TextView tv_putOffBill_orderPop;
    private TextView tv_title_fragmentIndent;
    private RelativeLayout llayoutTop;
    private LinearLayout nothingLayout;

    /**
     * Holds the rows from the latest list reply. Item clicks and the receipt update index into it
     * by the clicked position, so it is the list the adapter was last given.
     */
    private List<OrderBean.BodyBean> list;
    /**
     * Null when no user has been loaded or the server returned none. While null, the title tap and
     * the filters show the login prompt, and becoming visible or onStart retries the user fetch.
     */
    private UserItem.BodyBean user;
    private OrderRecyclerAdapter recyclerAdapter;

    private View popView;
    private PopupWindow popupWindow;
    private View view;
    private IosDialog dialog;

    private int type=1;//当前订单查询类型，1为白条，2为延期
    /**
     * Set the first time the page is shown and never cleared, so onStart fetches the user only
     * after the page has been seen once.
     */
    private boolean isVisible=false;
    /**
     * Stays null until the first fetch (every status, "") or a status radio button is checked.
     * While it is null, onResume and the reloads after receipt or recycle skip fetching. An empty
     * string requests every status.
     */
    private String status;
    /**
     * Lets the title tap toggle the menu. dismissPopWindow clears it whenever the menu is closed
     * by other means.
     */
    private boolean isPopWindowShow=false;

    private int selPos;//收货选中的position

    private boolean isRefresh;

    /**
     * Dispatches each SyncHelper reply by its message code. The list replies replace list
     * wholesale rather than merging into it.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        isRefresh=false;
        switch (msg.what){
            // A present user starts the first load of the type-1 list with every status, which is
            // what first makes status non-null.
            case 21:
                UserItem item= (UserItem)msg.obj;
                user=item.getBody();
                if(user!=null){
                    status="";
                    SyncHelper.getOrderList(handler,status);
                }else {
                    showLoginDialog("账号未登录 是否登录？");
                }
                break;
            // Only checks the login; unlike 21 it starts no fetch and leaves status as it is.
            case 22:
                UserItem userItem= (UserItem)msg.obj;
                user=userItem.getBody();
                if(user==null){
                    showLoginDialog("账号未登录 是否登录？");
                }
                break;
            // Reply for the type-1 list. The adapter is set to its type 1 before it receives the
            // rows.
            case 121:
                OrderBean orderBean= (OrderBean)msg.obj;
                list=orderBean.getBody();
                // An empty body shows the placeholder and empties the adapter.
                if(list.size()>0){
                    recyclerAdapter.setType(1);
                    recyclerAdapter.setList(list);
                    nothingLayout.setVisibility(View.GONE);
                }else {
                    recyclerAdapter.setList(list);
                    nothingLayout.setVisibility(View.VISIBLE);
                }

                break;
            // Same as 121 for the delay list, except the adapter is set to type 0, so adapter type
            // 0 goes with order type 2.
            case 289:
                OrderBean delayOrderBean= (OrderBean)msg.obj;
                list=delayOrderBean.getBody();
                if(list.size()>0){
                    recyclerAdapter.setType(0);
                    recyclerAdapter.setList(list);
                    nothingLayout.setVisibility(View.GONE);
                }else {
                    recyclerAdapter.setList(list);
                    nothingLayout.setVisibility(View.VISIBLE);
                }
                break;
            // The row at selPos is marked locally (status 3 for type 1, 2 for the delay kind) and
            // redrawn. The fresh list requested here then replaces it when its reply arrives. With
            // status null, neither happens.
            case 135://确认收货成功
                Toast.makeText(getContext(),"收货成功",Toast.LENGTH_SHORT).show();
                if(status!=null){
                    if(type==1){
                        SyncHelper.getOrderList(handler,status);
                        list.get(selPos).setStatus(3);
                        recyclerAdapter.setType(1);
                        recyclerAdapter.setList(list);
                    }else {
                        SyncHelper.getDelayOrders(handler,status);
                        list.get(selPos).setStatus(2);
                        recyclerAdapter.setType(0);
                        recyclerAdapter.setList(list);
                    }

                }
                break;
            case 136://确认收货失败
                Toast.makeText(getContext(),"确认收货失败",Toast.LENGTH_SHORT).show();
                break;
            // Shows the server's own message, then reloads the current kind with the current
            // filter.
            case 133://发起申请回收成功
                BaseBean baseBean= (BaseBean)msg.obj;
                Toast.makeText(getContext(),baseBean.getMsg(),Toast.LENGTH_SHORT).show();
                if(status!=null){
                    if(type==1){
                        SyncHelper.getOrderList(handler,status);
                    }else {
                        SyncHelper.getDelayOrders(handler,status);
                    }

                }
                break;
            case 134://发起申请回收失败
                Toast.makeText(getContext(),"提交申请失败",Toast.LENGTH_SHORT).show();
                break;
            default:break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so popup events reach the fragment for
        // its whole life, not only while it is visible.
        EventBus.getDefault().register(this);
        // The view and its listeners are built once per instance, before onCreateView, which only
        // hands this view back.
        initView();
        initRecyclerView();
        initRadioGroup();
    }

    /**
     * Reloads on every resume, such as on returning from the details or recycle-state screen,
     * using the current type and filter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(status!=null){
            if(type==1){
                SyncHelper.getOrderList(handler,status);
            }else {
                SyncHelper.getDelayOrders(handler,status);
            }
        }

    }

    /**
     * The inflater and container are ignored; the tree inflated in onCreate is returned every
     * time.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no user yet, each time the page becomes visible it retries the user fetch. Once a
        // user is loaded this does nothing more.
        if(isVisibleToUser){
            isVisible=true;
            if(isVisible&&user==null){
                initData();
            }
        }
    }

    /**
     * Runs on the main thread because it touches the popup and arrow views. Only events whose
     * isDismiss() is true close the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDissmissPopWindowEvent(DissMissPopWindowEvent event){
        if(event.isDismiss()){
            dismissPopWindow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to a page that was already shown retries the user fetch while no user is
        // loaded.
        if(user==null&&isVisible){
            initData();
        }
    }

    private void initData() {
        setIsOpenFilter(false);
        // The reply lands in onHandleReceive, where a present user starts the first order load.
        SyncHelper.getUser(handler);
    }

    private void initView() {
        // Inflated with no parent, so the root's own layout_ attributes are not applied. popView
        // becomes the content of the type popup.
        this.view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order,null);
        nothingLayout= (LinearLayout) view.findViewById(R.id.nothing_layout);
        recyclerView= (RecyclerView) view.findViewById(R.id.recycler_orderFragment);
        radioGroup= (RadioGroup) view.findViewById(R.id.rg_orderFragment);
        rbtn_recycling= (RadioButton) view.findViewById(R.id.rbtn_recycling);
        img_down_orderFragment= (ImageView) view.findViewById(R.id.img_down_orderFragment);
        img_up_orderFragment= (ImageView) view.findViewById(R.id.img_up_orderFragment);
        popView= LayoutInflater.from(getContext()).inflate(R.layout.popwindow_order,null);
        tv_debtBill_orderPop= (TextView) popView.findViewById(R.id.tv_debtBill_orderPop);
        tv_putOffBill_orderPop= (TextView) popView.findViewById(R.id.tv_putOffBill_orderPop);
        tv_title_fragmentIndent= (TextView) view.findViewById(R.id.tv_title_fragmentIndent);
        llayoutTop= (RelativeLayout) view.findViewById(R.id.llayout_fragmentIndent);
        llayoutTop.setOnClickListener(this);
        tv_debtBill_orderPop.setOnClickListener(this);
        tv_putOffBill_orderPop.setOnClickListener(this);

    }

    private void initRecyclerView() {
        // Starts empty so the adapter and index lookups have a list before the first reply.
        list=new ArrayList<>();
        recyclerAdapter=new OrderRecyclerAdapter(getContext());
        recyclerView.setAdapter(recyclerAdapter);

        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);


        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(view.getId()==R.id.relayout_itemIndent){

                    // Passes the current type so the details screen knows which kind the row
                    // belongs to, along with the row itself.
                    Intent intent=new Intent(getContext(), IndentDetailsActivity.class);
                    intent.setType("orderFragment");
                    intent.putExtra("orderType",type);
                    intent.putExtra("indentBean",list.get(position));
                    startActivity(intent);

                }
                if(view.getId()==R.id.tv_confirm_itemIndent){

                    // The delay kind maps from status alone, while type 1 also uses loadStatus.
                    // Statuses 0, 1 and 6 open the state screen, 2 requests recycling, 3 confirms
                    // receipt, and any other status does nothing.
                    int recycleStatus=0;
                    if(type!=1){
                        recycleStatus=RecycleStatusModel.getDelayRecycleStatus(list.get(position).getStatus());
                    }else{
                        recycleStatus=RecycleStatusModel.getRecycleStatus(list.get(position).getStatus(),list.get(position).getLoadStatus());
                    }
                    if(recycleStatus==RecycleStatus.RECYCLING||recycleStatus==RecycleStatus.SUCCEED||recycleStatus==RecycleStatus.FAILED){

                        Intent intent=new Intent(getContext(), RecyclingStateActivity.class);

                        intent.putExtra("recyclerStatus",recycleStatus);
                        intent.putExtra("createTime",list.get(position).getCreate_time());
                        startActivity(intent);
                    } else if(recycleStatus==RecycleStatus.UN_DELIVER){

                        // Requests recycling for this order id; the outcome comes back as 133 or
                        // 134.
                        SyncHelper.recircle(handler,""+list.get(position).getId());

                    }else if(recycleStatus==RecycleStatus.DELIVERED){

                        SyncHelper.orderCompleted(handler,""+list.get(position).getId());
                        // Records which row 135 should mark locally once the receipt reply
                        // arrives.
                        selPos=position;
                    }
                }

            }
        });

    }

    private void initRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                radioGroup.check(checkedId);
                // An id not listed here leaves status as it was.
                switch (checkedId){
                    case R.id.rbtn_all:

                        status="";
                        if(user==null){
                            showLoginDialog("账号未登录 是否登录？");
                        }
                        break;
                    case R.id.rbtn_unDeliver:

                        status="0";
                        if(user==null){
                            showLoginDialog("账号未登录 是否登录？");
                        }
                        break;
                    case R.id.rbtn_unReceive:
                        status="1";
                        if(user==null){
                            showLoginDialog("账号未登录 是否登录？");
                        }
                        break;
                    case R.id.rbtn_recycling:

                        status="2";
                        if(user==null){
                            showLoginDialog("账号未登录 是否登录？");
                        }
                        break;
                }
                // The fetch runs even when the login prompt was shown, and it uses whichever kind
                // the popup last chose.
                if(type==1){
                    SyncHelper.getOrderList(handler,status);
                }else {
                    SyncHelper.getDelayOrders(handler,status);
                }
            }
        });
    }

    /**
     * The listener dismisses whatever the dialog field holds, so an earlier prompt still showing
     * is closed before the field takes the new one.
     */
    private void showLoginDialog(String text) {
        if(dialog!=null){
            dialog.dismiss();
        }
        dialog=new IosDialog.DialogBuilder(getContext())
                .setText(text)
                .setAsureText("去登录")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {

                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llayout_fragmentIndent:

                if(user==null){

                    showLoginDialog("账号未登录 是否登录？");

                }else {
                    // The menu opens at the top of the fragment's view, shifted down by a ninth of
                    // the screen height (1920 px gives 1920/9 = 213 px), and the arrows swap to
                    // show it is open.
                    if(!isPopWindowShow){

                        // The popup is built once and reused for every later opening.
                        if(popupWindow==null){
                            popupWindow=new PopupWindow(popView);
                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        //设置PopupWindow展示的位置
                        popupWindow.showAtLocation(view, Gravity.TOP,0,
                                DisplayUtil.getScreenHeight(getContext())/9);

                        img_down_orderFragment.setVisibility(View.INVISIBLE);
                        img_up_orderFragment.setVisibility(View.VISIBLE);
                        isPopWindowShow=true;

                    }else {

                        if(popupWindow!=null){
                            dismissPopWindow();
                        }
                        isPopWindowShow=false;

                    }
                }
                break;
            case R.id.tv_debtBill_orderPop:
                tv_title_fragmentIndent.setText("白条订单");
                // type is set before the radio group is reset, so if that reset changes the
                // checked button, the listener already fetches the new kind. The request below
                // then loads it with every status either way.
                type=1;
                // The recycling filter applies only to type 1 and is hidden for the delay kind.
                rbtn_recycling.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.rbtn_all);
                dismissPopWindow();
                SyncHelper.getOrderList(handler,"");
                break;
            case R.id.tv_putOffBill_orderPop:
                tv_title_fragmentIndent.setText("延期订单");
                type=2;
                rbtn_recycling.setVisibility(View.GONE);
                radioGroup.check(R.id.rbtn_all);
                dismissPopWindow();
                SyncHelper.getDelayOrders(handler,"");
                break;
            default:break;
        }
    }

    /**
     * The arrows are restored only if the popup was actually showing, so repeated calls are
     * harmless. The menu counts as closed afterwards, so the next title tap opens it.
     */
    private void dismissPopWindow() {
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            img_down_orderFragment.setVisibility(View.VISIBLE);
            img_up_orderFragment.setVisibility(View.INVISIBLE);

        }
        isPopWindowShow=false;
    }
}
