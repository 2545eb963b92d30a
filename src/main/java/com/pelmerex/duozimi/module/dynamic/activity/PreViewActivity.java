/*
 * Shows a chosen set of images as a swipeable full-screen banner, with a back icon that closes the
 * screen. onCreate binds the views and reads the image list from the intent's "chooseList" extra.
 * initViews gives the banner an adapter that loads each ImageItem's path into its page with Glide.
 * The banner, the list and the adapter's cast to ImageItem are shared across these methods, so
 * every model passed to setData must be an ImageItem.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.utils.bga.BGABanner;

import java.util.ArrayList;
import java.util.List;

public class PreViewActivity extends BaseAppActivity {

    @Bind(R.id.banner_preview_background)
    BGABanner bannerPreviewBackground;
    @Bind(R.id.iv_preview_left)
    ImageView ivPreviewLeft;
    private List<ImageItem> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This is an unchecked cast, and if the "chooseList" key is absent, getSerializable
            // returns null. That is why the next check tests for null as well as size.
            pictures = (List<ImageItem>) bundle.getSerializable("chooseList");
        }

        if (pictures != null && pictures.size() > 0) {
            bannerPreviewBackground.setData(pictures, null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_layout;
    }

    @Override
    protected void initViews() {
        bannerPreviewBackground.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bannerPreviewBackground.setAdapter(new BGABanner.BannerAdapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // The model is cast without a check, so this works only if setData received
                // ImageItem objects.
                String path = ((ImageItem) model).path;
                // The application context ties the Glide request to the app's lifecycle instead of
                // this activity's.
                Glide.with(PreViewActivity.this.getApplicationContext()).load(path).into((ImageView) itemView);
            }
        });
        bannerPreviewBackground.setData(pictures, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white background is set again on every resume, not just once in onCreate.
        bannerPreviewBackground.setBackgroundResource(android.R.color.white);
    }

    @OnClick(R.id.iv_preview_left)
    public void onViewClicked() {
        finish();
    }

}
