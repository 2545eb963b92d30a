/*
 * Shows consume-detail entries page by page, with pull-to-refresh and load-more. onCreateView
 * binds the views, resets the list and page, sets up the SpringView and requests the first page.
 * initView gives the RecyclerView an adapter built over consumeDetails, so rows appear when that
 * list grows and the adapter is notified. loadConsumeDetails sends pageNumber and appends each
 * non-empty page. Refresh restarts at page 1, and load-more asks for the next page.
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

public class PayoutFragment extends LoadingFragment {
    private static final String TAG = "PayoutFragment--";
    @Bind(R.id.mine_rv_bill)
    RecyclerView mineRvBill;
    @Bind(R.id.sv_consume_detail)
    SpringView svConsumeDetail;
    /**
     * Passed to the adapter in initView and only cleared or appended to in this class, never
     * reassigned.
     */
    private List<ConsumeDetailBean> consumeDetails = new ArrayList<>();
    private ConsumeDetailAdapter billAdapter;
    private UserInfo userManager;
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        Log.i(TAG, "66666666" );
        // These fields belong to the fragment object, which can outlive its view. Without this
        // reset, a recreated view would append page 1 after the old rows.
        consumeDetails.clear();
        pageNumber = 1;
        svConsumeDetail.setType(SpringView.SpringType.FOLLOW);
        svConsumeDetail.setHeader(new SpringHeader(getActivity()));
        svConsumeDetail.setFooter(new SpringFooter(getActivity()));
        svConsumeDetail.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the list at once, so old rows
                // never mix with the new first page.
                pageNumber = 1;
                consumeDetails.clear();
                billAdapter.notifyDataSetChanged();
                loadConsumeDetails();
            }

            @Override
            public void onLoadMore() {
                // Advances before the request is made. A failure or an empty page steps it back: a
                // failed page 3 returns to 2, so the next pull asks for page 3 again.
                pageNumber++;
                loadConsumeDetails();
            }
        });
        loadConsumeDetails();
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        userManager =  UserInfo.getInstance();
        // A vertical, non-reversed layout shows entries top to bottom in the order the pages were
        // appended.
        mineRvBill.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        billAdapter = new ConsumeDetailAdapter(consumeDetails);
        mineRvBill.setAdapter(billAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void loadConsumeDetails() {
        // pageNumber is read when this request is built, so the refresh and load-more handlers set
        // it before calling here.
        addSubscription(ApiManager.getInstance().getUserApi()
                .getConsumeDetails(2, userManager.getSex(), pageNumber, 5)
                .compose(RxTransformers.<List<ConsumeDetailBean>>transformResponse())
                .subscribe(new MessageSubscriber<List<ConsumeDetailBean>>() {
                    @Override
                    protected void onSuccess(List<ConsumeDetailBean> consumeDetailBeans) {
                        Log.i(TAG, "onSucc:::-- ");
                        // Stops the header and footer animation whether or not the page has data.
                        svConsumeDetail.finishRefreshAndLoad();
                        // A null or empty page adds nothing and shows "no more data", also after a
                        // refresh that returns nothing; a later page steps back.
                        if (consumeDetailBeans != null && consumeDetailBeans.size() > 0) {
                            consumeDetails.addAll(consumeDetailBeans);
                            billAdapter.notifyDataSetChanged();
                        } else {
                            if (pageNumber > 1) {
                                pageNumber--;
                            }
                            ToastUtils.showToast("没有更多数据了");
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        // Steps back the same way as for an empty page. On page 1 it stays 1, so a
                        // failed refresh leaves the list empty until the next pull.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        svConsumeDetail.finishRefreshAndLoad();
                        ToastUtils.showToast(message);
                        Log.i(TAG, "onFail:::-- ");
                    }
                }));
    }

}
