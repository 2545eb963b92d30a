/*
 * Shows a paged feed of posts with pull-to-refresh and load-more, and lets the user like, comment
 * on, share and remove posts in place. initView builds the presenter, adapter and title bar for
 * the current mode, then requests page 1. The presenter answers through the DynamicCallback
 * methods, which patch dynamicPosts and notify the adapter. Refresh and load-more share one loader
 * and are told apart only by loadMode, which onLoaded reads to either replace or append. EventBus
 * events, registered in onCreateView and unregistered in onDestroyView, trigger a reload, a
 * report-result dialog or a badge update.
 */
package com.pelmerex.duozimi.module.dynamic.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.IntHolder;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicPost;
import com.pelmerex.duozimi.modle.entity.dynamic.EvaluationDetail;
import com.pelmerex.duozimi.modle.entity.dynamic.MarkerItem;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicAdapter;
import com.pelmerex.duozimi.module.home.activities.UserHomePageActivity;
import com.pelmerex.duozimi.module.order.adapter.DialogMessage;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.presenter.view.DynamicCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.FullyLinearLayoutManager;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.pelmerex.duozimi.widgets.springview.SpringHeader;
import com.pelmerex.duozimi.widgets.springview.SpringView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment showing the post feed. Filters are static, so the most recent newInstance call decides
 * the values the next initView uses; paging and load mode belong to each instance.
 */
public class DynamicFragment extends TitleBarFragment implements DynamicCallback {

