/*
 * Lets the user pick feedback categories from a list and return them to the caller. initViews asks
 * the presenter for categories and attaches an OpinionAdapter over the opinions list, and onLoaded
 * fills that same list in place. Tapping a row toggles its type between 0 and 1 and adds or
 * removes its name and id in two comma-terminated strings. Confirm returns those strings as the
 * "content" and "id" extras with RESULT_OK. Back finishes without a result.
 */
package com.pelmerex.duozimi.module.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.modle.entity.notice.CategoryEntity;
import com.pelmerex.duozimi.module.message.adapter.OpinionAdapter;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.presenter.view.ListCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择问题
 */

public class OpinionMoldActivity extends BaseActivity implements ListCallback {


    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;
    @Bind(R.id.re1_1)
    RelativeLayout re11;
    @Bind(R.id.line1)
    TextView line1;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.choose_opinion_recy)
    RecyclerView chooseOpinionRecy;
    private ReportPresenter presenter;
    private OpinionAdapter adapter;
    private String[] options;

    /**
     * This is the same list instance given to the adapter. It is only changed in place, so the
     * adapter keeps seeing the current items.
     */
    private List<CategoryEntity> opinions = new ArrayList<CategoryEntity>();
    /**
     * Selected names, each followed by a comma, in tap order. Selecting A and then B gives "A,B,",
     * and the value is "" when nothing is selected.
     */
    private String selectedContents = "";

    /**
     * Selected ids in the same format, for example "3,7,".
     */
    private String selectedIds = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_mold_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder and attaches the click handlers.
        ButterKnife.bind(this);


    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new ReportPresenter();
        // The presenter's categories come back through ListCallback, either onLoaded or onFailed.
        presenter.loadCategories(this);
        Log.d("listdebug","mList = = "+opinions);
        adapter = new OpinionAdapter(this, opinions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        chooseOpinionRecy.setLayoutManager(layoutManager);
        chooseOpinionRecy.setAdapter(adapter);
        chooseOpinionRecy.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Type 0 means unselected and any other value means selected. The tap flips it,
                // and OpinionAdapter draws the matching icon.
                if (opinions.get(i).getType() == 0) {
                    opinions.get(i).setType(1);

                    // Appending keeps the trailing comma. With "A," already selected, tapping B
                    // gives "A,B,".
                    selectedContents = selectedContents + opinions.get(i).getName() + ",";
                    selectedIds = selectedIds + opinions.get(i).getId() + ",";
                } else {
                    opinions.get(i).setType(0);
                    String removeContent = opinions.get(i).getName() + ",";
                    Log.i("msgdebug", "----contains---"+selectedContents.contains(removeContent));
                    // Example: removing "A," from "AA,A,". Prefixing a comma gives ",AA,A,",
                    // replacing ",A," with "," gives ",AA,", and substring(1) gives "AA,". replace
                    // removes every whole match, so duplicates go together.
                    if (selectedContents.contains(removeContent)) {

                        // match whole comma-separated entries only
                        selectedContents = ("," + selectedContents).replace("," + removeContent, ",").substring(1);
                    }
                    String removeId = opinions.get(i).getId() + ",";
                    if (selectedIds.contains(removeId)) {

                        // Same prefix-replace-strip as for names. Removing "2," from "12,2," goes
                        // ",12,2," → ",12," → "12,".
                        selectedIds = ("," + selectedIds).replace("," + removeId, ",").substring(1);
                    }
                }
                // Redraws the rows so the tapped row's icon shows its new type.
                adapter.notifyDataSetChanged();
            }
        });

        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_title_left, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                // Finishing without setResult gives the caller RESULT_CANCELED and no extras.
                finish();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // The strings are returned as they are, with their trailing comma, and are empty
                // when nothing was selected.
                intent.putExtra("content", selectedContents);
                intent.putExtra("id", selectedIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The page start and end calls use the same name so TCAgent can pair them.
        TCAgent.onPageStart(this.getApplicationContext(), "问题反馈列表");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this.getApplicationContext(), "问题反馈列表");
    }

    @Override
    public void onLoaded(List<CategoryEntity> data) {
        // opinions is set when it is declared. Both branches clear the old contents and add data
        // into this same list, so the adapter holding it sees the new items after the notify.
        if (opinions == null)
            opinions.addAll(data);
        else {
            opinions.clear();
            opinions.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String message) {
        // The failure message is shown as a toast, and the list is left unchanged.
        ToastUtils.showToast(message);
    }

}
