/*
 * Lets a user file a report: the screen loads a list of reasons and collects the picked reasons,
 * free text, optional pictures and a blacklist flag. It then sends them through ReportPresenter,
 * with or without image parts. The static start methods record what is being reported before
 * launching, and those static values go into the form. Pictures arrive from the picker as an
 * EventBus event, and the grid adapter calls back through the listener methods, with one
 * placeholder item always kept in the list. The presenter answers through the list and item
 * callbacks, which refill the reasons or close the dialog, post a MarkerItem event and finish.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.dynamic.MarkerItem;
import com.pelmerex.duozimi.modle.entity.notice.CategoryEntity;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicIssueAdapter;
import com.pelmerex.duozimi.module.dynamic.contract.PhotoSelectListener;
import com.pelmerex.duozimi.module.message.adapter.OpinionAdapter;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.presenter.view.ListCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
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
 * 举报
 */

public class ReportActivity extends BaseAppActivity implements ListCallback, ItemCallback, PhotoSelectListener {

    /**
     * Static, so each value stays from the last launch until a start method overwrites it;
     * startByDynamic sets reportId back to "", and startByReport sets dynamicId back to 0.
     */
    public static int fromType = 0;
    /**
     * Like fromType, these keep their last values between launches and go into every submitted
     * form as dynamicid, report_id and orderid.
     */
    private static int dynamicId = 0;//动态ID
    private static String reportId = "";
    private static int orderId = 0;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;
    @Bind(R.id.re1_1)
    RelativeLayout re11;
    @Bind(R.id.report_cause)
    RecyclerView reportCause;
    @Bind(R.id.report_text_remind)
    TextView reportTextRemind;
    @Bind(R.id.dynamic_report_pic)
    RecyclerView dynamicReportPic;
    @Bind(R.id.add_black)
    ImageView addBlack;
    @Bind(R.id.report_commit)
    TextView reportCommit;
    @Bind(R.id.other_cause)
    EditText otherCause;

    /**
     * Created in initViews and released in onDestroy.
     */
    public ReportPresenter presenter;
    /**
     * Non-null only while a dialog opened by showLoadingDialog is up; stopProgressDialog resets
     * it.
     */
    public LoadingDialog progressDialog;

    private String[] photoHandleNames;
    private List<WindowInfo> handleItems = new ArrayList<WindowInfo>();
    private DynamicIssueAdapter picAdapter;
    /**
     * Holds the placeholder plus real picks; picks are inserted ahead of it, so the placeholder
     * stays last and a size of 1 means no real pictures.
     */
    private List<com.lzy.imagepicker.bean.ImageItem> selectedPics = new ArrayList<com.lzy.imagepicker.bean.ImageItem>();

    /**
     * Reused across submissions: cleared when it already holds parts, otherwise created anew.
     */
    private List<MultipartBody.Part> picParts = null;

    private OpinionAdapter causeAdapter;
    private List<CategoryEntity> causeList = new ArrayList<>();
    /**
     * Comma-terminated lists: causeIds gathers the names of selected reasons and causeTypes their
     * ids, e.g. "5,8," after picking ids 5 then 8.
     */
    private String causeIds = "";
    private String causeTypes = "";
    private String otherReason;

