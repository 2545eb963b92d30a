/*
 * Shows a paged list of consume detail records in a RecyclerView inside a pull-to-refresh
 * SpringView. consumeDetails is the same list the adapter was built with, so every load appends to
 * it and then notifies the adapter. pageIndex starts at 1; refresh resets it and empties the list,
 * load-more advances it, and loadConsumeDetails requests that page and steps the index back when
 * the page fails or is empty. onCreateView loads the first page right away, which relies on
 * initView having already set userManager and billAdapter.
 */
package com.pelmerex.duozimi.module.mine.fragment;

import android.os.Bundle;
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
 * 收益明细
 */
public class IncomeFragment extends LoadingFragment{
    private static final String TAG="IncomeFragment--";
    @Bind(R.id.mine_rv_bill)
    RecyclerView mineRvBill;
    @Bind(R.id.sv_consume_detail)
    SpringView svConsumeDetail;

    private UserInfo userManager;
    private ConsumeDetailAdapter billAdapter;
    /**
     * Shared with ConsumeDetailAdapter as one list instance, so it is changed in place and never
     * replaced.
     */
    private List<ConsumeDetailBean> consumeDetails = new ArrayList<>();
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // The fragment can outlive its view, so the list and page are reset here to avoid
        // appending the first page again to entries from an earlier view.
        consumeDetails.clear();
        pageIndex = 1;
        svConsumeDetail.setType(SpringView.SpringType.FOLLOW);
        svConsumeDetail.setHeader(new SpringHeader(getActivity()));
        svConsumeDetail.setFooter(new SpringFooter(getActivity()));
        svConsumeDetail.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over: without clearing first, page 1 would be appended after the
                // entries already shown.
                pageIndex = 1;
                consumeDetails.clear();
                billAdapter.notifyDataSetChanged();
                loadConsumeDetails();
            }

            @Override
            public void onLoadMore() {
                // pageIndex advances before the request and steps back if that page fails or is empty.
                pageIndex ++;
                loadConsumeDetails();
            }
        });
        Log.i(TAG, "66666666");
        loadConsumeDetails();

        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        userManager=UserInfo.getInstance();
        mineRvBill.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        billAdapter = new ConsumeDetailAdapter(consumeDetails);
        mineRvBill.setAdapter(billAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void loadConsumeDetails(){
        // Requests page pageIndex together with userManager.getSex() and the fixed arguments 1 and
        // 5.
        addSubscription(ApiManager.getInstance().getUserApi().getConsumeDetails(1,userManager.getSex(),pageIndex,5)
                .compose(RxTransformers.<List<ConsumeDetailBean>>transformResponse())
                .subscribe(new MessageSubscriber<List<ConsumeDetailBean>>() {
                    @Override
                    protected void onSuccess(List<ConsumeDetailBean> consumeDetailBeanList) {
                        // Both outcomes stop the header or footer animation first, so the pull
                        // indicator stops whether the page has data or not.
                        svConsumeDetail.finishRefreshAndLoad();
                        if(consumeDetailBeanList!=null && consumeDetailBeanList.size()>0){
                            consumeDetails.addAll(consumeDetailBeanList);
                            billAdapter.notifyDataSetChanged();
                        }else {
                            // An empty page undoes the load-more step: after load-more moves from
                            // 2 to 3 and page 3 is empty, pageIndex returns to 2, so the next
                            // load-more asks for page 3 again. Page 1 is never decremented.
                            if(pageIndex>1){
                                pageIndex--;
                            }
                            ToastUtils.showToast("没有更多数据了");
                        }
                        Log.i(TAG, "onSucc:::-- ");
                    }
                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        // A failed load-more gives its page back the same way, keeping pageIndex
                        // at the last page that loaded.
                        if(pageIndex>1){
                            pageIndex--;
                        }
                        svConsumeDetail.finishRefreshAndLoad();
                        ToastUtils.showToast(message);
                        Log.i(TAG, "onFail:::-- ");
                    }
                }));
    }
}
