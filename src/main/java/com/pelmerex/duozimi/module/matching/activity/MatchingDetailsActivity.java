/*
 * Shows one matching order and lets the user accept or decline it or open a chat with the other
 * party. initViews reads orderId from the intent, sets up a four-column picture grid and calls
 * loadOrderDetail. That method fetches the order for the current user behind a progress dialog and
 * on success passes the result to showOrderDetail. showOrderDetail fills the user and order
 * panels, shows or hides the message, picture and button areas, and stores the other party's
 * account id, which the chat button and loadTargetUserInfo read later. All four clickable views go
 * to onViewClicked. Cancel and confirm post a reply with 0 or 1 and then close the page, either
 * directly or from the sent dialog.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.PicInfo;
import com.pelmerex.duozimi.modle.entity.match.MatchDetail;
import com.pelmerex.duozimi.modle.entity.match.MatchInfo;
import com.pelmerex.duozimi.modle.entity.matching.MatchUserInfo;
import com.pelmerex.duozimi.modle.entity.match.Message2;
import com.pelmerex.duozimi.module.im.session.SessionHelper;
import com.pelmerex.duozimi.module.matching.MatchingSentDialog;
import com.pelmerex.duozimi.module.matching.adapter.MatchPicAdapter;
import com.pelmerex.duozimi.utils.TimeUtils;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchingDetailsActivity extends BaseAppActivity {

    @Bind(R.id.image_inform_hread)
    CircleImageView imageInformHread;
    @Bind(R.id.image_sex)
    ImageView imageSex;
    @Bind(R.id.age_and_distance_tv)
    TextView ageAndDistanceTv;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_addition)
    TextView tvAddition;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.leave_content)
    TextView leaveContent;
    @Bind(R.id.leave_list_recy)
    RecyclerView leaveListRecy;
    @Bind(R.id.cancel_order_tv)
    TextView cancelOrderTv;
    @Bind(R.id.confirm_order_tv)
    TextView confirmOrderTv;

    @Bind(R.id.leave_content_rel)
    RelativeLayout leaveContentRel;
    @Bind(R.id.bottom_btn_rel)
    LinearLayout bottomBtnRel;
    @Bind(R.id.leave_message_rel)
    LinearLayout leaveMessageRel;
    @Bind(R.id.chat_title_icon_rel)
    RelativeLayout chatTitleIconRel;
    @Bind(R.id.xin_yong_number_tv)
    TextView xinYongNumberTv;
    @Bind(R.id.xin_yong_level_iv)
    ImageView xinYongLevelIv;

    //加载布局
    public static LoadingDialog progressDialog;
    //适配器
    private MatchPicAdapter leaveAdapter;

    /**
     * Stays 0 when the intent has no orderId extra, and 0 makes loadOrderDetail skip the request.
     */
    private int orderId;
    //对方id
    private String targetAccountId = "";

    //用户发送信息读图列表
    public List<PicInfo> leaveMessages = new ArrayList<>();

    //已发送提示弹窗
    private MatchingSentDialog matchingSentDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching_request_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        orderId = getIntent().getIntExtra("orderId", 0);

        leaveAdapter = new MatchPicAdapter(getApplicationContext(), leaveMessages);
        // Four pictures per row. The adapter above is given leaveMessages, which showOrderDetail
        // fills later.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
        leaveListRecy.setLayoutManager(manager);
        leaveListRecy.setAdapter(leaveAdapter);
        // Runs after the adapter is attached, so that showOrderDetail can add pictures and notify
        // it.
        loadOrderDetail();
    }


    //获取TA的用户信息
    private void loadTargetUserInfo() {
        // The profile is requested from the server only on a cache miss, so a cached user costs no
        // request.
        boolean hasUser = NimUserInfoCache.getInstance().hasUser(targetAccountId);
        if (!hasUser) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(targetAccountId, new RequestCallbackWrapper() {
                @Override
                public void onResult(int code, Object result, Throwable exception) {
                    onUserInfoResult(code, (NimUserInfo) result, exception);
                }

                public void onUserInfoResult(int code, NimUserInfo result, Throwable exception) {
                }
            });
        }
    }


    private void loadOrderDetail() {
        //判空
        int userId = UserInfo.getInstance().getUserId();
        // A userId of -1 or an orderId of 0 counts as unset. In that case no request is sent and
        // only a debug log is written, so the page keeps its layout defaults.
        if (userId!=-1&&orderId!=0){
            //加载中...
            showProgressDialog("加载中。。。",true);
            // The request is registered through addSubscription. MessageSubscriber reports the
            // outcome to either onSuccess or showMessage, and both close the progress dialog
            // first.
            addSubscription(ApiManager.getInstance().getUserApi().getMatchingDetail(orderId,userId)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<MatchDetail>() {
                    @Override
                    protected void onSuccess(MatchDetail matchDetail) {
                        stopProgressDialog();
                        // A null body only closes the dialog and leaves every view untouched.
                        if (matchDetail!=null){
                            showOrderDetail(matchDetail);
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        stopProgressDialog();
                        // The server's message is ignored; the same fixed toast is shown for every
                        // failure.
                        ToastUtils.showToast("暂时没有邀约");
                    }
                }));
        }else{
            //判空
            Log.d("gbl","请求速配userid或者orderid为空");
        }
    }

    /**
     * Each section is filled only when its source value is present and non-zero, so a missing
     * value leaves the view as the layout defines it.
     */
    private void showOrderDetail(MatchDetail matchDetail) {
        //用户信息填充
        if (matchDetail.getUserInfo()!=null){
            MatchUserInfo userInfo = matchDetail.getUserInfo();
            // Read later by the chat button and loadTargetUserInfo. Without user info it stays the
            // empty string, and the chat button then shows a toast instead of opening a session.
            targetAccountId = userInfo.getAccountId();
            //头像
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                Glide.with(getApplicationContext()).load(userInfo.getAvatar()).into(imageInformHread);
            }
            //性别
            if (userInfo.getSex() == 1) {
                // Sex 1 picks the male icon and 2 the female one; any other value leaves imageSex
                // unchanged.
                imageSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_man));
            } else if (userInfo.getSex() == 2) {
                imageSex.setImageDrawable(getResources().getDrawable(R.drawable.ic_women));
            }
            //年龄和距离
            if (!TextUtils.isEmpty(userInfo.getAgeGroup())&&!TextUtils.isEmpty(userInfo.getDistance())) {
                // Both parts must be non-empty. An age group of "90" and a distance of "1.2km"
                // give "90后  1.2km".
                ageAndDistanceTv.setText(userInfo.getAgeGroup() + "后  " + userInfo.getDistance());
            }
            //信用和评级
            xinYongNumberTv.setText(userInfo.getCreditScore()+"");
            // Score bands: exactly 0 gives rating 0, (0, 5.9] rating 1, (5.9, 7.9] rating 2 and
            // (7.9, 10] rating 3, so 6.5 shows credit_rating_2. A score below 0 or above 10 sets
            // the number text but leaves the level icon as it was.
            if (userInfo.getCreditScore()==0){
                xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_0));
            }else if (userInfo.getCreditScore()>0&&userInfo.getCreditScore()<=5.9){
                xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_1));
            }else if (userInfo.getCreditScore()>5.9&&userInfo.getCreditScore()<=7.9){
                xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_2));
            }else if (userInfo.getCreditScore()>7.9&&userInfo.getCreditScore()<=10){
                xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_3));
            }

        }

        //邀约信息填充
        MatchInfo matchInfo = null;
        // matchInfo stays null without order info, and the later message-block check treats that
        // like an empty leave message.
        if (matchDetail.getOrderInfo()!=null){
            matchInfo = matchDetail.getOrderInfo();
            //开始时间
            if (matchInfo.getStartTime()!=0){
                // A startTime of 0 counts as unset. Otherwise TimeUtils formats a month-day part
                // and an hour-minute part, which are joined by one space.
                String Monthday = TimeUtils.formatChineseMonthDay(matchInfo.getStartTime());
                String time = TimeUtils.formatHourMinute(matchInfo.getStartTime());
                Log.d("gbl","Monthday = = "+" =="+Monthday);
                Log.d("gbl","time = = "+" =="+time);

                tvStartTime.setText(Monthday + " " +time);
            }
            //时长时间
            if (matchInfo.getDuration()!=0){
                // A duration of 2 shows "2  小时"; 0 leaves the text as it was.
                tvUnit.setText(matchInfo.getDuration() + "  小时");
            }
            //邀约要求
            if (!TextUtils.isEmpty(matchInfo.getRequirement())){
                tvAddition.setText(matchInfo.getRequirement());
            }
            //价格
            if (matchInfo.getPrice()!=0){
                // A price of 0 is skipped; 50 shows "￥50".
                tvPrice.setText("￥"+matchInfo.getPrice());
            }

            //邀约类型/服务
            if (!TextUtils.isEmpty(matchInfo.getServiceName())){
                tvName.setText(matchInfo.getServiceName());
            }

            //留言文字判断是否显示
            String sendTip = matchInfo.getLeaveMessage();
            if (!TextUtils.isEmpty(sendTip)){
                leaveContent.setText(sendTip);
                leaveContentRel.setVisibility(View.VISIBLE);
            }else{
                leaveContentRel.setVisibility(View.GONE);
            }

            //判断是否显示底部按钮
            if (matchInfo.getOperateFlag()==1){
                // The accept and decline buttons show only when operateFlag is 1, and any other
                // value hides them. Without order info the layout's own visibility stays.
                bottomBtnRel.setVisibility(View.VISIBLE);
            }else{
                bottomBtnRel.setVisibility(View.GONE);
            }


        }


        //实时图列表填充
        if (matchDetail.getImages()!=null&&matchDetail.getImages().size()>0){
            // Pictures are appended to leaveMessages rather than replacing it, and the adapter is
            // then told to redraw. A null or empty image list hides the grid.
            leaveListRecy.setVisibility(View.VISIBLE);
            leaveMessages.addAll(matchDetail.getImages());
            leaveAdapter.notifyDataSetChanged();
        }else{
            leaveListRecy.setVisibility(View.GONE);
        }

        //留言栏不显示的情况
        if ((matchDetail.getImages()==null||matchDetail.getImages().size()==0)
                &&(matchInfo==null||TextUtils.isEmpty(matchInfo.getLeaveMessage()))){
            // The whole message block hides only when there are no pictures and no leave message,
            // for example an empty image list with matchInfo null. Either one alone keeps it
            // visible.
            leaveMessageRel.setVisibility(View.GONE);
        }else{
            leaveMessageRel.setVisibility(View.VISIBLE);
        }

        // Runs last, after targetAccountId has been taken from the user info.
        loadTargetUserInfo();
    }



    //取消邀约
    private void cancelOrder(){
        //加载中...
        showProgressDialog("加载中。。。",true);
        // A third argument of 0 declines. Success closes the page; failure shows a fixed toast and
        // keeps the page open.
        addSubscription(ApiManager.getInstance().getUserApi().replyMatchingOrder(orderId,UserInfo.getInstance().getUserId(),0)
            .compose(RxTransformers.transformResponse())
            .subscribe(new MessageSubscriber<List<Message2>>() {
                @Override
                protected void onSuccess(List<Message2> message2s) {
                    stopProgressDialog();
                    finish();
                }
                @Override
                protected void showMessage(String message) {
                    stopProgressDialog();
                    ToastUtils.showToast("操作失败");
                }
            }));
    }


    //确认邀约
    private void confirmOrder(){
        //加载中...
        showProgressDialog("加载中。。。",true);
        // The same request with 1 accepts. On success the page stays open while showSentDialog
        // waits for the user to acknowledge.
        addSubscription(ApiManager.getInstance().getUserApi().replyMatchingOrder(orderId,UserInfo.getInstance().getUserId(),1)
            .compose(RxTransformers.transformResponse())
            .subscribe(new MessageSubscriber<List<Message2>>() {
                @Override
                protected void onSuccess(List<Message2> message2s) {
                    stopProgressDialog();
                    showSentDialog();
                }
                @Override
                protected void showMessage(String message) {
                    stopProgressDialog();
                    ToastUtils.showToast("操作失败");
                }
            }));
    }

    /**
     * Each of the three cases ends with the dialog shown with the same texts. With none yet, one
     * is created. One still showing gets its texts set and show called again. A dismissed one is
     * replaced by a new instance.
     */
    private void showSentDialog() {
        if(matchingSentDialog == null) {
            matchingSentDialog = new MatchingSentDialog(this);
            matchingSentDialog.setTexts("已发送给对方", "等待对方选择...", "知道了");
            matchingSentDialog.show();
        }else if(matchingSentDialog.isShowing()) {
            matchingSentDialog.setTexts("已发送给对方", "等待对方选择...", "知道了");
            matchingSentDialog.show();
        }else {
            matchingSentDialog = null;
            matchingSentDialog = new MatchingSentDialog(this);
            matchingSentDialog.setTexts("已发送给对方", "等待对方选择...", "知道了");
            matchingSentDialog.show();
        }

        // Set after every show, on whichever instance is current, so the dialog's confirm closes
        // this activity.
        matchingSentDialog.setOnConfirmListener(new MatchingSentDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }


    /**
     * One handler serves the four clickable views and dispatches on the clicked view's id. The
     * ViewBinder attaches the debounced listeners that call it.
     */
    @OnClick({R.id.title_back_iv, R.id.chat_title_icon_rel,R.id.cancel_order_tv,R.id.confirm_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;

            case R.id.chat_title_icon_rel:
                if(!TextUtils.isEmpty(targetAccountId)) {
                    // The chat opens only after showOrderDetail has set a non-empty account id.
                    // Before the detail loads, or when the order has no user info, a toast is
                    // shown instead.
                    SessionHelper.startSession(this, targetAccountId);
                }else {
                    ToastUtils.showToast("暂时无法联系到Ta");
                }
                break;

            case R.id.cancel_order_tv:
                cancelOrder();
                break;

            case R.id.confirm_order_tv:
                confirmOrder();
                break;
        }
    }

    /**
     * A dialog is created and shown only when none is held. While one is held, later calls do
     * nothing and their message text is not used. isBind goes to LoadingDialog unchanged.
     */
    @Override
    public void showProgressDialog(String msg, boolean isBind) {
        //显示加载中布局。。
        if (progressDialog==null){
            progressDialog = new LoadingDialog(this,msg, isBind);
            progressDialog.show();
        }
    }

    /**
     * Clears the held dialog so the next showProgressDialog builds a new one. Called with none
     * held, it does nothing.
     */
    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            Log.i("zoujian", "---stopProgressDialog-----");
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Dismisses any held dialog so the static field does not keep holding it once this activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TCAgent page tracking: this start and the end in onPause use the same page name, so each
        // time the page is in the foreground forms one start/end pair.
        TCAgent.onPageStart(getApplicationContext(), "邀约请求页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "邀约请求页");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. It fills the @Bind fields and attaches the click listeners
        // through MatchingDetailsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
