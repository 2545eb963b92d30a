/*
 * Collects help feedback as text plus up to four pictures and submits it through ReportPresenter,
 * with a loading dialog shown while the request runs. selectedImages starts with a placeholder
 * item. Pictures chosen in SelectPictureDialog arrive as an EventBus event and are inserted ahead
 * of the placeholder. On submit, a text-only or a multipart call is chosen by whether any picture
 * is present. The presenter reports back through the ItemCallback methods: a completed submission
 * closes the screen, and a message keeps it open.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicIssueAdapter;
import com.pelmerex.duozimi.module.dynamic.contract.PhotoSelectListener;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpActivity extends BaseAppActivity implements ItemCallback,PhotoSelectListener {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.et_help)
    EditText etHelp;
    @Bind(R.id.btn_help_commit)
    Button btnHelpCommit;
    @Bind(R.id.rv_album)
    RecyclerView rvAlbum;
    private String photoOptions[] = null;
    private DynamicIssueAdapter adapter;
    private Map<String,Object> params;
    private ReportPresenter presenter;
    public LoadingDialog progressDialog;
    /**
     * Holds the chosen pictures and the placeholder, so its size is one more than the picture
     * count. The adapter is built on this list, which is why every change here is followed by
     * notifyDataSetChanged.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    // 打开照片对话框数据
    private List<WindowInfo> photoHandleItems = new ArrayList<>();
    /**
     * Reused across submits and rebuilt from selectedImages each time uploadFeedback runs.
     */
    private List<MultipartBody.Part> imageParts=null;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so picture events reach the screen for
        // its whole life.
        EventBus.getDefault().register(this);
        presenter = new ReportPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        photoOptions = getResources().getStringArray(R.array.photo_handle);
        adapter = new DynamicIssueAdapter(selectedImages,this);
        initPhotoItems();
        addPlaceholder();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        rvAlbum.setLayoutManager(layoutManager);
        rvAlbum.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void initPhotoItems() {
        photoHandleItems.clear();
        for (int i = 0; i < photoOptions.length; i++) {
            WindowInfo optionEntity = new WindowInfo();
            optionEntity.setContent(photoOptions[i]);
            photoHandleItems.add(optionEntity);
        }
    }
    public void addPlaceholder() {
        ImageItem imageItem = new ImageItem();
        // An empty ImageItem marked with mimeType "1" goes in as the first entry; pictures added
        // later are inserted in front of it.
        imageItem.mimeType = "1";
        selectedImages.add(0, imageItem);
    }
    private void submitFeedback(String content) {
        // A size above 1 means at least one picture besides the placeholder. For example, one
        // picture plus the placeholder gives a size of 2 and takes the multipart path.
        if (selectedImages != null && selectedImages.size() > 1){
            uploadFeedback(content);
        }else {
            showLoadingDialog(true);
            presenter.submitFeedback(this, content, 2 , UserInfo.getInstance().getSex());
        }

    }
    private void uploadFeedback(String content){
        // A non-empty list from an earlier submit is cleared for reuse; a null or empty one is
        // replaced with a new list.
        if (imageParts!=null&&imageParts.size()>0){
            imageParts.clear();
        }else {
            imageParts = new ArrayList<>();
        }
        if (selectedImages != null && selectedImages.size() > 1){
            // Entries with a null path are skipped. Each file part is named after its list index,
            // e.g. the picture at index 0 becomes "image0".
            for (int i = 0; i <selectedImages.size() ; i++) {
                String filePath = selectedImages.get(i).path;    //图片路径
                if (filePath != null) {
                    File imgFile = new File(filePath);      //新建个File
                    //把图片弄成bodyRequest格式
                    RequestBody imgFileBody = RequestBody.create(MediaType.parse("application/octet-stream"), imgFile);
                    MultipartBody.Part imgMultipartBody = MultipartBody.Part.createFormData("image"+i, imgFile.getName(), imgFileBody);
                    imageParts.add(imgMultipartBody);
                }
            }
            showLoadingDialog(true);
            presenter.submitFeedbackWithImages(this,content,2,UserInfo.getInstance().getSex(),imageParts);
        }

    }

    @Override
    public void showLoadingDialog(boolean cancel) {
        // Only one dialog exists at a time, so a second call while one is showing does nothing.
        // cancel takes effect only when the dialog is created.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getResources().getString(R.string.general_loading), cancel);
            progressDialog.showDialog();
        }
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            // Nulling the field lets the next showLoadingDialog build a new dialog.
            progressDialog = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.mine_iv_back, R.id.btn_help_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.btn_help_commit:
                String content = etHelp.getText().toString();
                // Empty text is refused with a toast before anything is sent, even when pictures
                // are chosen.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                submitFeedback(content);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<ImageItem> images) {
        // Runs on the main thread. New pictures go in at index 0, so the placeholder stays last.
        this.selectedImages.addAll(0,images);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void clearSelection() {
        // Counting the placeholder, a size of 5 means four pictures are already chosen. Otherwise
        // the dialog may add 5 minus the size, e.g. one picture plus the placeholder allows 3
        // more, for four in total.
        if (selectedImages.size() >= 5){
            ToastUtils.showToast("只能上传4张");
        }else {
            SelectPictureDialog.start(this,  photoHandleItems, (5-selectedImages.size()),SelectPictureDialog.SOURCE_MESSAGE);
        }

    }

    @Override
    public void onItemSelected(int position) {
        // Removes the entry at the tapped position and redraws the grid.
        selectedImages.remove(position);
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onDestroy() {
        // Undoes the setup done in onCreate: unbinds the views, stops EventBus delivery and
        // releases the presenter.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void onItemLoaded(int paramInt, UserProfile profile) {
        // A completed submission hides the dialog and closes the screen.
        stopProgressDialog();
        finish();
    }

    @Override
    public void onItemMessage(String msg) {
        // A message from the presenter hides the dialog but leaves the screen open, so the user
        // can send again.
        ToastUtils.showToast(msg);
        stopProgressDialog();
    }

    @Override
    public void onItemFailed(int paramInt, String errorMsg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "帮助反馈");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "帮助反馈");
    }
}
