/*
 * Hosts a three-tab message screen in which a CommonTabLayout and a ViewPager switch between a
 * recent-contacts fragment, NotificationFragment and OrderFragment. Each control's listener moves
 * the other, so both stay on the same index. selectTabType keeps selectedType in step with the
 * visible page, and the title bar's right-hand action sends that type to
 * ReportPresenter.markAllRead for the current user's sex. initView fills the fragment and tab
 * lists before initTabs hands them to the tab layout and pager adapter. The presenter is created
 * in onCreateView and destroyed in onDestroyView.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.order.TabEntity;

import java.util.ArrayList;

public class MessageTabFragment extends TitleBarFragment {
    private static final String TAG = " MessageTabFragment ";
    /**
     * Type codes for the three tabs; NotificationFragment also passes notificationType when it
     * marks a single message read.
     */
    public static int notificationType = 1;
    public static int chatType = 2;
    public static int orderType = 3;


    @Bind(R.id.common_tab)
    CommonTabLayout mCommonLayout;
    @Bind(R.id.message_view_pager)
    ViewPager mViewPager;
    /**
     * Created in onCreateView and destroyed in onDestroyView; in this class only the right-hand
     * title action calls it.
     */
    ReportPresenter presenter;

    private Context context = getActivity();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The order must match the fragments added in initFragments and the position mapping in
     * selectTabType.
     */
    private String[] titles = {"聊天", "通知", "订单"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Starts as chatType, matching tab 0, which initTabs selects first.
     */
    private int selectedType=chatType;


    public static MessageTabFragment newInstance() {
        MessageTabFragment fragment = new MessageTabFragment();
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_message_tab_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("devlog", "onCreateView----" + TAG);
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        presenter=new ReportPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        Log.i("devlog", "onDestroyView----" + TAG);
        ButterKnife.unbind(this);
        // The presenter was created in onCreateView, so it exists here on the normal lifecycle
        // path.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleResWithColor(R.string.message_title, R.color.white);
        setRightText(getResources().getString(R.string.message_title_all_read), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedType is read at click time, so after swiping to the third page this
                // passes orderType, 3.
                presenter.markAllRead(UserInfo.getInstance().getSex(),selectedType);
            }
        },R.color.send_code_text_select_color);
        hideLeftTitle();
        setHeadLineHidden(Boolean.valueOf(true));
        // Both lists must be filled before initTabs, because setTabData and the pager adapter read
        // them.
        initFragments();
        initTabs();
    }


    /**
     * Adds the three fragments and one tab entry per title, in the same order as titles, appending
     * to whatever the lists already hold.
     */
    public void initFragments() {
        fragments.add(new RecentContactsFragment());
        fragments.add(new NotificationFragment());
        fragments.add(new OrderFragment());
        for (int i = 0; i < titles.length; i++) {
            Log.i("devlog", "-mTitles---" + titles[i]);
            tabEntities.add(new TabEntity(titles[i]));
        }
    }

    public void initTabs() {
        mCommonLayout.setTabData(tabEntities);
        // Tab taps move the pager, and onPageSelected below moves the tab back, so either control
        // keeps the other and selectedType in step.
        mCommonLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                selectTabType(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCommonLayout.setCurrentTab(position);
                selectTabType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pages are nested in this fragment, so they are managed by its child FragmentManager.
        mViewPager.setAdapter(new MessageTabPagerAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(0);
        // A limit of 2 keeps pages up to two away from the current one alive; with three pages,
        // all of them stay created while this view exists.
        mViewPager.setOffscreenPageLimit(2);
        mCommonLayout.setCurrentTab(0);
        // Sets each tab's text by index 0 to 2, so exactly three tabs must already exist from
        // setTabData.
        mCommonLayout.getTitleView(0).setText("聊天");
        mCommonLayout.getTitleView(1).setText("通知");
        mCommonLayout.getTitleView(2).setText("订单");

    }

    // Maps the tab position to the message type used by "mark all read"
    public void selectTabType(int position){
        // Positions outside 0 to 2 leave selectedType unchanged.
        if(position==0){
            selectedType=chatType;
        }else  if(position==1){
            selectedType=notificationType;
        }else if(position==2){
            selectedType=orderType;

        }
    }

    /**
     * Serves pages straight from the fragments list; FragmentPagerAdapter calls getItem only when
     * the FragmentManager does not already hold a fragment for that position.
     */
    private class MessageTabPagerAdapter extends FragmentPagerAdapter {


        public MessageTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount bounds position by fragments.size(), three after initFragments, matching
            // the three titles.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


    }

}
