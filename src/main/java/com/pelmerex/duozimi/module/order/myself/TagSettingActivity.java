/*
 * Shows the tag groups fetched from the server for the city in the "city" extra as an expandable
 * list and hands the chosen tag back to the calling screen. initViews starts the request; on
 * success onTagsLoaded appends the groups to tagGroups and setupExpandableList builds matching
 * title and child lists from them for TagExpandableAdapter. Tapping a tag puts its name and id
 * into the result with RESULT_OK and closes the screen, while the expand listener keeps at most
 * one group open.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.tag.FirstTagBean;
import com.pelmerex.duozimi.modle.entity.tag.SecondTagBean;
import com.pelmerex.duozimi.module.order.adapter.TagExpandableAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.Expandable;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选成标签界面
 */
public class TagSettingActivity extends BaseAppActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.confirm_btn)
    TextView confirmBtn;
    /**
     * Collects every batch passed to onTagsLoaded and is never cleared here, so
     * setupExpandableList always rebuilds from all groups received so far.
     */
    private List<FirstTagBean> tagGroups = new ArrayList<>();



    private List<String> groupTitles;//一级列表标签集合
    private Map<String, Object> tagMap;//原始的Map
    private List<List<SecondTagBean>> tagChildren;//所有二级列表集合
    private TextView customTag;//自定义标签 选项
    private Expandable expandableList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViews7();
    }

    private void initViews7() {
        ///默认标签数据
        loadTags(getIntent().getStringExtra("city"));
        customTag = (TextView) findViewById(R.id.custom_tag);
        customTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so nothing from the custom tag screen comes back
                // through a result here.
                startActivity(new Intent(TagSettingActivity.this, CustomTagActivity.class));
            }
        });
        expandableList = (Expandable) findViewById(R.id.expandableList);
    }


    //设置展开列表
    private void setupExpandableList() {
        /**
         * 实例化以上集合
         */
        groupTitles = new ArrayList<>();
        tagMap = new HashMap<>();
        tagChildren = new ArrayList<>();
        // Both lists are filled in one pass, so position i in groupTitles and in tagChildren
        // always describes the same group.
        for (int i = 0; i < tagGroups.size(); i++) {
            //添加父列表的数据
            groupTitles.add(tagGroups.get(i).getName());
            //设置父列表对应的子列表数据
            tagChildren.add(tagGroups.get(i).getSecondTags());
        }
        TagExpandableAdapter adapter = new TagExpandableAdapter(TagSettingActivity.this, groupTitles, tagChildren);
        expandableList.setAdapter(adapter);
        expandableList.setGroupIndicator(null);
        expandableList.expandGroup(0);//默认展开第一行
        adapter.setOnTagClickListener(new TagExpandableAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(String tagName, int tagId) {
                Intent intent = new Intent();
                intent.putExtra("tag_ok",tagName);
                // The id travels as a string, for example tagId 12 becomes "12", so the caller
                // must read "tag_id" with getStringExtra.
                intent.putExtra("tag_id",""+ tagId);
                setResult(RESULT_OK,intent);
                TagSettingActivity.this.finish();
            }
        });
        //只能打开一个列表
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = expandableList.getExpandableListAdapter().getGroupCount();
                // Collapses every group except the one just opened; with four groups and group 2
                // expanded, groups 0, 1 and 3 are collapsed.
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        expandableList.collapseGroup(j);
                    }
                }
            }
        });
    }


    private void onTagsLoaded(ArrayList<FirstTagBean> tags) {
        // addAll appends, so groups from an earlier load stay in front of the new ones before the
        // list is rebuilt.
        tagGroups.addAll(tags);
        setupExpandableList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void loadTags(String city) {
        addSubscription(ApiManager.getInstance().getServiceApi()
                .getTagList("android", city)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<ArrayList<FirstTagBean>>() {

                    @Override
                    protected void onSuccess(ArrayList<FirstTagBean> tagBeen) {
                        onTagsLoaded(tagBeen);
                    }

                    @Override
                    protected void showMessage(String msg) {
                        // The base message handling runs first, then a fixed failure toast is
                        // shown.
                        super.showMessage(msg);
                        ToastUtils.showToast("请求失败");
                    }
                }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Finishing without setResult gives the caller RESULT_CANCELED, unlike a tag
                // click, which returns RESULT_OK.
                this.finish();
                break;
            case R.id.confirm_btn:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket each visible period under the same page
        // name.
        TCAgent.onPageStart(this, "TagSettingActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "TagSettingActivity");
    }
}
