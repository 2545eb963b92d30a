/*
 * Binds SingleItem entries into item_home_tab_layout rows of a BaseQuickAdapter list, using
 * fallback values where data is missing. convert writes one row's picture, age group, nickname,
 * label, sex icon, distance, price and rating. Most of these fields fall back to a fixed text, an
 * empty value or zero, so recycled rows show nothing left over from earlier entries.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<SingleItem> {
    private Context context;

    public ServiceAdapter(List<SingleItem> list, Context context) {
        super(R.layout.item_home_tab_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleItem item) {
        ImageView pic_iv = helper.getView(R.id.home_action_pic_iv);
        ImageView sex_iv = helper.getView(R.id.sex_iv);
        TextView tag = helper.getView(R.id.action_title_tv);
        TextView nickname = helper.getView(R.id.action_name_tv);
        TextView age_tv = helper.getView(R.id.age_tv);
        TextView distance_tv = helper.getView(R.id.distance_km);
        TextView price_tv = helper.getView(R.id.price_number_tv);
        XLHRatingBar ratingBar = helper.getView(R.id.ratingbar_home_service);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getFileUrl())) {
                Log.d("gbl", "serviceListBean.getFile_url() = = " + item.getFileUrl());
                Glide.with(context).load(item.getFileUrl()).into(pic_iv);
            } else {
                // A null model makes Glide drop the previous picture, so an entry without a URL
                // does not show a recycled image.
                Glide.with(context).load((String) null).into(pic_iv);
            }
            // A missing age shows 未知. Otherwise 后 is appended, so 95 becomes 95后.
            if (!TextUtils.isEmpty(item.getBirthAge())) {
                age_tv.setText(item.getBirthAge() + "后");
            } else {
                age_tv.setText("未知");
            }
            // A missing nickname is replaced by the fixed text 昵称.
            if (!TextUtils.isEmpty(item.getNickName())) {
                nickname.setText(item.getNickName());
            } else {
                nickname.setText("昵称");
            }
            // The label is written only when present, so an entry without one keeps the recycled
            // row's label.
            if (!TextUtils.isEmpty(item.getLabelName())) {
                tag.setText(item.getLabelName());
            }
            // 1 and 2 choose the man and woman icons. Any other value leaves the icon untouched.
            switch (item.getSex()) {
                case 1:
                    sex_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_man));
                    break;
                case 2:
                    sex_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_women));
                    break;
                default:
                    break;
            }


            if (!TextUtils.isEmpty(item.getDistance())) {
                distance_tv.setText(item.getDistance());
            } else {
                // A missing distance shows the fixed text 距离 instead.
                distance_tv.setText("距离");
            }
            // Only positive prices are written; zero or negative clears the text.
            if (item.getPrice() > 0) {
                price_tv.setText("￥" + item.getPrice());
            } else {
                price_tv.setText("");
            }
            // A score of zero or below sets a selected count of 0, so the bar is reset on recycled
            // rows.
            if (item.getScore() > 0) {
                ratingBar.setCountSelected(item.getScore());
            } else {
                ratingBar.setCountSelected(0);
            }

        }

    }
}
