/*
 * Runs a search screen with two states: tag panels shown while the input is empty, and a result
 * list shown after a search. initViews wires three adapters to the lists they display, reads the
 * city id from the session and requests tag data whose response fills the two grids. Tapping a tag
 * copies its text into the input field; the search control sends the current keyword with user
 * profile values to the server, and a non-empty result swaps the panels and records the keyword in
 * the history list. Clearing the input, through the clear control or by deleting the text,
 * restores the tag panels. A static loading dialog is shown and dismissed around the tag and
 * search requests.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.UserSession;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.TagEntity;
import com.pelmerex.duozimi.modle.entity.menu.HomeData;
import com.pelmerex.duozimi.modle.entity.menu.SearchData;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;
import com.pelmerex.duozimi.module.home.adapter.HomeTabAdapter;
import com.pelmerex.duozimi.module.home.adapter.TagAdapter;
import com.pelmerex.duozimi.module.home.adapter.TagNameAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher so the input field reports its own edits back here; only onTextChanged
 * acts on them.
 */
public class SearchTagActivity extends BaseAppActivity implements TextWatcher {

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    /**
     * Displays searchResultList as a vertical list; it holds the same list object this class
     * mutates, so results are cleared and refilled in place.
     */
    private HomeTabAdapter searchResultAdapter;

