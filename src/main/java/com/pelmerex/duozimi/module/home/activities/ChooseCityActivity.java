/*
 * Lets the user pick a city in three ways: a lettered list, a keyword search through AMap POI
 * search, or a fresh AMap location fix. initViews reads the intent flags and calls initCityLists,
 * which loads the city database, wires both adapters and the letter bar, and strips the current
 * city in UserInfo. List picks, non-match-mode search picks and location fixes write the city into
 * UserInfo's bank name. Leaving by back compares that name with originalCity to decide which
 * EventBus event, if any, to post, while fromEditService ends a pick with an activity result
 * instead. The AMap client is created only when a relocate is requested and is released in
 * onDestroy.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.bean.TextBean;
import com.pelmerex.duozimi.bean.TitleBean;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.menu.Remark;
import com.pelmerex.duozimi.module.home.adapter.CitySearchAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zaaach.citypicker.view.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * City picker screen with three ways to choose: the lettered list, a keyword search, or locating
 * again. The choice goes back as an activity result when FROM_EDIT_SERVICE_EXTRA is true.
 * Otherwise it is written into UserInfo's bank name and handed to EventBus.getDefault().post as a TitleBean or
 * TextBean, depending on the "match" extra.
 */
public class ChooseCityActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, CitySearchAdapter.CityClickListener {

    /**
     * Key under which returnPickedCity stores the chosen name in the result intent; whoever reads
     * the result must use the same key.
     */
    public static final String PICKED_CITY_EXTRA = "picked_city";
    /**
     * When this extra is true, list and search picks both end in setResult and do not touch
     * UserInfo or post any event.
     */
    public static final String FROM_EDIT_SERVICE_EXTRA = "from_edit_service";


    @Bind(R.id.again_location_tv)
    TextView againLocationTv;
    @Bind(R.id.city_choose_tv)
    TextView cityChooseTv;
    @Bind(R.id.city_clear_iv)
    ImageView cityClearIv;
    @Bind(R.id.city_search_list)
    RecyclerView citySearchList;

    /**
     * Rows from DBManager.getAllCities; the same list feeds the lettered adapter that
     * getLetterPosition searches.
     */
    private List<com.zaaach.citypicker.model.City> cityGroups;
    private com.zaaach.citypicker.db.DBManager cityDataHelper;
    private com.zaaach.citypicker.adapter.CityListAdapter allCitiesAdapter;

    /**
     * Rebuilt on every searchPoi call.
     */
    private PoiSearch.Query poiQuery;
    @Bind(R.id.home_ed_address)
    EditText homeEdAddress;
    @Bind(R.id.home_search_address)
    ImageView homeSearchAddress;
    /**
     * Nothing in the class changes this, so every search asks only for page 0, with at most 50
     * items.
     */
    private int searchPage = 0;
    /**
     * Read after initCityLists strips "市", so leaving via rel_back without a new pick sends no
     * TextBean.
     */
    private String originalCity;        //进入城市选择界面原来选中的城市

    /**
     * Stays false when the extra or the intent is missing.
     */
    private boolean fromEditService;

    //为1时选中城市后通过TitleBean事件返回
    private int matchMode;

