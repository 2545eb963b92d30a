/*
 * A fragment that holds a form for publishing a quick-match request: city, service tag,
 * description with images, start time and duration, place, required sex and price. Each row opens
 * an activity or a dialog. Results come back either as EventBus events (TitleBean, TagChangeEvent,
 * ImageGroupBean, LocationBean, ContentBean) or through the onResult and onTimeChosen callbacks,
 * and each is stored in a field and echoed on the row's TextView. publishMatch checks the fields
 * in a fixed order and sends either a multipart or a plain request. After a successful publish it
 * saves the fields into UserInfo as a draft and shows a dialog whose confirm clears the form.
 * While isWaitType is set, every click only queries the match status. An EnabledBean event reloads
 * the draft from UserInfo and, when it is disabled, gives up the pending match.
 */
package com.pelmerex.duozimi.module.matching;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.bean.ContentBean;
import com.pelmerex.duozimi.bean.EnabledBean;
import com.pelmerex.duozimi.bean.ImageGroupBean;
import com.pelmerex.duozimi.bean.LocationBean;
import com.pelmerex.duozimi.bean.SelectableItem;
import com.pelmerex.duozimi.bean.TagChangeEvent;
import com.pelmerex.duozimi.bean.TitleBean;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.match.MatchId;
import com.pelmerex.duozimi.modle.entity.match.Remark;
import com.pelmerex.duozimi.modle.entity.match.Status;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.im.location.activity.LocationAmapActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.matching.adapter.ActionPicAdapter;
import com.pelmerex.duozimi.module.matching.activity.DescribeEditActivity;
import com.pelmerex.duozimi.module.matching.activity.DescribePirceActivity;
import com.pelmerex.duozimi.module.matching.activity.MatchingTagChooseActivity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 速配界面
 */

