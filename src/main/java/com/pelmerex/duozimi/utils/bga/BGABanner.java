/*
 * A RelativeLayout holding a full-size ViewPager and a centred dot row 10dp above the bottom.
 * setData copies the models into the list that PagesAdapter reads, then refreshes the pages and
 * rebuilds the dots. Each page is a new CENTER_CROP ImageView, filled by the BannerAdapter and
 * wired to the ItemClickListener. Selecting a page recolours the dots. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged recreates all live pages, which is how new
 * data or a new adapter reaches pages already shown.
 */
package com.pelmerex.duozimi.utils.bga;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: swipeable pages, one ImageView per model, with a row of dots at the bottom that
 * marks the current page. The BannerAdapter fills each page from its model (e.g. loads the
 * model's picture into it); a tap on a page goes to the ItemClickListener.
 */
public class BGABanner extends RelativeLayout {

    public interface BannerAdapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface ItemClickListener {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The banner's own copy: later changes to the caller's list do not show until setData runs
     * again.
     */
    private final List<Object> models = new ArrayList<>();
    private BannerAdapter adapter;
    private ItemClickListener itemClickListener;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagesAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(10);
        addView(indicator, indicatorParams);

        // This listener only recolours dots; listeners added through setOnPageChangeListener run
        // alongside it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * @param models one per page, handed to the adapter
     * @param tips   captions of the pages; not shown
     */
    public void setData(List<?> models, List<String> tips) {
        // A null list empties the banner; tips is ignored.
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        buildIndicator();
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        // Pages already made are made again, so they get filled by the new adapter.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Adds rather than replaces, so calling it twice leaves both listeners attached.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public int getItemCount() {
        return models.size();
    }

    /** Shows or hides the dots. */
    public void setIndicatonr(boolean visible) {
        // The setting holds across setData, since the container's visibility is changed, not the
        // dots'.
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The View constructor calls setOverScrollMode before viewPager is assigned, hence the null
     * check.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        if (viewPager != null) {
            viewPager.setOverScrollMode(overScrollMode);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // With zero or one model there is nothing to choose between, so no dots are drawn.
        if (models.size() < 2) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            View dot = new View(getContext());
            // Each dot takes 6dp plus 3dp on each side, 12dp in all: five models make a 60dp row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // Colours the new dots for the page already showing, since onPageSelected fires only on a
        // change.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white, the rest half-transparent white; each dot gets its
            // own new drawable on every call.
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    /**
     * Scales by display density and truncates: at density 1.5, 6dp gives 9px; at 2.75, 3dp gives
     * 8.25, so 8px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = models.get(position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBannerItemClick(BGABanner.this, itemView, model, position);
                    }
                }
            });
            // Without an adapter the page stays an empty image until setAdapter recreates it.
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, itemView, model, position);
            }
            container.addView(itemView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every refresh destroys and rebuilds each live page, so each rebuilt page is filled
            // by the adapter again.
            return POSITION_NONE;
        }
    }
}