    /**
     * Five ids route here, but city_choose_tv has no case in the switch, so tapping it changes
     * nothing.
     */
    @OnClick({R.id.rel_back, R.id.again_location_tv, R.id.home_search_address, R.id.city_clear_iv, R.id.city_choose_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                // In match mode the current name is always posted as a TitleBean, even if
                // unchanged. Otherwise a TextBean goes out only when the name differs from
                // originalCity; for example, "杭州" on entry and "上海" now posts "上海".
                if (matchMode == 1) {
                    EventBus.getDefault().post(new TitleBean(UserInfo.getInstance().getBankName()));
                } else {
                    if (!TextUtils.equals(originalCity, UserInfo.getInstance().getBankName())) {
                        EventBus.getDefault().post(new TextBean(UserInfo.getInstance().getBankName()));
                    }
                }
                finish();
                break;
            case R.id.again_location_tv:
                // The old client is destroyed first so a repeated tap never leaves an earlier
                // client running. initLocation must run before startLocation because
                // destroyLocation has just set locationClient to null.
                destroyLocation();
                initLocation();
                locationClient.startLocation();
                // Leaving search mode: dropping the result and showing again the four views that
                // onPoiSearched hid brings the lettered list back.
                if (searchResults != null && searchResults.size() > 0) {
                    searchResults.clear();
                    citySearchList.setVisibility(View.GONE);
                    cityChooseTv.setVisibility(View.VISIBLE);
                    listviewAllCity.setVisibility(View.VISIBLE);
                    sideLetterBar.setVisibility(View.VISIBLE);
                    nowCityHintTv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.home_search_address:
                String searchCity = homeEdAddress.getText().toString();
                // An empty field starts no search.
                if (!TextUtils.isEmpty(searchCity)) {
                    searchPoi(searchCity);
                }
                break;
            case R.id.city_clear_iv:
                // The text is cleared whenever it is non-empty, but the list is only restored when
                // a search had produced a row.
                if (!TextUtils.isEmpty(homeEdAddress.getText().toString())) {
                    homeEdAddress.setText("");

                    if (searchResults != null && searchResults.size() > 0) {
                        searchResults.clear();
                        citySearchList.setVisibility(View.GONE);
                        cityChooseTv.setVisibility(View.VISIBLE);
                        listviewAllCity.setVisibility(View.VISIBLE);
                        sideLetterBar.setVisibility(View.VISIBLE);
                        nowCityHintTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 根据关键字搜索城市名
     */
    public void searchPoi(String searchCity) {

        // Each call builds a fresh query and PoiSearch. The answer arrives later in onPoiSearched
        // through the listener set below, not as a return value.
        poiQuery = new PoiSearch.Query(searchCity, "", "");
        poiQuery.setPageSize(50);
        poiQuery.setPageNum(searchPage);
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }


    @Bind(R.id.listview_all_city)
    ListView listviewAllCity;
    private CitySearchAdapter searchAdapter;
    @Bind(R.id.now_city_hint_tv)
    TextView nowCityHintTv;
    private String searchCityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city_layout;
    }


    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which counts as not match mode.
            matchMode = intent.getIntExtra("match", 0);

        }
        // 城市初始化
        initCityLists();
        if (getIntent() != null) {
            // Read after initCityLists, which is fine because it is only used inside the list click
            // callback.
            fromEditService = getIntent().getBooleanExtra(FROM_EDIT_SERVICE_EXTRA, false);
        }
    }

    private void initCityLists() {
        //获取数据
        cityDataHelper = new com.zaaach.citypicker.db.DBManager(this);
        // copyDBFile is called before getAllCities reads from the same DBManager below.
        cityDataHelper.copyDBFile();
        // Taps on a search row come back through this activity's onCityClick.
        searchAdapter = new CitySearchAdapter(getApplicationContext());
        searchAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        citySearchList.setLayoutManager(layoutManager);
        citySearchList.setAdapter(searchAdapter);

        cityGroups = cityDataHelper.getAllCities();

        allCitiesAdapter = new com.zaaach.citypicker.adapter.CityListAdapter(this, cityGroups);
        listviewAllCity.setAdapter(allCitiesAdapter);
        allCitiesAdapter.setOnCityClickListener(new com.zaaach.citypicker.adapter.CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String s) {
                // Empty names are ignored.
                if (!TextUtils.isEmpty(s)) {
                    cityChooseTv.setText(s);
                    // Edit-service mode returns the name at once and leaves UserInfo unchanged.
                    // Otherwise the name becomes the bank name, but only match mode posts and
                    // closes here. In the default mode the screen stays open until back, where the
                    // name is compared with originalCity.
                    if (fromEditService) {
                        returnPickedCity(s);
                    } else {
                        UserInfo.getInstance().setBankName(s);
                        if (matchMode == 1) {
                            EventBus.getDefault().post(new TitleBean(UserInfo.getInstance().getBankName()));
                            finish();
                        }
                    }

                }

            }

            @Override
            public void onLocateClick() {

                // The adapter's locate state is updated before a new client is created and
                // started, in the same destroy, init, start order as again_location_tv.
                allCitiesAdapter.updateLocateState(111, null);
                destroyLocation();
                initLocation();
                locationClient.startLocation();
            }
        });
        //设置触摸监听器 查找城市
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                //该字母首次出现的位置
                int position = allCitiesAdapter.getLetterPosition(letter);
                // Jumps the list to the first row of the touched letter.
                listviewAllCity.setSelection(position);
            }
        });

        //当前城市信息
        String bankNamea = UserInfo.getInstance().getBankName();
        if (!TextUtils.isEmpty(bankNamea)) {
            // replace removes every "市" in the name, so "杭州市" becomes "杭州". The stripped value is
            // written back so that later comparisons with originalCity use stripped names on both
            // sides.
            String cityName = bankNamea.replace("市", "");
            cityChooseTv.setText(cityName);
            UserInfo.getInstance().setBankName(cityName);
        }
        // Captured after the strip, so it matches the stored form of the bank name.
        originalCity = UserInfo.getInstance().getBankName();

    }

    // 返回结果
    private void returnPickedCity(String pickedCity) {
        // Returns RESULT_OK with the name under PICKED_CITY_EXTRA and then finishes; no EventBus
        // event is posted on this path.
        Intent intent = new Intent();
        intent.putExtra(PICKED_CITY_EXTRA, pickedCity);
        setResult(RESULT_OK, intent);
        finish();
    }


    private AMapLocationClient locationClient = null;
    /**
     * Holds at most one Remark, because onPoiSearched clears it before adding its single row.
     */
    private List<Remark> searchResults = new ArrayList<>();

    // 定位回调
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Only error code 0 counts as a fix; any other code is just logged.
                if (location.getErrorCode() == 0) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();

                    //定位成功回调信息，设置相关消息
                    String city = location.getCity();
                    // The city becomes both the bank name and the bank branch. The client is
                    // stopped only once a non-empty city arrives: the options ask for repeated
                    // fixes every 3 s, so a fix without a city keeps locating.
                    if (!TextUtils.isEmpty(city)) {
                        String subCity = city.replace("市", "");
                        cityChooseTv.setText(subCity);
                        allCitiesAdapter.updateLocateState(com.zaaach.citypicker.model.LocateState.SUCCESS, subCity);
                        UserInfo.getInstance().setBankName(subCity);
                        UserInfo.getInstance().setBankBranch(subCity);
                        stopLocation();
                    }

                    //定位后纬度
                    if (location.getLatitude() != 0) {
                        String jingdu = String.valueOf(location.getLatitude());
                        UserInfo.getInstance().setFrozenBalance(jingdu);
                    }
                    // 定位后经度
                    if (location.getLongitude() != 0) {
                        String weidu = String.valueOf(location.getLongitude());
                        UserInfo.getInstance().setBalance(weidu);
                    }

                } else {
                    Log.d("gbl", "location--error = =" + location.getErrorInfo());

                }
            }

        }
    };

    private void initLocation() {
        // Each call makes a new client, so callers destroy the previous one first.
        locationClient = new AMapLocationClient(getApplicationContext().getApplicationContext());
        AMapLocationClientOption option = createLocationOption();
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // 高精度模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 是否优先使用gps
        aMapLocationClientOption.setGpsFirst(false);
        //设置网络请求超时时间
        aMapLocationClientOption.setHttpTimeOut(30000);
        //是否需要地址信息
        aMapLocationClientOption.setNeedAddress(true);
        //是否单次定位
        aMapLocationClientOption.setOnceLocation(false);
        //是否单次定位提供一个最佳结果
        aMapLocationClientOption.setOnceLocationLatest(false);
        //定位间隔时间3s
        aMapLocationClientOption.setInterval(3000);
        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return aMapLocationClientOption;
    }

    // 停止定位
    private void stopLocation() {
        // The null check lets this run before any relocate or after destroyLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    // 释放客户端
    private void destroyLocation() {
        if (locationClient != null) {
            Log.d("gbl", "choose---city---destroyLocation-----------");

            // Releases the client, and the null assignment turns later stop or destroy calls into
            // no-ops.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 做是否需要传消息的判断
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back always finishes here, reporting the city as rel_back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false after finishing, so the superclass handler never sees the back key.
            if (matchMode == 1) {
                EventBus.getDefault().post(new TitleBean(UserInfo.getInstance().getBankName()));
            } else if (!TextUtils.equals(originalCity, UserInfo.getInstance().getBankName())) {
                EventBus.getDefault().post(new TextBean(UserInfo.getInstance().getBankName()));
            }
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops and then destroys the client; with no client both calls do nothing.
        super.onDestroy();
        stopLocation();
        // 销毁定位客户端
        destroyLocation();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only code 1000 is acted on; any other code shows no toast and leaves the screen
        // unchanged.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                List<PoiItem> poiItems = poiResult.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    // Only the first POI's city is kept. A keyword that matches places in several
                    // cities therefore shows a single row, and searchCityName holds that city for
                    // onCityClick.
                    searchCityName = poiItems.get(0).getCityName();
                    Log.d("gbl", "cityName = = = = " + searchCityName);
                    Remark remark = new Remark();
                    remark.setText(searchCityName);
                    if (searchResults != null && searchResults.size() > 0) {
                        searchResults.clear();
                    }
                    // A result hides the current city, the lettered list, the letter bar and the
                    // hint; the relocate and clear buttons undo this.
                    citySearchList.setVisibility(View.VISIBLE);
                    cityChooseTv.setVisibility(View.GONE);
                    listviewAllCity.setVisibility(View.GONE);
                    sideLetterBar.setVisibility(View.GONE);
                    nowCityHintTv.setVisibility(View.GONE);
                    searchResults.add(remark);
                    searchAdapter.setCities(searchResults);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("未找到搜索内容");
                }
            } else {
                ToastUtils.showToast("未找到搜索内容");
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCityClick() {
        // The last search's city is stripped of "市" first. Unlike the list path, match mode posts
        // the name without writing it into UserInfo, and every branch closes the screen.
        String cityChoosed = searchCityName.replace("市", "");
        if (fromEditService) {
            returnPickedCity(cityChoosed);
            return;
        }
        if (matchMode == 1) {
            EventBus.getDefault().post(new TitleBean(cityChoosed));
        } else {
            UserInfo.getInstance().setBankName(cityChoosed);
            //发送信息
            EventBus.getDefault().post(new TextBean(UserInfo.getInstance().getBankName()));
        }
        finish();
    }

    @Bind(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @Bind(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.title_classify_rel)
    RelativeLayout titleClassifyRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are only assigned once ButterKnife.bind runs here, after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page label, so each pair covers one stretch of the screen
        // being in the foreground.
        TCAgent.onPageStart(getApplicationContext(), "选择城市页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "选择城市页");

    }
}
