/*
 * Shows the user's classification labels from the server in a vertical list that can be reordered
 * by drag, offers an edit mode, and saves the resulting list back to the server before opening the
 * main page. initViews builds the adapter over classifyList and starts the load, and a successful
 * load appends labels and decides whether the first-run guide overlay shows. The adapter's move
 * and remove callbacks change classifyList in place, and saveTabs sends that same list as JSON, so
 * the save carries the list's current order and contents. A separate step counter in UserInfo
 * drives the guide overlay.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.TabInfo;
import com.pelmerex.duozimi.modle.entity.menu.Label;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.home.adapter.ClassifyAdapter;
import com.pelmerex.duozimi.module.home.adapter.DragCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.springview.SpringView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassifyTabChooseActivity extends BaseAppActivity implements ClassifyAdapter.ItemEventListener {

    /**
     * Stays 0 unless ensureDataSynced returns true; in that case it takes the user's getSex()
     * value before the label request.
     */
    private int categoryId;

    @Bind(R.id.classify_tab_edit_iv)
    ImageView classifyTabEditIv;
    @Bind(R.id.classify_tab_up_down_iv)
    ImageView classifyTabUpDownIv;
    @Bind(R.id.classify_tab_list)
    RecyclerView classifyTabList;

    private ClassifyAdapter adapter;
    private List<TabInfo> tabItems = new ArrayList<>();
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.edit_tag_tv)
    TextView editTagTv;
    /**
     * False until the first edit click; once it is true, every later edit click saves instead.
     */
    private boolean editMode;
    private String[] tabNames;
    @Bind(R.id.father_springview_classify)
    SpringView fatherSpringviewClassify;
    @Bind(R.id.supernatant_next_classify)
    ImageView supernatantNextClassify;
    @Bind(R.id.classify_tab_rel)
    RelativeLayout classifyTabRel;

    /**
     * The list handed to the adapter. Loading appends to it, the drag and remove callbacks mutate
     * it, and saveTabs serializes it.
     */
    private List<Label> classifyList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_tab_choose_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter starts on the still empty classifyList; rows appear only after
        // addClassifyItems notifies it.
        adapter = new ClassifyAdapter(classifyList, getApplicationContext());
        ItemTouchHelper.Callback callback = new DragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(classifyTabList);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyTabList.setLayoutManager(manager);
        classifyTabList.setAdapter(adapter);
        // Registers this activity for the adapter's ItemEventListener callbacks, which are
        // onItemMoved and onItemRemoved below.
        adapter.setListener(this);

        // Loading runs last so the adapter and layout manager are in place when the response
        // arrives.
        loadClassifyTabs();
    }

    private void loadClassifyTabs() {
        if (AppPreferences.ensureDataSynced(this)) {
            categoryId = UserInfo.getInstance().getSex();
        }
        addSubscription(ApiManager.getInstance().getUserApi().getLabelList("android", categoryId, 1)
                .compose(RxTransformers.<List<Label>>transformResponse()).subscribe(new MessageSubscriber<List<Label>>() {
                    @Override
                    protected void onSuccess(List<Label> value) {
                        // The guide overlay is only shown the first time
                        if (!AppPreferences.getClassifyTabChoose()){
                            classifyTabRel.setVisibility(View.VISIBLE);
                        }else {
                            classifyTabRel.setVisibility(View.GONE);
                        }
                        // The flag is written after the visibility check, so only the first
                        // successful load sees false; every later load hides the overlay.
                        AppPreferences.setClassifyTabChoose(true);
                        addClassifyItems(value);
                    }

                    @Override
                    protected void showMessage(String tip) {
                        ToastUtils.showToast(tip);
                    }
                }));
    }

    /**
     * A null or empty response leaves the list and the screen unchanged; otherwise the labels are
     * appended after any that are already present.
     */
    private void addClassifyItems(List<Label> items) {
        if (items != null && items.size() > 0) {
            classifyList.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    private void initDefaultTabs() {
        tabNames = new String[]{"全部", "商务", "美食", "娱乐", "电影", "健身", "旅游", "学习"};
        ItemTouchHelper.Callback callback = new DragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(classifyTabList);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyTabList.setLayoutManager(manager);
        classifyTabList.setAdapter(adapter);
        adapter.setListener(this);
        for (int j = 0; j < tabNames.length; j++) {
            TabInfo info = new TabInfo();
            info.setTabName(tabNames[j]);
            tabItems.add(info);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * One handler serves the four clickable views bound by id and branches on the clicked view's
     * id.
     */
    @OnClick({R.id.rel_back, R.id.edit_tag_tv, R.id.supernatant_next_classify, R.id.classify_tab_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.edit_tag_tv:
                // The first click switches every loaded label to tag display and relabels the
                // button; the second and later clicks call saveTabs.
                if (!editMode) {
                    for (int i = 0; i < classifyList.size(); i++) {
                        classifyList.get(i).setShowTag(1);
                    }
                    adapter.notifyDataSetChanged();
                    editTagTv.setText("保存");
                    editMode = true;
                } else {
                    saveTabs();
                }

                break;
            case R.id.supernatant_next_classify:
                // Advance the guide overlay to its next step
                int state = UserInfo.getInstance().getState();
                // Step 1 goes to 2 and swaps the hint icons and the button image; step 2 goes to 3
                // and hides the overlay. Any other step value leaves everything as it is.
                switch (state) {
                    case 1:
                        UserInfo.getInstance().setState(2);
                        UserInfo.getInstance().save();
                        classifyTabEditIv.setVisibility(View.GONE);
                        classifyTabUpDownIv.setVisibility(View.VISIBLE);
                        supernatantNextClassify.setImageDrawable(getResources().getDrawable(R.drawable.supernatant_know));
                        break;
                    case 2:
                        UserInfo.getInstance().setState(3);
                        UserInfo.getInstance().save();
                        classifyTabRel.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.classify_tab_rel:
                // Because the overlay has a click listener it consumes taps, so touches on it
                // don't reach the list underneath.
                break;
        }
    }

    private void saveTabs() {
        // Gson writes the labels in classifyList's current order, after any drags and removals,
        // including the showTag values set on entering edit mode.
        String jsonList = new Gson().toJson(classifyList);
        Log.d("gbl", "jsonList = = = =" + jsonList);
        // The second argument is the user's getSex() value read at this point, not categoryId.
        addSubscription(ApiManager.getInstance().getUserApi().saveLabelList(jsonList, UserInfo.getInstance().getSex())
                .compose(RxTransformers.<BaseEntity>transformResponse()).subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // Only a successful save leaves the screen. On failure the screen stays in
                        // edit mode and the tip is shown.
                        UIHelper.showMainPage(ClassifyTabChooseActivity.this);
                        finish();
                    }

                    @Override
                    protected void showMessage(String tip) {
                        ToastUtils.showToast(tip);
                    }
                }));
    }


    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Swaps the two entries: moving position 2 to 3 in [A, B, C, D] gives [A, B, D, C], and
        // then the adapter animates the same move.
        Collections.swap(classifyList, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRemoved(int position) {
        // The entry leaves classifyList before the adapter is told, so a later save no longer
        // includes it.
        classifyList.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start to the analytics agent; onPause ends it with the same page label
        // so the two calls pair up.
        TCAgent.onPageStart(getApplicationContext(), "分类选择页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "分类选择页");
    }
}
