/*
 * Map screen for picking a location: it centres on the device fix, reverse-geocodes wherever the
 * camera settles, lists nearby or keyword POIs and hands the chosen point back. Control runs from
 * start(), which stores a static callback and source type, through location fixes and
 * camera-finish events into queryLatLngAddress, whose asynchronous result or 20-second timeout
 * fills address and reveals the pin panel. POI searches refill searchItems and the map markers;
 * tapping a row either re-centres there (around results) or runs an around search at that POI
 * (keyword results). The confirm action calls sendLocation, which posts a LocationBean chosen by
 * source type and then invokes the callback.
 */
package com.pelmerex.duozimi.module.im.location.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.plugin.LocationProvider;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.bean.LocationBean;
import com.pelmerex.duozimi.modle.entity.order.PoiSelection;
import com.pelmerex.duozimi.module.im.location.LocationConstants;
import com.pelmerex.duozimi.module.im.location.adapter.SearchResultAdapter;
import com.pelmerex.duozimi.module.im.location.geocode.LocationResult;
import com.pelmerex.duozimi.module.im.location.geocode.LocationService;
import com.pelmerex.duozimi.module.im.location.helper.LocationHelper;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationAmapActivity extends UI implements View.OnClickListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, LocationHelper.LocationChangeListener {
    /**
     * Address shown in the pin panel and sent on confirm; null or empty means not yet resolved,
     * which hides both the panel and the confirm action.
     */
    private String address = "";
    /**
     * Title of the POI row last tapped, kept only while the following geocode still refers to that
     * POI; sendLocation prefers it for the "match" source.
     */
    private String matchAddress = "";
    /**
     * Static, so start() sets it without an Intent extra; sendLocation compares it with "match",
     * "order" and "service".
     */
    private static String sourceType = "";
    private static final int TYPE_KEYWORD = 0;
    private static final int TYPE_AROUND = 1;
    /**
     * Set by a list tap and consumed by the next accepted geocode result, which then keeps
     * matchAddress instead of clearing it.
     */
    private boolean pendingMatch;

    private TextView confirmText;
    private ImageView pinImage;
    private View infoPanel;
    private TextView addressView;

    private Button myLocationButton;
    private MapView mapView;
    AMap map;
    private ImageView searchButton;
    private EditText addressInput;

    private LocationService locationService;
    private RecyclerView searchList;
    SearchResultAdapter resultAdapter;
    private PoiSearch.Query query;
    private LocationHelper locator = null;
    /**
     * Point that will be sent; geocode results are accepted only when their coordinates equal
     * these exactly.
     */
    private double selectedLat = 0;
    private double selectedLng = 0;
    /**
     * -1 marks "no fix yet"; updateStatus and updateMyLocationStatus test for it with a 0.1
     * tolerance.
     */
    private double myLat = -1;
    private double myLng = -1;
    /**
     * True until the first fix arrives; until then camera moves only record the target and skip
     * reverse geocoding.
     */
    private boolean firstLocation = true;
    /**
     * Makes the around search near the device run only for the first fix.
     */
    private boolean cityPending = true;
    /**
     * Backing list handed to resultAdapter and refilled in place by onPoiSearched.
     */
    private List<PoiSelection> searchItems = new ArrayList<>();
    private String lastQuery = "";
    /**
     * Row currently marked selected; reset to 0 whenever a new result list arrives.
     */
    private int selectedIndex = 0;
    /**
     * Records which search filled the list, which decides what a row tap does.
     */
    private int searchType;
    private String myAddress;

    /**
     * Static so start() can hand it over before the activity exists; cleared in onDestroy.
     */
    private static LocationProvider.Callback callback;

    public static void start(Context context, LocationProvider.Callback callback, String type) {
        LocationAmapActivity.callback = callback;
        context.startActivity(new Intent(context, LocationAmapActivity.class));
        sourceType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_amap_layout);
        mapView = (MapView) findViewById(R.id.autonavi_mapView);
        // mapView.onCreate has to receive the saved state before initMap reads the map from it.
        mapView.onCreate(savedInstanceState);
        setToolBar(R.id.toolbar, new ToolBarOptions());

        // Views first, then map, then location: initLocation moves the map camera, and
        // updateStatus reads confirmText and myLocationButton.
        initViews();
        initMap();
        initLocation();

        updateStatus();
    }

    /**
     * 初始化 views
     */
    private void initViews() {

        // Confirm action in the toolbar; it stays hidden until an address is known (see
        // updateStatus).
        confirmText = findView(R.id.action_bar_right_clickable_textview);
        confirmText.setText(R.string.ok);
        confirmText.setOnClickListener(this);
        confirmText.setVisibility(View.INVISIBLE);

        pinImage = (ImageView) findViewById(R.id.location_pin);
        infoPanel = findViewById(R.id.location_info);
        addressView = (TextView) infoPanel.findViewById(R.id.marker_address);
        searchButton = (ImageView) findViewById(R.id.search_address);
        searchButton.setOnClickListener(this);
        addressInput = (EditText) findViewById(R.id.ed_address);

        pinImage.setOnClickListener(this);
        infoPanel.setOnClickListener(this);

        myLocationButton = (Button) findViewById(R.id.my_location);
        myLocationButton.setOnClickListener(this);
        // Shown only once the camera has settled more than 50 metres from the device fix.
        myLocationButton.setVisibility(View.GONE);

        searchList = (RecyclerView) findViewById(R.id.map_search_list);
        resultAdapter = new SearchResultAdapter(this, searchItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchList.setLayoutManager(layoutManager);
        searchList.setAdapter(resultAdapter);

        setupListItemClick();
    }


    public void setupListItemClick() {
        searchList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.location_search_item:
                        // Guards against a tap on a position the refilled list no longer has.
                        if (searchItems != null && searchItems.size() > position) {
                            PoiItem item = searchItems.get(position).getPoiItem();
                            if (searchType == TYPE_AROUND) {
                                Log.i("xiaoming", "SEARCH_TYPE_ARROUND item--点击--- " + "title: "+item.getTitle() + "  " +
                                        "lati: "+item.getLatLonPoint().getLatitude() + "  longi: "+item.getLatLonPoint().getLongitude() +
                                        "  direction: "+item.getDirection() + "  businessarea: "+item.getBusinessArea() +
                                        "  parkingType: "+item.getParkingType());
                                // Moves the check mark from the old row to the tapped one,
                                // refreshing just those two rows.
                                searchItems.get(selectedIndex).setSelected(false);
                                searchItems.get(position).setSelected(true);
                                adapter.notifyItemChanged(selectedIndex);
                                adapter.notifyItemChanged(position);
                                selectedIndex = position;
                                matchAddress = searchItems.get(selectedIndex).getPoiItem().getTitle();
                                Log.d("xm", "matchAddress = = = ="+matchAddress);
                                // pendingMatch plus matchAddress let the geocode that follows this
                                // camera move keep the POI title.
                                pendingMatch = true;
                                moveToLocation(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getTitle());
                            } else if(searchType == TYPE_KEYWORD){
                                pendingMatch = true;
                                Log.i("xiaoming", "SEARCH_TYPE_KEYWORD item--点击--- " + "title: "+item.getTitle() + "  " +
                                        "lati: "+item.getLatLonPoint().getLatitude() + "  longi: "+item.getLatLonPoint().getLongitude() +
                                        "  direction: "+item.getDirection() + "  businessarea: "+item.getBusinessArea() +
                                        "  parkingType: "+item.getParkingType());
                                // A keyword hit is not selected directly; an around search centred
                                // on it replaces the list with nearby POIs and switches searchType
                                // to TYPE_AROUND.
                                doAroundSearch(item.getCityName(), item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                            }
                        }
                        break;
                }
            }
        });

    }

    private void initMap() {
        Log.i("xiaoming", "initAmap  " + address);
        try {
            map = mapView.getMap();
            map.setOnCameraChangeListener(this);
            UiSettings settings = map.getUiSettings();
            // Built-in zoom and my-location controls are turned off; myLocationButton stands in
            // for the latter.
            settings.setZoomControlsEnabled(false);
            settings.setMyLocationButtonEnabled(false);
            settings.setLogoPosition(-100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位
     */
    private void initLocation() {
        Log.i("xiaoming", "initLocation  " + address);
        locator = new LocationHelper(this, this);
        Location lastKnownLocation = locator.getLastKnownLocation();
        // start() adds no extras, so launches through it use DEFAULT_ZOOM (15).
        float zoomLevel = (float) getIntent().getIntExtra(LocationConstants.KEY_ZOOM_LEVEL, LocationConstants.DEFAULT_ZOOM);

        LatLng latlon;
        // Without a cached fix the camera opens at a fixed default coordinate.
        if (lastKnownLocation == null) {
            latlon = new LatLng(39.909230, 116.397428);
        } else {
            latlon = new LatLng(lastKnownLocation.getLatitude(),
                    lastKnownLocation.getLongitude());
        }
        CameraUpdate update = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latlon, zoomLevel, 0, 0));
        map.moveCamera(update);
        // Reverse-geocode results from this service arrive in geocodeListener.
        locationService = new LocationService(this, geocodeListener);
    }


    private void updateStatus() {
        Log.i("xiaoming", "updateSendStatus  " + address);
        if (isFinishing()) {
            return;
        }
        int title = R.string.location_map;
        // Confirm is offered only when an address exists; queryLatLngAddress nulls it while a
        // lookup is in flight.
        if (TextUtils.isEmpty(address)) {
            title = R.string.location_loading;
            confirmText.setVisibility(View.GONE);
        } else {
            confirmText.setVisibility(View.VISIBLE);
        }

        if (myLocationButton.getVisibility() == View.VISIBLE
                || Math.abs(-1 - myLat) < 0.1f) {
            setTitle(title);
        } else {
            setTitle(R.string.my_location);
        }
        setTitle(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates follow the map lifecycle: stopped while paused and restarted in
        // onResume.
        locator.stop();
        // 在activity执行onPause时执行mapView. onPause ()，实现地图生命周期管理
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        locator.start();
        // 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
    }

    @Override
    protected void onDestroy() {
        // Besides map and locator teardown, clears the static callback so a later start() must
        // supply a new one.
        super.onDestroy();
        mapView.onDestroy();
        if (locator != null){
            locator.stop();
        }
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        callback = null;
    }

    private String getStaticMapUrl() {
        Log.i("xiaoming", "getStaticMapUrl  " + address);
        // Example: selectedLat 31.2 and selectedLng 121.5 give PREFIX + "31.2,121.5" + SUFFIX.
        return LocationConstants.STATIC_MAP_URL_PREFIX + selectedLat + "," + selectedLng + LocationConstants.STATIC_MAP_URL_SUFFIX;
    }

    private void sendLocation() {
        Log.i("xiaoming", "sendLocation  " + address);
        Intent intent = new Intent();
        intent.putExtra(LocationConstants.KEY_LATITUDE, selectedLat);
        intent.putExtra(LocationConstants.KEY_LONGITUDE, selectedLng);
        // An empty address becomes the "unknown" string before it is sent.
        address = TextUtils.isEmpty(address) ? getString(R.string.location_address_unkown) : address;
        intent.putExtra(LocationConstants.KEY_ADDRESS, address);
        intent.putExtra(LocationConstants.KEY_ZOOM_LEVEL, map.getCameraPosition().zoom);
        intent.putExtra(LocationConstants.KEY_IMG_URL, getStaticMapUrl());

        // Only "match" prefers the tapped POI title; "order" and "service" post the geocoded
        // address, and any other source type posts nothing, leaving only the callback.
        if(sourceType.equals("match")){
            LocationBean locationBean;
            if(!TextUtils.isEmpty(matchAddress)){
                 locationBean = new LocationBean(matchAddress);
            } else {
                locationBean = new LocationBean(address);
            }
            locationBean.setLatitude(selectedLat);
            locationBean.setLongitude(selectedLng);
            org.greenrobot.eventbus.EventBus.getDefault().post(locationBean);
        }
        if(sourceType.equals("order")){
            LocationBean locationBean = new LocationBean(address);
            locationBean.setLatitude(selectedLat);
            locationBean.setLongitude(selectedLng);
            org.greenrobot.eventbus.EventBus.getDefault().post(locationBean);
        }
        if(sourceType.equals("service")){
            LocationBean locationBean = new LocationBean(address);
            Log.i("sendLocation===", "" + selectedLat);
            Log.i("sendLocation===", "" + selectedLng);
            Log.i("sendLocation===", "" + myLat);
            Log.i("sendLocation===", "" + myLng);
            locationBean.setLatitude(selectedLat);
            locationBean.setLongitude(selectedLng);
            org.greenrobot.eventbus.EventBus.getDefault().post(locationBean);

        }

        // The callback takes longitude before latitude.
        if (callback != null) {
            callback.onSuccess(selectedLng, selectedLat, address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_address:
                // This local shadows the address field; an empty keyword shows a toast instead of
                // searching.
                String address = addressInput.getText().toString();
                if (address.equals("")) {
                    Toast.makeText(LocationAmapActivity.this, "请输入搜索关键字", Toast.LENGTH_LONG).show();
                } else {
                    doKeywordSearch(address, "");
                }
                break;
            case R.id.location_pin:
                // Tapping the pin toggles the panel, though it still stays hidden while address is
                // empty.
                updatePinInfoPanel(!isPinPanelVisible());
                break;
            case R.id.location_info:
                infoPanel.setVisibility(View.GONE);
                break;
            case R.id.my_location:
                // Sets address to the fix's address along with the point, so a settled camera at
                // exactly that point needs no new lookup.
                moveToLocation(myLat, myLng, myAddress);
                break;
            case R.id.action_bar_right_clickable_textview:
                sendLocation();
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Keeps the current zoom, stores the given address and point as the selection, then shows the
     * panel; if the settled camera target equals the stored point and address is non-empty,
     * queryLatLngAddress skips a new lookup.
     */
    private void moveToLocation(double lat, double lng, String address) {
        Log.i("xiaoming", "locationAddressInfo  " + this.address);
        LatLng tempLatLng = new LatLng(lat, lng);
        CameraUpdate update = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(tempLatLng, map.getCameraPosition().zoom, 0, 0));
        map.moveCamera(update);
        this.address = address;
        selectedLat = lat;
        selectedLng = lng;
        updatePinInfoPanel(true);
    }

    private boolean isPinPanelVisible() {
        return infoPanel.getVisibility() == View.VISIBLE;
    }

    private void updatePinInfoPanel(boolean force) {
        Log.i("xiaoming", "setPinInfoPanel  " + address);
        // Hidden when not forced or when there is nothing to show; in every case the title and
        // confirm state are refreshed.
        if (!force || TextUtils.isEmpty(address)) {

            infoPanel.setVisibility(View.GONE);

        } else {
            infoPanel.setVisibility(View.VISIBLE);
            addressView.setText(address);
        }
        updateStatus();
    }

    @Override
    public void onLocationChanged(LocationResult location) {
        Log.i("xiaoming", "onLocationChanged-------");
        // Fixes without coordinates are ignored.
        if (location != null && location.hasLocation()) {
            myLat = location.getLatitude();
            myLng = location.getLongitude();
            myAddress = location.getAddress();
            // Only the first fix moves the camera; later fixes just update myLat, myLng and
            // myAddress for the my-location button.
            if (firstLocation) {
                firstLocation = false;
                moveToLocation(myLat, myLng, myAddress);
            }
            if (cityPending) {
                // The around search uses a fixed region string with the fix as its centre.
                doAroundSearch("上海", myLat, myLng);
                cityPending = false;
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.i("xiaoming", "--onCameraChangeFinish----");
        // Before the first fix the target is only recorded; afterwards each settled camera
        // triggers a reverse-geocode attempt.
        if (!firstLocation) {
            queryLatLngAddress(cameraPosition.target);
        } else {
            selectedLat = cameraPosition.target.latitude;
            selectedLng = cameraPosition.target.longitude;
        }
        updateMyLocationStatus(cameraPosition);
    }

    /**
     * 更新我的位置的状态切换
     */
    private void updateMyLocationStatus(CameraPosition cameraPosition) {
        Log.i("xiaoming", "--updateMyLocationStatus----");
        // No fix yet (myLat still -1): the button is left as it is.
        if (Math.abs(-1 - myLat) < 0.1f) {
            return;
        }
        // Example: a camera settled 80 m from the fix shows the button, while 30 m hides it.
        boolean show = AMapUtils.calculateLineDistance(new LatLng(myLat, myLng),
                cameraPosition.target) > 50;
        myLocationButton.setVisibility(show ? View.VISIBLE : View.GONE);

        updateStatus();
    }

    private LocationService.GeocodeListener geocodeListener = new LocationService.GeocodeListener() {

        @Override
        public void onAddressResolved(LocationResult result) {
            // The exact comparison drops results for earlier camera positions, since each query
            // overwrites selectedLat and selectedLng.
            if (selectedLat == result.getLatitude() && selectedLng == result.getLongitude()) {
                if (result.hasAddress()) {
                    address = result.getFullAddress();
                } else {
                    address = getString(R.string.location_address_unkown);
                }

                // A tapped POI keeps its title through one geocode; any other result clears
                // matchAddress.
                if (pendingMatch && !TextUtils.isEmpty(matchAddress)) {
                    Log.d("xm", "@@@@@@@@@@@@@@@@@@@@@@");
                    pendingMatch = false;
                } else {
                    matchAddress = "";
                }
                Log.i("xiaoming", "geocoderListener  " + address+ "    "+lastQuery);
                updatePinInfoPanel(true);
                // A matching result arrived, so the unknown-address fallback must not fire.
                cancelTimeout();
            }
        }
    };

    private void queryLatLngAddress(final LatLng latLng) {
        Log.i("xiaoming", "--queryLatLngAddress----");
        // Skips the lookup when this exact point already has an address, for example after
        // moveToLocation set both.
        if ((!TextUtils.isEmpty(address) && latLng.latitude == selectedLat && latLng.longitude == selectedLng)
                ) {
            return;
        }
        final Handler handler = getHandler();
        // Only one timeout is pending at a time; each new query restarts the 20-second (20000 ms)
        // wait.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 20000);
        locationService.queryAddress(latLng.latitude, latLng.longitude);
        // Only the query for the clicked place itself keeps its title; a drag away drops it.
        if (Math.abs(latLng.latitude - selectedLat) > 1e-5 || Math.abs(latLng.longitude - selectedLng) > 1e-5) {
            pendingMatch = false;
        }
        selectedLat = latLng.latitude;
        selectedLng = latLng.longitude;
        // Clearing address hides the panel and the confirm action until the result or the timeout
        // fills it.
        address = null;
        updatePinInfoPanel(false);
    }

    // 逆地理编码超时后显示未知地址
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Log.i("xiaoming", "runable  " + address);
            address = getString(R.string.location_address_unkown);
            updatePinInfoPanel(true);
        }
    };


    private void cancelTimeout() {
        final Handler handler = getHandler();
        handler.removeCallbacks(timeoutTask);
    }

    public void doAroundSearch(String query, double lati, double longi) {
        searchType = TYPE_AROUND;
        Log.i("xiaoming", "doAroundSearch  -----" + query + " latitude  " + lati + "  longitude  " + longi);
        map.setOnMapClickListener(null);
        map.setMyLocationStyle(null);
        this.query = new PoiSearch.Query("", "", query);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
        this.query.setPageSize(50);
        this.query.setPageNum(0);
        LatLonPoint lp = new LatLonPoint(lati, longi);//设置中心点
        PoiSearch search = new PoiSearch(this, this.query);
        // Limits results to a 10000-metre radius around the point; the final true asks the SDK to
        // sort them by distance.
        search.setBound(new PoiSearch.SearchBound(lp, 10000, true));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    /**
     * 关键词查询
     */
    public void doKeywordSearch(String query, String cityCode) {
        // Searches the keyword within the given region, first page only, at most 50 items.
        searchType = TYPE_KEYWORD;
        // Unlike doAroundSearch, no bound is set, so results depend only on the keyword and
        // cityCode.
        this.query = new PoiSearch.Query(query, "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
        this.query.setPageSize(50);// 设置每页最多返回多少条poiitem
        this.query.setPageNum(0);// 设置查第一页

        PoiSearch search = new PoiSearch(this, this.query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is handled as success; 27 and 32 map to network and key error messages, and other
        // codes show their number.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                Log.i("xiaoming", "onPoiSearched  " + result.getQuery().toString() + "  " + rCode);
                List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                Log.i("xiaoming", "onPoiSearched  111" + poiItems.size());
                List<SuggestionCity> suggestionCities = result
                        .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                Log.i("xiaoming", "onPoiSearched  222" + suggestionCities.size());
                // The list is rebuilt in place with every row unselected, so selectedIndex goes
                // back to 0.
                searchItems.clear();
                selectedIndex = 0;
                for (PoiItem item : poiItems) {
                    Log.i("xiaoming", "onPoiSearched  3333" + poiItems.size());
                    PoiSelection p = new PoiSelection();
                    p.setSelected(false);
                    p.setPoiItem(item);
                    searchItems.add(p);
                }
                resultAdapter.notifyDataSetChanged();


                if (poiItems != null && poiItems.size() > 0) {
                    Log.i("xiaoming", "onPoiSearched  4444" + poiItems.size());
                    // Old markers are cleared before the new POI overlay is drawn and the camera
                    // is zoomed to fit all of them.
                    map.clear();
                    PoiOverlay poiOverlay = new PoiOverlay(map, poiItems);
                    poiOverlay.removeFromMap();
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                } else if (suggestionCities != null
                        && suggestionCities.size() > 0) {
                    Log.i("xiaoming", "onPoiSearched  555" + suggestionCities.size());
                    // With no POIs, suggested cities are shown if the SDK offered any; otherwise a
                    // no-result toast appears.
                    showSuggestedCities(suggestionCities);
                } else {
                    Log.i("xiaoming", "onPoiSearched  666" + suggestionCities.size());
                    ToastUtils.showToast(getResources().getString(R.string.no_result));
                }
            } else {
                Log.i("xiaoming", "onPoiSearched  777");
                ToastUtils.showToast(getResources().getString(R.string.no_result));
            }
        } else if (rCode == 27) {
            ToastUtils.showToast(getResources().getString(R.string.error_network));
        } else if (rCode == 32) {
            ToastUtils.showToast(getResources().getString(R.string.error_key));
        } else {
            ToastUtils.showToast(getResources().getString(R.string.error_other) +
                    rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private void showSuggestedCities(List<SuggestionCity> cities) {
        // Builds one toast with each city's name, city code and ad code on its own line.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtils.showToast(infomation);
    }

}