    @Bind(R.id.input_phone_hint_rl)
    RelativeLayout inputPhoneHintRl;
    @Bind(R.id.input_phone_rl)
    RelativeLayout inputPhoneRl;
    @Bind(R.id.to_search_tv)
    TextView toSearchTv;
    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.title_classify_rel)
    RelativeLayout titleClassifyRel;
    @Bind(R.id.tab_list_recy)
    RecyclerView tabListRecy;
    @Bind(R.id.clear_tag)
    TextView clearTag;
    @Bind(R.id.remember_list_recy)
    RecyclerView rememberListRecy;
    @Bind(R.id.search_content_list_recy)
    RecyclerView searchContentListRecy;
    @Bind(R.id.search_image_hint_iv)
    ImageView searchImageHintIv;
    @Bind(R.id.hot_tag)
    TextView hotTag;
    @Bind(R.id.tag_rel)
    RelativeLayout tagRel;
    @Bind(R.id.hint_text)
    TextView hintText;
    /**
     * Shows hotTagList in a three-column grid; as with the other adapters, every change to its
     * list must be followed by notifyDataSetChanged.
     */
    private TagAdapter hotTagAdapter;

    private TagNameAdapter historyAdapter;
    /**
     * Last non-empty text of the input field, set by onTextChanged and sent by performSearch; null
     * after the clear control is used.
     */
    private String searchKeyword;
    /**
     * Parent id from the session; performSearch replaces an empty value with "0".
     */
    private String cityId;
    /**
     * These three lists are created once and handed to the adapters, so they must be mutated,
     * never reassigned, or the adapters would keep showing the old lists.
     */
    private List<TagEntity> hotTagList = new ArrayList<>();
    private List<TagEntity> historyList = new ArrayList<>();
    private List<SingleItem> searchResultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tag_layout;
    }

    /**
     * Adapters are wired before loadHotTags runs, so the response callbacks always have adapters
     * to notify.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initAdapters();

        cityId = UserSession.getInstance().getParentId();

        loadHotTags();
    }

    /**
     * Registers this activity as the input's TextWatcher and gives each list view its adapter: two
     * three-column grids for tag and history entries, one vertical list for results.
     */
    private void initAdapters() {
        phoneNumber.addTextChangedListener(this);
        hotTagAdapter = new TagAdapter(hotTagList, getApplicationContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        tabListRecy.setLayoutManager(gridLayoutManager);
        tabListRecy.setAdapter(hotTagAdapter);

        historyAdapter = new TagNameAdapter(historyList, getApplicationContext());
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 3);
        rememberListRecy.setLayoutManager(gridLayoutManager1);
        rememberListRecy.setAdapter(historyAdapter);

        searchResultAdapter = new HomeTabAdapter(searchResultList, getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchContentListRecy.setLayoutManager(linearLayoutManager);
        searchContentListRecy.setAdapter(searchResultAdapter);

        setItemClickListeners();
    }

    /**
     * A tap on either grid opens the input row, focuses the field, raises the keyboard and copies
     * the entry's text in; that setText fires onTextChanged, which stores the text as
     * searchKeyword, so a following tap on the search control searches for that tag.
     */
    private void setItemClickListeners() {
        tabListRecy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                inputPhoneRl.setVisibility(View.VISIBLE);
                inputPhoneHintRl.setVisibility(View.GONE);
                phoneNumber.setFocusable(true);
                phoneNumber.setFocusableInTouchMode(true);
                phoneNumber.requestFocus();
                showKeyboard();
                // position indexes hotTagList directly because the grid's adapter was built on
                // that same list.
                phoneNumber.setText(hotTagList.get(position).getName());
            }
        });

        rememberListRecy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                inputPhoneRl.setVisibility(View.VISIBLE);
                inputPhoneHintRl.setVisibility(View.GONE);
                phoneNumber.setFocusable(true);
                phoneNumber.setFocusableInTouchMode(true);
                phoneNumber.requestFocus();
                showKeyboard();
                // History entries are read through getSearchContent, while hot tags use getName.
                phoneNumber.setText(historyList.get(position).getSearchContent());
            }
        });

        searchContentListRecy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchResultList != null & searchResultList.size() > 0) {
                    // The tapped row's user id goes to UserHomePageActivity under the extra key
                    // userid.
                    int userid = searchResultList.get(position).getUserId();
                    Intent intent = new Intent(getApplicationContext(),UserHomePageActivity.class);
                    intent.putExtra("userid",userid);
                    startActivity(intent);
                } else {
                    Log.d("gbl", "搜索结果userid为空");
                }
            }
        });
    }

    /**
     * Asks the server for tag data filtered by the user's sex and a city name, then routes the two
     * lists in the response into the two grids.
     */
    private void loadHotTags() {
        // The dialog opened here is dismissed by stopProgressDialog in both callbacks.
        showProgressDialog("加载中...", true);
        // An empty string is sent when getBankName has no text; otherwise every occurrence of the
        // given character is stripped from that value first.
        String selectedCity = "";
        if (!TextUtils.isEmpty(UserInfo.getInstance().getBankName())) {
            selectedCity = UserInfo.getInstance().getBankName().replace("市", "");
        }
        addSubscription(ApiManager.getInstance().getUserApi()
                .getSearchTags(UserInfo.getInstance().getSex(), "android", selectedCity, 0, 20)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<SearchData>() {
                    @Override
                    protected void onSuccess(SearchData data) {
                        stopProgressDialog();
                        if (data != null) {
                            // getHotLabels goes through addHistoryTags into hotTagList, the first
                            // grid; getSearchList goes through addHotTags into historyList, the
                            // second grid. Empty or null lists are skipped.
                            if (data.getHotLabels() != null && data.getHotLabels().size() > 0) {
                                addHistoryTags(data.getHotLabels());
                            }
                            if (data.getSearchList() != null && data.getSearchList().size() > 0) {
                                addHotTags(data.getSearchList());
                            }

                        }
                    }

                    // Error path of MessageSubscriber: closes the dialog and shows a fixed toast;
                    // the server's message text is not shown.
                    @Override
                    protected void showMessage(String message) {
                        stopProgressDialog();
                        ToastUtils.showToast("暂无标签数据");
                    }
                }));
    }

    /**
     * Appends the entries to historyList as given, so a repeated call adds them again; clearTag is
     * shown whenever the list ends up with any entry.
     */
    private void addHotTags(List<TagEntity> lists) {
        historyList.addAll(lists);
        historyAdapter.notifyDataSetChanged();
        if (historyList != null && historyList.size() > 0) {
            clearTag.setVisibility(View.VISIBLE);
        } else {
            clearTag.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to hotTagList only when the input has entries; the first grid needs no visibility
     * change.
     */
    private void addHistoryTags(List<TagEntity> lists) {
        if (lists != null && lists.size() > 0) {
            hotTagList.addAll(lists);
            hotTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends searchKeyword with the user's sex, balance, frozen balance and city id; empty profile
     * values fall back to "0". The remaining integer arguments are fixed values.
     */
    private void performSearch() {
        // The fallback is written back to the field, so later searches reuse "0" without checking
        // again.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        String balance = TextUtils.isEmpty(UserInfo.getInstance().getBalance()) ? "0":UserInfo.getInstance().getBalance();
        String frozenBalance = TextUtils.isEmpty(UserInfo.getInstance().getFrozenBalance()) ? "0":UserInfo.getInstance().getFrozenBalance();
        showProgressDialog("搜索中...", true);
        addSubscription(ApiManager.getInstance().getUserApi()
                .searchHome(UserInfo.getInstance().getSex(), balance, frozenBalance, cityId, searchKeyword, "android", 0, 1, 0, 20)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<HomeData>() {
                    @Override
                    protected void onSuccess(HomeData data) {
                        stopProgressDialog();
                        if (data != null) {
                            // Only a non-empty homes list switches the screen to results; an empty
                            // one leaves the tag panels in place and shows a toast, and null data
                            // only closes the dialog.
                            if (data.getHomes() != null && !data.getHomes().isEmpty()) {
                                showSearchResults(data);
                            } else {
                                ToastUtils.showToast("没有搜索结果");
                            }

                        }
                    }

                    // A failed search closes the dialog without telling the user.
                    @Override
                    protected void showMessage(String message) {
                        stopProgressDialog();
                    }
                }));
    }

    /**
     * Hides the tag panels and shows the result list, replaces the previous results with
     * data.getHomes(), then adds searchKeyword to historyList if new and redraws the history grid.
     * Example: searching "a" twice leaves one "a" entry in history.
     */
    private void showSearchResults(HomeData data) {
        searchContentListRecy.setVisibility(View.VISIBLE);
        tabListRecy.setVisibility(View.GONE);
        rememberListRecy.setVisibility(View.GONE);
        hotTag.setVisibility(View.GONE);
        tagRel.setVisibility(View.GONE);

        // Skipping the clear on an empty list has the same effect as clearing it.
        if (searchResultList != null && searchResultList.size() > 0) {
            searchResultList.clear();
        }
        searchResultList.addAll(data.getHomes());
        searchResultAdapter.notifyDataSetChanged();

        addToHistory(searchKeyword);
        refreshHistoryList();
    }

    /**
     * Linear scan comparing keyWord with each entry's getSearchContent, stopping at the first
     * match; keyWord must be non-null because equals is called on it.
     */
    private void addToHistory(String keyWord) {
        boolean searchExisted = false;
        for (int i = 0; i < historyList.size(); i++) {
            if (keyWord.equals(historyList.get(i).getSearchContent())) {
                searchExisted = true;
                break;
            } else {
                searchExisted = false;
            }
        }
        if (searchExisted == false) {
            TagEntity local = new TagEntity();
            local.setSearchContent(keyWord);
            // The new entry is added to the local list only; nothing here sends or saves it.
            historyList.add(local);
            clearTag.setVisibility(View.VISIBLE);
        }
    }

    private void saveSearchHistory(String keyWord) {
        //本地保存搜索记录，最多只保存十条
        if (UserInfo.getInstance().getList().size() < 10) {
            if (keyWord != null) {
                List<TagEntity> dbList = new ArrayList<>();
                dbList.addAll(UserInfo.getInstance().getList());

                boolean searchExisted = false;
                for (int i = 0; i < dbList.size(); i++) {
                    if (keyWord.equals(dbList.get(i).getName())) {
                        searchExisted = true;
                        break;
                    } else {
                        searchExisted = false;
                    }
                }
                if (searchExisted == false) {
                    TagEntity local = new TagEntity();
                    local.setName(keyWord);
                    if (historyList != null) {
                        historyList.add(local);
                        UserInfo.getInstance().setList(historyList);
                        UserInfo.getInstance().save();

                        if (historyList != null && historyList.size() > 0) {
                            clearTag.setVisibility(View.VISIBLE);
                        } else {
                            clearTag.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            Log.d("gbl", "本地搜索记录列表最多保存十条");
        }
    }

    /**
     * Asks the server to clear search history for the user's sex. Only on success is historyList
     * emptied and clearTag hidden, so a failure leaves the grid as it was. No dialog is opened
     * here; stopProgressDialog does nothing when none is open because it checks for null.
     */
    private void clearHistory() {
        addSubscription(ApiManager.getInstance().getUserApi()
                .clearSearchHistory(UserInfo.getInstance().getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        stopProgressDialog();
                        historyList.clear();
                        historyAdapter.notifyDataSetChanged();
                        clearTag.setVisibility(View.GONE);
                    }

                    @Override
                    protected void showMessage(String message) {
                        stopProgressDialog();
                        ToastUtils.showToast("清除失败，请重新尝试");
                    }
                }));
    }

    private void refreshHistoryList() {
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Handles every click the binder attaches; phone_number is bound here but has no case, so its
     * clicks change nothing.
     */
    @OnClick({R.id.rel_back, R.id.to_search_tv, R.id.input_phone_hint_rl, R.id.phone_number_clear, R.id.phone_number, R.id.clear_tag, R.id.search_image_hint_iv, R.id.hint_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.to_search_tv:
                // Checks the field's current text, not searchKeyword, and hides the keyboard
                // before the request starts.
                if (!phoneNumber.getText().toString().equals("")) {
                    hideKeyboard();
                    performSearch();
                } else {
                    ToastUtils.showToast("请输入搜索内容");
                }
                break;
            case R.id.phone_number_clear:
                // Acts only after a keyword was entered. searchKeyword is nulled before
                // setText(""), and that setText fires onTextChanged with empty text, which repeats
                // most of this reset and sets the result list to GONE, overriding the INVISIBLE
                // set just above.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchContentListRecy.setVisibility(View.INVISIBLE);
                    tabListRecy.setVisibility(View.VISIBLE);
                    rememberListRecy.setVisibility(View.VISIBLE);
                    tabListRecy.setFocusable(false);
                    rememberListRecy.setFocusable(false);

                    hotTag.setVisibility(View.VISIBLE);
                    tagRel.setVisibility(View.VISIBLE);
                    searchKeyword = null;
                    phoneNumber.setText("");

                    phoneNumber.setFocusable(false);
                    hideKeyboard();
                    inputPhoneRl.setVisibility(View.INVISIBLE);
                    inputPhoneHintRl.setVisibility(View.VISIBLE);
                    searchContentListRecy.setFocusable(false);
                }
                break;
            // This case and the next two behave the same: show the input row in place of the hint
            // row, then focus the field and raise the keyboard. setFocusableInTouchMode is needed
            // because the reset paths call setFocusable(false), which also clears
            // focusable-in-touch-mode.
            case R.id.input_phone_hint_rl:
                inputPhoneRl.setVisibility(View.VISIBLE);
                inputPhoneHintRl.setVisibility(View.GONE);
                phoneNumber.setFocusable(true);
                phoneNumber.setFocusableInTouchMode(true);
                phoneNumber.requestFocus();
                showKeyboard();
                break;
            case R.id.search_image_hint_iv:
                inputPhoneRl.setVisibility(View.VISIBLE);
                inputPhoneHintRl.setVisibility(View.GONE);
                phoneNumber.setFocusable(true);
                phoneNumber.setFocusableInTouchMode(true);
                phoneNumber.requestFocus();
                showKeyboard();
                break;
            case R.id.hint_text:
                inputPhoneRl.setVisibility(View.VISIBLE);
                inputPhoneHintRl.setVisibility(View.GONE);
                phoneNumber.setFocusable(true);
                phoneNumber.setFocusableInTouchMode(true);
                phoneNumber.requestFocus();
                showKeyboard();
                break;
            case R.id.clear_tag:
                clearHistory();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Non-empty text becomes searchKeyword. Empty text, from deleting, the clear control or
     * setText, turns the input row back into the hint row and shows the tag panels again, while
     * searchKeyword keeps its last value.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchContent = s.toString();
        if (!TextUtils.isEmpty(searchContent)) {
            searchKeyword = searchContent;
        } else {
            phoneNumber.setFocusable(false);
            inputPhoneRl.setVisibility(View.INVISIBLE);
            inputPhoneHintRl.setVisibility(View.VISIBLE);
            searchContentListRecy.setFocusable(false);
            searchContentListRecy.setVisibility(View.GONE);
            tabListRecy.setVisibility(View.VISIBLE);
            rememberListRecy.setVisibility(View.VISIBLE);
            tabListRecy.setFocusable(false);
            rememberListRecy.setFocusable(false);

            hotTag.setVisibility(View.VISIBLE);
            tagRel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Asks the input method to show the keyboard for phoneNumber; every caller requests focus on
     * the field first.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phoneNumber, 0);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus;
     * peekDecorView returns null before the window's view exists, and then nothing happens.
     */
    private void hideKeyboard() {
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Static, so one dialog slot is shared by every instance of this activity. showProgressDialog
     * creates a dialog only when the slot is empty, so a second request while one is open keeps
     * the first dialog and its message; stopProgressDialog and onDestroy close it and empty the
     * slot.
     */
    public static LoadingDialog progressDialog;

    @Override
    public void showProgressDialog(String msg, boolean isClickable) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, msg, isClickable);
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

    /**
     * Closes a dialog still open when the activity is destroyed, for example if it is finished
     * during a request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismissDialog();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Page start and end are reported to TCAgent under the same label in onResume and onPause, so
     * each visible period is paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "搜索页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "搜索页");
    }
}