    private boolean addToBlacklist = false;//是否加入黑名单

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * The Intent carries no extras; the target is passed through the static fields, and reportId
     * is cleared so a value from an earlier report launch is not sent.
     */
    public static void startByDynamic(Context context, int dynamicid, int fromtype) {
        ReportActivity.dynamicId = dynamicid;
        ReportActivity.reportId = "";
        ReportActivity.fromType = fromtype;
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    /**
     * Mirror of startByDynamic: clears dynamicId to 0 instead.
     */
    public static void startByReport(Context context, String reportid, int fromtype) {
        ReportActivity.reportId = reportid;
        ReportActivity.dynamicId = 0;
        ReportActivity.fromType = fromtype;
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    @OnClick({R.id.iv_title_left, R.id.add_black, R.id.report_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.add_black:
                // Each tap flips the flag and swaps the icon together, so the image matches the
                // value later sent as isblack 1 or 0.
                if (addToBlacklist) {
                    addToBlacklist = false;
                    addBlack.setBackground(getResources().getDrawable(R.drawable.ic_unselected));
                } else {
                    addToBlacklist = true;
                    addBlack.setBackground(getResources().getDrawable(R.drawable.ic_selected));
                }
                break;
            case R.id.report_commit:
                // Reads the free text at click time; submitReport calls isEmpty on otherReason, so
                // it must be set first.
                otherReason = otherCause.getText().toString();
                submitReport();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Needed for onMessageEvent to receive picked images; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Order matters: names must exist before initHandleItems, the placeholder before the
        // adapter is built on selectedPics, and the presenter before initCauseList calls
        // loadCategories.
        photoHandleNames = getResources().getStringArray(R.array.photo_handle);
        presenter = new ReportPresenter();

        initHandleItems();
        addPlaceholderPic();
        initPicGrid();
        initCauseList();

    }

    @Override
    public void clearSelection() {
        // The placeholder counts as one entry, so 7 means six real pictures; otherwise the dialog
        // gets the remaining room, e.g. two picks give size 3 and 4 more allowed.
        if (selectedPics.size() >= 7) {
            ToastUtils.showToast("只能上传6张");
        } else {
            SelectPictureDialog.start(this, handleItems, 7 - selectedPics.size(),
                    SelectPictureDialog.SOURCE_COMMENT);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes selectedPics directly, so it must match the grid adapter's position for
        // the same list.
        selectedPics.remove(position);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化图片处理选项
     */
    public void initHandleItems() {
        handleItems.clear();
        for (int i = 0; i < photoHandleNames.length; i++) {
            WindowInfo info = new WindowInfo();
            info.setContent(photoHandleNames[i]);
            handleItems.add(info);
        }
    }

    /**
     * 添加占位+
     */
    public void addPlaceholderPic() {
        com.lzy.imagepicker.bean.ImageItem placeholderBean = new com.lzy.imagepicker.bean.ImageItem();

        // No path is set here, and submitWithPics skips entries whose path is null when building
        // upload parts.
        placeholderBean.mimeType = "1";
        // Goes in while the list is empty; later picks are added in front of it.
        selectedPics.add(0, placeholderBean);
    }

    /**
     * 初始化pic
     */
    public void initPicGrid() {
        picAdapter = new DynamicIssueAdapter(selectedPics, this);
        picAdapter.setListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        dynamicReportPic.setLayoutManager(layoutManager);
        dynamicReportPic.setAdapter(picAdapter);
    }

    /**
     * 举报原因列表
     */
    public void initCauseList() {
        // Categories arrive in onLoaded, which refills causeList in place so the adapter built
        // below on the same list shows them.
        presenter.loadCategories(this);

        causeAdapter = new OpinionAdapter(this, causeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportCause.setLayoutManager(linearLayoutManager);
        reportCause.setAdapter(causeAdapter);

        reportCause.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type marks selection, 0 off and 1 on; a tap on entry "Spam" with id 5 turns it
                // on and appends "Spam," and "5,", a second tap removes them.
                if (causeList.get(position).getType() == 0) {
                    causeList.get(position).setType(1);
                    causeIds = causeIds + causeList.get(position).getName() + ",";
                    causeTypes = causeTypes + causeList.get(position).getId() + ",";
                } else {
                    causeList.get(position).setType(0);
                    String temp = causeList.get(position).getName() + ",";
                    Log.i("devuser", "----contains---" + causeIds.contains(temp));
                    // replace drops every occurrence of the piece, not just one.
                    if (causeIds.contains(temp)) {
                        causeIds = causeIds.replace(temp, "");
                    }

                    String temp2 = causeList.get(position).getId() + ",";
                    if (causeTypes.contains(temp2)) {
                        causeTypes = causeTypes.replace(temp2, "");
                    }
                }
                causeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @Title: submitReport
     * @Description: (提交举报资料)
     */
    private void submitReport() {
        // Needs at least one picked reason or some free text before anything is sent.
        if (causeTypes.isEmpty() && otherReason.isEmpty()) {
            ToastUtils.showToast("请选择举报类型");
        } else {
            if (!causeTypes.isEmpty()) {
                // Trims the field itself: "5,8," becomes "5,8".
                causeTypes = causeTypes.substring(0, causeTypes.length() - 1);//去除  最后的逗号
            }

            Map<String, Object> map = new HashMap<>();
            map.put("rtype", causeTypes);
            map.put("type", 1);
            map.put("userid", UserInfo.getInstance().getSex());//举报人的用户ID
            map.put("rmessage", otherReason);//其他原因
            map.put("report_id", reportId);
            map.put("orderid", orderId);
            map.put("from_type", fromType);//从那个地方跳转过来
            map.put("dynamicid", dynamicId);
            if (addToBlacklist) {
                map.put("isblack", 1);//是否加入黑名单 1为加入 0为不加入
            } else {
                map.put("isblack", 0);
            }

            // More than one entry is needed because the placeholder is always there.
            if (selectedPics != null && selectedPics.size() > 1) {
                submitWithPics(map);
            } else {
                showLoadingDialog(true);
                presenter.submitReportForm(this, map);
            }
        }
    }

    /**
     * 有图片
     *
     * @param map
     */
    private void submitWithPics(Map<String, Object> map) {
        if (picParts != null && picParts.size() > 0) {
            picParts.clear();
        } else {
            picParts = new ArrayList<>();
        }

        if (selectedPics != null && selectedPics.size() > 1) {
            for (int i = 0; i < selectedPics.size(); i++) {
                String path = selectedPics.get(i).path;
                // Entries without a path are skipped, but part names still use the list index, so
                // three real picks at 0 to 2 give image0, image1 and image2.
                if (path != null) {
                    File file = new File(path);
                    // Each file is sent as a raw octet-stream body read from its path.
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    MultipartBody.Part uploads = MultipartBody.Part.createFormData("image" + i, file.getName(), photoRequestBody);
                    picParts.add(uploads);
                }
            }
            showLoadingDialog(true);

            presenter.submitReportFormWithImages(this, map, picParts);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released, then the event subscription, then the presenter.
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);

        presenter.onDestroy();
    }


    @Override
    public void showLoadingDialog(boolean show) {
        // Only one dialog at a time. stopProgressDialog clears the field so a later call can show it again.
        if (progressDialog == null) {
            // The show flag goes to the LoadingDialog constructor; showDialog is called either
            // way.
            progressDialog = new LoadingDialog(this, getResources().getString(
                    R.string.general_loading), show);
            progressDialog.showDialog();
        }
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onItemFailed(int position, String msg) {

    }

    @Override
    public void onItemLoaded(int position, UserProfile obj) {
        // Presenter reply: closes the dialog, posts a TYPE_VOICE marker event and leaves the
        // screen.
        stopProgressDialog();

        EventBus.getDefault().post(new MarkerItem(MarkerItem.TYPE_VOICE));

        finish();
    }

    @Override
    public void onItemMessage(String msg) {
        stopProgressDialog();
        // Same steps as onItemLoaded but posts a TYPE_VIDEO marker.
        EventBus.getDefault().post(new MarkerItem(MarkerItem.TYPE_VIDEO));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd under the same page name so the two calls bracket time spent on
        // this screen.
        TCAgent.onPageStart(getApplicationContext(), "举报");
    }

    @Override
    protected void onPause() {
        super.onPause();

        TCAgent.onPageEnd(getApplicationContext(), "举报");
    }

    @Override
    public void onLoaded(List<CategoryEntity> lists) {
        if (causeList == null) {
            causeList.addAll(lists);
        } else {
            // Refills the existing list instead of assigning a new one, because causeAdapter holds
            // this instance.
            causeList.clear();
            causeList.addAll(lists);
        }

        causeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        // Only a toast; the loading dialog is not touched here.
        ToastUtils.showToast(msg);
    }

    /**
     * MAIN delivery runs this on the UI thread, which the adapter update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<com.lzy.imagepicker.bean.ImageItem> eventList) {
        selectedPics.addAll(0, eventList);//添加到List首部
        // The placeholder ends up after the new pictures because they were inserted at index 0.
        picAdapter.notifyDataSetChanged();
    }

}
