/*
 * Bill detail screen with three tabs, each showing a fragment in a view pager. initViews first
 * builds the fragment list and matching tab entities. initTabs then gives the tabs to the tab
 * layout, links tab selection and page selection both ways, and attaches a state pager adapter
 * that serves the prebuilt fragments. titles, fragments and tabEntities are indexed in parallel,
 * so position i is the same page in all three. The back image closes the screen, and visits are
 * reported to TCAgent.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.entity.order.TabEntity;
import com.pelmerex.duozimi.module.mine.fragment.IncomeFragment;
import com.pelmerex.duozimi.module.mine.fragment.PayoutFragment;
import com.pelmerex.duozimi.module.mine.fragment.TotalConsumeFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class BillDetailActivity extends BaseAppActivity {
    @Bind(R.id.common_tab_bill_detail)
    CommonTabLayout commonTabBillDetail;
    @Bind(R.id.vp_bill_detail)
    ViewPager vpBillDetail;
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    /**
     * Filled in initFragments with one entry per title.
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Its length sets the tab count, and the adapter's page titles index it, so it must stay as
     * long as fragments, which sets the pager's count.
     */
    private String[] titles = {"全部", "支出", "收入"};
    /**
     * Order must match titles: TotalConsumeFragment at 0, PayoutFragment at 1, IncomeFragment at
     * 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, BillDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // initFragments must run first, because initTabs gives tabEntities to the tab layout and
        // the adapter reads fragments.
        initFragments();
        initTabs();
    }

    private void initFragments() {
        fragments.add(new TotalConsumeFragment());
        fragments.add(new PayoutFragment());
        fragments.add(new IncomeFragment());
        // Builds one tab entity for each title, in the same order as the fragments.
        for (int i = 0; i < titles.length; i++) {
            TabEntity tabEntity = new TabEntity(titles[i]);
            tabEntities.add(tabEntity);
        }
    }

    private void initTabs() {
        commonTabBillDetail.setTabData(tabEntities);
        // Tab clicks move the pager here, and page swipes move the tab through the listener below,
        // so each control keeps the other in step.
        commonTabBillDetail.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpBillDetail.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpBillDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted tab on the page the pager has settled on after a swipe.
                commonTabBillDetail.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter reads the activity's fragments list, so getItem hands out these prebuilt
        // instances rather than new ones.
        vpBillDetail.setAdapter(new BillPagerAdapter(getSupportFragmentManager()));
        vpBillDetail.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every other page loaded around any selected one;
        // from page 0, pages 1 and 2 both stay alive.
        vpBillDetail.setOffscreenPageLimit(2);
        commonTabBillDetail.setCurrentTab(0);
        // Sets the title views directly after setTabData, using the same strings as titles;
        // indexes 0 to 2 require at least three tabs.
        commonTabBillDetail.getTitleView(0).setText("全部");
        commonTabBillDetail.getTitleView(1).setText("支出");
        commonTabBillDetail.getTitleView(2).setText("收入");
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick(R.id.mine_iv_back)
    public void onViewClicked() {
        // The back image's only action is to close this screen.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "账单明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "账单明细");
    }

    /**
     * Serves pages from the outer fields. getCount follows fragments while getPageTitle indexes
     * titles, so a longer fragments list would overrun titles.
     */
    class BillPagerAdapter extends FragmentStatePagerAdapter {

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates to the base adapter and adds nothing.
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only delegates to the base adapter and adds nothing.
            return super.instantiateItem(container, position);
        }
    }
}