    private static final String                TAG                  = " DynamicFragment ";
    /**
     * Copied from the presenter's static type in initView and again in onItemUpdate. It decides
     * the title bar layout and whether tapping a user opens their home page.
     */
    public static int                          dynamicType;
    public static String                       title;
    public static int                          categoryId           = -1;                                                    // 默认无类型
    public static int                          genderFilter         = -1;                                                    // 默认无性别
    /**
     * Next page for load-more. It starts at 1, becomes 2 after a refresh, and rises by one after
     * each non-empty load-more; e.g. refresh gives 2, then two load-mores give 4.
     */
    public int                                 pageIndex            = 1;                                                     //页码
    public static int                          pageSize             = 5;                                                     //每页显示条数
    /**
     * Set just before each load request and read in onLoaded; holds refreshMode (0) or
     * loadMoreMode (1).
     */
    public int                                 loadMode             = 0;                                                     // 是下拉刷新还是上拉加载标识位
    public static int                          refreshMode          = 0;
    public static int                          loadMoreMode         = 1;
    @Bind(R.id.dynamic_recycler)
    RecyclerView                               dynamicRecycler;
    @Bind(R.id.dynamic_message)
    RelativeLayout                             dynamicMessage;                                                               //动态消息红点VIEW
    @Bind(R.id.message_count_hint)
    TextView                                   messageCountHint;                                                             // 动态消息红点数
    @Bind(R.id.dynamic_fragment_spring_view)
    SpringView                                 mSpringview;
    @Bind(R.id.dynamic_issue_container)
    LinearLayout                               dynamicIssueContainer;
    private DynamicAdapter                     adapter;
    private DynamicPresenter                   presenter;
    private String[]                           photoHandleOptions;                                                           //拍照与相机
    private String[]                           shareReportOptions;
    /**
     * Rows the callbacks index into by position. A refresh replaces this reference with the list
     * the presenter returned.
     */
    private List<DynamicPost>                  dynamicPosts         = new ArrayList<>();
    private ItemPickerDialog                   itemPicker;
    /**
     * Filled by initTags from photoHandleOptions and handed to the picture dialog when the issue
     * button is tapped.
     */
    private List<WindowInfo>                   windowInfoList       = new ArrayList<>();
    /**
     * Share result callback: success, error and cancel each show a long toast, and onStart does
     * nothing.
     */
    private UMShareListener shareListener       = new UMShareListener() {

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA media) {
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Toast.makeText(DynamicFragment.this.getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DynamicFragment.this.getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Toast.makeText(DynamicFragment.this.getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public static void setGenderFilter(int genderFilter) {
        DynamicFragment.genderFilter = genderFilter;
    }

    public static void setCategoryId(int id) {
        DynamicFragment.categoryId = id;
    }

    /**
     * Resets the presenter type to the main-feed sortType but leaves title, category and gender
     * filter as the last call left them.
     */
    public static DynamicFragment newInstance() {
        DynamicPresenter.setDynamicType(DynamicPresenter.sortType);
        return new DynamicFragment();
    }

    /**
     * Writes every filter to static state before constructing, so it overrides whatever an earlier
     * instance set.
     */
    public static DynamicFragment newInstance(int dynamicType, String title, int categoryId, int genderFilter) {
        DynamicPresenter.setDynamicType(dynamicType);
        DynamicFragment.title = title;
        DynamicFragment.categoryId = categoryId;
        DynamicFragment.genderFilter = genderFilter;
        return new DynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("DynamicLog", "onCreateView----" + TAG);
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        // Registration here is paired with unregister in onDestroyView; EventBus throws if the
        // same subscriber registers twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // presenter is created in initView, so this relies on initView having run for this view.
        presenter.onDestroy();
    }

    /**
     * Rebuilds windowInfoList from scratch, one WindowInfo per option string. photoHandleOptions
     * must already be loaded, which is why initView calls this last.
     */
    public void initTags() {
        windowInfoList.clear();
        for (int i = 0; i < photoHandleOptions.length; i++) {
            WindowInfo labelItem = new WindowInfo();
            labelItem.setContent(photoHandleOptions[i]);
            windowInfoList.add(labelItem);
        }
    }

    /**
     * Creates a new picker on each call, replacing the previous reference.
     */
    public void showItemPicker(List<WindowInfo> data, String title) {
        itemPicker = new ItemPickerDialog(getActivity(), data, title);
        itemPicker.show();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A fresh presenter is made per view. The adapter gets it as its listener below, so row
        // events reach the presenter, which answers through this fragment's callbacks.
        presenter = new DynamicPresenter(this);
        dynamicType = DynamicPresenter.getDynamicType();
        pageIndex = 1;
        // All three modes request page 1 with the same filters and differ only in the title bar.
        // The main feed has no back button and gets an issue button; the other two show the static
        // title and a back arrow that finishes the activity.
        if (dynamicType == DynamicPresenter.sortType) {
            hideLeftTitle();
            setTitleBarStyle(getResources().getString(R.string.dynamic_title), R.color.white);
            setRightText(getResources().getString(R.string.dynamic_issue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picture dialog only when ensureDataSynced returns true.
                    if (AppPreferences.ensureDataSynced(getContext())) {
                        SelectPictureDialog.start(DynamicFragment.this.getContext(), windowInfoList, 9,
                                SelectPictureDialog.SOURCE_DYNAMIC);
                    }
                }
            }, R.color.dynamic_reminder_message_text_color);
            presenter.loadDynamicList("android", genderFilter, UserInfo.getInstance().getFrozenBalance(), UserInfo.getInstance().getBalance(),
                                      pageIndex, pageSize, categoryId, UserInfo.getInstance().getSex());
        } else if (dynamicType == DynamicPresenter.modeOne) {
            setTitleBarStyle(title, R.color.white);
            setLeftImage(R.drawable.ic_red_back);
            setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            presenter.loadDynamicList("android", genderFilter, UserInfo.getInstance().getFrozenBalance(), UserInfo.getInstance().getBalance(),
                                      pageIndex, pageSize, categoryId, UserInfo.getInstance().getSex());

        } else if (dynamicType == DynamicPresenter.modeTwo) {
            setTitleBarStyle(title, R.color.white);
            setLeftImage(R.drawable.ic_red_back);
            setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            presenter.loadDynamicList("android", genderFilter, UserInfo.getInstance().getFrozenBalance(), UserInfo.getInstance().getBalance(),
                                      pageIndex, pageSize, categoryId, UserInfo.getInstance().getSex());
        }
        adapter = new DynamicAdapter(getActivity());
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamicRecycler.setLayoutManager(layoutManager);
        dynamicRecycler.setAdapter(adapter);
        // A zero change duration makes notifyItemChanged redraws from likes and comments happen
        // without a cross-fade.
        dynamicRecycler.getItemAnimator().setChangeDuration(0);
        // Row events go to the presenter, whose results come back through onCount, onItemChange,
        // onDelta and onState.
        adapter.setListener(presenter);
        //拍照与相机
        photoHandleOptions = getResources().getStringArray(R.array.photo_handle);
        //--- 分享获取举报
        shareReportOptions = getResources().getStringArray(R.array.share_report);
        // 下拉刷新设置
        mSpringview.setType(SpringView.SpringType.FOLLOW);
        // Refresh always asks for page 1 without touching pageIndex, and onLoaded then sets it to
        // 2. Load-more asks for the current pageIndex, which onLoaded advances only when the page
        // is non-empty.
        mSpringview.setListener(new SpringView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMode = refreshMode;
                presenter.loadDynamicList("android", genderFilter, UserInfo.getInstance().getFrozenBalance(),
                                          UserInfo.getInstance().getBalance(), 1, pageSize, categoryId, UserInfo.getInstance().getSex());
            }

            @Override
            public void onLoadMore() {
                loadMode = loadMoreMode;
                Log.i("DynamicLog", "---page  " + pageIndex);
                presenter.loadDynamicList("android", genderFilter, UserInfo.getInstance().getFrozenBalance(),
                                          UserInfo.getInstance().getBalance(), pageIndex, pageSize, categoryId, UserInfo.getInstance().getSex());
            }
        });

        // The badge reflects the stored unread count when the view is built; later counts arrive
        // through the IntHolder event.
        if (AppPreferences.getNewMessage() > 0) {
            dynamicMessage.setVisibility(View.VISIBLE);
            messageCountHint.setText(getContext().getResources().getString(R.string.message_count, AppPreferences.getNewMessage() + ""));
        } else {
            dynamicMessage.setVisibility(View.GONE);
        }
        //设置头部刷新
        mSpringview.setHeader(new SpringHeader(getActivity()));
        //设置底部加载更多
        mSpringview.setFooter(new SpringHeader(getActivity()));
        // Must run after the string arrays above are loaded.
        initTags();
    }

