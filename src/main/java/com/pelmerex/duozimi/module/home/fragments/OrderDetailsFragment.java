/*
 * Shows the details of one service listing inside OrderDetailsActivity. initView takes the id from
 * the host activity, sets up the title bar and comment list, and then requests the details from
 * the user API. On success, showOrderInfo fills the views, passes target-user and contact data
 * back to the activity, and reports three counts through RatingCountListener. Views are bound in
 * onCreateView and released in onDestroyView. The host must be OrderDetailsActivity, and
 * setStatsListener is expected to have been called before a successful response arrives.
 */
package com.pelmerex.duozimi.module.home.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.modle.entity.menu.Evaluation;
import com.pelmerex.duozimi.modle.entity.menu.SingleProfile;
import com.pelmerex.duozimi.module.home.adapter.CommentAdapter;
import com.pelmerex.duozimi.module.home.activities.OrderDetailsActivity;
import com.pelmerex.duozimi.widgets.FullyLinearLayoutManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's click listener in initView.
 */
public class OrderDetailsFragment extends TitleBarFragment implements CommentAdapter.CommentClickListener{
    /**
     * Read from the host's getServiceId and sent unchanged to getSingleDetail.
     */
    private int orderId;
    /**
     * The bound fields are package-private so the binder in the same package can assign and clear
     * them.
     */
    @Bind(R.id.order_cover_pic)
    ImageView orderCoverPic;
    @Bind(R.id.order_name)
    TextView orderName;
    @Bind(R.id.describe_tv)
    TextView describeTv;
    @Bind(R.id.service_tv)
    TextView serviceTv;
    @Bind(R.id.success_order_tv)
    TextView successOrderTv;
    @Bind(R.id.price_number_tv)
    TextView priceNumberTv;
    @Bind(R.id.comment_tv)
    TextView commentTv;
    @Bind(R.id.comment_list_recy)
    RecyclerView commentListRecy;
    @Bind(R.id.good_number_tv)
    TextView goodNumberTv;
    @Bind(R.id.meddle_number_tv)
    TextView meddleNumberTv;
    @Bind(R.id.bad_number_tv)
    TextView badNumberTv;
    @Bind(R.id.back_number_tv)
    TextView backNumberTv;
    @Bind(R.id.hour_begin_tv)
    TextView hourBeginTv;

    /**
     * Shares commentList with the fragment, so entries appended to that list are what the adapter
     * shows.
     */
    private CommentAdapter commentAdapter;

    private List<Evaluation> commentList = new ArrayList<>();

    /**
     * These stay 0 until a response carries a value other than -1; a -1 leaves the previous value
     * in place.
     */
    public int pendingCount;
    public int processingCount;
    public int completedCount;

    private RatingCountListener statsListener;

