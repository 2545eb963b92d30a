/*
 * Lets the user pick one service tag from a two-level list fetched for a city, then reports the
 * choice over EventBus. initViews reads the "city" extra and calls loadTags. On success the
 * confirm text is shown and the groups go to addTags, which appends them and builds the list.
 * Tapping a tag stores its name and position; confirm posts a TagChangeEvent and finishes only
 * once a tag is chosen. A failed request hides the confirm text.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.bean.TagChangeEvent;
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

public class MatchingTagChooseActivity extends BaseAppActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.expandableList)
    Expandable expandableList;
    /**
     * Group beans collect here, and each setupExpandableList call rebuilds tagNames and
     * tagChildren from this list.
     */
    private List<FirstTagBean> tagGroups = new ArrayList<>();
    private List<String> tagNames;
    private List<List<SecondTagBean>> tagChildren;
    /**
     * Null until a tag is tapped; the confirm click does nothing while this is null or empty.
     */
    private String selectedTag;
    private int selectedPosition;
    private Map<String, Object> tagMap;
    @Bind(R.id.confirm_btn)
    TextView confirmBtn;
    @Bind(R.id.tag_hint_tv)
    TextView tagHintTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_tag_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //第一步加载所属标签
        String city = getIntent().getStringExtra("city");
        loadTags(city);
    }

    /**
     * 加载标签
     */
    private void loadTags(String city) {
        // The request sends the literal "android" together with the city; if the intent lacks the
        // extra, the city is null and is passed as is.
        addSubscription(ApiManager.getInstance().getServiceApi().getTagList("android", city)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<ArrayList<FirstTagBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<FirstTagBean> result) {
                        confirmBtn.setVisibility(View.VISIBLE);
                        addTags(result);
                    }

                    @Override
                    protected void showMessage(String message) {
                        // The base handler runs first, then the confirm text is hidden so nothing
                        // can be confirmed without tags.
                        super.showMessage(message);
                        confirmBtn.setVisibility(View.GONE);
                        ToastUtils.showToast("没有标签");
                    }
                }));
    }

    /**
     * 添加标签
     */
    private void addTags(ArrayList<FirstTagBean> result) {
        tagGroups.addAll(result);
        setupExpandableList();
    }

    /**
     * 设置expandableList
     */
    private void setupExpandableList() {
        // Builds two parallel lists by index: group i's name goes in tagNames and its second-level
        // tags go in tagChildren, which is the shape the adapter takes.
        tagNames = new ArrayList<>(); //标签组
        tagMap = new HashMap<>();
        tagChildren = new ArrayList<>(); //标签子项
        for (int i = 0; i < tagGroups.size(); i++) {
            tagNames.add(tagGroups.get(i).getName());
            tagChildren.add(tagGroups.get(i).getSecondTags());
        }
        // Expanding a group collapses all the others, so at most one stays open; expanding group 2
        // of 4 collapses groups 0, 1 and 3.
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {//设置只能展开一项
            @Override
            public void onGroupExpand(int groupPosition) {
                ExpandableListAdapter elAdapter = expandableList.getExpandableListAdapter();
                int count = elAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandableList.collapseGroup(i);
                    }
                }
            }
        });
        TagExpandableAdapter adapter = new TagExpandableAdapter(getApplicationContext(), tagNames, tagChildren);
        expandableList.setAdapter(adapter);
        // Passing null removes the default group arrow.
        expandableList.setGroupIndicator(null);
        // 默认展开群组
        expandableList.expandGroup(0);
        adapter.setOnTagClickListener(new TagExpandableAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(String tagName, int position) {
                // Only the latest tap is kept; a later tap overwrites both the name and the
                // position.
                selectedTag = tagName;
                selectedPosition = position;
                Log.d("gbl", "getTagClick = = = " + selectedTag);
            }
        });

    }

    @OnClick({R.id.back_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.confirm_btn:
                if (!TextUtils.isEmpty(selectedTag)) {
                    // Sends the tag name and its position to EventBus subscribers before the
                    // screen closes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TagChangeEvent(selectedTag, selectedPosition));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls bracket the visible time recorded under this page name.
        TCAgent.onPageStart(getApplicationContext(), "选择服务分类页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "选择服务分类页");
    }
}
