/*
 * Shows one order's detail screen and drives its state changes. loadOrderDetail fetches the order
 * bundle and copies the first user and first order into the views and into fields such as
 * orderState, providerId and evaluationList. It starts the countdown once, then showOrderStatus
 * picks a layout by order status and by whether the viewer is the provider. Button clicks read
 * those same fields to open dialogs, chat, comment or rating screens, or to post a new status
 * through updateOrderState, whose success reloads the detail. Loads also run on every resume, when
 * the countdown ends, and when an IntHolder event supplies another order id.
 */
package com.pelmerex.duozimi.module.order;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.order2.EvaluateInfo;
import com.pelmerex.duozimi.modle.entity.order2.IntHolder;
import com.pelmerex.duozimi.modle.entity.order2.OrderDetailBundle;
import com.pelmerex.duozimi.modle.entity.order2.OrderInfo;
import com.pelmerex.duozimi.modle.entity.order2.PlaceOrder;
import com.pelmerex.duozimi.modle.entity.order2.UserInfo;
import com.pelmerex.duozimi.module.im.session.SessionHelper;
import com.pelmerex.duozimi.module.message.activity.PublishCommentActivity;
import com.pelmerex.duozimi.module.order.adapter.DialogMessage;
import com.pelmerex.duozimi.utils.TickCountDown;
import com.pelmerex.duozimi.utils.TimeUtils;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderInformActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Written on each countdown tick and set to " - 00:00 - " when the timer finishes; only the
     * pending layout makes it visible, and the other layouts hide it.
     */
    private TextView countdownText;

    private LinearLayout tipLayout;

    private RelativeLayout userInfoLayout;

    private LinearLayout serverVisibleLayout;

    private TextView complainText;

    private ImageView talkIcon;

    private CircleImageView informAvatar;

    private CircleImageView userAvatar;

    private TextView informName;

    private TextView cancelOrderText;

    private TextView commitOrderText;

    private TextView creditOrderText;

    private TextView orderNameText;

    private TextView startTimeText;

    private TextView unitText;

    private TextView additionText;

    private TextView priceText;

    private TextView userNameText;

    private RelativeLayout backLayout;

    private TextView messageText;

    /**
     * Holds the confirm and dismiss pair; shown when the viewer must act on a pending or
     * not-yet-started order, and hidden in the other states.
     */
    private LinearLayout bottomLayout;

    /**
     * One button reused across states: its text becomes cancel, end order, service done or
     * comment, but the click handler branches on orderState, not on that text.
     */
    private TextView cancelButton;

    private TextView tipText;

    private TextView statusText;

    private TextView confirmButton;

    private TextView dismissButton;

    private RelativeLayout evaluateLayout;
    private XLHRatingBar ratingBar;
    private TextView evaluateMessageText;
    private ImageView sexIcon;
    private TextView userInfoText;
    private TextView orderIdText;
    private ImageView tokenIcon;
    private RelativeLayout commentLayout;

    /**
     * Compared with providerId throughout: equality selects the provider layout and actions,
     * anything else the customer ones. It is also sent as the user id in every request.
     */
    private int currentUserId;
    /**
     * Starts from the order_id extra and is replaced by IntHolder events. Every reload and the
     * countdown refresh use it, while updateOrderState sends the id taken from the loaded order
     * instead.
     */
    private int orderId;
    /**
     * orderState and providerId are copied from the first order on each load; orderState selects
     * the click branches and providerId decides the viewer's role.
     */
    private int orderState,providerId,durationHours, reservedFlag, reservedCode;
    /**
     * Set by each load from the first user's IM account; the chat, comment and rating screens all
     * receive it.
     */
    private String peerId;
    /**
     * userInfoList is cleared and refilled per load, while orderDetailList and evaluationList are
     * replaced by the bundle's own lists. The show methods therefore always read whatever the
     * latest load returned.
     */
    private ArrayList<UserInfo> userInfoList = new ArrayList<>();
    private ArrayList<OrderInfo> orderDetailList = new ArrayList<>();
    private ArrayList<EvaluateInfo> evaluationList = new ArrayList<>();

    //调到评论页面需要传的参数
    private int commentState,peerSex;
    private String  peerName, peerAvatarUrl, peerSummary;//wy_id,name, url, sex, add

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_inform;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy, so IntHolder events reach onMessageEvent
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
        currentUserId = com.pelmerex.duozimi.modle.UserInfo.getInstance().getSex();
        // Integer.valueOf throws NumberFormatException if the extra is absent or not a number, so
        // the launching screen must pass a numeric string.
        orderId = Integer.valueOf(getIntent().getStringExtra("order_id"));
        initViews4();
    }

    /**
     * Binds every view before the first request. onSuccess and the show methods write to these
     * fields without null checks, so they must be bound first. The back area simply finishes the
     * activity.
     */
    private void initViews4(){
        tipLayout = (LinearLayout) findViewById(R.id.ll_tishi);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rl_userinfo);
        serverVisibleLayout = (LinearLayout) findViewById(R.id.server_visable);
        complainText = (TextView) findViewById(R.id.tv_tousdu);
        talkIcon = (ImageView) findViewById(R.id.image_talk);
        informAvatar = (CircleImageView) findViewById(R.id.image_inform_hread);
        userAvatar = (CircleImageView) findViewById(R.id.image_userinfo_hread);
        informName = (TextView) findViewById(R.id.tv_inform_name);
        cancelOrderText = (TextView) findViewById(R.id.dimss_order);
        commitOrderText = (TextView) findViewById(R.id.commit_order);
        creditOrderText = (TextView) findViewById(R.id.credit_order);
        orderNameText = (TextView) findViewById(R.id.tv_name);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        unitText = (TextView) findViewById(R.id.tv_unit);
        additionText = (TextView) findViewById(R.id.tv_addition);
        priceText = (TextView) findViewById(R.id.tv_price);
        userNameText = (TextView) findViewById(R.id.user_name);
        backLayout = (RelativeLayout) findViewById(R.id.rl_left);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageText = (TextView) findViewById(R.id.tv_message);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_tishi);
        statusText = (TextView) findViewById(R.id.tv_status);
        confirmButton = (TextView) findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(this);
        dismissButton = (TextView) findViewById(R.id.tv_dismiss);
        dismissButton.setOnClickListener(this);
        evaluateLayout = (RelativeLayout) findViewById(R.id.rl_pinjia);
        ratingBar = (XLHRatingBar) findViewById(R.id.pingfen);
        evaluateMessageText = (TextView) findViewById(R.id.tv_message_pinjia);
        sexIcon = (ImageView) findViewById(R.id.image_sex);
        userInfoText = (TextView) findViewById(R.id.tv_userinfo);
        orderIdText = (TextView) findViewById(R.id.tv_orderid);
        tokenIcon = (ImageView) findViewById(R.id.image_token);
        // The token icon and the top-right area share onClick with the three text buttons; the
        // switch there keys on the view id.
        tokenIcon.setOnClickListener(this);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_right);
        commentLayout.setOnClickListener(this);
        countdownText = (TextView) findViewById(R.id.time);
        // First fetch. onResume issues another, so the screen is reloaded whenever it becomes
        // visible again.
        loadOrderDetail(orderId, currentUserId);
    }

    /**
     * Asks the NIM cache to fetch the peer's profile only when the cache lacks that account. The
     * reply callback is empty, so this method hands no data back to the activity.
     */
    private void loadUserInfo(){
        if(!NimUserInfoCache.getInstance().hasUser(peerId)){
            NimUserInfoCache.getInstance().getUserInfoFromRemote(peerId, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo userInfo, Throwable throwable) {

                }
            });

        }
    }

    /**
     * Requests the detail for an order and user. The response passes through RxTransformers before
     * MessageSubscriber hands the bundle to onSuccess, and the subscription is registered with
     * addSubscription. Each later reload overwrites the same fields and views.
     */
    private void loadOrderDetail(int orderId,int userId){
         addSubscription(ApiManager.getInstance().getServiceApi().getOrderDetail("android",orderId,userId)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<OrderDetailBundle>() {
                    @Override
                    protected void onSuccess(OrderDetailBundle orderDetailBundle) {
                        Log.e("zj",""+orderDetailBundle.getOrders().size());
                        Log.i("123","请求成功");
                        // Clearing first stops userInfoList from accumulating entries across
                        // reloads. Both the user and order lists must be non-empty, because every
                        // get(0) below would otherwise throw IndexOutOfBoundsException.
                        if (!userInfoList.isEmpty())
                            userInfoList.clear();
                        userInfoList.addAll(orderDetailBundle.getUserInfos());
                        peerSex = orderDetailBundle.getUserInfos().get(0).getSex();

                        // A sex value of 1 shows the man icon; any other value, including 0, shows
                        // the women icon.
                        if (orderDetailBundle.getUserInfos().get(0).getSex() == 1){
                            sexIcon.setBackgroundResource(R.drawable.ic_man);
                        }else {
                            sexIcon.setBackgroundResource(R.drawable.ic_women);
                        }

                        // peerSummary keeps the same birth-age and distance text for the rating
                        // screen, without the space before 后 that the visible label has.
                        peerSummary = orderDetailBundle.getUserInfos().get(0).getBirthAge() + "后  ·  " + orderDetailBundle.getUserInfos().get(0).getDistance();
                        userInfoText.setText(orderDetailBundle.getUserInfos().get(0).getBirthAge() + " 后  ·  " + orderDetailBundle.getUserInfos().get(0).getDistance());
                        orderIdText.setText(orderDetailBundle.getOrders().get(0).getOrderNo());

                        peerAvatarUrl = userInfoList.get(0).getFileUrl();
                        Glide.with(getApplicationContext()).load(userInfoList.get(0).getFileUrl()).into(informAvatar);
                        informName.setText(userInfoList.get(0).getNickName());
                        userNameText.setText(orderDetailBundle.getUserInfos().get(0).getNickName());
                        Glide.with(getApplicationContext()).load(userInfoList.get(0).getFileUrl()).into(userAvatar);
                        cancelOrderText.setText("撤单       " + orderDetailBundle.getUserInfos().get(0).getWithdrawal());
                        commitOrderText.setText("成交      " + orderDetailBundle.getUserInfos().get(0).getDealCount());
                        creditOrderText.setText("信誉      " + orderDetailBundle.getUserInfos().get(0).getUserCredit());
                        // peerId must be assigned before loadUserInfo, which reads it.
                        peerId = orderDetailBundle.getUserInfos().get(0).getImAccid();
                        loadUserInfo();
                        //订单详细信息
                        orderDetailList = orderDetailBundle.getOrders();
                        peerName = orderDetailList.get(0).getLabelName();
                        orderNameText.setText(orderDetailList.get(0).getLabelName());
                        // The start time is turned into a string and formatted as seconds since
                        // the epoch; see formatTime.
                        startTimeText.setText(formatTime("" + orderDetailList.get(0).getStartTime()));
                        unitText.setText(orderDetailList.get(0).getOrderLongtime() + "小时");
                        additionText.setText(orderDetailList.get(0).getOrderAddress());
                        priceText.setText("￥"+orderDetailList.get(0).getTotal()+"元");
                        //当前订单状态
                        orderState = orderDetailList.get(0).getOrderStatus();
                        durationHours = orderDetailList.get(0).getSingleOverStatus();
                        providerId = orderDetailList.get(0).getReceivingPerson();
                        commentState =  orderDetailBundle.getOrders().get(0).getHasComment();
                        evaluationList = orderDetailBundle.getEvaluates();
                        //下单倒计时
                        remainingSeconds = orderDetailBundle.getOrders().get(0).getCountdown();
                        if (countdownTimer == null && remainingSeconds > 0) {
                            startCountdown((long) (remainingSeconds * 1000));
                        }

                        //显示订单状态
                        showOrderStatus(orderDetailBundle);
                    }
                }));
    }


    /**
     * Each branch reads orderState and the peer fields from the last load. After handling, the
     * pressed text button is made unclickable. onResume, or success in updateOrderState or
     * refreshOrderStatus, makes all three clickable again. The top-right area and the token icon
     * are never disabled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // States 1 and 2 open the same two-button dialog with the order id; they differ
                // only in the button labels and the final mode number. State 2 also hides the
                // bottom bar.
                if (orderState ==1){
                    DialogMessage.showTwoButtonDialog(this,"取消当前订单？","放弃","取消",orderId,1);
                }else if (orderState ==2){
                    DialogMessage.showTwoButtonDialog(this,"取消当前订单？","放弃取消","确定取消",orderId,2);
                    bottomLayout.setVisibility(View.GONE);
                }else if (orderState == 5 ){
                    updateOrderState(3);
                    if (currentUserId==providerId) {
                        Intent intent = new Intent(this, OrderServiceFinishActivity.class);
                        startActivity(intent);
                    }
                    cancelButton.setBackgroundResource(R.drawable.order_inform_bg_shap);
                    cancelButton.setClickable(false);
                }else if(orderState ==6){
                    if (currentUserId != providerId){
                        if(commentState == 0){
                            Intent intent = new Intent(getApplicationContext(), AppraiseActivity.class);
                            intent.putExtra("orider_id",orderDetailList.get(0).getId()+"");
                            intent.putExtra("wy_id",peerId);
                            intent.putExtra("name",peerName);
                            intent.putExtra("url",peerAvatarUrl);
                            intent.putExtra("sex",peerSex);
                            intent.putExtra("add",peerSummary);
                            startActivity(intent);
                        }
                    }

                }
                // Disabled in every state, even when no branch acted, until the next re-enable.
                cancelButton.setClickable(false);
                break;
            case R.id.tv_dismiss:
                if (orderState ==1){
                    DialogMessage.showTwoButtonDialog(this,"取消当前订单？","放弃","取消",orderId,1);
                }else if (orderState ==2){

                    DialogMessage.showTwoButtonDialog(this,"取消当前订单？","放弃取消","确定取消",orderId,2);
                }else if (orderState ==3){

                }
                dismissButton.setClickable(false);
                break;
            case R.id.tv_ok:
                // In the pending state, the provider's confirm posts status 1 at once and hides
                // the bar. In state 2 the start action first asks through the dialog, with mode 3
                // and the server order id.
                if(orderState==1){
                    updateOrderState(1);
                    bottomLayout.setVisibility(View.GONE);
                }else if (orderState ==2){
                    DialogMessage.showTwoButtonDialog(this,"订单服务是否开始？","否", "是",orderDetailList.get(0).getId(),3);
                }
                confirmButton.setClickable(false);
                break;
            case R.id.rl_right:
                // In state 1 the top-right area opens an IM chat with the peer. In any other state
                // it opens PublishCommentActivity for the peer and the orderId field.
                if (orderState == 1){
                    //私聊
                    SessionHelper.startSession(this, peerId);
                }else {
                    //评论
                    PublishCommentActivity.start(this, peerId, orderId);
                }
                break;
            case R.id.image_token:
                //私聊
                SessionHelper.startSession(this, peerId);
                break;
        }
    }

    //待确认状态
    private void showPendingState(){
        // Customer and provider see different controls. The customer gets a single blue cancel
        // button and the refund tip. The provider gets the confirm/reject pair and the auto-end
        // tip. The countdown is visible in both cases.
        complainText.setVisibility(View.GONE);
        talkIcon.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        if (providerId != currentUserId){
            //用户端
            cancelButton.setText("取消订单");
            cancelButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            serverVisibleLayout.setVisibility(View.GONE);
            cancelButton.setBackgroundResource(R.drawable.order_info_blue_shap);
            tipText.setText("时限内未确认，钱将自动退回至账户");
        }else {
            //服务人员
            serverVisibleLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            confirmButton.setText("确认接单");
            dismissButton.setText("拒绝接单");
            confirmButton.setBackgroundResource(R.drawable.order_info_blue_shap);
            tipText.setText("未在时限内确认，订单自动结束");

        }
    }

    //订单已确认
    private void showConfirmedState(){
        // Three outcomes, based on the first order's start flags. If neither side has started,
        // both roles get the start/cancel pair. Otherwise, a viewer whose own flag is set sees
        // only a cancel button: userStart for the customer, serviceStart for the provider. A
        // viewer whose own flag is 0 gets the pair.
        complainText.setVisibility(View.VISIBLE);
        talkIcon.setVisibility(View.GONE);
      if(orderDetailList.get(0).getUserStart()==0&& orderDetailList.get(0).getServiceStart()==0){
          userInfoLayout.setVisibility(View.VISIBLE);
          countdownText.setVisibility(View.GONE);
          bottomLayout.setVisibility(View.GONE);
          serverVisibleLayout.setVisibility(View.GONE);
          messageText.setVisibility(View.GONE);
          cancelButton.setVisibility(View.GONE);
          bottomLayout.setVisibility(View.VISIBLE);
          confirmButton.setText("开始");
          dismissButton.setText("取消");
          confirmButton.setBackgroundResource(R.drawable.order_info_blue_shap);
      }else if (providerId != currentUserId){
            //用户端
          if (orderDetailList.get(0).getUserStart()!=0){
              cancelButton.setText("取消");
              cancelButton.setVisibility(View.VISIBLE);
              bottomLayout.setVisibility(View.GONE);
              serverVisibleLayout.setVisibility(View.GONE);
          }else {
              userInfoLayout.setVisibility(View.VISIBLE);
              countdownText.setVisibility(View.GONE);
              serverVisibleLayout.setVisibility(View.GONE);
              messageText.setVisibility(View.GONE);
              cancelButton.setVisibility(View.GONE);
              bottomLayout.setVisibility(View.VISIBLE);
              confirmButton.setText("开始");
              dismissButton.setText("取消");
              confirmButton.setBackgroundResource(R.drawable.order_info_blue_shap);
          }
        }else {
            //服务人员
          if (orderDetailList.get(0).getServiceStart()!=0){
              cancelButton.setText("取消");
              cancelButton.setVisibility(View.VISIBLE);
              bottomLayout.setVisibility(View.GONE);
              serverVisibleLayout.setVisibility(View.GONE);
          }else {
              userInfoLayout.setVisibility(View.VISIBLE);
              countdownText.setVisibility(View.GONE);
              serverVisibleLayout.setVisibility(View.GONE);
              messageText.setVisibility(View.GONE);
              cancelButton.setVisibility(View.GONE);
              bottomLayout.setVisibility(View.VISIBLE);
              confirmButton.setText("开始");
              dismissButton.setText("取消");
              confirmButton.setBackgroundResource(R.drawable.order_info_blue_shap);
          }
        }
    }

    //取消状态
    private void  showCancelledState(){
        // Used for status 4. Hides every action, the countdown and the comment area, leaving the
        // user info and the complaint label.
        bottomLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        complainText.setVisibility(View.VISIBLE);
        talkIcon.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
    }

    //进行中状态
    private void showEndedState(){
        // Status 5 layout, where the cancel button becomes the end control. The customer's button
        // is active only once serviceEndCancel is non-zero; until then it is greyed and
        // unclickable. The provider sees 服务完成 until serviceEndCancel is set, after which the
        // button is hidden.
        complainText.setVisibility(View.VISIBLE);
        talkIcon.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        if (providerId != currentUserId){
            //用户端
            if (orderDetailList.get(0).getServiceEndCancel()!=0){
                cancelButton.setClickable(true);
                cancelButton.setBackgroundResource(R.drawable.order_info_blue_shap);
            }else {
                cancelButton.setClickable(false);
                cancelButton.setBackgroundResource(R.drawable.order_inform_bg_shap);
            }
            cancelButton.setText("结束订单");

        }else {
            //服务人员
            if (orderDetailList.get(0).getServiceEndCancel()!=0){
                cancelButton.setVisibility(View.GONE);
            }else {
                cancelButton.setText("服务完成");
                cancelButton.setClickable(true);
                cancelButton.setBackgroundResource(R.drawable.order_info_blue_shap);
            }

        }
        evaluateLayout.setVisibility(View.GONE);
    }

    //评价状态
    private void showEvaluateState(){
         // Status 6 layout. A non-zero complainStatus hides all actions. Otherwise the customer
         // sees a comment button while isEvaluate is 0, or the stored score and text once it is
         // set, which assumes at least one evaluation is present. The click handler then checks
         // commentState, a field separate from the isEvaluate flag used here.
         commentLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (orderDetailList.get(0).getComplainStatus() == 0){
            //未投诉
            if (providerId != currentUserId){
                //评论
                if (orderDetailList.get(0).getIsEvaluate() == 0){
                    //未评论
                    cancelButton.setText("评论");
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setBackgroundResource(R.drawable.order_info_blue_shap);
                    evaluateLayout.setVisibility(View.GONE);
                }else {
                    //已评论
                    cancelButton.setVisibility(View.GONE);
                    evaluateLayout.setVisibility(View.VISIBLE);
                    ratingBar.setCountSelected(evaluationList.get(0).getScore());
                    evaluateMessageText.setText(evaluationList.get(0).getEvaluateDesc());
                }
           }else {
                //服务方
                cancelButton.setVisibility(View.GONE);
                // The provider view shows the first evaluation once the customer has given one.
                if (!evaluationList.isEmpty()) {
                ratingBar.setCountSelected(evaluationList.get(0).getScore());
                evaluateMessageText.setText(evaluationList.get(0).getEvaluateDesc());
                }
           }
        }else {
            //订单已投诉
             cancelButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Posts a new status code for the server-side id of the loaded order, not the orderId field.
     * Only the success path reloads and re-enables the three text buttons. The showMessage
     * override just defers to the base class.
     */
    private void updateOrderState(int status) {
        addSubscription(ApiManager.getInstance().getServiceApi().updateOrderState(orderDetailList.get(0).getId(), status, currentUserId)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<List<PlaceOrder>>(){

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(List<PlaceOrder> placeOrders) {
                        loadOrderDetail(orderId,currentUserId);
                        cancelButton.setClickable(true);
                        dismissButton.setClickable(true);
                        confirmButton.setClickable(true);
                    }
                }));
    }

    //状态显示
    private  void showOrderStatus(OrderDetailBundle orderDetailBundle){
        // Dispatches on the first order's status code: 1 pending, 2 confirmed but not started, 3
        // and 4 cancelled, 5 in progress, and 6 finished, awaiting or holding an evaluation.
        // Status 3 sets only the label and calls no layout method. Other codes leave the previous
        // text and layout unchanged.
        if (orderDetailBundle.getOrders().get(0).getOrderStatus()==1){
            // An isTimeout of 1 labels a pending order 待开始 in black; any other value means it
            // still waits for the provider and is shown in red.
            if (orderDetailBundle.getOrders().get(0).getIsTimeout() == 1){
                statusText.setText("待开始");
                statusText.setTextColor(Color.BLACK);
            }else {
                statusText.setText("等待服务方确认");
                statusText.setTextColor(Color.RED);
            }
            showPendingState();
        }else if (orderDetailBundle.getOrders().get(0).getOrderStatus()==2){
            // showConfirmedState runs before the labels below, which depend on the same role check
            // and start flags.
            tipLayout.setVisibility(View.VISIBLE);
             showConfirmedState();
             if (currentUserId != providerId){
                 if(orderDetailBundle.getOrders().get(0).getUserStart()==0&& orderDetailBundle.getOrders().get(0).getServiceStart()==0){
                     if (orderDetailBundle.getOrders().get(0).getIsTimeout() == 0){
                         statusText.setText("待开始");
                     }else {
                         statusText.setText("待开始");
                     }
                     statusText.setTextColor(Color.BLUE);
                     tipText.setText("服务时间已生效，3小时后将自动完成订单");
                 }else {
                     // For the customer, a userStart of 0 here means only the provider has
                     // started, so the customer is asked to press start. A set userStart means the
                     // customer is waiting for the provider.
                     if (orderDetailBundle.getOrders().get(0).getUserStart() == 0){
                         //服务方已开始  用户方未开始
                         statusText.setText("用户未开始");
                         tipText.setText("对方已确认，请点击开始！");
                     }else {
                         statusText.setText("等待对方开始");
                         tipText.setText("对方未确认，请等待！");
                     }
                 }

             }else {
                 if(orderDetailBundle.getOrders().get(0).getUserStart()==0&& orderDetailBundle.getOrders().get(0).getServiceStart()==0){
                     if (orderDetailBundle.getOrders().get(0).getIsTimeout() == 0){
                         statusText.setText("待开始");
                     }else {
                         statusText.setText("待开始");
                     }
                     statusText.setTextColor(Color.BLUE);
                     tipText.setText("服务时间已生效，3小时后将自动完成订单");
                 }else {
                     // Provider side, mirroring the customer branch: a non-zero serviceStart means
                     // the provider has pressed start and now waits for the customer.
                     if (orderDetailBundle.getOrders().get(0).getServiceStart() != 0){
                         statusText.setText("服务方已开始");
                         tipText.setText("对方已确认，请等待");
                     }else {
                         statusText.setText("服务方未开始");
                         tipText.setText("对方未确认，请等待");
                     }
                 }
             }

        }else if (orderDetailBundle.getOrders().get(0).getOrderStatus()==3){
            statusText.setText("已取消");
            statusText.setTextColor(Color.RED);
        }else if (orderDetailBundle.getOrders().get(0).getOrderStatus()==4){
            // Both branches set the same text. The black color applied afterwards is the one that
            // remains, whatever isTimeout holds.
            if (orderDetailBundle.getOrders().get(0).getIsTimeout() == 0){
                statusText.setText("已取消");
                statusText.setTextColor(Color.BLACK);
            }else {
                statusText.setText("已取消");
                statusText.setTextColor(Color.RED);
            }
            statusText.setTextColor(Color.BLACK);
            showCancelledState();
        }else if (orderDetailBundle.getOrders().get(0).getOrderStatus()==5){
            // The end flags are tested in order: neither set, provider ended (1), customer ended
            // (1). Any other combination falls to 已结束; for example, serviceEndCancel 0 with
            // userEndCancel 2 shows 已结束.
            if (orderDetailBundle.getOrders().get(0).getServiceEndCancel()==0&&orderDetailBundle.getOrders().get(0).getUserEndCancel()==0){
                statusText.setText("进行中");
            }else if (orderDetailBundle.getOrders().get(0).getServiceEndCancel()==1){
                statusText.setText("服务方已结束");
            }else if (orderDetailBundle.getOrders().get(0).getUserEndCancel() ==1){
                statusText.setText("用户已结束");
            }else {
                statusText.setText("已结束");
            }
            statusText.setTextColor(Color.BLUE);
            showEndedState();
        }else if (orderDetailBundle.getOrders().get(0).getOrderStatus()==6){
            // Reads orderDetailList rather than the bundle. onSuccess assigned it from this same
            // bundle just before the call, so both refer to the same list.
            if (orderDetailList.get(0).getIsEvaluate() != 0){
                statusText.setText("已评价");
            }else {
                statusText.setText("未评价");
            }
            statusText.setTextColor(Color.BLACK);
            showEvaluateState();
        }
    }

    /**
     * Runs when the countdown finishes. It posts status 2 for the orderId field through
     * updateOrderStatus, and on success reloads and re-enables the buttons, just as
     * updateOrderState does.
     */
    private void refreshOrderStatus(){
        addSubscription(ApiManager.getInstance().getServiceApi().updateOrderStatus(orderId,2,currentUserId)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                       loadOrderDetail(orderId,currentUserId);
                        cancelButton.setClickable(true);
                        dismissButton.setClickable(true);
                        confirmButton.setClickable(true);
                    }
                }));
    }

    /**
     * Treats the string as whole seconds since the epoch, so "90" becomes 90000 ms. The result is
     * printed as year-month-day hour:minute in the device's default time zone. new Long throws
     * NumberFormatException for non-numeric text.
     */
    private String formatTime(String time){
        SimpleDateFormat sdf = null;
        long l = 0;
        String date = "";
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        l = new Long(time);
        date=sdf.format(new Date(l*1000L));
        return date;
    }

    /**
     * Null until the first load that returns a positive countdown. Once set, it blocks later
     * starts, and it is what onDestroy cancels.
     */
    private TickCountDown countdownTimer;
    private int remainingSeconds;

    /**
     * Ticks every 1000 ms over the given span, rewriting countdownText with the remaining time. On
     * finish it requests status 2 and then shows zero; the server's answer appears later through
     * the reload in refreshOrderStatus.
     */
    public void startCountdown(long millis) {
        countdownTimer = new TickCountDown(millis, 1000L) {
            @Override
            public void onTick(long leftDuration) {
                countdownText.setText(" - " + TimeUtils.formatDuration(leftDuration) + " - ");
            }

            @Override
            public void onFinish() {
                refreshOrderStatus();
                countdownText.setText(" - 00:00 - ");
            }
        };
        countdownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in initViews. Cancelling the timer keeps its finish
        // callback from posting a status after the screen is gone.
        EventBus.getDefault().unregister(this);

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so it reflects the server state
        // after any screen it launched. All three action buttons become clickable again here.
        loadOrderDetail(orderId,currentUserId);
        cancelButton.setClickable(true);
        dismissButton.setClickable(true);
        confirmButton.setClickable(true);
        // The page start here and the page end in onPause use the same page name, so the two calls
        // pair up.
        TCAgent.onPageStart(this, "OrderInformActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "OrderInformActivity");
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread. The reload uses the currentUserId
     * captured in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder idHolder) {
        // The event carries an order id to load. The orderId field takes this value, so later
        // resumes and updates stay on the same order.
        orderId = idHolder.getValue();
        loadOrderDetail(orderId, currentUserId);
    }
}
