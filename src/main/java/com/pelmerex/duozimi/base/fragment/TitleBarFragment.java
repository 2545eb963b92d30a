/*
 * Places a subclass's content layout under a shared top bar. The frame layout comes from
 * getLayoutId, the content is inflated into a ViewStub during onViewInflated, and initView then
 * looks up the top bar and head line. The remaining methods configure the bar and return this, so
 * calls can be chained, for example setTitle(name) followed by setRightText(...). Most setters do
 * nothing while topBar is null, which is until initView has run. showChooseCity, hideLeftTitle,
 * showSearch, showMatchMessage and setHeadLineHidden have no such check and must be called only
 * after initView.
 */
package com.pelmerex.duozimi.base.fragment;

import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.home.activities.SearchTagActivity;
import com.pelmerex.duozimi.module.matching.activity.MatchingResultActivity;
import com.pelmerex.duozimi.widgets.CommonTopBar;

/**
 * 带有titleBar的通用fragment
 *
 */
public abstract class TitleBarFragment extends LoadingFragment {
    private CommonTopBar topBar;
    private RelativeLayout searchLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout chooseCityLayout;
    private TextView chooseCityText;
    private ImageView searchIcon;
    private ImageView messageIcon;
    private TextView messageText;
    private ImageView headLine;
    private int contentLayoutRes;

    public TitleBarFragment() {

    }

    @Override
    protected int getLayoutId() {
        // The shared frame holding the top bar and the content stub; subclasses give their own
        // layout through getContentLayout.
        return R.layout.fragment_base_title;
    }

