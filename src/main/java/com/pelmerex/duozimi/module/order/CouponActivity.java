/*
 * Shows the user's coupons, remembers the value and id of the selected one and hands them back to
 * the caller. initViews calls loadCoupons, which fetches the list, preselects the first entry and
 * builds the adapter. Item taps then change the selection. The back control returns the stored
 * price and ticketId with result code 12332, which PayActivity checks under request 12345. If no
 * usable coupon is selected, the back control shows a toast and does not close the screen.
 */
package com.pelmerex.duozimi.module.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.pelmerex.duozimi.module.order.adapter.CouponAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券页面
 * **/
public class CouponActivity extends BaseAppActivity {

	/**
	 * These three fields are filled by CouponActivity$$ViewBinder.bind.
	 */
	@Bind(R.id.mine_iv_back)
	RelativeLayout mineIvBack;
	@Bind(R.id.tv_bind)
	TextView tvBind;
	@Bind(R.id.coupon_listview)
	ListView couponListview;
	/**
	 * Stays null until loadCoupons succeeds; the list has no adapter before then, so no item tap
	 * can reach the listener early.
	 */
	private CouponAdapter couponAdapter;

	private List<CouponBean> coupons = new ArrayList<>();

	/**
	 * couponId of the selected coupon; 0 until a coupon is loaded or picked.
	 */
	private int ticketId = 0;
	

	/**
	 * Coupon text with its unit removed, for example "10元" gives 10.0 and "0.8折" gives 0.8; the
	 * default 0.0 blocks returning.
	 */
	private double couponPrice;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setupViews();
	}

	private void setupViews() {
		loadCoupons();
		couponListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				couponAdapter.setSelectedIndex(position);
				couponAdapter.notifyDataSetChanged();
				// Type 1 strips "元" and any other type strips "折"; Double.valueOf throws
				// NumberFormatException if any other text is left in the string.
				if(coupons.get(position).couponType==1){
					String couponPrice1 = coupons.get(position).coupon.replace("元","");
					couponPrice=Double.valueOf(couponPrice1);
					ticketId =coupons.get(position).couponId;
				}else{
					String couponPrice1 = coupons.get(position).coupon.replace("折","");
					couponPrice=Double.valueOf(couponPrice1);
					ticketId =coupons.get(position).couponId;
				}
				// Shows the parsed value, for example "10.0", as a toast.
				ToastUtils.showToast(couponPrice+"");
			}
		});
	}

	// 获取优惠券
	private void loadCoupons() {
		// Passes UserInfo's getSex() value as the query argument.
		addSubscription(ApiManager.getInstance().getUserApi()
				.getCoupons(UserInfo.getInstance().getSex())
				.compose(RxTransformers.<List<CouponBean>> transformResponse())
				.subscribe(new MessageSubscriber<List<CouponBean>>() {

					@Override
					protected void onSuccess(List<CouponBean> t) {
						// The server list replaces the field, and the adapter below is built on
						// the same list.
						coupons = t;
						// An empty list leaves couponPrice at 0.0 and ticketId at 0, so the back
						// control reports the coupon as unusable.
						if(!coupons.isEmpty()){
						if(coupons.get(0).couponType==1){
							String couponPrice1 = coupons.get(0).coupon.replace("元","");
							couponPrice=Double.valueOf(couponPrice1);
						}else{
							String couponPrice1 = coupons.get(0).coupon.replace("折","");
							couponPrice=Double.valueOf(couponPrice1);
						}
						ticketId = coupons.get(0).couponId;
						}
						couponAdapter = new CouponAdapter(CouponActivity.this, t);
						couponListview.setAdapter(couponAdapter);
					}

					@Override
					protected void showMessage(String msg) {
						super.showMessage(msg);
					}
				}));
	}

	/**
	 * Both ids route here, but only mine_iv_back has a case; a tv_bind click falls through to
	 * default and does nothing.
	 */
	@OnClick({ R.id.mine_iv_back, R.id.tv_bind })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.mine_iv_back:
			// Any value below 0.1, including the unset 0.0, keeps the screen open.
			if (couponPrice<0.1) {
				ToastUtils.showToast("优惠券不可用");
			} else {
				Intent i0 = new Intent();
				// The price is sent as a string; PayActivity parses it with Double.valueOf.
				i0.putExtra("price",""+couponPrice);
				i0.putExtra("ticketId",ticketId);
				Log.d("gbl", "ticketId----aaaaaaa---------"+ticketId);
				setResult(12332,i0);
				finish();
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause.
		TCAgent.onPageStart(this, "CouponActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "CouponActivity");
	}


}
