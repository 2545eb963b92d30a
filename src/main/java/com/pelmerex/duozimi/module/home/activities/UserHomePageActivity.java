/*
 * Shows one user's profile page, chosen by the "userid" extra, in one of two modes: the signed-in
 * user's own page (edit the signature, change the cover, publish) or another user's page (follow,
 * share, report). initViews sets up the image picker and both lists and starts loadUserData; its
 * result goes through showUserInfo, which fills the views and the order and dynamics lists. A
 * RefreshEvent on the EventBus runs the same load again. Clicks come in through onViewClicked and
 * lead to follow or unfollow, signature editing, the cover flow (option picker, camera permission
 * or album, onActivityResult, multipart upload), or sharing. A static loading dialog is shared by
 * every instance, and scrolling fades the title bar in.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.bean.RefreshEvent;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.dynamic.MarkerItem;
import com.pelmerex.duozimi.modle.entity.menu.Dynamic;
import com.pelmerex.duozimi.modle.entity.menu.FollowResult;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;
import com.pelmerex.duozimi.modle.entity.menu.UserProfile;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.dynamic.activity.CommentPhotoActivity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicUserActivity;
import com.pelmerex.duozimi.module.home.adapter.ActionAdapter;
import com.pelmerex.duozimi.module.home.adapter.OrderAdapter;
import com.pelmerex.duozimi.module.message.activity.ReportActivity;
import com.pelmerex.duozimi.module.mine.activity.EditServiceActivity;
import com.pelmerex.duozimi.module.order.adapter.DialogMessage;
import com.pelmerex.duozimi.module.order.myself.VIPCertificationAcivity;
import com.pelmerex.duozimi.utils.GlideImageLoader;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.FullyLinearLayoutManager;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.pelmerex.duozimi.widgets.ObservableScrollView;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity implements the text, editor-action, adapter, scroll and permission callback
 * interfaces itself. As a result, every listener registered in initLists and every EasyPermissions
 * callback lands on methods of this class.
 */
