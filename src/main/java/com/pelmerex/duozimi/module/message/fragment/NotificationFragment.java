/*
 * Shows the current user's system notifications in a paged list with pull-to-refresh and
 * load-more. Requests go through ReportPresenter.loadOrderList and come back on this fragment's
 * DataCallback methods. The static loadMode, set just before each request, tells onFirstLoaded
 * whether to replace the list and reset pageIndex or to append and advance it. Two EventBus
 * Integer event types trigger a refresh, which is held back through refreshPending while a
 * load-more is outstanding. finishLoadMore runs after each success or failure to clear that flag
 * and send any held-back refresh. Tapping an item marks it read locally and through the presenter,
 * then opens a screen chosen by its type.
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
import com.pelmerex.duozimi.module.message.adapter.NotificationAdapter;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.presenter.view.DataCallback;
import com.pelmerex.duozimi.module.matching.activity.MatchingDetailsActivity;
import com.pelmerex.duozimi.module.message.activity.MessageDetailActivity;
import com.pelmerex.duozimi.widgets.springview.SpringView;
import com.pelmerex.duozimi.widgets.springview.RefreshFooter;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends LoadingFragment implements DataCallback {

    private static final String TAG = " NotificationFragment ";
    @Bind(R.id.message_notification_springview)
    SpringView messageNotificationSpringview;
    @Bind(R.id.message_notification_recyclerview)
    RecyclerView messageNotificationRecyclerview;

    private NotificationAdapter adapter;
    private ReportPresenter presenter;
    /**
     * Backing list shared with NotificationAdapter; click positions index straight into it.
     */
    private List<SystemMessage> notifications = new ArrayList<>();

    /**
     * Index of the last page merged into the list. It is reset to 0 on a refresh reply and
     * incremented only when a load-more succeeds, so after pages 0 and 1 it is 1 and the next
     * load-more asks for page 2.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * True from onLoadMore until the next reply reaches onFirstLoaded or onLoadFailed.
     */
    private boolean loadingMore = false;
    /**
     * Set when a refresh event arrives during a load-more; finishLoadMore turns it into a single
     * refresh request.
     */
    private boolean refreshPending = false;
    // Current load mode: refreshMode replaces the list, loadMoreMode appends to it
    public static int loadMode=0;
    public static int refreshMode=0;
    public static int loadMoreMode=1;




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notification;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("devlog","onCreateView----"+TAG);
        ButterKnife.bind(this,super.onCreateView(inflater,container,savedInstanceState));
        // Registered here and unregistered in onDestroyView, so onMessageEvent receives events
        // only while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        presenter = new ReportPresenter();
        // The first request is a refresh, so onFirstLoaded replaces the list with its result.
        loadMode=refreshMode;
        // pageIndex is 0 on a fresh instance, so this asks for the first page of 10 items for the
        // current user's sex.
        presenter.loadOrderList(this,pageIndex,pageSize,UserInfo.getInstance().getSex());
        adapter=new NotificationAdapter(notifications);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageNotificationRecyclerview.setLayoutManager(linearLayoutManager);
        messageNotificationRecyclerview.setAdapter(adapter);
        messageNotificationRecyclerview.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()){
                    case R.id.message_notification_item:
                        // Type 1 opens the message detail screen and type 4 opens the
                        // matching-details screen for the item's orderId; other types are neither
                        // marked read nor opened.
                        if(notifications.get(position).type==1){
                            // The flag is set and the row redrawn before the presenter call, so
                            // the item shows as read without waiting for a reply.
                            notifications.get(position).readFlag=1;
                            NotificationFragment.this.adapter.notifyItemChanged(position);
                            Log.i("devlog","dianj");
                            MessageDetailActivity.start(getActivity(),notifications.get(position).id, ReportPresenter.TYPE_ONE);
                            // Marks just this message read, using the notification tab's type
                            // code.
                            presenter.markMessagesRead(UserInfo.getInstance().getSex(),MessageTabFragment.notificationType,notifications.get(position).id);
                        }else  if(notifications.get(position).type==4){
                            notifications.get(position).readFlag=1;
                            NotificationFragment.this.adapter.notifyItemChanged(position);
                            presenter.markMessagesRead(UserInfo.getInstance().getSex(),MessageTabFragment.notificationType,notifications.get(position).id);
                            Intent intent=new Intent(getContext(),MatchingDetailsActivity.class);
                            intent.putExtra("orderId",notifications.get(position).orderId);
                            startActivity(intent);

                        }
                        break;
                }
            }
        });

        messageNotificationSpringview.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode=refreshMode;
                // Asks for page 0; pageIndex itself is reset only when the reply arrives in
                // refresh mode.
                presenter.loadOrderList(NotificationFragment.this,0, pageSize,UserInfo.getInstance().getSex());
            }

            @Override
            public void onLoadMore() {
                loadMode=loadMoreMode;
                // loadingMore holds back event-driven refreshes until this reply is handled;
                // pageIndex + 1 asks for the next page, for example 2 when pageIndex is 1.
                loadingMore = true;
                presenter.loadOrderList(NotificationFragment.this,pageIndex + 1,pageSize,UserInfo.getInstance().getSex());
            }
        });
        messageNotificationSpringview.setHeader(new SpringHeader(getActivity()));
        messageNotificationSpringview.setFooter(new RefreshFooter(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("devlog","onDestroyView----"+TAG);
        ButterKnife.unbind(this);
        // Balances the register call in onCreateView, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer type) {
        // Only these two event types trigger a reload; any other Integer posted on the bus is
        // ignored.
        if (type == ReportPresenter.TYPE_SEVENTEEN || type == ReportPresenter.TYPE_257) {
            // Covers an event that arrives before initView has created the presenter.
            if(presenter==null){
                presenter = new ReportPresenter();
            }
            // A load-more still waiting for its reply refreshes once that reply is in.
            if (loadingMore) {
                refreshPending = true;
                return;
            }
            // This requests page 0 and replaces the list.
            loadMode=refreshMode;
            presenter.loadOrderList(this,0,pageSize,UserInfo.getInstance().getSex());
        }
    }

    /**
     * Clears loadingMore, then, if an event asked for a refresh in the meantime, sends one page-0
     * request in refresh mode and clears refreshPending.
     */
    private void finishLoadMore() {
        loadingMore = false;
        if (refreshPending) {
            refreshPending = false;
            loadMode = refreshMode;
            presenter.loadOrderList(this, 0, pageSize, UserInfo.getInstance().getSex());
        }
    }


    @Override
    public void onFirstLoaded(List<SystemMessage> data) {
        Log.i("devlog","----notificationSuccess----"+data.size());
        // In refresh mode the contents are replaced and paging restarts at 0; in load-more mode
        // the page is appended and pageIndex advances, for example from 1 to 2 after page 2
        // arrives.
        if(loadMode==refreshMode){
            pageIndex=0;
            notifications.clear();
            notifications.addAll(data);
            adapter.notifyDataSetChanged();
        }else if(loadMode==loadMoreMode){
            pageIndex++;
            notifications.addAll(data);
            adapter.notifyDataSetChanged();
        }
        hideLoading();
        // Stops whichever header or footer animation is running, in either mode.
        messageNotificationSpringview.finishRefreshAndLoad();
        finishLoadMore();
    }

    @Override
    public void onMoreLoaded(List<ChatMessage> data) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadFailed(){
        // On failure the list and pageIndex stay unchanged, so the next load-more asks for the
        // same page again.
        hideLoading();
        messageNotificationSpringview.finishRefreshAndLoad();
        finishLoadMore();
    }

}
