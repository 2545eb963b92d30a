/*
 * Feedback screen. The user picks a problem type from OpinionMoldActivity, writes text and may
 * attach up to four pictures, and ReportPresenter then sends the report, as multipart image parts
 * when any pictures are attached. The static start methods store the target id and dynamicId in
 * static fields before launching, so an instance reads whatever the last start call set. Pictures
 * arrive through EventBus and sit in imageItems ahead of a placeholder entry used for adding
 * pictures. The presenter answers through onItemLoaded, which closes the loading dialog and the
 * screen, and onItemMessage, which only closes the dialog.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.module.dynamic.contract.PhotoSelectListener;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicIssueAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PublishCommentActivity extends BaseAppActivity implements ItemCallback, PhotoSelectListener {

    public ReportPresenter presenter;//意见反馈
    /**
     * Static so that start can set it before the activity exists; it is 0 after the two-argument
     * start.
     */
    private static int dynamicId;

    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;
    @Bind(R.id.publish_tv)
    TextView publishTv;//发布
    @Bind(R.id.re1_1)
    RelativeLayout re11;
    @Bind(R.id.to_icon_iv)
    ImageView toIconIv;
    @Bind(R.id.choose_type)
    TextView chooseType;//问题类型
    @Bind(R.id.rel_1)
    RelativeLayout rel1;
    @Bind(R.id.content_edit)
    EditText contentEdit;//内容
    @Bind(R.id.choose_comment_type_rel)
    RelativeLayout chooseCommentTypeRel;
    @Bind(R.id.dynamic_report_recyclerView)
    RecyclerView reportRecyclerView;//图片

    private String content;
    private DynamicIssueAdapter adapter;
    private List<com.pelmerex.duozimi.modle.entity.data.DataItem> entities = new ArrayList<>();

    /**
     * Option labels from R.array.photo_handle, read in initViews and turned into photoItems for
     * the picture dialog.
     */
    private String[] photoHandleOptions;
    private List<WindowInfo> photoItems = new ArrayList<>();
    /**
     * Picked pictures followed by the placeholder, so the size is the picture count plus one; two
     * pictures give 3.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Rebuilt on each image submit; it stays null until the first one.
     */
    private List<MultipartBody.Part> parts = null;//上传图片

    private boolean uploading = false;

    /**
     * Shared by all instances; each start call overwrites it.
     */
    public static String targetId = "";
    private String typeName;//举报类型

    /**
     * Set together with typeName from the type picker result and sent as the report type.
     */
    private String typeId;


    /**
     * The arguments go into static fields rather than Intent extras, so a later launch replaces
     * them for an instance that is already open too.
     */
    public static void start(Context c, String uid, int imageId) {
        targetId = uid;
        dynamicId = imageId;
        c.startActivity(new Intent(c, PublishCommentActivity.class));
    }

    /**
     * Resets dynamicId to 0, its value when no call ever set it.
     */
    public static void start(Context c, String uid) {
        targetId = uid;
        dynamicId = 0;
        c.startActivity(new Intent(c, PublishCommentActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_commen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new ReportPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before initPhotoItems, which loops over this array.
        photoHandleOptions = getResources().getStringArray(R.array.photo_handle);
        // Adds the placeholder before the adapter is built, so the adapter's list starts with one
        // entry.
        addDefaultImage();
        initPhotoItems();
        adapter = new DynamicIssueAdapter(imageItems, this);
        adapter.setListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        reportRecyclerView.setLayoutManager(layoutManager);
        reportRecyclerView.setAdapter(adapter);

    }

    public void initPhotoItems() {
        // Cleared first so that a repeat call does not duplicate entries; each label becomes one
        // WindowInfo.
        photoItems.clear();
        for (int i = 0; i < photoHandleOptions.length; i++) {
            WindowInfo photoItem = new WindowInfo();
            photoItem.setContent(photoHandleOptions[i]);
            photoItems.add(photoItem);
        }
    }

    //添加图片用的占位项
    public void addDefaultImage() {
        ImageItem defaultImage = new ImageItem();
        // Only mimeType "1" is set on this entry and no path, and new pictures are inserted at
        // index 0, so it stays last.
        defaultImage.mimeType = "1";
        imageItems.add(0, defaultImage);
    }





    @OnClick({R.id.iv_title_left, R.id.publish_tv, R.id.choose_comment_type_rel, R.id.rel_1})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; a click on rel_1 reaches the default branch.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.publish_tv:
                content = contentEdit.getText().toString();
                // Only null or zero length is refused, so text that is only whitespace still goes
                // through.
                if (!TextUtils.isEmpty(content)) {
                    submit();//提交加图片
                } else {
                    ToastUtils.showToast("请输入意见内容");
                }
                break;
            case R.id.choose_comment_type_rel:
                // onActivityResult matches request code 311 to read the chosen type.
                startActivityForResult(new Intent(getApplicationContext(), OpinionMoldActivity.class), 311);
                break;
            default:
                break;
        }
    }


    private void submit() {
        // A type must be chosen first. Then a size above 1 means at least one real picture besides
        // the placeholder and takes the multipart path; otherwise a text-only report is sent.
        if (TextUtils.isEmpty(typeName)) {//反馈类型
            ToastUtils.showToast("请选择问题类型");
        } else {
            if (imageItems != null && imageItems.size() > 1) {//加图片
                submitWithImages();
            } else {
                showLoadingDialog(true);
                presenter.submitReport(PublishCommentActivity.this, targetId, contentEdit.getText().toString(), typeId, 1, UserInfo.getInstance().getSex(), dynamicId);
            }
        }
    }


    private void submitWithImages() {
        // Reuses the list by clearing it, or creates it on first use.
        if (parts != null && parts.size() > 0)
            parts.clear();
        else
            parts = new ArrayList<>();
        if (imageItems != null && imageItems.size() > 1) {
            ImageItem item;
            for (int i = 0; i < imageItems.size(); i++) {
                item = imageItems.get(i);
                String localUrl = item.path;
                // Items whose path is null are skipped. For example, [a, b, placeholder] gives the
                // parts image0 and image1 if the placeholder has no path.
                if (localUrl != null) {
                    File file = new File(localUrl);
                    // OkHttp reads the file when the request body is written, not at this line.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("image" + i, file.getName(), requestBody);
                    parts.add(part);
                }
            }
            showLoadingDialog(true);
            presenter.submitReportWithImages(PublishCommentActivity.this, targetId, contentEdit.getText().toString(), typeId, 1, UserInfo.getInstance().getSex(), dynamicId, parts);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the type picker's result is handled. resultCode is not checked, so any returned
        // data with a non-empty "content" extra is used.
        if (requestCode == 311) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("content"))) {

                typeName = data.getStringExtra("content");//反馈类型
                typeId = data.getStringExtra("id");//反馈类型
                // One trailing character is cut from each. For example, "ab1" gives "ab". An empty
                // choice is left unset.
                typeName = typeName.substring(0, typeName.length() - 1);
                typeId = typeId.substring(0, typeId.length() - 1);
                chooseType.setText(typeName);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the generated unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);//页面销毁要移除EventBus的注册
        presenter.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(List<ImageItem> imageList) {
        //选择图片后更新数据
        imageItems.addAll(0, imageList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        // Creates and shows a dialog only when none exists, so repeat calls do not stack dialogs,
        // and the cancelable flag of a later call is ignored while one is open.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getResources().getString(R.string.general_loading), cancelable);
            progressDialog.showDialog();
        }
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            // Nulled so that the next showLoadingDialog builds a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onItemLoaded(int loadType, UserProfile resultUserInfo) {
        stopProgressDialog();
        finish();
    }

    @Override
    public void onItemFailed(int loadType, String msg) {

    }

    @Override
    public void onItemMessage(String msg) {
        // Shows the presenter's message and closes the dialog, but the screen stays open.
        ToastUtils.showToast(msg);
        stopProgressDialog();

    }

    @Override
    public void onItemSelected(int position) {
        // Removes the entry at the position the adapter reports, then redraws the whole list.
        imageItems.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearSelection() {
        // The size includes the placeholder, so 5 means four pictures are already picked.
        // Otherwise 5 minus the size may be added; a size of 2 (one picture) allows 3 more.
        if (imageItems.size() >= 5) {
            ToastUtils.showToast("只能上传4张");
        } else {
            SelectPictureDialog.start(this, photoItems, 5 - imageItems.size(), SelectPictureDialog.SOURCE_COMMENT);
        }
    }

    /**
     * Shared by showLoadingDialog and stopProgressDialog; null means no dialog is showing.
     */
    public LoadingDialog progressDialog;

    /******************* talking data 统计使用 ***********************/
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so TalkingData can time each
        // visit.
        TCAgent.onPageStart(getApplicationContext(), "意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "意见反馈");
    }
}