    /**
     * 获取子类布局
     */
    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * rootView 加载完成后，子class 可以重写对View做处理。
     * 在此方法回调之后，执行initView方法。
     * <p/>
     * 可以在此方法里对View的LayoutParams & Padding & Margin 重新设置
     */
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);

        // BaseFragment calls this before ButterKnife.bind, so views in the content layout exist
        // when the subclass is bound.
        ViewStub layoutContent = (ViewStub) rootView.findViewById(R.id.layout_content);
        layoutContent.setLayoutResource(getContentLayout());
        // inflate replaces the stub with the content layout. A ViewStub can be inflated only once,
        // and onCreateView calls this only on the first inflation.
        layoutContent.inflate();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // These lookups set the fields that the setters below test; until this runs, topBar is
        // null.
        topBar = (CommonTopBar) rootView.findViewById(R.id.top_bar);
        headLine = (ImageView) rootView.findViewById(R.id.head_line);
    }


    public TitleBarFragment showChooseCity(String city){
        FrameLayout leftView = (FrameLayout) topBar.findViewById(R.id.fl_title_left);
        // The city selector takes the place of the left slot, so the left frame is hidden first.
        leftView.setVisibility(View.GONE);
        chooseCityLayout = (RelativeLayout) topBar.findViewById(R.id.rel_choose_city);
        chooseCityText = (TextView) topBar.findViewById(R.id.choose_city_tv);
        chooseCityLayout.setVisibility(View.VISIBLE);
        // A null or empty city leaves the text already in the layout.
        if (!TextUtils.isEmpty(city)){
            chooseCityText.setText(city);
        }
        chooseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ChooseCityActivity with startActivity, so no result comes back to this
                // fragment.
                Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
                startActivity(intent);
            }
        });
        return this;
    }

    /***
     * 隐藏左侧图片
     */
    public void hideLeftTitle(){
        FrameLayout leftView = (FrameLayout) topBar.findViewById(R.id.fl_title_left);
        leftView.setVisibility(View.GONE);
    }

    public TitleBarFragment showSearch(){
        FrameLayout rightView = (FrameLayout) topBar.findViewById(R.id.fl_title_right);
        // The search entry takes the place of the right slot, which is hidden first.
        rightView.setVisibility(View.GONE);
        searchIcon = (ImageView) topBar.findViewById(R.id.home_tab_search_tv);
        searchLayout = (RelativeLayout) topBar.findViewById(R.id.search_rel);
        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchTagActivity.class);
                startActivity(intent);
            }
        });
        return this;
    }

    public TitleBarFragment showMatchMessage(){
        FrameLayout rightView = (FrameLayout) topBar.findViewById(R.id.fl_title_right);
        // Like showSearch, this hides the right slot; calling both leaves the search and message
        // layouts visible together.
        rightView.setVisibility(View.GONE);
        messageLayout = (RelativeLayout) topBar.findViewById(R.id.match_message_rel);
        messageLayout.setVisibility(View.VISIBLE);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MatchingResultActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
        return this;
    }

    /**
     * 设置中间标题
     */
    public TitleBarFragment setCenterTitle(String value) {
        // Only the text changes here; unlike setCenterTitleWithColor, the bar's visibility is left
        // as it is.
        if (topBar != null) {
            topBar.setTextCenter(value);
        }

        return this;
    }
    public void setHeadLineHidden(Boolean headLineHidden){
        // Passing false does nothing, so this method never shows the line again.
        if (headLineHidden) headLine.setVisibility(View.GONE);
    }

    /**
     * title的置入 及样式修改。
     */
    public TitleBarFragment setTitle(String titleName) {
        // Example: setTitle("A") shows "A" in black on a white background and makes the left slot
        // call handleActivityBack.
        return setTitleBarStyle(titleName, R.color.white);
    }

    /**
     * title的置入 及样式修改　传入string的资源ID
     */
    public TitleBarFragment setTitleRes(@StringRes int titleNameRes) {
        return setTitleBarStyle(getResources().getString(titleNameRes), R.color.white);
    }

    /**
     * title的置入 及样式修改　传入string的资源ID
     */
    public TitleBarFragment setTitleResWithColor(@StringRes int titleNameRes, @ColorRes int titleNameColorRes) {
        // setTitleBarStyle first colours the title black, then setCenterTitleColor replaces that
        // with the given colour.
        return setTitleBarStyle(getResources().getString(titleNameRes), R.color.white)
                .setCenterTitleColor(titleNameColorRes);
    }

    public TitleBarFragment setTitleBarStyle(String title, @ColorRes int backgroundRes) {
        // Each step returns this, so the chain runs in order: title text in black, then
        // background, then a back listener that calls handleActivityBack.
        return setCenterTitleWithColor(title, R.color.black)
                .setTitleBackground(backgroundRes)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleActivityBack();
                    }
                });
    }

    public TitleBarFragment setCenterTitleRes(@StringRes int titleNameRes, @ColorRes int titleNameColorRes) {
        return setCenterTitleWithColor(getResources().getString(titleNameRes), titleNameColorRes);
    }

    /**
     * title的置入,传入color的资源ID
     */
    public TitleBarFragment setCenterTitleWithColor(String titleNameRes, @ColorRes int titleNameColorRes) {
        if (topBar != null) {
            TextView textView = (TextView) topBar.findViewById(R.id.tv_title_center);
            textView.setText(titleNameRes);
            textView.setTextColor(getResources().getColor(titleNameColorRes));
            // Setting the title also shows a bar that hideTopBar had hidden.
            topBar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBarFragment hideLeftImage() {
        if (topBar != null) {
            topBar.setShowImgLeft(false);
        }
        return this;
    }

    /**
     * title的置入 传入string的资源ID
     */
    public TitleBarFragment setCenterTitleRes(@StringRes int titleNameRes) {
        if (topBar != null) {
            topBar.setTextCenter(getResources().getString(titleNameRes));
        }

        return this;
    }

    /**
     * titleColor的置入 ,传入color的资源ID
     */
    public TitleBarFragment setCenterTitleColor(@ColorRes int titleNameColorRes) {
        if (topBar != null) {
            TextView textView = (TextView) topBar.findViewById(R.id.tv_title_center);
            textView.setTextColor(getResources().getColor(titleNameColorRes));
        }

        return this;
    }


    /**
     * 设置背景颜色
     */
    public TitleBarFragment setTitleBackground(@ColorRes int resid) {
        if (topBar != null) {
            // If the layout has no background image view, nothing is changed.
            ImageView mComboTittleBgIV = (ImageView) topBar.findViewById(R.id.iv_title_bg);
            if (mComboTittleBgIV != null) {
                // A resource id of 0 falls back to white.
                if (resid == 0) {
                    mComboTittleBgIV.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mComboTittleBgIV.setBackgroundColor(getResources().getColor(resid));
                }
            }
        }
        return this;
    }


    public TitleBarFragment setLeftImage(@DrawableRes int drawableRes) {
        if (topBar != null) {
            // Setting an image also forces the left image to show, undoing hideLeftImage.
            topBar.setImgLeft(drawableRes);
            topBar.setShowImgLeft(true);
        }

        return this;
    }

    /**
     * @param drawableRes 图片的资源 id
     */
    public TitleBarFragment setRightImage(@DrawableRes int drawableRes, View.OnClickListener onClickListener) {
        if (topBar != null) {
            topBar.setImgRight(drawableRes);
            topBar.setShowImgRight(true);

            FrameLayout frameLayout = (FrameLayout) topBar.findViewById(R.id.fl_title_right);
            // The listener is attached to the whole right frame, not only to the image.
            frameLayout.setOnClickListener(onClickListener);
            ((ImageView) topBar.findViewById(R.id.iv_title_right)).setVisibility(View.VISIBLE);
        }

        return this;
    }

    public TitleBarFragment setRightText(final String text, View.OnClickListener onClickListener, int colorId) {
        if (topBar != null) {
            topBar.setShowRight(true);

            FrameLayout frameLayout = (FrameLayout) topBar.findViewById(R.id.fl_title_right);
            // As in setRightImage, the click area is the right frame, and a later call replaces
            // the earlier listener.
            frameLayout.setOnClickListener(onClickListener);
            TextView tv = (TextView) topBar.findViewById(R.id.tv_title_right);
            // colorId is a colour resource id, resolved through getResources.
            tv.setTextColor(getResources().getColor(colorId));
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        return this;
    }


    /****
     * 设置返回按钮的点击事件
     */
    public TitleBarFragment setLeftClickListener(View.OnClickListener onClickListener) {
        if (topBar != null) {
            FrameLayout frameLayout = (FrameLayout) topBar.findViewById(R.id.fl_title_left);
            // Replaces any listener set earlier, including the back handler added by
            // setTitleBarStyle.
            frameLayout.setOnClickListener(onClickListener);
        }
        return this;
    }

    public TitleBarFragment hideTopBar(){
        if (topBar != null) {
            // A later setCenterTitleWithColor call, including one made through setTitle, shows the
            // bar again.
            topBar.setVisibility(View.GONE);
        }
        return this;
    }


}
