/*
 * Lists the user's coupons and reports the chosen one back to the screen that started this one.
 * initViews reads the preselected index from the intent, builds the adapter over coupons and
 * selectedFlags, and fetches the list. loadCoupons fills both lists so that index i of
 * selectedFlags marks coupon i. initData installs the select listener, which puts the chosen
 * position and name into the activity result.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.mine.CouponBean;
import com.pelmerex.duozimi.module.mine.adapter.CouponAdapter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseAppActivity {
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @Bind(R.id.rv_coupon)
    RecyclerView rvCoupon;

    /**
     * 优惠卷列表
     */
    private List<CouponBean> coupons = new ArrayList<>();
    /**
     * Runs parallel to coupons: one flag per coupon at the same index, given to the adapter along
     * with that list.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    private CouponAdapter adapter;
    private static final String TAG = "CouponListActivity--";
    /**
     * Index of the coupon that starts out selected. It is -1 when the starting intent lacks the
     * extra, and -1 matches no row.
     */
    private int selectedPosition;
    private UserInfo userManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        super.initViews();
        userManager = UserInfo.getInstance();
        if (getIntent() != null) {
            // Example: a caller passing 2 under "coupon_bean" gets the third coupon shown as
            // chosen.
            selectedPosition = getIntent().getIntExtra("coupon_bean", -1);
        }
        adapter = new CouponAdapter(this, coupons, selectedFlags);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCoupon.setAdapter(adapter);
        loadCoupons();
    }

    //加载优惠券
    private void loadCoupons() {
        addSubscription(ApiManager.getInstance().getUserApi().getCouponList(userManager.getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<List<CouponBean>>() {
                    @Override
                    protected void onSuccess(List<CouponBean> couponBeen) {
                        Log.i(TAG, "onSucc:_+_ ");
                        // One flag is built for each returned item before the coupons are copied
                        // in. Example: selectedPosition 1 with three coupons gives [false, true,
                        // false], and -1 gives all false.
                        for (int i = 0; i < couponBeen.size(); i++) {
                            if (selectedPosition == i) {
                                selectedFlags.add(true);
                            } else {
                                selectedFlags.add(false);
                            }
                        }
                        // coupons is cleared and refilled in place rather than replaced, because
                        // the adapter was handed this list object.
                        coupons.clear();
                        coupons.addAll(couponBeen);
                        adapter.notifyDataSetChanged();
                        // The label shows the coupon count followed by 张, for example "3张" for
                        // three coupons.
                        tvCouponNumber.setText(couponBeen.size() + "张");
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        Log.i(TAG, "onFail:_+_ ");
                    }
                }));

    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the flag at the tapped position. get_pos and coupon_name are added only when the
        // flag is true; otherwise an empty intent is set. The result code is RESULT_OK either way,
        // and setResult does not close the screen, so the caller receives the last result set when
        // the activity finishes.
        adapter.setOnCouponSelectListener(new CouponAdapter.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(ImageView imgChekced, int position, CouponBean bean) {
                Intent intent = new Intent();
                if (selectedFlags.get(position)) {
                    intent.putExtra("get_pos", position);
                    intent.putExtra("coupon_name", bean.couponName);
                }
                setResult(RESULT_OK, intent);
            }
        });
    }

    @OnClick(R.id.mine_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page time is tracked with TCAgent between onResume and onPause under the same name.
        TCAgent.onPageEnd(this, "赠券列表");

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "赠券列表");
    }
}
