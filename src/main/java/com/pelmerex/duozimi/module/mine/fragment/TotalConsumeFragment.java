/*
 * Shows the user's consumption records as a paged list with pull-to-refresh and load-more.
 * initView connects the RecyclerView to an adapter over consumeList, and onCreateView sets up the
 * SpringView and requests the first page. loadConsumeDetails fetches page pageNum, five records at
 * a time, appends them to consumeList and notifies the adapter. Refresh resets to page 1 and
 * empties the list before fetching, while load-more advances the page; an empty or failed reply
 * moves it back.
 */
package com.pelmerex.duozimi.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.mine.ConsumeDetailBean;
import com.pelmerex.duozimi.module.mine.adapter.ConsumeDetailAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.springview.SpringFooter;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;
import com.pelmerex.duozimi.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 总消费
 */
public class TotalConsumeFragment extends LoadingFragment {

    private static final String TAG = "TotalConsumeFragment--";
    @Bind(R.id.mine_rv_bill)
    RecyclerView mineRvBill;
    @Bind(R.id.sv_consume_detail)
    SpringView svConsumeDetail;
    private ConsumeDetailAdapter adapter;
    private UserInfo userManager;
    /**
     * One-based number of the page to request; it never drops below 1 because every decrement is
     * guarded by pageNum > 1.
     */
    private int pageNum = 1;

    /**
     * The adapter is built over this list, so the list is only changed in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<ConsumeDetailBean> consumeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        Log.i(TAG, "66666666");
        // A fragment instance can outlive its view, so the list and page are reset here to start
        // again from page 1 each time the view is created.
        consumeList.clear();
        pageNum = 1;
        //spring
        svConsumeDetail.setType(SpringView.SpringType.FOLLOW);
        svConsumeDetail.setHeader(new SpringHeader(getActivity()));
        svConsumeDetail.setFooter(new SpringFooter(getActivity()));
        svConsumeDetail.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                consumeList.clear();
                // The adapter is told about the cleared list at once, so the old rows are gone
                // before the new page arrives.
                adapter.notifyDataSetChanged();
                loadConsumeDetails();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request. For example, if page 3 returns nothing,
                // pageNum goes back to 2, and the next load-more asks for page 3 again.
                pageNum++;
                loadConsumeDetails();
            }
        });

        loadConsumeDetails();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // adapter and userManager are assigned here, and loadConsumeDetails reads both, so this
        // must run before the first load in onCreateView.
        userManager = UserInfo.getInstance();
        mineRvBill.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));//设置显示方式
        adapter = new ConsumeDetailAdapter(consumeList);//设置适配器
        mineRvBill.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();

    }

    /**
     * 获取账单详情
     */
    public void loadConsumeDetails() {
        // Requests page pageNum with a page size of 5, passing -1 and the user's sex, and
        // registers the subscription through addSubscription.
        addSubscription(ApiManager.getInstance().getUserApi().getConsumeDetails(-1, userManager.getSex(), pageNum,5).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<List<ConsumeDetailBean>>() {
            @Override
            protected void onSuccess(List<ConsumeDetailBean> consumeDetailList) {
                Log.i(TAG, "onSucc:::-- ");
                // Called on success and in showMessage, so the header or footer animation stops
                // whichever way the request ends.
                svConsumeDetail.finishRefreshAndLoad();
                // A null or empty page is treated as the end of the data. The list is left
                // unchanged, a later page steps back and a toast is shown.
                if (consumeDetailList != null && consumeDetailList.size() > 0) {
                    consumeList.addAll(consumeDetailList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.showToast("没有更多数据了");
                }
            }

            @Override
            protected void showMessage(String msg) {
                super.showMessage(msg);
                // A failed load-more returns to the last page that loaded, so the next attempt
                // retries the same page.
                if (pageNum > 1) {
                    pageNum--;
                }
                svConsumeDetail.finishRefreshAndLoad();
                ToastUtils.showToast(msg);
                Log.i(TAG, "onFail:::-- ");
            }
        }));
    }


}
