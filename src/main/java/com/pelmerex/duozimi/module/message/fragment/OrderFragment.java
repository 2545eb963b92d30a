/*
 * Shows a paged, pull-to-refresh list of ChatMessage order notices and opens an order detail
 * screen when a row is tapped. Requests go through ReportPresenter.loadEvaluationList and results
 * come back through the DataCallback methods. The static loadMode, set before each request,
 * decides in onMoreLoaded whether results replace the list or are appended to it. An EventBus
 * Integer event carrying one of two status codes starts a refresh. If a load-more is still
 * running, that refresh is put off through refreshPending and sent by finishLoadMore once the
 * load-more ends.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;
import com.pelmerex.duozimi.module.message.adapter.OrderAdapter;
import com.pelmerex.duozimi.module.order.OrderInformActivity;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.presenter.view.DataCallback;
import com.pelmerex.duozimi.widgets.springview.RefreshFooter;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;
import com.pelmerex.duozimi.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends LoadingFragment implements DataCallback {

    private static final String TAG = " OrderFragment ";

    @Bind(R.id.message_order_recyclerview)
    RecyclerView messageOrderRecyclerview;
    @Bind(R.id.message_order_springview)
    SpringView messageOrderSpringview;
    private OrderAdapter orderAdapter;
    private ReportPresenter presenter;
    private List<ChatMessage> orders = new ArrayList<>();

    /**
     * Static, so every OrderFragment instance shares it. It is written just before each request
     * and read when the result arrives; a refresh and a load-more that overlap both see whichever
     * mode was written last.
     */
    public static int loadMode = 0;
    public static int MODE_REFRESH = 0;
    public static int MODE_LOAD_MORE = 1;
    /**
     * Page whose results were most recently added to the list. It is reset to 0 only when a
     * refresh result arrives and goes up only when a load-more result arrives. A failed load-more
     * therefore asks for the same next page again: after two successful load-mores it is 2, and
     * the next load-more requests page 3.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * True from onLoadMore until finishLoadMore runs. While it is true, refresh events are held
     * back instead of sent.
     */
    private boolean loadingMore = false;
    private boolean refreshPending = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("haoran", "onCreateView----" + TAG);
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_order;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        presenter = new ReportPresenter();
        // The first request uses refresh mode and page 0, so its result replaces the list rather
        // than being appended to it.
        loadMode = MODE_REFRESH;
        presenter.loadEvaluationList(this, pageIndex, pageSize, UserInfo.getInstance().getSex());
        // The adapter wraps this same orders list. onMoreLoaded changes the list in place and then
        // notifies the adapter, instead of handing it a new list.
        orderAdapter = new OrderAdapter(orders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageOrderRecyclerview.setLayoutManager(linearLayoutManager);
        messageOrderRecyclerview.setAdapter(orderAdapter);
        messageOrderRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.message_order_item:
                        Log.i("haoran", "dianj");
                        // The row is marked read and redrawn locally before the detail screen
                        // opens. The server is then told through markMessagesRead, using the row's
                        // recordId.
                        orders.get(position).readFlag = 1;
                        orderAdapter.notifyItemChanged(position);
                        // The order id is passed as a String (orderId + ""), while single_person
                        // carries fromUserId unchanged.
                        startActivity(new Intent(getActivity(), OrderInformActivity.class).putExtra("order_id", orders.get(position).orderId + "").putExtra("single_person", orders.get(position).fromUserId));
                        presenter.markMessagesRead(UserInfo.getInstance().getSex(), MessageTabFragment.orderType, orders.get(position).recordId);
                        break;
                }
            }
        });

        messageOrderSpringview.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = MODE_REFRESH;
                // A pull-to-refresh always asks for page 0. pageIndex is only reset when the
                // result arrives.
                presenter.loadEvaluationList(OrderFragment.this, 0, pageSize, UserInfo.getInstance().getSex());
            }

            @Override
            public void onLoadMore() {
                loadMode = MODE_LOAD_MORE;
                loadingMore = true;
                // Asks for the page after pageIndex without changing pageIndex. onMoreLoaded
                // advances it only on success.
                presenter.loadEvaluationList(OrderFragment.this, pageIndex + 1, pageSize, UserInfo.getInstance().getSex());
            }
        });
        messageOrderSpringview.setHeader(new SpringHeader(getActivity()));
        messageOrderSpringview.setFooter(new RefreshFooter(getActivity()));
    }

    @Override
    public void onDestroyView() {
        Log.i("haoran", "onDestroyView----" + TAG);
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The presenter is released after the view is gone. A later event recreates it in
        // onMessageEvent.
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer messageStatus) {
        // Only these two status codes reload the list; every other Integer event is ignored.
        if (messageStatus == ReportPresenter.TYPE_EIGHTEEN || messageStatus == ReportPresenter.TYPE_258) {
            // initView normally creates the presenter, so it is created here if an event comes
            // when none exists.
            if (presenter == null) presenter = new ReportPresenter();
            // A refresh sent now would switch loadMode while the load-more is running. It is
            // recorded instead, and finishLoadMore sends it.
            if (loadingMore) {
                refreshPending = true;
                return;
            }
            loadMode = MODE_REFRESH;
            presenter.loadEvaluationList(this, 0, pageSize, UserInfo.getInstance().getSex());
        }
    }

    /**
     * Called from onMoreLoaded, onEmpty and onLoadFailed. Several events that arrive during one
     * load-more collapse into a single refresh, because refreshPending is only a flag.
     */
    private void finishLoadMore() {
        loadingMore = false;
        if (refreshPending) {
            refreshPending = false;
            loadMode = MODE_REFRESH;
            presenter.loadEvaluationList(this, 0, pageSize, UserInfo.getInstance().getSex());
        }
    }

    @Override
    public void onFirstLoaded(List<SystemMessage> data) {
    }

    @Override
    public void onMoreLoaded(List<ChatMessage> datas) {
        // Stops the header and footer animation before the list is updated.
        messageOrderSpringview.finishRefreshAndLoad();
        // In refresh mode the results replace the list and pageIndex goes to 0. In load-more mode
        // they are appended and pageIndex goes up by one. For example, 10 items on screen plus a
        // load-more returning 10 gives 20 items and pageIndex 1.
        if (loadMode == MODE_REFRESH) {
            pageIndex = 0;
            orders.clear();
            orders.addAll(datas);
            orderAdapter.notifyDataSetChanged();
        } else if (loadMode == MODE_LOAD_MORE) {
            pageIndex++;
            orders.addAll(datas);
            orderAdapter.notifyDataSetChanged();
        }
        finishLoadMore();
    }

    @Override
    public void onEmpty() {
        finishLoadMore();
    }

    @Override
    public void onLoadFailed() {
        messageOrderSpringview.finishRefreshAndLoad();
        finishLoadMore();
    }
}
