/*
 * Builds the home screen: a search box and a two-column goods grid whose adapter header holds a
 * carousel, a credit-limit label and a loan button. Views are created once in onCreate, and each
 * time the page becomes visible a goods request is sent. Its reply (what 129) fills the grid,
 * binds the header and then requests the carousel (65) and the user (21). The user reply sets the
 * limit label and decides whether the loan button hides and whether LoanMarketActivity opens.
 */
package com.mibelix.missyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.mibelix.missyou.R;
import com.mibelix.missyou.activity.AuthenticationActivity;
import com.mibelix.missyou.activity.GoodDetailsActivity;
import com.mibelix.missyou.activity.LoanMarketActivity;
import com.mibelix.missyou.activity.SearchActivity;
import com.mibelix.missyou.activity.WebViewActivity;
import com.mibelix.missyou.adapter.HomeAdapter;
import com.mibelix.missyou.adapter.RollNormalAdapter;
import com.mibelix.missyou.base.BaseFragment;
import com.mibelix.missyou.entity.CarouselItem;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.model.UserModel;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.tools.MySpanSizeLookup;
import com.mibelix.missyou.tools.SpaceItemDecoration;
import com.mibelix.missyou.view.IosDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EditText search;
    private ImageView clearKeyWords;
    private IosDialog dialog;
    private HomeAdapter homeAdapter;
    private View view;
    private RollPagerView rollPagerView;
    private TextView limitTextView;
    private Button loanButton;
    /**
     * Stays null until the first goods reply runs initPageView; the carousel reply changes this
     * same list in place because rollNormalAdapter holds it.
     */
    private List<CarouselItem.BodyBean> rollList;
    private List<GoodBean.BodyBean> goodList;
    /**
     * Null until a what 21 reply arrives; carousel and loan-button clicks treat null as not logged
     * in.
     */
    private UserItem.BodyBean user;
    private RollNormalAdapter rollNormalAdapter;
    private IosDialog loginDialog;

    /**
     * Runs for messages on the inherited handler; judging by their casts, what 21 carries a
     * UserItem, 65 a carousel list and 129 a GoodBean, and other codes are ignored.
     */
    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // refreshView uses limitTextView and loanButton, which are bound only in initHeader,
            // so a user reply must come after the first goods reply.
            case 21://获取个人信息本地化,用作进行比较
                UserItem item = (UserItem) msg.obj;
                user = item.getBody();
                refreshView(user);
                break;
            case 65: //轮播
                // Cleared and refilled, not replaced, because rollNormalAdapter keeps a reference
                // to rollList; a new list would leave the carousel showing the old items.
                rollList.clear();
                List<CarouselItem.BodyBean> roll_list = (ArrayList<CarouselItem.BodyBean>) msg.obj;
                for (int i = 0; i < roll_list.size(); i++) {
                    rollList.add(roll_list.get(i));
                }
                rollNormalAdapter.notifyDataSetChanged();
                break;
            case 129://获取商品数据
                // Each goods reply reruns initHeader, which rebuilds the carousel adapter and
                // sends the carousel and user requests again.
                GoodBean goodBean = (GoodBean) msg.obj;
                goodList = goodBean.getBody();
                homeAdapter.setList(goodList);
                initHeader();
                break;
            default:
                break;
        }
    }

    /**
     * Finds the header views through homeAdapter.getHeader, so the adapter must have its header by
     * then; the carousel and user requests go out only after the views they update are bound.
     */
    private void initHeader() {
        rollPagerView = (RollPagerView) homeAdapter.getHeader().findViewById(R.id.rollPagerView);
        limitTextView = (TextView) homeAdapter.getHeader().findViewById(R.id.limit_textview);
        loanButton = (Button) homeAdapter.getHeader().findViewById(R.id.loan_button);
        loanButton.setOnClickListener(this);
        initPageView();
        SyncHelper.getCarousel(handler);
        SyncHelper.getUser(handler);
    }

    /**
     * Views are built here, not in onCreateView, so onCreateView can hand back the same view each
     * time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();
    }

    /**
     * Every time the page becomes visible the goods are requested again, which in turn reloads the
     * header, carousel and user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    /**
     * Calls setIsOpenFilter(false) before the goods request; the arguments are fixed literals, so
     * no paging state is kept here.
     */
    private void initData() {
        setIsOpenFilter(false);
        SyncHelper.getGoodList(handler, "1", "1", "", "0", "");
    }

    private void initView() {
        // Inflated with a null parent, so the inflater does not apply layout params from the root
        // of fragment_home.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        search = (EditText) view.findViewById(R.id.et_homeFragment);
        clearKeyWords = (ImageView) view.findViewById(R.id.img_clear_homeFragment);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_homeFragment);
        clearKeyWords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search.setText("");
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action opens SearchActivity, passing the current text as
                // keyWord even when it is empty; other actions return false so default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("keyWord", v.getText().toString());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Makes a new list and adapter on each call, dropping carousel items loaded earlier until the
     * next carousel reply.
     */
    private void initPageView() {
        rollList = new ArrayList<>();
        rollNormalAdapter = new RollNormalAdapter(getContext(), rollList);
        rollPagerView.setAdapter(rollNormalAdapter);
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CarouselItem.BodyBean carouselItem = rollList.get(position);
                // Urls containing inside:renzheng open authentication for a known user or prompt
                // login. Others open in WebViewActivity only if they contain http and are not
                // blank once spaces are removed, so a url of three spaces becomes empty and is
                // ignored.
                if (carouselItem.getUrl().contains("inside:renzheng")) {
                    if (user == null) {
                        showLoginDialog();
                    } else {
                        turnToAuthenticationActivity(user);
                    }
                } else if (!carouselItem.getUrl().replace(" ", "").equals("") && carouselItem.getUrl().contains("http")) {
                    turnToWebViewActivity(carouselItem.getUrl(), carouselItem.getName());
                }

            }
        });
    }

    private void initRecyclerView() {
        goodList = new ArrayList<>();
        homeAdapter = new HomeAdapter(getContext());
        recyclerView.setAdapter(homeAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new MySpanSizeLookup());
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 20));
        homeAdapter.setOnItemClickListener(new com.mibelix.missyou.adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens GoodDetailsActivity with type normal and the clicked item as extra
                // goodBean, which requires that class to be Serializable or Parcelable.
                Intent intent = new Intent(getContext(), GoodDetailsActivity.class);
                intent.setType("normal");
                intent.putExtra("goodBean", goodList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * The label shows authedCredit minus usedCredit; for example, 5000 authorised and 1200 used
     * gives formatMoney(3800). The loan button is only ever hidden here, never shown again, and
     * is_black equal to 1 starts LoanMarketActivity on every user reply.
     */
    private void refreshView(UserItem.BodyBean user) {
        limitTextView.setText(CodeUtil.formatMoney(user.getAuthedCredit() - user.getUsedCredit()));
        if (UserModel.isPassAllAuthentication(user)) {
            loanButton.setVisibility(View.INVISIBLE);
        }
        // 用户是公司黑名单用户
        if (1 == user.getIs_black()) {
            Intent intent = new Intent(getActivity(), LoanMarketActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void onRelogin() {
        SyncHelper.getUser(handler);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //展示提示认证的dialog
    private void showAuthenticationDialog() {
        // Each call replaces the shared dialog field that both button listeners dismiss, so they
        // close whichever dialog was built last.
        dialog = new IosDialog.DialogBuilder(getActivity())
                .setText("请先完成认证")
                .setAsureText("去认证")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {

                    @Override
                    public void onAsureClick() {
                        startActivity(new Intent(getActivity(),
                                AuthenticationActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                }).create();
    }

    private void showLoginDialog() {
        loginDialog = new IosDialog.DialogBuilder(getActivity())
                .setText("账号未登录，是否登录？")
                .setAsureText("确认")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick() {
                        turnToLoginActivity();
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        loginDialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * A loan tap prompts login when no user is loaded, prompts authentication when checks are
     * incomplete, and does nothing otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_homeFragment:
                search.setText("");
                break;
            case R.id.loan_button: {
                if (user == null) {
                    showLoginDialog();
                } else if (!UserModel.isPassAllAuthentication(user)) {
                    showAuthenticationDialog();
                }
            }
            break;
        }
    }


    /**
     * Shows the caller's text; both buttons only dismiss, and the dialog field is shared with the
     * other dialog builders.
     */
    private void showOperatorAuthenticationDialog(String text) {
        dialog = new IosDialog.DialogBuilder(getActivity())
                .setText(text)
                .setAsureText("去认证")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {

                    @Override
                    public void onAsureClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                }).create();
    }

    private void showAlipayAuthenticationDialog(String text) {
        dialog = new IosDialog.DialogBuilder(getActivity())
                .setText("支付宝认证已过期")
                .setText(text)
                .setAsureText("去认证")
                .setCancelText("取消")
                .addListener(new IosDialog.OnButtonClickListener() {

                    @Override
                    public void onAsureClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                }).create();
    }

    /**
     * putParcelable requires UserItem.BodyBean to implement Parcelable; the user is stored under
     * the key item.
     */
    private void turnToAuthenticationActivity(UserItem.BodyBean user) {
        Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void turnToWebViewActivity(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
