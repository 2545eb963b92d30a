/*
 * Rating screen for an order. It shows the other party's avatar, name, sex icon and a text from
 * the intent, and collects a star rating, a comment and an anonymity choice. The rating bar's
 * listener keeps rating current, the toggle flips anonymousType between 1 and 2, and submit checks
 * the comment and rating before sending them with orderId and the user's sex to evaluateOrder. The
 * complaint button hands the order to PublishCommentActivity, and onResume and onPause report page
 * time to TCAgent.
 */
package com.pelmerex.duozimi.module.order;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.module.message.activity.PublishCommentActivity;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class AppraiseActivity extends BaseAppActivity {
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.image_head)
    CircleImageView imageHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.image_sex)
    ImageView imageSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.pingfen)
    XLHRatingBar pingfen;
    @Bind(R.id.ed_count)
    EditText edCount;
    @Bind(R.id.image_select)
    ImageView imageSelect;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    private boolean isSelected = true;

    /**
     * Last star count reported by the rating bar; it stays 0 until the user picks a rating, and
     * submit refuses 0.
     */
    private int rating;

    private String comment;

    private int orderId;

    private String userId;

    /**
     * 1 pairs with ic_selected and 2 with ic_unselected in the toggle below; it starts at 1 and is
     * sent as it stands to evaluateOrder.
     */
    private int anonymousType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appraise;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //订单id
        orderId = Integer.valueOf(getIntent().getStringExtra("orider_id"));
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageHead);
        userId = getIntent().getStringExtra("wy_id");
        // The "sex" extra picks the sex icon: 1 shows ic_man, and any other value, including a
        // missing extra read as 0, shows ic_women.
        int human = getIntent().getIntExtra("sex", 0);
        if (human == 1) {
            imageSex.setBackgroundResource(R.drawable.ic_man);
        } else {
            imageSex.setBackgroundResource(R.drawable.ic_women);
        }
        tvName.setText(getIntent().getStringExtra("name"));
        tvAge.setText(getIntent().getStringExtra("add"));

        pingfen.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                rating = count;
            }
        });
    }

    @OnClick({R.id.rl_left, R.id.pingfen, R.id.image_select, R.id.tv_commit, R.id.tv_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.image_select:
                // Each tap flips the value and its icon together. For example, 1 becomes 2 with
                // ic_unselected, and the next tap restores 1 with ic_selected.
                if (anonymousType == 1) {
                    imageSelect.setBackgroundResource(R.drawable.ic_unselected);
                    anonymousType = 2;
                } else {
                    imageSelect.setBackgroundResource(R.drawable.ic_selected);
                    anonymousType = 1;
                }
                break;
            case R.id.tv_complain:
                // The complaint screen gets the "wy_id" extra, the peer's IM account, and this
                // order's id. If the extra is absent, that string is "null".
                PublishCommentActivity.start(this, userId + "", orderId);
                break;
            case R.id.tv_commit:
                // Trimmed, so a comment of only spaces counts as empty.
                comment = edCount.getText().toString().trim();
                if (comment.equals("")) {
                    ToastUtils.showToast("评论内容不能为空");
                } else {
                    if (rating > 0) {
                        // The request is queued and the activity finishes at once without waiting
                        // for it, so the outcome is seen only as a toast.
                        submitAppraise(comment, orderId, rating);
                        finish();
                    } else {
                        ToastUtils.showToast("服务器崩溃,正在修复中");
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name, so each visible stretch of this screen
        // is reported as one page view.
        TCAgent.onPageStart(AppraiseActivity.this, "AppraiseActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(AppraiseActivity.this, "AppraiseActivity");
    }

    /**
     * 提交评论
     *
     * @param comment 评论内容
     * @param orderId 订单ID
     * @param rating  评分
     */
    private void submitAppraise(String comment, int orderId, int rating) {
        Log.i("zhangsan", "---" + rating);
        // Sends the comment, order id, star count, the user's sex and anonymousType; the success
        // and error handlers only show toasts.
        addSubscription(ApiManager.getInstance().getServiceApi().evaluateOrder(comment, orderId, rating, UserInfo.getInstance().getSex(), anonymousType)
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("成功");
                    }

                    @Override
                    protected void showMessage(String s) {
                        super.showMessage(s);
                        ToastUtils.showToast(s);
                    }
                }));
    }
}