    /**
     * Takes no arguments because the id is read from the host activity, not from fragment
     * arguments.
     */
    public static OrderDetailsFragment newInstance() {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_order_details_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        orderId = ((OrderDetailsActivity) getActivity()).getServiceId();
        setTitleBarStyle(getResources().getString(R.string.my_service_title_text), R.color.white);
        setLeftImage(R.drawable.ic_red_back);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        setRightImage(R.drawable.ic_line_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOrder();
            }
        });

        commentAdapter = new CommentAdapter(getActivity(), commentList);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager
                (getActivity());
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        commentListRecy.setNestedScrollingEnabled(false);
        commentListRecy.setLayoutManager(linearLayoutManager);
        commentListRecy.setAdapter(commentAdapter);
        commentAdapter.setListener(this);

        // Called last, because showOrderInfo writes to the adapter and list set up above.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // Hidden again either on a non-null success or when showMessage is called.
        showLoading("加载中...", true);
        addSubscription(ApiManager.getInstance().getUserApi().getSingleDetail(orderId)
                .compose(RxTransformers.<SingleProfile>transformResponse()).subscribe(new MessageSubscriber<SingleProfile>() {
                    @Override
                    protected void onSuccess(SingleProfile bean) {
                        if (bean != null) {
                            showOrderInfo(bean);
                            hideLoading();
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        hideLoading();
                    }
                }));
    }

    private void showOrderInfo(SingleProfile bean) {
        // A user id of 0 is treated as absent, and the activity's target user is then left
        // untouched.
        if (bean.getUserId() != 0){
            ((OrderDetailsActivity) getActivity()).setTargetUser(bean.getUserId(), bean.getWyImAccid(),bean.getLongTimeLimit());
        }
        // Each field overwrites the layout text only when present; an empty string, a 0, or a -1
        // leaves what the layout already shows.
        if (!TextUtils.isEmpty(bean.getLabel())) {
            orderName.setText(bean.getLabel());
        }
        if (!TextUtils.isEmpty(bean.getSingleContent())) {
            describeTv.setText(bean.getSingleContent());
        }
        if (bean.getLongTimeLimit() != 0) {
            // For example, a limit of 2 gives "(2小时起）".
            hourBeginTv.setText("(" + bean.getLongTimeLimit() + "小时起）");
        }
        if (bean.getPrice() != 0) {
            priceNumberTv.setText(bean.getPrice() + "");
        }
        // Here -1 marks an absent sum, so 0 is still shown as "评价 （0）".
        if (bean.getEvaluateSum() != -1) {
            commentTv.setText("评价 （" + bean.getEvaluateSum() + "）");
        }
        if (!TextUtils.isEmpty(bean.getSingPic())) {
            Glide.with(getActivity()).load(bean.getSingPic()).into
                    (orderCoverPic);
        }
        if (!TextUtils.isEmpty(bean.getSingleTimeInterval())) {
            serviceTv.setText("服务时间: " + bean.getSingleTimeInterval());
        }
        if (bean.getEvaluate() != null && bean.getEvaluate().size() > 0) {
            // Responses are appended to the existing list, and the same list is passed back to the
            // adapter before refreshing.
            commentList.addAll(bean.getEvaluate());
            commentAdapter.setData(commentList);
            commentAdapter.notifyDataSetChanged();
        }
        if (bean.getSuccessNum() != -1) {
            successOrderTv.setText("交易成功" + bean.getSuccessNum() + "次");
        }
        // The good count is only shown when all three rating counts are present
        if (bean.getGood() != -1 && bean.getMiddle() != -1 && bean.getBad() != -1) {
            goodNumberTv.setText(bean.getGood() + "");
        }
        // Unlike the good count, the middle and bad counts are each shown on their own check.
        if (bean.getMiddle() != -1) {
            meddleNumberTv.setText(bean.getMiddle() + "");
        }
        if (bean.getBad() != -1) {
            badNumberTv.setText(bean.getBad() + "");
        }
        if (bean.getRefusal() != -1) {
            backNumberTv.setText(bean.getRefusal() + "");
        }
        if (bean.getMessageSwitch() != -1){
            pendingCount = bean.getMessageSwitch();
        }
        if (bean.getOrderChatSwitch() != -1){
            processingCount = bean.getOrderChatSwitch();
        }
        if (bean.getConsultSwitch() != -1){
            completedCount = bean.getConsultSwitch();
        }
        ((OrderDetailsActivity) getActivity()).setContactInfo(bean.getLabel(), "￥" + bean.getPrice(), bean.getSingPic(), "服务时段：" + bean.getSingleTimeInterval());
        // Sends whatever the three fields hold after the updates above, including 0 for any never
        // set.
        statsListener.onCountsChanged(pendingCount, processingCount, completedCount);

    }

    /**
     * Appends four default-constructed Evaluation entries after any existing ones and refreshes
     * the whole list.
     */
    private void fillEmptyComments() {
        for (int i = 0; i < 4; i++) {
            Evaluation singleCommentBean = new Evaluation();
            commentList.add(singleCommentBean);
        }
        commentAdapter.setData(commentList);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {

    }

    private void shareOrder() {
        // The page path is appended directly to AppConfig.serverUrl, so that value needs its own
        // trailing separator.
        UMWeb web = new UMWeb(com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/share/index.html");
        // Because the literal is non-empty, the title is always "示例平台".
        web.setTitle("示例平台".isEmpty() ? " " : ("示例平台"));
        UMImage image = new UMImage(getActivity(), R.drawable.app_logo_icon_96);
        web.setThumb(image);
        web.setDescription("你的专长，我们共享--休闲生活共享平台。发布、查询、匹配各类休闲生活服务。");
        // Opens the share panel limited to four platforms, and the outcome is reported to
        // shareListener.
        new ShareAction(getActivity())
                .withText("hello")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA)
                .setCallback(shareListener).open();
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when shareOrder can be
     * triggered from the title bar.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            Toast.makeText(getActivity(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding it here fills every @Bind field before the
        // fragment uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the two strings must stay
        // identical for the start and end to pair.
        TCAgent.onPageStart(getActivity(), "专长详情页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "专长详情页");
    }

    public void setStatsListener(RatingCountListener statsListener) {
        this.statsListener = statsListener;
    }

    public interface RatingCountListener {
        void onCountsChanged(int pendingCount, int processingCount, int completedCount);
    }
}
