/*
 * Full-screen pager over PictureEntity items from the intent's "list" extra, opened at the index
 * in its "position" extra. The back area closes the screen, and so does a one-finger touch that
 * ends with little horizontal travel. Touches with more than one finger are consumed before the
 * pager sees them. finish adds a zoom exit animation, and onDestroy clears Glide's memory cache.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.modle.entity.dynamic.PictureEntity;
import com.pelmerex.duozimi.module.dynamic.ViewPagerX;
import com.pelmerex.duozimi.module.dynamic.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicLookActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.invite_pic_viewpage)
    ViewPagerX invitePicViewpage;
    @Bind(R.id.back_rel)
    RelativeLayout backRel;
    /**
     * Static, so the list from the last opened instance remains after it closes. onCreate builds
     * the adapter with it first, then replaces it with the intent's list when extras exist.
     */
    private static List<PictureEntity> pictures = new ArrayList<>();
    private int position = 0;
    private int currentPage = 0;
    private PhotoPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The adapter starts with whatever the static list held. setPictures below swaps in the
        // intent's list before the starting page is selected.
        pagerAdapter = new PhotoPagerAdapter(this, pictures, getApplication());
        invitePicViewpage.setAdapter(pagerAdapter);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, the pager shows the previous static list at position 0.
            pictures = extras.getParcelableArrayList("list");
            position = extras.getInt("position");
        }
        pagerAdapter.setPictures(pictures);
        pagerAdapter.notifyDataSetChanged();
        invitePicViewpage.setCurrentItem(position);
        invitePicViewpage.addOnPageChangeListener(this);
        invitePicViewpage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                // 多点触摸
                final int pointerCount = MotionEventCompat.getPointerCount(ev);
                // Returning true consumes the event, so gestures with two or more pointers do not
                // scroll the pager.
                if (pointerCount != 1) {
                    return true;
                } else {
                    // 单点触摸
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.d("gbl", "ACTION_DOWN----------");
                            downX = ev.getX();
                            moveX = downX;
                            isTapCandidate = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.d("gbl", "ACTION_MOVE----------");
                            isStill = false;
                            // moveX starts at downX on ACTION_DOWN and follows ACTION_MOVE, so a
                            // touch with no move has no travel.
                            moveX = ev.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            // XX is the net horizontal travel in pixels from down to the last
                            // move. The screen closes only when -10 < XX < 30. A 20-pixel drag
                            // right closes it, while 40 right or 15 left does not.
                            float XX = moveX - downX;
                            Log.d("gbl", "ACTION_UP---XX = =" + XX);
                            if (XX < 30 && XX > -10) {
                                if (isTapCandidate) {
                                    finish();
                                }
                            }
                            break;
                    }
                    // Returning false lets the pager handle single-finger events as well, so
                    // swipes still change pages.
                    return false;
                }
            }
        });
    }

    private float downX;
    private float moveX;
    private boolean isStill; // 此次滑动行为是否为静止状态
    private boolean isTapCandidate; // 此次触摸是否为单击的候选


    @OnClick(R.id.back_rel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees Glide's in-memory image cache when the viewer closes; clearMemory must run on the
        // main thread, as onDestroy does.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the page on screen; the position field keeps the starting index from the intent.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish: no enter animation for the screen underneath, and zoom_exit for
        // this one. The back area and the tap check both close through this override.
        overridePendingTransition(0, R.anim.zoom_exit);
    }
}
