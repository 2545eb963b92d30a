/*
 * Lets the user pick a place and hands it back as a MarkerItem on the default EventBus. initViews
 * sets up the result list and starts a nearby PoiSearch, and the search button runs a keyword
 * search instead. Both searches report to onPoiSearched, which refills poiItems, resets the
 * selection and refreshes the adapter; a placeholder row at coordinates 0, 0 can lead the list.
 * Tapping a row moves the single selected flag and records the address and coordinates. The issue
 * button posts them and closes the screen.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.dynamic.MarkerItem;
import com.pelmerex.duozimi.modle.entity.order.PoiSelection;
import com.pelmerex.duozimi.module.im.location.adapter.SearchResultAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicIssueAddressActivity extends BaseAppActivity implements PoiSearch.OnPoiSearchListener {

    @Bind(R.id.dynamic_issue_back)
    ImageView dynamicIssueBack;
    @Bind(R.id.dynamic_issue)
    TextView dynamicIssue;
    @Bind(R.id.ed_address)
    EditText edAddress;
    @Bind(R.id.search_address)
    ImageView searchAddress;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Each search replaces this, so it describes only the last search started.
     */
    private PoiSearch.Query query; // Poi查询条件类
    /**
     * Rows shown by locationAdapter, each a PoiItem with a selected flag. Changes appear only
     * after a notify call on the adapter.
     */
    private List<PoiSelection> poiItems = new ArrayList<>();
    SearchResultAdapter locationAdapter;
    @Bind(R.id.map_search_list)
    RecyclerView mapSearchList;
    /**
     * selectedAddress, selectedIndex, latitude and longitude describe the current choice.
     * onPoiSearched resets them to these starting values, with both coordinates 0.0, each time
     * results arrive.
     */
    private String selectedAddress = "不显示位置";
    /**
     * Index in poiItems of the selected row. It starts at 0, which is the placeholder row when
     * showUnknownLocation is true.
     */
    private int selectedIndex = 0;
    private double latitude;
    private double longitude;
    /**
     * The flag goes into a static field, not the intent. onPoiSearched reads it when results
     * arrive.
     */
    public static void start(Context context,boolean shoUnknownLocation) {
        Intent intent = new Intent(context,DynamicIssueAddressActivity.class);
        context.startActivity(intent);
        showUnknownLocation = shoUnknownLocation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_issue_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // onPoiSearched clears and refills this same list object instead of assigning a new one,
        // then notifies locationAdapter.
        locationAdapter = new SearchResultAdapter(this,poiItems);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mapSearchList.setLayoutManager(manager);
        mapSearchList.setAdapter(locationAdapter);
        setItemClickListener();
        // The user's bank name, frozen balance and balance are passed as the city, latitude and
        // longitude; without a stored fix the search is around 0, 0.
        String frozenBalance = TextUtils.isEmpty(UserInfo.getInstance().getFrozenBalance()) ? "0" : UserInfo.getInstance().getFrozenBalance();
        String balance = TextUtils.isEmpty(UserInfo.getInstance().getBalance()) ? "0" : UserInfo.getInstance().getBalance();
        // Empty values were replaced by "0" above. A non-empty value that is not a number makes
        // Double.parseDouble throw NumberFormatException.
        searchNearby(UserInfo.getInstance().getBankName(),Double.parseDouble(frozenBalance),Double.parseDouble(balance));
    }

    /**
     * Private, static and only set by start. Once start passes false, every later instance in the
     * process leaves out the placeholder row until start passes true again.
     */
    private static boolean showUnknownLocation = true;
    public void setItemClickListener(){
        // Listens for clicks on child views inside rows. Only the view with id
        // location_search_item changes the selection.
        mapSearchList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.location_search_item:
                        // Positions at or past the end of poiItems are ignored.
                        if (poiItems != null && poiItems.size() > position) {
                            PoiItem selectedPoiItem = poiItems.get(position).getPoiItem();
                            // The address joins province name and title with no separator between
                            // them.
                            selectedAddress = selectedPoiItem.getProvinceName() + selectedPoiItem.getTitle();
                            latitude = selectedPoiItem.getLatLonPoint().getLatitude();
                            longitude = selectedPoiItem.getLatLonPoint().getLongitude();
                            // The old row is cleared before the new one is flagged. Tapping the
                            // row already selected therefore leaves it selected, and notifying
                            // both indices redraws the old row and the new one.
                            poiItems.get(selectedIndex).setSelected(false);
                            poiItems.get(position).setSelected(true);
                            adapter.notifyItemChanged(selectedIndex);
                            adapter.notifyItemChanged(position);
                            selectedIndex = position;
                        }
                        break;
                }
            }

            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    public void searchByKeyword(String keyword) {
        // Keyword searches cover the user's city, as the nearby search does. There are at most 50
        // results per page, and page 0 is the first.
        query = new PoiSearch.Query(keyword, "", UserInfo.getInstance().getBankName());//keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码

        // searchPOIAsyn returns at once; results arrive later in onPoiSearched through the
        // listener set here.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * The keyword parameter is passed as the city argument and the search text is left empty, so
     * the bound below limits the results.
     */
    public void searchNearby(String keyword,double latitude,double longitude) {
        query = new PoiSearch.Query("", "", keyword);//第三个参数表示城市
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The radius of 10000 is in meters for PoiSearch.SearchBound, so 10 km around the point.
        // The true flag asks for results sorted by distance.
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoint,10000,true);
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Rebuilds the list only for code 1000 with a result and query present. Any other outcome
     * leaves the old rows and selection alone and only shows a toast. Example: 3 places with
     * showUnknownLocation true give 4 rows, with the placeholder at row 0 selected and
     * selectedIndex 0.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == 1000) {//返回成功
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // This local list shadows the field; this.poiItems is the list the adapter shows.
                List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始-
                this.poiItems.clear();
                selectedIndex = 0;
                selectedAddress = "不显示位置";
                latitude = 0.0;
                longitude = 0.0;
                // With the flag false, no row is flagged after a rebuild but selectedIndex is 0.
                // The first tap then clears row 0's flag, which is already false, and flags the
                // tapped row.
                if (showUnknownLocation){
                    PoiSelection selection = new PoiSelection();
                    selection.setSelected(true);
                    // Same label as the reset selectedAddress and coordinates 0, 0, matching the
                    // reset fields. Issuing with this row selected sends the same values as
                    // issuing with nothing picked.
                    selection.setPoiItem(new PoiItem("", new LatLonPoint(0, 0), "不显示位置", ""));
                    this.poiItems.add(selection);
                }
                for (PoiItem poiItem:poiItems){
                    PoiSelection selection = new PoiSelection();
                    selection.setSelected(false);
                    selection.setPoiItem(poiItem);
                    this.poiItems.add(selection);
                }
                // The adapter is always notified of the new list. An empty result also shows a
                // toast.
                locationAdapter.notifyDataSetChanged();
                if (poiItems == null || poiItems.size() == 0) {
                    ToastUtils.showToast(getResources().getString(R.string.no_result));
                }
            } else {
                ToastUtils.showToast(getResources().getString(R.string.no_result));
            }
        } else if (i == 27) {
            ToastUtils.showToast(getResources().getString(R.string.error_network));
        } else if (i == 32) {
            ToastUtils.showToast(getResources().getString(R.string.error_key));
        } else {
            ToastUtils.showToast(getResources().getString(R.string.error_other) + i);
        }
    }

    /**
     * Single-item lookups are not used here; only the list callback has a body.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.dynamic_issue_back, R.id.dynamic_issue, R.id.search_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_issue_back:
                finish();
                break;
            case R.id.dynamic_issue:
                Log.i("zhangsan", "-----IssusAddress -  " + selectedAddress);
                // Posts whatever the selection holds. If no row was tapped since the last results,
                // that is the reset label with coordinates 0.0, 0.0.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerItem(MarkerItem.TYPE_TEXT, selectedAddress, latitude,longitude));
                finish();
                break;
            case R.id.search_address:
                // An empty field still starts a keyword search with an empty string.
                if (edAddress.getText().toString() != null) {
                    searchByKeyword(edAddress.getText().toString());
                }
                break;
        }
    }
}
