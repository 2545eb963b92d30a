/*
 * Hosts an OrderDetailsFragment and two bottom buttons for one service: one opens
 * PlaceOrderActivty, the other starts a chat session with the service's user. initViews reads
 * service, time and address values from the launching intent and wires both buttons, which read
 * the fields only at click time. setTargetUser and setContactInfo fill in the target user, order
 * count and contact data later. setTargetUser must run after initViews because it touches the
 * bottom layout. Both buttons act only when AppPreferences.ensureDataSynced returns true.
 */
package com.pelmerex.duozimi.module.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.module.home.fragments.OrderDetailsFragment;
import com.pelmerex.duozimi.module.im.session.SessionHelper;
import com.pelmerex.duozimi.module.order.PlaceOrderActivty;

public class OrderDetailsActivity extends BaseActivity implements OrderDetailsFragment.RatingCountListener {

    private OrderDetailsFragment detailsFragment;
    private String accid;
    private TextView placeOrderTv;
    private TextView talkTv;
    private int serviceId;
    private int orderCount;
    private int count;
    private int startTime;
    private int longTime;
    private String address;
    private int targetUserId;
    private String userNickname;
    private String userContact;
    private String userAvatar;
    private String userRemark;
    private LinearLayout orderBottomLayout;
    private int selectedDay = -1;
    private int selectedHour = -1;
    private int selectedMinute = -1;
    private OrderDetailsFragment.RatingCountListener detailListener;
    private String avatarUrl = "";


    @Bind(R.id.meddle_hint_tv)
    TextView meddleHintTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves each int at 0. getStringExtra returns null when the extra is
            // absent, so avatarUrl then becomes null instead of keeping its empty default.
            serviceId = intent.getIntExtra("serviceId", 0);
            avatarUrl = intent.getStringExtra("avatarUrl");
            count = intent.getIntExtra("count", 0);
            startTime = intent.getIntExtra("start_time", 0);
            longTime = intent.getIntExtra("long_time", 0);
            address = intent.getStringExtra("address");
            Log.d("gbl", "avatarURL = = = " + avatarUrl);

        }
        detailsFragment = new OrderDetailsFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss commits even after the activity's state was saved, where commit
        // would throw; in that case the fragment change may be lost on restore.
        ft.replace(R.id.fragment_fl, detailsFragment).commitAllowingStateLoss();
        placeOrderTv = (TextView) findViewById(R.id.place_order_tv);
        // orderBottomLayout must be found here before setTargetUser runs, since that method
        // changes its visibility.
        orderBottomLayout = (LinearLayout) findViewById(R.id.order_bottom_rel);
        placeOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("xz1", orderCount + "");
                if (AppPreferences.ensureDataSynced(OrderDetailsActivity.this)) {
                    Intent intent = new Intent(OrderDetailsActivity.this, PlaceOrderActivty.class);
                    intent.putExtra("serviceId", serviceId);
                    // count comes from setTargetUser, not from the intent.
                    intent.putExtra("count", orderCount);
                    // The key names differ from those read in initViews: start_time is sent as
                    // startTime, long_time as longtime and address as addressStr.
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("longtime", longTime);
                    intent.putExtra("addressStr", address);
                    // The user's current latitude and longitude are read at click time, not when
                    // the screen opened.
                    intent.putExtra("latit", UserInfo.getInstance().getLatitude());
                    intent.putExtra("longit", UserInfo.getInstance().getLongitude());
                    startActivity(intent);
                }
            }
        });
        talkTv = (TextView) findViewById(R.id.talk_tv);
        talkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppPreferences.ensureDataSynced(OrderDetailsActivity.this)) {
                    // accid and the contact fields stay null until setTargetUser and
                    // setContactInfo run, and they are passed on as they are.
                    SessionHelper.startSession(OrderDetailsActivity.this, accid, userNickname, userAvatar, userContact, userRemark, serviceId);
                }
            }
        });
        // Registers this activity so the fragment's onCountsChanged reports land in the selected
        // day, hour and minute fields.
        detailsFragment.setStatsListener(this);

    }

    private void loadUserInfo() {
        // Asks the IM user cache to fetch accid's profile from the server only when the cache has
        // no entry for accid yet.
        if (!NimUserInfoCache.getInstance().hasUser(accid)) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(accid, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo result, Throwable exception) {
                    onUserInfo(code, result, exception);
                }

                public void onUserInfo(int code, NimUserInfo result, Throwable exception) {

                }

            });
        }
    }

    public void setTargetUser(int targetId, String accid, int count) {
        this.accid = accid;
        this.orderCount = count;
        targetUserId = targetId;
        // The own service shows no order and chat buttons
        if (UserInfo.getInstance().getSex() == targetId) {
            orderBottomLayout.setVisibility(View.GONE);
        } else {
            orderBottomLayout.setVisibility(View.VISIBLE);
        }
        // Runs after accid is stored so the cache lookup uses the new id.
        loadUserInfo();
    }

    public void setContactInfo(String name, String contact, String photo, String remark) {
        userNickname = name;
        userContact = contact;
        // The avatar passed to the chat session is avatarUrl from the launching intent, so the
        // photo argument is not stored.
        userAvatar = avatarUrl;
        userRemark = remark;
    }

    public int getServiceId() {
        return serviceId;
    }

    /**
     * Both buttons read serviceId when clicked, so a change here affects the next order or chat
     * that is started.
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void onCountsChanged(int count1, int count2, int count3) {
        // The three fields stay -1 until the first report arrives.
        selectedDay = count1;
        selectedHour = count2;
        selectedMinute = count3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds meddleHintTv once the base onCreate has returned.
        ButterKnife.bind(this);
    }
}
