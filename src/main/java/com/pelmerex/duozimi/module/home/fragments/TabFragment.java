/*
 * Shows one tab of the home screen: a paged, sortable list of entries fetched from the user API,
 * with a banner header above it and pull-to-refresh and load-more handled by a SpringView.
 * initView reads the tab id from the arguments, sets up the list and header, then calls
 * requestData, so tabId must be set before the first request. requestData sends the shared
 * cityName, sortType and pageIndex and passes the reply to bindData, which replaces the list on
 * page 1 and appends on later pages. Refresh, load-more, a sort change or a city event from
 * EventBus each change that state and request again. A scroll listener compares the scroll offset
 * with the measured banner height to show or hide a sticky copy of the sort bar. sortBy keeps that
 * sticky copy and the header copy in sync.
 */
package com.pelmerex.duozimi.module.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.bean.TextBean;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.menu.Banner;
import com.pelmerex.duozimi.modle.entity.menu.HomeData;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;
import com.pelmerex.duozimi.module.home.adapter.ServiceAdapter;
import com.pelmerex.duozimi.module.home.activities.UserHomePageActivity;
import com.pelmerex.duozimi.module.main.BaseWebViewActivity;
import com.pelmerex.duozimi.utils.bga.BGABanner;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.springview.SpringFooter;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;
import com.pelmerex.duozimi.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFragment extends LoadingFragment implements ViewTreeObserver.OnGlobalLayoutListener {


    @Bind(R.id._home_tab_list)
    RecyclerView HomeTabList;
    @Bind(R.id.father_springview)
    SpringView fatherSpringview;
    @Bind(R.id.tab_distance_iv)
    ImageView tabDistanceIv;
    @Bind(R.id.tab_star_iv)
    ImageView tabStarIv;
    @Bind(R.id.tab_price_iv)
    ImageView tabPriceIv;
    @Bind(R.id.tab_hot_iv)
    ImageView tabHotIv;
    @Bind(R.id.rel_home_tab)
    RelativeLayout relHomeTab;
    @Bind(R.id.paixu_hint_tv)
    TextView paixuHintTv;
    @Bind(R.id.hint_btn_tv)
    TextView hintBtnTv;
    @Bind(R.id.no_data_rel)
    RelativeLayout noDataRel;

    /**
     * Starts at 1, matching sortType and the distance icons that initView marks as selected, so
     * tapping distance first counts as a repeat.
     */
    private int currentSortIndex = 1;
    private RelativeLayout headerTabRel;
    private BGABanner headerBanner;
    private ImageView headDistanceIv;
    private ImageView headStarIv;
    private TextView headHintTv;
    private ImageView headPriceIv;
    private ImageView headHotIv;

    /**
     * These two flags are always set as opposite values by showRelHomeTab and hideRelHomeTab.
     * Before the first change both are false, so either change can run once.
     */
    private boolean headerVisible = false;
    private boolean headerHidden;
    /**
     * Written as a side effect of getScrollOffset, then read by the scroll listener right after
     * that call.
     */
    private int firstVisiblePos;
    private String cityName;
    /**
     * Set only from a reply's emptyUrl. The hint button opens it while it is non-empty.
     */
    public String hintUrl;
    private int tagId;
    public HomeData homeData;
    private ServiceAdapter adapter;
    private int tabId;
    private int pageIndex = 1;
    private int sortType = 1;
    private List<SingleItem> items = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    /**
     * Stays 0 until onGlobalLayout measures the banner. Until then, any positive scroll offset
     * counts as scrolled past the banner.
     */
    private int bannerHeight;
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_tab_layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        readArguments();
        // The city comes from getBankName with every "市" character removed. When it is empty,
        // cityName stays null and requestData later sends "0".
        String city = UserInfo.getInstance().getBankName();
        if (!TextUtils.isEmpty(city)) {
            cityName = city.replace("市", "");
        }
        adapter = new ServiceAdapter(items, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HomeTabList.setLayoutManager(layoutManager);
        HomeTabList.setAdapter(adapter);
        // The sticky sort bar starts GONE and is only shown once the list scrolls past the banner.
        relHomeTab.setVisibility(View.GONE);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_tab_layout, null);
        headerTabRel = (RelativeLayout) headerView.findViewById(R.id.child_top_tab_rel);
        headerBanner = (BGABanner) headerView.findViewById(R.id.banner_details);
        headDistanceIv = (ImageView) headerView.findViewById(R.id.head_distance_iv);
        headStarIv = (ImageView) headerView.findViewById(R.id.head_star_iv);
        headHintTv = (TextView) headerView.findViewById(R.id.choose_tab_hint_hd);
        headPriceIv = (ImageView) headerView.findViewById(R.id.head_price_iv);
        headHotIv = (ImageView) headerView.findViewById(R.id.head_hot_iv);
        // The header holds the banner and the header copy of the sort icons. As an adapter header
        // it scrolls away with the list, which is why the sticky copy is needed.
        adapter.addHeaderView(headerView);

        //监听布局完成
        observeBannerLayout();
        tabDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_selected));
        headDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_selected));
        // FOLLOW type with both header and footer enables pull-to-refresh and load-more. Their
        // callbacks are attached later in initListeners.
        fatherSpringview.setType(SpringView.SpringType.FOLLOW);
        fatherSpringview.setHeader(new SpringHeader(getActivity()));
        fatherSpringview.setFooter(new SpringFooter(getActivity()));

        // The first load runs with the default sort 1 and page 1.
        requestData();
        initListeners();
    }

    private void initListeners() {
        HomeTabList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap arriving before any entries are loaded. The row's user id
                // is passed to the profile screen as the "userid" extra.
                if(null == items || items.isEmpty()) {
                    Log.d("gbl","进入个人主页用户id为空");
                    return;
                }
                int userId = items.get(position).getUserId();
                Intent intent = new Intent(getActivity(), UserHomePageActivity.class);
                intent.putExtra("userid",userId);
                startActivity(intent);
            }
        });
        HomeTabList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with bannerHeight 300, an offset of 450 shows the sticky bar, and
                // an offset of 100 hides it unless the first visible position is 1. An offset of
                // exactly 300 changes neither.
                int scrollOffset = getScrollOffset();
                if (scrollOffset > bannerHeight) {
                    if (!headerVisible) {
                        showRelHomeTab();
                    }
                } else if (scrollOffset < bannerHeight) {
                    if (!headerHidden) {
                        if (firstVisiblePos != 1) {
                            hideRelHomeTab();
                        }
                    }
                }

            }
        });
        fatherSpringview.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, so bindData clears and replaces the list.
                pageIndex = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page number advances before the request. An empty or failed reply for a
                // later page steps it back.
                pageIndex++;
                requestData();
            }
        });

        // The header copies of the sort icons use the same codes as the sticky bar (1 distance, 2
        // rating, 3 price, 4 hot). They call sortBy directly rather than going through
        // onViewClicked.
        headDistanceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortBy(1);
            }
        });
        headStarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortBy(2);
            }
        });
        headPriceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortBy(3);
            }
        });
        headHotIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortBy(4);
            }
        });

    }

    /**
     * Sends the current sex, balance, frozen balance, cityName, tabId, sortType and pageIndex with
     * a page size of 10. Whatever those fields hold at call time decides which page and order come
     * back.
     */
    private void requestData() {
        Log.d("gbl", "fragment———————tabid = = = " + tabId);
        if (TextUtils.isEmpty(cityName)) {
            // The "0" is written back into the field, so later requests keep sending it until a
            // city event replaces it.
            cityName = "0";
        }
        // Empty balance values from UserInfo are sent as "0".
        String balance = TextUtils.isEmpty(UserInfo.getInstance().getBalance()) ? "0" : UserInfo.getInstance().getBalance();
        String frozenBalance = TextUtils.isEmpty(UserInfo.getInstance().getFrozenBalance()) ? "0" : UserInfo.getInstance().getFrozenBalance();
        addSubscription(ApiManager.getInstance().getUserApi()
                .getHomeList(UserInfo.getInstance().getSex(), balance, frozenBalance, cityName, "",
                        "android", tabId, sortType, pageIndex, 10)
                .compose(RxTransformers.<HomeData>transformResponse())
                .subscribe(new MessageSubscriber<HomeData>() {
                    @Override
                    protected void onSuccess(HomeData data) {
                        // Both spinners stop before the reply is inspected, so they end even when
                        // data is null.
                        fatherSpringview.finishRefreshAndLoad();

                        Log.d("gbl", "onSucc-------------------data" + data);
                        if (null == data) {
                            return;
                        }else {
                            // An empty page still records emptyUrl, if present, for the hint
                            // button. On page 1 the list is swapped for the no-data panel. On a
                            // later page a toast is shown and pageIndex steps back, so the next
                            // load-more asks for the same page again.
                            if (null == data.getHomes() || data.getHomes().isEmpty()) {
                                if(!TextUtils.isEmpty(data.getEmptyUrl())) {
                                    hintUrl = data.getEmptyUrl();
                                }

                                if (pageIndex == 1) {

                                    HomeTabList.setVisibility(View.GONE);
                                    noDataRel.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showToast("没有更多数据了");
                                    pageIndex--;
                                }
                            }else {
                                // A non-empty reply always restores the list and hides the no-data
                                // panel, undoing an earlier empty page 1.
                                HomeTabList.setVisibility(View.VISIBLE);
                                noDataRel.setVisibility(View.GONE);
                                bindData(data);
                            }
                        }
                    }

                    @Override
                    protected void showMessage(String msg) {
                        fatherSpringview.finishRefreshAndLoad();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }

                    }
                }));
    }

    private void bindData(HomeData data) {
        // Banners are replaced only when the reply carries some. A reply without banners, such as
        // a later page, keeps the current ones.
        if (null != data.getBanners() && data.getBanners().size() > 0) {
            //有banner
            banners = data.getBanners();
            headerBanner.setData(banners, null);
            final RequestOptions requestOptions = new RequestOptions().centerCrop();
            // Each banner item is a plain ImageView filled by Glide from the banner's file URL,
            // center-cropped.
            headerBanner.setAdapter(new BGABanner.BannerAdapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    String moduleUrl = ((Banner) model).getFileUrl();
                    Glide.with(TabFragment.this.getActivity())
                            .applyDefaultRequestOptions(requestOptions)
                            .load(moduleUrl)
                            .into((ImageView) view);
                }
            });
            // The click reads the banners field when tapped. It opens that banner's activity URL
            // in the web view screen.
            headerBanner.setOnItemClickListener(new BGABanner.ItemClickListener() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                    Log.d("gbl", "onBannerItemClick-----position = = " + position);
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    intent.putExtra("title","多姿蜜");
                    intent.putExtra("url", banners.get(position).getActivityUrl());
                    startActivity(intent);
                }
            });
        }

        if (null != data.getHomes() && data.getHomes().size() > 0) {

            // Page 1 clears and refills the shared items list, while later pages append to it.
            // Both paths call notifyDataSetChanged on the same list the adapter was built with.
            if (pageIndex == 1) {
                if (null != items && items.size() > 0) {
                    items.clear();
                }
                items.addAll(data.getHomes());
                adapter.notifyDataSetChanged();
                Log.d("gbl", "homes.size = = = " + items.size());
            } else {
                items.addAll(data.getHomes());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives clicks from the sticky bar icons and the hint button through the generated binder.
     * The hint button does nothing until a reply has supplied an emptyUrl.
     */
    @OnClick({R.id.tab_distance_iv, R.id.tab_star_iv, R.id.tab_price_iv, R.id.tab_hot_iv,R.id.hint_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_distance_iv:
                sortBy(1);
                break;
            case R.id.tab_star_iv:
                sortBy(2);
                break;
            case R.id.tab_price_iv:
                sortBy(3);
                break;
            case R.id.tab_hot_iv:
                sortBy(4);
                break;
            case  R.id.hint_btn_tv:
                if(!TextUtils.isEmpty(hintUrl)) {
                    Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                    intent.putExtra("url",hintUrl);
                    intent.putExtra("title","多姿蜜");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for each posted TextBean with non-null text. The "市" character is
     * removed from that text, which becomes the new city, and the list reloads from page 1 in the
     * current sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextBean bean) {
        if (null != bean && null != bean.getText()) {
            cityName = bean.getText().replace("市", "");
            pageIndex = 1;
            requestData();
        }
    }

    /**
     * Reloads only when the sort changes. For example, when the current sort is 1, tapping price
     * (3) sets sortType to 3, resets to page 1 and requests. Tapping price again shows a toast and
     * sends nothing. The icons and hint text are redrawn either way, in both the sticky and the
     * header copies.
     */
    private void sortBy(int sortBy) {
        if (currentSortIndex == sortBy) {
            ToastUtils.showToast("已选中当前排序");
        } else {
            currentSortIndex = sortBy;
            sortType = sortBy;
            pageIndex = 1;
            requestData();
        }
        // Exactly one icon in each copy is set to its selected drawable and the rest to normal, so
        // both bars always show the same choice.
        switch (sortBy) {
            case 1:
                tabDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_selected));
                tabStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating));
                tabPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money));
                tabHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_hot));

                headDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_selected));
                headStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating));
                headPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money));
                headHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_hot));

                paixuHintTv.setText("按距离排序");
                headHintTv.setText("按距离排序");
                break;
            case 2:

                tabDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_normal));
                tabStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_selected));
                tabPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money));
                tabHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_hot));
                headDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_normal));
                headStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_selected));
                headPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money));
                headHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_hot));
                paixuHintTv.setText("按评价排序");
                headHintTv.setText("按评价排序");
                break;
            case 3:

                tabDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_normal));
                tabStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating));
                tabPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money_selected));
                tabHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_hot));
                headDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_normal));
                headStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating));
                headPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money_selected));
                headHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_hot));
                paixuHintTv.setText("按价格排序");
                headHintTv.setText("按价格排序");
                break;
            case 4:

                tabDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_normal));
                tabStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating));
                tabPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money));
                tabHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic__hot_selected));
                headDistanceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_place_normal));
                headStarIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating));
                headPriceIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_money));
                headHotIv.setImageDrawable(getResources().getDrawable(R.drawable.ic__hot_selected));
                paixuHintTv.setText("按热度排序");
                headHintTv.setText("按热度排序");
                break;
        }

    }

    /**
     * tagId and tabId default to 0 when a key is missing.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            tagId = bundle.getInt("tagId");
            tabId = bundle.getInt("tabId");
            Log.d("gbl", "tabId = = = = = = = = " + tabId);
        }
    }

    /**
     * Makes sure the banner height is recorded only from the first layout pass.
     */
    boolean bannerLaidOut = false;

    /**
     * The first layout pass stores the banner's measured height and then detaches this listener,
     * so later layout changes to the banner do not update bannerHeight.
     */
    @Override
    public void onGlobalLayout() {
        if (!bannerLaidOut) {
            bannerHeight = headerBanner.getHeight();
            bannerLaidOut = true;
        }
        headerBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Uses VISIBLE/INVISIBLE rather than GONE after the first show, so the hidden bar keeps its
     * layout space.
     */
    private void showRelHomeTab() {
        if (!headerVisible) {
            relHomeTab.setVisibility(View.VISIBLE);
            headerVisible = true;
            headerHidden = false;
        }
    }

    private void hideRelHomeTab() {
        if (!headerHidden) {
            relHomeTab.setVisibility(View.INVISIBLE);
            headerHidden = true;
            headerVisible = false;
            hideRelHomeTab();
        }
    }

    private void observeBannerLayout() {
        headerBanner.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Approximates how far the list has scrolled by treating every row above as having the height
     * of the first visible one. For example, a first visible position of 2, a row height of 200
     * and a top of -50 give 2×200 + 50 = 450.
     */
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) HomeTabList.getLayoutManager();
        firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(firstVisiblePos);
        int itemHeight = firstVisibleChild.getHeight();
        return itemHeight * firstVisiblePos - firstVisibleChild.getTop();
    }


    /**
     * Binds the fields with ButterKnife and registers for EventBus city events on the view
     * returned by the superclass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Unbinding here nulls the bound view fields when the view goes away, while the fragment
     * itself may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Unregistering in onDestroy means city events keep arriving between onDestroyView and
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