public class UserHomePageActivity extends BaseAppActivity implements TextWatcher, TextView.OnEditorActionListener, ActionAdapter.ActionClickListener, OrderAdapter.OrderListener, ObservableScrollView.ScrollViewListener, EasyPermissions.PermissionCallbacks {
    /**
     * The field is static, so all live instances share one dialog slot. showProgressDialog does
     * nothing while the slot is filled, and stopProgressDialog empties it no matter which instance
     * filled it.
     */
    public static LoadingDialog loadingDialog;//加载
    /**
     * These fields are set by the view binder in onCreate and set back to null by its unbind, so
     * code may only use them between those two points.
     */
    @Bind(R.id.title_back_iv_alpha)
    ImageView titleBackIvAlpha;
    @Bind(R.id.dian_zan_number)
    TextView dianZanNumber;
    @Bind(R.id.fans_number)
    TextView fansNumber;
    @Bind(R.id.user_avatar_image)
    CircleImageView userAvatarImage;
    @Bind(R.id.user_nickname_tv)
    TextView userNicknameTv;
    @Bind(R.id.user_sex_iv)
    ImageView userSexIv;
    @Bind(R.id.user_age_tag_tv)
    TextView userAgeTagTv;
    @Bind(R.id.success_order_tv)
    TextView successOrderTv;
    @Bind(R.id.cancel_order_number_tv)
    TextView cancelOrderNumberTv;
    @Bind(R.id.xin_yong_number_tv)
    TextView xinYongNumberTv;
    @Bind(R.id.hobby_tv)
    TextView hobbyTv;
    @Bind(R.id.order_list_recy)
    RecyclerView orderListRecy;
    @Bind(R.id.action_list_recy)
    RecyclerView actionListRecy;
    @Bind(R.id.attention_tv)
    TextView attentionTv;
    @Bind(R.id.hint_action)
    TextView hintAction;
    @Bind(R.id.publish_service_tv)
    TextView publishServiceTv;
    @Bind(R.id.publish_action_tv)
    TextView publishActionTv;
    @Bind(R.id.user_main_bottom_ll)
    LinearLayout userMainBottomLL;
    @Bind(R.id.edit_hobby_ed)
    EditText editHobbyEd;
    @Bind(R.id.cover_iv_top)
    ImageView coverIvTop;
    @Bind(R.id.action_title_rel)
    RelativeLayout actionTitleRel;
    @Bind(R.id.xin_yong_level_iv)
    ImageView xinYongLevelIv;
    @Bind(R.id.city_and_distance)
    TextView cityAndDistance;
    @Bind(R.id.id_tag_tv)
    TextView idTagTv;
    @Bind(R.id.edit_iv)
    ImageView editIv;
    @Bind(R.id.father_scroll)
    ObservableScrollView fatherScroll;
    @Bind(R.id.title_classify_rel_alpha)
    RelativeLayout titleClassifyRelAlpha;
    @Bind(R.id.back_rel_alpha)
    RelativeLayout backRelAlpha;
    @Bind(R.id.share_iv_alpha)
    ImageView shareIvAlpha;
    @Bind(R.id.hint_yue)
    TextView hintYue;
    @Bind(R.id.line3)
    TextView line3;
    /**
     * This is the backing list for OrderAdapter. showUserInfo clears and refills it, and
     * onItemClick and onEditClick use the adapter position as an index into it.
     */
    private List<SingleItem> orderList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    private ActionAdapter actionAdapter;
    /**
     * This list is handed to ActionAdapter once, at construction. After that, showUserInfo only
     * clears and refills it and then notifies the adapter; it never passes the adapter a new list.
     */
    private List<Dynamic> actionList = new ArrayList<>();
    private int pageOffset = 0;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * This list is rebuilt from photoHandleOptions each time the picker opens. The option order is
     * fixed: index 0 starts the camera path and index 1 the album path.
     */
    private List<WindowInfo> photoOptions = new ArrayList<>();
    private String[] photoHandleOptions;
    private ItemPickerDialog optionPicker;
    private ImagePicker imagePicker;
    private List<ImageItem> photoItems = new ArrayList<>();//传给相册页面的图片list
    private List<ImageItem> selectedPhotos = new ArrayList<>();//选择或拍摄的照片
    /**
     * The list is created on the first upload and cleared on later ones. It holds exactly the
     * parts of the most recent upload.
     */
    private List<MultipartBody.Part> uploadParts;//上传文件列表
    private int pageNumber = 1;
    /**
     * The initial value is always replaced in initViews by the "userid" extra. That call falls
     * back to 0 when the extra is missing, which is why the click handlers check for userId != 0.
     */
    private int userId = 321000770;
    private UserProfile userInfo;
    /**
     * The value is 1 when the viewer follows this user and 0 otherwise. It is set from the
     * profile's isFollow and again after a follow or unfollow succeeds, and it decides which of
     * the two requests the follow button sends.
     */
    private int followState = 0;//未关注
    private String hobbyText;
    /**
     * This flag is true when the page's userId equals the signed-in user's id. It decides whether
     * the share icon changes the cover or opens the share and report popup, and which icon set
     * onScrollChanged draws.
     */
    private boolean isSelf;
    /**
     * 举报时传入的账号
     */
    private String imAccid = "";
    /**
     * The popup is created on the first showSharePopup call and kept for later calls.
     */
    private PopupWindow sharePopup;
    /**
     * This holds the dialog that this instance put into the static slot, so that onDestroy clears
     * only a dialog it created itself.
     */
    private LoadingDialog ownLoadingDialog;
    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * This is the layout resource id that BaseAppActivity uses for this page.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_page_layout;
    }

    /**
     * The event is delivered on the main thread, so loadUserData can touch views directly. It is
     * received only while registered, which is from onCreate until onDestroy. The event's contents
     * are not read; any non-null event reloads the whole profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event != null) {
            //需要更新的操作
            loadUserData();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // mutate gives this view its own copy of the background drawable. Without it, changing the
        // alpha would also affect other views that share the same resource. The bar starts fully
        // transparent and onScrollChanged raises the alpha as the user scrolls.
        titleClassifyRelAlpha.getBackground().mutate().setAlpha(0);
        // getIntExtra returns 0 when the caller passed no "userid".
        userId = getIntent().getIntExtra("userid", 0);

        Log.d("gbl", "uid = = = " + userId);
        Log.d("gbl", "UserInfoModel-----uid = = = " + UserInfo.getInstance().getUserId());
        // ImagePicker is a process-wide singleton, so these settings also apply to other screens
        // that use it. That is why openCamera and onActivityResult set the select limit back to 1.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(1);
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(false);
        // The order of items in this string array matters: the callback in showPhotoOptions
        // compares the chosen text against elements 0 and 1.
        photoHandleOptions = getResources().getStringArray(R.array.photo_handle);
        initLists();

        loadUserData();
        // Empty here, then the loaded signature (showUserInfo), and replaced on every keystroke by
        // onTextChanged. saveHobby sends whatever this holds.
        hobbyText = "";
        // From here on, every scroll of the outer view reaches onScrollChanged.
        fatherScroll.setScrollViewListener(this);

    }

    private void initLists() {
        // This comparison with the signed-in id is the only place the page decides between own
        // mode and other mode.
        if (userId == UserInfo.getInstance().getUserId()) {
            hintYue.setText("我的专长");

            shareIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.edit_write));
            attentionTv.setVisibility(View.GONE);
            editIv.setVisibility(View.VISIBLE);
            userMainBottomLL.setVisibility(View.VISIBLE);
            // The adapter gets mode 2 here and mode 1 in the branch below, so it can tell the own
            // page from another user's page.
            orderAdapter = new OrderAdapter(getApplicationContext(), 2);
            isSelf = true;
        } else {
            isSelf = false;
            hintYue.setText("Ta的专长");

            shareIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_share));
            attentionTv.setVisibility(View.VISIBLE);
            editIv.setVisibility(View.GONE);
            userMainBottomLL.setVisibility(View.GONE);
            orderAdapter = new OrderAdapter(getApplicationContext(), 1);
        }
        // Nested scrolling is turned off, so drags on the order list move the enclosing
        // fatherScroll instead of the list scrolling on its own.
        FullyLinearLayoutManager orderManager = new FullyLinearLayoutManager(getApplicationContext());
        orderListRecy.setNestedScrollingEnabled(false);
        orderListRecy.setLayoutManager(orderManager);
        orderListRecy.setAdapter(orderAdapter);
        orderAdapter.setListener(this);


        actionAdapter = new ActionAdapter(getApplicationContext(), actionList);
        // The dynamics appear in a grid of four columns.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
        actionListRecy.setLayoutManager(manager);
        actionListRecy.setAdapter(actionAdapter);
        actionAdapter.setListener(this);
        // Turning off horizontal scrolling lets a long signature wrap onto several lines. The
        // editor-action listener still receives the send action.
        editHobbyEd.setHorizontallyScrolling(false);
        editHobbyEd.addTextChangedListener(this);
        editHobbyEd.setOnEditorActionListener(this);
    }

    /**
     * A dialog is created only when the static slot is empty. A second call made while a dialog is
     * showing is ignored, including its title and its cancel flag.
     */
    @Override
    public void showProgressDialog(String title, boolean cancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, title, cancel);
            ownLoadingDialog = loadingDialog;
            loadingDialog.showDialog();
        }
    }

    @Override
    public void stopProgressDialog() {
        if (loadingDialog != null) {
            Log.i("jdoe", "---stopProgressDialog-----");
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }

    /**
     * The request sends the viewer's id first and the profile owner's id second. Both the success
     * callback and the message callback close the loading dialog, so a failed request does not
     * leave it on screen.
     */
    private void loadUserData() {
        showProgressDialog("加载中...", true);
        addSubscription(ApiManager.getInstance().getUserApi().getUserHomePage(UserInfo.getInstance().getUserId(), userId).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<UserProfile>() {
            @Override
            protected void onSuccess(UserProfile userProfile) {
                Log.d("gbl", "loadUserData ------------");
                stopProgressDialog();
                showUserInfo(userProfile);
            }

            @Override
            protected void showMessage(String s) {
                stopProgressDialog();
            }
        }));
    }

    /**
     * A null profile changes nothing. Each view is written only when its value is present. An
     * empty string or a count of -1 leaves the view as it was, so on a reload a missing field
     * keeps its earlier text.
     */
    private void showUserInfo(UserProfile userProfile) {
        if (userProfile != null) {
            this.userInfo = userProfile;
            //nickName
            if (!TextUtils.isEmpty(userInfo.getNickName()))
                userNicknameTv.setText(userInfo.getNickName());
            //个性签名
            if (!TextUtils.isEmpty(userInfo.userProfile)) {
                hobbyTv.setText(userInfo.userProfile);
                // Seeding hobbyText with the loaded signature means that pressing send without
                // typing resends the current signature instead of an empty one.
                hobbyText = userInfo.userProfile;
            } else {
                if (isSelf)
                    hobbyTv.setText("编辑个性签名");
                else
                    hobbyTv.setText("你的专长，我们共享");
            }
            //userCredit 信用
            if (!TextUtils.isEmpty(userInfo.getUserCredit())) {
                xinYongNumberTv.setText(userInfo.getUserCredit());
                // Text that is not a number makes Double.valueOf throw NumberFormatException. The
                // rating icon follows these ranges: exactly 0 gives rating_0, values up to 5.9
                // give rating_1, values up to 7.9 give rating_2 and values up to 10 give rating_3.
                // For example, 6.5 gives rating_2. A negative value or one above 10 leaves the
                // icon unchanged.
                double credit = Double.valueOf(userInfo.getUserCredit());
                Log.d("gbl", "credit = = = " + credit);
                if (credit == 0) {
                    xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_0));
                } else if (credit > 0 && credit <= 5.9) {
                    xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_1));
                } else if (credit > 5.9 && credit <= 7.9) {
                    xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_2));
                } else if (credit > 7.9 && credit <= 10) {
                    xinYongLevelIv.setImageDrawable(getResources().getDrawable(R.drawable.credit_rating_3));
                }
            }
            //头像
            if (!TextUtils.isEmpty(userInfo.getPicId())) {
                Glide.with(getApplicationContext()).load(userInfo.getPicId())
                        .into(userAvatarImage);
                Log.d("gbl", "getPicid  = =" + userInfo.getPicId());
            }
            //coverurl封面
            if (!TextUtils.isEmpty(userInfo.getCoverUrl())) {
                Glide.with(getApplicationContext()).load(userInfo.getCoverUrl())
                        .into(coverIvTop);
            }
            //birthAge
            if (!TextUtils.isEmpty(userInfo.getBirthAge())) {
                // The suffix is appended to the server value as it is, so "90" is shown as "90后".
                userAgeTagTv.setText(userInfo.getBirthAge() + "后");
            }
            //sex
            if (userInfo.getSex() != -1 && userInfo.getSex() != 0) {
                if (userInfo.getSex() == 1) {
                    userSexIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_man));
                } else if (userInfo.getSex() == 2) {
                    userSexIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_women));
                }
            }
            //cityAndDistance city betweenWay
            if (!TextUtils.isEmpty(userInfo.getCity()) && !TextUtils.isEmpty(userInfo.getBetweenWay())) {
                cityAndDistance.setText(userInfo.getCity() + " " + userInfo.getBetweenWay());
            }

            //单数tradeNumber
            if (userInfo.getTradeNumber() != -1) {
                successOrderTv.setText("成功交易:" + userInfo.getTradeNumber() + "次");
            }
            //delNumber撤单
            if (userInfo.getDelNumber() != -1) {
                cancelOrderNumberTv.setVisibility(View.VISIBLE);
                cancelOrderNumberTv.setText("撤单:" + userInfo.getDelNumber() + "次");
            } else {
                cancelOrderNumberTv.setVisibility(View.GONE);
            }
            //点赞数pointNumber
            if (userInfo.getPointNumber() != -1) {
                dianZanNumber.setText("" + userInfo.getPointNumber());
            }

            //粉丝数fansCount
            if (userInfo.getFansCount() != -1) {
                fansNumber.setText("" + userInfo.getFansCount());
            }
            //otherId id
            if (!TextUtils.isEmpty(userInfo.getOtherId())) {
                idTagTv.setText("ID:" + userInfo.getOtherId());
            }
            //isFollow 0 未关注; 1 已关注
            if (userInfo.getIsFollow() == 1) {
                followState = 1;
                attentionTv.setText("已关注");
                attentionTv.setTextColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_divider));
                attentionTv.setBackground(getResources().getDrawable(R.drawable.attention_bg_choose_shape));
            } else if (userInfo.getIsFollow() == 0) {
                followState = 0;
                attentionTv.setText("关注");
                attentionTv.setTextColor(getResources().getColor(R.color.send_code_text_select_color));
                attentionTv.setBackground(getResources().getDrawable(R.drawable.attention_bg_shape));
            }


            //单数据
            if (userInfo.getSingles() != null && userInfo.getSingles().size() > 0) {
                // The list is cleared before addAll, so each load replaces the orders instead of
                // adding to them. The heading and divider are shown only when there are orders.
                if (orderList != null && orderList.size() > 0) {
                    orderList.clear();
                }
                orderList.addAll(userInfo.getSingles());
                Log.d("gbl", "mOrderList.size = = = " + orderList.size());
                orderAdapter.setData(orderList);
                orderAdapter.notifyDataSetChanged();
                hintYue.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
            }else {
                hintYue.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
            //动态数据
            if (userInfo.getDynamics() != null && userInfo.getDynamics().size() > 0) {
                // Dynamics are replaced in the same way as orders, and then the adapter is
                // notified because it was given this same list.
                if (actionList != null && actionList.size() > 0) {
                    actionList.clear();
                }
                actionList.addAll(userInfo.getDynamics());
                actionAdapter.notifyDataSetChanged();
            }
            // The report account changes only when the profile provides one; otherwise the last
            // known value, or the empty default, is used for reporting.
            if (userInfo.getWyImAccid() != null) {
                imAccid = userInfo.getWyImAccid();
            }
        }
    }


    /**
     * All clickable views share this handler and it branches on the view id. Every click is
     * debounced by the binder's listener.
     */
    @OnClick({R.id.hobby_tv, R.id.attention_tv, R.id.hint_action, R.id.edit_iv, R.id.action_title_rel,
            R.id.publish_action_tv, R.id.publish_service_tv, R.id.back_rel_alpha, R.id.share_iv_alpha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_tv:
                // Nothing happens unless AppPreferences.ensureDataSynced returns true. After that,
                // followState picks unfollow or follow, and the request is sent only when a
                // profile has loaded and the user id is not 0.
                if (AppPreferences.ensureDataSynced(this)) {
                    if (followState == 1) {
                        if (userInfo != null && userId != 0)
                            unfollowUser();
                    } else {
                        if (userInfo != null && userId != 0)
                            followUser();
                    }
                }
                break;
            case R.id.edit_iv://编辑签名
                // This swaps the signature label for the editor and gives the editor focus.
                // saveHobby undoes the swap when the user presses send.
                if (userId == UserInfo.getInstance().getUserId()) {
                    editHobbyEd.setVisibility(View.VISIBLE);
                    hobbyTv.setVisibility(View.GONE);
                    editHobbyEd.setFocusable(true);
                    editHobbyEd.setFocusableInTouchMode(true);
                    editHobbyEd.requestFocus();
                }
                break;
            case R.id.action_title_rel://对方动态
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName()))
                    DynamicUserActivity.start(getApplicationContext(), userInfo.getNickName(), userId);
                break;
            case R.id.publish_action_tv://发布动态
                UIHelper.startDynamicIssue(this);
                break;
            case R.id.publish_service_tv://发布专长
                Log.d("gbl", "发布专长-------------");
                // The signed-in user's VIP level decides the outcome. Levels 0 and 3 open the
                // real-name dialog. Level 1 opens EditServiceActivity with -1 and false, whereas
                // onEditClick passes an id and true. Level 2 shows a toast. Any other level does
                // nothing.
                if (UserInfo.getInstance().getVipLevel() == 0 || UserInfo.getInstance().getVipLevel() == 3) {
                    showRealNameDialog();
                } else if (UserInfo.getInstance().getVipLevel() == 1) {
                    EditServiceActivity.start(-1, false, this);
                } else if (UserInfo.getInstance().getVipLevel() == 2) {
                    ToastUtils.showToast("实名认证审核中");
                }

                break;
            case R.id.back_rel_alpha:
                finish();
                break;
            case R.id.share_iv_alpha://自己:更换封面; 他人:分享/举报

                // The same icon does two different things: on the own page it opens the cover
                // options, and on another user's page it opens the share and report popup.
                if (isSelf) {
                    if (userId != 0)
                        showPhotoOptions();
                } else {
                    if (userId != 0)
                        showSharePopup();
                }

                break;
        }
    }

    private void showSharePopup() {

        View PopUpView = LayoutInflater.from(this).inflate(R.layout.user_home_popwin, null, false);
        // The popup is built only on the first call; later calls reuse it.
        if (sharePopup == null)
            sharePopup = new PopupWindow(PopUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharePopup.setAnimationStyle(R.style.popup_window_anim);
        // Setting a background drawable together with outside-touchable and focusable makes a tap
        // outside the popup or a press of back close it.
        sharePopup.setBackgroundDrawable(new ColorDrawable());
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.update();
        // The popup opens below the share icon, moved 10 px to the right and 20 px down.
        sharePopup.showAsDropDown(shareIvAlpha, 10, 20);
        View shareVeiw = PopUpView.findViewById(R.id.tv_share);
        View blackVeiw = PopUpView.findViewById(R.id.tv_black);
        shareVeiw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatforms();
                sharePopup.dismiss();
            }
        });
        blackVeiw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startByReport(UserHomePageActivity.this, imAccid, 0);
                sharePopup.dismiss();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of the two buttons. Confirming
     * opens VIPCertificationAcivity with root_in set to 1 and closes the dialog.
     */
    public void showRealNameDialog() {
        final MessageDialog dialog = new MessageDialog.Builder()
                .setMessage("发布服务需实名认证")
                .setCancelText("稍后认证")
                .setConfirmText("去认证")
                .setCancelable(false)
                .setCancelTextColor(Color.parseColor("#cdced2"))
                .create(this);
        dialog.setListener(new MessageDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                startActivity(new Intent(getApplicationContext(), VIPCertificationAcivity.class)
                        .putExtra("root_in", 1));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void shareToPlatforms() {
        // The shared link is the configured server URL followed by a fixed path. The title,
        // thumbnail and description are fixed as well, so the shared content is the same for every
        // profile.
        UMWeb web = new UMWeb(com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/share/index.html");
        web.setTitle(TextUtils.isEmpty("趣享") ? " " : "趣享");
        web.setThumb(new UMImage(getApplicationContext(), R.drawable.app_logo_icon_96));
        web.setDescription("你的专长，我们共享--休闲生活共享平台。发布、查询、匹配各类休闲生活服务。");

        // The share panel offers four fixed targets. Its outcome is reported through
        // shareListener, which shows a toast for success, failure or cancel.
        new ShareAction(this).withText("hello").withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA).setCallback(shareListener).open();

    }

    /**
     * The option list is rebuilt on every call. showOptionPicker must run before setCallback
     * because it replaces optionPicker with a new dialog, and the callback has to be set on that
     * new dialog.
     */
    private void showPhotoOptions() {
        photoOptions.clear();
        for (int i = 0; i < photoHandleOptions.length; i++) {
            WindowInfo info = new WindowInfo();
            info.setContent(photoHandleOptions[i]);
            photoOptions.add(info);
        }
        showOptionPicker(photoOptions, "head");
        optionPicker.setCallback(new StringCallback() {
            @Override
            public void onResult(String s) {
                // Matching is done on the chosen text. Choice 0 goes through the camera permission
                // check, choice 1 opens the album, and any other choice is ignored.
                if (s.equals(photoHandleOptions[0])) {
                    requestCameraPermission();
                } else if (s.equals(photoHandleOptions[1])) {
                    openCommentPhotos();
                }
            }
        });
    }

    /**
     * Each call creates a new dialog and overwrites the field, so only the most recently opened
     * picker can receive a callback.
     */
    public void showOptionPicker(List<WindowInfo> options, String type) {
        optionPicker = new ItemPickerDialog(this, options, type);
        optionPicker.show();
    }

    /**
     * Request code 0 sends the result to the album case in onActivityResult.
     */
    private void openCommentPhotos() {
        Intent intentToggleTab = new Intent(this, CommentPhotoActivity.class);
        intentToggleTab.putExtra("IMAGES", (Serializable) photoItems);
        startActivityForResult(intentToggleTab, 0);
    }

    /**
     * When the permission is already granted, the camera opens straight away, and any exception
     * from opening it becomes an error toast. Otherwise EasyPermissions shows a rationale and
     * asks; after the user grants access, the annotation runs this method again.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                openCamera();
            } catch (Exception e) {
                Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CAMERA_PERMISSION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The @AfterPermissionGranted method opens the camera.
    }

    /**
     * The only request made here is for the camera, so any denial shows the camera error toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 1 sends the result to the camera case. The "TAKE" extra asks
     * CommentPhotoActivity to capture a photo rather than show the album.
     */
    private void openCamera() {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intentToggleTab = new Intent(getApplicationContext(), CommentPhotoActivity.class);
        intentToggleTab.putExtra("TAKE", true);
        startActivityForResult(intentToggleTab, 1);
    }

    /**
     * Only result code 1004 is handled; a cancelled or any other result leaves the cover
     * unchanged. Both cases read the same "extra_result_items" list. They show the first image at
     * once as the cover, replace selectedPhotos with the list and start the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1004) {
            switch (requestCode) {
                case 0://相册上传
                    Log.i("gbl", "onActivityResult --------------222222222");
                    List<MultipartBody.Part> list = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    ArrayList<ImageItem> items222 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    showCoverPreview(items222);
                    imagePicker.setSelectLimit(1);
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        selectedPhotos.clear();
                    }
                    selectedPhotos.addAll(items222);
                    uploadSelectedPhotos();
                    break;
                case 1://相机
                    Log.i("gbl", "onActivityResult --------------11111111");
                    List<MultipartBody.Part> list1 = new ArrayList<>();
                    if (list1 != null && list1.size() > 0) {
                        list1.clear();
                    }
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        selectedPhotos.clear();
                    }
                    selectedPhotos.addAll(items);
                    showCoverPreview(items);
                    imagePicker.setSelectLimit(1);
                    uploadSelectedPhotos();
                    break;
            }
        }
    }

    /**
     * Each selected photo becomes one octet-stream part named "image" followed by its index and
     * carrying the file's name, so two photos give image0 and image1. Nothing is uploaded when the
     * selection is empty.
     */
    private void uploadSelectedPhotos() {
        if (uploadParts != null && uploadParts.size() > 0) {
            uploadParts.clear();
        } else uploadParts = new ArrayList<>();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                String imagePath = selectedPhotos.get(i).path;
                File file = new File(imagePath);
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("image" + i, file.getName(), photoRequestBody);
                uploadParts.add(part);
            }
            uploadCover(uploadParts);
        }
    }

    /**
     * The form sends the signed-in user's id as "userid" next to the image parts. Both callbacks
     * close the dialog. The preview set in onActivityResult stays on screen whether or not the
     * upload succeeds.
     */
    private void uploadCover(List<MultipartBody.Part> parts) {
        showProgressDialog("上传中...", true);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserInfo.getInstance().getUserId());
        ToastUtils.showToast("上传封面图");
        addSubscription(ApiManager.getInstance().getUserApi().uploadCoverImage(map, parts).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                stopProgressDialog();
                Log.d("gbl", "上传成功-------");
            }

            @Override
            protected void showMessage(String s) {
                stopProgressDialog();
            }
        }));
    }

    /**
     * Only the first item's local path is loaded into the cover view; any other items are ignored.
     */
    private void showCoverPreview(List<ImageItem> items) {
        if (items != null && items.size() > 0) {
            String url = items.get(0).path;
            Log.d("gbl", "url = = = " + url);
            Glide.with(getApplicationContext()).load(url).into(coverIvTop);
        }
    }

    /**
     * The views are bound before the EventBus registration. The register call here is paired with
     * unregister in onDestroy, which stops delivery of both event types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * peekDecorView returns null when the window has no decor view yet. In that case there is no
     * window token and nothing to hide.
     */
    private void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * hobbyText is updated with the editor's full text on every change, so saveHobby sends exactly
     * what is on screen.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hobbyText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only the send action saves and is consumed. Any other action returns false, so the platform
     * applies its default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            saveHobby();
            return true;
        }
        return false;
    }

    /**
     * The label shows the new text and the editor is hidden before the request is sent. After a
     * successful save of empty text, the label shows the placeholder; a failure produces no
     * message.
     */
    private void saveHobby() {
        hideKeyboard();
        hobbyTv.setVisibility(View.VISIBLE);
        hobbyTv.setText(hobbyText);

        editHobbyEd.setFocusable(false);
        editHobbyEd.requestFocus();
        editHobbyEd.setVisibility(View.GONE);
        addSubscription(ApiManager.getInstance().getUserApi().updateSignature(hobbyText, UserInfo.getInstance().getUserId()).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<UserProfile>() {
            @Override
            protected void onSuccess(UserProfile userProfile) {
                if (TextUtils.isEmpty(hobbyText))
                    hobbyTv.setText("你的专长,我们共享");
            }

            @Override
            protected void showMessage(String s) {

            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        // The static field would otherwise keep holding a dialog that belongs to this destroyed
        // activity. Only a dialog created by this page is dismissed and dropped here.
        if (loadingDialog != null && loadingDialog == ownLoadingDialog) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
        // The pointer to this instance's own dialog is cleared even when the static slot now holds
        // another instance's dialog.
        ownLoadingDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TalkingData (TCAgent) receives the same page name here and in onPause, so each page
        // start is matched by a page end.
        TCAgent.onPageStart(getApplicationContext(), "个人主页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "个人主页");
    }


    /**
     * Only two codes get a response: TYPE_VOICE shows the report-succeeded dialog and TYPE_VIDEO
     * shows the report-failed one. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarkerItem event) {
        if (event.getCode() == event.TYPE_VOICE) {
            //举报成功
            DialogMessage.showSimpleDialog(this, "举报成功", "知道了");

        } else if (event.getCode() == event.TYPE_VIDEO) {
            //举报失败
            DialogMessage.showSimpleDialog(this, "举报失败", "知道了");
        }
    }

    //关注
    private void followUser() {
        // The request sends the target's id first and the viewer's id second. The button and
        // followState change only on success, and a failure leaves the state as it was with no
        // message.
        addSubscription(ApiManager.getInstance().getUserApi().follow(userId, UserInfo.getInstance().getUserId()).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<List<FollowResult>>() {
            @Override
            protected void onSuccess(List<FollowResult> o) {
                followState = 1;
                attentionTv.setText("已关注");
                attentionTv.setTextColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_divider));
                attentionTv.setBackground(getResources().getDrawable(R.drawable.attention_bg_choose_shape));
            }

            @Override
            protected void showMessage(String s) {

            }
        }));
    }

    //取消关注
    private void unfollowUser() {
        // Unfollowing mirrors followUser, with the same argument order and the same rule of
        // changing the button and followState only on success.
        addSubscription(ApiManager.getInstance().getUserApi().unfollow(userId, UserInfo.getInstance().getUserId()).compose(RxTransformers.transformResponse()).subscribe(new MessageSubscriber<List<FollowResult>>() {
            @Override
            protected void onSuccess(List<FollowResult> o) {
                followState = 0;
                attentionTv.setText("关注");
                attentionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
                attentionTv.setBackground(getResources().getDrawable(R.drawable.attention_bg_shape));
            }

            @Override
            protected void showMessage(String s) {

            }
        }));
    }

    /**
     * The position is not used: tapping any dynamic opens the full dynamics page for this user.
     */
    @Override
    public void onActionClick(int pos) {
        DynamicUserActivity.start(getApplicationContext(), userInfo.getNickName(), userId);

    }

    /**
     * The position indexes orderList. The order's singleId is sent as "serviceId", together with
     * the owner's avatar URL.
     */
    @Override
    public void onItemClick(int pos) {
        //单子详情
        Intent serviceIt = new Intent(getApplicationContext(), OrderDetailsActivity.class);
        serviceIt.putExtra("serviceId", orderList.get(pos).getSingleId());
        serviceIt.putExtra("avatarUrl", userInfo.getPicId());
        startActivity(serviceIt);
    }

    @Override
    public void onEditClick(int pos) {
        // Passing an id and true opens the editor for an existing order, while the publish button
        // passes -1 and false.
        if (orderList != null && orderList.size() > 0) {
            EditServiceActivity.start(orderList.get(pos).getSingleId(), true, this);
        }
    }

    /**
     * The vertical offset is used directly as the background alpha, on a scale of 0 to 255, and
     * the bar changes only while y is below 255. A value of 0 is raised to 1. Offsets between 1
     * and 129 show the white icons, and offsets from 130 to 254 show the dark ones. For example,
     * y=200 gives alpha 200 and dark icons. At 255 or more nothing changes, so the bar keeps the
     * last alpha it was given.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < 255) {

            if (y == 0)
                y = 1;
            titleClassifyRelAlpha.getBackground().mutate().setAlpha(y);
            if (y > 0 && y < 130) {
                titleBackIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.user_home_back_icon_write));
                if (isSelf) {
                    shareIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.edit_write));
                } else {
                    shareIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_share));
                }
            } else {
                titleBackIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_red_back));
                if (isSelf) {
                    shareIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.edit_black));
                } else {
                    shareIvAlpha.setImageDrawable(getResources().getDrawable(R.drawable.ic_line_share));
                }
            }
        }
    }
}