    /**
     * isLike 1 sets likeCount to 1 and adds one to pointCount; isLike 0 sets likeCount to 0 and
     * subtracts one. For example, a pointCount of 4 becomes 5 on a like. Any other value changes
     * nothing.
     */
    @Override
    public void onCount(int position, int isLike) {
        //这里更新点赞的个数
        if (isLike == 1) {
            dynamicPosts.get(position).setLikeCount(1);
            int pointCount = dynamicPosts.get(position).pointCount;
            dynamicPosts.get(position).setPointCount(pointCount + 1);
            adapter.notifyItemChanged(position);
        } else if (isLike == 0) {
            dynamicPosts.get(position).setLikeCount(0);
            int pointCount = dynamicPosts.get(position).pointCount;
            dynamicPosts.get(position).setPointCount(pointCount - 1);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Appends the new comment locally instead of reloading: it builds an EvaluationDetail from the
     * given values, adds it to the post's evaluations and raises commentCount by one, e.g. 3 to 4.
     * The post's evaluations list must be non-null, and type is not stored.
     */
    @Override
    public void onItemChange(int position, String content, int personId, String personName, int evaluationId, int type, String targetName,
                             int initiatorId) {
        Log.i("DynamicLog", "----addAnswerPost----");
        List<EvaluationDetail> list = dynamicPosts.get(position).evaluations;
        int commentCount = dynamicPosts.get(position).commentCount;
        EvaluationDetail evaluationDetail = new EvaluationDetail();
        evaluationDetail.setPersonId(personId);
        evaluationDetail.setContent(content);
        evaluationDetail.setPersonName(personName);
        evaluationDetail.setEvaluationId(evaluationId);
        evaluationDetail.setTargetName(targetName);
        evaluationDetail.setInitiatorId(initiatorId);
        list.add(evaluationDetail);
        dynamicPosts.get(position).setCommentCount(commentCount + 1);
        dynamicPosts.get(position).setEvaluations(list);
        adapter.notifyItemChanged(position);
    }

    /**
     * Records the row's screen position before the dialog opens, so onLocationReady can later
     * scroll the row to sit just above the input box.
     */
    @Override
    public void onItemClick(final int position, final View itemView, String icon, final int type, final int motivatorId, final String motivatorName) {
        if (AppPreferences.ensureDataSynced(getContext())) {
            final int[] coord = new int[2];
            if (dynamicRecycler != null) {
                itemView.getLocationOnScreen(coord);
            }
            showCommentDialog(getContext(), icon, new CommentDialogListener() {
                @Override
                public void onPublish(final Dialog dialog, EditText inputView, final TextView replyButton) {
                    Log.i("DynamicLog", "add comment--------");
                    // Sends only when the user's sex value is positive. Either way the dialog then
                    // clears its input and closes.
                    if (UserInfo.getInstance().getSex() > 0) {
                        // Comment time is sent in seconds since the epoch.
                        long commentTime = new Date().getTime() / 1000;
                        // type 1 targets the post's userId with a null name; any other type
                        // targets motivatorId and motivatorName.
                        if (type == 1) {
                            presenter.addComment(position, commentTime, dynamicPosts.get(position).dynamicId, inputView.getText().toString(),
                                                 UserInfo.getInstance().getSex(), 2, dynamicPosts.get(position).userId, type, null);
                        } else {
                            //这里记录被回复的人的Id
                            presenter.addComment(position, commentTime, dynamicPosts.get(position).dynamicId, inputView.getText().toString(),
                                                 UserInfo.getInstance().getSex(), 2, motivatorId, type, motivatorName);
                        }
                    }
                }

                @Override
                public void onLocationReady(int[] coord2) {
                    //滚动列表，使被评论的条目底部对齐到输入框上方
                    int distance;
                    if (dynamicRecycler != null) {
                        distance = itemView.getHeight();
                        Log.i("DynamicLog", "---coord" + coord[1] + "  " + distance + "  " + coord2[1]);
                        // The scroll distance is item height plus item top minus input top. For
                        // example, an item top of 800, a height of 300 and an input top of 900
                        // scroll by 200, so the item's bottom meets the input.
                        dynamicRecycler.smoothScrollBy(0, distance + coord[1] - coord2[1]);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Full-screen translucent dialog. Tapping the root backdrop dismisses it and reports
     * onDismiss. Publish rejects empty text with a toast; otherwise it passes the input to the
     * listener and then clears and dismisses. Publish does nothing when listener is null.
     */
    private static Dialog showCommentDialog(Context context, CharSequence hint, final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dynamic_comment_dialog);
        dialog.findViewById(R.id.dynamic_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        final EditText input = (EditText) dialog.findViewById(R.id.input_comment_dialog);
        input.setHint(hint);
        final TextView publishButton = (TextView) dialog.findViewById(R.id.btn_publish_comment_dialog);
        publishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (input.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请输入评论信息");
                } else {
                    if (listener != null) {
                        listener.onPublish(dialog, input, publishButton);
                        input.getText().clear();
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        // 这里dialog显示的时候，输入框已经显示出来，有一定延迟，屏幕计算输入框距离顶部才准确
        // 所以这里延迟300毫秒再获取输入框坐标
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] coord = new int[2];
                dialog.findViewById(R.id.input_comment_container_dialog).getLocationOnScreen(coord);
                listener.onLocationReady(coord);
            }
        }, 300);
        return dialog;
    }

    /**
     * Builds a web card with fixed text and the app logo, then opens the share panel for four
     * platforms, with results going to shareListener.
     */
    @Override
    public void onMessage(String shareTitle, String content) {
        //分享功能
        if (AppPreferences.ensureDataSynced(getContext())) {
            String webUrl = com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/share/index.html";
            String webTitle = "悠闲家";
            webTitle = webTitle.isEmpty() ? " " : webTitle;
            String webContent = "你的专长，我们共享--休闲生活共享平台。发布、查询、匹配各类休闲生活服务。";

            UMWeb web = new UMWeb(webUrl);
            web.setTitle(webTitle);
            web.setThumb(new com.umeng.socialize.media.UMImage(getActivity(), R.drawable.app_logo_icon_96));
            web.setDescription(webContent);

            new ShareAction(getActivity()).withText("hello").withMedia(web).setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.QQ,
                    com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, com.umeng.socialize.bean.SHARE_MEDIA.SINA).setCallback(
                    shareListener).open();
        }
    }

    /**
     * onPublish gets the dialog, input and button before the dialog clears and closes.
     * onLocationReady gets the input container's on-screen position 300 ms after show.
     */
    public interface CommentDialogListener {
        void onPublish(Dialog dialog, EditText input, TextView publishButton);

        void onDismiss();

        void onLocationReady(int[] coord);
    }

    @Override
    public void onLoaded(ArrayList<DynamicPost> postArrayList) {
        // Stops both animations first, so a null or empty result still ends the spinner.
        mSpringview.finishRefreshAndLoad();
        // An empty page leaves both the list and pageIndex unchanged, so the next load-more
        // retries the same page.
        if (postArrayList != null && postArrayList.size() > 0) {
            if (loadMode == refreshMode) {
                // 如果是刷新就刷新
                dynamicPosts.clear();
                pageIndex = 2;
                // The list reference is replaced, so later local edits work on the list that was
                // handed to the adapter.
                dynamicPosts = postArrayList;
                adapter.setData(postArrayList);
                adapter.notifyDataSetChanged();
            } else if (loadMode == loadMoreMode) {
                // 如果是加载就加载
                pageIndex = pageIndex + 1;
                Log.i("DynamicLg2222", "--addData 0000-" + postArrayList.size());
                // Appended rows reach the screen through dynamicPosts, so positions from earlier
                // pages stay valid.
                dynamicPosts.addAll(postArrayList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPrepare() {
        // Only ends the refresh and load animations.
        mSpringview.finishRefreshAndLoad();
    }

    @Override
    public void onItemUpdate(int userId, String userType, int configId) {
        Log.i("DynamicLog1", "-----" + dynamicType);
        // Re-reads the type from the presenter; only the main feed opens the user's home page,
        // passing userId under the key userid.
        dynamicType = DynamicPresenter.getDynamicType();
        if (dynamicType == DynamicPresenter.sortType) {
            Intent intent = new Intent(getContext(), UserHomePageActivity.class);
            intent.putExtra("userid", userId);
            getContext().startActivity(intent);
        } else if (dynamicType == DynamicPresenter.modeOne) {
        }
    }

    @Override
    public void onState(int position) {
        // Later rows shift up by one, so a full redraw is used rather than a single-item change.
        dynamicPosts.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes comment propsition from post position and sets commentCount to the remaining list
     * size rather than decrementing, e.g. 4 comments become 3. Nothing happens when evaluations is
     * null.
     */
    @Override
    public void onDelta(int position, int propsition) {
        if (dynamicPosts.get(position).getEvaluations() != null) {
            dynamicPosts.get(position).getEvaluations().remove(propsition);
            int count = dynamicPosts.get(position).getEvaluations().size();
            dynamicPosts.get(position).setCommentCount(count);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onComplete() {
        // The presenter drives the loading overlay through this method and onReset.
        showLoading(true);
    }

    @Override
    public void onReset() {
        hideLoading();
    }

    /**
     * Hides the badge and zeroes the stored count before opening the message screen, so returning
     * here shows no stale badge.
     */
    @OnClick(R.id.dynamic_message)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_message:
                dynamicMessage.setVisibility(View.GONE);
                AppPreferences.setNewMessage(0);
                UIHelper.startDynamicMessage(getContext());
                break;
        }
    }

    /**
     * Delivered on the main thread. TYPE_IMAGE reloads page 1 in refresh mode; TYPE_VOICE and
     * TYPE_VIDEO show the report success and failure dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarkerItem event) {
        //刷新列表，或者用dialog提示举报成功、失败
        if (event.getCode() == MarkerItem.TYPE_IMAGE) {
            loadMode = refreshMode;
            presenter.loadDynamicList("android", genderFilter, UserInfo.getInstance().getFrozenBalance(), UserInfo.getInstance().getBalance(), 1,
                                      pageSize, categoryId, UserInfo.getInstance().getSex());
        } else if (event.getCode() == MarkerItem.TYPE_VOICE) {
            DialogMessage.showSimpleDialog(activity, "举报成功", "知道了");
        } else if (event.getCode() == MarkerItem.TYPE_VIDEO) {
            DialogMessage.showSimpleDialog(activity, "举报失败", "知道了");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        // Only positive counts show the badge; zero or below leaves it unchanged, so hiding it
        // relies on onViewClicked.
        if (intHolder.getValue() > 0) {
            Log.i("DynamicLog", "----DynamicFragment---onMessageEvent--" + intHolder.getValue());
            dynamicMessage.setVisibility(View.VISIBLE);
            messageCountHint.setText(getContext().getResources().getString(R.string.message_count, intHolder.getValue() + ""));
        }
    }
}
