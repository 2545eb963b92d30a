/*
 * Runs the home tab screen. It builds a tab strip and pager whose pages are TabFragment instances
 * made from a label list fetched from the user API. It rebuilds those pages whenever an
 * ItemListBean event delivers a new label list. At the same time it runs a continuous location
 * client that saves each fix's coordinates and city into the UserInfo and UserSession singletons
 * and shows the city, then shuts the client down after the third fix that carries a city. Event
 * bus registration, view binding and the location client begin in onCreateView and initView and
 * end in onDestroyView.
 */
package com.pelmerex.duozimi.module.home.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gxz.PagerSlidingTabStrip;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.bean.ItemListBean;
import com.pelmerex.duozimi.bean.VisibleBean;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.UserSession;
import com.pelmerex.duozimi.modle.entity.menu.Label;
import com.pelmerex.duozimi.module.home.adapter.TabFragmentAdapter;
import com.pelmerex.duozimi.module.home.activities.ClassifyTabChooseActivity;
import com.pelmerex.duozimi.module.mine.activity.EditServiceActivity;
import com.pelmerex.duozimi.module.order.myself.VIPCertificationAcivity;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabFragment extends TitleBarFragment implements ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnPagerTitleItemClickListener {
    private static final String TAG = " HomeTabFragment ";
    @Bind(R.id.text11)
    TextView text11;
    @Bind(R.id.home_tabs)
    PagerSlidingTabStrip homeTabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.rel_tab)
    RelativeLayout relTab;
    @Bind(R.id.setting_order_service_tv)
    TextView settingOrderServiceTv;
    @Bind(R.id.distance_iv)
    ImageView distanceIv;
    @Bind(R.id.star_iv)
    ImageView starIv;
    @Bind(R.id.price_iv)
    ImageView priceIv;
    @Bind(R.id.hot_iv)
    ImageView hotIv;
    @Bind(R.id.home_visiable_rel)
    RelativeLayout homeVisiableRel;

    /**
     * Sent as the label query type. It stays 0 unless app data is synced, in which case
     * loadTabMenu copies the user's sex into it.
     */
    private int tabType = 0;

    public static HomeTabFragment newInstance() {
        return new HomeTabFragment();
    }

    private TabFragmentAdapter pagerAdapter;
    /**
     * This is the same list object handed to the adapter in initView, and it is cleared and
     * refilled in place. tabMenuList, by contrast, is replaced by new list objects and passed to
     * the adapter again through setData.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<Label> tabMenuList = new ArrayList<>();
    /**
     * Counts fixes that carried a non-empty city; the third such fix stops and destroys the
     * client.
     */
    private int locationCount;
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;
    private int fragmentAddCount = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_tab_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containers, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, containers, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registration here is paired with unregister in onDestroyView, so the two event handlers
        // run only while the fragment has a view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The client must exist before startLocation below. The adapter starts with the empty
        // lists and is filled once the labels arrive.
        initLocationClient();
        pagerAdapter = new TabFragmentAdapter(activity.getSupportFragmentManager(), tabMenuList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        homeTabs.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        homeTabs.setZoomMax(0.1f);
        homeTabs.setOnPageChangeListener(HomeTabFragment.this);
        homeTabs.setOnPagerTitleItemClickListener(HomeTabFragment.this);
        showSearch();
        setTitle("多姿蜜");
        // Location keeps updating every 4 seconds until onLocationResult stops it or the view is
        // destroyed.
        locationClient.startLocation();
        loadTabMenu();
    }

    private void loadTabMenu() {
        if (AppPreferences.isDataSynced()) {
            tabType = UserInfo.getInstance().getSex();
        }
        // Requests labels with the platform string, the current tab type and 0. On success the
        // returned list replaces tabMenuList and the pages are rebuilt; on failure only a toast
        // appears.
        addSubscription(ApiManager.getInstance().getUserApi().getTabLabels("android", tabType, 0)
            .compose(RxTransformers.transformResponse())
            .subscribe(new MessageSubscriber<List<Label>>() {
                @Override protected void onSuccess(List<Label> data) {
                    tabMenuList = data;
                    Log.d("gbl", "tabMenuList.size = = =" + tabMenuList.size());
                    setupTabFragments();
                }

                @Override protected void showMessage(String message) {
                    ToastUtils.showToast(message);
                }
            }));

    }

    private void setupTabFragments() {
        // The old pages are cleared and the adapter is notified first, so the pager drops those
        // fragments before the new set, which may have a different number of tabs, is added.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
            pagerAdapter.notifyDataSetChanged();
            Log.d("gbl", "fragmentList.size = = = " + fragmentList.size());
        }
        if (!tabMenuList.isEmpty()) {
            Log.d("gbl", "tabMenuList.get(0).getName() = = = = " + tabMenuList.get(0).getLabelName());
        }
        for (int i = 0; i < tabMenuList.size(); i++) {
            TabFragment tabFragment = new TabFragment();
            Bundle bundle = new Bundle();
            // tagId is the 1-based position and tabId is the label's id; with three labels the
            // pages get tagId 1, 2 and 3.
            bundle.putInt("tagId", i + 1);
            bundle.putInt("tabId", tabMenuList.get(i).getLabelId());
            tabFragment.setArguments(bundle);
            fragmentList.add(tabFragment);
        }
        fragmentAddCount++;
        Log.d("gbl", "add----------fragmentList.size = = = " + fragmentList.size());
        pagerAdapter.setData(tabMenuList, fragmentList);
        pagerAdapter.notifyDataSetChanged();
        // Reattaching the pager lets the tab strip pick up the new titles from the adapter.
        homeTabs.setViewPager(viewPager);
    }

    @OnClick({R.id.rel_tab, R.id.setting_order_service_tv, R.id.distance_iv, R.id.star_iv, R.id.price_iv, R.id.hot_iv}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_tab:
                // When ensureDataSynced returns false, the click is dropped without opening
                // anything.
                if (!AppPreferences.ensureDataSynced(getContext())) {
                    return;
                }
                startActivity(new Intent(getActivity(), ClassifyTabChooseActivity.class));
                break;
            case R.id.setting_order_service_tv:
                if (!AppPreferences.ensureDataSynced(getContext())) {
                    return;
                }
                //设置接单服务
                if (UserInfo.getInstance().getVipLevel() == 0 || UserInfo.getInstance().getVipLevel() == 3) {
                    showRealNameDialog();
                } else if (UserInfo.getInstance().getVipLevel() == 1) {
                    EditServiceActivity.start(-1, false, getActivity());
                } else if (UserInfo.getInstance().getVipLevel() == 2) {
                    ToastUtils.showToast("实名认证审核中");
                }
                break;
            case R.id.distance_iv:
                break;
            case R.id.star_iv:
                break;
            case R.id.price_iv:
                break;
            case R.id.hot_iv:
                break;
        }
    }

    /**
     * 初始化定位客户端
     */
    private void initLocationClient() {
        // The client is given the application context, so it holds no reference to the activity.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 配置定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        //声明AMapLocationClientOption对象
        AMapLocationClientOption locationOption = null;
        //初始化locationOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置不优先使用GPS定位
        locationOption.setGpsFirst(false);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置持续定位
        locationOption.setOnceLocation(false);
        // With single-shot mode off, the client reports a fix every interval (4000 ms) rather than
        // once.
        locationOption.setOnceLocationLatest(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(4000);
        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return locationOption;
    }

    /**
     * 声明AMapLocationListener接口对象
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Error code 0 marks a successful fix. Any other code is only logged and does not
                // count toward the three city fixes.
                if (location.getErrorCode() == 0) {
                    Log.d("gbl", "定位成功");
                    //回调信息
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    String city = location.getCity();
                    onLocationResult(latitude, longitude, city);
                } else {
                    Log.d("gbl", "location--error = =" + location.getErrorInfo());
                }
            }
        }
    };

    private void onLocationResult(double latitude, double longitude, String city) {
        // Zero is treated as "no value", so a coordinate of exactly 0 is not stored.
        if (longitude != 0) {
            String longitudeStr = String.valueOf(longitude);
            // Coordinates are saved as strings: the longitude through setBalance and the latitude
            // through setFrozenBalance.
            UserInfo.getInstance().setBalance(longitudeStr);
        }
        if (latitude != 0) {
            String latitudeStr = String.valueOf(latitude);
            UserInfo.getInstance().setFrozenBalance(latitudeStr);
        }
        if(!TextUtils.isEmpty(city)) {
            // The full city name goes to setBankName, which onResume reads back. The name with
            // every 市 removed goes to the session parent id and to setBankBranch, and is also the
            // one shown. For example, 杭州市 is stored whole and shown as 杭州.
            UserInfo.getInstance().setBankName(city);
            locationCount++;
            String cityStr = city.replace("市", "");
            UserSession.getInstance().setParentId(cityStr);
            UserInfo.getInstance().setBankBranch(cityStr);
            showChooseCity(cityStr);
            // locationCount rises only on fixes with a city, so the client is stopped and
            // destroyed when it reaches 3.
            if (locationCount > 2) {
                stopLocation();
                destroyLocation();
            }
        }
    }

    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    //销毁
    private void destroyLocation() {
        if (null != locationClient) {
            Log.d("gbl", "destroyLocation-----------");
            locationClient.onDestroy();
            // Nulling the client turns later stop and destroy calls, such as those in
            // onDestroyView after the third fix, into no-ops.
            locationClient = null;
        }
    }

    @Override public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "首页");
        // Shows the last saved city again each time the page resumes, even after the location
        // client has been destroyed.
        String city = UserInfo.getInstance().getBankName();
        if(!TextUtils.isEmpty(city)) {
            String cityStr = city.replace("市", "");
            HomeTabFragment.this.showChooseCity(cityStr);
        }
    }

    @Override public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "首页");
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding, unregistering and releasing the location client mirror the setup done in
        // onCreateView and initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        stopLocation();
        destroyLocation();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        Log.d("gbl", "select -- page = =" + position);
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

    @Override public void onSingleClickItem(int position) {
        Log.d("gbl", "onSingleClickItem-----position = = " + position);
        pagerAdapter.getItem(position);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override public void onDoubleClickItem(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(ItemListBean event) {
        if (event != null) {
            // A null event, or an item list that is null or empty, leaves the current tabs
            // unchanged.
            if (event.getItems() != null && event.getItems().size() > 0) {
                Log.d("gbl", "onMessageEvent------PicLookEvent----position = =" + event.getItems().get(0).getLabelName());
                if (tabMenuList != null) {
                    // Clearing the old list also empties the adapter's copy, because the adapter
                    // still holds that same reference until setupTabFragments passes the new list
                    // through setData.
                    tabMenuList.clear();
                }
                tabMenuList = event.getItems();
                setupTabFragments();
            }
        }
    }

    /**
     * 控制顶部tab栏的隐藏和显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onTopTabShowEvent(VisibleBean event) {
        if (event != null) {
            Log.d("gbl", "onTopTabShowEvent----------");
            if (event.visible) {
                // true shows the top bar area; false uses GONE, so the area also stops taking up
                // layout space.
                homeVisiableRel.setVisibility(View.VISIBLE);
            } else {
                homeVisiableRel.setVisibility(View.GONE);
            }
        }
    }

    public void showRealNameDialog() {
        MessageDialog.Builder dialogBuild = new MessageDialog.Builder();
        // Built with setCancelable(false). Cancel only dismisses the dialog, while confirm opens
        // VIP certification with extra root_in = 1 and then dismisses.
        final MessageDialog dialog = dialogBuild.setMessage("发布服务需实名认证").setCancelText("稍后认证").setConfirmText("去认证").setCancelable(false).setCancelTextColor(Color.parseColor("#cdced2")).create(getActivity());
        dialog.setListener(new MessageDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override public void onConfirm() {
                startActivity(new Intent(getActivity(), VIPCertificationAcivity.class).putExtra("root_in", 1));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