public class MatchingTabFragment extends TitleBarFragment implements StringCallback, TimeChooseDialog.OnTimeChosenListener {
    /**
     * Holds the picker items from the last ImageGroupBean that had images. Each item's path feeds
     * both describeImages and imageParts.
     */
    public List<com.lzy.imagepicker.bean.ImageItem> selectedImages = new ArrayList<>();
    /**
     * Stays null until the first image event. When it is non-empty, publishMatch takes the
     * multipart path. resetForm sets it back to null, so later publishes go as plain requests
     * until new images arrive.
     */
    private List<MultipartBody.Part> imageParts;
    private MatchTypeDialog waitingDialog;
    @Bind(R.id.city_hint_tv)
    TextView cityHintTv;
    @Bind(R.id.city_tv_match)
    TextView cityTvMatch;
    @Bind(R.id.choose_city_rel)
    RelativeLayout chooseCityRel;
    @Bind(R.id.tag_tv_match)
    TextView tagTvMatch;
    @Bind(R.id.describe_tv)
    TextView describeTv;
    @Bind(R.id.describe_image_recy)
    RecyclerView describeImageRecy;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.time_rel)
    RelativeLayout timeRel;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    @Bind(R.id.distance_rel)
    RelativeLayout distanceRel;
    @Bind(R.id.demand_tv)
    TextView demandTv;
    @Bind(R.id.demand_rel)
    RelativeLayout demandRel;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.price_rel)
    RelativeLayout priceRel;
    @Bind(R.id.pulish_btn)
    TextView pulishBtn;
    @Bind(R.id.classify_rel)
    RelativeLayout classifyRel;
    @Bind(R.id.describe_rel)
    RelativeLayout describeRel;
    private LoadingDialog successDialog;
    private ActionPicAdapter describeAdapter;
    /**
     * Passed to ActionPicAdapter in initView. The handlers clear and refill this same list and
     * then notify the adapter, rather than replacing it.
     */
    private List<Remark> describeImages = new ArrayList<>();
    private String[] sexOptions;
    private List<WindowInfo> sexItems = new ArrayList<>();
    /**
     * Sex code: -1 means not chosen and blocks publishing, 0 means no requirement, 1 male, 2
     * female. The same codes drive the text on demandTv.
     */
    private int sex = -1;
    private ItemPickerDialog optionPicker;
    private TimeChooseDialog timePickerDialog;
    /**
     * Copied from EnabledBean.enabled. While true, onViewClicked ignores which row was tapped and
     * only checks the match status on the server.
     */
    private boolean isWaitType;
    //发布保存的内容
    private String cityName;                    //城市名称
    private String tagName;                     //标签名称
    /**
     * 0 means no tag chosen. Both the price row and publishMatch refuse to go on with it.
     */
    private int tagId = 0;                          //标签ID
    private String describeText = "";           //补充描述
    private String timeHint;                    //选择的时间
    /**
     * Holds seconds, since onTimeChosen divides the dialog's milliseconds by 1000. 0 means unset
     * and stops publishMatch with a toast.
     */
    private long totalTime;                          //开始的总时间
    /**
     * Duration in hours kept as a string. The price row parses it with Integer.valueOf, and it is
     * sent as longtime.
     */
    private String keepTime;                  //持续时间
    private String distance = "";               //地点
    /**
     * Starts at "100", so a fresh form can publish without visiting the price row. resetForm
     * empties it, and after that a price must be set again.
     */
    private String price = "100";                 //价格
    /**
     * Set only by LocationBean and written to UserInfo in saveDraft. Neither coordinate is part of
     * the publish request, and neither restoreSavedData nor the EnabledBean handler reads them
     * back.
     */
    private double latitude;
    private double longitude;

    public static MatchingTabFragment newInstance() {
        MatchingTabFragment fragment = new MatchingTabFragment();
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_matching_tab_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The title is set before showMatchMessage runs, and the views bound in onCreateView are
        // used from here on.
        setTitleBarStyle(getResources().getString(R.string.matching_new_title_again), R.color.white);
        showMatchMessage();
        describeAdapter = new ActionPicAdapter(getActivity(), describeImages);
        // Thumbnails of the chosen images are laid out four per row.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 4);
        describeImageRecy.setLayoutManager(layout);
        describeImageRecy.setAdapter(describeAdapter);
        sexOptions = getActivity().getResources().getStringArray(R.array.sex_match_array);
        // The draft is restored only when the preference flag is set, and the flag is cleared
        // right away, so one setting leads to one restore.
        if (AppPreferences.getMatchNoData()) {
            restoreSavedData();
            AppPreferences.setMatchNoData(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        // Paired with the unregister call in onDestroyView, not onDestroy.
        EventBus.getDefault().register(this);
        Log.d("gbl", "重新创建速配首页----------------");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /*恢复保存的速配数据*/
    public void restoreSavedData() {
        cityName = UserInfo.getInstance().getAddress();
        tagName = UserInfo.getInstance().getCity();
        tagId = UserInfo.getInstance().getPoints();
        describeText = UserInfo.getInstance().getProvince();
        timeHint = UserInfo.getInstance().getDistrict();
        totalTime = UserInfo.getInstance().getLastLoginTime();
        keepTime = UserInfo.getInstance().getInviteCode();
        distance = UserInfo.getInstance().getParentCode();
        sex = UserInfo.getInstance().getLevelTag();
        price = UserInfo.getInstance().getSignature();
        Log.d("gbl", "提取保存信息：cityName = =" + cityName + ",tagName = =" + tagName + ",TagID = ="+tagId +",TagDetailsStr = =" + describeText + ",timeHintStr = =" + timeHint + ",AlltimeStr = =" + totalTime + ",keepTimeStr = =" + keepTime + ",distanceStr = =" + distance + ",sexStr = =" +  sex + ",priceStr = =" + price + price +"longit = ="+longitude+"latit = = "+latitude);
        if (!TextUtils.isEmpty(cityName)) {
            cityTvMatch.setText(cityName);
            cityTvMatch.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        }
        if (!TextUtils.isEmpty(tagName)) {
            tagTvMatch.setText(tagName);
            tagTvMatch.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        }
        if (!TextUtils.isEmpty(describeText)) {
            describeTv.setText(describeText);
            describeTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        }
        // The time row needs both parts. For example, timeHint "X" and keepTime "2" show as "X,
        // 2小时".
        if (!TextUtils.isEmpty(timeHint) && !TextUtils.isEmpty(keepTime)) {
            timeTv.setText(timeHint + ",  " + keepTime + "小时");
            timeTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        }
        if (!TextUtils.isEmpty(distance)) {
            distanceTv.setText(distance);
            distanceTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        }
        demandTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        // A sex code outside 0 to 2, such as the unset -1, leaves the requirement row's text
        // unchanged.
        if (sex == 1) {
            demandTv.setText("男");
        } else if (sex == 2) {
            demandTv.setText("女");
        } else if(sex == 0){
            demandTv.setText("不限");
        }
        // The price is written every time with the currency prefix and the highlight color, unlike
        // the other rows, which check for empty values.
        priceTv.setText("总价￥ " + price);
        priceTv.setTextColor(getActivity().getResources().getColor(R.color.send_code_text_select_color));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledBean message) {
        if (message != null) {
            isWaitType = message.enabled;
            Log.d("gbl","放弃------------iswaitType = ="+isWaitType);
            if(!isWaitType){
                cancelWaitingMatch();
            }
            Log.d("gbl","没有数据再次获取本地数据---cityName = ="+cityName);
            cityName = UserInfo.getInstance().getAddress();
            tagName = UserInfo.getInstance().getCity();
            tagId = UserInfo.getInstance().getPoints();
            describeText = UserInfo.getInstance().getProvince();
            timeHint = UserInfo.getInstance().getDistrict();
            totalTime = UserInfo.getInstance().getLastLoginTime();
            keepTime = UserInfo.getInstance().getInviteCode();
            distance = UserInfo.getInstance().getParentCode();
            sex = UserInfo.getInstance().getLevelTag();
            price = UserInfo.getInstance().getSignature();
            Log.d("gbl", "cityName = =" + cityName + ",tagName = =" + tagName + ",TagID = ="+tagId +",TagDetailsStr = =" + describeText + ",timeHintStr = =" + timeHint + ",AlltimeStr = =" + totalTime + ",keepTimeStr = =" + keepTime + ",distanceStr = =" + distance + ",sexStr = =" +  sex + ",priceStr = =" + price);
            cityTvMatch.setText(cityName);
            cityTvMatch.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            tagTvMatch.setText(tagName);
            tagTvMatch.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            if (!TextUtils.isEmpty(describeText)) {
                describeTv.setText(describeText);
                describeTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            }
            timeTv.setText(timeHint + ",  " + keepTime + "小时");
            timeTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            distanceTv.setText(distance);
            distanceTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            demandTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            if (sex == 1) {
                demandTv.setText("男");
            } else if (sex == 2) {
                demandTv.setText("女");
            } else if(sex == 0){
                demandTv.setText("不限");
            }

            priceTv.setText("总价￥ " + price);
            priceTv.setTextColor(getActivity().getResources().getColor(R.color.send_code_text_select_color));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageGroupBean message) {
        if (message != null) {
            if(message.getImages() != null && message.getImages().size() > 0){
                if(selectedImages != null && selectedImages.size() > 0){
                    selectedImages.clear();
                }
                if(describeImages != null && describeImages.size() > 0){
                    describeImages.clear();
                }
                selectedImages.addAll(message.getImages());
                for(int i = 0 ; i < selectedImages.size() ; i++){
                    Remark remark = new Remark();
                    remark.setContent(selectedImages.get(i).path);
                    describeImages.add(remark);
                }
                describeAdapter.notifyDataSetChanged();
                buildImageParts();
            }
            if(!TextUtils.isEmpty(message.getTitle())){
                describeText = message.getTitle();
                describeTv.setText(describeText);
                describeTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TitleBean message) {
        if (message != null && message.getTitle() != null) {
            cityName = message.getTitle().replace("市","");
            cityTvMatch.setText(cityName);
            cityTvMatch.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            if(!TextUtils.isEmpty(UserInfo.getInstance().getBankBranch()) && cityName.equals(UserInfo.getInstance().getBankBranch())){
                cityHintTv.setVisibility(View.VISIBLE);
            }else{
                cityHintTv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContentBean message) {
        if (message != null && message.getContent() != null) {
            price = message.getContent();
            priceTv.setText("总价￥ " + price);
            priceTv.setTextColor(getActivity().getResources().getColor(R.color.send_code_text_select_color));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagChangeEvent message) {
        if (message != null) {
            tagId = message.getTagId();
            tagName = message.getTagName();
            if(!TextUtils.isEmpty(message.getTagName())){
                tagTvMatch.setText(message.getTagName());
                tagTvMatch.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean message) {
        if (message != null) {
           distance = message.getName();
           latitude = message.getLatitude();
           longitude = message.getLongitude();
            if(!TextUtils.isEmpty(message.getName())){
                distanceTv.setText(message.getName());
                distanceTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
            }
        }
    }

    /**
     * Clears only the flag, so that later clicks act on their rows again. The form content is
     * kept.
     */
    public void resetWaitType() {
        isWaitType = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.choose_city_rel, R.id.classify_rel, R.id.describe_rel, R.id.time_rel, R.id.distance_rel, R.id.demand_rel,
              R.id.price_rel, R.id.pulish_btn})
    public void onViewClicked(View view) {
        Log.d("gbl","onViewClicked-----isWaitType = ="+isWaitType);
        if(isWaitType){
            // UserInfo's getSex value is sent as the user parameter here, as it is for giveUpMatch
            // and for publishing. Only status 1 opens the waiting dialog; any other status, and
            // any error, produces no feedback.
            addSubscription(ApiManager.getInstance()
                    .getUserApi()
                    .queryMatchStatus(UserInfo.getInstance().getSex())
                    .compose(RxTransformers.<Status>transformResponse())
                    .subscribe(new MessageSubscriber<Status>() {
                        @Override
                        protected void onSuccess(Status data) {
                           if(data != null && data.getStatus() == 1){
                               showWaitingDialog();
                               Log.d("gbl","请求结果---------");
                           }
                        }

                        @Override
                        protected void showMessage(String message) {

                        }
                    }));
        }else{
            switch (view.getId()) {
                case R.id.choose_city_rel:
                    Intent cityIntent = new Intent(getActivity(), ChooseCityActivity.class);
                    // The extra match=1 tells ChooseCityActivity that it was opened from this
                    // form; the chosen city returns as a TitleBean event.
                    cityIntent.putExtra("match", 1);
                    startActivity(cityIntent);
                    break;
                case R.id.classify_rel:
                    // A city is needed first because the tag chooser is opened for that city.
                    if (!TextUtils.isEmpty(cityName)) {
                        Intent intent = new Intent(getActivity(), MatchingTagChooseActivity.class);
                        intent.putExtra("city", cityName);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("请先选择城市");
                    }
                    break;
                case R.id.describe_rel:
                    // The description, time, place and requirement rows do nothing until a tag
                    // name is set, and they show no toast.
                    if (!TextUtils.isEmpty(tagName)) {
                        startActivity(new Intent(getActivity(), DescribeEditActivity.class));
                    }
                    break;
                case R.id.time_rel:
                    if (!TextUtils.isEmpty(tagName)) {
                        showTimePicker();
                    }
                    break;
                case R.id.distance_rel:
                    if (!TextUtils.isEmpty(tagName)) {
                         LocationAmapActivity.start(getActivity(),null,"match");
                    }
                    break;
                case R.id.demand_rel:
                    if (!TextUtils.isEmpty(tagName)) {
                        showSexPicker();
                    }
                    break;
                case R.id.price_rel:
                    // The price row checks, in this order, that the time row shows a chosen time
                    // and keepTime is set, that a city is set, and that tagId is non-zero. The
                    // first check that fails picks the toast. The price returns as a ContentBean
                    // event.
                    if (!TextUtils.isEmpty(timeTv.getText().toString()) && !timeTv.getText().toString().equals("时间") && !TextUtils.isEmpty(keepTime)) {
                        if(!TextUtils.isEmpty(cityName)){
                            if(tagId != 0){
                                Intent intent = new Intent(getActivity(), DescribePirceActivity.class);
                                // Reached only when timeTv no longer shows the "时间" placeholder
                                // and keepTime is set, as a decimal integer of hours.
                                int keepTimeDefValue = Integer.valueOf(keepTime);
                                intent.putExtra("tagId",tagId);
                                intent.putExtra("city",cityName);
                                intent.putExtra("keepTime",keepTimeDefValue);
                                startActivity(intent);
                            }else{
                                ToastUtils.showToast("请先选择服务标签");
                            }
                        }else{
                            ToastUtils.showToast("请先选择城市");
                        }
                    } else {
                        ToastUtils.showToast("请先选择时间");
                    }
                    break;
                case R.id.pulish_btn:
                    // Without a tag name the publish button does nothing and gives no feedback;
                    // all the other checks and their toasts are in publishMatch.
                    if (!TextUtils.isEmpty(tagName)) {
                        publishMatch();
                    }
                    break;
            }
        }
    }

    /*显示发布成功后的对话框*/
    private void showPublishSuccessDialog() {
        // The dialog is reused while isShowing() holds; otherwise it is replaced by a new one on
        // the current activity.
        if (successDialog == null) {
            successDialog = new LoadingDialog(getActivity());
            successDialog.show();
        } else {
            if (successDialog.isShowing()) {
                successDialog.show();
            } else {
                successDialog = null;
                successDialog = new LoadingDialog(getActivity());
                successDialog.show();
            }
        }
        successDialog.setOnConfirmListener(new LoadingDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                resetForm();
                ((MianHomeActivity) getActivity()).showHomeTab();
                ((MianHomeActivity) getActivity()).updateHomeTabColors();
            }
        });
    }

    /*放弃匹配*/
    private void cancelWaitingMatch(){
        addSubscription(ApiManager.getInstance()
                .getUserApi()
                .giveUpMatch(UserInfo.getInstance().getSex())
                .compose(RxTransformers.<Status>transformResponse())
                .subscribe(new MessageSubscriber<Status>() {
                    @Override
                    protected void onSuccess(Status data) {
                        hideLoading();
                        if(data != null){
                            UserInfo.getInstance().setFansCount(0);
                            UserInfo.getInstance().save();
                            EventBus.getDefault().post(new SelectableItem(true, UserInfo.getInstance().getFollowCount()));
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        hideLoading();
                    }
                }));
    }

    /*速配发布*/
    private void publishMatch() {
        if (TextUtils.isEmpty(cityName)) {
            ToastUtils.showToast("请选择城市");
        } else if (tagId == 0) {
            ToastUtils.showToast("请选择标签");
        }  else {
            Log.d("gbl","AlltimeStr = = = ="+totalTime);
            if (totalTime == 0) {
                ToastUtils.showToast("请选择时间");
            } else if (TextUtils.isEmpty(distance)) {
                ToastUtils.showToast("请选择地点");
            } else if (sex == -1) {
                ToastUtils.showToast("请选择性别");
            } else if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast("请设置价格");
            } else {
                showLoading("加载中...", true);
                String cityString = "";
                if(!TextUtils.isEmpty(cityName)){
                    cityString = cityName.replace("市","");
                }
                Map<String, Object> params = new HashMap<>();
                params.put("cityname", cityString);
                params.put("labelid", tagId);
                params.put("message_content", describeText);
                params.put("start_time", totalTime);
                params.put("longtime", keepTime);
                params.put("address", distance);
                params.put("sex", sex);
                params.put("price", price);
                // The userid field carries UserInfo's getSex value, the same one the status and
                // give-up calls send.
                params.put("userid", UserInfo.getInstance().getSex());
                // Any built image parts switch the request to the multipart call. With no parts,
                // the plain call is used.
                if (imageParts != null && imageParts.size() > 0) {
                    addSubscription(ApiManager.getInstance()
                            .getUserApi()
                            .publishMatchWithImages(params, imageParts)
                            .compose(RxTransformers.<List<MatchId>>transformResponse())
                            .subscribe(new MessageSubscriber<List<MatchId>>() {
                                @Override
                                protected void onSuccess(List<MatchId> data) {
                                    hideLoading();
                                    if (data != null) {
                                        saveDraft();
                                        // On this path the draft is saved and the success dialog
                                        // shown only when the body is non-null; the error path
                                        // just hides loading. The fans count 1 is the waiting
                                        // marker of the main page's red dot, as on the text path.
                                        UserInfo.getInstance().setFansCount(1);
                                        UserInfo.getInstance().save();
                                        EventBus.getDefault().post(new SelectableItem(true, UserInfo.getInstance().getFollowCount()));
                                        showPublishSuccessDialog();
                                    }
                                }

                                @Override
                                protected void showMessage(String message) {
                                    hideLoading();
                                }
                            }));
                } else {
                    // On this path, success shows the dialog even when the body is null, but the
                    // draft and the waiting marker are saved only for a non-null body. A failure
                    // shows the server message as a toast.
                    addSubscription(ApiManager.getInstance()
                            .getUserApi()
                            .publishMatchInfo(cityString, tagId, describeText, totalTime, keepTime, distance, sex, price, UserInfo.getInstance().getSex())
                            .compose(RxTransformers.<List<MatchId>>transformResponse())
                            .subscribe(new MessageSubscriber<List<MatchId>>() {
                                @Override
                                protected void onSuccess(List<MatchId> data) {
                                    hideLoading();
                                    if (data != null) {
                                        saveDraft();
                                        UserInfo.getInstance().setFansCount(1);
                                        UserInfo.getInstance().save();
                                        EventBus.getDefault().post(new SelectableItem(true, UserInfo.getInstance().getFollowCount()));
                                    }
                                    showPublishSuccessDialog();
                                }

                                @Override
                                protected void showMessage(String message) {
                                    hideLoading();
                                    ToastUtils.showToast(message);
                                }
                            }));
                }
            }
        }
    }

    /*保存数据*/
    private void saveDraft() {
        UserInfo.getInstance().setAddress(cityName);
        UserInfo.getInstance().setCity(tagName);
        UserInfo.getInstance().setPoints(tagId);
        UserInfo.getInstance().setProvince(describeText);
        UserInfo.getInstance().setDistrict(timeHint);
        UserInfo.getInstance().setLastLoginTime(totalTime);
        UserInfo.getInstance().setInviteCode(keepTime);
        UserInfo.getInstance().setParentCode(distance);
        UserInfo.getInstance().setLevelTag(sex);
        UserInfo.getInstance().setSignature(price);
        UserInfo.getInstance().setLatitude(latitude);
        UserInfo.getInstance().setLongitude(longitude);
        UserInfo.getInstance().save();
        Log.d("gbl", "提取保存信息：cityName = =" + cityName + ",tagName = =" + tagName + ",TagID = ="+tagId +",TagDetailsStr = =" + describeText + ",timeHintStr = =" + timeHint + ",AlltimeStr = =" + totalTime + ",keepTimeStr = =" + keepTime + ",distanceStr = =" + distance + ",sexStr = =" +  sex + ",priceStr = =" + price + "longit = ="+longitude+"latit = = "+latitude);
    }

    /*重置速配信息*/
    private void resetForm() {
        cityName = "";
        cityTvMatch.setText("城市");
        cityHintTv.setVisibility(View.GONE);
        tagId = 0;
        tagTvMatch.setText("服务分类");
        describeText = "";
        describeTv.setText("补充描述");
        if (describeImages != null && describeImages.size() > 0) {
            describeImages.clear();
            describeAdapter.notifyDataSetChanged();
        }
        selectedImages.clear();
        // With no parts left, the next publish uses the plain request unless new images arrive.
        imageParts = null;
        totalTime = 0;
        timeTv.setText("时间");
        keepTime = "";
        distance = "";
        distanceTv.setText("地点");
        sex = -1;
        demandTv.setText("要求");
        price = "";
        priceTv.setText("价格");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showTimePicker() {
        long currentMillis = System.currentTimeMillis();
        if (timePickerDialog != null) {
            timePickerDialog = null;
        }
        timePickerDialog = new TimeChooseDialog(getActivity());
        timePickerDialog.show();
        timePickerDialog.setOnTimeChosenListener(this);
    }

    /**
     * Rebuilds the options from the string array on each call, so sexItems never keeps earlier
     * entries. The "sex" key is passed to the picker, and the chosen label returns through
     * onResult.
     */
    private void showSexPicker() {
        sexItems.clear();
        for (int index = 0; index < sexOptions.length; index++) {
            WindowInfo info = new WindowInfo();
            info.setContent(sexOptions[index]);
            sexItems.add(info);
        }
        showOptionPicker(sexItems, "sex");
        optionPicker.setCallback(this);
    }

    /**
     * Creates a new picker on each call, which replaces optionPicker. initPicker runs before show.
     */
    public void showOptionPicker(List<WindowInfo> itemDatas, String selectedKey) {
        optionPicker = new ItemPickerDialog(getActivity(), itemDatas, selectedKey);
        optionPicker.initPicker();
        optionPicker.show();
    }

    /*构建图片参数*/
    private void buildImageParts() {
        if (imageParts != null && imageParts.size() > 0) {
            imageParts.clear();
        } else {
            imageParts = new ArrayList<>();
        }
        if (selectedImages != null && selectedImages.size() > 0) {
            for (int i = 0; i < selectedImages.size(); i++) {
                String imagePath = selectedImages.get(i).path;
                File file = new File(imagePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image" + i, file.getName(), requestBody);
                imageParts.add(imagePart);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (optionPicker != null) {
            optionPicker = null;
        }
        if (timePickerDialog != null) {
            timePickerDialog = null;
        }
    }

    /*等待匹配时的提示对话框*/
    private void showWaitingDialog() {
        // Same reuse rule as the success dialog: it is recreated once isShowing() is false.
        if (waitingDialog == null) {
            waitingDialog = new MatchTypeDialog(getActivity());
            waitingDialog.show();
        } else {
            if (waitingDialog.isShowing()) {
                waitingDialog.show();
            } else {
                waitingDialog = null;
                waitingDialog = new MatchTypeDialog(getActivity());
                waitingDialog.show();
            }
        }
    }

    @Override
    public void onResult(String result) {
        demandTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        if (result.equals(getActivity().getResources().getString(R.string.male))) {
            sex = 1;
            demandTv.setText("男");
        } else if (result.equals(getActivity().getResources().getString(R.string.female))) {
            demandTv.setText("女");
            sex = 2;
        }else if(result.equals(getActivity().getResources().getString(R.string.sex_no_check))){
            demandTv.setText("不限");
            sex = 0;
        }
    }

    @Override
    public void onTimeChosen(long time, String value, String keepTime) {
        this.timeHint = value;
        // The dialog gives milliseconds; the request's start_time is in seconds.
        this.totalTime = time / 1000;
        this.keepTime = keepTime;
        if (!TextUtils.isEmpty(value)) {
            timeTv.setText(value + ",  " + keepTime + "小时");
            timeTv.setTextColor(getActivity().getResources().getColor(R.color.title_text_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "邀约页"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(),"邀约页"); //统计页面
    }
}
