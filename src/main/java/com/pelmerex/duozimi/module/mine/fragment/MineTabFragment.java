/*
 * Shows the signed-in user's profile summary and a menu of account actions. initView reads the
 * UserInfo singleton and derives userId. Each onResume calls loadUserInfo, which requests the mine
 * info and, on success, keeps it in mineInfo and fills the counts, name, ID line and avatar
 * through updateUserInfo. Taps on the bound views reach onViewClicked, which opens the matching
 * screen or the share board and sets shouldRefreshAvatar for the next load. mineInfo stays null
 * until a load succeeds, and the actions that need it do nothing before then.
 */
package com.pelmerex.duozimi.module.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.mine.MineInfoBean;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.home.activities.UserHomePageActivity;
import com.pelmerex.duozimi.module.mine.activity.CommonIssueActivity;
import com.pelmerex.duozimi.module.mine.activity.EditDataActivity;
import com.pelmerex.duozimi.module.mine.activity.HelpActivity;
import com.pelmerex.duozimi.module.mine.activity.MyFansActivity;
import com.pelmerex.duozimi.module.mine.activity.MyFollowActivity;
import com.pelmerex.duozimi.module.mine.activity.SendServiceActivity;
import com.pelmerex.duozimi.module.mine.activity.SettingActivity;
import com.pelmerex.duozimi.module.mine.activity.WalletActivity;
import com.pelmerex.duozimi.module.order.MyOrderActivity;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class MineTabFragment extends LoadingFragment {
    private static final String TAG = " MineTabFragment ";
    private UserInfo userManager;  // 登录用户信息
    private int userId; // 当前用户的userId
    private MineInfoBean mineInfo; // 用户信息
    /**
     * Starts true so the first load draws the avatar. onViewClicked sets it true for the edit row
     * and false for most other destinations. After returning from the wallet, for example, the
     * texts are refreshed but the current avatar image is left as it is.
     */
    private boolean shouldRefreshAvatar = true;

    @Bind(R.id.mine_cv_header)
    ImageView mineCvHeader;
    @Bind(R.id.mine_tv_name)
    TextView mineTvName;
    @Bind(R.id.mine_tv_id)
    TextView mineTvId;
    @Bind(R.id.mine_iv_edit)
    ImageView mineIvEdit;
    @Bind(R.id.mine_tv_care)
    TextView mineTvCare;
    @Bind(R.id.mine_tv_fans)
    TextView mineTvFans;
    @Bind(R.id.mine_tv_mycenter)
    TextView mineTvMycenter;
    @Bind(R.id.mine_tv_send_service)
    TextView mineTvSendService;
    @Bind(R.id.mine_tv_send_dynamic)
    TextView mineTvSendDynamic;
    @Bind(R.id.mine_tv_myorder)
    TextView mineTvMyorder;
    @Bind(R.id.mine_tv_wallet)
    TextView mineTvWallet;
    @Bind(R.id.mine_tv_invite_friends)
    TextView mineTvInviteFriends;
    @Bind(R.id.mine_tv_setting)
    TextView mineTvSetting;
    @Bind(R.id.mine_tv_help)
    TextView mineTvHelp;
    @Bind(R.id.rl_edit_data)
    RelativeLayout rlEditData;
    @Bind(R.id.rl_follow)
    RelativeLayout rlFollow;
    @Bind(R.id.rl_fans)
    RelativeLayout rlFans;
    @Bind(R.id.mine_tv_question)
    TextView mineTvQuestion;

    /**
     * Creates the fragment without an arguments Bundle. Its data comes from UserInfo and the
     * server once the view exists.
     */
    public static MineTabFragment newInstance() {
        MineTabFragment mineTabFragment = new MineTabFragment();
        return mineTabFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_tab_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("zhangsan", "onCreateView---- MineTabFragment ");
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Log.i("zhangsan", "onDestroyView---- MineTabFragment ");
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every view field. The fragment object and
        // fields such as mineInfo, userId and shouldRefreshAvatar stay for the next onCreateView.
        ButterKnife.unbind(this);
    }




    @Override
    protected void initView(View view) {
        super.initView(view);
        userManager =  UserInfo.getInstance();
        // userId takes the value of getSex() only when that value is neither -1 nor 0. Otherwise
        // userId keeps its previous value, which is 0 on a new instance. With 0 the request sends
        // "0" and the personal-centre tap does nothing.
        if(userManager.getSex()!=-1&&UserInfo.getInstance().getSex()!=0){
            userId = UserInfo.getInstance().getSex();
        }

    }

    @Override
    public void onResume() {
        // Because the load runs on every resume rather than once in initView, the counts and name
        // are fetched again after returning from any screen opened in onViewClicked.
        super.onResume();
        //从服务器获取最新数据

        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The subscription goes to LoadingFragment's addSubscription. userId is sent as a string,
        // so 0 becomes "0", together with the balance and frozen balance held by UserInfo.
        addSubscription(ApiManager.getInstance().getUserApi()
                .getMineInfo(userId + "",UserInfo.getInstance().getBalance(),UserInfo.getInstance().getFrozenBalance())
                .compose(RxTransformers.<MineInfoBean>transformResponse())
                .subscribe(new MessageSubscriber<MineInfoBean>() {
                    @Override
                    protected void onSuccess(MineInfoBean mineInfoBean) {
                        Log.i(TAG, "onSucc: --");
                        // A null result leaves the views and mineInfo unchanged, so the edit and
                        // send-service taps keep using the last bean that loaded.
                        if (mineInfoBean != null) {
                            mineInfo = mineInfoBean;
                            // Appending "" passes a String to setText. The count is therefore
                            // shown as text and never looked up as a string resource id.
                            mineTvCare.setText(mineInfoBean.followCount+"");
                            mineTvFans.setText(mineInfoBean.fansCount+"");
                            updateUserInfo(mineInfoBean);
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        Log.i(TAG, "onFail: --");
                        ToastUtils.showToast(message);
                    }
                }));
    }

    private void updateUserInfo(MineInfoBean mineInfoBean) {
        // An empty or null nickname keeps the name text already shown instead of blanking it.
        if (!TextUtils.isEmpty(mineInfoBean.nickName)) {
            mineTvName.setText(mineInfoBean.nickName);
        }
        // Any authStatus other than 1 removes all four compound drawables from the name. With 1
        // they stay as they are, and nothing here adds them back once removed.
        if (mineInfoBean.authStatus != 1) {
            mineTvName.setCompoundDrawables(null,null,null,null);
        }
        // Shows the local userId rather than a field of the bean. With userId 42 this reads
        // "ID:42".
        mineTvId.setText(("ID:")+userId);
        Log.i(TAG, "initUserInfo:::" + mineInfoBean.toString());
        // Skipped while the flag is false. The image is requested on the first load, and after the
        // edit row was the last tap that set the flag.
        if (shouldRefreshAvatar) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.avatar_new_icon)
                    .transform(new CircleBorderTransformation(getActivity(),3,getActivity().getResources().getColor(R.color.color_white)));
            // Loads picId through the circle-border transformation. If the load fails,
            // avatar_new_icon is shown instead.
            Glide.with(getActivity())
                    .load(mineInfoBean.picId)
                    .apply(requestOptions)
                    .into(mineCvHeader);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.mine_tv_mycenter, R.id.mine_tv_send_service, R.id.mine_tv_send_dynamic, R.id.mine_tv_myorder, R.id.mine_tv_wallet, R.id.mine_tv_invite_friends, R.id.mine_tv_setting, R.id.mine_tv_help,R.id.rl_edit_data,R.id.rl_follow,R.id.rl_fans, R.id.mine_tv_question})
    public void onViewClicked(View view) {
        // Each case sets shouldRefreshAvatar before opening its destination. Only the edit row
        // sets it true, so only a return from editing reloads the picture.
        switch (view.getId()) {
            case R.id.mine_tv_wallet: // 钱包
                shouldRefreshAvatar = false;
                WalletActivity.launch(getActivity());
                break;
            case R.id.rl_edit_data: // 编辑资料
                shouldRefreshAvatar = true;
                // Before the first successful load mineInfo is null and this tap does nothing.
                // Once loaded, the edit screen receives the whole bean.
                if (mineInfo != null) {
                    Log.i("987867676", "qqqq" + mineInfo.sex);
                    EditDataActivity.start(getActivity(), mineInfo);
                }
                break;
            case R.id.rl_follow: // 我的关注
                shouldRefreshAvatar = false;
                MyFollowActivity.start(getActivity());
                break;
            case R.id.rl_fans: // 我的粉丝
                shouldRefreshAvatar = false;
                MyFansActivity.start(getActivity());
                break;
            case R.id.mine_tv_mycenter: // 我的个人中心
                shouldRefreshAvatar = false;
                // With userId 0 the tap only clears the flag. Otherwise the home page receives the
                // id under the extra key "userid".
                if(userId!=0){
                    Intent intent=new Intent(getActivity(), UserHomePageActivity.class);
                    intent.putExtra("userid",userId);
                    startActivity(intent);
                }
                break;
            case R.id.mine_tv_send_service: // 发布服务
                shouldRefreshAvatar = false;
                // The send-service screen is given the loaded authStatus, so before the first load
                // this tap does nothing.
                if (mineInfo != null) {
                    SendServiceActivity.start(getActivity(), mineInfo.authStatus);
                }
                break;
            case R.id.mine_tv_send_dynamic: // 发布动态
                shouldRefreshAvatar = false;
                UIHelper.startDynamicIssue(getContext());
                break;
            case R.id.mine_tv_myorder: // 我的订单
                shouldRefreshAvatar = false;
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.mine_tv_invite_friends: // 邀请好友
                shouldRefreshAvatar = false;
                shareApp();
                break;
            case R.id.mine_tv_setting: // 设置
                shouldRefreshAvatar = false;
                SettingActivity.start(getActivity());
                break;
            case R.id.mine_tv_help: // 帮助
                shouldRefreshAvatar = false;
                HelpActivity.start(getActivity());
                break;
            // This is the only case that leaves shouldRefreshAvatar unchanged, so the next load
            // follows whatever the previous tap set.
            case R.id.mine_tv_question:
                CommonIssueActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    /**
     * Reports success, error and cancel each as a long toast, with the error toast including the
     * throwable's message. The start event is ignored.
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
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void shareApp() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // The link is a fixed path appended directly to AppConfig.serverUrl. serverUrl must end
        // with a separator for the two parts to join into one path.
        UMWeb web = new UMWeb(com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/share/index.html");
        web.setTitle("乐享");
        web.setThumb(new UMImage(getActivity(), R.drawable.app_logo_icon_96));
        web.setDescription("你的专长，我们共享--休闲生活共享平台。发布、查询、匹配各类休闲生活服务。");

        // Sets the text, web media and callback before open. The board lists the four targets in
        // the order given and uses config for its item background.
        new ShareAction(getActivity()).withText("hello")
                .withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .open(config);
    }

}
